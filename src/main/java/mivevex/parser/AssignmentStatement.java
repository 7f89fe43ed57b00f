package mivevex.parser;

import java.util.LinkedList;

/** 
 * AssignmentStatement: assignment and modification of objects. This 
 * statement allows an attribute of an object to have its value changed or a value 
 * to be bound to a variable. 
 */
public final class AssignmentStatement extends ExpressObject 
                                       implements Statement
{
  // =========================================================================
  // CLASS VARIABLES
  // =========================================================================

  /** General part. */
  private General general;
  
  /** List of Qualifiers of the General part. */
  private LinkedList qualifierList = new LinkedList();
  
  /** Expression: new value. */
  private Expression expression;

  // =========================================================================
  // CONSTRUCTOR
  // =========================================================================
  
  /**
   * Construct an AssignmentStatement.
   */
  AssignmentStatement()
  {
  }

  // =========================================================================
  // GET/SET for CLASS VARIABLES
  // =========================================================================
  
  /**
   * Return the General part.
   * @return the General part
   */
  public General getGeneral()
  {
    return general;
  }
  
  /**
   * Set the General part.
   * @param newGeneral the new General part
   */
  void setGeneral(General newGeneral)
  {
    assert newGeneral != null;
    general = newGeneral;
    // The General part is only referenced, unlike the qualifiers and the expression, so it keeps
    // its existing parent.
    addReferencedChild((ExpressObject)newGeneral);
  }
  
  /**
   * Return an array of the Qualifiers of the General part.
   * @return an array of the Qualifiers of the General part
   * @see Qualifier
   */
  public Qualifier[] getQualifiers()
  {
    // A new array in insertion order is returned on each call, and it is empty when no qualifier
    // was added. Changing it does not affect the list.
    return (Qualifier[])qualifierList.toArray(new Qualifier[0]);
  }
  
  /**
   * Add a Qualifier to the General part.
   * @param newQualifier the new Qualifier
   * @see Qualifier
   */
  void addQualifier(Qualifier newQualifier)
  {
    assert newQualifier != null;
    qualifierList.add(newQualifier);
    // Qualifiers are owned by this statement, and null is rejected when assertions are enabled.
    addOwnedChild((ExpressObject)newQualifier);
  }
  
  /**
   * Return the Expression.
   * @return the Expression
   * @see Expression
   */
  public Expression getExpression()
  {
    return expression;
  }

  /**
   * Set the Expression.
   * @param newExpression the new Expression
   */
  void setExpression(Expression newExpression)
  {
    assert newExpression != null;
    expression = newExpression;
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
    // Passing this typed as AssignmentStatement selects the matching visitor overload.
    visitor.visit(this, data);
  }
}
