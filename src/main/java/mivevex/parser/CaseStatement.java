/*
 * Holds a parsed case statement as a selector expression, an ordered list of case actions and an
 * optional otherwise statement. Each setter and adder also registers its value as an owned child,
 * so these parts join this node's child tree as well as being stored in the fields.
 */
package mivevex.parser;

import java.util.LinkedList;

/**
 * Represents the <em>case statement</em> element.
 *
 */
public final class CaseStatement extends ExpressObject
	implements Statement {
	private Expression selector;

	/**
	 * Insertion order is kept, so case actions come back in the order the parser added them.
	 */
	private LinkedList/*CaseAction*/ caseActionList = new LinkedList();

	private Statement otherwiseStatement;

	/**
	 * Package private to prevent instantiation outside this package.
	 */
	CaseStatement() {
		// Do nothing
	}

	/**
	 * Getter.
	 */
	public Expression getSelector() {
		return selector;
	}

	/**
	 * Setter.
	 */
	void setSelector(Expression newSelector) {
		assert newSelector != null;

		selector = newSelector;

		addOwnedChild(newSelector);
	}

	/**
	 * Getter.
	 */
	public CaseAction[] getCaseActions() {
		// Returns a new array on each call, empty when no action was added, so callers cannot
		// change the internal list through it.
		return (CaseAction[]) caseActionList.toArray(new CaseAction[0]);
	}

	/**
	 * Adder to case action list.
	 */
	void addCaseAction(CaseAction newCaseAction) {
		assert newCaseAction != null;

		caseActionList.add(newCaseAction);

		addOwnedChild(newCaseAction);
	}

	/**
	 * Getter.
	 */
	public Statement getOtherwiseStatement() {
		// Null until setOtherwiseStatement is called.
		return otherwiseStatement;
	}

	/**
	 * Setter.
	 */
	void setOtherwiseStatement(Statement newOtherwiseStatement) {
		assert newOtherwiseStatement != null;

		otherwiseStatement = newOtherwiseStatement;

		// The cast is needed because Statement is an interface while addOwnedChild takes an
		// ExpressObject; a Statement that is not an ExpressObject throws ClassCastException.
		addOwnedChild((ExpressObject)newOtherwiseStatement);
	}

	public void visitorAccept(ExpressObjectVisitorInterface visitor,
		Object argument) {
		assert visitor != null;

		visitor.visit(this, argument);
	}
}
