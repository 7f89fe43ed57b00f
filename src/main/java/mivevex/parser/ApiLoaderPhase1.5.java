package mivevex.parser;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

/*
 * Converts parsed EXPRESS syntax nodes into API model objects (literals, datatypes, statements,
 * parameters and procedures), caching the result so each node is converted only once.
 */
final class ApiLoaderPhase1 implements ExpressTokenTypes
{
    // Descendant subsets.
    private static final int[] NONE_IGNORED = new int[]{};
    /**
     * These sets are passed to getDescendantSubset as ignored and flattened node types. Any type
     * that still reaches a loop without its own branch raises ConversionException, so changing a
     * set means checking the matching branches.
     */
    private static final int[] NONE_FLATTEN = new int[]{};
    private static final int[] AGGREGATE_IGNORED = new int[]{ 79 };
    private static final int[] LOCAL_VARIABLE_IGNORED = new int[]{ 136 };
    private static final int[] NON_CONSTRUCTED_IGNORED = new int[]{ 43 };
    private static final int[] NON_CONSTRUCTED_FLATTEN = new int[]{ 312, 322 };
    private static final int[] PARAMETER_TYPE_FLATTEN = new int[]{ 219, 220 };
    private static final int[] PROCEDURE_CALL_STMT_FLATTEN = new int[]{ 187, 268, 165, 259 };
    private static final int[] PROCEDURE_DECL_IGNORED = new int[]{ 212, 159, 136 };
    private static final int[] PROCEDURE_DECL_FLATTEN = new int[]{ 267, 268, 214, 171, 197, 193, 247, 248 };

    // Private instance fields.
    private int edition;
    private Model model;
    /**
     * Named types and population ids must resolve into this set before they are converted.
     */
    private java.util.Set declarations;
    /**
     * This map is keyed by syntax node. Every converter that caches looks here first, so one node
     * yields one API object for the whole load.
     */
    private Hashtable nodeToApi;

    /**
     * Convert a <code>LITERAL</code> node to a <code>Literal</code>.
     */
    private Literal convertLiteral(MintASTNode literal)
        throws ConversionException
    {
        assert literal != null;
        assert literal.isType(246);
        Literal result = null;
        if (nodeToApi.containsKey(literal))
        {
            result = (Literal)nodeToApi.get(literal);
        }
        else
        {
            //
            // Use the first child of this node to decide what type of Literal to construct.
            //
            MintASTNode child = (MintASTNode)literal.getFirstChild();
            if (child.isType(345))
            {
                result = convertBinaryLiteral(child);
            }
            else if (child.isType(346))
            {
                result = convertIntegerLiteral(child);
            }
            else if (child.isType(250))
            {
                result = convertLogicalLiteral(child);
            }
            else if (child.isType(347))
            {
                result = convertRealLiteral(child);
            }
            else if (child.isType(299))
            {
                result = convertStringLiteral(child);
            }
            else
            {
                throw new ConversionException(child);
            }
            assert result != null;
            // A literal is cached only after a branch produced it. A branch that throws leaves
            // nothing cached, so a later call retries the node.
            nodeToApi.put(literal, result);
        }
        return result;
    }

    /**
     * Convert a <code>LIST_TYPE</code> node to a <code>ListDatatype</code>.
     */
    private ListDatatype convertListType(MintASTNode listType)
        throws ConversionException, ResolutionException
    {
        assert listType != null;
        assert listType.isType(245);
        ListDatatype result = null;
        if (!nodeToApi.containsKey(listType))
        {
            result = new ListDatatype(edition);
            result.setSource(convertSource(listType));
            // The list is cached before its descendants are converted, so a reference back to this
            // node during conversion returns this object. It is added to the model only after
            // every descendant converted. If one throws, the node stays cached but never reaches
            // the model.
            nodeToApi.put(listType, result);
            //
            // Process the descendants of this node.
            //
            LinkedList relevantDescendants = listType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++)
            {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(184))
                {
                    result.setBoundSpecification(convertBoundSpec(descendant));
                }
                else if (descendant.isType(111))
                {
                    // The mere presence of this node marks the list as holding unique elements. It
                    // has no content of its own to convert.
                    result.setUniqueElements(true);
                }
                else if (descendant.isType(179))
                {
                    result.setBaseDatatype(convertBaseType(descendant));
                }
                else if (descendant.isType(333))
                {
                    result.setInstantiatableDatatype(convertInstantiatableType(descendant));
                }
                else if (descendant.isType(326))
                {
                    convertRemarkSet(result, descendant);
                }
                else
                {
                    throw new ConversionException(descendant);
                }
            }
            model.addListDatatype(result);
        }
        else
        {
            result = (ListDatatype)nodeToApi.get(listType);
        }
        return result;
    }

    /**
     * Convert a <code>LOCAL_ID</code> node to a <code>LocalVariable</code>.
     */
    private LocalVariable convertLocalVariableId(MintASTNode variableId)
        throws ConversionException, ResolutionException
    {
        assert variableId != null;
        assert variableId.isType(321);
        LocalVariable result = null;
        if (!nodeToApi.containsKey(variableId))
        {
            result = new LocalVariable();
            result.setSource(convertSource(variableId));
            nodeToApi.put(variableId, result);
            //
            // Process the descendants of the parent node.
            //
            MintASTNode parent = variableId.getParent();
            assert parent.isType(248);
            // Each identifier of a multi-name declaration gets its own LocalVariable. Type and
            // initial expression come from the shared parent, so in "a, b : INTEGER" both
            // variables convert the same type node and receive the same cached datatype.
            LinkedList relevantDescendants = parent.getDescendantSubset(LOCAL_VARIABLE_IGNORED, NONE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++)
            {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(321))
                {
                    //
                    // Only this node's own identifier is used; sibling identifiers are skipped.
                    //
                    if (descendant == variableId)
                    {
                        MintASTNode simpleId = variableId.getChildByType(344);
                        assert simpleId != null;
                        Identifier identifier = convertSimpleId(simpleId);
                        result.setIdentifier(identifier);
                    }
                }
                else if (descendant.isType(261))
                {
                    result.setParameterDatatype(convertParameterType(descendant));
                }
                else if (descendant.isType(212))
                {
                    result.setExpression(convertExpression(descendant));
                }
                else if (descendant.isType(326))
                {
                    convertRemarkSet(result, descendant);
                }
                else
                {
                    throw new ConversionException(descendant);
                }
            }
        }
        else
        {
            result = (LocalVariable)nodeToApi.get(variableId);
        }
        return result;
    }

    /**
     * Convert a <code>LOGICAL_LITERAL</code> node to a <code>LogicalLiteral</code>.
     */
    private LogicalLiteral convertLogicalLiteral(MintASTNode logicalLiteral)
        throws ConversionException
    {
        assert logicalLiteral != null;
        assert logicalLiteral.isType(250);
        LogicalLiteral result = null;
        if (nodeToApi.containsKey(logicalLiteral))
        {
            result = (LogicalLiteral)nodeToApi.get(logicalLiteral);
        }
        else
        {
            //
            // Use the first child of this node to decide what type of LogicalLiteral to return.
            //
            MintASTNode child = (MintASTNode)logicalLiteral.getFirstChild();
            if (child.isType(49))
            {
                result = LogicalLiteral.FALSE;
            }
            else if (child.isType(112))
            {
                result = LogicalLiteral.UNKNOWN;
            }
            else if (child.isType(108))
            {
                result = LogicalLiteral.TRUE;
            }
            else
            {
                throw new ConversionException(child);
            }
        }
        // Nothing is stored in nodeToApi here. Each call maps to one of three shared constants, so
        // repeated conversions still return the same object.
        return result;
    }

    /**
     * Convert a <code>LOGICAL_TYPE</code> node to a <code>LogicalDatatype</code>.
     */
    private LogicalDatatype convertLogicalType(MintASTNode logicalType)
    {
        assert logicalType != null;
        assert logicalType.isType(251);
        LogicalDatatype result = LogicalDatatype.getDatatype();
        // The shared datatype is returned every time, and the map entry is simply overwritten with
        // the same object on each call.
        nodeToApi.put(logicalType, result);
        return result;
    }

    /**
     * Convert a <code>NAMED_TYPES</code> node to a <code>NamedDatatype</code>.
     */
    private NamedDatatype convertNamedTypes(MintASTNode namedTypes)
        throws ConversionException, ResolutionException
    {
        assert namedTypes != null;
        assert namedTypes.isType(253);
        NamedDatatype result = null;
        if (nodeToApi.containsKey(namedTypes))
        {
            result = (NamedDatatype)nodeToApi.get(namedTypes);
        }
        else
        {
            MintASTNode simpleId = namedTypes.getChildByType(344);
            assert simpleId != null;
            if (!simpleId.hasResolution())
            {
                throw new ConversionException(namedTypes);
            }
            MintASTNode resolution = simpleId.getResolution();
            assert resolution != null;
            // The name must resolve, and only to a node in declarations. An unresolved name or an
            // outside target stops conversion here.
            if (!declarations.contains(resolution))
            {
                throw new ConversionException(namedTypes);
            }
            if (resolution.isType(204))
            {
                result = convertEntityDecl(resolution);
                nodeToApi.put(namedTypes, result);
            }
            else if (resolution.isType(311))
            {
                result = convertTypeDecl(resolution);
                nodeToApi.put(namedTypes, result);
            }
            else
            {
                // Any other resolved kind only reports an error. If error returns, result stays
                // null and nothing is cached, so the report repeats on the next call for this
                // node. convertParameterType turns that null into a ConversionException.
                error("Named datatype not interfaced into viewpoint schema", namedTypes);
            }
        }
        return result;
    }

    /**
     * Convert a type declaration node to a <code>NonConstructedDatatype</code>.
     */
    private NonConstructedDatatype convertNonConstructedType(MintASTNode nonConstructedType)
        throws ConversionException, ResolutionException
    {
        assert nonConstructedType != null;
        assert nonConstructedType.isType(311);
        NonConstructedDatatype result = null;
        if (!nodeToApi.containsKey(nonConstructedType))
        {
            result = new NonConstructedDatatype();
            result.setSource(convertSource(nonConstructedType));
            nodeToApi.put(nonConstructedType, result);
            //
            // Process the descendants of this node.
            //
            LinkedList relevantDescendants = nonConstructedType.getDescendantSubset(NON_CONSTRUCTED_IGNORED, NON_CONSTRUCTED_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++)
            {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344))
                {
                    // The one simple id supplies both the original identifier and the
                    // identification.
                    result.setOriginalIdentifier(convertSimpleId(descendant));
                    result.setIdentification(convertIdentification(nonConstructedType, descendant));
                }
                else if (descendant.isType(316))
                {
                    result.setUnderlyingDatatype(convertUnderlyingType(descendant));
                }
                else if (descendant.isType(200))
                {
                    result.addDomainRule(convertDomainRule(descendant));
                }
                else if (descendant.isType(326))
                {
                    convertRemarkSet(result, descendant);
                }
                else
                {
                    throw new ConversionException(descendant);
                }
            }
            // The model identifier is set only after all descendants are done. A null result
            // leaves it unset.
            Identifier modelIdentifier = createModelIdentifier(nonConstructedType);
            if (modelIdentifier != null)
            {
                result.setModelIdentifier(modelIdentifier);
            }
        }
        else
        {
            result = (NonConstructedDatatype)nodeToApi.get(nonConstructedType);
        }
        return result;
    }

    /**
     * Convert a <code>NULL_STMT</code> node to a <code>NullStatement</code>.
     */
    private NullStatement convertNullStmt(MintASTNode nullStmt)
        throws ConversionException
    {
        assert nullStmt != null;
        assert nullStmt.isType(255);
        NullStatement result = null;
        if (nodeToApi.containsKey(nullStmt))
        {
            result = (NullStatement)nodeToApi.get(nullStmt);
        }
        else
        {
            result = new NullStatement();
            result.setSource(convertSource(nullStmt));
            nodeToApi.put(nullStmt, result);
        }
        return result;
    }

    /**
     * Convert a <code>NUMBER_TYPE</code> node to a <code>NumberDatatype</code>.
     */
    private NumberDatatype convertNumberType(MintASTNode numberType)
    {
        assert numberType != null;
        assert numberType.isType(256);
        NumberDatatype result = NumberDatatype.getDatatype();
        // The shared datatype is returned every time, and the map entry is simply overwritten with
        // the same object on each call.
        nodeToApi.put(numberType, result);
        return result;
    }

    /**
     * Convert a <code>ONE_OF</code> node to a <code>OneOf</code>.
     */
    private OneOf convertOneOf(MintASTNode oneOf)
        throws ConversionException, ResolutionException
    {
        assert oneOf != null;
        assert oneOf.isType(258);
        // Not cached: converting the same node twice builds two distinct OneOf objects.
        OneOf result = new OneOf();
        //
        // Process the descendants of this node.
        //
        LinkedList relevantDescendants = oneOf.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
        MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
        for (int i = 0; i < descendantArray.length; i++)
        {
            MintASTNode descendant = descendantArray[i];
            if (descendant.isType(305))
            {
                result.addOperand(convertSupertypeExpression(descendant));
            }
            else if (descendant.isType(326))
            {
                convertRemarkSet(result, descendant);
            }
            else
            {
                throw new ConversionException(descendant);
            }
        }
        return result;
    }

    /**
     * Convert an operator node to an <code>Operator</code>.
     */
    private Operator convertOperator(MintASTNode operator)
        throws ConversionException
    {
        assert operator != null;
        // Operators are shared constants and are never cached. A wrapper node recurses into its
        // first child until a plain operator is reached, and an unknown type anywhere in that
        // chain throws.
        Operator result = null;
        if (operator.isType(152))
        {
            result = Operator.ADD;
        }
        else if (operator.isType(150))
        {
            result = Operator.SUBTRACT;
        }
        else if (operator.isType(82))
        {
            result = Operator.OR;
        }
        else if (operator.isType(122))
        {
            result = Operator.XOR;
        }
        else if (operator.isType(131))
        {
            result = Operator.MULTIPLY;
        }
        else if (operator.isType(160))
        {
            result = Operator.DIVIDE;
        }
        else if (operator.isType(27))
        {
            result = Operator.DIV;
        }
        else if (operator.isType(73))
        {
            result = Operator.MOD;
        }
        else if (operator.isType(9))
        {
            result = Operator.AND;
        }
        else if (operator.isType(154))
        {
            result = Operator.COMPLEX_CONSTRUCTOR;
        }
        else if (operator.isType(143))
        {
            result = Operator.LESS_THAN;
        }
        else if (operator.isType(141))
        {
            result = Operator.GREATER_THAN;
        }
        else if (operator.isType(145))
        {
            result = Operator.LESS_THAN_OR_EQUAL;
        }
        else if (operator.isType(142))
        {
            result = Operator.GREATER_THAN_OR_EQUAL;
        }
        else if (operator.isType(146))
        {
            result = Operator.NOT_EQUAL;
        }
        else if (operator.isType(140))
        {
            result = Operator.EQUAL;
        }
        else if (operator.isType(138))
        {
            result = Operator.NOT_INSTANCE_EQUAL;
        }
        else if (operator.isType(137))
        {
            result = Operator.INSTANCE_EQUAL;
        }
        else if (operator.isType(59))
        {
            result = Operator.IN;
        }
        else if (operator.isType(64))
        {
            result = Operator.LIKE;
        }
        else if (operator.isType(75))
        {
            result = Operator.NOT;
        }
        else if (operator.isType(new int[]{ 166, 252, 277, 276, 315 }))
        {
            //
            // Wrapper node: the actual operator is its first child.
            //
            result = convertOperator((MintASTNode)operator.getFirstChild());
        }
        else
        {
            throw new ConversionException(operator);
        }
        assert result != null;
        return result;
    }

    /**
     * Convert a <code>PARAMETER_ID</code> node to a <code>FormalParameter</code>.
     */
    private FormalParameter convertParameterId(MintASTNode parameterId, boolean variable)
        throws ConversionException, ResolutionException
    {
        assert parameterId != null;
        assert parameterId.isType(260);
        FormalParameter result = null;
        if (!nodeToApi.containsKey(parameterId))
        {
            result = new FormalParameter();
            result.setSource(convertSource(parameterId));
            result.setVariable(variable);
            nodeToApi.put(parameterId, result);
            //
            // Process the descendants of the parent node.
            //
            MintASTNode parent = parameterId.getParent();
            assert parent.isType(214);
            // As with local variables, the type is read from the group parent that all sibling ids
            // share. The VAR flag comes from the caller, which tracks it across the whole group.
            LinkedList relevantDescendants = parent.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++)
            {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(260))
                {
                    //
                    // Only this node's own identifier is used; sibling identifiers are skipped.
                    //
                    if (descendant == parameterId)
                    {
                        MintASTNode simpleId = parameterId.getChildByType(344);
                        assert simpleId != null;
                        Identifier identifier = convertSimpleId(simpleId);
                        result.setIdentifier(identifier);
                    }
                }
                else if (descendant.isType(261))
                {
                    result.setParameterDatatype(convertParameterType(descendant));
                }
                else
                {
                    throw new ConversionException(descendant);
                }
            }
        }
        else
        {
            result = (FormalParameter)nodeToApi.get(parameterId);
        }
        return result;
    }
    
    /**
     * Convert a <code>PARAMETER_TYPE</code> node to a <code>ParameterDatatype</code>.
     */
    private ParameterDatatype convertParameterType(MintASTNode parameterType)
        throws ConversionException, ResolutionException
    {
        // The result is cached only after a non-null datatype was produced, so a failed conversion
        // is retried on the next call.
        assert parameterType != null;
        assert parameterType.isType(261);
        ParameterDatatype result = null;
        if (nodeToApi.containsKey(parameterType))
        {
            result = (ParameterDatatype)nodeToApi.get(parameterType);
        }
        else
        {
            LinkedList relevantDescendants = parameterType.getDescendantSubset(NONE_IGNORED, PARAMETER_TYPE_FLATTEN);
            // The first descendant left after flattening decides the datatype. An empty list makes
            // LinkedList.getFirst throw NoSuchElementException.
            MintASTNode child = (MintASTNode)relevantDescendants.getFirst();
            if (child.isType(169))
            {
                result = convertAggregateType(child);
            }
            else if (child.isType(221))
            {
                result = convertGeneralArrayType(child);
            }
            else if (child.isType(222))
            {
                result = convertGeneralBagType(child);
            }
            else if (child.isType(223))
            {
                result = convertGeneralListType(child);
            }
            else if (child.isType(225))
            {
                result = convertGeneralSetType(child);
            }
            else if (child.isType(332))
            {
                result = convertGenericEntityType(child);
            }
            else if (child.isType(226))
            {
                result = convertGenericType(child);
            }
            else if (child.isType(253))
            {
                result = convertNamedTypes(child);
            }
            else if (child.isType(296))
            {
                result = convertSimpleTypes(child);
            }
            else
            {
                throw new ConversionException(child);
            }
            if (result == null)
            {
                throw new ConversionException("Conversion of parameterType " + child.getDescription() + " returned null");
            }
            assert result != null;
            nodeToApi.put(parameterType, result);
        }
        return result;
    }

    /**
     * Convert a <code>POPULATION_ID</code> node to a <code>PopulationVariable</code>.
     */
    private PopulationVariable convertPopulationId(MintASTNode populationId)
        throws ConversionException, ResolutionException
    {
        assert populationId != null;
        assert populationId.isType(163);
        PopulationVariable result = null;
        if (nodeToApi.containsKey(populationId))
        {
            result = (PopulationVariable)nodeToApi.get(populationId);
        }
        else
        {
            result = new PopulationVariable();
            result.setSource(convertSource(populationId));
            // The variable is cached before the entity is converted, so a path through the entity
            // declaration back to this node ends at this object.
            nodeToApi.put(populationId, result);
            MintASTNode simpleId = populationId.getChildByType(344);
            assert simpleId != null;
            MintASTNode entityDecl = simpleId.getResolution();
            assert entityDecl != null;
            assert entityDecl.isType(204);
            assert declarations.contains(entityDecl);
            EntityDatatype entity = convertEntityDecl(entityDecl);
            result.setIdentifier(convertSimpleId(simpleId));
            result.setPopulatingEntity(entity);
            //
            // The datatype is represented as a "virtual" SetDatatype of the populating entity.
            //
            SetDatatype datatype = new SetDatatype(edition);
            model.addSetDatatype(datatype);
            datatype.setSource(convertSource(populationId));
            // Edition 1 stores the populating entity as the base datatype, and every other edition
            // stores it as the instantiatable datatype. The set is added to the model before
            // either is filled in, and a new set is made for each population node.
            if (edition == 1)
            {
                datatype.setBaseDatatype(entity);
            }
            else
            {
                datatype.setInstantiatableDatatype(entity);
            }
            result.setDatatype(datatype);
        }
        return result;
    }

    /**
     * Convert a <code>PROCEDURE_CALL_STMT</code> node to a <code>ProcedureCallStatement</code>.
     */
    private ProcedureCallStatement convertProcedureCallStmt(MintASTNode procedureCallStmt)
        throws ConversionException, ResolutionException
    {
        assert procedureCallStmt != null;
        assert procedureCallStmt.isType(265);
        ProcedureCallStatement result = null;
        if (!nodeToApi.containsKey(procedureCallStmt))
        {
            result = new ProcedureCallStatement();
            result.setSource(convertSource(procedureCallStmt));
            nodeToApi.put(procedureCallStmt, result);
            //
            // Process the descendants of this node.
            //
            LinkedList relevantDescendants = procedureCallStmt.getDescendantSubset(NONE_IGNORED, PROCEDURE_CALL_STMT_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++)
            {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(60))
                {
                    result.setCalledProcedure(BuiltInProcedure.INSERT);
                }
                else if (descendant.isType(89))
                {
                    result.setCalledProcedure(BuiltInProcedure.REMOVE);
                }
                else if (descendant.isType(344))
                {
                    // A plain identifier here must resolve to a procedure declaration. It is
                    // converted through convertProcedureDecl, so every call to one procedure
                    // shares the cached ModelSpecificProcedure.
                    MintASTNode resolution = descendant.getResolution();
                    assert resolution != null;
                    assert resolution.isType(266);
                    Procedure procedure = convertProcedureDecl(resolution);
                    result.setCalledProcedure(procedure);
                }
                else if (descendant.isType(212))
                {
                    // Actual parameters are appended in the order the descendants arrive, which
                    // fixes their positions in the call.
                    result.addActualParameter(convertExpression(descendant));
                }
                else if (descendant.isType(326))
                {
                    convertRemarkSet(result, descendant);
                }
                else
                {
                    throw new ConversionException(descendant);
                }
            }
        }
        else
        {
            result = (ProcedureCallStatement)nodeToApi.get(procedureCallStmt);
        }
        return result;
    }

    /**
     * Convert a <code>PROCEDURE_DECL</code> node to a <code>ModelSpecificProcedure</code>.
     */
    private ModelSpecificProcedure convertProcedureDecl(MintASTNode procedureDecl)
        throws ConversionException, ResolutionException
    {
        assert procedureDecl != null;
        assert procedureDecl.isType(266);
        ModelSpecificProcedure result = null;
        if (!nodeToApi.containsKey(procedureDecl))
        {
            result = new ModelSpecificProcedure();
            result.setSource(convertSource(procedureDecl));
            // The procedure is cached before its body is walked. A call inside its own body, or
            // inside a nested declaration, that resolves back here then gets this partly built
            // object instead of recursing without end. If a descendant throws, the node stays
            // cached with whatever was filled in so far.
            nodeToApi.put(procedureDecl, result);
            //
            // Process the descendants of this node.
            //
            LinkedList relevantDescendants = procedureDecl.getDescendantSubset(PROCEDURE_DECL_IGNORED, PROCEDURE_DECL_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
            boolean variable = false;
            for (int i = 0; i < descendantArray.length; i++)
            {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344))
                {
                    Identifier identifier = convertSimpleId(descendant);
                    result.setOriginalIdentifier(identifier);
                }
                else if (descendant.isType(119))
                {
                    // The VAR flag covers every parameter id that follows until the group's type
                    // clears it. In "(VAR a, b : INTEGER; c : REAL)", a and b are variable and c
                    // is not. This depends on descendants arriving in source order, with the ids
                    // before their type.
                    variable = true;
                }
                else if (descendant.isType(260))
                {
                    result.addFormalParameter(convertParameterId(descendant, variable));
                }
                else if (descendant.isType(192))
                {
                    result.addConstant(convertConstantBody(descendant));
                }
                else if (descendant.isType(311))
                {
                    result.addDefinedDatatype(convertTypeDecl(descendant));
                }
                else if (descendant.isType(204))
                {
                    result.addEntityDatatype(convertEntityDecl(descendant));
                }
                else if (descendant.isType(216))
                {
                    result.addFunction(convertFunctionDecl(descendant));
                }
                else if (descendant.isType(266))
                {
                    result.addProcedure(convertProcedureDecl(descendant));
                }
                else if (descendant.isType(321))
                {
                    result.addLocalVariable(convertLocalVariableId(descendant));
                }
                else if (descendant.isType(261))
                {
                    //
                    // The end of a formal parameter group resets the VAR flag.
                    //
                    if (descendant.getParent().isType(214))
                    {
                        // Only a type directly under 214 ends a parameter group. Types under other
                        // parents can also reach this branch and must leave the flag as it is.
                        variable = false;
                    }
                }
                else if (descendant.isType(298))
                {
                    result.addStatement(convertStmt(descendant));
                }
                else if (descendant.isType(326))
                {
                    convertRemarkSet(result, descendant);
                }
                else
                {
                    throw new ConversionException(descendant);
                }
            }
            // The model identifier is set only after the whole body is converted. A null result
            // leaves it unset.
            Identifier modelIdentifier = createModelIdentifier(procedureDecl);
            if (modelIdentifier != null)
            {
                result.setModelIdentifier(modelIdentifier);
            }
        }
        else
        {
            result = (ModelSpecificProcedure)nodeToApi.get(procedureDecl);
        }
        return result;
    }

}
