package mivevex.parser;

import java.util.LinkedList;

/**
 * A set of <TT>Statement</TT> objects combined into a group.
 * <BR>See:
 * <UL> <LI><TT>Statement</TT></LI>
 * </UL>
 *
 */
public final class CompoundStatement extends ExpressObject implements Statement
{
  /** List of statement objects. */
  private LinkedList statementList = new LinkedList();


  /**
   * Creates an uninitialised CompoundStatement.
   *
   */

  CompoundStatement()
    {
      super();
    }

  /**
   * Returns an array containing the statements in order of occurrence.
   *
   *
   * @return An array of the Statement objects.
   */

  public Statement[] getStatements()
    {
      // Each call returns a new array in the order addStatement was called. An empty compound
      // gives a zero-length array.
      return (Statement[])statementList.toArray(new Statement[0]);
    }

  /**
   * Appends a Statement to the list held by the compound statment.
   *
   *
   * @param newStatement The Statement to add to the list.
   */

  void addStatement(Statement newStatement)
    {
      assert newStatement != null;

      statementList.add(newStatement);

      // Every Statement added must also be an ExpressObject, otherwise this cast throws
      // ClassCastException.
      addOwnedChild((ExpressObject)newStatement);
    }

  /**
   * Visitor accept method.  See <TT>ExpressObjectVisitorInterface</TT>.
   *
   */

  @Override
  public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data )
    {
      assert visitor != null;
      visitor.visit(this, data);
    }
}
