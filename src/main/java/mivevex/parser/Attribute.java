package mivevex.parser;

/**
 * Attribute: abstract base class for explicit/derived attribute. An
 * attribute defines a characteristic for an object type, with an identifier
 * and a datatype.
 */
public abstract class Attribute extends ExpressObject 
                                implements QualifiableFactor 
{
  // =========================================================================
  // CLASS VARIABLES
  // =========================================================================
  
  /** Edition of EXPRESS by which this Attribute is represented. */
  private int edition;
  
  /** Identifier for the Attribute. */
  private Identifier identifier;
  
  /** BaseDatatype of representation; valid only for Edition 1. */
  private BaseDatatype baseDatatype;
  
  /** ParameterDatatype of representation; valid only for Edition 2. */
  private ParameterDatatype parameterDatatype;

  // =========================================================================
  // CONSTRUCTOR
  // =========================================================================
  
  /**
   * Construct an Attribute.
   * @param editionValue the EXPRESS edition by which this attribute is 
   *   represented
   * @throws IllegalArgumentException if the edition parameter value is not 
   *   1 or 2.
   */
  Attribute(int editionValue)
  {
    // The edition is limited to 1 or 2 here, and every edition branch below relies on that range.
    if ((editionValue < 1) || (editionValue > 2))
    {
      throw new IllegalArgumentException("Edition must be either 1 or 2");
    }
    edition = editionValue;
  }

  // =========================================================================
  // GET/SET for CLASS VARIABLES
  // =========================================================================
  
  /**
   * Retrieve the EXPRESS Edition that defines this attribute.
   * @return the EXPRESS Edition that defines this attribute.
   */
  public final int getEdition()
  {
    return edition;
  }
  
  /**
   * Return the Identifier of this attribute.
   * @return the Identifier of this attribute
   * @see Identifier
   */
  public final Identifier getIdentifier()
  {
    return identifier;
  }
  
  /**
   * Set the Identifier.
   * @param newIdentifier the new Identifier 
   */
  final void setIdentifier(Identifier newIdentifier)
  {
    assert newIdentifier != null;
    identifier = newIdentifier;
    addOwnedChild(newIdentifier);
  }
  
  /**
   * Return the BaseDatatype of the representation.
   * @return the BaseDatatype of the representation
   * @throws UnsupportedOperationException if called for an attribute 
   *   of an edition other than 1
   */
  public final BaseDatatype getBaseDatatype()
  {
    if (edition != 1)
    {
      throw new UnsupportedOperationException(
        "Only Edition 1 explicit attributes have a base datatype");
    }
    return baseDatatype;
  }
  
  /**
   * Set the BaseDatatype.
   * @param newBaseDatatype the new BaseDatatype 
   */
  final void setBaseDatatype(BaseDatatype newBaseDatatype)
  {
    assert newBaseDatatype != null;
    baseDatatype = newBaseDatatype;
    // Built-in or named datatypes, and datatypes already attached to a parent, are only referenced
    // so they keep their owner. Any other datatype becomes owned by this attribute.
    if (((ExpressObject)newBaseDatatype).isBuiltInOrNamedDatatype() ||
        newBaseDatatype.hasParent())
    {
      addReferencedChild((ExpressObject)newBaseDatatype);
    }
    else    
    {
      addOwnedChild((ExpressObject)newBaseDatatype);
    }
  }
  
  /**
   * Return the ParameterDatatype of the representation.
   * @return the ParameterDatatype of the representation
   * @throws UnsupportedOperationException if called for an attribute 
   *   of edition 1
   */
  public final ParameterDatatype getParameterDatatype()
  {
    if (edition < 2)
    {
      throw new UnsupportedOperationException(
        "Edition 1 explicit attributes do not have a parameter datatype");
    }
    return parameterDatatype;
  }
  
  /**
   * Set the ParameterDatatype.
   * @param newParameterDatatype the new ParameterDatatype 
   */
  final void setParameterDatatype(ParameterDatatype newParameterDatatype)
  {
    assert newParameterDatatype != null;
    parameterDatatype = newParameterDatatype;
    // This uses the same ownership rule as setBaseDatatype.
    if (((ExpressObject)newParameterDatatype).isBuiltInOrNamedDatatype() ||
        newParameterDatatype.hasParent())
    {
      addReferencedChild((ExpressObject)newParameterDatatype);
    }
    else    
    {
      addOwnedChild((ExpressObject)newParameterDatatype);
    }
  }
  
  /**
   * Return the defining Datatype (i.e. either the ParameterDatatype or the
   * BaseDatatype, depending on the edition).
   * @return the defining Datatype
   */
  public final Datatype getDatatype()
  {
    Datatype datatype;
    // Since the edition is 1 or 2, exactly one getter is legal here and this never throws. The
    // result is null if the matching setter was never called.
    if (getEdition() == 1)
    {
      datatype = getBaseDatatype();
    }
    else
    {
      datatype = getParameterDatatype();
    }
    return datatype;
  }

  // =========================================================================
  // AUXILIARY METHODS
  // =========================================================================

  /**
   * Does this attribute have a generic datatype?
   * @return <code>true</code> if the explicit or derived attribute is generic
   */
  public final boolean hasGenericDatatype()
  {
    // Aggregations are followed down to their element datatypes. For example, LIST OF SET OF
    // GENERIC descends twice and returns true. A general aggregate also counts as generic, and any
    // other datatype ends the loop with false.
    boolean generic = false;
    Datatype datatypePart = getDatatype();
    boolean finished = false;
    // descend through the element datatypes of aggregations
    while ((!finished) && (!generic))
    {
      if (datatypePart instanceof GenericDatatype)
      {
        generic = true;
      }
      else if (datatypePart instanceof GenericEntityDatatype)
      {
        generic = true;
      }
      else if (AggregateDatatype.isAggregate(datatypePart))
      {
        generic = true;
      }
      else if (AggregateDatatype.isAggregation(datatypePart))
      {
        datatypePart = AggregateDatatype.getElementDatatype(datatypePart);
      }
      else
      {
        finished = true;
      }
    }
    return generic;
  }
}
