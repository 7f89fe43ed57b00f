/*
 * Models a C++ conversion function as a tree node: a modifier bit set, a target datatype, an
 * optional comment, throw clause and descriptions, plus ordered lists of local variables and body
 * statements. Mutators edit these lists in place, the array getters return fresh snapshots, and
 * acceptVisitor passes the node to a CppVisitor.
 */
package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

public final class ConversionFunction extends CppObject implements StatementList, TypedObject, Operand, Documentable {

	/**
	 * Flag bits; stays 0 when the node is built by the no-argument or datatype-only constructor.
	 */
	private int modifier;
	private Datatype datatype;

	private Comment comment;

	private ThrowClause throwClause;

	private List<Variable> variables = new ArrayList<Variable>();

	private List<Statement> statements = new ArrayList<Statement>();


	// Documentor
	private String shortDescription;
	private String[] longDescription;


	public ConversionFunction() { }

	public ConversionFunction(Datatype datatypeValue) {
		this(0, datatypeValue);
	}

	public ConversionFunction(int modifierValue, Datatype datatypeValue) {
		setModifier(modifierValue);
		setDatatype(datatypeValue);
	}

	/**
	 * Copies only the modifier and datatype, sharing the same datatype object; comment, throw
	 * clause, descriptions, variables and statements start unset or empty.
	 */
	public ConversionFunction(ConversionFunction conversionFunction) {
		this(conversionFunction.getModifier(), conversionFunction.getDatatype());
	}


	public int getModifier() {
		return modifier;
	}

	public void setModifier(int modifierValue) {
		this.modifier = modifierValue;
	}

	/**
	 * Adds only when none of the value's bits are already set, so bits are never counted twice: 1
	 * plus 4 gives 5, while 1 plus 3 leaves 1 unchanged.
	 */
	public void addModifier(int modifierValue) {
		if ((modifier & modifierValue) == 0) {
			modifier += modifierValue;
		}
	}

	/**
	 * Subtracts the whole value only when all its bits are set. For example, 7 minus 2 gives 5,
	 * while 5 minus 2 leaves 5.
	 */
	public void removeModifier(int modifierValue) {
		if ((modifier & modifierValue) == modifierValue) {
			modifier -= modifierValue;
		}
	}

	public Datatype getDatatype() {
		return datatype;
	}

	public void setDatatype(Datatype datatypeValue) {
		datatype = datatypeValue;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment commentValue) {
		comment = commentValue;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescriptionValue) {
		shortDescription = shortDescriptionValue;
	}

	public String[] getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String[] longDescriptionValue) {
		longDescription = longDescriptionValue;
	}

	public ThrowClause getThrowClause() {
		return throwClause;
	}

	public void setThrowClause(ThrowClause throwClauseValue) {
		throwClause = throwClauseValue;
	}

	/**
	 * Builds a new array on each call, so changes to the returned array leave the stored list
	 * unchanged.
	 */
	public Variable[] getVariables() {
		return variables.toArray(new Variable[variables.size()]);
	}

	public void addVariable(Variable variable) {
		variables.add(variable);
	}

	public void removeVariable(Variable variable) {
		variables.remove(variable);
	}

	public void removeAllVariables() {
		variables.clear();
	}

	public Statement[] getStatements() {
		return statements.toArray(new Statement[statements.size()]);
	}

	/**
	 * Indexes are list positions from 0; an out-of-range index throws IndexOutOfBoundsException,
	 * as in setStatement and the indexed add and remove.
	 */
	public Statement getStatement(int index) {
		return statements.get(index);
	}

	public void setStatement(int index, Statement statement) {
		statements.set(index, statement);
	}

	public void addStatement(Statement statement) {
		statements.add(statement);
	}

	public void addStatement(int index, Statement statement) {
		statements.add(index, statement);
	}

	/**
	 * Removes only the first statement equal to the argument and does nothing if none matches.
	 */
	public void removeStatement(Statement statement) {
		statements.remove(statement);
	}

	public void removeStatement(int index) {
		statements.remove(index);
	}

	public void removeAllStatements() {
		statements.clear();
	}

	/**
	 * Passes itself with its own static type, so the visitor's ConversionFunction overload is the
	 * one chosen.
	 */
	public void acceptVisitor(CppVisitor visitor, Object data) {
		visitor.visit(this, data);
	}

}
