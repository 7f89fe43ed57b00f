package mivevex.parser;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;

/*
 * Turns syntax tree nodes into API objects, caching each result by its node.
 */
final class ApiLoaderPhase1 implements ExpressTokenTypes
{
	/**
	 * These tables are shared, mutable arrays. UNIQUE_RULE_IGNORED is the same array object as
	 * NONE_IGNORED, so writing into one changes both.
	 */
	private static final int[] NONE_IGNORED = new int[] {};
	private static final int[] NONE_FLATTEN = new int[] {};
	
	/**
	 * Each table is a set of node type codes handed to getDescendantSubset for one construct, as
	 * its ignored or flattened argument. A construct with no need for one passes the empty table.
	 */
	private static final int[] ALIAS_STMT_FLATTEN = new int[] { 321 };
	private static final int[] AGGREGATE_IGNORED = new int[] { 79 };
	private static final int[] BOUND_SPEC_FLATTEN = new int[] { 182, 183, 257 };
	private static final int[] CASE_ACTION_FLATTEN = new int[] { 189 };
	private static final int[] CASE_STMT_IGNORED = new int[] { 83, 31 };
	private static final int[] CASE_STMT_FLATTEN = new int[] { 291 };
	private static final int[] CONSTANT_BODY_FLATTEN = new int[] { 195 };
	private static final int[] DERIVED_ATTR_FLATTEN = new int[] { 175, 176 };
	private static final int[] DOMAIN_RULE_FLATTEN = new int[] { 244, 335, 249 };
	private static final int[] ELEMENT_FLATTEN = new int[] { 281, 257 };
	private static final int[] ENTITY_DECL_IGNORED = new int[] { 179, 261, 81, 104 };
	private static final int[] ENTITY_DECL_FLATTEN = new int[] { 199, 202, 205, 206, 
																 211, 212, 243, 
																 301, 303, 304, 
																 307, 317, 322 };
	private static final int[] ENTITY_CONSTRUCTOR_IGNORED = new int[] { 157 };
	private static final int[] ENTITY_CONSTRUCTOR_FLATTEN = new int[] { 206, 165, 259 };
	private static final int[] ENUM_TYPE_IGNORED = new int[] { 43 };
	private static final int[] ENUM_TYPE_FLATTEN = new int[] { 196, 209, 312, 316, 322 };
	private static final int[] FUNCTION_DECL_IGNORED = new int[] { 212, 134, 136 };
	private static final int[] FUNCTION_DECL_FLATTEN = new int[] { 217, 218, 214, 171, 197, 193, 247, 248 };
	private static final int[] GENERIC_TYPE_IGNORED = new int[] { 134 };
	private static final int[] IF_STMT_FLATTEN = new int[] { 249 };
	private static final int[] INCREMENT_CONTROL_FLATTEN = new int[] { 321, 182, 257, 183, 229 };
	private static final int[] INDEX_QUALIFIER_IGNORED = new int[] { 134 };
	private static final int[] INDEX_QUALIFIER_FLATTEN = new int[] { 232, 231, 257, 233 };
	private static final int[] INTERVAL_FLATTEN = new int[] { 240, 241, 239, 238 };
	private static final int[] INVERSE_ATTR_FLATTEN = new int[] { 175, 176 };
	private static final int[] LOCAL_VARIABLE_IGNORED = new int[] { 136 };
	private static final int[] NON_CONSTRUCTED_IGNORED = new int[] { 43 };
	private static final int[] NON_CONSTRUCTED_FLATTEN = new int[] { 312, 322 };
	private static final int[] PARAMETER_TYPE_FLATTEN = new int[] { 219, 220 };
	private static final int[] PROCEDURE_CALL_STMT_FLATTEN = new int[] { 187, 268, 165, 259 };
	private static final int[] PROCEDURE_DECL_IGNORED = new int[] { 212, 159, 136 };
	private static final int[] PROCEDURE_DECL_FLATTEN = new int[] { 267, 268, 214, 171, 197, 193, 247, 248 };
	private static final int[] QUALIFIABLE_FACTOR_FLATTEN = new int[] { 165, 259 };
	private static final int[] QUERY_EXPRESSION_FLATTEN = new int[] { 321, 168, 249 };
	private static final int[] REAL_TYPE_FLATTEN = new int[] { 263, 257 };
	private static final int[] REPEAT_STMT_FLATTEN = new int[] { 279, 323, 249, 319 };
	private static final int[] RETURN_STMT_IGNORED = new int[] { 148, 157, 159 };
	private static final int[] RULE_DECL_IGNORED = new int[] { 212, 261, 159, 136 };
	private static final int[] RULE_DECL_FLATTEN = new int[] { 286, 287, 171, 197, 193, 247, 248, 322 };
	private static final int[] SCHEMA_DECL_IGNORED = new int[] { 236 };
	private static final int[] SCHEMA_DECL_FLATTEN = new int[] { 290, 288, 193, 197 };
	private static final int[] SELECT_TYPE_IGNORED = new int[] { 43 };
	private static final int[] SELECT_TYPE_FLATTEN = new int[] { 196, 292, 312, 316, 322 };
	private static final int[] SUBTYPE_CONSTRAINT_FLATTEN = new int[] { 339, 341, 342 };
	private static final int[] TYPE_DECL_IGNORED = new int[] { 43, 326, 312, 322 };
	private static final int[] TYPE_DECL_FLATTEN = new int[] { };
	private static final int[] UNIQUE_RULE_IGNORED = NONE_IGNORED;
	private static final int[] UNIQUE_RULE_FLATTEN = new int[] { 244, 335, 274 };
	private static final int[] WIDTH_SPEC_FLATTEN = new int[] { 324, 257 };

	
	private int errorsDetected;
	private int edition;
	private MintASTNode viewpointSchemaNode;
	
	private Model model;
	private Set declarations;
	private Set attributes = new HashSet();
	private Hashtable nodeToApi;

	ApiLoaderPhase1(MintASTNode syntax, MintASTNode schema, int editionValue, Set interfacedDeclarations, EvaluatedSet independent, EvaluatedSet dependent) throws ModelProblemException, InternalParserException
	{
		assert syntax != null;
		assert syntax.isType(309);
		assert schema != null;
		assert schema.isType(289);
		assert interfacedDeclarations != null;
		assert independent != null;
		assert dependent != null;
		
		// Checked with an exception rather than an assert, so the 1-to-2 range holds even when
		// assertions are disabled; the value is later passed to the array and bag datatypes.
		if (editionValue < 1 || editionValue > 2)
		{
			throw new IllegalArgumentException("Edition must be either 1 or 2");
		}
		
		this.edition = editionValue;
		this.nodeToApi = new Hashtable();
		this.declarations = interfacedDeclarations;
		this.viewpointSchemaNode = schema;
		
		// Every converter below reads and writes nodeToApi, so it has to exist before this call.
		// The two extra datatypes are added only after the whole tree is converted.
		convertSyntax(syntax, independent, dependent);
		
		model.addSetDatatype(BuiltInFunction.TYPEOF.getReturnType());
		model.addBagDatatype(BuiltInFunction.USEDIN.getReturnType());
	}
	
	public boolean hasErrors()
	{
		// True once any error has been counted; zero means none.
		if (errorsDetected != 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	Model getModel()
	{
		return model;
	}
	Attribute[] getAttributes()
	{
		// Returns a new array each call. The order follows HashSet iteration and is unspecified.
		return (Attribute[])attributes.toArray(new Attribute[attributes.size()]);
	}
	private AggregateDatatype convertAggregateType(MintASTNode aggregateType) throws ConversionException, ResolutionException
	{
		assert aggregateType != null;
		assert aggregateType.isType(169);
		
		AggregateDatatype result = null;
		
		if (!nodeToApi.containsKey(aggregateType))
		{
			result = new AggregateDatatype();
			
			result.setSource(convertSource(aggregateType));
			// Registered before the descendants are converted. A nested conversion that reaches
			// this node again gets this same object instead of building a second one.
			nodeToApi.put(aggregateType, result);
			
			LinkedList relevantDescendants = aggregateType.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(313))
				{
					result.setTypeLabel(convertTypeLabel(descendant));
				}
				else if (descendant.isType(261))
				{
					result.setParameterDatatype(convertParameterType(descendant));
				}
				else if (descendant.isType(326))
				{
					convertRemarkSet(result, descendant);
				}
				else
				{
					// Any descendant type not handled above aborts the conversion. A node type
					// added to the grammar must either get a branch here or be listed in this
					// construct's tables.
					throw new ConversionException(descendant);
				}
			}
			
			model.addAggregateDatatype(result);
		}
		else
		{
			result = (AggregateDatatype)nodeToApi.get(aggregateType);
		}
		
		return result;
	}
	private AggregateInitializer convertAggregateInitializer(MintASTNode aggregateInitializer) throws ConversionException, ResolutionException
	{
		assert aggregateInitializer != null;
		assert aggregateInitializer.isType(167);
		
		AggregateInitializer result = null;
		
		if (!nodeToApi.containsKey(aggregateInitializer))
		{
			result = new AggregateInitializer();
			
			result.setSource(convertSource(aggregateInitializer));
			nodeToApi.put(aggregateInitializer, result);
			
			LinkedList relevantDescendants = aggregateInitializer.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(201))
				{
					result.addElement(convertElement(descendant));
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
			
			// The initializer's datatype must be an AggregateDatatype for this cast to succeed.
			model.addAggregateDatatype((AggregateDatatype)result.getDatatype());
		}
		else
		{
			result = (AggregateInitializer)nodeToApi.get(aggregateInitializer);
		}
		
		return result;
	}
	private AggregationDatatype convertAggregationTypes(MintASTNode aggregationTypes) throws ConversionException, ResolutionException
	{
		assert aggregationTypes != null;
		assert aggregationTypes.isType(170);
		
		AggregationDatatype result = null;
		
		if (nodeToApi.containsKey(aggregationTypes))
		{
			result = (AggregationDatatype)nodeToApi.get(aggregationTypes);
		}
		else
		{
			MintASTNode child = (MintASTNode)aggregationTypes.getFirstChild();
			
			// Dispatch is on the first child only. This wrapper node is cached only after the
			// inner conversion returns, so it maps to the same object as its child.
			if (child.isType(173))
			{
				result = convertArrayType(child);
			}
			else if (child.isType(178))
			{
				result = convertBagType(child);
			}
			else if (child.isType(245))
			{
				result = convertListType(child);
			}
			else if (child.isType(293))
			{
				result = convertSetType(child);
			}
			else
			{
				throw new ConversionException(child);
			}
			assert result != null;
			nodeToApi.put(aggregationTypes, result);
		}
		assert result != null;
		return result;
	}
	private AliasStatement convertAliasStmt(MintASTNode aliasStmt) throws ConversionException, ResolutionException
	{
		assert aliasStmt != null;
		assert aliasStmt.isType(172);
		
		AliasStatement result = null;
		
		if (!nodeToApi.containsKey(aliasStmt))
		{
			result = new AliasStatement();
			
			result.setSource(convertSource(aliasStmt));
			nodeToApi.put(aliasStmt, result);
			
			AliasStatementVariable variable = new AliasStatementVariable();
			result.setVariable(variable);
			// The variable is cached under the type 321 child and again under the parent of each
			// type 344 descendant. It is in nodeToApi before any body statement is converted.
			MintASTNode variableId = aliasStmt.getChildByType(321);
			assert variableId != null;
			nodeToApi.put(variableId, variable);
			
			LinkedList relevantDescendants = aliasStmt.getDescendantSubset(NONE_IGNORED, ALIAS_STMT_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(344))
				{
					variable.setSource(convertSource(descendant.getParent()));
					nodeToApi.put(descendant.getParent(), variable);
					
					variable.setIdentifier(convertSimpleId(descendant));
				}
				else if (descendant.isType(224))
				{
					variable.setGeneral(convertGeneralRef(descendant));
				}
				else if (descendant.isType(271))
				{
					variable.addQualifier(convertQualifier(descendant));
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
		}
		else
		{
			result = (AliasStatement)nodeToApi.get(aliasStmt);
		}
		
		return result;
	}
	private ArrayDatatype convertArrayType(MintASTNode arrayType) throws ConversionException, ResolutionException
	{
		assert arrayType != null;
		assert arrayType.isType(173);
		
		ArrayDatatype result = null;
		
		if (!nodeToApi.containsKey(arrayType))
		{
			result = new ArrayDatatype(edition);
			
			result.setSource(convertSource(arrayType));
			nodeToApi.put(arrayType, result);
			
			// Arrays and bags use the same ignored table.
			LinkedList relevantDescendants = arrayType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(184))
				{
					result.setBoundSpecification(convertBoundSpec(descendant));
				}
				else if (descendant.isType(81))
				{
					// These two flags are only ever set to true here. Their absence from the tree
					// leaves the datatype's own defaults in place.
					result.setOptionalElements(true);
				}
				else if (descendant.isType(111))
				{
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
			
			model.addArrayDatatype(result);
		}
		else
		{
			result = (ArrayDatatype)nodeToApi.get(arrayType);
		}
		
		return result;
	}
	private AssignmentStatement convertAssignmentStmt(MintASTNode assignmentStmt) throws ConversionException, ResolutionException
	{
		assert assignmentStmt != null;
		assert assignmentStmt.isType(174);
		
		AssignmentStatement result = null;
		
		if (!nodeToApi.containsKey(assignmentStmt))
		{
			result = new AssignmentStatement();
			
			result.setSource(convertSource(assignmentStmt));
			nodeToApi.put(assignmentStmt, result);
			
			LinkedList relevantDescendants = assignmentStmt.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(224))
				{
					result.setGeneral(convertGeneralRef(descendant));
				}
				else if (descendant.isType(271))
				{
					result.addQualifier(convertQualifier(descendant));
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
			result = (AssignmentStatement)nodeToApi.get(assignmentStmt);
		}
		
		return result;
	}
	private Attribute convertAttributeDecl(MintASTNode attributeDecl) throws ConversionException, ResolutionException
	{
		assert attributeDecl != null;
		assert attributeDecl.isType(175);
		
		Attribute result = null;
		
		if (nodeToApi.containsKey(attributeDecl))
		{
			result = (Attribute)nodeToApi.get(attributeDecl);
		}
		else
		{
			MintASTNode attributeParentNode = attributeDecl.getParent();
			// Explicit attributes are converted from the declaration itself, while derived and
			// inverse ones are converted from the parent node. Nothing is cached under
			// attributeDecl here, so later hits depend on the called converter storing it.
			if (attributeParentNode.isType(211))
			{
				result = convertExplicitAttr(attributeDecl);
			}
			else if (attributeParentNode.isType(198))
			{
				result = convertDerivedAttr(attributeParentNode);
			}
			else if (attributeParentNode.isType(242))
			{
				result = convertInverseAttr(attributeParentNode);
			}
			else
			{
				throw new ConversionException(attributeParentNode);
			}
			assert result != null;
		}
		
		return result;
	}
	private AttributeQualifier convertAttributeQualifier(MintASTNode attributeQualifier) throws ConversionException
	{
		assert attributeQualifier != null;
		assert attributeQualifier.isType(177);
		
		AttributeQualifier result = null;
		
		if (nodeToApi.containsKey(attributeQualifier))
		{
			result = (AttributeQualifier)nodeToApi.get(attributeQualifier);
		}
		else
		{
			result = new AttributeQualifier();
			
			result.setSource(convertSource(attributeQualifier));
			nodeToApi.put(attributeQualifier, result);
			
			// The identifier sits two levels down, as the first child of the first child.
			MintASTNode attributeId = (MintASTNode)attributeQualifier.getFirstChild();
			assert attributeId != null;
			MintASTNode simpleId = (MintASTNode)attributeId.getFirstChild();
			assert simpleId != null;
			result.setIdentifier(convertSimpleId(simpleId));
		}
		
		return result;
	}
	private BagDatatype convertBagType(MintASTNode bagType) throws ConversionException, ResolutionException
	{
		assert bagType != null;
		assert bagType.isType(178);
		
		BagDatatype result = null;
		
		if (!nodeToApi.containsKey(bagType))
		{
			result = new BagDatatype(edition);
			
			result.setSource(convertSource(bagType));
			nodeToApi.put(bagType, result);
			
			LinkedList relevantDescendants = bagType.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(184))
				{
					result.setBoundSpecification(convertBoundSpec(descendant));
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
			
			model.addBagDatatype(result);
		}
		else
		{
			result = (BagDatatype)nodeToApi.get(bagType);
		}
		
		return result;
	}
	private BaseDatatype convertBaseType(MintASTNode baseType) throws ConversionException, ResolutionException
	{
		assert baseType != null;
		assert baseType.isType(179);
		
		BaseDatatype result = null;
		
		if (nodeToApi.containsKey(baseType))
		{
			result = (BaseDatatype)nodeToApi.get(baseType);
		}
		else
		{
			// Same pattern as the aggregation dispatch: the base type node ends up mapped to
			// whatever object its first child converts to.
			MintASTNode child = (MintASTNode)baseType.getFirstChild();
			
			if (child.isType(170))
			{
				result = convertAggregationTypes(child);
			}
			else if (child.isType(296))
			{
				result = convertSimpleTypes(child);
			}
			else if (child.isType(253))
			{
				result = convertNamedTypes(child);
			}
			else
			{
				throw new ConversionException(child);
			}
			assert result != null;
			nodeToApi.put(baseType, result);
		}
		
		return result;
	}
	private BinaryLiteral convertBinaryLiteral(MintASTNode binaryLiteral) throws ConversionException
	{
		assert binaryLiteral != null;
		assert binaryLiteral.isType(345);
		
		BinaryLiteral result = null;
		
		if (nodeToApi.containsKey(binaryLiteral))
		{
			result = (BinaryLiteral)nodeToApi.get(binaryLiteral);
		}
		else
		{
			result = new BinaryLiteral();
			
			result.setSource(convertSource(binaryLiteral));
			nodeToApi.put(binaryLiteral, result);

			// Drops only the first character. Text of n characters yields a representation of n-1
			// characters, and empty text throws StringIndexOutOfBoundsException.
			String fullText = binaryLiteral.getText();
			result.setRepresentation(fullText.substring(1));
		}
		
		return result;
	}
	private BinaryDatatype convertBinaryType(MintASTNode binaryType) throws ConversionException, ResolutionException
	{
		assert binaryType != null;
		assert binaryType.isType(180);
		
		BinaryDatatype result = null;
		
		if (nodeToApi.containsKey(binaryType))
		{
			result = (BinaryDatatype)nodeToApi.get(binaryType);
		}
		else
		{
			
			// Only a width specification gets its own datatype object with a source. Without one,
			// every such node maps to the single shared instance, which gets no source and is not
			// added to the model here.
			if (binaryType.hasChildByType(325))
			{
				result = new BinaryDatatype();
				
				result.setSource(convertSource(binaryType));
				nodeToApi.put(binaryType, result);
				
				LinkedList relevantDescendants = binaryType.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
				MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
				for (int i = 0; i < descendantArray.length; i++)
				{
					MintASTNode descendant = descendantArray[i];
					if (descendant.isType(325))
					{
						result.setWidthSpecification(convertWidthSpec(descendant));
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
				result = BinaryDatatype.getDatatype();
				nodeToApi.put(binaryType, result);
			}
		}
		
		return result;
	}
	private BooleanDatatype convertBooleanType(MintASTNode booleanType)
	{
		assert booleanType != null;
		assert booleanType.isType(181);
		
		// Always the shared instance, so storing it again for an already cached node changes
		// nothing.
		BooleanDatatype result = BooleanDatatype.getDatatype();
		nodeToApi.put(booleanType, result);
		
		return result;
	}
	private BoundSpecification convertBoundSpec(MintASTNode boundSpec) throws ConversionException, ResolutionException
	{
		assert boundSpec != null;
		assert boundSpec.isType(184);
		
		BoundSpecification result = null;
		
		if (!nodeToApi.containsKey(boundSpec))
		{
			result = new BoundSpecification();
			
			result.setSource(convertSource(boundSpec));
			nodeToApi.put(boundSpec, result);
			
			LinkedList relevantDescendants = boundSpec.getDescendantSubset(NONE_IGNORED, BOUND_SPEC_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			boolean first = true;
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(294))
				{
					// The first type 294 descendant becomes the lower bound. Every later one
					// replaces the upper bound, so with three such descendants the third one wins.
					if (first)
					{
						result.setLowerBound(convertSimpleExpression(descendant));
						first = false;
					}
					else
					{
						result.setUpperBound(convertSimpleExpression(descendant));
					}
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
			result = (BoundSpecification)nodeToApi.get(boundSpec);
		}
		
		return result;
	}
	private QualifiableFactor convertBuiltInConstant(MintASTNode builtInConstant) throws ConversionException
	{
		assert builtInConstant != null;
		assert builtInConstant.isType(185);
		
		QualifiableFactor result = null;
		
		MintASTNode child = (MintASTNode)builtInConstant.getFirstChild();
		assert child != null;
		// E and PI are shared constants with no source of their own. Self and Indeterminate are
		// new objects that carry this node's source.
		if (child.isType(23))
		{
			result = BuiltInConstant.CONST_E;
		}
		else if (child.isType(84))
		{
			result = BuiltInConstant.PI;
		}
		else if (child.isType(96))
		{
			Self self = new Self();
			result = self;
			self.setSource(convertSource(builtInConstant));
		}
		else if (child.isType(155))
		{
			Indeterminate indeterminate= new Indeterminate();
			result = indeterminate;
			indeterminate.setSource(convertSource(builtInConstant));
		}
		else
		{
			throw new ConversionException(child);
		}
		
		assert result != null;
		
		// There is no cache check before this, so each call on the same node builds a fresh Self
		// or Indeterminate and replaces the earlier entry.
		nodeToApi.put(builtInConstant, result);
		
		return result;
	}
}
