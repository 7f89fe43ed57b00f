package mivevex.parser;

import java.util.LinkedList;

/**
 * Instances represent uniqueness rules.
 *
 */
public final class UniqueRule extends ExpressObject {

    /**
     * The identifier.
     */
    private Identifier identifier;

    /**
     * The attributes forming the rule.
     */
    private LinkedList attributeList = new LinkedList();


    /**
     * Constructor.
     */
    UniqueRule() {
        super();
    }


    /**
     * Get the identifier.
     * @return The identifier, never <code>null</code>.
     */
    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Set the identifier.
     * @param newIdentifier The identifier, not <code>null</code>.
     */
    void setIdentifier( Identifier newIdentifier ) {
        assert newIdentifier != null;
        identifier = newIdentifier;
        // The identifier is owned by the rule.
        addOwnedChild( newIdentifier );
    }


    /**
     * Return the attributes forming the uniqueness rule.
     * @return The attributes forming the rule, never <code>null</code>.
     */
    public Attribute[] getAttributes() {
        // Always a new array, so an empty rule yields a zero-length array, never null.
        return (Attribute[]) attributeList.toArray( new Attribute[ 0 ] );
    }

    /**
     * Add an attribute to the attributes of the rule.
     * @param newAttribute The attribute, not <code>null</code>.
     */
    void addAttribute( Attribute newAttribute ) {
        assert newAttribute != null;
        attributeList.add( newAttribute );
        // The rule only references its attributes. Order of addition is kept, and duplicates are
        // not filtered.
        addReferencedChild( newAttribute );
    }


    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        visitor.visit( this, data );
    }


}
