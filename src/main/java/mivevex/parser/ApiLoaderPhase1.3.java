package mivevex.parser;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

/**
 * Converts parse tree nodes into API objects. Every converter looks up nodeToApi first and
 * registers a new object before filling it, so repeated and recursive visits of one node yield a
 * single object. Any child type a converter does not list raises ConversionException, so a new
 * child type needs its own branch.
 */
final class ApiLoaderPhase1 implements ExpressTokenTypes {

  private static final int[] NONE_IGNORED = new int[0];

  private static final int[] NONE_FLATTEN = new int[0];

  private static final int[] AGGREGATE_IGNORED = {79};

  private static final int[] ENUM_TYPE_IGNORED = {43};

  private static final int[] ENUM_TYPE_FLATTEN = {
      196,
      209,
      312,
      316,
      322
  };

  private static final int[] FUNCTION_DECL_IGNORED = {
      212,
      134,
      136
  };

  private static final int[] FUNCTION_DECL_FLATTEN = {
      217,
      218,
      214,
      171,
      197,
      193,
      247,
      248
  };

  /**
   * Passed to every attribute and redeclaration created here.
   */
  private int edition;

  private Model model;

  /**
   * Only types whose node is in this set may serve as an enumeration base.
   */
  private Set declarations;

  /**
   * Collects explicit attributes only; redeclarations are not added.
   */
  private Set attributes = new HashSet<>();

  // maps AST nodes to the API objects converted from them
  private Hashtable nodeToApi;

  private EnumerationItem convertEnumerationId(MintASTNode enumerationId) throws ConversionException {
    assert enumerationId != null;
    assert enumerationId.isType(207);
    EnumerationItem result = null;
    if (nodeToApi.containsKey(enumerationId)) {
      result = (EnumerationItem) nodeToApi.get(enumerationId);
    } else {
      // get SIMPLE_ID
      MintASTNode simpleId = enumerationId.getChildByType(344);
      assert simpleId != null;
      // A reference resolves to the declaring item's node, so every use shares one EnumerationItem
      // object. The reference node itself is never put into nodeToApi; each call resolves it again
      // and hits the cached declaration.
      if (simpleId.hasResolution()) {
        // enumeration item should be a reference that resolves to an enumeration item
        result = convertEnumerationId(simpleId.getResolution());
      } else {
        // create enumeration item
        result = new EnumerationItem();
        // set source
        result.setSource(convertSource(enumerationId));
        // store for later use
        nodeToApi.put(enumerationId, result);
        // link (convert SIMPLE_ID and set originalIdentifier)
        result.setOriginalIdentifier(convertSimpleId(simpleId));
        // create model identifier -name
        Identifier modelIdentifier = createModelIdentifier(enumerationId);
        if (modelIdentifier != null) {
          result.setModelIdentifier(modelIdentifier);
        }
      }
    }
    return result;
  }

  private EnumerationDatatype convertEnumerationType(MintASTNode enumerationType)
      throws ConversionException, ResolutionException {
    assert enumerationType != null;
    assert enumerationType.isType(311);
    EnumerationDatatype result = null;
    if (!nodeToApi.containsKey(enumerationType)) {
      // create EnumerationDatatype
      result = new EnumerationDatatype();
      // set source
      result.setSource(convertSource(enumerationType));
      // store for later use
      nodeToApi.put(enumerationType, result);
      // fill
      LinkedList relevantDescendants = enumerationType.getDescendantSubset(ENUM_TYPE_IGNORED, ENUM_TYPE_FLATTEN);
      // The node was registered in nodeToApi before filling, so a recursive conversion that
      // reaches this type again (for example through a base type) gets this partly built object
      // instead of recursing without end.
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);

      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(344)) {
          // set originalIdentifier
          result.setOriginalIdentifier(convertSimpleId(descendant));
          // set identification
          result.setIdentification(convertIdentification(enumerationType, descendant));
        } else if (descendant.isType(200)) {
          // add domainRule
          result.addDomainRule(convertDomainRule(descendant));
        } else if (descendant.isType(207)) {
          // Each item goes into both lists. The full list also receives items inherited or pushed
          // through the basedOn chain, while the local list keeps only this type's own items.
          EnumerationItem enumerationItem = convertEnumerationId(descendant);
          // add local enumerationItem
          result.addLocalEnumerationItem(enumerationItem);
          // add enumerationItem
          result.addEnumerationItem(enumerationItem);
        } else if (descendant.isType(331)) {
          //process $extension enumerationItems
          convertEnumerationItems(descendant, result);
        } else if (descendant.isType(125)) {
          // set extensible
          result.setExtensible(true);
        } else if (descendant.isType(330)) {
          // extension
          // set basedOn : lookup basedOn in source EnumerationDatatype
          MintASTNode typeId = descendant.getChildByType(312);
          assert typeId != null;
          MintASTNode simpleId = typeId.getChildByType(344);
          assert simpleId != null;
          MintASTNode basedOn = simpleId.getResolution();
          assert basedOn != null;
          // The base must be one of the declarations. If error returns, basedOn stays unset, and
          // the propagation loop below then stops at once.
          if (declarations.contains(basedOn)) {
            // The base is converted first, so its own inheritance is complete before this type
            // reads its local items.
            result.setBasedOn(convertEnumerationType(basedOn));
          } else {
            error(
                "Enumeration datatype not interfaced into viewpoint schema",
                new MintASTNode[]{simpleId, basedOn});
          }
          // Items may come with the extension node itself, besides a separate item list of type
          // 331.
          MintASTNode enumerationItems = descendant.getChildByType(331);
          if (enumerationItems != null) {
            convertEnumerationItems(enumerationItems, result);
          }
        } else if (descendant.isType(326)) {
          // remark
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      // set model identifier -name
      Identifier modelIdentifier = createModelIdentifier(enumerationType);
      if (modelIdentifier != null) {
        result.setModelIdentifier(modelIdentifier);
      }
      // add enumerationItems of localEnumerationItems to all supertypes
      EnumerationItem[] localItems = result.getLocalEnumerationItems();
      EnumerationDatatype extendedEnumeration = result.getBasedOn();
      while (extendedEnumeration != null) {
        EnumerationItem[] items = extendedEnumeration.getLocalEnumerationItems();
        for (int i = 0; i < items.length; i++) {
          result.addEnumerationItem(items[i]);
        }
        for (int i = 0; i < localItems.length; i++) {
          extendedEnumeration.addEnumerationItem(localItems[i]);
        }
        extendedEnumeration = extendedEnumeration.getBasedOn();
      }
    } else {
      // return already existing EnumerationDatatype
      result = (EnumerationDatatype) nodeToApi.get(enumerationType);
    }
    return result;
  }

  private void convertEnumerationItems(MintASTNode enumerationItems, EnumerationDatatype enumerationDatatype)
      throws ConversionException {
    assert enumerationItems != null;
    assert enumerationItems.isType(331);
    // Only items and remarks may appear here; anything else raises ConversionException.
    LinkedList relevantDescendants = enumerationItems.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
    MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);

    for (int i = 0; i < descendantArray.length; i++) {
      MintASTNode descendant = descendantArray[i];
      if (descendant.isType(207)) {
        // create enum item
        EnumerationItem enumerationItem = convertEnumerationId(descendant);
        // add local enumerationItem
        enumerationDatatype.addLocalEnumerationItem(enumerationItem);
        // add enumerationItem
        enumerationDatatype.addEnumerationItem(enumerationItem);
      } else if (descendant.isType(326)) {
        // remark
        convertRemarkSet(enumerationDatatype, descendant);
      } else {
        throw new ConversionException(descendant);
      }
    }
  }

  /**
   * Escape statements carry only their source; no children are read.
   */
  private EscapeStatement convertEscapeStmt(MintASTNode escapeStmt) throws ConversionException {
    assert escapeStmt != null;
    assert escapeStmt.isType(210);
    EscapeStatement result = null;
    if (nodeToApi.containsKey(escapeStmt)) {
      result = (EscapeStatement) nodeToApi.get(escapeStmt);
    } else {
      // create EscapeStatement
      result = new EscapeStatement();
      // set source
      result.setSource(convertSource(escapeStmt));
      // store for later use
      nodeToApi.put(escapeStmt, result);
    }
    return result;
  }

  private ExplicitAttribute convertExplicitAttr(MintASTNode attributeDecl)
      throws ConversionException, ResolutionException {
    assert attributeDecl != null;
    assert attributeDecl.isType(175);
    ExplicitAttribute result = null;
    if (!nodeToApi.containsKey(attributeDecl)) {
      result = new ExplicitAttribute(edition);
      // set source
      result.setSource(convertSource(attributeDecl));
      // store for later use
      nodeToApi.put(attributeDecl, result);
      // add attribute
      attributes.add(result);
      // fill: children are spread over the attribute declaration and its parent
      MintASTNode parent = attributeDecl.getParent();
      assert parent.isType(211);
      // Several attribute declarations can share one parent of type 211, so the parent's
      // descendants are walked. Each attribute in the group gets its own object, but the shared
      // optional flag, base type, parameter type and remarks apply to every one of them. Sibling
      // declarations of type 175 are skipped.
      LinkedList relevantDescendants = parent.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(175)) {
          if (descendant == attributeDecl) {
            // set identifier
            MintASTNode attributeId = descendant.getChildByType(176);
            assert attributeId != null;
            MintASTNode simpleId = attributeId.getChildByType(344);
            assert simpleId != null;
            Identifier identifier = convertSimpleId(simpleId);
            result.setIdentifier(identifier);
          } // else: other attribute declaration: ignore
        } else if (descendant.isType(81)) {
          // set optional
          result.setOptional(true);
        } else if (descendant.isType(179)) {
          // convert baseType
          result.setBaseDatatype(convertBaseType(descendant));
        } else if (descendant.isType(261)) {
          result.setParameterDatatype(convertParameterType(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else {
      // return already existing ExplicitAttribute
      result = (ExplicitAttribute) nodeToApi.get(attributeDecl);
    }
    return result;
  }

  private AttributeExplicitRedeclaration convertExplicitRedeclaration(MintASTNode attributeDecl)
      throws ConversionException, ResolutionException {
    assert attributeDecl != null;
    assert attributeDecl.isType(175);
    AttributeExplicitRedeclaration result = null;
    if (!nodeToApi.containsKey(attributeDecl)) {
      result = new AttributeExplicitRedeclaration(edition);
      // set source
      result.setSource(convertSource(attributeDecl));
      // store for later use
      nodeToApi.put(attributeDecl, result);
      // fill: children are spread over the attribute declaration and its parent
      MintASTNode parent = attributeDecl.getParent();
      assert parent.isType(211);
      // Unlike convertExplicitAttr, this walk passes AGGREGATE_IGNORED. Both methods accept nodes
      // of type 175 and cache them under the same key, so one node must go through only one of
      // them or the cast on a later lookup fails.
      LinkedList relevantDescendants = parent.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];

        if (descendant.isType(175)) {
          if (descendant == attributeDecl) {
            MintASTNode editionNode = descendant.getChildByType(334); // optional
            MintASTNode qualifiedAttribute = null;
            // The qualified attribute sits under the optional edition node when present, otherwise
            // directly under the declaration. A rename identifier is read only from the edition
            // node.
            if (editionNode == null) {
              qualifiedAttribute = descendant.getChildByType(270);
            } else {
              qualifiedAttribute = editionNode.getChildByType(270);
              // set renameIdentifier
              MintASTNode renameId = editionNode.getChildByType(176);
              if (renameId != null) {
                // This identifier is not asserted and goes straight to convertSimpleId.
                MintASTNode simpleId = renameId.getChildByType(344);
                result.setRenameIdentifier(convertSimpleId(simpleId));
              }
            }
            assert qualifiedAttribute != null;
            resolveRedeclaredAttribute(result, qualifiedAttribute);
          } // else: other redeclaration: ignore
        } else if (descendant.isType(81)) {
          // set optional
          result.setOptional(true);
        } else if (descendant.isType(179)) {
          // convert baseType
          result.setBaseDatatype(convertBaseType(descendant));
        } else if (descendant.isType(261)) {
          result.setParameterDatatype(convertParameterType(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else {
      // return already existing AttributeExplicitRedeclaration
      result = (AttributeExplicitRedeclaration) nodeToApi.get(attributeDecl);
    }
    return result;
  }

  private Expression convertExpression(MintASTNode expression)
      throws ConversionException, ResolutionException {
    assert expression != null;
    assert expression.isType(212);
    Expression result = null;
    if (!nodeToApi.containsKey(expression)) {
      // create Expression
      result = new Expression();
      // set source
      result.setSource(convertSource(expression));
      // store for later use
      nodeToApi.put(expression, result);
      // fill
      LinkedList relevantDescendants = expression.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      boolean firstSimpleExpression = true;
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        // The first operand of type 294 becomes the left operand and any later one the right. A
        // third would overwrite the right operand, and none leaves both unset.
        if (descendant.isType(294)) {
          if (firstSimpleExpression) {
            result.setLeftOperand(convertSimpleExpression(descendant));
            firstSimpleExpression = false;
          } else {
            result.setRightOperand(convertSimpleExpression(descendant));
          }
        } else if (descendant.isType(277)) {
          // set operator
          result.setOperator(convertOperator(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else {
      // return already existing Expression
      result = (Expression) nodeToApi.get(expression);
    }
    return result;
  }

  private Factor convertFactor(MintASTNode factor)
      throws ConversionException, ResolutionException {
    assert factor != null;
    assert factor.isType(213);
    Factor result = null;
    if (!nodeToApi.containsKey(factor)) {
      // create Factor
      result = new Factor();
      // set source
      result.setSource(convertSource(factor));
      // store for later use
      nodeToApi.put(factor, result);
      // fill
      LinkedList relevantDescendants = factor.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      boolean firstSimpleFactor = true;
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        // Same operand rule as convertExpression: first left, later ones right. There is no
        // operator child.
        if (descendant.isType(295)) {
          if (firstSimpleFactor) {
            result.setLeftOperand(convertSimpleFactor(descendant));
            firstSimpleFactor = false;
          } else {
            result.setRightOperand(convertSimpleFactor(descendant));
          }
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else {
      // return already existing Factor
      result = (Factor) nodeToApi.get(factor);
    }
    return result;
  }

  private ModelSpecificFunction convertFunctionDecl(MintASTNode functionDecl)
      throws ConversionException, ResolutionException {
    assert functionDecl != null;
    assert functionDecl.isType(216);
    ModelSpecificFunction result = null;
    if (!nodeToApi.containsKey(functionDecl)) {
      result = new ModelSpecificFunction();
      // set source
      result.setSource(convertSource(functionDecl));
      // store for later use
      nodeToApi.put(functionDecl, result);
      // fill
      LinkedList relevantDescendants = functionDecl.getDescendantSubset(FUNCTION_DECL_IGNORED, FUNCTION_DECL_FLATTEN);
      // Nested functions recurse through convertFunctionDecl; because this declaration is already
      // registered, a nested reference back to it returns the same object.
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(344)) {
          // convert originalIdentifier
          Identifier identifier = convertSimpleId(descendant);
          result.setOriginalIdentifier(identifier);
        } else if (descendant.isType(260)) {
          result.addFormalParameter(convertParameterId(descendant, false));
        } else if (descendant.isType(192)) {
          result.addConstant(convertConstantBody(descendant));
        } else if (descendant.isType(311)) {
          result.addDefinedDatatype(convertTypeDecl(descendant));
        } else if (descendant.isType(204)) {
          result.addEntityDatatype(convertEntityDecl(descendant));
        } else if (descendant.isType(216)) {
          result.addFunction(convertFunctionDecl(descendant));
        } else if (descendant.isType(266)) {
          result.addProcedure(convertProcedureDecl(descendant));
        } else if (descendant.isType(321)) {
          result.addLocalVariable(convertLocalVariableId(descendant));
        } else if (descendant.isType(261)) {
          // Only a parameter type whose parent has type 217 is the return type. Parameter types
          // elsewhere are skipped here and left to convertParameterId.
          if (descendant.getParent().isType(217)) {
            result.setReturnType(convertParameterType(descendant));
          } // else parameterId: ignore
        } else if (descendant.isType(298)) {
          result.addStatement(convertStmt(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      // set model identifier -name
      Identifier modelIdentifier = createModelIdentifier(functionDecl);
      if (modelIdentifier != null) {
        result.setModelIdentifier(modelIdentifier);
      }
    } else {
      result = (ModelSpecificFunction) nodeToApi.get(functionDecl);
    }
    return result;
  }

  private GeneralArrayDatatype convertGeneralArrayType(MintASTNode generalArrayType)
      throws ConversionException, ResolutionException {
    assert generalArrayType != null;
    assert generalArrayType.isType(221);
    GeneralArrayDatatype result = null;
    if (!nodeToApi.containsKey(generalArrayType)) {
      result = new GeneralArrayDatatype();
      // set source
      result.setSource(convertSource(generalArrayType));
      // store for later use
      nodeToApi.put(generalArrayType, result);
      // fill
      LinkedList relevantDescendants = generalArrayType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(184)) {
          // convert boundSpecification
          result.setBoundSpecification(convertBoundSpec(descendant));
        } else if (descendant.isType(81)) {
          // set optionalElements
          result.setOptionalElements(true);
        } else if (descendant.isType(111)) {
          // set uniqueElements
          result.setUniqueElements(true);
        } else if (descendant.isType(261)) {
          // set parameterDatatype
          result.setParameterDatatype(convertParameterType(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      // Added to the model only on first conversion, so each node yields one registered array
      // datatype. A cache hit returns the existing object without adding it again.
      model.addArrayDatatype(result);
    } else {
      // return already existing GeneralArrayType
      result = (GeneralArrayDatatype) nodeToApi.get(generalArrayType);
    }
    return result;
  }

  private GeneralBagDatatype convertGeneralBagType(MintASTNode generalBagType)
      throws ConversionException, ResolutionException {
    assert generalBagType != null;
    assert generalBagType.isType(222);
    GeneralBagDatatype result = null;
    if (!nodeToApi.containsKey(generalBagType)) {
      result = new GeneralBagDatatype();
      // set source
      result.setSource(convertSource(generalBagType));
      // store for later use
      nodeToApi.put(generalBagType, result);
      // fill
      LinkedList relevantDescendants = generalBagType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(184)) {
          // set boundSpecification
          result.setBoundSpecification(convertBoundSpec(descendant));
        } else if (descendant.isType(261)) {
          // set parameterDatatype
          result.setParameterDatatype(convertParameterType(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      // Registered in the model once, on first conversion only.
      model.addBagDatatype(result);
    } else {
      // return already existing GeneralBagDatatype
      result = (GeneralBagDatatype) nodeToApi.get(generalBagType);
    }
    return result;
  }

  private GeneralListDatatype convertGeneralListType(MintASTNode generalListType)
      throws ConversionException, ResolutionException {
    assert generalListType != null;
    assert generalListType.isType(223);
    GeneralListDatatype result = null;
    if (!nodeToApi.containsKey(generalListType)) {
      result = new GeneralListDatatype();
      // set source
      result.setSource(convertSource(generalListType));
      // store for later use
      nodeToApi.put(generalListType, result);
      // fill
      LinkedList relevantDescendants = generalListType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(184)) {
          // convert boundSpecification
          result.setBoundSpecification(convertBoundSpec(descendant));
        } else if (descendant.isType(111)) {
          // set uniqueElements
          result.setUniqueElements(true);
        } else if (descendant.isType(261)) {
          // set parameterDatatype
          result.setParameterDatatype(convertParameterType(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      // Registered in the model once, on first conversion only.
      model.addListDatatype(result);
    } else {
      // return already existing GeneralListType
      result = (GeneralListDatatype) nodeToApi.get(generalListType);
    }
    return result;
  }

  private General convertGeneralRef(MintASTNode generalRef)
      throws ConversionException {
    assert generalRef != null;
    assert generalRef.isType(224);
    General result = null;
    if (nodeToApi.containsKey(generalRef)) {
      // return already existing GeneralRef
      result = (General) nodeToApi.get(generalRef);
    } else {
      // get SIMPLE_ID
      MintASTNode simpleId = generalRef.getChildByType(344);
      assert simpleId != null;
      // get resolution
      MintASTNode resolution = simpleId.getResolution();
      assert resolution != null;
      // get resolution's api map
      ExpressObject map = (ExpressObject) nodeToApi.get(resolution);
      assert map != null;
      result = (General) map;
      // store for later use
      nodeToApi.put(generalRef, result);
    }
    return result;
  }

  private GeneralSetDatatype convertGeneralSetType(MintASTNode generalSetType)
      throws ConversionException, ResolutionException {
    assert generalSetType != null;
    assert generalSetType.isType(225);
    GeneralSetDatatype result = null;
    if (!nodeToApi.containsKey(generalSetType)) {
      result = new GeneralSetDatatype();
      // set source
      result.setSource(convertSource(generalSetType));
      // store for later use
      nodeToApi.put(generalSetType, result);
      // fill
      LinkedList relevantDescendants = generalSetType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(184)) {
          // convert boundSpecification
          result.setBoundSpecification(convertBoundSpec(descendant));
        } else if (descendant.isType(261)) {
          // set parameterDatatype
          result.setParameterDatatype(convertParameterType(descendant));
        } else if (descendant.isType(326)) {
          // set remarkSet
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      // Registered in the model once, on first conversion only.
      model.addSetDatatype(result);
    } else {
      // return already existing GeneralSetType
      result = (GeneralSetDatatype) nodeToApi.get(generalSetType);
    }
    return result;
  }

}
