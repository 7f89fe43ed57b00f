package mivevex.parser;

import java.util.LinkedList;

/**
 * Represents the <em>case action</em> element.
 *
 */
public final class CaseAction extends ExpressObject {
	private CaseStatement caseStatement;

	/**
	 * Labels keep insertion order. Each one is also registered as an owned child of this action.
	 */
	private LinkedList/*Expression*/ caseLabelList = new LinkedList();

	private Statement statement;

	/**
	 * Package private to prevent instantiation outside this package.
	 */
	CaseAction() {
		// Do nothing
	}

	/**
	 * Getter.
	 */
	public CaseStatement getCaseStatement() {
		return caseStatement;
	}

	/**
	 * Setter of the containing case statement.
	 */
	void setCaseStatement(CaseStatement caseStatementValue) {
		// This is only a back link to the containing statement. It is not registered as a child,
		// because the statement owns the action.
		assert caseStatementValue != null;

		caseStatement = caseStatementValue;
	}

	/**
	 * Getter.
	 */
	public Expression[] getCaseLabels() {
		// Each call returns a new array, so changing it does not affect the label list.
		return (Expression[]) caseLabelList.toArray(new Expression[0]);
	}

	/**
	 * Adder to case label list.
	 */
	void addCaseLabel(Expression newCaseLabel) {
		assert newCaseLabel != null;

		caseLabelList.add(newCaseLabel);

		addOwnedChild(newCaseLabel);
	}

	/**
	 * Getter.
	 */
	public Statement getStatement() {
		return statement;
	}

	/**
	 * Setter.
	 */
	void setStatement(Statement newStatement) {
		assert newStatement != null;

		statement = newStatement;

		// Statement is an interface. The cast assumes every implementation is an ExpressObject,
		// otherwise it throws ClassCastException.
		addOwnedChild((ExpressObject)newStatement);
	}

	public void visitorAccept(ExpressObjectVisitorInterface visitor,
		Object argument) {
		assert visitor != null;

		visitor.visit(this, argument);
	}
}
