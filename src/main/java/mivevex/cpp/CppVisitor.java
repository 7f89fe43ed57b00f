/*
 * Lets callers walk the C++ model through one visit overload per node type, the second half of the
 * double dispatch begun in acceptVisitor. A node calls visitor.visit(this, data), the compiler
 * picks the overload from the node's static type, and data is passed along untouched for the
 * visitor's own use.
 */
package mivevex.cpp;

public interface CppVisitor {

	void visit(Application cppObject, Object data);

	void visit(ArrayDatatype cppObject, Object data);

	void visit(ArrayLiteral cppObject, Object data);

	void visit(BaseClass cppObject, Object data);

	void visit(BasicDatatype cppObject, Object data);

	void visit(Block cppObject, Object data);

	void visit(BlockComment cppObject, Object data);

	void visit(BreakStatement cppObject, Object data);

	void visit(Case cppObject, Object data);

	void visit(Catch cppObject, Object data);

	void visit(ClassConstructor cppObject, Object data);

	void visit(ClassDatatype cppObject, Object data);

	void visit(CompoundStatement cppObject, Object data);

	void visit(Constructor cppObject, Object data);

	void visit(ContinueStatement cppObject, Object data);

	/**
	 * Reached from ConversionFunction.acceptVisitor; walking its variables, statements and throw
	 * clause is left to the implementation.
	 */
	void visit(ConversionFunction cppObject, Object data);

	/**
	 * Reached from CppFile.acceptVisitor, which visits nothing else, so child classes, variables,
	 * functions and defined types are reached only if the implementation visits them.
	 */
	void visit(CppFile cppObject, Object data);

	void visit(DefinedDatatype cppObject, Object data);

	void visit(Destructor cppObject, Object data);

	void visit(Else cppObject, Object data);

	void visit(ElseIf cppObject, Object data);

	void visit(EnumDatatype cppObject, Object data);

	void visit(Expression cppObject, Object data);

	void visit(ExpressionStatement cppObject, Object data);

	void visit(For cppObject, Object data);

	void visit(Function cppObject, Object data);

	void visit(FunctionCall cppObject, Object data);

	void visit(FunctionPointer cppObject, Object data);

	void visit(GenericDatatype cppObject, Object data);

	void visit(GotoStatement cppObject, Object data);

	void visit(If cppObject, Object data);

	void visit(InnerDatatype cppObject, Object data);

	void visit(Label cppObject, Object data);

	void visit(LineComment cppObject, Object data);

	void visit(Literal cppObject, Object data);

	void visit(ModifiedDatatype cppObject, Object data);

	void visit(Namespace cppObject, Object data);

	void visit(Operator cppObject, Object data);

	void visit(ReturnStatement cppObject, Object data);

	void visit(SpecificDatatype cppObject, Object data);

	/**
	 * Overloads are chosen at compile time, so a node that passes itself typed as Statement lands
	 * here rather than in a more specific overload.
	 */
	void visit(Statement cppObject, Object data);

	void visit(Switch cppObject, Object data);

	void visit(TemplateParameterDatatype cppObject, Object data);

	void visit(ThrowClause cppObject, Object data);

	void visit(ThrowStatement cppObject, Object data);

	void visit(TypedefDatatype cppObject, Object data);

	void visit(Try cppObject, Object data);

	void visit(UnionDatatype cppObject, Object data);

	void visit(Variable cppObject, Object data);

	void visit(While cppObject, Object data);

}
