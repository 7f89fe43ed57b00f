package mivevex.parser;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * Visitor object responsible for checking semantic rules of ISO 10303-11 on
 * the parsed model.
 */
public final class SemanticCheck2Visitor extends DefaultExpressObjectVisitor {
    /**
     * Set by every error overload and never cleared, so hasErrors reports whether any error was
     * found since this visitor was created.
     */
    private boolean errorsDetected;
    /**
     * True when every path through the statements visited so far in the current function reaches a
     * RETURN. ReturnStatement sets it, IF and CASE combine it across branches, and each function
     * resets it.
     */
    private boolean returnInAllPaths;
    /**
     * Reset at the start of each domain rule and set when a Self node is visited inside the rule's
     * expression.
     */
    private boolean encounteredSelf;
    /**
     * Attributes reached through qualified factors inside the current domain rule. It is replaced
     * with a new set for each rule, so references never carry over between rules.
     */
    private Set encounteredAttributes = new HashSet();
    /**
     * Control variables of the REPEAT loops enclosing the statements being visited. It is pushed
     * and popped in pairs, so nested loops contribute one entry each.
     */
    private Stack activeIncrementVariables = new Stack();

    public boolean hasErrors() {
        return errorsDetected;
    }

    /**
     * Implements check for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 13.9.1
     * f) Modification of loop control
     * f) The body of a REPEAT loop shall not modify the value of the loop control variable.</tt><br><br>
     */
    public void visit(AssignmentStatement node, Object object) {
        super.visit(node, object);
        General general = node.getGeneral();
        // Only plain variable targets are compared, and contains() matches them against every
        // enclosing loop's control variable, not just the innermost.
        if (    general instanceof Variable
            &&  activeIncrementVariables.contains(general)) {
            error(
                "13.9.1 f) Body of repeat statement must not modify loop control variable",
                new ExpressObject[] { node, (ExpressObject) general });
        }
    }

    /**
     * An attribute is valid under a group qualifier if that entity declares it directly or
     * redeclares it. Inherited attributes alone do not satisfy the rule.
     */
    private void checkAttributeRedeclaration(AttributeRedeclaration node, Object object) {
        Attribute attribute = node.getRedeclaredAttribute();
        EntityDatatype groupQualifier = node.getGroupQualifier();
        boolean valid = groupQualifier.isAttributeDeclared(attribute);
        if (!valid) {
            valid = groupQualifier.isAttributeRedeclared(attribute);
        }
        if (!valid) {
            error(
                "9.2.3.4 d) Group qualifier must define or redeclare attribute",
                new ExpressObject[] { node, groupQualifier, attribute });
        }
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 9.2.3.4
     * d) Corresponding group qualifier exists: The GROUP part following the REDECLARED keyword shall appear in 
     * the definition of the corresponding entity or one of its supertypes.
     * 
     * ...
     * 
     * g) Inverse attributes can not be redeclared as derived attributes.
     * </tt><br><br>
     */
    public void visit(AttributeDerivedRedeclaration node, Object object) {
        super.visit(node, object);
        if (node.getRedeclaredAttribute() instanceof InverseAttribute) {
            error(
                "9.2.3.4) Inverse attributes can not be redeclared as derived attributes",
                new ExpressObject[] { node.getRedeclaredAttribute(), node });

        }
        // This runs even after the inverse error above, so one redeclaration can report both
        // errors.
        checkAttributeRedeclaration(node, object);
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 9.2.3.4
     * a) Mandatory attribute cannot be redeclared as optional.
     * 
     * ...
     *
     * d) Corresponding group qualifier exists: The GROUP part following the REDECLARED keyword shall appear in 
     * the definition of the corresponding entity or one of its supertypes.
     * 
     * ...
     *  
     * h) Only explicit attributes can be redeclared as explicit.
     * </tt>
     */
    public void visit(AttributeExplicitRedeclaration node, Object object) {
        super.visit(node, object);
        if (!(node.getRedeclaredAttribute() instanceof ExplicitAttribute)) {
            error(
                "9.2.3.4) Only explicit attributes can be redeclared as explicit",
                new ExpressObject[] { node.getRedeclaredAttribute(), node });

        } else {
            ExplicitAttribute redeclaredAttribute =
                (ExplicitAttribute) node.getRedeclaredAttribute();
            // Only a mandatory-to-optional change is an error. Optional to mandatory, or no
            // change, passes.
            if (    !redeclaredAttribute.isOptional()
                &&  node.isOptional()) {
                error(
                    "9.2.3.4 a) Mandatory attribute cannot be redeclared as optional",
                    new ExpressObject[] { redeclaredAttribute, node });

            }
        }
        checkAttributeRedeclaration(node, object);
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 9.2.3.4
     * i) Only inverse attributes can be redeclared as inverse.</tt>
     * 
     * <p>Also checks that the inverted attribute matches that of the original
     * attribute declaration.
     */
    public void visit(AttributeInverseRedeclaration node, Object object) {
        super.visit(node, object);
        if (!(node.getRedeclaredAttribute() instanceof InverseAttribute)) {
            error(
                "9.2.3.4) Only inverse attributes can be redeclared as inverse",
                new ExpressObject[] { node.getRedeclaredAttribute(), node });

        }
        checkAttributeRedeclaration(node, object);
        // The inverse checks run only when the redeclared attribute is an inverse, because the
        // cast below needs it.
        if (node.getRedeclaredAttribute() instanceof InverseAttribute) {
            InverseAttribute redeclaredAttribute =
                (InverseAttribute) node.getRedeclaredAttribute();
            // Compared by reference, so the redeclaration must resolve to the same attribute
            // object as the original.
            if (    node.getInvertedAttribute() !=
                    redeclaredAttribute.getInvertedAttribute()) {
                error(
                    "Inverted attribute different to that of original attribute declaration",
                    new ExpressObject[] { node,
                                          node.getInvertedAttribute(),
                                          redeclaredAttribute,
                                          redeclaredAttribute.getInvertedAttribute() });

            }
        }
    }

    public void visit(CaseStatement node, Object object) {
        // The selector is visited before the saved state is taken, so a RETURN inside it counts as
        // already encountered.
        node.getSelector().visitorAccept(this, node);
        boolean returnAlreadyEncountered = returnInAllPaths;
        boolean returnInAllActions = true;
        CaseAction[] caseActions = node.getCaseActions();
        for (int i = 0; i < caseActions.length; i++) {
            // Each action starts from false, so one action's RETURN cannot count for another.
            returnInAllPaths = false;
            caseActions[i].visitorAccept(this, node);
            if (!returnInAllPaths) {
                returnInAllActions = false;
            }
        }
        // With no OTHERWISE branch this stays false, so such a CASE never returns on all paths
        // unless a RETURN came before it. Example: two actions that both return, with no
        // OTHERWISE, gives false.
        returnInAllPaths = false;
        if (node.getOtherwiseStatement() != null) {
            node.getOtherwiseStatement().visitorAccept(this, node);
        }

        boolean returnInOtherwise = returnInAllPaths;
        // A RETURN before the CASE keeps the flag true whatever the branches do.
        returnInAllPaths =
                returnAlreadyEncountered
            ||  (returnInAllActions &&
                 returnInOtherwise);
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 9.1
     * The logical expression proposition of each domain rule shall refer to 
     * the SELF defined type with which it is associated.
     * 
     * b) A domain rule defined in a defined type specification shall necessarily reference the rule's 
     * type keyword SELF. </tt><br><br>
     * 
     * and
     * 
     * <br>
     * 
     * <tt>ISO 10303-11: 2004 Section 9.2.2
     * The logical expression proposition of each domain rule shall refer to the SELF entity 
     * with which it is associated, or to any attribute of that entity or any entity in the 
     * supertype lattice of the associated entity.
     * 
     * b) A domain rule defined in an entity specification shall reference at least one 
     * attribute defined for that entity or any of its supertype entities or the keyword SELF.</tt><br><br>
     */
    public void visit(DomainRule node, Object object) {
        // Reset before super.visit walks the rule's expression, during which the Self and
        // QualifiedFactor visits fill these fields.
        encounteredSelf = false;
        encounteredAttributes = new HashSet();
        super.visit(node, object);
        // A defined type's rule needs SELF itself, while an entity's rule accepts SELF or any
        // attribute reference. Other parents are not checked.
        if (node.getParent() instanceof DefinedDatatype) {
            if (!encounteredSelf) {
                error(
                    "9.1 b) The keyword SELF must appear in each domain rule",
                    node.getExpression());
            }
        } else
        if (node.getParent() instanceof EntityDatatype) {
            if (    !encounteredSelf
                &&  encounteredAttributes.size() == 0) {
                error(
                    "9.2.2.2 b) Domain rule does not reference SELF or attribute of entity or supertype",
                    node.getExpression());
            }
        }
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 9.2.1.2
     * 
     * b) Unique-attribute-names: An attribute-identifier in an entity-declaration 
     * shall not be duplicated in any supertype declaration (FormalProposition 6).
     * 
     * and
     * 
     * Section 9.2.3.4
     * f) Let A &lt;&gt; 1 else An attribute-identifier that renames an attribute in a subtype 
     * declaration shall not refer to an already declared attribute in any of the supertypes (FormalProposition 6).
     * 
     * (Any further re-declaration of a renamed attribute should use its RENAME name.)</tt>
     */
    public void visit(EntityDatatype node, Object object) {
        super.visit(node, object);
        EntityDatatype[] supertypes = node.getEntitySupertypes();
        Attribute[] attributes = node.getAttributes();
        // b)
        for (int i = 0; i < supertypes.length; i++) {
            for (int j = 0; j < attributes.length; j++) {
                Identifier identifier = attributes[j].getIdentifier();
                String id = identifier.getRepresentation();

                ExpressObject priorDefinition = supertypes[i].findAttribute(id);
                // Prior redeclarations count as clashes only for editions other than 1. Edition 1
                // checks declared attributes only.
                if (    node.getEdition() != 1
                    &&  priorDefinition == null) {
                    priorDefinition = supertypes[i].findAttributeRedeclaration(id);
                }
                if (priorDefinition != null) {
                    // found attribute previously declared!
                    // this is quite bad so generate error
                    error(
                        "9.2 b) Attribute identifier already declared in supertype",
                        new ExpressObject[] { node, attributes[j], supertypes[i], priorDefinition });

                }
            }
        }
        // f)
        if (node.getEdition() != 1) {
            // Redeclarations without a RENAME identifier are skipped, so only new names are
            // checked against the supertypes.
            AttributeRedeclaration[] redeclarations =
                node.getAttributeRedeclarations();
            for (int i = 0; i < supertypes.length; i++) {
                for (int j = 0; j < redeclarations.length; j++) {
                    Identifier identifier = redeclarations[j].getRenameIdentifier();
                    if (identifier != null) {
                        String id = identifier.getRepresentation();

                        ExpressObject priorDefinition = supertypes[i].findAttribute(id);
                        if (    priorDefinition == null) {
                            priorDefinition = supertypes[i].findAttributeRedeclaration(id);
                        }
                        if (priorDefinition != null) {
                            // found attribute previously declared!
                            // this is quite bad so generate error
                            error(
                                "9.2.3.4 f) Attribute identifier already declared in supertype",
                                new ExpressObject[] { node, redeclarations[j], supertypes[i], priorDefinition });

                        }
                    }
                }
            }
        }
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 8.4.1
     * b) EXTENSIBLE declarations shall not be based upon non-extensible enumerations.
     * 
     * f) Non-extending complete enumeration datatypes shall include the declaration 
     * of all ENUMERATION items.
     * 
     * g) If BASED ON is selected then the enumeration datatype shall include an 
     * item-list with all new ENUMERATION items or a WITH clause with at least one 
     * declaration of an ENUMERATION item from the base enumeration type being extended. 
     * Otherwise, it is an error to include an item-list.
     * 
     * j) Enumeration datatype specifications shall not contain domain rules.</tt>
     */
    public void visit(EnumerationDatatype node, Object object) {
        super.visit(node, object);
        // b)
        if (    node.isExtension()
            &&  !node.getBasedOn().isExtensible()) {
            error(
                "8.4.1 b) Can only extend extensible enumerations",
                new ExpressObject[] { node, node.getBasedOn() });

        }
        // f)
        if (    !node.isExtensible()
            &&  !node.isExtension()
            &&  node.getLocalEnumerationItems().length == 0) {
            error(
                "8.4.1 f) Non-extending, non-extensible enumerations must specify enumeration items",
                (Datatype) node);

        }
        // g)
        if (    !node.isExtensible()
            &&  node.isExtension()
            &&  node.getLocalEnumerationItems().length == 0) {
            error(
                "8.4.1 g) Non-extensible extending enumerations must specify enumeration items",
                (Datatype) node);

        }
        // j)
        if (node.getDomainRules().length != 0) {
            error(
                "8.4.1 j) Enumeration datatypes must not define domain rules",
                (Datatype) node);

        }
    }

    /**
     * Implements check for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 13.6
     * The ESCAPE statement shall occur within the scope of a REPEAT statement.
     * </tt><br><br>
     */
    public void visit(EscapeStatement node, Object object) {
        super.visit(node, object);
        RepeatStatement repeatStatement = node.getRepeatStatement();
        // A null enclosing repeat means the ESCAPE appears outside any REPEAT.
        if (repeatStatement == null) {
            error(
                "13.6) Escape statements must occur within the scope of a repeat statement",
                node);

        }
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 8.4.1
     * e) Enumeration comparison prohibited: Enumeration items 
     * shall not be compared using the &lt;, &gt;, &lt;=, &gt;= operators 
     * when using BASED ON and the new enumeration is extensible or extended.</tt>
     */
    public void visit(Expression node, Object object) {
        super.visit(node, object);
        // e)
        if (node.getOperator() != null) {
            Datatype lhsDatatype = node.getLeftOperand().getDatatype();
            Operator operator = node.getOperator();
            Datatype rhsDatatype = node.getRightOperand().getDatatype();

            if (    (   operator.equals(Operator.LESS_THAN)
                     || operator.equals(Operator.LESS_THAN_OR_EQUAL)
                     || operator.equals(Operator.GREATER_THAN)
                     || operator.equals(Operator.GREATER_THAN_OR_EQUAL)
                    )
                &&  lhsDatatype instanceof EnumerationDatatype) {
                EnumerationDatatype lhsEnumeration = (EnumerationDatatype) lhsDatatype;
                if (    lhsEnumeration.isExtension()
                    ||  lhsEnumeration.isExtensible()) {
                    operatorError(
                        "8.4.1 e) Elements of extensible or extending enumeration datatypes have no ordering",
                        node.getLeftOperand(), node.getRightOperand(),
                        lhsDatatype, rhsDatatype);

                }
            }
        }
    }

    /**
     * Tracks whether a RETURN statement occurs in both branches of the IF
     * statement and warns about statements following a RETURN statement.
     */
    public void visit(IfStatement node, Object object) {
        // The condition is visited before the state is saved, so a RETURN inside it counts as
        // already encountered.
        node.getLogicalExpression().visitorAccept(this, node);
        boolean returnAlreadyEncountered = returnInAllPaths;
        // then
        Statement[] thenStatements = node.getThenStatements();
        // Set to the length so no warning is issued when the branch has no RETURN.
        int returnIndex = thenStatements.length; // for optional unreachable code
        returnInAllPaths = false;
        for (int i = 0; i < thenStatements.length; i++) {
            thenStatements[i].visitorAccept(this, node);
            if (thenStatements[i] instanceof ReturnStatement) {
                // Ends at the last RETURN in the branch, so only the statement after that one is
                // warned about. Example: [a, RETURN, b, c] gives index 1 and warns on b only.
                returnIndex = i;
            }
        }
        boolean returnInTruePath = returnInAllPaths;
        if (returnIndex + 1 < thenStatements.length) {
            Messages.warning(
                "Unreachable statement", (ExpressObject) thenStatements[returnIndex + 1]);
        }
        // else
        Statement[] elseStatements = node.getElseStatements();
        returnIndex = elseStatements.length; // for optional unreachable code
        // An empty or missing ELSE leaves this false, so an IF without ELSE counts as returning on
        // all paths only if a RETURN came earlier.
        returnInAllPaths = false;
        for (int i = 0; i < elseStatements.length; i++) {
            elseStatements[i].visitorAccept(this, node);
            if (elseStatements[i] instanceof ReturnStatement) {
                returnIndex = i;
            }
        }
        boolean returnInFalsePath = returnInAllPaths;
        if (returnIndex + 1 < elseStatements.length) {
            Messages.warning(
                "Unreachable statement", (ExpressObject) elseStatements[returnIndex + 1]);
        }
        returnInAllPaths =
                    returnAlreadyEncountered
                ||  (   returnInTruePath
                     && returnInFalsePath);
    }

    /**
     * Implements check for:
     * 
     * <br>
     * 
     * <tt>ISO 10303-11: 2004 Section 9.2.1.3
     * c) Inverse attribute type consistency: The inverted attribute&apos;s return type 
     * shall be an entity that has an explicit attribute with a corresponding name 
     * in the same (or supertype) hierarchy of the entity referenced by the inverse 
     * attribute&apos;s return type (FormalProposition 18).</tt>
     */
    public void visit(InverseAttribute node, Object object) {
        super.visit(node, object);
        // c)
        EntityDatatype referencingEntity = node.getReferencingEntity();
        ExplicitAttribute invertedAttribute = node.getInvertedAttribute();
        // The inverted attribute's parent is cast to an entity, so explicit attributes are
        // expected to be declared directly in an entity.
        EntityDatatype invertedEntity = (EntityDatatype) invertedAttribute.getParent();
        // When the inverse refers back to the declaring entity itself, these checks are skipped so
        // the same problem is not reported twice.
        if (!referencingEntity.equals(invertedEntity)) { // stops duplicate error
            // check for redeclaration in immediate entity
            AttributeRedeclaration redeclarationOfInverted =
                referencingEntity.findAttributeRedeclaration(invertedAttribute);
            // A redeclaration is acceptable only if it is explicit. Derived or inverse
            // redeclarations make the inverted attribute unusable.
            boolean invalidRedeclare =
                    redeclarationOfInverted != null
                &&  !(redeclarationOfInverted instanceof AttributeExplicitRedeclaration);
            // check for redeclaration in supertypes
            EntityDatatype[] supertypes =
                referencingEntity.getEntitySupertypes();
            // The loop stops at the first invalid supertype redeclaration, so
            // redeclarationOfInverted holds the offending one for the error.
            for (int i = 0;
                    i < supertypes.length
                &&  !invalidRedeclare;
                i++) {
                redeclarationOfInverted =
                    supertypes[i].findAttributeRedeclaration(invertedAttribute);
                invalidRedeclare =
                        redeclarationOfInverted != null
                    &&  !(redeclarationOfInverted instanceof AttributeExplicitRedeclaration);
            }
            // if invalid redeclaration flag error
            if (invalidRedeclare) {
                error(
                    "9.2.1.3 c) The inverted attribute is redeclared as a non-explicit attribute in the referenced entity",
                    new ExpressObject[] {  node,
                                           invertedAttribute,
                                           referencingEntity,
                                           redeclarationOfInverted });

            }
        }
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 8.6.1
     * a) An entity used as a constant shall not have ABSTRACT SUPERTYPE 
     * or ABSTRACT SUPERTYPE OF.</tt><br><br>
     */
    public void visit(ModelSpecificConstant node, Object object) {
        super.visit(node, object);
        Datatype datatype = node.getDatatype();
        // Only entity-typed constants can break this rule. Other datatypes are not checked.
        if (datatype instanceof EntityDatatype) {
            EntityDatatype entityDatatype = (EntityDatatype) datatype;
            if (entityDatatype.isAbstractEntity()) {
                error(
                    "8.6.1 a) Datatype of constant must not be abstact entity datatype",
                    node);

            }
        }
    }

    /**
     * Implements check for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 19.5.1
     * a) Each function algorithm shall have a RETURN statement present such that 
     * all possible execution paths through the algorithm locate at least one such RETURN statement.</tt>
     */
    public void visit(ModelSpecificFunction node, Object object) {
        // Cleared so the result reflects only this function's body, not statements visited
        // earlier.
        returnInAllPaths = false;
        super.visit(node, object);
        // a)
        if (returnInAllPaths) {
            Statement[] statements = node.getStatements();
            // The top-level statement after each RETURN is warned about. Nested branches were
            // already handled by the IF visit.
            for (int i = 0; i < statements.length; i++) {
                if (statements[i] instanceof ReturnStatement) {
                    if (i + 1 < statements.length) {
                        Messages.warning(
                            "Unreachable statement", (ExpressObject) statements[i + 1]);
                    }
                }
            }
        } else {
            error(
                "19.5.1 a) Return statement must occur in all execution paths of a function",
                node);

        }
    }

    public void visit(QualifiedFactor node, Object object) {
        super.visit(node, object);
        if (node.getQualifiableFactor() instanceof Attribute) {
            // Added after super.visit. Any attribute reference counts and is recorded for the
            // enclosing domain rule check.
            encounteredAttributes.add(node.getQualifiableFactor());
        }
    }

    /**
     * Implements check for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 13.9.1
     * f) Modification of loop control: The body of a REPEAT loop shall not modify 
     * the value of the loop control variable.
     * </tt>
     */
    public void visit(RepeatStatement node, Object object) {
        boolean returnAlreadyEncountered = returnInAllPaths;
        IncrementControlVariable controlVariable = node.getIncrementControlVariable();
        // A REPEAT without an increment control leaves the stack unchanged, so assignments in it
        // are not checked against any loop variable.
        if (controlVariable != null) {
            activeIncrementVariables.push(controlVariable);
        }

        // The body is visited with the control variable pushed, so assignments inside it can
        // be matched. It is popped afterwards to keep the stack in step with nesting.
        super.visit(node, object);

        if (controlVariable != null) {
            activeIncrementVariables.pop();
        }
        // With an increment or WHILE control the body may run zero times, so a RETURN inside it
        // does not count for all paths.
        if (controlVariable != null || node.getWhileControl() != null) {
            returnInAllPaths = returnAlreadyEncountered;
        }
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 13.10
     * The RETURN statement shall occur within a function or a procedure algorithm body.</tt><br><br>
     * 
     * and
     * 
     * <br><tt>ISO 10303-11: 2004 Section 9.5.1
     * b) All RETURN statements within a function algorithm shall specify an expression.</tt><br><br>
     * 
     * and
     * 
     * <br><tt>ISO 10303-11: 2004 Section 13.10
     * d) The expression of a RETURN statement shall only occur in the scope of a function.</tt>
     */
    public void visit(ReturnStatement node, Object object) {
        super.visit(node, object);
        // Marks the current path as returning. IF and CASE combine this per branch.
        returnInAllPaths = true;

        Algorithm algorithm = node.getAlgorithm();
        // With a null algorithm, both instanceof tests below are false, so only this error is
        // reported.
        if (algorithm == null) {
            error(
                "13.10) Return statements must occur within the scope of a function or procedure",
                node);

        }
        if (    algorithm instanceof Function
            &&  node.getExpression() == null) {
            error(
                "9.5.1 b) Return statements of functions must specify an expression",
                node);

        }
        if (    algorithm instanceof Procedure
            &&  node.getExpression() != null) {
            error(
                "13.10) Return statements of procedures must not specify an expression",
                node);

        }
    }

    /**
     * Implements checks for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 8.4.2
     * c) An extensible declaration shall not be based on a non-extensible select definition.
     * 
     * e) Non-extending, complete select datatypes shall include a select list.
     * 
     * f) If BASED ON is selected then it is an error for the select datatype to include a select list. 
     * Otherwise, the select datatype shall include a select list.
     * 
     * Extensions of generic-entity select datatypes can also be specified so long as the SELECT 
     * statement includes only generic-entity select datatypes or previously defined 
     * generic-entity select datatypes.
     * </tt>
     */
    public void visit(SelectDatatype node, Object object) {
        super.visit(node, object);
        // c)
        if (    node.isExtension()
            &&  !node.getBasedOn().isExtensible()) {
            error(
                "8.4.2 c) Can only extend extensible selects",
                new ExpressObject[] { node, node.getBasedOn() });

        }
        // e)
        if (    !node.isExtensible()
            &&  !node.isExtension()
            &&  node.getLocalSelections().length == 0) {
            error(
                "8.4.2 e) Non-extending, non-extensible selects must specify non-empty select list",
                (Datatype) node);

        }
        // f)
        if (    !node.isExtensible()
            &&  node.isExtension()
            &&  node.getLocalSelections().length == 0) {
            error(
                "8.4.2 f) Non-extensible extending selects must specify non-empty select list",
                (Datatype) node);

        }
        // extension of generic-entity
        if (    node.isExtension()
            &&  node.getBasedOn().isOnlyEntityDatatypes()
            &&  !node.isOnlyEntityDatatypes()) {
            error(
                "8.4.2) All extensions of generic-entity select datatypes must also be generic-entity select datatypes",
                new ExpressObject[] { node, node.getBasedOn() });

        }
        // generic-entity select list
        if (node.isOnlyEntityDatatypes()) {
            // All selections are checked, including those from the base type. A nested select is
            // accepted only if it is itself generic-entity.
            NamedDatatype[] selections = node.getSelections();
            for (int i = 0; i < selections.length; i++) {
                boolean valid;
                if (selections[i] instanceof EntityDatatype) {
                    valid = true;
                } else
                if (selections[i] instanceof SelectDatatype) {
                    SelectDatatype selectDatatype = (SelectDatatype) selections[i];
                    valid = selectDatatype.isOnlyEntityDatatypes();
                } else {
                    // any other named datatype is not allowed here
                    valid = false;
                }
                if (!valid) {
                    error(
                        "8.4.2) Only entity or generic-entity select datatypes can appear in select list of generic-entity select datatypes",
                        new ExpressObject[] { node, selections[i] });

                }
            }
        }
    }

    /**
     * Only sets the flag and does not call super, which is how SELF in a domain rule is recorded.
     */
    public void visit(Self node, Object object) {
        encounteredSelf = true;
    }

    /**
     * Implements check for:
     * 
     * <br><tt>ISO 10303-11: 2004 Section 13.11
     * The SKIP statement shall occur within the scope of a REPEAT loop.</tt>
     */
    public void visit(SkipStatement node, Object object) {
        super.visit(node, object);
        RepeatStatement repeatStatement = node.getRepeatStatement();
        if (repeatStatement == null) {
            error(
                "13.11) Skip statements must occur within the scope of a repeat statement",
                node);

        }
    }

    private void operatorError(
        String message,
        ExpressObject lhsOperand, ExpressObject rhsOperand,
        Datatype lhsDatatype, Datatype rhsDatatype) {
        // Each operand is listed next to its datatype. The datatypes are cast to ExpressObject for
        // reporting.
        error(
            message,
            new ExpressObject[] { lhsOperand, (ExpressObject) lhsDatatype,
                                  rhsOperand, (ExpressObject) rhsDatatype});
    }

    /**
     * Every error overload sets the flag before reporting, so hasErrors reflects errors of any
     * kind.
     */
    private void error(String message, ExpressObject object) {
        errorsDetected = true;
        Messages.error(message, object);
    }

    private void error(String message, ExpressObject[] objects) {
        errorsDetected = true;
        Messages.error(message, objects);
    }

    private void error(String message, Datatype datatype) {
        errorsDetected = true;
        Messages.error(message, datatype);
    }

    private void error(String message, Datatype[] datatypes) {
        errorsDetected = true;
        Messages.error(message, datatypes);
    }
}
