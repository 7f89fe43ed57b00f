/*
 * Declares a visitor over the parsed model: each model class has one visit overload taking that
 * object and an untyped parameter the caller passes along. Java picks an overload from the
 * argument's static type when it compiles the call. Reaching the method for an object's concrete
 * class therefore needs a call made where that class is the static type, such as inside the class
 * itself with this. The parameter lets each traversal carry its own state without a separate
 * interface for each use.
 */
package mivevex.parser;

/**
 * No overload has a default body, so every implementer must define all of them. Adding a model
 * class with its own overload here stops each existing implementer from compiling until it adds
 * the matching method.
 */
public interface ExpressObjectVisitorInterface {
  /**
   * The interface does not fix what parameter holds, and the signature accepts null. Caller and
   * implementer must agree on its type, since a wrong cast inside a visit method fails only at run
   * time with a ClassCastException.
   */
  public void visit (AggregateDatatype typeObject, Object parameter);

  public void visit (AggregateInitializer typeObject, Object parameter);

  public void visit (AliasStatement typeObject, Object parameter);

  public void visit (AliasStatementVariable typeObject, Object parameter);

  public void visit (ArrayDatatype typeObject, Object parameter);

  public void visit (AssignmentStatement typeObject, Object parameter);

  /**
   * The derived, explicit and inverse attribute redeclarations each get a separate overload, so an
   * implementer can treat them differently without instanceof tests.
   */
  public void visit (AttributeDerivedRedeclaration typeObject,
    Object parameter);

  public void visit (AttributeExplicitRedeclaration typeObject,
    Object parameter);

  public void visit (AttributeInverseRedeclaration typeObject, Object parameter);

  public void visit (AttributeQualifier typeObject, Object parameter);

  public void visit (BagDatatype typeObject, Object parameter);

  public void visit (BinaryDatatype typeObject, Object parameter);

  public void visit (BinaryLiteral typeObject, Object parameter);

  public void visit (BooleanDatatype typeObject, Object parameter);

  public void visit (BoundSpecification typeObject, Object parameter);

  public void visit (BuiltInConstant typeObject, Object parameter);

  public void visit (BuiltInFunction typeObject, Object parameter);

  public void visit (BuiltInProcedure typeObject, Object parameter);

  public void visit (CaseAction typeObject, Object parameter);

  public void visit (CaseStatement typeObject, Object parameter);

  public void visit (ComplexEntityDatatype typeObject, Object parameter);

  public void visit (ComplexTypeDatatype typeObject, Object parameter);

  public void visit (CompoundStatement typeObject, Object parameter);

  public void visit (DerivedAttribute typeObject, Object parameter);

  public void visit (DomainRule typeObject, Object parameter);

  public void visit (Element typeObject, Object parameter);

  public void visit (EntityConstructor typeObject, Object parameter);

  public void visit (EntityDatatype typeObject, Object parameter);

  public void visit (EnumerationDatatype typeObject, Object parameter);

  public void visit (EnumerationItem typeObject, Object parameter);

  public void visit (EscapeStatement typeObject, Object parameter);

  public void visit (ExplicitAttribute typeObject, Object parameter);

  /**
   * A bare null literal as the first argument matches every overload and fails to compile as
   * ambiguous; a caller must cast it, as in visit((Expression) null, p), to pick this one.
   */
  public void visit (Expression typeObject, Object parameter);

  public void visit (Factor typeObject, Object parameter);

  public void visit (FormalParameter typeObject, Object parameter);

  public void visit (FunctionCall typeObject, Object parameter);

  /**
   * Where one listed class extends another, a reference whose static type is the parent reaches
   * the parent's overload even when the object is the subclass. The more specific method runs only
   * when the call site sees the subclass type.
   */
  public void visit (GeneralArrayDatatype typeObject, Object parameter);

  public void visit (GeneralBagDatatype typeObject, Object parameter);

  public void visit (GeneralListDatatype typeObject, Object parameter);

  public void visit (GeneralSetDatatype typeObject, Object parameter);

  public void visit (GenericDatatype typeObject, Object parameter);

  public void visit (GenericEntityDatatype typeObject, Object parameter);

  public void visit (GroupQualifier typeObject, Object parameter);

  /**
   * Identification and Identifier have separate overloads, so an implementer handles each type in
   * its own method and must not assume one covers the other.
   */
  public void visit (Identification typeObject, Object parameter);

  public void visit (Identifier typeObject, Object parameter);

  public void visit (IfStatement typeObject, Object parameter);

  public void visit (IncrementControlVariable typeObject, Object parameter);

  public void visit (Indeterminate typeObject, Object parameter);

  public void visit (IndeterminateDatatype typeObject, Object parameter);

  public void visit (IndexQualifier typeObject, Object parameter);

  public void visit (IntegerDatatype typeObject, Object parameter);

  public void visit (IntegerLiteral typeObject, Object parameter);

  public void visit (Interval typeObject, Object parameter);

  public void visit (InverseAttribute typeObject, Object parameter);

  public void visit (ListDatatype typeObject, Object parameter);

  public void visit (LocalVariable typeObject, Object parameter);

  public void visit (LogicalDatatype typeObject, Object parameter);

  public void visit (LogicalLiteral typeObject, Object parameter);

  public void visit (Model typeObject, Object parameter);

  public void visit (ModelSpecificConstant typeObject, Object parameter);

  public void visit (ModelSpecificFunction typeObject, Object parameter);

  public void visit (ModelSpecificProcedure typeObject, Object parameter);

  public void visit (NonConstructedDatatype typeObject, Object parameter);

  public void visit (NumberDatatype typeObject, Object parameter);

  public void visit (NullStatement typeObject, Object parameter);

  public void visit (OneOf typeObject, Object parameter);

  public void visit (Operator typeObject, Object parameter);

  public void visit (PopulationVariable typeObject, Object parameter);

  public void visit (ProcedureCallStatement typeObject, Object parameter);

  public void visit (QualifiedFactor typeObject, Object parameter);

  public void visit (QueryExpression typeObject, Object parameter);

  public void visit (QueryExpressionVariable typeObject, Object parameter);

  public void visit (RealDatatype typeObject, Object parameter);

  public void visit (RealLiteral typeObject, Object parameter);

  public void visit (Remark typeObject, Object parameter);

  public void visit (RepeatStatement typeObject, Object parameter);

  public void visit (ReturnStatement typeObject, Object parameter);

  public void visit (Rule typeObject, Object parameter);

  public void visit (Schema typeObject, Object parameter);

  public void visit (SchemaVersionId typeObject, Object parameter);

  public void visit (SelectDatatype typeObject, Object parameter);

  public void visit (Self typeObject, Object parameter);

  public void visit (SetDatatype typeObject, Object parameter);

  public void visit (SimpleExpression typeObject, Object parameter);

  public void visit (SkipStatement typeObject, Object parameter);

  public void visit (Source typeObject, Object parameter);

  public void visit (StringDatatype typeObject, Object parameter);

  public void visit (StringLiteral typeObject, Object parameter);

  public void visit (SubtypeConstraint typeObject, Object parameter);

  public void visit (SupertypeExpression typeObject, Object parameter);

  public void visit (SupertypeFactor typeObject, Object parameter);

  public void visit (Term typeObject, Object parameter);

  public void visit (TotalOver typeObject, Object parameter);

  public void visit (TypeLabel typeObject, Object parameter);

  public void visit (UnaryOperation typeObject, Object parameter);

  public void visit (UniqueRule typeObject, Object parameter);

  /**
   * As in every overload, the first parameter type is the concrete class. A visit call whose
   * argument type has no overload of its own, and no listed supertype with one, will not compile.
   */
  public void visit (WidthSpecification typeObject, Object parameter);
}
