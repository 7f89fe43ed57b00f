/*
 * Statement that groups an ordered, mutable list of child statements, editable by position or by
 * object, and dispatched to a CppVisitor as a single node.
 */
package mivevex.cpp;

import java.util.ArrayList;

public class CompoundStatement extends Statement
		implements StatementList {

	private ArrayList<Statement> statements = new ArrayList<Statement>();
	
	public CompoundStatement() {
	}
	
	/**
	 * Copies each element into the internal list, so later changes to the passed array do not
	 * affect this statement; a null array throws NullPointerException.
	 */
	public CompoundStatement(Statement[] statements) {
		
		for (int i=0; i<statements.length; i++) {
			this.statements.add(statements[i]);
		}
	}
	
	public final void addStatement(Statement statement) {
		statements.add(statement);
	}
	
	public final void addStatement(int index, Statement statement) {
		statements.add(index, statement);
	}
	
	public final void removeStatement(Statement statement) {
		statements.remove(statement);
	}
	
	public final void removeStatement(int index) {
		statements.remove(index);
	}
	
	public final void removeAllStatements() {
		statements.clear();
	}
	
	public final Statement[] getStatements() {
		return statements.toArray(new Statement[statements.size()]);
	}
	
	public final Statement getStatement(int index) {
		return statements.get(index);
	}
	
	public final void setStatement(int index, Statement statement) {
		statements.set(index, statement);
	}

	public void acceptVisitor(CppVisitor visitor, Object data) {
		visitor.visit(this, data);
	}
}
