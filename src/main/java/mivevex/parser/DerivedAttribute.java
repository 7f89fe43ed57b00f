package mivevex.parser;

/**
 * An entity/subtype attribute which is derived from another value.
 * <BR>See:
 * <UL> <LI><TT>Attribute</TT></LI>
 * </UL>
 *
 */
public final class DerivedAttribute extends Attribute
{
  /**
   * The expresion to which the derived Attribute is equal.
   */
  private Expression expression;

  /**
   * Creates an uninitialised derived attribute.  This is typically used in
   * the conversion stage of parsing.  The identification values must be
   * set separately.
   *
   * @param editionValue An integer containing the requested edition of the model.
   */

  DerivedAttribute(int editionValue)
    {
      super(editionValue);
    }


  /**
   * Returns the expression associated with the DerivedAttribute
   *
   * @return The expression for the attribute.
   */

  public Expression getExpression()
    {
      // This is null until setExpression has been called.
      return expression;
    }


  /**
   * Sets the expression to which the the attribute is equal.  This is to
   * be added after creation by the conversion from tokens where the main
   * structure is created first.  This should only be done on an
   * uninitialised attribute.
   *
   * @param newExpression The expression.
   */

  void setExpression(Expression newExpression)
    {
      assert newExpression != null;

      expression = newExpression;

      // The expression becomes an owned child of the attribute, the same as on DomainRule and
      // Element.
      addOwnedChild(newExpression);
    }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
  {
    assert visitor != null;
    // This dispatches to the DerivedAttribute overload of visit and passes data through unchanged.
    visitor.visit(this, data);
  }

}
