package mivevex.parser;

/**
 * AttributeExplicitRedeclaration: explicit attribute redeclaration,
 * optionally marked as OPTIONAL.
 */
public final class AttributeExplicitRedeclaration extends AttributeRedeclaration 
{
  // =========================================================================
  // CLASS VARIABLES
  // =========================================================================
  
  /**
   * Optional flag.
   */
  private boolean optional;

  // =========================================================================
  // CONSTRUCTOR
  // =========================================================================
  
  /**
   * Construct an AttributeExplicitRedeclaration. 
   * @param editionValue the EXPRESS edition by which this attribute is 
   *   represented
   */
  AttributeExplicitRedeclaration(int editionValue)
  {
    super(editionValue);
  }
  
  // =========================================================================
  // GET/SET for CLASS VARIABLES
  // =========================================================================
  
  /**
   * Return whether the attribute is optional.
   * @return whether the attribute is optional
   */
  public boolean isOptional()
  {
    // This is false until setOptional is called.
    return optional;
  }
  
  /**
   * Set whether the attribute is optional.
   * @param newOptional the new optional value
   */
  void setOptional(boolean newOptional)
  {
    optional = newOptional;
  }

  // =========================================================================
  // VISITOR PATTERN
  // =========================================================================
  
  /**
   * Visitor's insertion point.
   * @param visitor an ExpressObjectVisitorInterface object
   * @param data the data to modify or create a result from
   */
  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
  {
    assert visitor != null;
    // Passing this typed as AttributeExplicitRedeclaration selects the matching visitor overload.
    visitor.visit(this, data);
  }
}
