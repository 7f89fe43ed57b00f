package mivevex.parser;

/**
 * A domain rule, consisting of an identifier and an expression.
 *
 */
public final class DomainRule extends ExpressObject
{
  /** The identifier of the rule. */
  private Identifier identifier;

  /**
   * The expression to which the  rule is equal.
   */
  private Expression expression;

  /**
   * Creates an uninitialised DomainRule.  This is typically used in the
   * conversion stage of parsing.  The values must be set separately.
   */

  DomainRule()
    {
      super();
    }

  /**
   * Returns the identifier for the DomainRule.
   *
   * @return The identifier for the rule.
   */

  public Identifier getIdentifier()
    {
      // This is null until setIdentifier is called. The conversion stage sets both values after
      // construction.
      return identifier;
    }

  /**
   * Sets the identifier for the rule.  This is to be
   * added after creation by the conversion from tokens where the
   * main structure is created first.  This should only be done on
   * an uninitialised rule.
   *
   * @param newIdentifier The identifier.
   */

  void setIdentifier(Identifier newIdentifier)
    {
      assert newIdentifier != null;

      identifier = newIdentifier;

      // The rule always owns its identifier and expression. A Constant's model identifier, by
      // contrast, may only be referenced.
      addOwnedChild(newIdentifier);
    }

  /**
   * Returns the expression associated with the DomainRule
   *
   * @return The expression for the rule.
   */

  public Expression getExpression()
    {
      return expression;
    }


  /**
   * Sets the expression to which the rule is equal.  This is to
   * be added after creation by the conversion from tokens where the main
   * structure is created first.  This should only be done on an
   * uninitialised rule.
   *
   * @param newExpression The expression.
   */

  void setExpression(Expression newExpression)
    {
      assert newExpression != null;

      expression = newExpression;

      addOwnedChild(newExpression);
    }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
  {
    assert visitor != null;
    // This dispatches to the DomainRule overload of visit and passes data through unchanged.
    visitor.visit(this, data);
  }

}
