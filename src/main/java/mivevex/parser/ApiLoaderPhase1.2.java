package mivevex.parser;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

/**
 * Turns parse-tree nodes into API model objects. Every converter records its result in nodeToApi
 * keyed by the source node, so a node converted twice yields the same object and references
 * between declarations share instances.
 */
final class ApiLoaderPhase1 implements ExpressTokenTypes
{

    /** Ignored children types in general rule. */
    private final static int[] NONE_IGNORED = {};

    /** Child types to flatten in general rule. */
    private final static int[] NONE_FLATTEN = {};

    /** Ignored children types in aggregate_types rule. */
    private final static int[] AGGREGATE_IGNORED = {79};

    /** Child types to flatten in case_action rule. */
    private final static int[] CASE_ACTION_FLATTEN = {189};

    /** Ignored children types in case_stmt rule. */
    private final static int[] CASE_STMT_IGNORED = {
            83, 31};

    /** Child types to flatten in case_stmt rule. */
    private final static int[] CASE_STMT_FLATTEN = {291};

    /** Child types to flatten in constant_body rule. */
    private final static int[] CONSTANT_BODY_FLATTEN = {195};

    /** Child types to flatten in derived_attr rule. */
    private final static int[] DERIVED_ATTR_FLATTEN = {175, 176};

    /** Child types to flatten in domain_rule rule. */
    private final static int[] DOMAIN_RULE_FLATTEN = {
            244, 335, 249};

    /** Child types to flatten in element rule. */
    private final static int[] ELEMENT_FLATTEN = {281, 257};

    /** Ignored children types in entity_decl rule. */
    private final static int[] ENTITY_DECL_IGNORED = {
            179, 261, 81, 104};

    /** Child types to flatten in entity_decl rule. */
    private final static int[] ENTITY_DECL_FLATTEN = {
            199, 202, 205, 206, 211, 212, 243, 301, 303, 304, 307, 317,
            322};

    /** Ignored children types in entity_constructor rule. */
    private final static int[] ENTITY_CONSTRUCTOR_IGNORED = {157};

    /** Child types to flatten in entity_constructor rule. */
    private final static int[] ENTITY_CONSTRUCTOR_FLATTEN = {206, 165, 259};

    /**
     * Edition passed to each edition-aware model object created here.
     */
    private int edition;
    /**
     * Schema node asked for the scope key that becomes a model identifier.
     */
    private MintASTNode viewpointSchemaNode;
    /**
     * Declaration nodes belonging to the viewpoint; supertypes outside this set are reported as
     * errors.
     */
    private Set declarations;
    /**
     * Derived attributes created by this loader.
     */
    private Set attributes = new HashSet();
    /**
     * Maps each converted parse node to its model object; it serves as both cache and cycle guard.
     */
    private Hashtable nodeToApi;

    private BuiltInFunction convertBuiltInFunction(final MintASTNode builtInFunction) throws ConversionException {
        assert builtInFunction != null;
        assert builtInFunction.isType(186);

        BuiltInFunction result = null;
        MintASTNode child = (MintASTNode) builtInFunction.getFirstChild();
        assert child != null;
        if (child.isType(4)) {
            result = BuiltInFunction.ABS;
        } else if (child.isType(6)) {
            result = BuiltInFunction.ACOS;
        } else if (child.isType(13)) {
            result = BuiltInFunction.ASIN;
        } else if (child.isType(14)) {
            result = BuiltInFunction.ATAN;
        } else if (child.isType(18)) {
            result = BuiltInFunction.BLENGTH;
        } else if (child.isType(25)) {
            result = BuiltInFunction.COS;
        } else if (child.isType(47)) {
            result = BuiltInFunction.EXISTS;
        } else if (child.isType(48)) {
            result = BuiltInFunction.EXP;
        } else if (child.isType(52)) {
            result = BuiltInFunction.FORMAT;
        } else if (child.isType(56)) {
            result = BuiltInFunction.HIBOUND;
        } else if (child.isType(57)) {
            result = BuiltInFunction.HIINDEX;
        } else if (child.isType(63)) {
            result = BuiltInFunction.LENGTH;
        } else if (child.isType(66)) {
            result = BuiltInFunction.LOBOUND;
        } else if (child.isType(72)) {
            result = BuiltInFunction.LOINDEX;
        } else if (child.isType(68)) {
            result = BuiltInFunction.LOG;
        } else if (child.isType(70)) {
            result = BuiltInFunction.LOG2;
        } else if (child.isType(69)) {
            result = BuiltInFunction.LOG10;
        } else if (child.isType(77)) {
            result = BuiltInFunction.NVL;
        } else if (child.isType(78)) {
            result = BuiltInFunction.ODD;
        } else if (child.isType(92)) {
            result = BuiltInFunction.ROLESOF;
        } else if (child.isType(98)) {
            result = BuiltInFunction.SIN;
        } else if (child.isType(99)) {
            result = BuiltInFunction.SIZEOF;
        } else if (child.isType(101)) {
            result = BuiltInFunction.SQRT;
        } else if (child.isType(105)) {
            result = BuiltInFunction.TAN;
        } else if (child.isType(110)) {
            result = BuiltInFunction.TYPEOF;
        } else if (child.isType(115)) {
            result = BuiltInFunction.USEDIN;
        } else if (child.isType(116)) {
            result = BuiltInFunction.VALUE;
        } else if (child.isType(117)) {
            result = BuiltInFunction.VALUE_IN;
        } else if (child.isType(118)) {
            result = BuiltInFunction.VALUE_UNIQUE;
        } else {
            throw new ConversionException(child);
        }

        assert result != null;
        // There is no lookup before this call, so every call overwrites the entry for this node
        // with the matching enum constant; an unknown first-child type throws before anything is
        // stored.
        nodeToApi.put(builtInFunction, result);

        return result;
    }

    private CaseAction convertCaseAction(final MintASTNode caseAction) throws ConversionException, ResolutionException {
        assert caseAction != null;
        assert caseAction.isType(188);

        CaseAction result = null;
        if (!nodeToApi.containsKey(caseAction)) {
            result = new CaseAction();
            result.setSource(convertSource(caseAction));
            // Registered before the children are converted, so a nested reference back to this
            // node returns this object instead of converting it again.
            nodeToApi.put(caseAction, result);
            LinkedList relevantDescendants = caseAction.getDescendantSubset(NONE_IGNORED, CASE_ACTION_FLATTEN);
            // The converters below only accept the child types they list; any other type throws
            // ConversionException, so a grammar change cannot be silently skipped.
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(212)) {
                    // Every expression child becomes one more case label, kept in source order.
                    result.addCaseLabel(convertExpression(descendant));
                } else if (descendant.isType(298)) {
                    result.setStatement(convertStmt(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (CaseAction) nodeToApi.get(caseAction);
        }

        return result;
    }

    private CaseStatement convertCaseStmt(final MintASTNode caseStmt) throws ConversionException, ResolutionException {
        assert caseStmt != null;
        assert caseStmt.isType(190);

        CaseStatement result = null;
        if (!nodeToApi.containsKey(caseStmt)) {
            result = new CaseStatement();
            result.setSource(convertSource(caseStmt));
            nodeToApi.put(caseStmt, result);
            LinkedList relevantDescendants = caseStmt.getDescendantSubset(CASE_STMT_IGNORED, CASE_STMT_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(212)) {
                    // The expression child is the selector and a bare statement child is the
                    // otherwise branch; each case action is added in source order.
                    result.setSelector(convertExpression(descendant));
                } else if (descendant.isType(188)) {
                    result.addCaseAction(convertCaseAction(descendant));
                } else if (descendant.isType(298)) {
                    result.setOtherwiseStatement(convertStmt(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (CaseStatement) nodeToApi.get(caseStmt);
        }

        return result;
    }

    private CompoundStatement convertCompoundStmt(final MintASTNode compoundStmt) throws ConversionException, ResolutionException {
        assert compoundStmt != null;
        assert compoundStmt.isType(191);

        CompoundStatement result = null;
        if (!nodeToApi.containsKey(compoundStmt)) {
            result = new CompoundStatement();
            result.setSource(convertSource(compoundStmt));
            nodeToApi.put(compoundStmt, result);
            LinkedList relevantDescendants = compoundStmt.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(298)) {
                    result.addStatement(convertStmt(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (CompoundStatement) nodeToApi.get(compoundStmt);
        }

        return result;
    }

    private ConcreteDatatype convertConcreteTypes(final MintASTNode concreteType) throws ConversionException, ResolutionException {
        assert concreteType != null;
        assert concreteType.isType(329);

        ConcreteDatatype result = null;
        if (nodeToApi.containsKey(concreteType)) {
            result = (ConcreteDatatype) nodeToApi.get(concreteType);
        } else {
            MintASTNode child = (MintASTNode) concreteType.getFirstChild();
            // The first child decides the kind of type: aggregation, simple, or a named reference.
            if (child.isType(170)) {
                result = convertAggregationTypes(child);
            } else if (child.isType(296)) {
                result = convertSimpleTypes(child);
            } else if (child.isType(312)) {
                // A named type reference resolves through its simple id to a type declaration, so
                // this node maps to the very datatype built for that declaration.
                MintASTNode simpleId = child.getChildByType(344);
                assert simpleId != null;
                MintASTNode resolution = simpleId.getResolution();
                assert resolution != null;
                assert resolution.isType(311);
                result = convertTypeDecl(resolution);
            } else {
                throw new ConversionException(child);
            }
            assert result != null;
            // Unlike the other converters, the entry is stored only after the child converter
            // returns, so a re-entrant call for this same node would not find it and would convert
            // again.
            nodeToApi.put(concreteType, result);
        }

        return result;
    }

    private ModelSpecificConstant convertConstantBody(final MintASTNode constantBody) throws ConversionException, ResolutionException {
        assert constantBody != null;
        assert constantBody.isType(192);

        ModelSpecificConstant result = null;
        if (!nodeToApi.containsKey(constantBody)) {
            // The edition is handed to every edition-aware model object so that it is built under
            // the same edition.
            result = new ModelSpecificConstant(edition);
            result.setSource(convertSource(constantBody));
            nodeToApi.put(constantBody, result);
            LinkedList relevantDescendants = constantBody.getDescendantSubset(NONE_IGNORED, CONSTANT_BODY_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    // Both the base type and the instantiatable type setters are reached here,
                    // depending on which child form the constant uses.
                    result.setOriginalIdentifier(convertSimpleId(descendant));
                } else if (descendant.isType(179)) {
                    result.setBaseDatatype(convertBaseType(descendant));
                } else if (descendant.isType(333)) {
                    result.setInstantiatableDatatype(convertInstantiatableType(descendant));
                } else if (descendant.isType(212)) {
                    result.setExpression(convertExpression(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
            // The model identifier comes from the viewpoint schema's scope key and is left unset
            // when there is none.
            Identifier modelIdentifier = createModelIdentifier(constantBody);
            if (modelIdentifier != null) {
                result.setModelIdentifier(modelIdentifier);
            }
        } else {
            result = (ModelSpecificConstant) nodeToApi.get(constantBody);
        }

        return result;
    }

    private Identifier createModelIdentifier(final MintASTNode astNode) {
        assert astNode != null;
        Identifier result = null;
        // Returns null when the viewpoint schema has no scope key for this node; callers then
        // leave the model identifier unset.
        String modelIdentifierString = viewpointSchemaNode.getScopeKey(astNode);
        if (modelIdentifierString != null) {
            result = new Identifier();
            result.setRepresentation(modelIdentifierString);
        }

        return result;
    }

    private DerivedAttribute convertDerivedAttr(final MintASTNode derivedAttr) throws ConversionException, ResolutionException {
        assert derivedAttr != null;
        assert derivedAttr.isType(198);

        DerivedAttribute result = null;
        if (!nodeToApi.containsKey(derivedAttr)) {
            result = new DerivedAttribute(edition);
            result.setSource(convertSource(derivedAttr));
            nodeToApi.put(derivedAttr, result);
            // Only new derived attributes are collected here; the redeclaration converter below
            // does not add to this set.
            attributes.add(result);
            MintASTNode attributeDecl = derivedAttr.getChildByType(175);
            assert attributeDecl != null;
            // The nested attribute declaration maps to the same derived attribute, so a lookup
            // through either node finds this object.
            nodeToApi.put(attributeDecl, result);
            LinkedList relevantDescendants = derivedAttr.getDescendantSubset(NONE_IGNORED, DERIVED_ATTR_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    Identifier identifier = convertSimpleId(descendant);
                    result.setIdentifier(identifier);
                } else if (descendant.isType(179)) {
                    result.setBaseDatatype(convertBaseType(descendant));
                } else if (descendant.isType(261)) {
                    result.setParameterDatatype(convertParameterType(descendant));
                } else if (descendant.isType(212)) {
                    result.setExpression(convertExpression(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (DerivedAttribute) nodeToApi.get(derivedAttr);
        }

        return result;
    }

    private AttributeDerivedRedeclaration convertDerivedRedeclaration(final MintASTNode derivedAttr) throws ConversionException, ResolutionException {
        assert derivedAttr != null;
        assert derivedAttr.isType(198);

        AttributeDerivedRedeclaration result = null;
        if (!nodeToApi.containsKey(derivedAttr)) {
            result = new AttributeDerivedRedeclaration(edition);
            result.setSource(convertSource(derivedAttr));
            nodeToApi.put(derivedAttr, result);
            MintASTNode attributeDecl = derivedAttr.getChildByType(175);
            assert attributeDecl != null;
            // As with a new derived attribute, the nested attribute declaration is mapped to the
            // same redeclaration object.
            nodeToApi.put(attributeDecl, result);
            LinkedList relevantDescendants = derivedAttr.getDescendantSubset(AGGREGATE_IGNORED, DERIVED_ATTR_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(270)) {
                    resolveRedeclaredAttribute(result, descendant);
                } else if (descendant.isType(334)) {
                    // A redeclaration with a rename holds the qualified attribute plus an optional
                    // rename id; the rename identifier is set only when that id is present.
                    MintASTNode qualifiedAttribute = descendant.getChildByType(270);
                    resolveRedeclaredAttribute(result, qualifiedAttribute);
                    MintASTNode renameId = descendant.getChildByType(176);
                    if (renameId != null) {
                        MintASTNode simpleId = renameId.getChildByType(344);
                        result.setRenameIdentifier(convertSimpleId(simpleId));
                    }
                } else if (descendant.isType(179)) {
                    result.setBaseDatatype(convertBaseType(descendant));
                } else if (descendant.isType(261)) {
                    result.setParameterDatatype(convertParameterType(descendant));
                } else if (descendant.isType(212)) {
                    result.setExpression(convertExpression(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (AttributeDerivedRedeclaration) nodeToApi.get(derivedAttr);
        }

        return result;
    }

    private DomainRule convertDomainRule(final MintASTNode domainRule) throws ConversionException, ResolutionException {
        assert domainRule != null;
        assert domainRule.isType(200);

        DomainRule result = null;
        if (!nodeToApi.containsKey(domainRule)) {
            result = new DomainRule();
            result.setSource(convertSource(domainRule));
            nodeToApi.put(domainRule, result);
            LinkedList relevantDescendants = domainRule.getDescendantSubset(NONE_IGNORED, DOMAIN_RULE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    Identifier identifier = convertSimpleId(descendant);
                    result.setIdentifier(identifier);
                } else if (descendant.isType(212)) {
                    result.setExpression(convertExpression(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (DomainRule) nodeToApi.get(domainRule);
        }

        return result;
    }

    private Element convertElement(final MintASTNode element) throws ConversionException, ResolutionException {
        assert element != null;
        assert element.isType(201);

        Element result = null;
        if (!nodeToApi.containsKey(element)) {
            result = new Element();
            result.setSource(convertSource(element));
            nodeToApi.put(element, result);
            LinkedList relevantDescendants = element.getDescendantSubset(NONE_IGNORED, ELEMENT_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(212)) {
                    result.setExpression(convertExpression(descendant));
                } else if (descendant.isType(294)) {
                    // The simple expression child is the repetition count; the full expression
                    // child is the element value.
                    result.setRepetition(convertSimpleExpression(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (Element) nodeToApi.get(element);
        }

        return result;
    }

    private EntityConstructor convertEntityConstructor(final MintASTNode entityConstructor) throws ConversionException, ResolutionException {
        assert entityConstructor != null;
        // Both of these node types are accepted and converted in the same way.
        assert entityConstructor.isType(new int[]{203, 269});

        EntityConstructor result = null;

        if (!nodeToApi.containsKey(entityConstructor)) {
            result = new EntityConstructor();
            result.setSource(convertSource(entityConstructor));
            nodeToApi.put(entityConstructor, result);
            LinkedList relevantDescendants = entityConstructor.getDescendantSubset(ENTITY_CONSTRUCTOR_IGNORED, ENTITY_CONSTRUCTOR_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    // The constructor's name resolves to the entity declaration; because that
                    // conversion is cached, every constructor of one entity shares one entity
                    // datatype.
                    MintASTNode entityNode = descendant.getResolution();
                    assert entityNode != null;
                    assert entityNode.isType(204);
                    result.setEntityDatatype(convertEntityDecl(entityNode));
                } else if (descendant.isType(212)) {
                    result.addParameter(convertExpression(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }
        } else {
            result = (EntityConstructor) nodeToApi.get(entityConstructor);
        }

        return result;
    }

    private EntityDatatype convertEntityDecl(final MintASTNode entityDecl) throws ConversionException, ResolutionException {
        assert entityDecl != null;
        assert entityDecl.isType(204);

        EntityDatatype result = null;
        if (!nodeToApi.containsKey(entityDecl)) {
            result = new EntityDatatype(edition);
            result.setSource(convertSource(entityDecl));
            // The entity is registered before its children are converted, so a supertype chain or
            // constructor that leads back to this declaration gets the same, partly built object
            // instead of recursing without end.
            nodeToApi.put(entityDecl, result);
            // One constraint object is shared by the abstract-supertype markers and the subtype
            // constraint rule. It is attached to the entity only when a rule node appears, so an
            // abstract marker with no rule leaves the entity abstract but adds no constraint.
            SubtypeConstraint subtypeConstraintEd1 = new SubtypeConstraint();
            LinkedList relevantDescendants = entityDecl.getDescendantSubset(ENTITY_DECL_IGNORED, ENTITY_DECL_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            boolean firstId = true;
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    // The first simple id in an entity declaration names the entity itself; every
                    // later one names an immediate supertype.
                    if (firstId) {
                        Identifier identifier = convertSimpleId(descendant);
                        result.setOriginalIdentifier(identifier);
                        // The identification is derived from the declaration together with its own
                        // name node, so it is built only once, for the first id.
                        result.setIdentification(convertIdentification(entityDecl, descendant));
                        firstId = false;
                    } else {
                        // further identifiers name the immediate supertypes
                        MintASTNode resolution = descendant.getResolution();
                        assert resolution != null;
                        assert resolution.isType(204);
                        // A supertype is converted only if its declaration is in the viewpoint's
                        // declaration set; otherwise an error is reported and the loop goes on
                        // without that supertype.
                        if (declarations.contains(resolution)) {
                            result.addImmediateSupertype(convertEntityDecl(resolution));
                        } else {
                            error("Entity datatype not interfaced into viewpoint schema", descendant);
                        }
                    }
                } else if (descendant.isType(327)) {
                    // This marker makes the entity abstract and not instantiatable without
                    // touching the subtype constraint, unlike the markers handled below.
                    result.setAbstractEntity(true);
                    result.setInstantiatable(false);
                } else if (descendant.isType(5) || descendant.isType(164)) {
                    result.setAbstractEntity(true);
                    result.setInstantiatable(false);
                    subtypeConstraintEd1.setAbstractSupertype(true);
                } else if (descendant.isType(302)) {
                    convertSubtypeConstraintRule(descendant, subtypeConstraintEd1);
                    // The same shared object is added each time a rule node is seen, and flags set
                    // on it later still show through the reference already added.
                    result.addSubtypeConstraint(subtypeConstraintEd1);
                } else if (descendant.isType(175)) {
                    MintASTNode attributeId = descendant.getChildByType(176);
                    // An attribute declaration that carries its own attribute id declares a new
                    // attribute; one without it redeclares an inherited attribute.
                    if (attributeId != null) {
                        result.addExplicitAttribute(convertExplicitAttr(descendant));
                    } else {
                        result.addAttributeExplicitRedeclaration(convertExplicitRedeclaration(descendant));
                    }
                } else if (descendant.isType(198)) {
                    // Derived and inverse attributes make the same new-versus-redeclared choice,
                    // by checking for the attribute id on their nested attribute declaration.
                    MintASTNode attributeDecl = descendant.getChildByType(175);
                    assert attributeDecl != null;
                    MintASTNode attributeId = attributeDecl.getChildByType(176);
                    if (attributeId != null) {
                        result.addDerivedAttribute(convertDerivedAttr(descendant));
                    } else {
                        result.addAttributeDerivedRedeclaration(convertDerivedRedeclaration(descendant));
                    }
                } else if (descendant.isType(242)) {
                    MintASTNode attributeDecl = descendant.getChildByType(175);
                    assert attributeDecl != null;
                    MintASTNode attributeId = attributeDecl.getChildByType(176);
                    if (attributeId != null) {
                        result.addInverseAttribute(convertInverseAttr(descendant));
                    } else {
                        result.addAttributeInverseRedeclaration(convertInverseRedeclaration(descendant));
                    }
                } else if (descendant.isType(318)) {
                    result.addUniqueRule(convertUniqueRule(descendant));
                } else if (descendant.isType(200)) {
                    result.addDomainRule(convertDomainRule(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }

            Identifier modelIdentifier = createModelIdentifier(entityDecl);
            if (modelIdentifier != null) {
                result.setModelIdentifier(modelIdentifier);
            }
        } else {
            result = (EntityDatatype) nodeToApi.get(entityDecl);
        }

        return result;
    }
}
