package mivevex.parser;

/**
 * Class to hold an inverse attribute declaration or attribute redeclaration.
 * 
 * @see ExplicitAttribute
 */
public final class AttributeInverseRedeclaration extends AttributeRedeclaration {
    /** The identifier of the inverted attribute. */
    private Identifier invertedAttributeIdentifier;
    /** The qualifier entity datatype of the inverted attribute. */
    private EntityDatatype invertedQualifierEntity;
    /** The explicit attribute that is inverted by this one. */
    private ExplicitAttribute invertedAttribute;

    /**
     * Create a new inverse attribute/redeclaration for the given edition of EXPRESS.
     * 
     * @param edition the edition of EXPRESS that the inverse attribute declaration is being defined for
     */
    AttributeInverseRedeclaration(int edition) {
        // The superclass accepts only editions 1 and 2 and throws IllegalArgumentException for
        // anything else.
        super(edition);
    }

    /**
     * Return the inverted attribute identifier.
     * 
     * @return the inverted attribute identifier
     */
    Identifier getInvertedAttributeIdentifier() {
        return invertedAttributeIdentifier;
    }

    /**
     * Define the inverted attribute identifier for the inverse attribute declaration.
     * 
     * @param invertedAttributeIdentifier the inverted attribute identifier
     */
    void setInvertedAttributeIdentifier(Identifier invertedAttributeIdentifier) {
        assert invertedAttributeIdentifier != null;
        this.invertedAttributeIdentifier = invertedAttributeIdentifier;
    }

    /**
     * Return the inverted attribute qualifier entity datatype.
     * 
     * @return the inverted attribute qualifier entity datatype
     */
    EntityDatatype getInvertedQualifierEntity() {
        return invertedQualifierEntity;
    }

    /**
     * Define the inverted attribute qualifier entity datatype for the inverse attribute declaration.
     * 
     * @param invertedQualifierEntity the inverted attribute qualifier entity datatype
     */
    void setInvertedQualifierEntity(EntityDatatype invertedQualifierEntity) {
        assert invertedQualifierEntity != null;
        this.invertedQualifierEntity = invertedQualifierEntity;
    }

    /**
     * Return the attribute that is inverted by this inverse attribute.
     * 
     * @return the inverted attribute definition
     */
    public ExplicitAttribute getInvertedAttribute() {
        return invertedAttribute;
    }

    /**
     * Define the inverted attribute and add it as a referenced child.
     * 
     * @param invertedAttribute the inverted attribute definition
     */
    void setInvertedAttribute(ExplicitAttribute invertedAttribute) {
        assert invertedAttribute != null;
        this.invertedAttribute = invertedAttribute;
        // Added as a referenced child, not an owned one.
        addReferencedChild(invertedAttribute);
    }

    /**
     * Return the entity datatype given by this inverse attribute's datatype, taking the element datatype if it is an
     * aggregation.
     * 
     * @return the entity datatype referenced by this inverse attribute
     */
    public EntityDatatype getReferencingEntity() {
        EntityDatatype referencingEntity;

        // Edition 1 keeps the type in the base datatype and later editions in the parameter
        // datatype. Each getter throws UnsupportedOperationException for the other edition, so
        // this branch must match the edition.
        if (getEdition() == 1) {
            BaseDatatype baseDatatype = getBaseDatatype();
            // The datatype must be an entity or an aggregation whose element is an entity. Any
            // other shape fails the cast.
            if (baseDatatype instanceof EntityDatatype)
                referencingEntity = (EntityDatatype)baseDatatype;
            else
                referencingEntity = (EntityDatatype)((AggregationDatatype)baseDatatype).getBaseDatatype();
        } else {
            ParameterDatatype parameterDatatype = getParameterDatatype();
            // Same rule as edition 1: an entity, or a general aggregation of an entity, or the
            // cast fails.
            if (parameterDatatype instanceof EntityDatatype)
                referencingEntity = (EntityDatatype)parameterDatatype;
            else
                referencingEntity = (EntityDatatype)((GeneralAggregationDatatype)parameterDatatype)
                        .getParameterDatatype();
        }

        return referencingEntity;
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
