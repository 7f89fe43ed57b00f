package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

// -------------------------------------------------------------------
/**
 * This visitor traverses the ExpressObject structure and checks the
 * datatype compatibility of the operands of its nodes.
 */
public final class DatatypeCompatibilityCheckVisitor
  extends DefaultExpressObjectVisitor
{
  /**
   * Number of errors reported through error(); it only grows and is never reset, so it covers
   * every model this visitor has traversed. Visit methods take a snapshot of it before visiting
   * children and compare afterwards to learn whether the subtree reported anything.
   */
  private int errorsDetected;

// -------------------------------------------------------------------
  /**
   * Creates a DatatypeCompatibilityCheckVisitor object.
   */
  public DatatypeCompatibilityCheckVisitor(final boolean verboseValue)
  {
  }

// -------------------------------------------------------------------
  /**
   * A predicate that informs whether a DatatypeCompatibilityCheckVisitor has
   * detected any errors in the models that it has traversed during its
   * lifetime.
   */
  public boolean hasErrors()
  {
    // Once any error has been reported this stays true, because the counter never decreases.
    if (this.errorsDetected != 0) {
      return true;
    }
    return false;
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that an
   * aggregate datatype is not used as the datatype of an attribute of
   * a non-abstract entity.
   */
  public void visit(
    final AggregateDatatype object,
    final Object environment)
  {
    // Children are visited first, so errors in nested datatypes are reported before this one.
    super.visit(object, environment);

    // The search starts at the aggregate datatype itself, so an aggregate outside any attribute,
    // such as one in a local variable or parameter, yields no error here.
    final Attribute attribute
      = (Attribute) object.getAncestor(Attribute.class);
    final EntityDatatype entity
      = (EntityDatatype) object.getAncestor(EntityDatatype.class);

    if (attribute != null) {
      // Every attribute is expected to lie inside an entity. With assertions disabled, a null
      // entity would throw NullPointerException in the next line.
      assert entity != null;
      if (! entity.isAbstractEntity()) {
        DatatypeCompatibilityCheckVisitor.this.error(
          "9.5.3.1 a) Explicit and derived attributes of"
          + " non-abstract entities can not have"
          + " aggregate datatype",
          new ExpressObject[] {
            entity,
            attribute
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the bounds
   * of the array datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final ArrayDatatype object,
    final Object environment)
  {
    // Bound checks run only when the children reported nothing, so a bound expression that already
    // failed does not produce a second, dependent error.
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    if (initialErrorCount == this.errorsDetected) {
      // There is no null test here: an ArrayDatatype is expected always to carry a bound
      // specification, whereas the general array variant tests for one.
      checkArrayBounds(object.getBoundSpecification());
    }
  }

// -------------------------------------------------------------------
  /**
   * Checks that the bounds of the array datatype satisfy the well-formedness
   * constraints.
   */
  private void checkArrayBounds(
    final BoundSpecification spec)
  {
    // Only the datatype of each bound is tested; the bound values themselves are not examined. The
    // two bounds are checked independently, so one specification can report two errors.
    final Datatype lowerBoundDatatype = spec.getLowerBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        lowerBoundDatatype,
        IntegerDatatype.getDatatype())) {
      error("8.2.1 a) The lower bound of an array datatype"
        + " must be an integer value",
        new ExpressObject[]{
          spec.getLowerBound(),
          (ExpressObject) lowerBoundDatatype
        });
    }


    final Datatype upperBoundDatatype = spec.getUpperBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        upperBoundDatatype,
        IntegerDatatype.getDatatype())) {
      error("8.2.1 a) The upper bound of an array datatype"
        + " must be an integer value",
        new ExpressObject[]{
          spec.getUpperBound(),
          (ExpressObject) upperBoundDatatype
        });
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * assignment is assignment compatible.
   */
  public void visit(
    final AssignmentStatement object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    if (initialErrorCount == this.errorsDetected) {
      // The target datatype is the referenced datatype with the qualifiers applied. For example,
      // an assignment through an index qualifier on a list compares against the element datatype,
      // not the list.
      final Datatype lhsDatatype
        = ExpressObject.getDatatype(
          object.getGeneral().getDatatype(),
          object.getQualifiers());
      final Datatype rhsDatatype = object.getExpression().getDatatype();

      // The target datatype goes first and the value datatype second, the same order every
      // assignment check in this class uses.
      if (! ExpressObject.areAssignmentCompatible(
          lhsDatatype,
          rhsDatatype)) {
        error("Assignment is not of compatible datatypes",
          new ExpressObject[]{
            object,
            (ExpressObject) lhsDatatype,
            object.getExpression(),
            (ExpressObject) rhsDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Checks that an attribute declaration which represents a redeclaration
   * uses a datatype which is the same as or a specialisation of that of
   * the original attribute declaration.
   */
  private void checkAttributeRedeclaration(
    final AttributeRedeclaration object,
    final Object environment)
  {
    final Datatype originalDatatype
      = object.getRedeclaredAttribute().getDatatype();
    final Datatype redeclaredDatatype
      = object.getDatatype();

    // The redeclaration passes if the datatypes are the same, or if the redeclared one is among
    // the original's specialisations. The call is made on the original datatype, so swapping the
    // two would test the opposite relation.
    if (! ExpressObject.datatypesSame2(originalDatatype, redeclaredDatatype)
        && ! originalDatatype.hasSpecialisationDatatype(redeclaredDatatype)) {
      error("9.2.3.4 a) Attribute redeclaration datatype must be same"
        + " as or specialisation of datatype of original attribute"
        + " declaration",
        new ExpressObject[]{
          object.getRedeclaredAttribute(),
          (ExpressObject) originalDatatype,
          object,
          (ExpressObject) redeclaredDatatype
        });
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * expression is assignment compatible with the derived attribute
   * which it is redeclaring.
   */
  public void visit(
    final AttributeDerivedRedeclaration object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // The expression check and the redeclaration check both run only when the subtree was free of
    // errors; the explicit and inverse redeclarations run their check unconditionally.
    if (initialErrorCount == this.errorsDetected) {
      if (! ExpressObject.areAssignmentCompatible(
          object.getDatatype(),
          object.getExpression().getDatatype())) {
        error("9.2.1.2 a) Expression is not assignment compatible with"
          + " derived attribute",
          new ExpressObject[]{
            object,
            (ExpressObject) object.getDatatype(),
            (ExpressObject) object.getExpression().getDatatype()
          });
      }

      checkAttributeRedeclaration(object, environment);
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * datatype of the attribute is the same as or a specialisation of the
   * datatype which it has redeclared.
   */
  public void visit(
    final AttributeExplicitRedeclaration object,
    final Object environment)
  {
    super.visit(object, environment);

    checkAttributeRedeclaration(object, environment);
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * datatype of the attribute is the same as or a specialisation of the
   * datatype which it has redeclared.
   */
  public void visit(
    final AttributeInverseRedeclaration object,
    final Object environment)
  {
    super.visit(object, environment);

    checkAttributeRedeclaration(object, environment);
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bounds of the bag datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final BagDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // A bag without a bound specification has no bounds to check. There is no error snapshot here,
    // unlike the general bag variant.
    if (object.getBoundSpecification() != null) {
      checkBagBounds(object.getBoundSpecification());
    }
  }

// -------------------------------------------------------------------
  /**
   * Checks that the bounds of the bag datatype satisfy the well-formedness
   * constraints.
   */
  private void checkBagBounds(
    final BoundSpecification spec)
  {
    final Datatype lowerBoundDatatype = spec.getLowerBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        lowerBoundDatatype,
        IntegerDatatype.getDatatype())) {
      // Only the datatype of the bound is tested; its value is not examined here.
      error("8.2.3 a) The lower bound of a bag datatype"
        + " must be a non-negative integer value",
        new ExpressObject[]{
          spec.getLowerBound(),
          (ExpressObject) lowerBoundDatatype
        });
    }

    final Datatype upperBoundDatatype = spec.getUpperBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        upperBoundDatatype,
        IntegerDatatype.getDatatype())) {
      error("8.2.3 b) The upper bound of a bag datatype"
        + " must be a non-negative integer"
        + " or indeterminate value",
        new ExpressObject[]{
          spec.getUpperBound(),
          (ExpressObject) upperBoundDatatype
        });
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * width specification is a positive integer.
   */
  public void visit(
    final BinaryDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // The width is optional; only its datatype is tested, not its value.
    if (object.getWidthSpecification() != null) {
      final Datatype widthSpecDatatype
        = object.getWidthSpecification().getDatatype();
      if (! ExpressObject.areTypeCompatible(
          widthSpecDatatype,
          IntegerDatatype.getDatatype())) {
        error("8.1.7) The width specification of binary datatype"
          + " must be a positive integer value",
          new ExpressObject[]{
            object.getWidthSpecification(),
            (ExpressObject) widthSpecDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks the
   * compatibility of the case labels with the selector.
   */
  public void visit(
    final CaseAction object,
    final Object environment)
  {
    super.visit(object, environment);

    // The selector comes from the enclosing case statement, so its datatype is compared once for
    // every case action. Each incompatible label is reported separately, and an empty label list
    // checks nothing.
    final Expression selector = object.getCaseStatement().getSelector();
    final Datatype selectorDatatype = selector.getDatatype();

    final Expression[] labels = object.getCaseLabels();
    final int nLabels = labels.length;
    for (int i = 0; i < nLabels; i ++) {
      final Datatype labelDatatype = labels[i].getDatatype();

      if (! ExpressObject.areTypeCompatible(
          selectorDatatype,
          labelDatatype)) {
        error("13.4) The type of case labels must be compatible"
          + " with the type of the case selector",
          new ExpressObject[]{
            labels[i],
            object.getCaseStatement().getSelector(),
            (ExpressObject) labelDatatype,
            (ExpressObject) selectorDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * expression is assignment compatible with the derived attribute.
   */
  public void visit(
    final DerivedAttribute object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // The derived expression is compared only when its subtree reported nothing.
    if (initialErrorCount == this.errorsDetected) {
      final Datatype declarationDatatype = object.getDatatype();
      final Datatype initialisationDatatype
        = object.getExpression().getDatatype();

      if (! ExpressObject.areAssignmentCompatible(
          declarationDatatype,
          initialisationDatatype)) {
        error("9.2.1.2 a) Expression is not assignment compatible with"
          + " derived attribute",
          new ExpressObject[]{
            object,
            (ExpressObject) object.getDatatype(),
            (ExpressObject) object.getExpression().getDatatype()
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * domain rule evaluates to a logical value.
   */
  public void visit(
    final DomainRule object,
    final Object environment)
  {
    super.visit(object, environment);

    final Datatype expressionDatatype
      = object.getExpression().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        expressionDatatype,
        LogicalDatatype.getDatatype())) {
      // The rule cited depends on where the domain rule sits: a defined datatype, an entity, or
      // otherwise a rule, as the assertion expects.
      if (object.getParent() instanceof DefinedDatatype) {
        error("9.1 a) Domain rule expressions must evaluate to"
          + " a logical value",
          new ExpressObject[]{
            object.getExpression(),
            (ExpressObject) expressionDatatype
          });
      } else if (object.getParent() instanceof EntityDatatype) {
        error("9.2.2.2 a) Domain rule expressions must evaluate to"
          + " a logical value",
          new ExpressObject[]{
            object.getExpression(),
            (ExpressObject) expressionDatatype
          });
      } else {
        assert object.getParent() instanceof Rule;

        error("9.6 a) Domain rule expressions must evaluate to"
          + " a logical value",
          new ExpressObject[]{
            object.getExpression(),
            (ExpressObject) expressionDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given EntityConstructor, ensuring that
   * each of the constructor's actual parameters are assignment compatible
   * with the types of the explicit attributes to which they correspond.
   */
  public void visit(
    final EntityConstructor object,
    final Object environment)
  {
    super.visit(object, object);

    // Parameters are matched to explicit attributes by position. The loop runs over the
    // attributes, so there must be at least as many parameters as attributes; fewer would throw
    // ArrayIndexOutOfBoundsException, and extra ones are never checked.
    final ExplicitAttribute[] matchedAttributes
      = object.getEntityDatatype().getExplicitAttributes();
    final Expression[] actualParameters = object.getParameters();

    for (int i = 0; i < matchedAttributes.length; i ++) {
      if (! ExpressObject.areAssignmentCompatible(
          matchedAttributes[i].getDatatype(),
          actualParameters[i].getDatatype())) {
        error("9.2.6 c) Datatype of parameter " + i
          + " is not identical to that of the explicit attribute",
          new ExpressObject[] {
            object,
            (ExpressObject) matchedAttributes[i].getDatatype(),
            (ExpressObject) actualParameters[i].getDatatype()
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * left and right operands are type compatible.
   */
  public void visit(
    final Expression object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // If it is a simple Term, nothing to do
    if (object.getOperator() == null) {
      return;
    }

    // Only if components were well-formed to begin with
    if (initialErrorCount != this.errorsDetected) {
      return;
    }

    final Datatype lhsDatatype = object.getLeftOperand().getDatatype();
    final Operator operator = object.getOperator();
    final Datatype rhsDatatype = object.getRightOperand().getDatatype();

    // Can't perform typecheck on Expression with
    // indeterminate operand datatype
    if (lhsDatatype.equals(IndeterminateDatatype.getDatatype())
        || rhsDatatype.equals(IndeterminateDatatype.getDatatype())) {
      return;
    }

    // typeCompatible is read only by the IN branch.
    boolean typeCompatible = false;
    if (operator.equals(Operator.EQUAL)
        || operator.equals(Operator.NOT_EQUAL)) {

      if (! ExpressObject.areTypeCompatible(
          lhsDatatype,
          rhsDatatype)) {
        operatorError("Operands of " + operator.getRepresentation()
          + " are not compatible",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.INSTANCE_EQUAL)
        || operator.equals(Operator.NOT_INSTANCE_EQUAL)) {

      if (! ExpressObject.areTypeCompatible(
          lhsDatatype,
          rhsDatatype)) {
        operatorError("12.2.2) Operands of " + operator.getRepresentation()
          + " must be type compatible",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.LESS_THAN)
        || operator.equals(Operator.GREATER_THAN)) {

      // The operands must be compatible, and then the left datatype must be binary, logical, an
      // enumeration, numeric or string; since the two are already compatible, testing the left
      // side is enough. Two string operands pass, while two set operands fail the second test.
      if (! ExpressObject.areTypeCompatible(
          lhsDatatype,
          rhsDatatype)) {
        operatorError("Operands of " + operator.getRepresentation()
          + " are not compatible",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);

      } else if (! ExpressObject.areTypeCompatible(
          lhsDatatype,
          BinaryDatatype.getDatatype())
          && ! ExpressObject.areTypeCompatible(
          lhsDatatype,
          LogicalDatatype.getDatatype())
          && ! (lhsDatatype instanceof EnumerationDatatype)
          && ! ExpressObject.areTypeCompatible(
          lhsDatatype,
          NumberDatatype.getDatatype())
          && ! ExpressObject.areTypeCompatible(
          lhsDatatype,
          StringDatatype.getDatatype())) {
        operatorError("Incompatible operands for "
          + operator.getRepresentation() + " operator",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.LESS_THAN_OR_EQUAL)
        || operator.equals(Operator.GREATER_THAN_OR_EQUAL)) {

      // The same as for < and >, except that two operands that each contain a bag are also
      // accepted.
      if (! ExpressObject.areTypeCompatible(
          lhsDatatype,
          rhsDatatype)) {
        operatorError("Operands of " + operator.getRepresentation()
          + " are not compatible",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);

      } else if (! ExpressObject.areTypeCompatible(
          lhsDatatype,
          BinaryDatatype.getDatatype())
          && ! ExpressObject.areTypeCompatible(
          lhsDatatype,
          LogicalDatatype.getDatatype())
          && ! (lhsDatatype instanceof EnumerationDatatype)
          && ! ExpressObject.areTypeCompatible(
          lhsDatatype,
          NumberDatatype.getDatatype())
          && ! ExpressObject.areTypeCompatible(
          lhsDatatype,
          StringDatatype.getDatatype())
          && ! (AggregateDatatype.hasBag(lhsDatatype)
          && AggregateDatatype.hasBag(rhsDatatype))) {
        operatorError("Incompatible operands for "
          + operator.getRepresentation() + " operator",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.IN)) {
      // The right operand must contain an aggregation, and the left must be compatible with its
      // element datatype. For example, an integer IN a list of integers passes, while an integer
      // IN an integer leaves typeCompatible false and is reported.
      if (AggregateDatatype.hasAggregation(rhsDatatype)) {
        typeCompatible
          = ExpressObject.areTypeCompatible(
          lhsDatatype,
          AggregateDatatype.getElementDatatype(rhsDatatype));
      }
      if (! typeCompatible) {
        operatorError("Incompatible operands for IN operator",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.LIKE)) {
      if (! ExpressObject.areTypeCompatible(
          lhsDatatype,
          StringDatatype.getDatatype()) || !
          ExpressObject.areTypeCompatible(
            rhsDatatype,
            StringDatatype.getDatatype())) {
        operatorError("LIKE operator requires string operands",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else {
      // Any operator not handled above is caught only when assertions are enabled; otherwise the
      // expression goes unchecked.
      assert false;
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that both
   * operands are of a numeric type.
   */
  public void visit(
    final Factor object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // Without a right operand the factor is a plain operand and there is nothing to compare.
    if (object.getRightOperand() == null) {
      return;
    }

    if (initialErrorCount != this.errorsDetected) {
      return;
    }

    final Datatype lhsDatatype = object.getLeftOperand().getDatatype();
    final Datatype rhsDatatype = object.getRightOperand().getDatatype();

    if (lhsDatatype.equals(IndeterminateDatatype.getDatatype())
        || rhsDatatype.equals(IndeterminateDatatype.getDatatype())) {
      return;
    }

    // Both operands of a binary factor must be number-compatible; one error covers either side
    // failing.
    if (! ExpressObject.areTypeCompatible(
        lhsDatatype,
        NumberDatatype.getDatatype())
        || !
        ExpressObject.areTypeCompatible(
          rhsDatatype,
          NumberDatatype.getDatatype())) {
      operatorError("Arithmetic operators require numeric operands",
        (ExpressObject) object.getLeftOperand(),
        (ExpressObject) object.getRightOperand(),
        lhsDatatype,
        rhsDatatype);
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * actual parameters are compatible with the formal parameters.
   */
  public void visit(
    final FunctionCall object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // Arguments that already reported errors skip the parameter check; the procedure call check
    // runs regardless.
    if (initialErrorCount != this.errorsDetected) {
      return;
    }

    final Datatype[] fpTypes = object.getFormalDatatypes();
    final Datatype[] apTypes = object.getActualDatatypes();
    // Formal and actual datatypes are paired by position. With assertions disabled, extra actual
    // datatypes are ignored, and too few would throw ArrayIndexOutOfBoundsException.
    assert fpTypes.length == apTypes.length;

    for (int i = 0; i < fpTypes.length; i ++) {
      if (! ExpressObject.areAssignmentCompatible(fpTypes[i], apTypes[i])) {
        error("Actual parameter " + i
          + " is not assignment compatible with formal parameter",
          new ExpressObject[]{
            object,
            (ExpressObject) fpTypes[i],
            (ExpressObject) apTypes[i]
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bounds of the array datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final GeneralArrayDatatype object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // The snapshot suppresses bound checks after errors in the subtree, and the bound
    // specification may be absent.
    if (initialErrorCount == this.errorsDetected) {
      if (object.getBoundSpecification() != null) {
        checkArrayBounds(object.getBoundSpecification());
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bounds of the bag datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final GeneralBagDatatype object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    if (initialErrorCount == this.errorsDetected) {
      if (object.getBoundSpecification() != null) {
        checkBagBounds(object.getBoundSpecification());
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bounds of the list datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final GeneralListDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    if (object.getBoundSpecification() != null) {
      checkListBounds(object.getBoundSpecification());
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bounds of the set datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final GeneralSetDatatype object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    if (initialErrorCount == this.errorsDetected) {
      if (object.getBoundSpecification() != null) {
        checkSetBounds(object.getBoundSpecification());
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then reports an error if
   * the GenericDatatype is used within an Attribute declaration.
   */
  public void visit(
    final GenericDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // Find the Attribute declaration enclosing the
    // GenericDatatype, if any
    final Attribute attribute;
    // The environment may be the Attribute itself; otherwise the enclosing Attribute is searched
    // from the environment, which must then be an ExpressObject. A null environment fails the
    // instanceof test and then throws NullPointerException on the ancestor lookup. This differs
    // from the aggregate check, which searches from the datatype node itself.
    if (environment instanceof Attribute) {
      attribute = (Attribute) environment;
    } else {
      attribute
        = (Attribute) ((ExpressObject) environment).getAncestor(
        Attribute.class);
    }

    if (attribute != null) {
      final EntityDatatype entity
        = (EntityDatatype) attribute.getAncestor(EntityDatatype.class);
      assert entity != null;

      // A generic datatype in any attribute is reported whether or not the entity is abstract,
      // unlike the generic entity datatype check, which spares abstract entities.
      error("9.5.3.2 a) Attributes can not have generic datatype",
        new ExpressObject[]{
          entity,
          attribute
        });
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then reports an error if
   * the GenericEntityDatatype is used within an Attribute declaration of
   * a non-abstract entity.
   */
  public void visit(
    final GenericEntityDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // Find the Attribute declaration enclosing the
    // GenericEntityDatatype, if any
    final Attribute attribute;
    if (environment instanceof Attribute) {
      attribute = (Attribute) environment;
    } else {
      attribute = (Attribute) ((ExpressObject) environment).getAncestor(
        Attribute.class);
    }

    if (attribute != null) {
      final EntityDatatype entity = (EntityDatatype) attribute.getAncestor(
        EntityDatatype.class);
      assert entity != null;
      // Abstract entities may use a generic entity datatype for their attributes; only
      // non-abstract ones are reported.
      if (! entity.isAbstractEntity()) {
        error("9.5.3.1 a) Explicit and derived attributes of"
          + " non-abstract entities can not have generic entity datatype",
          new ExpressObject[]{
            entity,
            attribute
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * conditional expression evaluates to a logical value.
   */
  public void visit(
    final IfStatement object,
    final Object environment)
  {
    super.visit(object, environment);

    final Datatype expressionDatatype
      = object.getLogicalExpression().getDatatype();

    // The condition must be logical; its datatype is reported together with the expression.
    if (! ExpressObject.areTypeCompatible(
        expressionDatatype,
        LogicalDatatype.getDatatype())) {
      error("13.7) Condition expression must evaluate"
        + " to a logical value",
        new ExpressObject[]{
          object.getLogicalExpression(),
          (ExpressObject) expressionDatatype
        });
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bound and increment expressions evaluate to numeric values.
   */
  public void visit(
    final IncrementControlVariable object,
    final Object environment)
  {
    super.visit(object, environment);

    Datatype boundDatatype;

    // Bounds and increment are tested against the real datatype rather than integer, so a
    // non-integer numeric bound passes this check. The one variable is reused for all three
    // expressions.
    boundDatatype = object.getBound1().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        boundDatatype,
        RealDatatype.getDatatype())) {
      error("13.9.1 a) Bound 1 must evaluate to a numeric value",
        new ExpressObject[]{
          object.getBound1(),
          (ExpressObject) boundDatatype
        });
    }
    boundDatatype = object.getBound2().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        boundDatatype,
        RealDatatype.getDatatype())) {
      error("13.9.1 a) Bound 2 must evaluate to a numeric value",
        new ExpressObject[]{
          object.getBound2(),
          (ExpressObject) boundDatatype
        });
    }

    // The increment is optional; when it is absent, only the two bounds are checked.
    if (object.getIncrement() != null) {
      boundDatatype = object.getIncrement().getDatatype();
      if (! ExpressObject.areTypeCompatible(
          boundDatatype,
          RealDatatype.getDatatype())) {
        error("13.9.1 a) Increment must evaluate to a numeric value",
          new ExpressObject[]{
            object.getIncrement(),
            (ExpressObject) boundDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * indices evaluate to integer values.
   */
  public void visit(
    final IndexQualifier object,
    final Object environment)
  {
    super.visit(object, environment);

    Datatype indexDatatype = object.getIndex1().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        indexDatatype,
        IntegerDatatype.getDatatype())) {
      // The rule cited depends on the datatype being indexed: binary, string, or any other indexed
      // datatype.
      if (object.getIndexedDatatype() instanceof BinaryDatatype) {
        this.error("12.3.1 a) Index 1 of a binary indexing operator"
          + " must evaluate to positive integer"
          + " or indeterminate value",
          new ExpressObject[] {
            object.getIndex1(),
            (ExpressObject) indexDatatype
          });
      } else if (object.getIndexedDatatype() instanceof StringDatatype) {
        this.error("12.5.1 a) Index 1 of a string indexing operator"
          + " must evaluate to positive integer"
          + " or indeterminate value",
          new ExpressObject[] {
            object.getIndex1(),
            (ExpressObject) indexDatatype
          });
      } else {
        this.error("13.3.2) Index 1 of an index qualifier"
          + " must be an integer value",
          new ExpressObject[] {
            object.getIndex1(),
            (ExpressObject) indexDatatype
          });
      }
    }

    // The second index is optional; when present it gets the same test and the same choice of
    // message.
    if (object.getIndex2() != null) {
      indexDatatype = object.getIndex2().getDatatype();
      if (! ExpressObject.areTypeCompatible(
          indexDatatype,
          IntegerDatatype.getDatatype())) {
        if (object.getIndexedDatatype() instanceof BinaryDatatype) {
          this.error("12.3.1 c) Index 2 of a binary indexing operator"
            + " must evaluate to positive integer"
            + " or indeterminate value",
            new ExpressObject[] {
              object.getIndex2(),
              (ExpressObject) indexDatatype
            });
        } else if (object.getIndexedDatatype() instanceof StringDatatype) {
          this.error("12.5.1 c) Index 2 of a string indexing operator"
            + " must evaluate to positive integer"
            + " or indeterminate value",
            new ExpressObject[] {
              object.getIndex2(),
              (ExpressObject) indexDatatype
            });
        } else {
          this.error("13.3.2) Index 2 of an index qualifier"
            + " must be an integer value",
            new ExpressObject[] {
              object.getIndex2(),
              (ExpressObject) indexDatatype
            });
        }
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * domain of the inverse attribute is valid.
   */
  public void visit(
    final InverseAttribute object,
    final Object environment)
  {
    super.visit(object, environment);

    final EntityDatatype referencingEntity;
    final ExplicitAttribute invertedAttribute;
    final EntityDatatype invertedEntity;
    final EntityDatatype entityDatatype;
    final Datatype invertedDatatype;
    final EntityDatatype[]entitySupertypes;

    referencingEntity = object.getReferencingEntity();
    invertedAttribute = object.getInvertedAttribute();
    // Both parents are cast to EntityDatatype, so an inverted attribute and an inverse attribute
    // are expected to be declared directly inside an entity; any other parent throws
    // ClassCastException.
    invertedEntity = (EntityDatatype) invertedAttribute.getParent();
    entityDatatype = (EntityDatatype) object.getParent();
    invertedDatatype  = invertedAttribute.getDatatype();

    // Checking for validity of the inverted attribute
    // datatype (obscure syntax rules).
    boolean validDatatype =
      checkInvertedType(entityDatatype, invertedDatatype);

    // Aggregations are checked against their element datatype
    if (! validDatatype &&
      AggregateDatatype.isAggregation(invertedDatatype)) {
      // Only if that fails and the datatype is an aggregation is its element datatype tried, so
      // for an inverted attribute declared as an aggregate of entities the element entity is what
      // must match.
      validDatatype =
        checkInvertedType(
        entityDatatype,
        AggregateDatatype.getElementDatatype(invertedDatatype));
    }

    if (! validDatatype) {
      error("9.2.1.3 b) The datatype of the inverted attribute"
        + " is not valid for the entity defining the inverse attribute",
        new ExpressObject[] {
          entityDatatype,
          object,
          (ExpressObject) invertedDatatype
        });
    }

    // The referencing entity is accepted when it equals the entity that declares the inverted
    // attribute, or lists that entity among the supertypes returned by getEntitySupertypes.
    if (! referencingEntity.equals(invertedEntity)) {
      entitySupertypes = referencingEntity.getEntitySupertypes();
      if (! Arrays.asList(entitySupertypes).contains(invertedEntity)) {
        error("9.2.1.3 c) The referenced entity is not a subtype"
          + " of the entity datatype defining the inverted attribute",
          new ExpressObject[] {
            object,
            referencingEntity,
            invertedEntity
          });
      }
    }

    final Datatype inverseAttributeDatatype = object.getDatatype();
    // Only a generic datatype at the top level of the inverse attribute is reported here.
    if (inverseAttributeDatatype instanceof GenericDatatype) {
      error("9.2.1.3 e) Attribute has generic datatype", object);
    }
  }

// -------------------------------------------------------------------
  /**
   * Checks that the given inverted datatype is valid as a datatype for
   * entityDatatype.
   */
  private boolean checkInvertedType(
    final EntityDatatype entityDatatype,
    final Datatype invertedDatatype)
  {
    // Accepts the inverted datatype when it is the entity itself, one of its supertypes, or a
    // select whose selections include the entity or any of its supertypes. For example, for entity
    // B with supertype A, a select of (A, C) is accepted because the intersection is {A}. Set
    // membership relies on equals and hashCode of the datatype objects.
    final Set entitySupertypes;
    entitySupertypes =
      new HashSet(Arrays.asList(entityDatatype.getEntitySupertypes()));

    // Checking for validity of the inverted
    // attribute datatype (obscure syntax rules).

    // the argument datatype should be
    // the entityDatatype or
    boolean validDatatype = false;
    if (entityDatatype.equals(invertedDatatype)) {
      validDatatype = true;

      // or one of its supertypes
    } else if (entitySupertypes.contains(invertedDatatype)) {
      validDatatype = true;

      // or SelectDatatype which has an overlap
      // with entityDatatype (permits specialisation)
    } else if (invertedDatatype instanceof SelectDatatype) {
      final NamedDatatype[] selections
        = ((SelectDatatype) invertedDatatype).getAllSelections();

      final Set selectionsSupertypesIntersection =
        new HashSet(Arrays.asList(selections));
      // retainAll changes only the new set built from the selections, not the selections array;
      // what is left is the selections that are also supertypes of the entity.
      selectionsSupertypesIntersection.retainAll(entitySupertypes);

      // check for overlap
      if (Arrays.asList(selections).contains(entityDatatype)) {
        // A select with no selections leaves both tests false, so the datatype is rejected.
        validDatatype = true;
      } else if (selectionsSupertypesIntersection.size() != 0) {
        validDatatype = true;
      }
    }

    return validDatatype;
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bounds of the list datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final ListDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // A list without a bound specification has no bounds to check.
    if (object.getBoundSpecification() != null) {
      checkListBounds(object.getBoundSpecification());
    }
  }

// -------------------------------------------------------------------
  /**
   * Checks that the bounds of the list datatype
   * satisfy the well-formedness constraints.
   */
  private void checkListBounds(
    final BoundSpecification spec)
  {
    // Only the datatype of each bound is tested; the bound values themselves are not examined.
    final Datatype lowerBoundDatatype = spec.getLowerBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        lowerBoundDatatype,
        IntegerDatatype.getDatatype())) {
      error("8.2.2 a) The lower bound of a list datatype"
        + " must be a non-negative integer value",
        new ExpressObject[]{
          spec.getLowerBound(),
          (ExpressObject) lowerBoundDatatype
        });
    }

    final Datatype upperBoundDatatype = spec.getUpperBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        upperBoundDatatype,
        IntegerDatatype.getDatatype())) {
      error("8.2.2 b) The upper bound of a list datatype"
        + " must be a non-negative integer"
        + " or indeterminate(?) value",
        new ExpressObject[]{
          spec.getUpperBound(),
          (ExpressObject) upperBoundDatatype
        });
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * initial value is assignment compatible with the local variable.
   */
  public void visit(
    final LocalVariable object,
    final Object environment)
  {
    super.visit(object, environment);

    // The initial value is optional. There is no error snapshot, so an initializer that failed its
    // own checks is still compared.
    if (object.getExpression() != null) {
      if (! ExpressObject.areAssignmentCompatible(
          object.getDatatype(),
          object.getExpression().getDatatype())) {
        error("Initial value for local variable is not assignment compatible",
          new ExpressObject[]{
            object,
            (ExpressObject) object.getDatatype(),
            (ExpressObject) object.getExpression().getDatatype()
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits all Schemas in the ExpressObject model.
   */
  public void visit(
    final Model model,
    final Object environment)
  {
    // This overrides the default traversal and visits only the schemas, passing the environment on
    // unchanged; a model with no schemas checks nothing.
    final Schema[] schemas = model.getSchemas();

    final int length = schemas.length;
    for (int i = 0; i < length; i ++) {
      schemas[i].visitorAccept(this, environment);
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * expression is assignment compatible with the constant.
   */
  public void visit(
    final ModelSpecificConstant object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // The constant's expression is compared only when its subtree reported nothing.
    if (initialErrorCount == this.errorsDetected) {
      final Datatype declarationDatatype = object.getDatatype();
      final Datatype initialisationDatatype
        = object.getExpression().getDatatype();

      if (! ExpressObject.areAssignmentCompatible(
          declarationDatatype,
          initialisationDatatype)) {
        error("9.4 c) Expression is not assignment compatible with"
          + " constant",
          new ExpressObject[]{
            object,
            (ExpressObject) object.getDatatype(),
            (ExpressObject) object.getExpression().getDatatype()
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * actual parameters are compatible with the formal parameters.
   */
  public void visit(
    final ProcedureCallStatement object,
    final Object environment)
  {
    super.visit(object, environment);

    final Datatype[] fpTypes = object.getFormalDatatypes();
    final Datatype[] apTypes = object.getActualDatatypes();
    // Same positional pairing as for function calls. There is no error snapshot here, so arguments
    // that failed their own checks are still compared.
    assert fpTypes.length == apTypes.length;

    for (int i = 0; i < fpTypes.length; i ++) {
      if (! ExpressObject.areAssignmentCompatible(fpTypes[i], apTypes[i])) {
        error("Actual parameter " + i
          + " is not assignment compatible with formal parameter",
          new ExpressObject[]{
            object,
            (ExpressObject) fpTypes[i],
            (ExpressObject) apTypes[i]
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that
   * the precision specification is a positive integer.
   */
  public void visit(
    final RealDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // The precision is optional; only its datatype is tested, not its value.
    if (object.getPrecisionSpecification() != null) {
      final Datatype precisionSpecDatatype
        = object.getPrecisionSpecification().getDatatype();
      if (! ExpressObject.areTypeCompatible(
          precisionSpecDatatype,
          IntegerDatatype.getDatatype())) {
        error("8.1.2 a) The precision specification of real datatype"
          + " must be a positive integer value",
          new ExpressObject[]{
            object.getPrecisionSpecification(),
            (ExpressObject) precisionSpecDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * controlling expression evaluates to a logical value.
   */
  public void visit(
    final RepeatStatement object,
    final Object environment)
  {
    super.visit(object, environment);

    // while control must evaluate to logical value
    Datatype expressionDatatype;

    // The while and until controls are each optional and are checked independently, so one repeat
    // statement can report both.
    if (object.getWhileControl() != null) {
      expressionDatatype = object.getWhileControl().getDatatype();
      if (! ExpressObject.areTypeCompatible(
          expressionDatatype,
          LogicalDatatype.getDatatype())) {
        error("13.9.2 a) The while control must evaluate to a logical value",
          new ExpressObject[]{
            object.getWhileControl(),
            (ExpressObject) expressionDatatype
          });
      }
    }

    // until control must evaluate to logical value
    if (object.getUntilControl() != null) {
      expressionDatatype = object.getUntilControl().getDatatype();
      if (! ExpressObject.areTypeCompatible(
          expressionDatatype,
          LogicalDatatype.getDatatype())) {
        error("13.9.3 a) The until control must evaluate to a logical value",
          new ExpressObject[]{
            object.getUntilControl(),
            (ExpressObject) expressionDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * return expression is assignment compatible with the Function in
   * which it is defined.
   */
  public void visit(
    final ReturnStatement object,
    final Object environment)
  {
    super.visit(object, environment);

    // Only returns inside a function are checked. A return in any other algorithm, or one without
    // an expression, passes.
    final Algorithm algorithm = object.getAlgorithm();

    if (algorithm instanceof Function) {
      if ((object.getExpression() != null) &&
        (! ExpressObject.areAssignmentCompatible(
        ((Function) algorithm).getReturnType(),
        object.getExpression().getDatatype()))) {
        error("9.5.1 c) Return expression must be assignment compatible" +
          " with return type of function",
          new ExpressObject[]{
            object,
            (ExpressObject) algorithm,
            (ExpressObject) ((Function) algorithm).getReturnType(),
            (ExpressObject) object.getExpression().getDatatype()});
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * bounds of the set datatype satisfy the well-formedness constraints.
   */
  public void visit(
    final SetDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // A set without a bound specification has no bounds to check.
    if (object.getBoundSpecification() != null) {
      checkSetBounds(object.getBoundSpecification());
    }
  }

// -------------------------------------------------------------------
  /**
   * Checks that the bounds of the set datatype
   * satisfy the well-formedness constraints.
   */
  private void checkSetBounds(
    final BoundSpecification spec)
  {
    // Only the datatype of each bound is tested; the bound values themselves are not examined.
    final Datatype lowerBoundDatatype = spec.getLowerBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        lowerBoundDatatype,
        IntegerDatatype.getDatatype())) {
      error("8.2.4 a) The lower bound of a set datatype"
        + " must be a non-negative integer value",
        new ExpressObject[]{
          spec.getLowerBound(),
          (ExpressObject) lowerBoundDatatype
        });
    }

    final Datatype upperBoundDatatype = spec.getUpperBound().getDatatype();
    if (! ExpressObject.areTypeCompatible(
        upperBoundDatatype,
        IntegerDatatype.getDatatype())) {
      error("8.2.4 b) The upper bound of a set datatype"
        + " must be a non-negative integer or indeterminate value",
        new ExpressObject[]{
          spec.getUpperBound(),
          (ExpressObject) upperBoundDatatype
        });
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * left and right operands are type compatible.
   */
  public void visit(
    final SimpleExpression object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // If it is a simple Term, nothing to do
    if (object.getOperator() == null) {
      return;
    }

    // Only if components were well-formed to begin with
    if (initialErrorCount != this.errorsDetected) {
      return;
    }

    final Datatype lhsDatatype = object.getLeftOperand().getDatatype();
    final Operator operator = object.getOperator();
    final Datatype rhsDatatype = object.getRightOperand().getDatatype();

    // Can't perform typecheck on SimpleExpression with
    // indeterminate operand datatype
    if (lhsDatatype.equals(IndeterminateDatatype.getDatatype())
        || rhsDatatype.equals(IndeterminateDatatype.getDatatype())) {
      return;
    }

    boolean typeCompatible = false;
    // Addition accepts binary with binary, number with number, string with string, or an aggregate
    // whose element datatype is compatible with the other operand or with the other aggregate's
    // elements. For example, a list of integers plus an integer passes, and so does an integer
    // plus a list of integers, through the right-hand branch.
    if (operator.equals(Operator.ADD)) {
      if (! typeCompatible) {
        if (ExpressObject.areTypeCompatible(
            lhsDatatype,
            BinaryDatatype.getDatatype())) {
          typeCompatible = ExpressObject.areTypeCompatible(
            rhsDatatype,
            BinaryDatatype.getDatatype());
        }
      }
      if (ExpressObject.areTypeCompatible(
          lhsDatatype,
          NumberDatatype.getDatatype())) {
        typeCompatible = ExpressObject.areTypeCompatible(
          rhsDatatype,
          NumberDatatype.getDatatype());
      }
      if (! typeCompatible) {
        if (ExpressObject.areTypeCompatible(
            lhsDatatype,
            StringDatatype.getDatatype())) {
          typeCompatible = ExpressObject.areTypeCompatible(
            rhsDatatype,
            StringDatatype.getDatatype());
        }
      }
      if (! typeCompatible) {
        if (AggregateDatatype.hasAggregate(lhsDatatype) ||
          AggregateDatatype.hasBag(lhsDatatype) ||
          AggregateDatatype.hasList(lhsDatatype) ||
          AggregateDatatype.hasSet(lhsDatatype)) {
          typeCompatible = ExpressObject.areTypeCompatible(
            AggregateDatatype.getElementDatatype(lhsDatatype),
            rhsDatatype);

          if (! typeCompatible) {
            if (AggregateDatatype.hasAggregate(rhsDatatype) ||
              AggregateDatatype.hasBag(rhsDatatype) ||
              AggregateDatatype.hasList(rhsDatatype) ||
              AggregateDatatype.hasSet(rhsDatatype)) {
              typeCompatible = ExpressObject.areTypeCompatible(
                AggregateDatatype.getElementDatatype(lhsDatatype),
                AggregateDatatype.getElementDatatype(rhsDatatype));
            }
          }
        } else if (AggregateDatatype.hasAggregate(rhsDatatype) ||
          AggregateDatatype.hasBag(rhsDatatype) ||
          AggregateDatatype.hasList(rhsDatatype) ||
          AggregateDatatype.hasSet(rhsDatatype)) {
          typeCompatible = ExpressObject.areTypeCompatible(
            lhsDatatype,
            AggregateDatatype.getElementDatatype(rhsDatatype));
        }
      }
      if (! typeCompatible) {
        operatorError("Incompatible operands for + operator",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.SUBTRACT)) {
      // Subtraction accepts two numbers, or a left aggregate whose elements match the right
      // operand or the right aggregate's elements. Unlike addition, an integer minus a set of
      // integers is reported.
      if (ExpressObject.areTypeCompatible(lhsDatatype, NumberDatatype.getDatatype())) {
        typeCompatible = ExpressObject.areTypeCompatible(rhsDatatype, NumberDatatype.getDatatype());
      }
      if (! typeCompatible && AggregateDatatype.hasAggregate(lhsDatatype) ||
        AggregateDatatype.hasBag(lhsDatatype) ||
        AggregateDatatype.hasList(lhsDatatype) ||
        AggregateDatatype.hasSet(lhsDatatype)) {
        typeCompatible = ExpressObject.areTypeCompatible(
          AggregateDatatype.getElementDatatype(lhsDatatype),
          rhsDatatype);

        if (! typeCompatible) {
          if (AggregateDatatype.hasAggregate(rhsDatatype) ||
            AggregateDatatype.hasBag(rhsDatatype) ||
            AggregateDatatype.hasList(rhsDatatype) ||
            AggregateDatatype.hasSet(rhsDatatype)) {
            typeCompatible = ExpressObject.areTypeCompatible(
              AggregateDatatype.getElementDatatype(lhsDatatype),
              AggregateDatatype.getElementDatatype(rhsDatatype));
          }
        }
      }
      if (! typeCompatible) {
        operatorError("Incompatible operands for - operator",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.OR) ||
      operator.equals(Operator.XOR)) {
      // Both operands of OR and XOR must be logical; one error covers either side failing.
      if (! ExpressObject.areTypeCompatible(lhsDatatype,
        LogicalDatatype.getDatatype()) ||
        ! ExpressObject.areTypeCompatible(rhsDatatype,
          LogicalDatatype.getDatatype())) {
        operatorError("Logical operators require"
          + " logical operands",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else {
      // Any operator not handled above is caught only when assertions are enabled.
      assert false;
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that
   * the width specification is a positive integer.
   */
  public void visit(
    final StringDatatype object,
    final Object environment)
  {
    super.visit(object, environment);

    // The width is optional; only its datatype is tested, not its value.
    if (object.getWidthSpecification() != null) {
      final Datatype widthSpecDatatype
        = object.getWidthSpecification().getDatatype();
      if (! ExpressObject.areTypeCompatible(
          widthSpecDatatype,
          IntegerDatatype.getDatatype())) {
        error("8.1.6) The width specification of string datatype"
          + " must be a positive integer value",
          new ExpressObject[]{
            object.getWidthSpecification(),
            (ExpressObject) widthSpecDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * left and right operands are type compatible.
   */
  public void visit(
    final Term object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // If it is a simple Factor, nothing to do
    if (object.getOperator() == null) {
      return;
    }

    // Only if components were well-formed to begin with
    if (initialErrorCount != this.errorsDetected) {
      return;
    }

    final Datatype lhsDatatype = object.getLeftOperand().getDatatype();
    final Operator operator = object.getOperator();
    final Datatype rhsDatatype = object.getRightOperand().getDatatype();

    // Can't perform typecheck on Term with
    // indeterminate operand datatype
    if (lhsDatatype.equals(IndeterminateDatatype.getDatatype())
        || rhsDatatype.equals(IndeterminateDatatype.getDatatype())) {
      return;
    }

    boolean typeCompatible = false;
    // Multiplication accepts two numbers, or a left aggregate whose elements match the right
    // operand or the right aggregate's elements.
    if (operator.equals(Operator.MULTIPLY)) {
      if (ExpressObject.areTypeCompatible(
          lhsDatatype,
          NumberDatatype.getDatatype())) {
        typeCompatible = ExpressObject.areTypeCompatible(
          rhsDatatype,
          NumberDatatype.getDatatype());
      }
      if (! typeCompatible && AggregateDatatype.hasAggregate(lhsDatatype) ||
        AggregateDatatype.hasBag(lhsDatatype) ||
        AggregateDatatype.hasList(lhsDatatype) ||
        AggregateDatatype.hasSet(lhsDatatype)) {

        typeCompatible = ExpressObject.areTypeCompatible(
          AggregateDatatype.getElementDatatype(lhsDatatype),
          rhsDatatype);

        if (! typeCompatible) {
          if (AggregateDatatype.hasAggregate(rhsDatatype) ||
            AggregateDatatype.hasBag(rhsDatatype) ||
            AggregateDatatype.hasList(rhsDatatype) ||
            AggregateDatatype.hasSet(rhsDatatype)) {
            typeCompatible = ExpressObject.areTypeCompatible(
              AggregateDatatype.getElementDatatype(lhsDatatype),
              AggregateDatatype.getElementDatatype(rhsDatatype));
          }
        }
      }

      if (! typeCompatible) {
        operatorError("Incompatible operands for * operator",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.DIVIDE) ||
      operator.equals(Operator.DIV) ||
      operator.equals(Operator.MOD)) {
      // DIVIDE, DIV and MOD all require two numeric operands.
      if (! ExpressObject.areTypeCompatible(lhsDatatype,
        NumberDatatype.getDatatype()) ||
        ! ExpressObject.areTypeCompatible(rhsDatatype,
          NumberDatatype.getDatatype())) {
        operatorError("Arithmetic operators require"
          + " numeric operands",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.AND)) {
      // AND requires two logical operands, the same as OR and XOR in simple expressions.
      if (! ExpressObject.areTypeCompatible(lhsDatatype,
        LogicalDatatype.getDatatype()) ||
        ! ExpressObject.areTypeCompatible(rhsDatatype,
          LogicalDatatype.getDatatype())) {
        operatorError("Logical operators require"
          + " logical operands",
          object.getLeftOperand(),
          object.getRightOperand(),
          lhsDatatype,
          rhsDatatype);
      }

    } else if (operator.equals(Operator.COMPLEX_CONSTRUCTOR)) {
      // Operands of the complex constructor are not checked

    } else {
      assert false;
    }
  }

// -------------------------------------------------------------------
  /**
   * Visits the components of the given object, then checks that the
   * operand has an appropriate type.
   */
  public void visit(
    final UnaryOperation object,
    final Object environment)
  {
    final int initialErrorCount = this.errorsDetected;
    super.visit(object, environment);

    // If it is just a Primary term, nothing to do
    if (object.getOperator() == null) {
      return;
    }

    // Only if components were well-formed to begin with
    if (initialErrorCount != this.errorsDetected) {
      return;
    }

    final Operator operator = object.getOperator();
    final Datatype operandDatatype = object.getOperand().getDatatype();

    // Can't perform typecheck on UnaryOperation with
    // indeterminate operand datatype
    if (operandDatatype.equals(IndeterminateDatatype.getDatatype())) {
      return;
    }

    // Unary + and − require a numeric operand, and NOT requires a logical one. Any other unary
    // operator passes silently, with no assertion, unlike the binary visitors.
    if (operator.equals(Operator.ADD) || operator.equals(Operator.SUBTRACT)) {
      final boolean numberType = ExpressObject.areTypeCompatible(
        operandDatatype,
        NumberDatatype.getDatatype());

      // Operand must be numeric
      if (! numberType) {
        error("Arithmetic operators require numeric operands",
          new ExpressObject[]{
            (ExpressObject) object.getOperand(),
            (ExpressObject) operandDatatype
          });
      }
    } else if (operator.equals(Operator.NOT)) {
      final boolean logicType = ExpressObject.areTypeCompatible(
        operandDatatype,
        LogicalDatatype.getDatatype());

      // Operand must be logical
      if (! logicType) {
        error("Logical operators require logical operands",
          new ExpressObject[]{
            (ExpressObject) object.getOperand(),
            (ExpressObject) operandDatatype
          });
      }
    }
  }

// -------------------------------------------------------------------
  /**
   * Standard error message for an incompatible operator
   */
  private void operatorError(
    final String message,
    final ExpressObject lhs,
    final ExpressObject rhs,
    final Datatype lhsDatatype,
    final Datatype rhsDatatype)
  {
    // The order of the objects is left operand, its datatype, right operand, its datatype. Each
    // Datatype is cast to ExpressObject, so every Datatype reaching this class must also be an
    // ExpressObject or a ClassCastException follows; the same casts appear in the other error
    // reports.
    error(message,
      new ExpressObject[]{
        lhs,
        (ExpressObject) lhsDatatype,
        rhs,
        (ExpressObject) rhsDatatype});
  }

// -------------------------------------------------------------------
  /**
   * Adds an ERROR message to a Messages object with information about
   * the given ExpressObject.
   */
  private void error(
    final String message,
    final ExpressObject object)
  {
    // Every report counts as exactly one error, however many objects it names. The snapshot
    // comparisons in the visit methods depend on this counter, so a message sent to Messages
    // directly would not suppress the dependent checks.
    this.errorsDetected ++;
    Messages.error(message, object);
  }

// -------------------------------------------------------------------
  /**
   * Adds an ERROR message to a Messages object with information about
   * the given ExpressObjects.
   */
  private void error(
    final String message,
    final ExpressObject[] objects)
  {
    this.errorsDetected ++;
    Messages.error(message, objects);
  }
}
