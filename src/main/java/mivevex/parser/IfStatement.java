package mivevex.parser;

import java.util.LinkedList;

/**
 * If statements are basic flow-of-control constructs derived directly from
 * the IF_STMT grammar term.
 *
 */
public final class IfStatement extends ExpressObject implements Statement {

	/**
	 * Condition of the if statement.
	 */
	private Expression logicalExpression;

	/**
	 * Then clause statements.
	 */
	private LinkedList thenStatementList;

	/**
	 * Else clause statements.
	 */
	private LinkedList elseStatementList;

	/**
	 * Default constructor for private usage.
	 */
	IfStatement() {
		// Both lists exist from construction, so the getters return empty arrays rather than null
		// for a missing clause.
		thenStatementList = new LinkedList();
		elseStatementList = new LinkedList();
	}

	/**
	 * Returns expression.
	 *
	 * @return Expression
	 */
	public Expression getLogicalExpression() {
		return logicalExpression;
	}

	/**
	 * Modifier for expression.
	 *
	 * @param newLogicalExpression
	 *            Expression.
	 */
	void setLogicalExpression(Expression newLogicalExpression) {
		assert newLogicalExpression != null;

		logicalExpression = newLogicalExpression;

		// The condition is owned by this statement.
		addOwnedChild(newLogicalExpression);
	}

	/**
	 * Returns an array of the statements (maybe zero length) in the then
	 * clause.
	 *
	 * @return Statement[] is non-null
	 */
	public Statement[] getThenStatements() {
		// toArray returns a copy, so callers cannot reorder or change the clause through it.
		return (Statement[]) thenStatementList.toArray(new Statement[0]);
	}

	/**
	 * Add a statement to the ordered <code>then</code> clause.
	 *
	 * @param newThenStatement Statement.
	 */
	void addThenStatement(Statement newThenStatement) {
		assert newThenStatement != null;

        // Statements keep the order in which they are added. The cast below assumes every
        // Statement is an ExpressObject.
        thenStatementList.add(newThenStatement);

        addOwnedChild((ExpressObject) newThenStatement);
	}

	/**
	 * Returns an array of the statements (maybe zero length) in the else
	 * clause.
	 *
	 * @return Statement[] is non-null
	 */
	public Statement[] getElseStatements() {
		return (Statement[]) elseStatementList.toArray(new Statement[0]);
	}

	/**
	 * Add a statement to the ordered <code>else</code> clause.
	 *
	 * @param newElseStatement
	 *            Statement.
	 */
	void addElseStatement(Statement newElseStatement) {
		assert newElseStatement != null;

        elseStatementList.add(newElseStatement);

        addOwnedChild((ExpressObject) newElseStatement);
	}

    /*
     * (non-Javadoc)
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
     */
	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
		visitor.visit(this, data);
	}
}
/* vim: set ts=4 et sw=4: */
