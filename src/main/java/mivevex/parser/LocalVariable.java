package mivevex.parser;

/**
 * Represents an <code>EXP_local_variable</code>.
 * <br>
 * This class derives from <code>Variable</code>.
 *
 */
public final class LocalVariable extends Variable {
  private ParameterDatatype parameterDatatype;
  private Expression expression;

  LocalVariable() {}

  /**
   * Returns the optional datatype of the local variable. The return value is
   * <code>null</code> if the local variable doesn't specify a datatype.
   */
  public ParameterDatatype getParameterDatatype() {
    return parameterDatatype;
  }

  void setParameterDatatype(ParameterDatatype newParameterDatatype) {
    assert(newParameterDatatype != null);
    // Built-in or named datatypes, and datatypes that already have a parent, are only referenced.
    // An anonymous, unparented datatype becomes owned here, which keeps each object under at most
    // one owner.
    parameterDatatype = newParameterDatatype;
    if (!((ExpressObject)newParameterDatatype).isBuiltInOrNamedDatatype() &&
        !newParameterDatatype.hasParent()) {
      addOwnedChild((ExpressObject)newParameterDatatype);
    }
    else {
      addReferencedChild((ExpressObject)newParameterDatatype);
    }
  }

  /**
   * Returns the optional initializing expression of the local variable. The return value
   * is <code>null</code> if the local variable doesn't specify an initializing
   * expression.
   */
  public Expression getExpression() {
    return expression;
  }

  void setExpression(Expression newExpression) {
    assert(newExpression != null);
    expression = newExpression;
    // The same ownership rule applies: an expression that already has a parent is referenced,
    // otherwise it is owned here.
    if (newExpression.hasParent()) {
      addReferencedChild(newExpression);
    }
    else {
      addOwnedChild(newExpression);
    }
  }

  /**
   * Returns the datatype of the expression. This is the same as <code>
   * getParameterDatatype</code>
   */
  public Datatype getDatatype() {
    // This is null when the variable declares no datatype.
    return getParameterDatatype();
  }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
    assert(visitor != null);
    visitor.visit(this, data);
  }
}
