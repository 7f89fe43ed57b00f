package mivevex.parser;

/**
 * ArrayDatatype: expression datatype of the aggregation type ARRAY.
 */
public final class ArrayDatatype extends AggregationDatatype
{
  // =========================================================================
  // CLASS VARIABLES
  // =========================================================================
  
  /**
   * <code>true</code> if the elements are optional.
   */
  private boolean optionalElements = false;
  
  /**
   * <code>true</code> if the elements are unique.
   */
  private boolean uniqueElements = false;

  // =========================================================================
  // CONSTRUCTOR
  // =========================================================================
  
  /**
   * Construct an arrayDatatype.
   * @param editionValue the EXPRESS edition by which this datatype is 
   *   represented
   */
  ArrayDatatype(int editionValue)
  {
    // The edition value is passed to the superclass constructor unchanged.
    super(editionValue);
  }

  // =========================================================================
  // GET/SET for CLASS VARIABLES
  // =========================================================================
  
  /**
   * Are the elements optional?
   * @return <code>true</code> if the elements are optional
   */
  public boolean isOptionalElements()
  {
    return optionalElements;
  }
 
  /**
   * Set whether the elements are optional.
   * @param newOptionalElements the new value
   */
  void setOptionalElements(boolean newOptionalElements)
  {
    // This is package-private, so only code in this package changes the flag. Both flags stay
    // false until set.
    optionalElements = newOptionalElements;
  }  

  /**
   * Are the elements unique?
   * @return <code>true</code> if the elements are unique
   */
  public boolean isUniqueElements()
  {
    return uniqueElements;
  }
 
  /**
   * Set whether the elements are unique.
   * @param newUniqueElements the new value
   */
  void setUniqueElements(boolean newUniqueElements)
  {
    uniqueElements = newUniqueElements;
  }  
  
  // =========================================================================
  // DATATYPE METHODS
  // =========================================================================
  
  /**
   * Return the EXPRESS string representations of this datatype.
   * @return the EXPRESS string representations of this datatype
   */
  public String[] getTypeOfRepresentations()
  {
    // A new one-element array is returned on every call, so callers may modify it.
    return new String[] {"ARRAY"};
  }
  
  /**
   * Visitor's insertion point.
   * @param visitor an ExpressObjectVisitorInterface object
   * @param data the data to modify or create a result from
   */
  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
  {
    assert visitor != null;
    // Passing this typed as ArrayDatatype selects the visitor overload for this class at compile
    // time.
    visitor.visit(this, data);
  }
}
