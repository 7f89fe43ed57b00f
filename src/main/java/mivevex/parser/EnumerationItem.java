package mivevex.parser;

/**
 * Subtype of Expression.
 */

public final class EnumerationItem extends ExpressObject implements SimpleFactor
{
    /**
     * Both identifiers become owned children when they are set, and each may be the same
     * identifier as the other.
     */
    private Identifier originalIdentifier;

    /**
     * Unique enumeration item.
     */

    private Identifier modelIdentifier;

    /*
     * Construction
     */

    // This instantiation is for internal use only. Instances should be
    // instantiated through SchemaBuilder.
    EnumerationItem()
    {
    }

    /*
     * Public access
     */

    /**
     * Returns the enumeration item as declared in its enumeration type.
     * @return The enumeration item as declared in its enumeration type.
     */

    public Identifier getOriginalIdentifier()
    {
        return originalIdentifier;
    }

    void setOriginalIdentifier(Identifier newIdentifier)
    {
        assert newIdentifier != null;
        originalIdentifier = newIdentifier;
        // Setting again adds another owned child; the earlier identifier is not removed here.
        addOwnedChild(newIdentifier);
    }

    /**
     * Returns the enumeration item as declared in within this model. Note:
     * these may be the same.
     * @return The enumeration item as declared in within this model.
     */

    public Identifier getModelIdentifier()
    {
        return modelIdentifier;
    }

    void setModelIdentifier(Identifier newIdentifier)
    {
        assert newIdentifier != null;
        modelIdentifier = newIdentifier;
        addOwnedChild(newIdentifier);
    }

    /*
     * SimpleFactor
     */

    /**
     * Returns the datatype which is the parent of this EnumerationItem.
     * @return The parent datatype.
     */

    public Datatype getDatatype()
    {
        // The cast throws ClassCastException when the parent is not a Datatype, and returns null
        // when there is no parent.
        return (Datatype)getParent();
    }

    /**
     * Returns a zero-length QualifiableFactor array.
     * @return Zero-length QualifiableFactor array.
     */

    public QualifiableFactor[] getQualifiableFactors()
    {
        // A new empty array is returned on every call, because an enumeration item has no
        // qualifiable factors.
        return new QualifiableFactor[0];
    }

    /*
     * ExpressObject
     */

    /**
     * Accepts an ExpressObjectVisitorInterface to visit this EnumerationItem.
     * @param visitor The ExpressObjectVisitorInterface which wants to visit
     *          this EnumerationItem.
     * @param data Data in and out.
     */

    public void visitorAccept(ExpressObjectVisitorInterface visitor,
        Object data)
    {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
