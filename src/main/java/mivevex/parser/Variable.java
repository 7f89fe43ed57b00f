package mivevex.parser;

/**
 * Abstract base class for classes representing identified variables.
 *
 */
public abstract class Variable extends ExpressObject implements General {

    /**
     * The identifier.
     */
    private Identifier identifier;


    /**
     * Constructor.
     */
    Variable() {
        super();
    }


    /**
     * Get the identifer.
     * @return The identifer, never <code>null</code>.
     */
    public final Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Set the identifer.
     * @param newIdentifier The identifer, not <code>null</code>.
     */
    final void setIdentifier( Identifier newIdentifier ) {
        // The identifier is owned by the variable. The setter is final, so subclasses cannot
        // change how it is attached.
        assert newIdentifier != null;
        identifier = newIdentifier;
        addOwnedChild( newIdentifier );
    }


}
