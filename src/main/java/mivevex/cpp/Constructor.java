/*
 * Models a C++ constructor of a given class. It carries a bit-flag modifier, lists of parameters,
 * local variables, statements and ClassConstructor entries, and documentation text, and it hands
 * itself to a CppVisitor. Unlike ClassDatatype's member adders, these add methods keep items in
 * plain ordered lists without setting any parent link, and the list getters copy into new arrays.
 */
package mivevex.cpp;

import java.util.ArrayList;

public final class Constructor extends CppObject
		implements StatementList, Documentable {

	private ClassDatatype datatype;
	private int modifier;
	private Comment comment;
	private String shortDescription;
	private String[] longDescription;

	private ArrayList<Variable> parameters = new ArrayList<Variable>();
	private ArrayList<Variable> variables = new ArrayList<Variable>();
	private ArrayList<Statement> statements = new ArrayList<Statement>();

	private ArrayList<ClassConstructor> classConstructors = new ArrayList<ClassConstructor>();

	/**
	 * Defaults the modifier to 0, with no flags set.
	 */
	public Constructor(ClassDatatype datatype) {
		this(datatype, 0);
	}

	public Constructor(ClassDatatype datatype, int modifier) {
		super();

		setDatatype(datatype);
		setModifier(modifier);
	}

	public int getModifier() {
		return modifier;
	}

	public void setModifier(int modifierValue) {
		modifier = modifierValue;
	}

	/**
	 * Adds the value only when none of its bits are already present, so the sum stays a valid bit
	 * set. Example: modifier 1 plus 2 gives 3, adding 2 again leaves 3, and adding 3 to 1 is
	 * skipped entirely because bit 1 overlaps.
	 */
	public void addModifier(int modifierValue) {
		if ((modifier & modifierValue) == 0) {
			modifier += modifierValue;
		}
	}

	/**
	 * Subtracts only when every bit of the value is set. Example: 3 minus 2 gives 1, while
	 * removing 2 from 1 leaves 1.
	 */
	public void removeModifier(int modifierValue) {
		if ((modifier & modifierValue) == modifierValue) {
			modifier -= modifierValue;
		}
	}

	/**
	 * Stored as a ClassDatatype but returned under the wider Datatype type.
	 */
	public Datatype getDatatype() {
		return datatype;
	}

	public void setDatatype(ClassDatatype datatype) {
		this.datatype = datatype;
	}

	public Variable[] getParameters() {
		return parameters.toArray(new Variable[parameters.size()]);
	}

	/**
	 * The index must be in range, otherwise ArrayList throws IndexOutOfBoundsException.
	 */
	public Variable getParameter(int index) {
		return parameters.get(index);
	}

	public void addParameter(Variable parameter) {
		parameters.add(parameter);
	}

	public void removeParameter(Variable parameter) {
		parameters.remove(parameter);
	}

	public void removeAllParameters() {
		parameters.clear();
	}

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

	public void addStatement(Statement statement) {
		statements.add(statement);
	}

	public void addStatement(int index, Statement statement) {
		statements.add(index, statement);
	}

	public void removeStatement(Statement statement) {
		statements.remove(statement);
	}

	public void removeStatement(int index) {
		statements.remove(index);
	}

	public void removeAllStatements() {
		statements.clear();
	}

	public Statement[] getStatements() {
		return statements.toArray(new Statement[statements.size()]);
	}

	public Statement getStatement(int index) {
		return statements.get(index);
	}

	public void setStatement(int index, Statement statement) {
		statements.set(index, statement);
	}

	public ClassConstructor[] getClassConstructors() {
		return classConstructors.toArray(new ClassConstructor[classConstructors.size()]);
	}

	public void addClassConstructor(ClassConstructor classConstructor) {
		classConstructors.add(classConstructor);
	}

	public void removeClassConstructor(ClassConstructor classConstructor) {
		classConstructors.remove(classConstructor);
	}

	public void removeAllClassConstructors() {
		classConstructors.clear();
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String[] getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String[] longDescription) {
		this.longDescription = longDescription;
	}

	public void acceptVisitor(CppVisitor visitor, Object data) {
		visitor.visit(this, data);
	}
}
