package mivevex.parser;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

/**
 * Conversion routines that turn parsed EXPRESS syntax nodes into API objects, caching each
 * converted node in a table.
 */
final class ApiLoaderPhase1 implements ExpressTokenTypes {

  /**
   * Empty selections for getDescendantSubset when no node type is to be ignored or flattened;
   * shared because they are never written to.
   */
  private static final int[] NONE_IGNORED = {};
  private static final int[] NONE_FLATTEN = {};

  private static final int[] AGGREGATE_IGNORED = {79};
  private static final int[] GENERIC_TYPE_IGNORED = {134};
  private static final int[] IF_STMT_FLATTEN = {249};
  private static final int[] INCREMENT_CONTROL_FLATTEN = {321, 182, 257, 183, 229};
  private static final int[] INDEX_QUALIFIER_IGNORED = {134};
  private static final int[] INDEX_QUALIFIER_FLATTEN = {232, 231, 257, 233};
  private static final int[] INTERVAL_FLATTEN = {240, 241, 239, 238};
  private static final int[] INVERSE_ATTR_FLATTEN = {175, 176};

  /**
   * 1 selects the edition-1 aggregate classes (SetDatatype, BagDatatype, AggregationDatatype) when
   * building inverse attributes; any other value selects the general aggregate classes.
   */
  private int edition;

  private Model model;

  /**
   * Declaration nodes that may be referenced; a group qualifier naming an entity outside this set
   * is reported as an error.
   */
  private Set declarations;

  /**
   * Inverse attributes converted by convertInverseAttr, each added once.
   */
  private Set attributes = new HashSet();

  private Hashtable nodeToApi; // Maps MintASTNode to ExpressObject (entities and such)

  private GenericEntityDatatype convertGenericEntityType(MintASTNode genericEntityType)
      throws ConversionException {

    assert (genericEntityType != null);
    assert genericEntityType.isType(332);

    GenericEntityDatatype result = null;

    if (!this.nodeToApi.containsKey(genericEntityType)) {

      result = new GenericEntityDatatype();
      result.setSource(convertSource(genericEntityType));

      // Have to put in the hash now in case of recursive derivations
      this.nodeToApi.put(genericEntityType, result);

      // Set type label, remark set
      LinkedList relevantDescendants =
          genericEntityType.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray =
          (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      // Only 313 and 326 descendants are accepted; any other node fails the whole conversion with
      // a ConversionException.
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(313)) {

          TypeLabel typeLabel = convertTypeLabel(descendant);
          result.setTypeLabel(typeLabel);
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else { // Previously converted
      result = (GenericEntityDatatype) this.nodeToApi.get(genericEntityType);
    }

    return result;
  }

  /**
   * Same shape as convertGenericEntityType, except that 134 descendants are left out before the
   * loop.
   */
  private GenericDatatype convertGenericType(MintASTNode genericType) throws ConversionException {

    assert (genericType != null);
    assert genericType.isType(226);

    GenericDatatype result = null;

    if (!this.nodeToApi.containsKey(genericType)) {

      result = new GenericDatatype();
      result.setSource(convertSource(genericType));

      // Have to put in the hash now in case of recursive derivations
      this.nodeToApi.put(genericType, result);

      // Set type label, remark set
      LinkedList relevantDescendants =
          genericType.getDescendantSubset(GENERIC_TYPE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray =
          (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(313)) {

          TypeLabel typeLabel = convertTypeLabel(descendant);
          result.setTypeLabel(typeLabel);
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else { // Previously converted
      result = (GenericDatatype) this.nodeToApi.get(genericType);
    }

    return result;
  }

  /**
   * Convert (or retrieve) a node corresponding to a group qualifier.
   *
   * @param groupQualifier the AST node
   * @return the corresponding API object
   * @throws ConversionException
   * @throws ResolutionException
   */
  private GroupQualifier convertGroupQualifier(MintASTNode groupQualifier)
      throws ConversionException, ResolutionException {

    // The first child's first child carries the resolution, which must be a 204 declaration node.
    assert groupQualifier != null;
    assert groupQualifier.isType(227);

    GroupQualifier result = null;

    if (this.nodeToApi.containsKey(groupQualifier)) {
      result = (GroupQualifier) this.nodeToApi.get(groupQualifier);
    } else {
      result = new GroupQualifier();
      result.setSource(convertSource(groupQualifier));
      this.nodeToApi.put(groupQualifier, result);

      MintASTNode entityId = (MintASTNode) groupQualifier.getFirstChild();
      assert entityId != null;
      MintASTNode simpleId = (MintASTNode) entityId.getFirstChild();
      assert simpleId != null;
      MintASTNode resolution = simpleId.getResolution();
      assert resolution != null;
      assert (resolution.isType(204));
      // An entity declaration outside the declarations set is reported through error and left
      // unset on the qualifier; the qualifier itself stays cached in both cases.
      if (this.declarations.contains(resolution)) {
        EntityDatatype entity = this.convertEntityDecl(resolution);
        assert entity != null;
        result.setEntityDatatype(entity);

      } else {
        error("Entity datatype not interfaced into viewpoint schema", simpleId);
      }
    }

    return result;
  }

  /**
   * Convert a datatype declaration to an identification.
   *
   * @param datatypeDecl the declaration
   * @param simpleId the SIMPLE_ID associated with the identification
   * @throws ConversionException
   * @throws ResolutionException
   */
  Identification convertIdentification(MintASTNode datatypeDecl, MintASTNode simpleId)
      throws ConversionException, ResolutionException {

    assert datatypeDecl != null;
    assert simpleId != null;
    assert simpleId.isType(344);

    // Not cached: each call builds a new Identification. The scoping schema is the nearest 289
    // ancestor of the declaration, which must exist.
    Identification identification = new Identification();
    identification.setSource(convertSource(datatypeDecl));
    identification.setIdentifier(convertSimpleId(simpleId));
    MintASTNode schemaNode = datatypeDecl.getAncestorByType(289);
    assert schemaNode != null;
    identification.setScopingSchema(this.convertSchemaDecl(schemaNode));

    return identification;
  }

  private IfStatement convertIfStmt(MintASTNode ifStmt) throws ConversionException,
      ResolutionException {

    assert (ifStmt != null);
    assert (ifStmt.isType(228));

    IfStatement result = null;

    if (!this.nodeToApi.containsKey(ifStmt)) {

      result = new IfStatement();
      result.setSource(convertSource(ifStmt));

      // Have to put in the hash now in case of recursive derivations
      this.nodeToApi.put(ifStmt, result);

      // Set expression
      LinkedList relevantDescendants =
          ifStmt.getDescendantSubset(NONE_IGNORED, IF_STMT_FLATTEN);

      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      // Statements go to the THEN branch until a 28 node is seen and to the ELSE branch after it,
      // so this relies on the descendants arriving in source order.
      boolean beforeElse = true;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        // The setter runs for every 212 node, so if several appear the last one is kept.
        if (descendant.isType(212)) {

          Expression logicalExpression = convertExpression(descendant);
          result.setLogicalExpression(logicalExpression);
        } else if (descendant.isType(298)) {

          Statement statement = convertStmt(descendant);
          if (beforeElse) {
            result.addThenStatement(statement);
          } else {
            result.addElseStatement(statement);
          }
        } else if (descendant.isType(28)) {

          beforeElse = false;
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else { // Previously converted
      result = (IfStatement) this.nodeToApi.get(ifStmt);
    }

    return result;
  }

  private IncrementControlVariable convertIncrementControl(MintASTNode incrementControl)
      throws ConversionException, ResolutionException {

    assert (incrementControl != null);
    assert (incrementControl.isType(230));

    IncrementControlVariable result = null;

    if (!this.nodeToApi.containsKey(incrementControl)) {

      result = new IncrementControlVariable();
      result.setSource(convertSource(incrementControl));

      this.nodeToApi.put(incrementControl, result);
      // So resolution of variable inside loop goes to this object
      MintASTNode variableId = incrementControl.getChildByType(321);
      assert variableId != null;
      // The loop variable's node maps to the same object as the control node, so references to the
      // variable inside the loop body resolve to this IncrementControlVariable. Both entries are
      // made before any child is converted.
      this.nodeToApi.put(variableId, result);

      // Set component identifiers
      LinkedList relevantDescendants =
          incrementControl.getDescendantSubset(NONE_IGNORED, INCREMENT_CONTROL_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      int expressionCount = 0;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(344)) {

          Identifier identifier = convertSimpleId(descendant);
          result.setIdentifier(identifier);
        } else if (descendant.isType(294)) {

          // Simple expressions are assigned by position: the first is bound1, the second bound2,
          // the third the increment, and a fourth throws. For i := 1 TO 10 BY 2 that gives bound1
          // 1, bound2 10 and increment 2; without BY the increment stays unset.
          expressionCount++;
          if (expressionCount == 1) {
            SimpleExpression bound1 = convertSimpleExpression(descendant);
            result.setBound1(bound1);
          } else if (expressionCount == 2) {
            SimpleExpression bound2 = convertSimpleExpression(descendant);
            result.setBound2(bound2);
          } else if (expressionCount == 3) {
            SimpleExpression increment = convertSimpleExpression(descendant);
            result.setIncrement(increment);
          } else {
            throw new ConversionException(descendant);
          }
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else { // Previously converted
      result = (IncrementControlVariable) this.nodeToApi.get(incrementControl);
    }

    return result;
  }

  private IndexQualifier convertIndexQualifier(MintASTNode indexQualifier)
      throws ConversionException, ResolutionException {

    assert (indexQualifier != null);
    assert (indexQualifier.isType(234));

    IndexQualifier result = null;

    if (!this.nodeToApi.containsKey(indexQualifier)) {

      result = new IndexQualifier();
      result.setSource(convertSource(indexQualifier));

      // Have to put in the hash now in case of recursive dependencies
      this.nodeToApi.put(indexQualifier, result);

      // Set indices, remark set
      LinkedList relevantDescendants =
          indexQualifier.getDescendantSubset(INDEX_QUALIFIER_IGNORED, INDEX_QUALIFIER_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      // The first simple expression is index1; every later one is written to index2, so with more
      // than two the last one wins.
      boolean first = true;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(294)) {

          if (first) {
            SimpleExpression index1 = convertSimpleExpression(descendant);
            result.setIndex1(index1);
            first = false;
          } else {
            SimpleExpression index2 = convertSimpleExpression(descendant);
            result.setIndex2(index2);
          }
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else { // Previously converted
      result = (IndexQualifier) this.nodeToApi.get(indexQualifier);
    }

    return result;
  }

  private InstantiatableDatatype convertInstantiatableType(MintASTNode instantiatableType)
      throws ConversionException, ResolutionException {

    assert (instantiatableType != null);
    assert (instantiatableType.isType(333));

    InstantiatableDatatype result = null;

    // No wrapper is created: the node maps directly to the entity or concrete type object, which
    // is therefore shared with the node it resolves to. The entry is stored only after conversion
    // finishes, and a null result throws instead of being cached.
    if (this.nodeToApi.containsKey(instantiatableType)) { // Already stored against this node
      result = (InstantiatableDatatype) this.nodeToApi.get(instantiatableType);
    } else {
      // Navigate
      MintASTNode child = (MintASTNode) instantiatableType.getFirstChild();
      // Construct
      if (child.isType(206)) {

        MintASTNode simpleId = child.getChildByType(344);
        assert simpleId != null;
        MintASTNode resolution = simpleId.getResolution();
        assert resolution != null;
        assert resolution.isType(204);
        result = convertEntityDecl(resolution);
      } else if (child.isType(329)) {

        result = convertConcreteTypes(child);
      } else {
        throw new ConversionException(child);
      }
      if (result == null) {
        throw new ConversionException("Conversion of instantiatableType " +
            child.getDescription() +
            " returned null");
      }
      assert result != null;
      // Store against node
      this.nodeToApi.put(instantiatableType, result);
    }

    return result;
  }

  private IntegerLiteral convertIntegerLiteral(MintASTNode integerLiteral)
      throws ConversionException {

    assert (integerLiteral != null);
    assert (integerLiteral.isType(346));

    // The value is kept as the literal's source text, not parsed, so no range or overflow check
    // applies at this stage.
    IntegerLiteral result = null;

    if (this.nodeToApi.containsKey(integerLiteral)) { // Already stored against this node
      result = (IntegerLiteral) this.nodeToApi.get(integerLiteral);
    } else {
      // Construct
      result = new IntegerLiteral();
      result.setSource(convertSource(integerLiteral));
      // Store against node
      this.nodeToApi.put(integerLiteral, result);

      // Set value
      result.setRepresentation(integerLiteral.getText());
    }

    return result;
  }

  private IntegerDatatype convertIntegerType(MintASTNode integerType) {

    assert (integerType != null);
    assert (integerType.isType(235));

    // Every integer type node maps to the one datatype returned by getDatatype, so no per-node
    // source is recorded and repeated calls store the same object.
    IntegerDatatype result = IntegerDatatype.getDatatype();
    this.nodeToApi.put(integerType, result);

    return result;
  }

  private Interval convertInterval(MintASTNode interval) throws ConversionException,
      ResolutionException {

    assert (interval != null);
    assert (interval.isType(237));

    Interval result = null;

    if (!this.nodeToApi.containsKey(interval)) {

      result = new Interval();
      result.setSource(convertSource(interval));

      // Have to put in the hash now in case of recursive derivations
      this.nodeToApi.put(interval, result);

      // Set bounds, operators, remark set
      // Flatten to get list of simple expressions, operators and remarks.
      LinkedList relevantDescendants = interval.getDescendantSubset(NONE_IGNORED, INTERVAL_FLATTEN);

      MintASTNode[] descendantArray =
          (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      // count is one more than the number of operators seen so far, so each simple expression's
      // role depends on where it falls relative to the operators: low before the first, item
      // between, high after the second. For {1 <= x < 5} the sequence expression, operator,
      // expression, operator, expression gives low 1, low operator <=, item x, high operator < and
      // high 5. Every operator after the first is written to the high operator.
      int count = 1;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(294)) {

          if (count == 1) {
            SimpleExpression intervalLow = convertSimpleExpression(descendant);
            result.setIntervalLow(intervalLow);
          } else if (count == 2) {
            SimpleExpression intervalItem = convertSimpleExpression(descendant);
            result.setIntervalItem(intervalItem);
          } else {
            SimpleExpression intervalHigh = convertSimpleExpression(descendant);
            result.setIntervalHigh(intervalHigh);
          }
        } else if (descendant.isType(new int[] { 143, 145 })) {

          if (count == 1) {
            Operator intervalOp = convertOperator(descendant);
            result.setLowOperator(intervalOp);
          } else {
            Operator intervalOp = convertOperator(descendant);
            result.setHighOperator(intervalOp);
          }
          count++;
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
    } else { // Previously converted
      result = (Interval) this.nodeToApi.get(interval);
    }

    return result;
  }

  /**
   * Convert an inverse attribute declaration.
   */
  private InverseAttribute convertInverseAttr(MintASTNode inverseAttr)
      throws ConversionException, ResolutionException {

    assert (inverseAttr != null);
    assert (inverseAttr.isType(242));

    InverseAttribute result = null;

    if (!this.nodeToApi.containsKey(inverseAttr)) {

      result = new InverseAttribute(this.edition);
      result.setSource(convertSource(inverseAttr));

      // Have to put in the hash now in case of recursive derivations
      this.nodeToApi.put(inverseAttr, result);
      // Added only on first conversion; a cached hit returns early and does not add the attribute
      // again.
      this.attributes.add(result);
      // So qualifierAttributes can resolve to this object
      MintASTNode attributeDecl = inverseAttr.getChildByType(175);
      assert attributeDecl != null;
      // The 175 child maps to the same object, so references that resolve to that declaration node
      // find this attribute.
      this.nodeToApi.put(attributeDecl, result);

      // Set name, entity reference and aggregation
      LinkedList relevantDescendants =
          inverseAttr.getDescendantSubset(AGGREGATE_IGNORED, INVERSE_ATTR_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      MintASTNode entityNode = null;
      // The first 344 identifier names this attribute and any later one is the inverted attribute
      // identifier. Likewise the first 206 entity reference is the attribute's entity and any
      // later one is the inverted qualifier entity.
      boolean firstAttributeId = true;
      boolean firstEntityId = true;
      BaseDatatype baseDatatype = null;
      ParameterDatatype parameterDatatype = null;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(344)) {

          Identifier identifier = convertSimpleId(descendant);
          if (firstAttributeId) {
            // The first one will be the attribute identifier
            result.setIdentifier(identifier);
            firstAttributeId = false;
          } else {
            // If there's another one then it's in an inverse qualifier
            result.setInvertedAttributeIdentifier(identifier);
          }
        } else if (descendant.isType(97)) {

          // Edition 1 builds the aggregate as a BaseDatatype, every other edition as a
          // ParameterDatatype. The new aggregate is attached to the attribute and registered with
          // the model before its element type has been seen.
          ExpressObject datatype;
          if (this.edition == 1) {
            baseDatatype = new SetDatatype(this.edition);
            result.setBaseDatatype(baseDatatype);
            datatype = (ExpressObject) baseDatatype;
          } else {
            parameterDatatype = new GeneralSetDatatype();
            result.setParameterDatatype(parameterDatatype);
            datatype = (ExpressObject) parameterDatatype;
          }
          datatype.setSource(convertSource(descendant));
          this.model.addSetDatatype((Datatype) datatype);

        } else if (descendant.isType(15)) {

          ExpressObject datatype;
          if (this.edition == 1) {
            baseDatatype = new BagDatatype(this.edition);
            result.setBaseDatatype(baseDatatype);
            datatype = (ExpressObject) baseDatatype;
          } else {
            parameterDatatype = new GeneralBagDatatype();
            result.setParameterDatatype(parameterDatatype);
            datatype = (ExpressObject) parameterDatatype;
          }
          datatype.setSource(convertSource(descendant));
          this.model.addBagDatatype((Datatype) datatype);

        } else if (descendant.isType(184)) {

          // The bound specification is applied to the aggregate created by the preceding 97 or 15
          // node in this same loop, using the class matching the edition.
          if (this.edition == 1) {
            ((AggregationDatatype) baseDatatype).setBoundSpecification(convertBoundSpec(descendant));
          } else {
            ((GeneralAggregationDatatype) parameterDatatype).setBoundSpecification(convertBoundSpec(descendant));
          }

        } else if (descendant.isType(206)) {

          MintASTNode simpleId = descendant.getChildByType(344);
          assert simpleId != null;
          entityNode = simpleId.getResolution();
          assert (entityNode != null);
          assert (entityNode.isType(204));
          if (firstEntityId) {

            // If an aggregate was created earlier in this loop, the entity becomes its element
            // type; otherwise the entity is the attribute's datatype directly.
            if (this.edition == 1) {
              if (baseDatatype != null) {
                ((AggregationDatatype) baseDatatype).setBaseDatatype(convertEntityDecl(entityNode));
              } else {
                result.setBaseDatatype(convertEntityDecl(entityNode));
              }
            } else {
              if (parameterDatatype != null) {
                ((GeneralAggregationDatatype) parameterDatatype).setParameterDatatype(convertEntityDecl(entityNode));
              } else {
                result.setParameterDatatype(convertEntityDecl(entityNode));
              }
            }

            firstEntityId = false;
          } else {
            result.setInvertedQualifierEntity(convertEntityDecl(entityNode));
          }
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }

    } else { // Previously converted
      result = (InverseAttribute) this.nodeToApi.get(inverseAttr);
    }

    return result;
  }

  /**
   * Takes the same node type as convertInverseAttr and caches under the same node key, so a given
   * node must be passed to only one of the two methods: on a cached hit the cast expects the class
   * this method created. Unlike convertInverseAttr, the result is not added to the attributes set.
   */
  private AttributeInverseRedeclaration convertInverseRedeclaration(MintASTNode inverseAttr)
      throws ConversionException, ResolutionException {

    assert (inverseAttr != null);
    assert (inverseAttr.isType(242));

    AttributeInverseRedeclaration result = null;

    if (!this.nodeToApi.containsKey(inverseAttr)) {

      result = new AttributeInverseRedeclaration(this.edition);
      result.setSource(convertSource(inverseAttr));

      // Have to put in the hash now in case of recursive derivations
      this.nodeToApi.put(inverseAttr, result);
      // So qualifierAttributes can resolve to this object
      MintASTNode attributeDecl = inverseAttr.getChildByType(175);
      assert attributeDecl != null;
      this.nodeToApi.put(attributeDecl, result);

      // Set name, entity reference and aggregation
      LinkedList relevantDescendants =
          inverseAttr.getDescendantSubset(AGGREGATE_IGNORED, INVERSE_ATTR_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      MintASTNode entityNode = null;
      boolean firstEntityId = true;
      BaseDatatype baseDatatype = null;
      ParameterDatatype parameterDatatype = null;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        // The attribute being redeclared comes from the qualified reference, either bare (270) or
        // inside a 334 node with an optional rename. That is why every 344 identifier met at this
        // level is taken as the inverted attribute identifier rather than the attribute's own
        // name.
        if (descendant.isType(270)) {

          resolveRedeclaredAttribute(result, descendant);
        } else if (descendant.isType(334)) {

          MintASTNode qualifiedAttribute = descendant.getChildByType(270);
          resolveRedeclaredAttribute(result, qualifiedAttribute);
          MintASTNode renameId = descendant.getChildByType(176);
          if (renameId != null) {
            MintASTNode simpleId = renameId.getChildByType(344);
            Identifier renameIdentifier = convertSimpleId(simpleId);
            result.setRenameIdentifier(renameIdentifier);
          }
        } else if (descendant.isType(344)) {

          Identifier identifier = convertSimpleId(descendant);
          result.setInvertedAttributeIdentifier(identifier);
        } else if (descendant.isType(97)) {

          ExpressObject datatype;
          if (this.edition == 1) {
            baseDatatype = new SetDatatype(this.edition);
            result.setBaseDatatype(baseDatatype);
            datatype = (ExpressObject) baseDatatype;
          } else {
            parameterDatatype = new GeneralSetDatatype();
            result.setParameterDatatype(parameterDatatype);
            datatype = (ExpressObject) parameterDatatype;
          }
          datatype.setSource(convertSource(descendant));
          this.model.addSetDatatype((Datatype) datatype);

        } else if (descendant.isType(15)) {

          ExpressObject datatype;
          if (this.edition == 1) {
            baseDatatype = new BagDatatype(this.edition);
            result.setBaseDatatype(baseDatatype);
            datatype = (ExpressObject) baseDatatype;
          } else {
            parameterDatatype = new GeneralBagDatatype();
            result.setParameterDatatype(parameterDatatype);
            datatype = (ExpressObject) parameterDatatype;
          }
          datatype.setSource(convertSource(descendant));
          this.model.addBagDatatype((Datatype) datatype);

        } else if (descendant.isType(184)) {

          if (this.edition == 1) {
            ((AggregationDatatype) baseDatatype).setBoundSpecification(convertBoundSpec(descendant));
          } else {
            ((GeneralAggregationDatatype) parameterDatatype).setBoundSpecification(convertBoundSpec(descendant));
          }

        } else if (descendant.isType(206)) {

          MintASTNode simpleId = descendant.getChildByType(344);
          assert simpleId != null;
          entityNode = simpleId.getResolution();
          assert (entityNode != null);
          assert (entityNode.isType(204));
          if (firstEntityId) {

            if (this.edition == 1) {
              if (baseDatatype != null) {
                ((AggregationDatatype) baseDatatype).setBaseDatatype(convertEntityDecl(entityNode));
              } else {
                result.setBaseDatatype(convertEntityDecl(entityNode));
              }
            } else {
              if (parameterDatatype != null) {
                ((GeneralAggregationDatatype) parameterDatatype).setParameterDatatype(convertEntityDecl(entityNode));
              } else {
                result.setParameterDatatype(convertEntityDecl(entityNode));
              }
            }

            firstEntityId = false;
          } else {
            result.setInvertedQualifierEntity(convertEntityDecl(entityNode));
          }
        } else if (descendant.isType(326)) {

          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }

    } else { // Previously converted
      result = (AttributeInverseRedeclaration) this.nodeToApi.get(inverseAttr);
    }

    return result;
  }

}
