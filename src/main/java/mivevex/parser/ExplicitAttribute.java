package mivevex.parser;

/**
 * Subtype of Attribute.
 */

public final class ExplicitAttribute extends Attribute
{
    /**
     * False until setOptional is called. Nothing else changes it.
     */
    private boolean optional;

    /*
     * Construction.
     */

    // This instantiation is for internal use only. Instances should be
    // instantiated through SchemaBuilder.
    ExplicitAttribute(int editionValue)
    {
        // The edition value is passed to Attribute unchanged. This class does not check or store
        // it itself.
        super(editionValue);
    }

    /*
     * Public access
     */

    /**
     * Returns if this Attribute is declared optional.
     * @return True if this Attribute is declared optional, otherwise false.
     */

    public boolean isOptional()
    {
        return optional;
    }

    void setOptional(boolean newOptional)
    {
        optional = newOptional;
    }

    /*
     * ExpressObject
     */

    /**
     * Accepts an ExpressObjectVisitorInterface to visit this ExplicitAttribute.
     * @param visitor The ExpressObjectVisitorInterface which wants to visit
     *          this ExplicitAttribute.
     * @param data Data in and out.
     */

    public void visitorAccept(ExpressObjectVisitorInterface visitor,
        Object data)
    {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
