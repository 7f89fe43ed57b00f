package mivevex.parser;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class converts an MintAST into an ExpressAPI.
 * It makes sure the results are correct ExpressAPI objects with all references set properly.
 */
final class ApiLoaderPhase1
implements ExpressTokenTypes {

  /**
   * Node types neither ignored nor flattened when collecting descendants.
   */
  private static final int[] NONE_IGNORED = new int[0];
  private static final int[] NONE_FLATTEN = new int[0];
  /**
   * Each array holds node types passed to getDescendantSubset as the ignore or flatten argument
   * for one kind of conversion.
   */
  private static final int[] AGGREGATE_IGNORED = { 79 };
  private static final int[] SELECT_TYPE_IGNORED = { 43 };
  private static final int[] SELECT_TYPE_FLATTEN = { 196, 292, 312, 316, 322 };
  private static final int[] SUBTYPE_CONSTRAINT_FLATTEN = { 339, 341, 342 };

  /**
   * Edition passed to the created datatypes.
   */
  private int edition;
  /**
   * Current model.
   */
  private Model model;
  /**
   * Language declarations in the model. Contains ENTITY (204), TYPE (311) and ENUMERATION (207) nodes.
   */
  private Set declarations;

  /**
   * Correlates ASTNodes with ExpressAPI objects.
   */
  private Hashtable nodeToApi;

  /**
   * Converts select_type (node 311) into ExpressAPI object.
   * Caches based on AST node.
   * @param selectType AST node, not null
   * @return ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private SelectDatatype convertSelectType(MintASTNode selectType) throws ConversionException, ResolutionException {
    assert selectType != null;
    assert selectType.isType(311);

    SelectDatatype result = null;
    if (!nodeToApi.containsKey(selectType)) {
      result = new SelectDatatype(edition);
      result.setSource(convertSource(selectType));
      // The object is cached before its descendants are converted. A cycle back to this node, for
      // example through the based-on chain, then gets this partly built object instead of
      // recursing without end.
      nodeToApi.put(selectType, result);
      LinkedList relevantDescendants = selectType.getDescendantSubset(SELECT_TYPE_IGNORED, SELECT_TYPE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(344)) {
          result.setOriginalIdentifier(convertSimpleId(descendant));
          result.setIdentification(convertIdentification(selectType, descendant));
        } else if (descendant.isType(200)) {
          result.addDomainRule(convertDomainRule(descendant));
        } else if (descendant.isType(125)) {
          result.setExtensible(true);
        } else if (descendant.isType(126)) {
          result.setOnlyEntityDatatypes(true);
        } else if (descendant.isType(253)) {
          // named type reference
          MintASTNode simpleId = (MintASTNode)descendant.getFirstChild();
          assert simpleId != null;
          MintASTNode resolution = simpleId.getResolution();
          assert resolution != null;
          // References that resolve to something outside the declarations set are skipped without
          // error and add no selection.
          if (declarations.contains(resolution)) {
            NamedDatatype selection = null;
            if (resolution.isType(204)) {
              // ENTITY
              selection = convertEntityDecl(resolution);
            } else if (resolution.isType(311)) {
              // TYPE
              selection = convertTypeDecl(resolution);
            } else {
              throw new ConversionException(resolution);
            }
            // A selection is recorded both as local and in the full set. The local list is what
            // later propagates along the based-on chain.
            result.addLocalSelection(selection);
            result.addSelection(selection);
          }
        } else if (descendant.isType(338)) {
          // select_list
          convertSelectList(descendant, result);
        } else if (descendant.isType(337)) {
          // sub_select_list
          MintASTNode typeId = descendant.getChildByType(312);
          assert typeId != null;
          MintASTNode simpleId = typeId.getChildByType(344);
          assert simpleId != null;
          MintASTNode basedOn = simpleId.getResolution();
          assert basedOn != null;
          // The base is converted through the cache, so an already converted base is reused.
          // setBasedOn must happen before the propagation loop below, which walks getBasedOn().
          result.setBasedOn(convertSelectType(basedOn));
          MintASTNode selectList = descendant.getChildByType(338);
          if (selectList != null) {
            convertSelectList(selectList, result);
          }
        } else if (descendant.isType(326)) {
          // remark_set
          convertRemarkSet(result, descendant);
        } else {
          // Any descendant kind not handled above stops the conversion. A new child kind needs its
          // own branch or an entry in the ignore or flatten lists.
          throw new ConversionException(descendant);
        }
      }
      // The model identifier is set only when one can be built for this node.
      Identifier modelIdentifier = createModelIdentifier(selectType);
      if (modelIdentifier != null) {
        result.setModelIdentifier(modelIdentifier);
      }

      // These are only this type's own selections, read before the based-on loop. Only they are
      // pushed to the ancestors, not ones inherited from them.
      NamedDatatype[] localSelections = result.getLocalSelections();
      SelectDatatype extendedSelection = result.getBasedOn();
      // Selections are spread in both directions along the based-on chain. If A is based on B and
      // B on C, A gains the local selections of B and C, and both B and C gain A's local
      // selections.
      while (extendedSelection != null) {
        NamedDatatype[] selections = extendedSelection.getLocalSelections();
        for (int i = 0; i < selections.length; i++) {
          result.addSelection(selections[i]);
        }
        for (int i = 0; i < localSelections.length; i++) {
          extendedSelection.addSelection(localSelections[i]);
        }
        extendedSelection = extendedSelection.getBasedOn();
      }
    } else {
      result = (SelectDatatype)nodeToApi.get(selectType);
    }
    return result;
  }

  /**
   * Converts select_list (node 338) and adds its selections to the given select datatype.
   * @param selectList AST node, not null
   * @param selectDatatype ExpressAPI object, not null.
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private void convertSelectList(MintASTNode selectList, SelectDatatype selectDatatype)
  throws ConversionException, ResolutionException {
    assert selectList != null;
    assert selectList.isType(338);

    // Nothing is ignored or flattened here, so every direct descendant must be a named type
    // reference or a remark set, or conversion fails.
    LinkedList relevantDescendants = selectList.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
    MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
    for (int i = 0; i < descendantArray.length; i++) {
      MintASTNode descendant = descendantArray[i];
      if (descendant.isType(253)) {
        // named type reference
        MintASTNode simpleId = (MintASTNode)descendant.getFirstChild();
        assert simpleId != null;
        MintASTNode resolution = simpleId.getResolution();
        assert resolution != null;
        if (declarations.contains(resolution)) {
          NamedDatatype selection = null;
          if (resolution.isType(204)) {
            // ENTITY
            selection = convertEntityDecl(resolution);
          } else if (resolution.isType(311)) {
            // TYPE
            selection = convertTypeDecl(resolution);
          } else {
            throw new ConversionException(resolution);
          }
          selectDatatype.addLocalSelection(selection);
          selectDatatype.addSelection(selection);
        }
      } else if (descendant.isType(326)) {
        // remark_set
        convertRemarkSet(selectDatatype, descendant);
      } else {
        throw new ConversionException(descendant);
      }
    }
  }

  /**
   * Converts set_type (node 293) into ExpressAPI object.
   * Adds it to the model.
   * Caches based on AST node.
   * @param setType AST node, not null
   * @return ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private SetDatatype convertSetType(MintASTNode setType) throws ConversionException, ResolutionException {
    assert setType != null;
    assert setType.isType(293);

    SetDatatype result = null;
    if (!nodeToApi.containsKey(setType)) {
      result = new SetDatatype(edition);
      result.setSource(convertSource(setType));
      nodeToApi.put(setType, result);
      // Nodes of the ignored type are dropped before the loop, so they never reach the exception
      // branch below.
      LinkedList relevantDescendants = setType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(184)) {
          // bound_spec
          result.setBoundSpecification(convertBoundSpec(descendant));
        } else if (descendant.isType(179)) {
          // base_type
          result.setBaseDatatype(convertBaseType(descendant));
        } else if (descendant.isType(333)) {
          // instantiable_type
          result.setInstantiatableDatatype(convertInstantiatableType(descendant));
        } else if (descendant.isType(326)) {
          // remark_set
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      // The datatype is added to the model only on first conversion. Later calls for the same node
      // return the cached object without adding it again.
      model.addSetDatatype(result);
    } else {
      result = (SetDatatype)nodeToApi.get(setType);
    }
    return result;
  }

  /**
   * Converts simple_id (node 344) into Identifier ExpressAPI object.
   * Caches based on AST node.
   * @param simpleId AST node, not null
   * @return Identifier ExpressAPI object, not null
   */
  private Identifier convertSimpleId(MintASTNode simpleId) {
    assert simpleId != null;
    assert simpleId.isType(344);

    Identifier result = null;
    // A simple_id node always maps to one Identifier object, so repeated conversions share it.
    if (nodeToApi.containsKey(simpleId)) {
      result = (Identifier)nodeToApi.get(simpleId);
    } else {
      result = new Identifier();
      result.setSource(convertSource(simpleId));
      nodeToApi.put(simpleId, result);
      result.setRepresentation(simpleId.getText());
    }
    return result;
  }

  /**
   * Converts simple_expression (node 294) into SimpleExpression ExpressAPI object.
   * Caches based on AST node.
   * @param simpleExpression AST node, not null
   * @return SimpleExpression ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private SimpleExpression convertSimpleExpression(MintASTNode simpleExpression)
  throws ConversionException, ResolutionException {
    assert simpleExpression != null;
    assert simpleExpression.isType(294);

    SimpleExpression result = null;
    if (!nodeToApi.containsKey(simpleExpression)) {
      result = new SimpleExpression();
      result.setSource(convertSource(simpleExpression));
      nodeToApi.put(simpleExpression, result);
      LinkedList relevantDescendants = simpleExpression.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
      // Operands are chained to the right. For a + b - c this gives left a, then right (left b,
      // then right (left c)), with each operator set on the level where it appears.
      SimpleExpression currentSimpleExpression = result;
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(310)) {
          // term
          currentSimpleExpression.setSource(convertSource(descendant));
          currentSimpleExpression.setLeftOperand(convertTerm(descendant));
        } else if (descendant.isType(166)) {
          // operator
          currentSimpleExpression.setOperator(convertOperator(descendant));
          // Right operands created here are not put into nodeToApi. They are reachable only
          // through the chain.
          SimpleExpression rightOperand = new SimpleExpression();
          currentSimpleExpression.setRightOperand(rightOperand);
          currentSimpleExpression = rightOperand;
        } else if (descendant.isType(326)) {
          // remark_set
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else {
      result = (SimpleExpression)nodeToApi.get(simpleExpression);
    }
    return result;
  }

  /**
   * Converts simple_factor (node 295) into ExpressAPI object.
   * Caches based on AST node.
   * @param simpleFactor AST node, not null
   * @return SimpleFactor ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private SimpleFactor convertSimpleFactor(MintASTNode simpleFactor) throws ConversionException, ResolutionException {
    assert simpleFactor != null;
    assert simpleFactor.isType(295);

    SimpleFactor result = null;
    // Unlike most converters, this one caches only after the result is built. A recursive call for
    // the same node during conversion is not served from the cache.
    if (nodeToApi.containsKey(simpleFactor)) {
      result = (SimpleFactor)nodeToApi.get(simpleFactor);
    } else {
      MintASTNode child = (MintASTNode)simpleFactor.getFirstChild();
      if (child.isType(167)) {
        // aggregate_initializer
        result = convertAggregateInitializer(child);
      } else if (child.isType(203)) {
        // entity_constructor
        result = convertEntityConstructor(child);
      } else if (child.isType(237)) {
        // interval
        result = convertInterval(child);
      } else if (child.isType(272)) {
        // query_expression
        result = convertQueryExpression(child);
      } else if (child.isType(315)) {
        // unary_operation
        result = convertUnaryOperation(simpleFactor);
      } else if (child.isType(212)) {
        // expression
        result = convertUnaryOperation(simpleFactor);
      } else if (child.isType(264)) {
        // primary
        boolean done = false;
        MintASTNode primaryChild = (MintASTNode)child.getFirstChild();
        if (primaryChild.isType(269)) {
          // qualifiable_factor
          MintASTNode qualifiableFactorChild = (MintASTNode)primaryChild.getFirstChild();
          if (qualifiableFactorChild.isType(344)) {
            // simple_id
            MintASTNode resolution = qualifiableFactorChild.getResolution();
            // An unresolved identifier is an error here, unlike in select lists, where unresolved
            // targets are asserted against.
            if (resolution == null) {
              throw new ResolutionException(qualifiableFactorChild);
            }
            if (declarations.contains(resolution)) {
              if (resolution.isType(204)) {
                // ENTITY
                result = convertEntityConstructor(primaryChild);
                done = true;
              } else if (resolution.isType(311)) {
                // TYPE
                MintASTNode firstQualifier = child.getChildByType(271);
                assert firstQualifier != null;
                MintASTNode qualifierChild = (MintASTNode)firstQualifier.getFirstChild();
                assert qualifierChild != null;
                assert qualifierChild.isType(177);
                MintASTNode attributeRef = (MintASTNode)qualifierChild.getFirstChild();
                assert attributeRef != null;
                assert attributeRef.isType(176);
                MintASTNode simpleId = (MintASTNode)attributeRef.getFirstChild();
                assert simpleId != null;
                assert simpleId.isType(344);
                MintASTNode enumId = resolution.findInContainingOrOuterScope(simpleId.getText(),
                    new int[] { 207 });
                assert enumId != null;
                assert enumId.isType(207);
                result = convertEnumerationId(enumId);
                done = true;
              } else if (resolution.isType(207)) {
                // ENUMERATION
                result = convertEnumerationId(resolution);
                done = true;
              }
            } else if (resolution.isType(new int[] { 204, 311, 207 })) {
              // a non-imported element is referenced: warn and use Indeterminate instead
              Messages.warning("Attempted use of non-imported object " +
                  resolution.getDescription() + " by " +
                  qualifiableFactorChild.getDescription() + " replaced by Indeterminate", child);
              UnaryOperation uo = new UnaryOperation();
              QualifiedFactor qf = new QualifiedFactor();
              qf.setQualifiableFactor(new Indeterminate());
              uo.setOperand(qf);
              uo.setSource(convertSource(qualifiableFactorChild));
              result = uo;
              done = true;
            }
          }
        }
        // Declared names of other kinds, and qualifiable factors that are not plain identifiers,
        // fall through to a general unary operation over the whole simple_factor.
        if (!done) {
          result = convertUnaryOperation(simpleFactor);
        }
      } else {
        throw new ConversionException(child);
      }
      // Every branch above either assigns a result or throws, so a null here means a branch was
      // added without an assignment.
      assert result != null;
      nodeToApi.put(simpleFactor, result);
    }

    return result;
  }

  /**
   * Converts simple_types (node 296) into ExpressAPI object.
   * Caches based on AST node.
   * @param simpleTypes AST node, not null
   * @return SimpleDatatype ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private SimpleDatatype convertSimpleTypes(MintASTNode simpleTypes) throws ConversionException, ResolutionException {
    assert simpleTypes != null;
    assert simpleTypes.isType(296);

    SimpleDatatype result = null;
    if (nodeToApi.containsKey(simpleTypes)) {
      result = (SimpleDatatype)nodeToApi.get(simpleTypes);
    } else {
      MintASTNode child = (MintASTNode)simpleTypes.getFirstChild();
      if (child.isType(180)) {
        // binary_type
        result = convertBinaryType(child);
      } else if (child.isType(181)) {
        // boolean_type
        result = convertBooleanType(child);
      } else if (child.isType(235)) {
        // integer_type
        result = convertIntegerType(child);
      } else if (child.isType(251)) {
        // logical_type
        result = convertLogicalType(child);
      } else if (child.isType(256)) {
        // number_type
        result = convertNumberType(child);
      } else if (child.isType(273)) {
        // real_type
        result = convertRealType(child);
      } else if (child.isType(300)) {
        // string_type
        result = convertStringType(child);
      } else {
        throw new ConversionException(child);
      }
      assert result != null;
      // The cache entry for the wrapper node maps to the same object the child's converter
      // returned.
      nodeToApi.put(simpleTypes, result);
    }

    assert result != null;
    return result;
  }

  /**
   * Converts skip_stmt (node 297) into ExpressAPI object.
   * Caches based on AST node.
   * @param skipStmt AST node, not null
   * @return SkipStatement ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   */
  private SkipStatement convertSkipStmt(MintASTNode skipStmt)
  throws ConversionException {
    assert skipStmt != null;
    assert skipStmt.isType(297);

    SkipStatement result = null;
    if (nodeToApi.containsKey(skipStmt)) {
      result = (SkipStatement)nodeToApi.get(skipStmt);
    } else {
      result = new SkipStatement();
      result.setSource(convertSource(skipStmt));
      nodeToApi.put(skipStmt, result);
    }
    return result;
  }

  /**
   * Converts Mint AST information to an ExpressAPI Source object.
   * Does not cache.
   * @param node from MintAST, not null
   * @return Source object for ExpressAPI, not null
   */
  private Source convertSource(MintASTNode node) {
    // Each call returns a new Source, so objects never share one.
    assert node != null;

    Source result = new Source();
    result.setFileName(node.getFilename());
    result.setLineNumber(node.getLine());
    result.setColumnNumber(node.getColumn());

    return result;
  }

  /**
   * Converts string_literal AST into StringLiteral object with Source set.
   * Caches based on AST node.
   * @param stringLiteral string_literal AST node from Mint, not null
   * @return StringLiteral object, not null
   * @throws ConversionException can't convert AST into ExpressAPI
   */
  private StringLiteral convertStringLiteral(MintASTNode stringLiteral)
  throws ConversionException {
    assert stringLiteral != null;
    assert stringLiteral.isType(299);

    StringLiteral result = null;
    if (nodeToApi.containsKey(stringLiteral)) {
      result = (StringLiteral)nodeToApi.get(stringLiteral);
    } else {
      result = new StringLiteral();
      result.setSource(convertSource(stringLiteral));
      nodeToApi.put(stringLiteral, result);
      MintASTNode child = (MintASTNode)stringLiteral.getFirstChild();
      if (child.isType(new int[] { 348, 349 })) {
        String fullText = child.getText();
        // Drops the first and last character, the enclosing delimiters, so the text must be at
        // least two characters long. For example 'it''s' becomes it''s.
        String withoutEnclosingQuotes = fullText.substring(1, fullText.length() - 1);
        if (child.isType(348)) {
          // In the quoted form a doubled quote stands for one quote, so it''s becomes it's.
          Pattern doubleQuote = Pattern.compile("''");
          Matcher m = doubleQuote.matcher(withoutEnclosingQuotes);
          result.setRepresentation(m.replaceAll("'"));
        } else {
          // The encoded form is kept verbatim and only flagged, with no unescaping.
          result.setRepresentation(withoutEnclosingQuotes);
          result.setEncoded(true);
        }
      } else {
        throw new ConversionException(child);
      }
    }
    return result;
  }

  /**
   * Converts string_type (node 300) into ExpressAPI object.
   * Caches based on AST node.
   * Without a width_spec the shared StringDatatype is used.
   * @param stringType AST node, not null
   * @return StringDatatype ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private StringDatatype convertStringType(MintASTNode stringType) throws ConversionException, ResolutionException {
    assert stringType != null;
    assert stringType.isType(300);

    StringDatatype result = null;
    if (nodeToApi.containsKey(stringType)) {
      result = (StringDatatype)nodeToApi.get(stringType);
    } else {
      // Only a width_spec causes a new datatype with its own source.
      if (stringType.hasChildByType(325)) {
        // There is a width_spec
        result = new StringDatatype();
        result.setSource(convertSource(stringType));
        nodeToApi.put(stringType, result);
        LinkedList relevantDescendants = stringType.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
        MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
        for (int i = 0; i < descendantArray.length; i++) {
          MintASTNode descendant = descendantArray[i];
          if (descendant.isType(325)) {
            result.setWidthSpecification(convertWidthSpec(descendant));
          } else if (descendant.isType(326)) {
            // remark_set
            convertRemarkSet(result, descendant);
          } else {
            throw new ConversionException(descendant);
          }
        }
      } else {
        // Without a width_spec, the instance returned by StringDatatype.getDatatype() is cached
        // for this node as is. No source is set on it, and it is not filled per node.
        result = StringDatatype.getDatatype();
        nodeToApi.put(stringType, result);
      }
    }
    return result;
  }

  /**
   * Converts stmt (node 298) into ExpressAPI object.
   * Each concept of Statement (alias_stmt, assignment_stmt, case_stmt, compound_stmt,
   * escape_stmt, if_stmt, null_stmt, procedure_call_stmt, repeat_stmt, return_stmt,
   * skip_stmt) has its specific method converting it to the ExpressAPI object name.
   * @param stmt AST node, not null
   * @return Statement ExpressAPI object, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private Statement convertStmt(MintASTNode stmt) throws ConversionException, ResolutionException {
    assert stmt != null;
    assert stmt.isType(298);

    Statement result = null;
    if (nodeToApi.containsKey(stmt)) {
      result = (Statement)nodeToApi.get(stmt);
    } else {
      MintASTNode child = (MintASTNode)stmt.getFirstChild();
      if (child.isType(172)) {
        // alias_stmt
        result = convertAliasStmt(child);
      } else if (child.isType(174)) {
        // assignment_stmt
        result = convertAssignmentStmt(child);
      } else if (child.isType(190)) {
        // case_stmt
        result = convertCaseStmt(child);
      } else if (child.isType(191)) {
        // compound_stmt
        result = convertCompoundStmt(child);
      } else if (child.isType(210)) {
        // escape_stmt
        result = convertEscapeStmt(child);
      } else if (child.isType(228)) {
        // if_stmt
        result = convertIfStmt(child);
      } else if (child.isType(255)) {
        // null_stmt
        result = convertNullStmt(child);
      } else if (child.isType(265)) {
        // procedure_call_stmt
        result = convertProcedureCallStmt(child);
      } else if (child.isType(280)) {
        // repeat_stmt
        result = convertRepeatStmt(child);
      } else if (child.isType(284)) {
        // return_stmt
        result = convertReturnStmt(child);
      } else if (child.isType(297)) {
        // skip_stmt
        result = convertSkipStmt(child);
      } else {
        throw new ConversionException(child);
      }
      assert result != null;
      // Same pattern: the stmt node and its specific child both lead to the one Statement object.
      nodeToApi.put(stmt, result);
    }

    return result;
  }

  /**
   * Adds a SubtypeConstraint to the EntityDatatype specified in the subtypeConstraintDecl (node 340).
   * In contrast to subtypeConstraintRule, this is not part of an ENTITY declaration.
   * Since this declaration is not directly attached to an entity, the entity is found
   * through the entity reference in the declaration.
   * @param subtypeConstraintDecl AST node, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private void convertSubtypeConstraintDecl(MintASTNode subtypeConstraintDecl)
  throws ConversionException, ResolutionException {
    assert subtypeConstraintDecl != null;
    assert subtypeConstraintDecl.isType(340);

    // Declarations are not cached. Converting the same node twice creates and attaches a second
    // constraint to the entity.
    SubtypeConstraint subtypeConstraint = new SubtypeConstraint();
    subtypeConstraint.setSource(convertSource(subtypeConstraintDecl));
    LinkedList relevantDescendants = subtypeConstraintDecl.getDescendantSubset(
        NONE_IGNORED, SUBTYPE_CONSTRAINT_FLATTEN);
    MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);

    for (int i = 0; i < descendantArray.length; i++) {
      MintASTNode descendant = descendantArray[i];
      if (descendant.isType(344)) {
        // simple_id
        subtypeConstraint.setModelIdentifier(convertSimpleId(descendant));
      } else if (descendant.isType(206)) {
        // entity_ref
        MintASTNode entitySimpleId = descendant.getChildByType(344); // simple_id
        assert entitySimpleId != null;
        MintASTNode entityNode = entitySimpleId.getResolution();
        assert entityNode != null;
        assert entityNode.isType(204);
        EntityDatatype entity = convertEntityDecl(entityNode);
        // The constraint is attached as soon as the entity reference is seen. Descendants after it
        // still fill this same object, so order of entity_ref among the descendants does not
        // matter.
        entity.addSubtypeConstraint(subtypeConstraint);
      } else if (descendant.isType(328)) {
        // abstract_supertype
        subtypeConstraint.setAbstractSupertype(true);
      } else if (descendant.isType(129)) {
        // total_over
        subtypeConstraint.setTotalOver(convertTotalOver(descendant));
      } else if (descendant.isType(305)) {
        // supertype_expression
        subtypeConstraint.setSupertypeExpression(convertSupertypeExpression(descendant));
      } else if (descendant.isType(326)) {
        // remark_set
        convertRemarkSet(subtypeConstraint, descendant);
      } else {
        throw new ConversionException(descendant);
      }
    }
  }

  /**
   * Sets source and supertype expression of the given SubtypeConstraint from the
   * subtypeConstraintRule (node 302), which is included in an ENTITY declaration.
   * @param subtypeConstraintRule AST node, not null
   * @param subtypeConstraint ExpressAPI object to fill, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private void convertSubtypeConstraintRule(MintASTNode subtypeConstraintRule, SubtypeConstraint subtypeConstraint)
  throws ConversionException, ResolutionException {
    assert subtypeConstraintRule != null;
    assert subtypeConstraintRule.isType(302);
    assert subtypeConstraint != null;

    subtypeConstraint.setSource(convertSource(subtypeConstraintRule));
    // The rule must contain a supertype_expression child, since the converter asserts a non-null
    // node.
    subtypeConstraint.setSupertypeExpression(convertSupertypeExpression(
        subtypeConstraintRule.getChildByType(305)));
  }

  /**
   * Converts supertype_expression (node 305) into ExpressAPI object.
   * @param expression AST node, not null
   * @return SupertypeExpression object of expression, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private SupertypeExpression convertSupertypeExpression(MintASTNode expression)
  throws ConversionException, ResolutionException {
    assert expression != null;
    assert expression.isType(305);

    // Not cached: every call builds a new expression tree.
    SupertypeExpression result = new SupertypeExpression();
    SupertypeExpression currentExpression = result;
    LinkedList relevantDescendants = expression.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
    MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);

    for (int i = 0; i < descendantArray.length; i++) {
      MintASTNode descendant = descendantArray[i];
      if (descendant.isType(306)) {
        // supertype_factor
        currentExpression.setSource(convertSource(descendant));
        currentExpression.setLeftOperand(convertSupertypeFactor(descendant));
      } else if (descendant.isType(10)) {
        // operator: continue with a new right operand
        SupertypeExpression rightOperand = new SupertypeExpression();
        currentExpression.setRightOperand(rightOperand);
        currentExpression = rightOperand;
      } else if (descendant.isType(326)) {
        // remark_set
        convertRemarkSet(result, descendant);
      } else {
        throw new ConversionException(descendant);
      }
    }
    return result;
  }

  /**
   * Converts supertype_factor (node 306) into ExpressAPI object.
   * @param factor AST node, not null
   * @return SupertypeFactor object of factor, not null
   * @throws ConversionException can't convert Expression (wrong grammar)
   * @throws ResolutionException can't convert referenced object (reference not resolved)
   */
  private SupertypeFactor convertSupertypeFactor(MintASTNode factor)
  throws ConversionException, ResolutionException {
    assert factor != null;
    assert factor.isType(306);

    SupertypeFactor result = new SupertypeFactor();
    SupertypeFactor currentFactor = result;
    LinkedList relevantDescendants = factor.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
    MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);

    for (int i = 0; i < descendantArray.length; i++) {
      MintASTNode descendant = descendantArray[i];
      if (descendant.isType(308)) {
        // supertype_term
        currentFactor.setSource(convertSource(descendant));
        currentFactor.setLeftOperand(convertSupertypeTerm(descendant));
      } else if (descendant.isType(9)) {
        // operator: continue with a new right operand
        SupertypeFactor rightOperand = new SupertypeFactor();
        currentFactor.setRightOperand(rightOperand);
        currentFactor = rightOperand;
      } else if (descendant.isType(326)) {
        // remark_set
        convertRemarkSet(result, descendant);
      } else {
        throw new ConversionException(descendant);
      }
    }

    return result;
  }
}
