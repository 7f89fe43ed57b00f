package mivevex.parser;

/**
 * AttributeDerivedRedeclaration: redeclaration of a derived attribute
 * with a derivation expression.
 */
public final class AttributeDerivedRedeclaration extends AttributeRedeclaration 
{
  // =========================================================================
  // CLASS VARIABLES
  // =========================================================================
  
  /** Derivation expression. */
  private Expression expression;

  // =========================================================================
  // CONSTRUCTOR
  // =========================================================================
  
  /**
   * Construct an AttributeDerivedRedeclaration. 
   * @param editionValue the EXPRESS edition by which this attribute is 
   *   represented
   */
  AttributeDerivedRedeclaration(int editionValue)
  {
    // The edition value is passed to the superclass constructor unchanged.
    super(editionValue);
  }
  
  // =========================================================================
  // GET/SET for CLASS VARIABLES
  // =========================================================================
  
  /**
   * Retrieve the derivation expression. 
   * @return the derivation expression
   */
  public Expression getExpression()
  {
    return expression;
  }

  /**
   * Set the expression.
   * @param newExpression the new expression
   */
  void setExpression(Expression newExpression)
  {
    assert newExpression != null;
    expression = newExpression;
    // The derivation expression is owned by this redeclaration, and null is rejected when
    // assertions are enabled.
    addOwnedChild(newExpression);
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
    // Passing this typed as AttributeDerivedRedeclaration selects the matching visitor overload.
    visitor.visit(this, data);
  }
}
