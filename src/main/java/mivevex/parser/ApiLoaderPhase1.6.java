package mivevex.parser;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Converts parse tree nodes into API objects. nodeToApi caches them per node, so each node yields
 * one object on repeat calls. Descendant types a converter does not handle throw
 * ConversionException.
 */
final class ApiLoaderPhase1
    implements ExpressTokenTypes
    {
    /**
     * Empty lists passed to getDescendantSubset, meaning nothing is ignored or flattened.
     */
    private static final int[] NONE_IGNORED = new int[] {};
    private static final int[] NONE_FLATTEN = new int[] {};
    
    private static final int[] QUALIFIABLE_FACTOR_FLATTEN = new int[] {
        165,
        259
    };
    
    private static final int[] QUERY_EXPRESSION_FLATTEN = new int[] {
        321,
        168,
        249
    };
    
    private static final int[] REAL_TYPE_FLATTEN = new int[] {
        263,
        257
    };
    
    private static final int[] REPEAT_STMT_FLATTEN = new int[] {
        279,
        323,
        249,
        319
    };
    
    private static final int[] RETURN_STMT_IGNORED = new int[] {
        148,
        157,
        159
    };
    
    private static final int[] RULE_DECL_IGNORED = new int[] {
        212,
        261,
        159,
        136
    };
    
    private static final int[] RULE_DECL_FLATTEN = new int[] {
        286,
        287,
        171,
        197,
        193,
        247,
        248,
        322
    };
    
    private static final int[] SCHEMA_DECL_IGNORED = new int[] {
        236
    };
    
    private static final int[] SCHEMA_DECL_FLATTEN = new int[] {
        290,
        288,
        193,
        197
    };
    
    /**
     * Passed to every Schema created by this loader.
     */
    private int edition;
    /**
     * Nodes whose declarations may be added to a schema or given a schema identification.
     */
    private Set declarations;
    /**
     * Maps parse nodes to their converted objects. Several nodes may map to one object.
     */
    private Hashtable nodeToApi;
    
    ////////////////////////////////////////////////////////////
    // Conversion
    ////////////////////////////////////////////////////////////
    
    private QualifiableFactor convertQualifiableFactor(MintASTNode qualifiableFactor)
        throws ConversionException, ResolutionException
        {
        // The node must be of type 269. Node types 185 and 186 build a constant or a built-in
        // call, and type 344 is dispatched on what it resolves to.
        assert qualifiableFactor != null;
        assert qualifiableFactor.isType(269);
        QualifiableFactor result = null;
        if (!nodeToApi.containsKey(qualifiableFactor)) {
            LinkedList relevantDescendants = qualifiableFactor.getDescendantSubset(NONE_IGNORED, QUALIFIABLE_FACTOR_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(185)) {
                    result = convertBuiltInConstant(descendant);
                    }
                else if (descendant.isType(186)) {
                    FunctionCall call = new FunctionCall();
                    call.setSource(convertSource(descendant));
                    call.setCalledFunction(convertBuiltInFunction(descendant));
                    result = call;
                    }
                else if (descendant.isType(212)) {
                    // Parameter expressions must follow the node that started the call, since they
                    // are added to the call built so far.
                    assert result instanceof FunctionCall;
                    ((FunctionCall) result).addActualParameter(convertExpression(descendant));
                    }
                else if (descendant.isType(344)) {
                    MintASTNode resolution = descendant.getResolution();
                    if (resolution.isType(175)) {
                        result = convertAttributeDecl(resolution);
                        }
                    else if (resolution.isType(192)) {
                        result = convertConstantBody(resolution);
                        }
                    else if (resolution.isType(216)) {
                        FunctionCall call = new FunctionCall();
                        call.setSource(convertSource(descendant));
                        call.setCalledFunction(convertFunctionDecl(resolution));
                        result = call;
                        }
                    else if (resolution.isType(260)) {
                        // Formal parameters are only looked up, never created here, so they must
                        // be in nodeToApi before any reference to them is converted.
                        result = (FormalParameter) nodeToApi.get(resolution);
                        assert result != null;
                        }
                    else if (resolution.isType(334)) {
                        AttributeRedeclaration redeclaredAttribute = convertRedeclaredAttribute(resolution);
                        // The factor is the attribute that the redeclaration redeclares, not the
                        // redeclaration object itself.
                        result = redeclaredAttribute.getRedeclaredAttribute();
                        }
                    else if (resolution.isType(163)) {
                        // Population variables are likewise only looked up and must already be
                        // registered.
                        result = (PopulationVariable) nodeToApi.get(resolution);
                        assert result != null;
                        }
                    else if (resolution.isType(321)) {
                        // A local variable id may already be registered, for example by
                        // convertQueryExpression. Otherwise it is converted here.
                        result = (Variable) nodeToApi.get(resolution);
                        if (result == null)
                            result = convertLocalVariableId(resolution);
                        }
                    else throw new ConversionException(resolution);
                    }
                else if (descendant.isType(326)) {
                    // The remark set is attached to the factor built so far, so it must come after
                    // a node that set one.
                    convertRemarkSet((ExpressObject) result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            // Every accepted node sequence must have produced a factor.
            assert result != null;
            }
        else result = (QualifiableFactor) nodeToApi.get(qualifiableFactor);
        return result;
        }
    
    private QualifiedFactor convertQualifiedFactor(MintASTNode primary)
        throws ConversionException, ResolutionException
        {
        assert primary != null;
        assert primary.isType(264);
        // Only primaries without a child of type 246 are handled here.
        assert primary.getChildByType(246) == null;
        QualifiedFactor result = null;
        if (!nodeToApi.containsKey(primary)) {
            result = new QualifiedFactor();
            result.setSource(convertSource(primary));
            // Registering the factor before converting its descendants makes a re-entrant call for
            // the same node return this object instead of building a second one.
            nodeToApi.put(primary, result);
            LinkedList relevantDescendants = primary.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                // A factor of type 269 is expected before any qualifiers. Qualifiers are added in
                // tree order.
                if (descendant.isType(269)) {
                    result.setQualifiableFactor(convertQualifiableFactor(descendant));
                    }
                else if (descendant.isType(271)) {
                    result.addQualifier(convertQualifier(descendant));
                    }
                else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            }
        else result = (QualifiedFactor) nodeToApi.get(primary);
        return result;
        }
    
    private Qualifier convertQualifier(MintASTNode qualifier)
        throws ConversionException, ResolutionException
        {
        assert qualifier != null;
        assert qualifier.isType(271);
        Qualifier result = null;
        if (nodeToApi.containsKey(qualifier))
            result = (Qualifier) nodeToApi.get(qualifier);
            else {
                // Only the first child decides the qualifier kind.
                MintASTNode child = (MintASTNode) qualifier.getFirstChild();
                if (child.isType(177))
                    result = convertAttributeQualifier(child);
                else if (child.isType(227))
                    result = convertGroupQualifier(child);
                else if (child.isType(234))
                    result = convertIndexQualifier(child);
                else throw new ConversionException(child);
                assert result != null;
                // The qualifier is cached only after conversion, so repeated calls return the same
                // object.
                nodeToApi.put(qualifier, result);
                }
        return result;
        }
    
    private QueryExpression convertQueryExpression(MintASTNode queryExpression)
        throws ConversionException, ResolutionException
        {
        assert queryExpression != null;
        assert queryExpression.isType(272);
        QueryExpression result = null;
        if (!nodeToApi.containsKey(queryExpression)) {
            result = new QueryExpression();
            result.setSource(convertSource(queryExpression));
            nodeToApi.put(queryExpression, result);
            // Every query expression gets its own variable, created before its source and
            // identifier are known.
            QueryExpressionVariable variable = new QueryExpressionVariable();
            result.setQueryExpressionVariable(variable);
            MintASTNode variableId = queryExpression.getChildByType(321);
            assert variableId != null;
            // The variable is registered under its id node before any descendant is converted, so
            // a reference to it inside the logical expression resolves to this same object through
            // nodeToApi.
            nodeToApi.put(variableId, variable);
            LinkedList relevantDescendants = queryExpression.getDescendantSubset(NONE_IGNORED, QUERY_EXPRESSION_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    // The identifier's parent node also maps to the variable, so a lookup by that
                    // node finds the same object.
                    nodeToApi.put(descendant.getParent(), variable);
                    variable.setSource(convertSource(descendant.getParent()));
                    variable.setIdentifier(convertSimpleId(descendant));
                    }
                else if (descendant.isType(294)) {
                    variable.setAggregateSource(convertSimpleExpression(descendant));
                    }
                else if (descendant.isType(212)) {
                    result.setLogicalExpression(convertExpression(descendant));
                    }
                else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            }
        else result = (QueryExpression) nodeToApi.get(queryExpression);
        return result;
        }
    
    private RealLiteral convertRealLiteral(MintASTNode realLiteral)
        throws ConversionException
        {
        assert realLiteral != null;
        assert realLiteral.isType(347);
        RealLiteral result = null;
        if (nodeToApi.containsKey(realLiteral)) result = (RealLiteral) nodeToApi.get(realLiteral);
            else {
                result = new RealLiteral();
                result.setSource(convertSource(realLiteral));
                nodeToApi.put(realLiteral, result);
                // The literal keeps its source text and is not parsed into a number.
                result.setRepresentation(realLiteral.getText());
                }
        return result;
        }
    
    private RealDatatype convertRealType(MintASTNode realType)
        throws ConversionException, ResolutionException
        {
        assert realType != null;
        assert realType.isType(273);
        RealDatatype result = null;
        // Cached nodes return their earlier result whether or not they had a precision.
        if (nodeToApi.containsKey(realType)) result = (RealDatatype) nodeToApi.get(realType);
            else if (realType.hasChildByType(263)) {
                // A precision is given, so the datatype is specific to this node.
                result = new RealDatatype();
                result.setSource(convertSource(realType));
                nodeToApi.put(realType, result);
                LinkedList relevantDescendants = realType.getDescendantSubset(NONE_IGNORED, REAL_TYPE_FLATTEN);
                MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
                for (int i = 0; i < descendantArray.length; i++) {
                    MintASTNode descendant = descendantArray[i];
                    if (descendant.isType(294)) {
                        result.setPrecisionSpecification(convertSimpleExpression(descendant));
                        }
                    else if (descendant.isType(326)) {
                        convertRemarkSet(result, descendant);
                        }
                    else throw new ConversionException(descendant);
                    }
                }
            else {
                // Without a precision, the object from RealDatatype.getDatatype() is reused
                // instead of creating a new one. It is still cached under this node.
                result = RealDatatype.getDatatype();
                nodeToApi.put(realType, result);
                }
        return result;
        }
    
    private AttributeRedeclaration convertRedeclaredAttribute(MintASTNode redeclaredAttribute)
        throws ConversionException, ResolutionException
        {
        assert redeclaredAttribute != null;
        assert redeclaredAttribute.isType(334);
        AttributeRedeclaration result = null;
        if (nodeToApi.containsKey(redeclaredAttribute)) result = (AttributeRedeclaration) nodeToApi.get(redeclaredAttribute);
            else {
                MintASTNode attributeParentNode = redeclaredAttribute.getParent().getParent();
                // Node type 211 passes the redeclaration's parent to the converter. Types 198 and
                // 242 pass the grandparent. Any other grandparent throws.
                if (attributeParentNode.isType(211)) result = convertExplicitRedeclaration(redeclaredAttribute.getParent());
                else if (attributeParentNode.isType(198)) result = convertDerivedRedeclaration(attributeParentNode);
                else if (attributeParentNode.isType(242)) result = convertInverseRedeclaration(attributeParentNode);
                else throw new ConversionException(attributeParentNode);
                assert result != null;
                }
        return result;
        }
    
    /**
     * Adds each remark in list order to the parent, with its delimiters stripped. The node must
     * carry a remark list.
     */
    private void convertRemarkSet(ExpressObject parent, MintASTNode remarkSet) {
        assert parent != null;
        assert remarkSet != null;
        assert remarkSet.isType(326);
        assert remarkSet.hasRemarkList();
        LinkedList remarks = remarkSet.getRemarkList();
        String[] remarkArray = (String[]) remarks.toArray(new String[0]);
        for (int i = 0; i < remarkArray.length; i++) {
            String remarkString = remarkArray[i];
            if (remarkString.startsWith("(*")) {
                // Embedded remark: strip the "(*" and "*)" delimiters.
                assert remarkString.endsWith("*)");
                // Example: "(* note *)" becomes " note ". Inner spaces are kept, and the string
                // must be at least four characters long.
                String strippedRemark = remarkString.substring(2, remarkString.length() - 2);
                Remark remark = new Remark();
                remark.setRepresentation(strippedRemark);
                // Kind 1 marks an embedded remark and kind 2 a tail remark.
                remark.setKind(1);
                parent.addRemark(remark);
                }
            else {
                // Tail remark: strip the leading "--".
                assert remarkString.startsWith("--");
                // Example: "--note" becomes "note".
                String strippedRemark = remarkString.substring(2);
                Remark remark = new Remark();
                remark.setRepresentation(strippedRemark);
                remark.setKind(2);
                parent.addRemark(remark);
                }
            }
        }
    
    private RepeatStatement convertRepeatStmt(MintASTNode repeatStmt)
        throws ConversionException, ResolutionException
        {
        assert repeatStmt != null;
        assert repeatStmt.isType(280);
        RepeatStatement result = null;
        // The statement is registered before its body is converted, so nested references to this
        // node reuse it.
        if (!nodeToApi.containsKey(repeatStmt)) {
            result = new RepeatStatement();
            result.setSource(convertSource(repeatStmt));
            nodeToApi.put(repeatStmt, result);
            LinkedList relevantDescendants = repeatStmt.getDescendantSubset(NONE_IGNORED, REPEAT_STMT_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(230)) {
                    result.setIncrementControlVariable(convertIncrementControl(descendant));
                    }
                else if (descendant.isType(212)) {
                    // The expression is told apart by its grandparent: under 323 it becomes the
                    // while control, under 319 the until control. Any other grandparent throws.
                    MintASTNode grandParent = descendant.getParent().getParent();
                    if (grandParent.isType(323))
                        result.setWhileControl(convertExpression(descendant));
                    else if (grandParent.isType(319))
                        result.setUntilControl(convertExpression(descendant));
                    else throw new ConversionException(grandParent);
                    }
                else if (descendant.isType(298)) {
                    // Body statements are added in tree order.
                    result.addStatement(convertStmt(descendant));
                    }
                else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            }
        else result = (RepeatStatement) nodeToApi.get(repeatStmt);
        return result;
        }
    
    private ReturnStatement convertReturnStmt(MintASTNode returnStmt)
        throws ConversionException, ResolutionException
        {
        assert returnStmt != null;
        assert returnStmt.isType(284);
        ReturnStatement result = null;
        if (!nodeToApi.containsKey(returnStmt)) {
            result = new ReturnStatement();
            result.setSource(convertSource(returnStmt));
            nodeToApi.put(returnStmt, result);
            // Node types in RETURN_STMT_IGNORED are left out of the descendants scanned.
            LinkedList relevantDescendants = returnStmt.getDescendantSubset(RETURN_STMT_IGNORED, NONE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(212)) {
                    result.setExpression(convertExpression(descendant));
                    }
                else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            }
        else result = (ReturnStatement) nodeToApi.get(returnStmt);
        return result;
        }
    
    private Rule convertRuleDecl(MintASTNode ruleDecl)
        throws ConversionException, ResolutionException
        {
        assert ruleDecl != null;
        assert ruleDecl.isType(285);
        Rule result = null;
        if (!nodeToApi.containsKey(ruleDecl)) {
            result = new Rule();
            result.setSource(convertSource(ruleDecl));
            // The rule is registered before its declarations are converted, so a nested reference
            // to this node returns it.
            nodeToApi.put(ruleDecl, result);
            LinkedList relevantDescendants = ruleDecl.getDescendantSubset(RULE_DECL_IGNORED, RULE_DECL_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    Identifier identifier = convertSimpleId(descendant);
                    // The rule's own identifier is kept as its original identifier.
                    result.setOriginalIdentifier(identifier);
                    }
                else if (descendant.isType(163)) {
                    result.addPopulation(convertPopulationId(descendant));
                    }
                else if (descendant.isType(192)) {
                    result.addConstant(convertConstantBody(descendant));
                    }
                else if (descendant.isType(311)) {
                    result.addDefinedDatatype(convertTypeDecl(descendant));
                    }
                else if (descendant.isType(204)) {
                    result.addEntityDatatype(convertEntityDecl(descendant));
                    }
                else if (descendant.isType(216)) {
                    result.addFunction(convertFunctionDecl(descendant));
                    }
                else if (descendant.isType(266)) {
                    result.addProcedure(convertProcedureDecl(descendant));
                    }
                else if (descendant.isType(321)) {
                    result.addLocalVariable(convertLocalVariableId(descendant));
                    }
                else if (descendant.isType(298)) {
                    result.addStatement(convertStmt(descendant));
                    }
                else if (descendant.isType(200)) {
                    result.addDomainRule(convertDomainRule(descendant));
                    }
                else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            // The model identifier is set only after all descendants are converted, and only when
            // one is produced.
            Identifier modelIdentifier = createModelIdentifier(ruleDecl);
            if (modelIdentifier != null)
                result.setModelIdentifier(modelIdentifier);
            }
        else result = (Rule) nodeToApi.get(ruleDecl);
        return result;
        }
    
    private Schema convertSchemaDecl(MintASTNode schemaDecl)
        throws ConversionException, ResolutionException
        {
        assert schemaDecl != null;
        assert schemaDecl.isType(289);
        Schema result = null;
        if (!nodeToApi.containsKey(schemaDecl)) {
            // Every schema is built with the loader's edition.
            result = new Schema(edition);
            result.setSource(convertSource(schemaDecl));
            // The schema is registered before converting its contents, so nested conversions of
            // this node return the same object.
            nodeToApi.put(schemaDecl, result);
            LinkedList relevantDescendants = schemaDecl.getDescendantSubset(SCHEMA_DECL_IGNORED, SCHEMA_DECL_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    Identifier identifier = convertSimpleId(descendant);
                    result.setIdentifier(identifier);
                    }
                else if (descendant.isType(192)) {
                    // Only nodes in the declarations set are added to the schema. Others of the
                    // same type are skipped without error.
                    if (declarations.contains(descendant))
                        result.addConstant(convertConstantBody(descendant));
                    }
                else if (descendant.isType(311)) {
                    if (declarations.contains(descendant))
                        result.addDefinedDatatype(convertTypeDecl(descendant));
                    }
                else if (descendant.isType(204)) {
                    if (declarations.contains(descendant))
                        result.addEntityDatatype(convertEntityDecl(descendant));
                    }
                else if (descendant.isType(340)) {
                    // Subtype constraint declarations are always converted but never added to the
                    // schema here.
                    convertSubtypeConstraintDecl(descendant);
                    }
                else if (descendant.isType(216)) {
                    if (declarations.contains(descendant))
                        result.addFunction(convertFunctionDecl(descendant));
                    }
                else if (descendant.isType(266)) {
                    if (declarations.contains(descendant))
                        result.addProcedure(convertProcedureDecl(descendant));
                    }
                else if (descendant.isType(285)) {
                    if (declarations.contains(descendant))
                        result.addRule(convertRuleDecl(descendant));
                    }
                else if (descendant.isType(336)) {
                    result.setVersionId(convertSchemaVersionId(descendant));
                    }
                else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            // Give every declaration in the schema's scope an identification under its key.
            Map scopeTable = schemaDecl.getScopeTable();
            // Each key makes its own Identification, so a declaration reachable under two keys
            // gets two identifications, each scoped to this schema.
            for (Iterator i = scopeTable.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                MintASTNode scopeeNode = (MintASTNode) scopeTable.get(key);
                if (declarations.contains(scopeeNode)) {
                    Identification identification = new Identification();
                    Identifier identifier = new Identifier();
                    identifier.setRepresentation(key);
                    identification.setIdentifier(identifier);
                    identification.setScopingSchema(result);
                    if (scopeeNode.isType(192)) {
                        ModelSpecificConstant constant = convertConstantBody(scopeeNode);
                        constant.addIdentification(identification);
                        }
                    else if (scopeeNode.isType(216)) {
                        ModelSpecificFunction function = convertFunctionDecl(scopeeNode);
                        function.addIdentification(identification);
                        }
                    else if (scopeeNode.isType(204)) {
                        EntityDatatype entity = convertEntityDecl(scopeeNode);
                        entity.addIdentification(identification);
                        }
                    else if (scopeeNode.isType(266)) {
                        ModelSpecificProcedure procedure = convertProcedureDecl(scopeeNode);
                        procedure.addIdentification(identification);
                        }
                    else if (scopeeNode.isType(311)) {
                        DefinedDatatype type = convertTypeDecl(scopeeNode);
                        type.addIdentification(identification);
                        }
                    else if (!scopeeNode.isType(new int[] {207, 285}))
                        throw new ConversionException(scopeeNode);
                    }
                }
            }
        else result = (Schema) nodeToApi.get(schemaDecl);
        return result;
        }
    
    private SchemaVersionId convertSchemaVersionId(MintASTNode schemaVersionId) {
        assert schemaVersionId != null;
        assert schemaVersionId.isType(336);
        SchemaVersionId result = null;
        if (nodeToApi.containsKey(schemaVersionId)) result = (SchemaVersionId) nodeToApi.get(schemaVersionId);
            else {
                result = new SchemaVersionId();
                result.setSource(convertSource(schemaVersionId));
                nodeToApi.put(schemaVersionId, result);
                // The version id keeps its raw node text.
                result.setRepresentation(schemaVersionId.getText());
                }
        return result;
        }
    }
