/*
 * Walks a parsed model tree depth first: each visit method asks the node for its children and
 * calls visitorAccept(this, exposer) on each, passing the node being visited as the second
 * argument so the walk continues through whichever visit overload the child selects. The received
 * argument is never read in this class. A subclass that overrides a method therefore gets the
 * parent node in argument, and it can call super.visit to keep descending or omit the call to
 * prune that subtree. Where a datatype child is tested against NamedDatatype, a named datatype is
 * not descended into from that reference. Children are visited in a fixed order per node kind, and
 * getters that are not null-checked must return a value.
 */
package mivevex.parser;

/**
* <p><code>DefaultExpressObjectVisitor</code> defines a visitor for an <code>ExpressObject</code>.
* </p>
*/
public abstract class DefaultExpressObjectVisitor
implements ExpressObjectVisitorInterface {

  /**
   * Visits the parameter datatype only when it is not a NamedDatatype, then the type label if
   * there is one. The parameter datatype must not be null: instanceof is false for null, so the
   * negated test passes and visitorAccept would be called on null, throwing a
   * NullPointerException.
   */
  public void visit(AggregateDatatype exposer,Object argument) {
    if (!(exposer.getParameterDatatype() instanceof NamedDatatype)) {
      exposer.getParameterDatatype().visitorAccept(this,exposer);
    };
    if (exposer.getTypeLabel() != null) {exposer.getTypeLabel().visitorAccept(this,exposer);};
  }

  /**
   * Visits each element in array order, and an empty array visits nothing. As in every loop of
   * this class, the array itself must be non-null because its length is read directly.
   */
  public void visit(AggregateInitializer exposer,Object argument) {
    Element[] elements = exposer.getElements();
    for (int i = 0; i < elements.length; i++) {elements[i].visitorAccept(this,exposer);};
  }

  /**
   * The alias variable is visited before any of the body statements, so an overriding subclass
   * reaches the variable node first.
   */
  public void visit(AliasStatement exposer,Object argument) {
    exposer.getVariable().visitorAccept(this,exposer);
    Statement[] statements = exposer.getStatements();
    for (int i = 0; i < statements.length; i++) {statements[i].visitorAccept(this,exposer);};
  }

  /**
   * The general reference comes first, then each qualifier in array order.
   */
  public void visit(AliasStatementVariable exposer,Object argument) {
    exposer.getGeneral().visitorAccept(this,exposer);
    Qualifier[] qualifiers = exposer.getQualifiers();
    for (int i = 0; i < qualifiers.length; i++) {qualifiers[i].visitorAccept(this,exposer);};
  }

  /**
   * Picks the element datatype by edition. Edition exactly 1 takes getBaseDatatype, and any other
   * value, for example 2, takes getInstantiatableDatatype. The chosen type is visited only when it
   * is not named. The bound specification is always visited and must be non-null, unlike the bag,
   * list and set variants, which test it for null.
   */
  public void visit(ArrayDatatype exposer,Object argument) {
    Datatype elementDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getInstantiatableDatatype();
    if (!(elementDatatype instanceof NamedDatatype)) {elementDatatype.visitorAccept(this,exposer);};
    exposer.getBoundSpecification().visitorAccept(this,exposer);
  }

  /**
   * Order is the general reference, then its qualifiers left to right, and the expression last.
   */
  public void visit(AssignmentStatement exposer,Object argument) {
    exposer.getGeneral().visitorAccept(this,exposer);
    Qualifier[] qualifiers = exposer.getQualifiers();
    for (int i = 0; i < qualifiers.length; i++) {qualifiers[i].visitorAccept(this,exposer);};
    exposer.getExpression().visitorAccept(this,exposer);
  }

  /**
   * Uses the same edition rule as the aggregate types: getBaseDatatype for edition 1 and
   * getParameterDatatype for any other. The expression is then visited and must be non-null.
   */
  public void visit(AttributeDerivedRedeclaration exposer,Object argument) {
    Datatype parameterDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getParameterDatatype();
    if (!(parameterDatatype instanceof NamedDatatype)) {
      parameterDatatype.visitorAccept(this,exposer);
    };
    exposer.getExpression().visitorAccept(this,exposer);
  }

  /**
   * Only the datatype is walked, so when the edition rule yields a NamedDatatype nothing below
   * this node is visited.
   */
  public void visit(AttributeExplicitRedeclaration exposer,Object argument) {
    Datatype parameterDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getParameterDatatype();
    if (!(parameterDatatype instanceof NamedDatatype)) {parameterDatatype.visitorAccept(this,exposer);};
  };

  /**
   * Same edition rule and named-type test as the explicit redeclaration; there is no expression to
   * visit.
   */
  public void visit(AttributeInverseRedeclaration exposer,Object argument) {
    Datatype parameterDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getParameterDatatype();
    if (!(parameterDatatype instanceof NamedDatatype)) {parameterDatatype.visitorAccept(this,exposer);};
  };

  public void visit(AttributeQualifier exposer,Object argument) {}; // Nothing to do

  /**
   * The bound specification is optional here, so a bag without one visits at most its element
   * datatype, and only when that datatype is not named.
   */
  public void visit(BagDatatype exposer,Object argument) {
    Datatype elementDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getInstantiatableDatatype();
    if (!(elementDatatype instanceof NamedDatatype)) {elementDatatype.visitorAccept(this,exposer);};
    if (exposer.getBoundSpecification() != null) {exposer.getBoundSpecification().visitorAccept(this,exposer);};
  };

  /**
   * A null width specification leaves nothing to visit.
   */
  public void visit(BinaryDatatype exposer,Object argument) {
    if (exposer.getWidthSpecification() != null) {exposer.getWidthSpecification().visitorAccept(this,exposer);};
  };

  public void visit(BinaryLiteral exposer,Object argument) {}; // Nothing to do

  public void visit(BooleanDatatype exposer,Object argument) {}; // Nothing to do

  /**
   * Both bounds are required and are visited lower first, then upper.
   */
  public void visit(BoundSpecification exposer,Object argument) {
    exposer.getLowerBound().visitorAccept(this,exposer);
    exposer.getUpperBound().visitorAccept(this,exposer);
  };

  public void visit(BuiltInConstant exposer,Object argument) {}; // Nothing to do

  public void visit(BuiltInFunction exposer,Object argument) {}; // Nothing to do

  public void visit(BuiltInProcedure exposer,Object argument) {}; // Nothing to do

  /**
   * Every label is visited before the single statement, which must not be null.
   */
  public void visit(CaseAction exposer,Object argument) {
    Expression[] caseLabels = exposer.getCaseLabels();
    for (int i = 0; i < caseLabels.length; i++) {caseLabels[i].visitorAccept(this,exposer);};
    exposer.getStatement().visitorAccept(this,exposer);
  }

  /**
   * Visits the selector, then each case action in array order, then the otherwise statement. The
   * otherwise statement is the only part tested for null.
   */
  public void visit(CaseStatement exposer,Object argument) {
    exposer.getSelector().visitorAccept(this,exposer);
    CaseAction[] caseActions = exposer.getCaseActions();
    for (int i = 0; i < caseActions.length; i++) {caseActions[i].visitorAccept(this,exposer);};
    if (exposer.getOtherwiseStatement() != null) {
      exposer.getOtherwiseStatement().visitorAccept(this,exposer);
    };
  }

  public void visit(ComplexEntityDatatype exposer,Object argument) {
    // Nothing to do
  }

  public void visit(ComplexTypeDatatype exposer,Object argument) {
    // Nothing to do
  }

  /**
   * Statements are visited in array order, which is the order an overriding subclass sees them in.
   */
  public void visit(CompoundStatement exposer,Object argument) {
    Statement[] statements = exposer.getStatements();
    for (int i = 0; i < statements.length; i++) {statements[i].visitorAccept(this,exposer);};
  }

  /**
   * Edition 1 selects getBaseDatatype and any other edition selects getParameterDatatype. An
   * unnamed result is visited before the required expression.
   */
  public void visit(DerivedAttribute exposer,Object argument) {
    Datatype parameterDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getParameterDatatype();
    if (!(parameterDatatype instanceof NamedDatatype)) {
      parameterDatatype.visitorAccept(this,exposer);
    };
    exposer.getExpression().visitorAccept(this,exposer);
  }

  /**
   * Only the expression is walked, and it must be non-null.
   */
  public void visit(DomainRule exposer,Object argument) {
    exposer.getExpression().visitorAccept(this,exposer);
  };

  /**
   * The expression is required; the repetition is optional and is visited after it.
   */
  public void visit(Element exposer,Object argument) {
    exposer.getExpression().visitorAccept(this,exposer);
    if (exposer.getRepetition() != null) {exposer.getRepetition().visitorAccept(this,exposer);};
  }

  /**
   * Each parameter expression is visited in array order; a constructor with no parameters needs an
   * empty array, not null.
   */
  public void visit(EntityConstructor exposer,Object argument) {
    Expression[] parameters = exposer.getParameters();
    for (int i = 0; i < parameters.length; i++) {parameters[i].visitorAccept(this,exposer);};
  };

  /**
   * The fixed order is subtype constraints, attributes, attribute redeclarations, domain rules and
   * then unique rules. A subclass therefore sees every attribute and redeclaration before any rule
   * of the entity. All five arrays must be non-null; empty ones are skipped by their loops.
   */
  public void visit(EntityDatatype exposer,Object argument) {
    SubtypeConstraint[] subtypeConstraints = exposer.getSubtypeConstraints();
    for (int i = 0; i < subtypeConstraints.length; i++) {
      subtypeConstraints[i].visitorAccept(this,exposer);
    };
    Attribute[] attributes = exposer.getAttributes();
    for (int i = 0; i < attributes.length; i++) {
      attributes[i].visitorAccept(this,exposer); // This visit dispatches according the type of attributes[i]
    };
    AttributeRedeclaration[] attributeRedeclarations = exposer.getAttributeRedeclarations();
    for (int i = 0; i < attributeRedeclarations.length; i++) {
      attributeRedeclarations[i].visitorAccept(this,exposer); // This visit dispatches according the type of attributeRedeclarations[i]
    };
    DomainRule[] domainRules = exposer.getDomainRules();
    for (int i = 0; i < domainRules.length; i++) {
      domainRules[i].visitorAccept(this,exposer);
    };
    UniqueRule[] uniqueRules = exposer.getUniqueRules();
    for (int i = 0; i < uniqueRules.length; i++) {
      uniqueRules[i].visitorAccept(this,exposer);
    };
  }

  /**
   * Enumeration items are visited before the domain rules.
   */
  public void visit(EnumerationDatatype exposer,Object argument) {
    EnumerationItem[] enumerationItems = exposer.getEnumerationItems();
    for (int i = 0; i < enumerationItems.length; i++) {enumerationItems[i].visitorAccept(this,exposer);};
    DomainRule[] domainRules = exposer.getDomainRules();
    for (int i = 0; i < domainRules.length; i++) {domainRules[i].visitorAccept(this,exposer);};
  };

  public void visit(EnumerationItem exposer,Object argument) {}; // Nothing to do

  public void visit(EscapeStatement exposer,Object argument) {}; // Nothing to do

  /**
   * The edition rule picks the base datatype for edition 1 and the parameter datatype otherwise.
   * Only an unnamed datatype is visited, so an attribute of a named type contributes no children.
   */
  public void visit(ExplicitAttribute exposer,Object argument) {
    Datatype parameterDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getParameterDatatype();
    if (!(parameterDatatype instanceof NamedDatatype)) {parameterDatatype.visitorAccept(this,exposer);};
  };

  /**
   * The left operand is always visited. The operator and right operand are visited together and
   * only when an operator is present, so for a null operator the right operand is never read. For
   * a pair with operands a and b the order is a, operator, b.
   */
  public void visit(Expression exposer,Object argument) {
    exposer.getLeftOperand().visitorAccept(this,exposer);
    if (exposer.getOperator() != null) {
      exposer.getOperator().visitorAccept(this,exposer);
      exposer.getRightOperand().visitorAccept(this,exposer);
    };
  };

  /**
   * Unlike Expression, no operator is visited here. The right operand is optional and is visited
   * after the left.
   */
  public void visit(Factor exposer,Object argument) {
    exposer.getLeftOperand().visitorAccept(this,exposer);
    if (exposer.getRightOperand() != null) {exposer.getRightOperand().visitorAccept(this,exposer);};
  };

  /**
   * Only an unnamed datatype is walked, and the parameter datatype must be non-null.
   */
  public void visit(FormalParameter exposer,Object argument) {
    if (!(exposer.getParameterDatatype() instanceof NamedDatatype)) {
      exposer.getParameterDatatype().visitorAccept(this,exposer);
    };
  };

  /**
   * Only the actual parameters are walked, in array order.
   */
  public void visit(FunctionCall exposer,Object argument) {
    Expression[] actualParameters = exposer.getActualParameters();
    for (int i = 0; i < actualParameters.length; i++) {actualParameters[i].visitorAccept(this,exposer);};
  };

  /**
   * Unlike ArrayDatatype, no edition choice is made: the parameter datatype is used directly, and
   * the bound specification is optional.
   */
  public void visit(GeneralArrayDatatype exposer,Object argument) {
    if (!(exposer.getParameterDatatype() instanceof NamedDatatype)) {
      exposer.getParameterDatatype().visitorAccept(this,exposer);
    };
    if (exposer.getBoundSpecification() != null) {
      exposer.getBoundSpecification().visitorAccept(this,exposer);
    };
  }

  /**
   * Same shape as the general array: the datatype is visited unless it is named, and the bound
   * specification only when present.
   */
  public void visit(GeneralBagDatatype exposer,Object argument) {
    if (!(exposer.getParameterDatatype() instanceof NamedDatatype)) {
      exposer.getParameterDatatype().visitorAccept(this,exposer);
    };
    if (exposer.getBoundSpecification() != null) {
      exposer.getBoundSpecification().visitorAccept(this,exposer);
    };
  }

  /**
   * Datatype first, if unnamed, then the optional bound specification.
   */
  public void visit(GeneralListDatatype exposer,Object argument) {
    if (!(exposer.getParameterDatatype() instanceof NamedDatatype)) {
      exposer.getParameterDatatype().visitorAccept(this,exposer);
    };
    if (exposer.getBoundSpecification() != null) {
      exposer.getBoundSpecification().visitorAccept(this,exposer);
    };
  }

  /**
   * Datatype first, if unnamed, then the optional bound specification.
   */
  public void visit(GeneralSetDatatype exposer,Object argument) {
    if (!(exposer.getParameterDatatype() instanceof NamedDatatype)) {
      exposer.getParameterDatatype().visitorAccept(this,exposer);
    };
    if (exposer.getBoundSpecification() != null) {
      exposer.getBoundSpecification().visitorAccept(this,exposer);
    };
  }

  /**
   * Only the type label is visited, and only when present.
   */
  public void visit(GenericDatatype exposer,Object argument) {
    if (exposer.getTypeLabel() != null) {exposer.getTypeLabel().visitorAccept(this,exposer);};
  }

  /**
   * Same as GenericDatatype: the type label is optional and is the only child.
   */
  public void visit(GenericEntityDatatype exposer,Object argument) {
    if (exposer.getTypeLabel() != null) {exposer.getTypeLabel().visitorAccept(this,exposer);};
  }

  public void visit(GroupQualifier exposer,Object argument) { // Do nothing here
  }

  public void visit(Identification exposer,Object argument) {}; // Nothing to do

  public void visit(Identifier exposer,Object argument) {}; // Nothing to do

  /**
   * The logical expression is visited before both branches, then the then statements, then the
   * else statements. A node without else statements must return an empty array, not null, since
   * its length is read.
   */
  public void visit(IfStatement exposer,Object argument) {
    exposer.getLogicalExpression().visitorAccept(this,exposer);
    Statement[] thenStatements = exposer.getThenStatements();
    for (int i = 0; i < thenStatements.length; i++) {thenStatements[i].visitorAccept(this,exposer);};
    Statement[] elseStatements = exposer.getElseStatements();
    for (int i = 0; i < elseStatements.length; i++) {elseStatements[i].visitorAccept(this,exposer);};
  }

  /**
   * Both bounds are required and are visited in order. The increment is optional and comes last.
   */
  public void visit(IncrementControlVariable exposer,Object argument) {
    exposer.getBound1().visitorAccept(this,exposer);
    exposer.getBound2().visitorAccept(this,exposer);
    if (exposer.getIncrement() != null) {exposer.getIncrement().visitorAccept(this,exposer);};
  }

  public void visit(Indeterminate exposer,Object argument) {}; // Nothing to do

  public void visit(IndeterminateDatatype exposer,Object argument) {}; // Nothing to do

  /**
   * The first index is required and the second is optional.
   */
  public void visit(IndexQualifier exposer,Object argument) {
    exposer.getIndex1().visitorAccept(this,exposer);
    if (exposer.getIndex2() != null) {exposer.getIndex2().visitorAccept(this,exposer);};
  }

  public void visit(IntegerDatatype exposer,Object argument) {}; // Nothing to do

  public void visit(IntegerLiteral exposer,Object argument) {}; // Nothing to do

  /**
   * All five parts are required and are visited in this fixed order: low bound, low operator,
   * item, high operator, high bound.
   */
  public void visit(Interval exposer,Object argument) {
    exposer.getIntervalLow().visitorAccept(this,exposer);
    exposer.getLowOperator().visitorAccept(this,exposer);
    exposer.getIntervalItem().visitorAccept(this,exposer);
    exposer.getHighOperator().visitorAccept(this,exposer);
    exposer.getIntervalHigh().visitorAccept(this,exposer);
  }

  /**
   * Edition 1 selects the base datatype and any other edition selects the parameter datatype. A
   * named result is not visited.
   */
  public void visit(InverseAttribute exposer,Object argument) {
    Datatype parameterDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getParameterDatatype();
    if (!(parameterDatatype instanceof NamedDatatype)) {parameterDatatype.visitorAccept(this,exposer);};
  };

  /**
   * Same edition rule as the other aggregates, choosing between base and instantiatable datatype.
   * The bound specification is optional.
   */
  public void visit(ListDatatype exposer,Object argument) {
    Datatype elementDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getInstantiatableDatatype();
    if (!(elementDatatype instanceof NamedDatatype)) {elementDatatype.visitorAccept(this,exposer);};
    if (exposer.getBoundSpecification() != null) {exposer.getBoundSpecification().visitorAccept(this,exposer);};
  }

  /**
   * The datatype is walked unless it is named. The expression is optional and follows the
   * datatype.
   */
  public void visit(LocalVariable exposer,Object argument) {
    if (!(exposer.getParameterDatatype() instanceof NamedDatatype)) {
      exposer.getParameterDatatype().visitorAccept(this,exposer);
    };
    if (exposer.getExpression() != null) {exposer.getExpression().visitorAccept(this,exposer);};
  }

  public void visit(LogicalDatatype exposer,Object argument) {}; // Nothing to do

  public void visit(LogicalLiteral exposer,Object argument) {}; // Nothing to do

  /**
   * All schemas are visited before the complex entity datatypes. Anything a subclass gathers from
   * the schemas is therefore available when the complex types are reached.
   */
  public void visit(Model exposer,Object argument) {
    Schema[] schemas = exposer.getSchemas();
    for (int i = 0; i < schemas.length; i++) {schemas[i].visitorAccept(this,exposer);};
    ComplexEntityDatatype[] complexTypes = exposer.getComplexEntityDatatypes();
    for (int i = 0; i < complexTypes.length; i++) {complexTypes[i].visitorAccept(this,exposer);};
  }

  /**
   * The expression is required and is the only child.
   */
  public void visit(ModelSpecificConstant exposer,Object argument) {
    exposer.getExpression().visitorAccept(this,exposer);
  }

  /**
   * Walks the formal parameters, then the return type unless it is a NamedDatatype. Next come the
   * constants, defined datatypes, entity datatypes, nested functions, nested procedures and local
   * variables, and finally the statements. Nested functions and procedures recurse through this
   * method and the procedure overload, so nesting depth is limited only by the Java call stack.
   */
  public void visit(ModelSpecificFunction exposer,Object argument) {
    FormalParameter[] formalParameters = exposer.getFormalParameters();
    for (int i = 0; i < formalParameters.length; i++) {formalParameters[i].visitorAccept(this,exposer);};
    if (!(exposer.getReturnType() instanceof NamedDatatype)) {exposer.getReturnType().visitorAccept(this,exposer);};
    ModelSpecificConstant[] constants = exposer.getConstants();
    for (int i = 0; i < constants.length; i++) {constants[i].visitorAccept(this,exposer);};
    DefinedDatatype[] definedDatatypes = exposer.getDefinedDatatypes();
    for (int i = 0; i < definedDatatypes.length; i++) {definedDatatypes[i].visitorAccept(this,exposer);};
    EntityDatatype[] entityDatatypes = exposer.getEntityDatatypes();
    for (int i = 0; i < entityDatatypes.length; i++) {entityDatatypes[i].visitorAccept(this,exposer);};
    ModelSpecificFunction[] functions = exposer.getFunctions();
    for (int i = 0; i < functions.length; i++) {functions[i].visitorAccept(this,exposer);};
    ModelSpecificProcedure[] procedures = exposer.getProcedures();
    for (int i = 0; i < procedures.length; i++) {procedures[i].visitorAccept(this,exposer);};
    LocalVariable[] localVariables = exposer.getLocalVariables();
    for (int i = 0; i < localVariables.length; i++) {localVariables[i].visitorAccept(this,exposer);};
    Statement[] statements = exposer.getStatements();
    for (int i = 0; i < statements.length; i++) {statements[i].visitorAccept(this,exposer);};
  }

  /**
   * Same order as the function overload, except that there is no return type to visit.
   */
  public void visit(ModelSpecificProcedure exposer,Object argument) {
    FormalParameter[] formalParameters = exposer.getFormalParameters();
    for (int i = 0; i < formalParameters.length; i++) {formalParameters[i].visitorAccept(this,exposer);};
    ModelSpecificConstant[] constants = exposer.getConstants();
    for (int i = 0; i < constants.length; i++) {constants[i].visitorAccept(this,exposer);};
    DefinedDatatype[] definedDatatypes = exposer.getDefinedDatatypes();
    for (int i = 0; i < definedDatatypes.length; i++) {definedDatatypes[i].visitorAccept(this,exposer);};
    EntityDatatype[] entityDatatypes = exposer.getEntityDatatypes();
    for (int i = 0; i < entityDatatypes.length; i++) {entityDatatypes[i].visitorAccept(this,exposer);};
    ModelSpecificFunction[] functions = exposer.getFunctions();
    for (int i = 0; i < functions.length; i++) {functions[i].visitorAccept(this,exposer);};
    ModelSpecificProcedure[] procedures = exposer.getProcedures();
    for (int i = 0; i < procedures.length; i++) {procedures[i].visitorAccept(this,exposer);};
    LocalVariable[] localVariables = exposer.getLocalVariables();
    for (int i = 0; i < localVariables.length; i++) {localVariables[i].visitorAccept(this,exposer);};
    Statement[] statements = exposer.getStatements();
    for (int i = 0; i < statements.length; i++) {statements[i].visitorAccept(this,exposer);};
  }

  /**
   * The underlying datatype is walked only when it is not named. The domain rules follow in array
   * order.
   */
  public void visit(NonConstructedDatatype exposer,Object argument) {
    UnderlyingDatatype underlyingDatatype = exposer.getUnderlyingDatatype();
    if (!(underlyingDatatype instanceof NamedDatatype)) {underlyingDatatype.visitorAccept(this,exposer);};
    DomainRule[] domainRules = exposer.getDomainRules();
    for (int i = 0; i < domainRules.length; i++) {domainRules[i].visitorAccept(this,exposer);};
  };

  public void visit(NullStatement exposer,Object argument) {}; // Nothing to do

  public void visit(NumberDatatype exposer,Object argument) {}; // Nothing to do

  public void visit(Operator exposer,Object argument) {}; // Nothing to do

  /**
   * Each operand is visited in array order.
   */
  public void visit(OneOf exposer,Object argument) {
    SupertypeExpression[] supertypeExpressions = exposer.getOperands();
    for (int i = 0; i < supertypeExpressions.length; i++) {supertypeExpressions[i].visitorAccept(this,exposer);};
  }

  public void visit(PopulationVariable exposer,Object argument) {}; // Nothing to do

  /**
   * Only the actual parameters are visited, in array order.
   */
  public void visit(ProcedureCallStatement exposer,Object argument) {
    Expression[] actualParameters = exposer.getActualParameters();
    for (int i = 0; i < actualParameters.length; i++) {actualParameters[i].visitorAccept(this,exposer);};
  }

  /**
   * A qualifiable factor of any other kind gets no visit call from here. The qualifiers are still
   * visited in every case, in array order.
   */
  public void visit(QualifiedFactor exposer,Object argument) {
    if ((exposer.getQualifiableFactor() instanceof FunctionCall) || (exposer.getQualifiableFactor() instanceof Self)) {
// Only function calls and SELF are visited as qualifiable factors here
      exposer.getQualifiableFactor().visitorAccept(this,exposer);
    };
    Qualifier[] qualifiers = exposer.getQualifiers();
    for (int i = 0; i < qualifiers.length; i++) {qualifiers[i].visitorAccept(this,exposer);};
  }

  /**
   * The query variable, which carries the aggregate source, is visited before the logical
   * expression.
   */
  public void visit(QueryExpression exposer,Object argument) {
    exposer.getQueryExpressionVariable().visitorAccept(this,exposer);
    exposer.getLogicalExpression().visitorAccept(this,exposer);
  }

  /**
   * The aggregate source is required and is the only child.
   */
  public void visit(QueryExpressionVariable exposer,Object argument) {
    exposer.getAggregateSource().visitorAccept(this,exposer);
  }

  /**
   * The precision specification is optional and is the only child.
   */
  public void visit(RealDatatype exposer,Object argument) {
    if (exposer.getPrecisionSpecification() != null) {
      exposer.getPrecisionSpecification().visitorAccept(this,exposer);
    };
  };

  public void visit(RealLiteral exposer,Object argument) {}; // Nothing to do

  public void visit(Remark exposer,Object argument) {}; // Nothing to do

  /**
   * Visits whichever loop controls are present, in the order increment, while, until, and then the
   * body. Each control is optional, so a loop with none of them visits only its statements.
   */
  public void visit(RepeatStatement exposer,Object argument) {
    if (exposer.getIncrementControlVariable() != null) {
      exposer.getIncrementControlVariable().visitorAccept(this,exposer);
    };
    if (exposer.getWhileControl() != null) {exposer.getWhileControl().visitorAccept(this,exposer);};
    if (exposer.getUntilControl() != null) {exposer.getUntilControl().visitorAccept(this,exposer);};
    Statement[] statements = exposer.getStatements();
    for (int i = 0; i < statements.length; i++) {statements[i].visitorAccept(this,exposer);};
  }

  /**
   * A return without an expression visits nothing.
   */
  public void visit(ReturnStatement exposer,Object argument) {
    if (exposer.getExpression() != null) {exposer.getExpression().visitorAccept(this,exposer);};
  }

  /**
   * The order is populations, constants, defined datatypes, entity datatypes, functions,
   * procedures, local variables, domain rules and then statements. Here the domain rules come
   * before the statements.
   */
  public void visit(Rule exposer,Object argument) {
    PopulationVariable[] populations = exposer.getPopulations();
    for (int i = 0; i < populations.length; i++) {populations[i].visitorAccept(this,exposer);};
    ModelSpecificConstant[] constants = exposer.getConstants();
    for (int i = 0; i < constants.length; i++) {constants[i].visitorAccept(this,exposer);};
    DefinedDatatype[] definedDatatypes = exposer.getDefinedDatatypes();
    for (int i = 0; i < definedDatatypes.length; i++) {definedDatatypes[i].visitorAccept(this,exposer);};
    EntityDatatype[] entityDatatypes = exposer.getEntityDatatypes();
    for (int i = 0; i < entityDatatypes.length; i++) {entityDatatypes[i].visitorAccept(this,exposer);};
    ModelSpecificFunction[] functions = exposer.getFunctions();
    for (int i = 0; i < functions.length; i++) {functions[i].visitorAccept(this,exposer);};
    ModelSpecificProcedure[] procedures = exposer.getProcedures();
    for (int i = 0; i < procedures.length; i++) {procedures[i].visitorAccept(this,exposer);};
    LocalVariable[] localVariables = exposer.getLocalVariables();
    for (int i = 0; i < localVariables.length; i++) {localVariables[i].visitorAccept(this,exposer);};
    DomainRule[] domainRules = exposer.getDomainRules();
    for (int i = 0; i < domainRules.length; i++) {domainRules[i].visitorAccept(this,exposer);};
    Statement[] statements = exposer.getStatements();
    for (int i = 0; i < statements.length; i++) {statements[i].visitorAccept(this,exposer);};
  }

  /**
   * The order is constants, defined datatypes, entity datatypes, functions, procedures and rules.
   * Rules come last, so a subclass has reached every other declaration of the schema before any
   * rule.
   */
  public void visit(Schema exposer,Object argument) {
    ModelSpecificConstant[] constants = exposer.getConstants();
    for (int i = 0; i < constants.length; i++) {constants[i].visitorAccept(this,exposer);};
    DefinedDatatype[] definedDatatypes = exposer.getDefinedDatatypes();
    for (int i = 0; i < definedDatatypes.length; i++) {definedDatatypes[i].visitorAccept(this,exposer);};
    EntityDatatype[] entityDatatypes = exposer.getEntityDatatypes();
    for (int i = 0; i < entityDatatypes.length; i++) {entityDatatypes[i].visitorAccept(this,exposer);};
    ModelSpecificFunction[] functions = exposer.getFunctions();
    for (int i = 0; i < functions.length; i++) {functions[i].visitorAccept(this,exposer);};
    ModelSpecificProcedure[] procedures = exposer.getProcedures();
    for (int i = 0; i < procedures.length; i++) {procedures[i].visitorAccept(this,exposer);};
    Rule[] rules = exposer.getRules();
    for (int i = 0; i < rules.length; i++) {rules[i].visitorAccept(this,exposer);};
  }

  public void visit(SchemaVersionId exposer,Object argument) {}; // Nothing to do

  public void visit(SelectDatatype exposer,Object argument) {
    NamedDatatype[] selections = exposer.getSelections();
    for (int i = 0; i < selections.length; i++) {
      if (!(selections[i] instanceof NamedDatatype)) {selections[i].visitorAccept(this,exposer);};
    };
    // Domain rules are visited in array order.
    DomainRule[] domainRules = exposer.getDomainRules();
    for (int i = 0; i < domainRules.length; i++) {domainRules[i].visitorAccept(this,exposer);};
  }

  public void visit(Self exposer,Object argument) {}; // Nothing to do

  /**
   * Edition 1 takes the base datatype and any other edition takes the instantiatable datatype. The
   * bound specification is optional.
   */
  public void visit(SetDatatype exposer,Object argument) {
    Datatype elementDatatype = (exposer.getEdition() == 1)?
      exposer.getBaseDatatype() : exposer.getInstantiatableDatatype();
    if (!(elementDatatype instanceof NamedDatatype)) {elementDatatype.visitorAccept(this,exposer);};
    if (exposer.getBoundSpecification() != null) {exposer.getBoundSpecification().visitorAccept(this,exposer);};
  }

  /**
   * Same binary shape as Expression: the operator and right operand are visited only together, and
   * only when the operator is non-null.
   */
  public void visit(SimpleExpression exposer,Object argument) {
    exposer.getLeftOperand().visitorAccept(this,exposer);
    if (exposer.getOperator() != null) {
      exposer.getOperator().visitorAccept(this,exposer);
      exposer.getRightOperand().visitorAccept(this,exposer);
    };
  };

  public void visit(SkipStatement exposer,Object argument) {}; // Nothing to do

  public void visit(Source exposer,Object argument) {}; // Nothing to do

  /**
   * The width specification is optional and is the only child.
   */
  public void visit(StringDatatype exposer,Object argument) {
    if (exposer.getWidthSpecification() != null) {exposer.getWidthSpecification().visitorAccept(this,exposer);};
  }

  public void visit(StringLiteral exposer,Object argument) {}; // Nothing to do

  /**
   * Both parts are optional and each is visited only when present, the total-over part first. A
   * constraint with neither visits nothing.
   */
  public void visit(SubtypeConstraint exposer,Object argument) {
    TotalOver totalOver = exposer.getTotalOver();
    if (totalOver != null) {totalOver.visitorAccept(this,exposer);};
    SupertypeExpression supertypeExpression = exposer.getSupertypeExpression();
    if (supertypeExpression != null) {supertypeExpression.visitorAccept(this,exposer);};
  }

  /**
   * The left operand is required; the right operand is optional and follows it.
   */
  public void visit(SupertypeExpression exposer,Object argument) {
    exposer.getLeftOperand().visitorAccept(this,exposer);
    if (exposer.getRightOperand() != null) {exposer.getRightOperand().visitorAccept(this,exposer);};
  }

  /**
   * A left operand that is an EntityDatatype is not descended into from here. Any other term is
   * visited, as is the right operand when present.
   */
  public void visit(SupertypeFactor exposer,Object argument) {
    SupertypeTerm leftOperand = exposer.getLeftOperand();
    if (!(leftOperand instanceof EntityDatatype)) {leftOperand.visitorAccept(this,exposer);};
    if (exposer.getRightOperand() != null) {exposer.getRightOperand().visitorAccept(this,exposer);};
  }

  /**
   * Same binary shape as Expression: without an operator, only the left operand is visited.
   */
  public void visit(Term exposer,Object argument) {
    exposer.getLeftOperand().visitorAccept(this,exposer);
    if (exposer.getOperator() != null) {
      exposer.getOperator().visitorAccept(this,exposer);
      exposer.getRightOperand().visitorAccept(this,exposer);
    };
  }

  public void visit(TotalOver exposer,Object argument) {}; // Nothing to do

  public void visit(TypeLabel exposer,Object argument) {}; // Nothing to do

  /**
   * The operator is optional and, when present, is visited before the operand, which is required.
   */
  public void visit(UnaryOperation exposer,Object argument) {
    if (exposer.getOperator() != null) {exposer.getOperator().visitorAccept(this,exposer);};
    exposer.getOperand().visitorAccept(this,exposer);
  }

  public void visit(UniqueRule exposer,Object argument) {}; // Nothing to do

  /**
   * The width is required and is the only child.
   */
  public void visit(WidthSpecification exposer,Object argument) {
    exposer.getWidth().visitorAccept(this,exposer);
  }

}
