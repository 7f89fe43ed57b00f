/*
 * Holds an inverse attribute's link back to the explicit attribute it inverts: the inverted
 * attribute's identifier, its qualifying entity, and the resolved explicit attribute itself. The
 * package-level setters assert against null values. Only setInvertedAttribute also records its
 * value in the child structure. getReferencingEntity works out the entity from this attribute's
 * own datatype, reading a different datatype accessor depending on the edition given at
 * construction.
 */
package mivevex.parser;

/**
 * Represents an <code>EXP_inverse_attribute</code>.
 *
 */
public final class InverseAttribute extends Attribute {
  private Identifier invertedAttributeIdentifier;
  private EntityDatatype invertedQualifierEntity;
  private ExplicitAttribute invertedAttribute;

  InverseAttribute(int editionValue) {
    super(editionValue);
  }

  Identifier getInvertedAttributeIdentifier() {
    return invertedAttributeIdentifier;
  }

  void setInvertedAttributeIdentifier(Identifier invertedAttributeIdentifierValue) {
    assert(invertedAttributeIdentifierValue != null);
    this.invertedAttributeIdentifier = invertedAttributeIdentifierValue;
  }

  EntityDatatype getInvertedQualifierEntity() {
    return invertedQualifierEntity;
  }

  void setInvertedQualifierEntity(EntityDatatype invertedQualifierEntityValue) {
    assert(invertedQualifierEntityValue != null);
    this.invertedQualifierEntity = invertedQualifierEntityValue;
  }

  public ExplicitAttribute getInvertedAttribute() {
    return invertedAttribute;
  }

  void setInvertedAttribute(ExplicitAttribute invertedAttributeValue) {
    assert(invertedAttributeValue != null);
    this.invertedAttribute = invertedAttributeValue;
    // The inverted attribute is recorded as a referenced child, not an owned one.
    addReferencedChild(invertedAttributeValue);
  }

  /**
   * Returns the entity that has the <code>EXP_explicit_attribute</code>.
   * The entity is the same as the inverted attribute's <code>EXP_qualified_attribute
   * </code>.
   *
   * @return Method <code>getReferencingEntity</code> returns the entity datatype of the
   *   attribute containing the explicit attribute referenced by <code>
   *   getInvertedAttribute</code>.
   */
  public EntityDatatype getReferencingEntity() {
    EntityDatatype referencingEntity;

    // Edition 1 reads getBaseDatatype and any other edition reads getParameterDatatype. In both
    // cases the datatype is taken as either an entity, returned directly, or an aggregation whose
    // element datatype is the entity; for an aggregation of entity E, E is returned.
    if (getEdition() == 1) {
      BaseDatatype baseDatatype = getBaseDatatype();
      if (baseDatatype instanceof EntityDatatype) {
        referencingEntity = (EntityDatatype)baseDatatype;
      }
      else {
        // baseDatatype is AggregationDatatype

        referencingEntity =
          (EntityDatatype)((AggregationDatatype)baseDatatype).getBaseDatatype();
      }
    }
    else {
      ParameterDatatype parameterDatatype = getParameterDatatype();
      if (parameterDatatype instanceof EntityDatatype) {
        referencingEntity = (EntityDatatype)parameterDatatype;
      }
      else {
        // parameterDatatype is GeneralAggregationDatatype

        referencingEntity =
          (EntityDatatype)((GeneralAggregationDatatype)parameterDatatype).
            getParameterDatatype();
      }
    }

    return referencingEntity;
  }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
    assert(visitor != null);
    visitor.visit(this, data);
  }
}
