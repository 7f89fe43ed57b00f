/*
 * Builds an API model from a parsed syntax tree within one constructor call. convertSyntax creates
 * the Model, converts each schema child, and then adds the API object of every interfaced
 * declaration to the model. The many convertX methods turn one kind of node each into its API
 * object and call one another recursively as the tree nests. Nearly every converter first looks
 * the node up in nodeToApi; on a miss it creates the object, stores it under the node before
 * filling it, and then dispatches on the node types getDescendantSubset yields, so a path that
 * leads back to the same node gets the half-built object instead of looping. Schema members
 * outside the interfaced declaration set are skipped, and several reference paths report such
 * targets through error(), which hasErrors() later reflects.
 */
package mivevex.parser;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Turns syntax tree nodes into API objects, caching each result by its node.
 */
final class ApiLoaderPhase1 implements ExpressTokenTypes
{
	/**
	 * Each IGNORED/FLATTEN pair below is handed to getDescendantSubset by the converter whose name
	 * matches the prefix, so it decides which descendant node types that converter's dispatch loop
	 * sees. The NONE tables are empty and are used wherever a converter needs no such selection.
	 * Adding a node type to a table changes what every loop using that table receives, and an
	 * unexpected type reaching a loop raises ConversionException.
	 */
	private static final int[] NONE_IGNORED = new int[] {};
	private static final int[] NONE_FLATTEN = new int[] {};
	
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
	/**
	 * This is the same empty array object as NONE_IGNORED, not a copy, so the two tables can never
	 * differ.
	 */
	private static final int[] UNIQUE_RULE_IGNORED = NONE_IGNORED;
	private static final int[] UNIQUE_RULE_FLATTEN = new int[] { 244, 335, 274 };
	private static final int[] WIDTH_SPEC_FLATTEN = new int[] { 324, 257 };

	
	/**
	 * Incremented by each call to either error() overload; hasErrors() only tests it for non-zero.
	 * Conversion keeps going after an error, so one run can count several. Exceptions thrown
	 * during conversion are not counted here; they propagate out of the constructor instead.
	 */
	private int errorsDetected;
	/**
	 * Always 1 or 2, checked in the constructor. It is passed to the edition-aware API
	 * constructors, picks between Set/Bag and GeneralSet/GeneralBag wrappers in the inverse
	 * attribute converters, and decides whether a population's set links its entity as base or as
	 * instantiable datatype.
	 */
	private int edition;
	/**
	 * The node whose Schema becomes the model's viewpoint schema. createModelIdentifier asks it
	 * for scope keys, so a declaration gets a model identifier only when this node can name it.
	 */
	private MintASTNode viewpointSchemaNode;
	
	/**
	 * Only exists once convertSyntax has created it; aggregate converters, population and inverse
	 * converters register new datatypes here, so none of them may run before convertSyntax starts.
	 */
	private Model model;
	/**
	 * The caller's set of interfaced declaration nodes. Membership decides whether
	 * convertSchemaDecl converts a schema member at all, and whether several reference paths may
	 * link to a target. convertSyntax later looks up the API object of each member and adds it to
	 * the model.
	 */
	private Set declarations;
	/**
	 * Collects every ExplicitAttribute, DerivedAttribute and InverseAttribute created; the
	 * redeclaration objects are never added. getAttributes() returns a snapshot of it.
	 */
	private Set attributes = new HashSet();
	/**
	 * Cache from syntax node to API object. Besides each node's own object it holds aliases:
	 * forwarding wrapper nodes map to the object of the node they wrap, a 175 node maps to the
	 * derived or inverse attribute built from its parent, and variable-declaring nodes map to
	 * their variable so later references find it.
	 */
	private Hashtable nodeToApi;

	/**
	 * Runs the whole conversion. Assertions check the root (309) and schema (289) node types; the
	 * edition is checked with a real exception so that it holds even with assertions disabled. The
	 * fields must be set before convertSyntax because every converter reads them.
	 */
	ApiLoaderPhase1(MintASTNode syntax, MintASTNode schema, int editionValue, Set interfacedDeclarations, EvaluatedSet independent, EvaluatedSet dependent) throws ModelProblemException, InternalParserException
	{
		assert syntax != null;
		assert syntax.isType(309);
		assert schema != null;
		assert schema.isType(289);
		assert interfacedDeclarations != null;
		assert independent != null;
		assert dependent != null;
		
		// Only the two values 1 and 2 are accepted; 0, 3 or a negative value throws before any
		// conversion starts.
		if (editionValue < 1 || editionValue > 2)
		{
			throw new IllegalArgumentException("Edition must be either 1 or 2");
		}
		
		this.edition = editionValue;
		this.nodeToApi = new Hashtable();
		this.declarations = interfacedDeclarations;
		this.viewpointSchemaNode = schema;
		
		// May throw ConversionException, ResolutionException or the declared problem exceptions;
		// the model is created inside this call, so the two registrations below must follow it.
		convertSyntax(syntax, independent, dependent);
		
		// Registers the set datatype returned by TYPEOF and the bag datatype returned by USEDIN,
		// so the model's datatype lists contain them in addition to those found in the tree.
		model.addSetDatatype(BuiltInFunction.TYPEOF.getReturnType());
		model.addBagDatatype(BuiltInFunction.USEDIN.getReturnType());
	}
	
	/**
	 * True once error() has been called at least once during construction.
	 */
	public boolean hasErrors()
	{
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
		// Returns a new array holding the collected attributes in HashSet iteration order, which
		// is unspecified; changing the array does not touch the loader's set.
		return (Attribute[])attributes.toArray(new Attribute[attributes.size()]);
	}
	/**
	 * Builds an AggregateDatatype for a 169 node: a 313 child supplies the type label, a 261 child
	 * the element parameter type, and 326 children remarks. The model registration happens only on
	 * the first conversion of the node, so calling this twice for one node never registers two
	 * datatypes.
	 */
	private AggregateDatatype convertAggregateType(MintASTNode aggregateType) throws ConversionException, ResolutionException
	{
		assert aggregateType != null;
		assert aggregateType.isType(169);
		
		AggregateDatatype result = null;
		
		if (!nodeToApi.containsKey(aggregateType))
		{
			result = new AggregateDatatype();
			
			result.setSource(convertSource(aggregateType));
			// Stored before the children are converted, so a child whose conversion leads back to
			// this node receives this same object instead of recursing without end. The same order
			// of create, set source, store, then fill is kept in every converter that builds a new
			// object.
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
					throw new ConversionException(descendant);
				}
			}
			
			// Registered only after all children are set, so the model never sees the datatype
			// before its label and element type are known.
			model.addAggregateDatatype(result);
		}
		else
		{
			result = (AggregateDatatype)nodeToApi.get(aggregateType);
		}
		
		return result;
	}
	/**
	 * Converts each 201 child to an Element in source order and collects remarks; elements keep
	 * their order in the initializer.
	 */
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
			
			// Registers the datatype the initializer reports once it holds every element; the cast
			// throws ClassCastException if that datatype is not an AggregateDatatype.
			model.addAggregateDatatype((AggregateDatatype)result.getDatatype());
		}
		else
		{
			result = (AggregateInitializer)nodeToApi.get(aggregateInitializer);
		}
		
		return result;
	}
	/**
	 * A 170 node has no object of its own: the converter chosen by its first child builds the
	 * datatype, and the result is cached under this wrapper as well, so both nodes map to the same
	 * object and the model registration done by the inner converter happens once.
	 */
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
			// Caching under the wrapper lets convertBaseType, convertUnderlyingType and other
			// forwarders find the object on a second call without dispatching again.
			nodeToApi.put(aggregationTypes, result);
		}
		assert result != null;
		return result;
	}
	/**
	 * Creates the AliasStatement and its variable before anything else is converted. Statements in
	 * the body refer to the alias through convertGeneralRef, which only reads nodeToApi and never
	 * creates objects, so the variable must already be stored under the 321 node when the body's
	 * 298 children are converted.
	 */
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
			MintASTNode variableId = aliasStmt.getChildByType(321);
			assert variableId != null;
			// Caching the variable under the 321 child is what makes references inside the body
			// resolve to it.
			nodeToApi.put(variableId, variable);
			
			LinkedList relevantDescendants = aliasStmt.getDescendantSubset(NONE_IGNORED, ALIAS_STMT_FLATTEN);
			MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(344))
				{
					// The 344 child names the variable; its parent node, which the previous lines
					// already cached, supplies the variable's source position and maps to the
					// variable again.
					variable.setSource(convertSource(descendant.getParent()));
					nodeToApi.put(descendant.getParent(), variable);
					
					variable.setIdentifier(convertSimpleId(descendant));
				}
				else if (descendant.isType(224))
				{
					// The 224 reference plus the 271 qualifiers, in order, describe what the alias
					// stands for; qualifiers are appended as they appear.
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
	/**
	 * Builds an ArrayDatatype for a 173 node. Bounds come from 184, the flags from 81 and 111
	 * tokens, and the element type from either a 179 base type or a 333 instantiable type. Nodes
	 * in AGGREGATE_IGNORED never reach the loop.
	 */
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
					// A flag token only ever turns the property on; this converter never sets it
					// to false.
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
			
			// Registered once, after all children are set; a cached hit skips this, so the model
			// holds each array datatype once.
			model.addArrayDatatype(result);
		}
		else
		{
			result = (ArrayDatatype)nodeToApi.get(arrayType);
		}
		
		return result;
	}
	/**
	 * Builds the AssignmentStatement: 224 is the assigned reference, each 271 appends a qualifier
	 * in order, and 212 is the assigned expression.
	 */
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
					// convertGeneralRef requires the referenced declaration to be in nodeToApi
					// already; assignment does not create it.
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
	/**
	 * Chooses the attribute kind from the parent of the 175 node. Under 211 the explicit converter
	 * is called with the 175 node itself; under 198 or 242 the derived or inverse converter is
	 * called with the parent, and those converters also store the result under their 175 child.
	 * There is no put here because the chosen converter has already stored the result under this
	 * 175 node, so the next call hits the cache.
	 */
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
	/**
	 * Takes the identifier from the first child of the first child; it is kept as a name only and
	 * not resolved to an attribute here.
	 */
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
			
			MintASTNode attributeId = (MintASTNode)attributeQualifier.getFirstChild();
			assert attributeId != null;
			MintASTNode simpleId = (MintASTNode)attributeId.getFirstChild();
			assert simpleId != null;
			// convertSimpleId caches the Identifier by its own node, so repeated calls share it.
			result.setIdentifier(convertSimpleId(simpleId));
		}
		
		return result;
	}
	/**
	 * Builds a BagDatatype for a 178 node from bounds, a base or instantiable element type and
	 * remarks, then registers it with the model once.
	 */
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
	/**
	 * A 179 wrapper node: forwards to the aggregation, simple or named type converter chosen by
	 * the first child and caches the returned object under this node too.
	 */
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
			// Both the inner node and this wrapper now map to the same datatype.
			nodeToApi.put(baseType, result);
		}
		
		return result;
	}
	/**
	 * Uses the token text minus its first character as the representation; the literal is not
	 * evaluated.
	 */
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

			String fullText = binaryLiteral.getText();
			result.setRepresentation(fullText.substring(1));
		}
		
		return result;
	}
	/**
	 * Only a 325 width child makes a node-specific BinaryDatatype with its own source, width and
	 * remarks. Without one, the shared instance from BinaryDatatype.getDatatype() is cached and
	 * returned, so every plain binary type in the model is the same object.
	 */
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
				// The shared instance gets no source from this node, since many nodes share it.
				result = BinaryDatatype.getDatatype();
				nodeToApi.put(binaryType, result);
			}
		}
		
		return result;
	}
	/**
	 * Returns the shared BooleanDatatype and records it under the node; a repeat call stores the
	 * same object again.
	 */
	private BooleanDatatype convertBooleanType(MintASTNode booleanType)
	{
		assert booleanType != null;
		assert booleanType.isType(181);
		
		BooleanDatatype result = BooleanDatatype.getDatatype();
		nodeToApi.put(booleanType, result);
		
		return result;
	}
	/**
	 * Builds a BoundSpecification from the simple expressions in the node. The first 294 becomes
	 * the lower bound and each later one the upper bound, so with the list [a, b] a is lower and b
	 * upper.
	 */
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
			// Tracks whether the lower bound has been taken yet; after the first 294 every further
			// one goes to the upper bound.
			boolean first = true;
			for (int i = 0; i < descendantArray.length; i++)
			{
				MintASTNode descendant = descendantArray[i];
				if (descendant.isType(294))
				{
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
	/**
	 * Maps the token child to a constant. Two tokens give shared BuiltInConstant instances; 96 and
	 * 155 each give a new object with this node's source, so distinct occurrences keep distinct
	 * positions.
	 */
	private QualifiableFactor convertBuiltInConstant(MintASTNode builtInConstant) throws ConversionException
	{
		assert builtInConstant != null;
		assert builtInConstant.isType(185);
		
		QualifiableFactor result = null;
		
		MintASTNode child = (MintASTNode)builtInConstant.getFirstChild();
		assert child != null;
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
		
		// The result is stored under the node after it has been chosen; there is no cache lookup
		// before it.
		nodeToApi.put(builtInConstant, result);
		
		return result;
	}

    /**
     * Maps the single token child of a 186 node to its BuiltInFunction constant; every result is a
     * shared constant, so nothing carries this node's source. A token type not listed falls
     * through to ConversionException, so a new built-in function needs a branch here.
     */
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
        nodeToApi.put(builtInFunction, result);

        return result;
    }

    /**
     * Builds a CaseAction: each 212 child appends one label, so an action with several labels
     * lists them in source order, and the 298 child becomes its statement.
     */
    private CaseAction convertCaseAction(final MintASTNode caseAction) throws ConversionException, ResolutionException {
        assert caseAction != null;
        assert caseAction.isType(188);

        CaseAction result = null;
        if (!nodeToApi.containsKey(caseAction)) {
            result = new CaseAction();
            result.setSource(convertSource(caseAction));
            nodeToApi.put(caseAction, result);
            LinkedList relevantDescendants = caseAction.getDescendantSubset(NONE_IGNORED, CASE_ACTION_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(212)) {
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

    /**
     * Builds a CaseStatement: 212 is the selector, each 188 appends an action via
     * convertCaseAction, and a 298 reaching this list is taken as the otherwise statement. Nodes
     * in CASE_STMT_IGNORED never reach the loop.
     */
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

    /**
     * Builds a CompoundStatement whose statements are the 298 children in source order; an empty
     * block yields a statement with no children.
     */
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

    /**
     * Forwards a 329 node by its first child: 170 and 296 go to their converters, while a 312 type
     * reference is resolved to its 311 declaration and converted, so the reference and the
     * declaration share one datatype. The result is cached under this node as well.
     */
    private ConcreteDatatype convertConcreteTypes(final MintASTNode concreteType) throws ConversionException, ResolutionException {
        assert concreteType != null;
        assert concreteType.isType(329);

        ConcreteDatatype result = null;
        if (nodeToApi.containsKey(concreteType)) {
            result = (ConcreteDatatype) nodeToApi.get(concreteType);
        } else {
            MintASTNode child = (MintASTNode) concreteType.getFirstChild();
            if (child.isType(170)) {
                result = convertAggregationTypes(child);
            } else if (child.isType(296)) {
                result = convertSimpleTypes(child);
            } else if (child.isType(312)) {
                MintASTNode simpleId = child.getChildByType(344);
                assert simpleId != null;
                MintASTNode resolution = simpleId.getResolution();
                assert resolution != null;
                // The reference must resolve to a type declaration; this converter never follows a
                // resolution to an entity.
                assert resolution.isType(311);
                result = convertTypeDecl(resolution);
            } else {
                throw new ConversionException(child);
            }
            assert result != null;
            nodeToApi.put(concreteType, result);
        }

        return result;
    }

    /**
     * Builds a ModelSpecificConstant: 344 is its original name, the datatype comes from a 179 or
     * 333 child, 212 is its value expression, and 326 adds remarks.
     */
    private ModelSpecificConstant convertConstantBody(final MintASTNode constantBody) throws ConversionException, ResolutionException {
        assert constantBody != null;
        assert constantBody.isType(192);

        ModelSpecificConstant result = null;
        if (!nodeToApi.containsKey(constantBody)) {
            result = new ModelSpecificConstant(edition);
            result.setSource(convertSource(constantBody));
            nodeToApi.put(constantBody, result);
            LinkedList relevantDescendants = constantBody.getDescendantSubset(NONE_IGNORED, CONSTANT_BODY_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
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
            // Set only when the viewpoint schema has a scope key for this node, so constants
            // outside its scope have no model identifier.
            Identifier modelIdentifier = createModelIdentifier(constantBody);
            if (modelIdentifier != null) {
                result.setModelIdentifier(modelIdentifier);
            }
        } else {
            result = (ModelSpecificConstant) nodeToApi.get(constantBody);
        }

        return result;
    }

    /**
     * Asks the viewpoint schema node for the key under which the given declaration is visible in
     * its scope. A null key means not visible there, and every caller then leaves the model
     * identifier unset. Each call makes a new Identifier with no source.
     */
    private Identifier createModelIdentifier(final MintASTNode astNode) {
        assert astNode != null;
        Identifier result = null;
        String modelIdentifierString = viewpointSchemaNode.getScopeKey(astNode);
        if (modelIdentifierString != null) {
            result = new Identifier();
            result.setRepresentation(modelIdentifierString);
        }

        return result;
    }

    /**
     * Builds a DerivedAttribute from a 198 node and stores it under both the 198 node and its 175
     * child, so convertAttributeDecl and qualifier lookups of the 175 node return this object. The
     * identifier comes from the 344, the type from 179 or 261, and the derivation from 212.
     */
    private DerivedAttribute convertDerivedAttr(final MintASTNode derivedAttr) throws ConversionException, ResolutionException {
        assert derivedAttr != null;
        assert derivedAttr.isType(198);

        DerivedAttribute result = null;
        if (!nodeToApi.containsKey(derivedAttr)) {
            result = new DerivedAttribute(edition);
            result.setSource(convertSource(derivedAttr));
            nodeToApi.put(derivedAttr, result);
            // Added to attributes only here, on first conversion, so getAttributes lists it once.
            attributes.add(result);
            MintASTNode attributeDecl = derivedAttr.getChildByType(175);
            assert attributeDecl != null;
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

    /**
     * Builds the redeclaration variant for a 198 node whose 175 has no 176 identifier. A 270 names
     * the redeclared attribute directly; a 334 wraps that name and may add a 176 rename. Unlike
     * convertDerivedAttr, the result is not added to attributes, and AGGREGATE_IGNORED filters the
     * descendants.
     */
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
            nodeToApi.put(attributeDecl, result);
            LinkedList relevantDescendants = derivedAttr.getDescendantSubset(AGGREGATE_IGNORED, DERIVED_ATTR_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(270)) {
                    // Links the group entity and the original attribute; an unknown attribute name
                    // is reported through error() rather than thrown.
                    resolveRedeclaredAttribute(result, descendant);
                } else if (descendant.isType(334)) {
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

    /**
     * Builds a DomainRule: the 344 is its label, the 212 its condition, and 326 adds remarks.
     */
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

    /**
     * Builds an Element of an aggregate initializer: 212 is the value and a 294 is the repetition
     * count.
     */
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

    /**
     * Accepts 203 and also 269 nodes, because convertSimpleFactor passes a qualifiable factor here
     * when its name resolves to an interfaced entity. The 344 is resolved to the entity
     * declaration, whose datatype is set, and each 212 appends an actual parameter in order.
     */
    private EntityConstructor convertEntityConstructor(final MintASTNode entityConstructor) throws ConversionException, ResolutionException {
        assert entityConstructor != null;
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

    /**
     * Builds an EntityDatatype from a 204 node. The loop reads, in the order getDescendantSubset
     * gives: the entity's name and later supertype names (344), abstract markers, subtype
     * constraint rules, explicit, derived and inverse attributes with their redeclarations, unique
     * rules, domain rules and remarks. Storing the object before the loop lets attributes whose
     * types point back at this entity, or subtypes met while converting supertypes, reuse it.
     */
    private EntityDatatype convertEntityDecl(final MintASTNode entityDecl) throws ConversionException, ResolutionException {
        assert entityDecl != null;
        assert entityDecl.isType(204);

        EntityDatatype result = null;
        if (!nodeToApi.containsKey(entityDecl)) {
            result = new EntityDatatype(edition);
            result.setSource(convertSource(entityDecl));
            nodeToApi.put(entityDecl, result);
            // Filled by the 5/164 and 302 branches and added to the entity only when one of them
            // finds a constraint rule.
            SubtypeConstraint subtypeConstraintEd1 = new SubtypeConstraint();
            LinkedList relevantDescendants = entityDecl.getDescendantSubset(ENTITY_DECL_IGNORED, ENTITY_DECL_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            // The first 344 in the list is the entity's own name; every later 344 is a supertype
            // reference, so the list order from getDescendantSubset matters.
            boolean firstId = true;
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    if (firstId) {
                        Identifier identifier = convertSimpleId(descendant);
                        result.setOriginalIdentifier(identifier);
                        // convertIdentification scopes the name by the enclosing schema,
                        // converting that schema if needed.
                        result.setIdentification(convertIdentification(entityDecl, descendant));
                        firstId = false;
                    } else {
                        // further identifiers name the immediate supertypes
                        MintASTNode resolution = descendant.getResolution();
                        assert resolution != null;
                        assert resolution.isType(204);
                        // Only interfaced supertypes are linked; any other is reported through
                        // error() and skipped, so conversion continues with the remaining
                        // supertypes.
                        if (declarations.contains(resolution)) {
                            result.addImmediateSupertype(convertEntityDecl(resolution));
                        } else {
                            error("Entity datatype not interfaced into viewpoint schema", descendant);
                        }
                    }
                } else if (descendant.isType(327)) {
                    // 327 marks the entity abstract and not instantiable but adds no subtype
                    // constraint, unlike the 5/164 branch.
                    result.setAbstractEntity(true);
                    result.setInstantiatable(false);
                } else if (descendant.isType(5) || descendant.isType(164)) {
                    result.setAbstractEntity(true);
                    result.setInstantiatable(false);
                    subtypeConstraintEd1.setAbstractSupertype(true);
                    // ABSTRACT SUPERTYPE OF (...) holds its subtype constraint rule
                    MintASTNode abstractRule = descendant.getChildByType(302);
                    if (abstractRule != null) {
                        convertSubtypeConstraintRule(abstractRule, subtypeConstraintEd1);
                        result.addSubtypeConstraint(subtypeConstraintEd1);
                    }
                } else if (descendant.isType(302)) {
                    convertSubtypeConstraintRule(descendant, subtypeConstraintEd1);
                    result.addSubtypeConstraint(subtypeConstraintEd1);
                } else if (descendant.isType(175)) {
                    // A 175 with a 176 identifier declares a new explicit attribute; without one
                    // it redeclares an inherited attribute, so each goes to its own converter and
                    // its own list on the entity. The derived and inverse branches below apply the
                    // same test to the 175 under their node.
                    MintASTNode attributeId = descendant.getChildByType(176);
                    if (attributeId != null) {
                        result.addExplicitAttribute(convertExplicitAttr(descendant));
                    } else {
                        result.addAttributeExplicitRedeclaration(convertExplicitRedeclaration(descendant));
                    }
                } else if (descendant.isType(198)) {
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
                    // Unique and domain rules are appended in source order.
                    result.addUniqueRule(convertUniqueRule(descendant));
                } else if (descendant.isType(200)) {
                    result.addDomainRule(convertDomainRule(descendant));
                } else if (descendant.isType(326)) {
                    convertRemarkSet(result, descendant);
                } else {
                    throw new ConversionException(descendant);
                }
            }

            // Set only when the viewpoint schema can name this entity.
            Identifier modelIdentifier = createModelIdentifier(entityDecl);
            if (modelIdentifier != null) {
                result.setModelIdentifier(modelIdentifier);
            }
        } else {
            result = (EntityDatatype) nodeToApi.get(entityDecl);
        }

        return result;
    }

  /**
   * A 344 that has a resolution is a reference to an item declared elsewhere, so the item of that
   * declaration is returned and all references share it. Only declaring nodes get a new item and a
   * cache entry; a referencing node is not stored, so each call for it follows the resolution
   * again.
   */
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

  /**
   * Builds an EnumerationDatatype from a 311 node: name, domain rules, items given directly or
   * through item lists, the extensible flag and an optional 330 extension that names the base
   * enumeration and may add items. The base is converted inside the loop, so its own propagation
   * has already run when this type's propagation below starts.
   */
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
          // Each directly declared item is both local and visible in this type.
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
          // The base enumeration must be interfaced; otherwise the error names both the reference
          // and the target and basedOn stays unset, which also skips the propagation below.
          if (declarations.contains(basedOn)) {
            result.setBasedOn(convertEnumerationType(basedOn));
          } else {
            error(
                "Enumeration datatype not interfaced into viewpoint schema",
                new MintASTNode[]{simpleId, basedOn});
          }
          // The extension's own item list is optional.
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
        // Walks upward until a type has no basedOn, so each ancestor at every level is visited
        // once per conversion.
        extendedEnumeration = extendedEnumeration.getBasedOn();
      }
    } else {
      // return already existing EnumerationDatatype
      result = (EnumerationDatatype) nodeToApi.get(enumerationType);
    }
    return result;
  }

  /**
   * Adds each 207 item of a 331 list to the given datatype as both local and visible item; used
   * for plain item lists and for the list inside an extension. Remarks in the list are attached to
   * the datatype.
   */
  private void convertEnumerationItems(MintASTNode enumerationItems, EnumerationDatatype enumerationDatatype)
      throws ConversionException {
    assert enumerationItems != null;
    assert enumerationItems.isType(331);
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
   * Builds an EscapeStatement carrying only its source; the node has no children that are read.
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

  /**
   * Builds an ExplicitAttribute from one 175 node and adds it to attributes on first conversion.
   * Its identifier, optional flag, type and remarks are spread over the 175 node and its 211
   * parent, so the loop walks the parent's whole group.
   */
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
      // The 211 parent can hold several 175 declarations sharing one type. Each call takes the
      // identifier only from its own 175 node but reads the optional flag, base or parameter type
      // and remarks again. With two declarations in one group the two ExplicitAttribute objects
      // get different identifiers and the same base datatype object, because convertBaseType
      // caches by node.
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

  /**
   * Builds the redeclaration variant for a 175 node without a 176 identifier, reading the shared
   * settings of its 211 parent like convertExplicitAttr. It is not added to attributes.
   */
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
      LinkedList relevantDescendants = parent.getDescendantSubset(AGGREGATE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];

        if (descendant.isType(175)) {
          if (descendant == attributeDecl) {
            // 334 is optional: without it the 270 qualified attribute sits directly under the 175
            // node; with it, 334 holds the 270 and an optional 176 new name.
            MintASTNode editionNode = descendant.getChildByType(334); // optional
            MintASTNode qualifiedAttribute = null;
            if (editionNode == null) {
              qualifiedAttribute = descendant.getChildByType(270);
            } else {
              qualifiedAttribute = editionNode.getChildByType(270);
              // set renameIdentifier
              MintASTNode renameId = editionNode.getChildByType(176);
              if (renameId != null) {
                MintASTNode simpleId = renameId.getChildByType(344);
                result.setRenameIdentifier(convertSimpleId(simpleId));
              }
            }
            assert qualifiedAttribute != null;
            // Reports an unknown attribute name through error() and leaves the redeclared
            // attribute unset.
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

  /**
   * Builds an Expression with at most two operands: the first 294 is the left operand, a later one
   * the right operand, and a 277 the operator. With a single 294 the right operand and operator
   * stay unset.
   */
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

  /**
   * Builds a Factor from up to two 295 operands: the first is the left, any later one the right.
   * No operator node is read here.
   */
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

  /**
   * Builds a ModelSpecificFunction from a 216 node: name, formal parameters, local declarations of
   * each kind, local variables, return type, body statements and remarks, in the order
   * getDescendantSubset gives. Storing it first lets recursive calls to the same function reach
   * this object.
   */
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
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      for (int i = 0; i < descendantArray.length; i++) {
        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(344)) {
          // convert originalIdentifier
          Identifier identifier = convertSimpleId(descendant);
          result.setOriginalIdentifier(identifier);
        } else if (descendant.isType(260)) {
          // Function parameters are always passed as non-VAR; only convertProcedureDecl tracks the
          // VAR flag.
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
          // A 261 under 217 is the return type; a 261 under a parameter group is skipped here
          // because convertParameterId reads it from the group.
          if (descendant.getParent().isType(217)) {
            result.setReturnType(convertParameterType(descendant));
          } // else parameterId: ignore
        } else if (descendant.isType(298)) {
          // Statements are converted after the parameters and local variables that precede them in
          // the list, so those are already cached when the body refers to them.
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

  /**
   * Builds a GeneralArrayDatatype with optional bounds, the two element flags and a 261 element
   * parameter type, then registers it with the model as an array datatype once.
   */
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
      model.addArrayDatatype(result);
    } else {
      // return already existing GeneralArrayType
      result = (GeneralArrayDatatype) nodeToApi.get(generalArrayType);
    }
    return result;
  }

  /**
   * Builds a GeneralBagDatatype from optional bounds and a 261 element type, registered with the
   * model once.
   */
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
      model.addBagDatatype(result);
    } else {
      // return already existing GeneralBagDatatype
      result = (GeneralBagDatatype) nodeToApi.get(generalBagType);
    }
    return result;
  }

  /**
   * Builds a GeneralListDatatype from optional bounds, the unique flag and a 261 element type,
   * registered with the model once.
   */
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
      model.addListDatatype(result);
    } else {
      // return already existing GeneralListType
      result = (GeneralListDatatype) nodeToApi.get(generalListType);
    }
    return result;
  }

  /**
   * Never creates an object: the 344 inside the 224 node is resolved and the API object already
   * stored for that declaration is returned and cached under this node. Alias statements,
   * increment controls and query expressions store their variable before converting their bodies
   * so that this lookup succeeds.
   */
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
      // get resolution's api object
      ExpressObject resolvedObject = (ExpressObject) nodeToApi.get(resolution);
      assert resolvedObject != null;
      result = (General) resolvedObject;
      // store for later use
      nodeToApi.put(generalRef, result);
    }
    return result;
  }

  /**
   * Builds a GeneralSetDatatype from optional bounds and a 261 element type, registered with the
   * model once.
   */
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
      model.addSetDatatype(result);
    } else {
      // return already existing GeneralSetType
      result = (GeneralSetDatatype) nodeToApi.get(generalSetType);
    }
    return result;
  }

  /**
   * Builds a GenericEntityDatatype carrying only an optional type label and remarks; labels are
   * shared through convertTypeLabel.
   */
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
   * Builds a GenericDatatype with an optional type label and remarks; nodes in
   * GENERIC_TYPE_IGNORED never reach the loop.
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

    assert groupQualifier != null;
    assert groupQualifier.isType(227);

    GroupQualifier result = null;

    if (this.nodeToApi.containsKey(groupQualifier)) {
      result = (GroupQualifier) this.nodeToApi.get(groupQualifier);
    } else {
      result = new GroupQualifier();
      result.setSource(convertSource(groupQualifier));
      this.nodeToApi.put(groupQualifier, result);

      // The entity name sits two levels down, under the first child.
      MintASTNode entityId = (MintASTNode) groupQualifier.getFirstChild();
      assert entityId != null;
      MintASTNode simpleId = (MintASTNode) entityId.getFirstChild();
      assert simpleId != null;
      MintASTNode resolution = simpleId.getResolution();
      assert resolution != null;
      assert (resolution.isType(204));
      // Only an interfaced entity is linked; otherwise the error is counted and the qualifier is
      // returned without an entity.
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

    // Not cached: each call makes a new Identification whose scoping schema is the nearest
    // enclosing 289 node. Because convertSchemaDecl stores its Schema before filling it, a call
    // made while that schema is still being converted gets the same partly built Schema instead of
    // converting it again.
    Identification identification = new Identification();
    identification.setSource(convertSource(datatypeDecl));
    identification.setIdentifier(convertSimpleId(simpleId));
    MintASTNode schemaNode = datatypeDecl.getAncestorByType(289);
    assert schemaNode != null;
    identification.setScopingSchema(this.convertSchemaDecl(schemaNode));

    return identification;
  }

  /**
   * Builds an IfStatement. The 212 child is the condition; statements before a 28 node are
   * then-statements and those after it else-statements, so with no 28 node every statement lands
   * in the then-branch.
   */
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
      // Flips once when the 28 node is met and never flips back.
      boolean beforeElse = true;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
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

  /**
   * Builds the loop variable of a repeat statement and stores it under both the 230 node and its
   * 321 child before the bounds are converted, so references to the variable inside the loop
   * resolve to this object through convertGeneralRef.
   */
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
      this.nodeToApi.put(variableId, result);

      // Set component identifiers
      LinkedList relevantDescendants =
          incrementControl.getDescendantSubset(NONE_IGNORED, INCREMENT_CONTROL_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      // Counts the 294 values by position: first bound1, second bound2, optional third the
      // increment. A fourth raises ConversionException.
      int expressionCount = 0;
      for (int i = 0; i < descendantArray.length; i++) {

        MintASTNode descendant = descendantArray[i];
        if (descendant.isType(344)) {

          Identifier identifier = convertSimpleId(descendant);
          result.setIdentifier(identifier);
        } else if (descendant.isType(294)) {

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

  /**
   * Builds an IndexQualifier: the first 294 is index1 and each later one index2, so a single index
   * leaves index2 unset.
   */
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

  /**
   * A 333 wrapper: 206 resolves an entity reference to its declaration, 329 goes to
   * convertConcreteTypes, and the result is cached under this node.
   */
  private InstantiatableDatatype convertInstantiatableType(MintASTNode instantiatableType)
      throws ConversionException, ResolutionException {

    assert (instantiatableType != null);
    assert (instantiatableType.isType(333));

    InstantiatableDatatype result = null;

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
      // The explicit check raises ConversionException with a description even when assertions are
      // disabled.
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

  /**
   * Keeps the token text unchanged as the representation; the value is not parsed, so its size is
   * not limited by any Java integer type.
   */
  private IntegerLiteral convertIntegerLiteral(MintASTNode integerLiteral)
      throws ConversionException {

    assert (integerLiteral != null);
    assert (integerLiteral.isType(346));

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

    // Returns the shared IntegerDatatype; the node is recorded only so later lookups find it.
    IntegerDatatype result = IntegerDatatype.getDatatype();
    this.nodeToApi.put(integerType, result);

    return result;
  }

  /**
   * Builds an Interval from three simple expressions and two comparison operators. count tracks
   * position: expressions before the first 143/145 operator are the low bound, those between the
   * operators the item, those after the second the high bound. For the list [294 a, 143, 294 b,
   * 145, 294 c] the result has low a, low operator LESS_THAN, item b, high operator
   * LESS_THAN_OR_EQUAL and high c.
   */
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
          // Each operator advances the position, so after two operators count is 3 and the next
          // expression goes to the high bound.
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

      // Builds an InverseAttribute from a 242 node, adds it to attributes, and stores it under
      // both the 242 node and its 175 child so qualifier lookups of the attribute find it.
      result = new InverseAttribute(this.edition);
      result.setSource(convertSource(inverseAttr));

      // Have to put in the hash now in case of recursive derivations
      this.nodeToApi.put(inverseAttr, result);
      this.attributes.add(result);
      // So qualifierAttributes can resolve to this object
      MintASTNode attributeDecl = inverseAttr.getChildByType(175);
      assert attributeDecl != null;
      this.nodeToApi.put(attributeDecl, result);

      // Set name, entity reference and aggregation
      LinkedList relevantDescendants =
          inverseAttr.getDescendantSubset(AGGREGATE_IGNORED, INVERSE_ATTR_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
      MintASTNode entityNode = null;
      // The first 344 is the attribute's own name; a later one is the name of the inverted
      // attribute in the other entity.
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

          // A 97 token makes a set wrapper: edition 1 uses a SetDatatype as base datatype, edition
          // 2 a GeneralSetDatatype as parameter datatype. Either wrapper is new for this
          // attribute, gets the token's source and is registered with the model.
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

          // Same as the set branch for a 15 token, building a bag wrapper per edition.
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

          // The bounds belong to the wrapper made by the preceding set or bag token, picked by
          // edition the same way.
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
          // The first entity reference is the attribute's target: it goes inside the wrapper when
          // a set or bag token came first, and directly to the attribute otherwise. A later entity
          // reference names the entity of the inverted qualifier.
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
      result = (InverseAttribute) this.nodeToApi.get(inverseAttr);
    }

    return result;
  }

  private AttributeInverseRedeclaration convertInverseRedeclaration(MintASTNode inverseAttr)
      throws ConversionException, ResolutionException {

    assert (inverseAttr != null);
    assert (inverseAttr.isType(242));

    AttributeInverseRedeclaration result = null;

    if (!this.nodeToApi.containsKey(inverseAttr)) {

      // Builds the redeclaration variant of an inverse attribute and stores it under the 242 node
      // and its 175 child; it is not added to attributes.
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
        if (descendant.isType(270)) {

          // A 270 names the redeclared attribute directly; a 334 wraps it together with an
          // optional 176 rename.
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

          // Here a plain 344 can only be the inverted attribute's name, since the attribute itself
          // is named through the redeclared reference above.
          Identifier identifier = convertSimpleId(descendant);
          result.setInvertedAttributeIdentifier(identifier);
        } else if (descendant.isType(97)) {

          // Wrapper and target handling follows convertInverseAttr: edition 1 uses Set/Bag base
          // datatypes, edition 2 GeneralSet/GeneralBag parameter datatypes, each registered with
          // the model.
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
            // Forwards by the first child's token type and also caches the literal under this 246
            // node.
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
        // Builds a ListDatatype from bounds, the unique flag and a base or instantiable element
        // type, registered with the model once.
        assert listType != null;
        assert listType.isType(245);
        ListDatatype result = null;
        if (!nodeToApi.containsKey(listType))
        {
            result = new ListDatatype(edition);
            result.setSource(convertSource(listType));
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
        // Builds a LocalVariable for one 321 node. Its 248 parent groups several names with one
        // type and optional initial value, so the loop walks the parent and takes only its own
        // name, while the 261 type and 212 expression are read for each member. Nodes in
        // LOCAL_VARIABLE_IGNORED never reach the loop.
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
            // Maps the token child to one of the three shared LogicalLiteral constants; any other
            // token raises ConversionException.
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
        return result;
    }

    /**
     * Convert a <code>LOGICAL_TYPE</code> node to a <code>LogicalDatatype</code>.
     */
    private LogicalDatatype convertLogicalType(MintASTNode logicalType)
    {
        assert logicalType != null;
        assert logicalType.isType(251);
        // Returns the shared LogicalDatatype and records it under the node.
        LogicalDatatype result = LogicalDatatype.getDatatype();
        nodeToApi.put(logicalType, result);
        return result;
    }

    /**
     * Convert a <code>NAMED_TYPES</code> node to a <code>NamedDatatype</code>.
     */
    private NamedDatatype convertNamedTypes(MintASTNode namedTypes)
        throws ConversionException, ResolutionException
    {
        // Resolves the 344 inside a 253 reference. An unresolved name or a target outside the
        // interfaced declarations raises ConversionException; an entity or type declaration is
        // converted and cached under this node, so the reference and its declaration share one
        // datatype.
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
                // Any other resolved kind is reported through error() and returns null, which
                // callers such as convertParameterType then turn into ConversionException.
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
        // Builds a NonConstructedDatatype for a 311 node whose underlying type is not an
        // enumeration or select: name and identification, the 316 underlying type, domain rules
        // and remarks, plus a model identifier when the viewpoint schema can name it.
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
        // Builds a NullStatement carrying only its source.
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
        // Returns the shared NumberDatatype and records it under the node.
        NumberDatatype result = NumberDatatype.getDatatype();
        nodeToApi.put(numberType, result);
        return result;
    }

    /**
     * Convert a <code>ONE_OF</code> node to a <code>OneOf</code>.
     */
    private OneOf convertOneOf(MintASTNode oneOf)
        throws ConversionException, ResolutionException
    {
        // Not cached: each call makes a new OneOf whose operands are the 305 supertype expressions
        // in source order.
        assert oneOf != null;
        assert oneOf.isType(258);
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
        // Not cached; returns shared Operator constants. Operator tokens map directly, and the
        // five wrapper types recurse into their first child, so nested wrappers unwrap one level
        // per call until a token is reached.
        assert operator != null;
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
        // Builds a FormalParameter for one 260 node. Its 214 parent groups several names with one
        // 261 type, so the loop takes only its own name and reads the shared type; any other node
        // in the group raises ConversionException. The variable flag is fixed by the caller.
        assert parameterId != null;
        assert parameterId.isType(260);
        FormalParameter result = null;
        if (!nodeToApi.containsKey(parameterId))
        {
            result = new FormalParameter();
            result.setSource(convertSource(parameterId));
            result.setVariable(variable);
            // Stored here so that references to the parameter in the body, read by
            // convertQualifiableFactor straight from nodeToApi, find it.
            nodeToApi.put(parameterId, result);
            //
            // Process the descendants of the parent node.
            //
            MintASTNode parent = parameterId.getParent();
            assert parent.isType(214);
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
        // Dispatches on the first node of the subset that PARAMETER_TYPE_FLATTEN yields, rather
        // than on getFirstChild as the other forwarders do; getFirst throws NoSuchElementException
        // if that subset is empty. The result is cached under this node too.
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
            // convertNamedTypes can return null after reporting an error; this turns that into an
            // exception carrying the child's description.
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
        // Builds a PopulationVariable for a 163 node whose name resolves to an interfaced entity.
        // It is stored before anything else because convertQualifiableFactor only reads population
        // variables from the cache.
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
        // Builds a ProcedureCallStatement. 60 and 89 select the built-in INSERT and REMOVE
        // procedures; a 344 resolves to a declared procedure, which is converted; each 212 appends
        // an actual parameter in order.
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
                    MintASTNode resolution = descendant.getResolution();
                    assert resolution != null;
                    assert resolution.isType(266);
                    Procedure procedure = convertProcedureDecl(resolution);
                    result.setCalledProcedure(procedure);
                }
                else if (descendant.isType(212))
                {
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
        // Builds a ModelSpecificProcedure like convertFunctionDecl, but tracks the VAR flag across
        // parameter groups. For the list 119, 260 a, 260 b, 261, 260 c, 261, the parameters a and
        // b are variable and c is not, because the 261 closing a 214 group resets the flag.
        assert procedureDecl != null;
        assert procedureDecl.isType(266);
        ModelSpecificProcedure result = null;
        if (!nodeToApi.containsKey(procedureDecl))
        {
            result = new ModelSpecificProcedure();
            result.setSource(convertSource(procedureDecl));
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
                    // Stays true for every parameter that follows until the group's type node
                    // resets it.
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
    
    ////////////////////////////////////////////////////////////
    // Conversion
    ////////////////////////////////////////////////////////////
    
    private QualifiableFactor convertQualifiableFactor(MintASTNode qualifiableFactor)
        throws ConversionException, ResolutionException
        {
        // Resolves what a qualifiable factor stands for, walking its subset in order: built-in
        // constants, built-in function calls with their arguments, or a 344 whose resolution picks
        // attribute, constant, function call, formal parameter, redeclared attribute, population
        // or local variable.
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
                    // A new FunctionCall per node, so two calls of the same built-in stay separate
                    // objects with their own arguments.
                    FunctionCall call = new FunctionCall();
                    call.setSource(convertSource(descendant));
                    call.setCalledFunction(convertBuiltInFunction(descendant));
                    result = call;
                    }
                else if (descendant.isType(212)) {
                    // Arguments attach to the FunctionCall made earlier in this same list, so the
                    // function name node must come before its 212 arguments.
                    assert result instanceof FunctionCall;
                    ((FunctionCall) result).addActualParameter(convertExpression(descendant));
                    }
                else if (descendant.isType(344)) {
                    MintASTNode resolution = descendant.getResolution();
                    // A name can resolve to several declaration kinds; each branch returns the
                    // object that kind stands for in an expression.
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
                        // Formal parameters are only read from the cache; the enclosing function
                        // or procedure has registered them through convertParameterId before its
                        // statements are converted.
                        result = (FormalParameter) nodeToApi.get(resolution);
                        assert result != null;
                        }
                    else if (resolution.isType(334)) {
                        AttributeRedeclaration redeclaredAttribute = convertRedeclaredAttribute(resolution);
                        // A name resolving to a redeclaration stands for the original attribute it
                        // redeclares, not for the redeclaration object.
                        result = redeclaredAttribute.getRedeclaredAttribute();
                        }
                    else if (resolution.isType(163)) {
                        result = (PopulationVariable) nodeToApi.get(resolution);
                        assert result != null;
                        }
                    else if (resolution.isType(321)) {
                        // Variables stored up front by alias, query and increment converters are
                        // found in the cache; a local variable not yet converted is converted
                        // here.
                        result = (Variable) nodeToApi.get(resolution);
                        if (result == null)
                            result = convertLocalVariableId(resolution);
                        }
                    else throw new ConversionException(resolution);
                    }
                else if (descendant.isType(326)) {
                    // Remarks attach to whatever object the earlier nodes produced.
                    convertRemarkSet((ExpressObject) result, descendant);
                    }
                else throw new ConversionException(descendant);
                }
            assert result != null;
            }
        else result = (QualifiableFactor) nodeToApi.get(qualifiableFactor);
        return result;
        }
    
    private QualifiedFactor convertQualifiedFactor(MintASTNode primary)
        throws ConversionException, ResolutionException
        {
        // Builds a QualifiedFactor for a 264 primary that holds no literal: the 269 child gives
        // the base object and each 271 appends a qualifier in order.
        assert primary != null;
        assert primary.isType(264);
        assert primary.getChildByType(246) == null;
        QualifiedFactor result = null;
        if (!nodeToApi.containsKey(primary)) {
            result = new QualifiedFactor();
            result.setSource(convertSource(primary));
            nodeToApi.put(primary, result);
            LinkedList relevantDescendants = primary.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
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
        // Forwards by the first child to the attribute, group or index qualifier converter and
        // caches the result under this node too.
        assert qualifier != null;
        assert qualifier.isType(271);
        Qualifier result = null;
        if (nodeToApi.containsKey(qualifier))
            result = (Qualifier) nodeToApi.get(qualifier);
            else {
                MintASTNode child = (MintASTNode) qualifier.getFirstChild();
                if (child.isType(177))
                    result = convertAttributeQualifier(child);
                else if (child.isType(227))
                    result = convertGroupQualifier(child);
                else if (child.isType(234))
                    result = convertIndexQualifier(child);
                else throw new ConversionException(child);
                assert result != null;
                nodeToApi.put(qualifier, result);
                }
        return result;
        }
    
    private QueryExpression convertQueryExpression(MintASTNode queryExpression)
        throws ConversionException, ResolutionException
        {
        // Builds a QueryExpression. Its variable is created and stored under the 321 child before
        // anything is converted, because the 212 condition refers to the variable through
        // convertGeneralRef, which only looks it up.
        assert queryExpression != null;
        assert queryExpression.isType(272);
        QueryExpression result = null;
        if (!nodeToApi.containsKey(queryExpression)) {
            result = new QueryExpression();
            result.setSource(convertSource(queryExpression));
            nodeToApi.put(queryExpression, result);
            QueryExpressionVariable variable = new QueryExpressionVariable();
            result.setQueryExpressionVariable(variable);
            MintASTNode variableId = queryExpression.getChildByType(321);
            assert variableId != null;
            nodeToApi.put(variableId, variable);
            LinkedList relevantDescendants = queryExpression.getDescendantSubset(NONE_IGNORED, QUERY_EXPRESSION_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    // The 344's parent is mapped to the variable too and supplies its source.
                    nodeToApi.put(descendant.getParent(), variable);
                    variable.setSource(convertSource(descendant.getParent()));
                    variable.setIdentifier(convertSimpleId(descendant));
                    }
                else if (descendant.isType(294)) {
                    // The 294 is the aggregate the query iterates over.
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
        // Keeps the token text unchanged as representation; the number is not parsed.
        assert realLiteral != null;
        assert realLiteral.isType(347);
        RealLiteral result = null;
        if (nodeToApi.containsKey(realLiteral)) result = (RealLiteral) nodeToApi.get(realLiteral);
            else {
                result = new RealLiteral();
                result.setSource(convertSource(realLiteral));
                nodeToApi.put(realLiteral, result);
                result.setRepresentation(realLiteral.getText());
                }
        return result;
        }
    
    private RealDatatype convertRealType(MintASTNode realType)
        throws ConversionException, ResolutionException
        {
        // With a 263 precision child the node gets its own RealDatatype with precision and
        // remarks; without one, the shared RealDatatype is cached and returned.
        assert realType != null;
        assert realType.isType(273);
        RealDatatype result = null;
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
                result = RealDatatype.getDatatype();
                nodeToApi.put(realType, result);
                }
        return result;
        }
    
    private AttributeRedeclaration convertRedeclaredAttribute(MintASTNode redeclaredAttribute)
        throws ConversionException, ResolutionException
        {
        // Finds the redeclaration object for a 334 node. The 334 sits inside a 175 whose parent
        // decides the kind: explicit redeclarations are keyed by the 175 node, derived and inverse
        // ones by the grandparent. Those converters cache under their own keys, not under this 334
        // node, so repeat calls run this dispatch again but receive cached objects.
        assert redeclaredAttribute != null;
        assert redeclaredAttribute.isType(334);
        AttributeRedeclaration result = null;
        if (nodeToApi.containsKey(redeclaredAttribute)) result = (AttributeRedeclaration) nodeToApi.get(redeclaredAttribute);
            else {
                MintASTNode attributeParentNode = redeclaredAttribute.getParent().getParent();
                if (attributeParentNode.isType(211)) result = convertExplicitRedeclaration(redeclaredAttribute.getParent());
                else if (attributeParentNode.isType(198)) result = convertDerivedRedeclaration(attributeParentNode);
                else if (attributeParentNode.isType(242)) result = convertInverseRedeclaration(attributeParentNode);
                else throw new ConversionException(attributeParentNode);
                assert result != null;
                }
        return result;
        }
    
    /**
     * Splits each remark text by its delimiters. "(* note *)" becomes " note " with kind 1,
     * dropping two characters at each end; "-- note" becomes " note" with kind 2, dropping only
     * the leading two. Inner spacing is kept as written.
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
                // Requires at least four characters, which both delimiters together guarantee.
                String strippedRemark = remarkString.substring(2, remarkString.length() - 2);
                Remark remark = new Remark();
                remark.setRepresentation(strippedRemark);
                remark.setKind(1);
                parent.addRemark(remark);
                }
            else {
                // Tail remark: strip the leading "--".
                assert remarkString.startsWith("--");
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
        // Builds a RepeatStatement: the 230 increment control, the loop body's 298 statements and
        // remarks. Increment control is converted first in list order, so the loop variable is
        // cached before the body refers to it.
        assert repeatStmt != null;
        assert repeatStmt.isType(280);
        RepeatStatement result = null;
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
                    // A condition is told apart by its grandparent: 323 makes it the while control
                    // and 319 the until control; any other grandparent raises ConversionException.
                    MintASTNode grandParent = descendant.getParent().getParent();
                    if (grandParent.isType(323))
                        result.setWhileControl(convertExpression(descendant));
                    else if (grandParent.isType(319))
                        result.setUntilControl(convertExpression(descendant));
                    else throw new ConversionException(grandParent);
                    }
                else if (descendant.isType(298)) {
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
        // Builds a ReturnStatement whose optional 212 is the returned value; a bare return leaves
        // the expression unset. Nodes in RETURN_STMT_IGNORED never reach the loop.
        assert returnStmt != null;
        assert returnStmt.isType(284);
        ReturnStatement result = null;
        if (!nodeToApi.containsKey(returnStmt)) {
            result = new ReturnStatement();
            result.setSource(convertSource(returnStmt));
            nodeToApi.put(returnStmt, result);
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
        // Builds a Rule: name, populations of the entities it applies to, local declarations of
        // each kind, local variables, body statements, domain rules and remarks, plus a model
        // identifier when the viewpoint schema can name it.
        assert ruleDecl != null;
        assert ruleDecl.isType(285);
        Rule result = null;
        if (!nodeToApi.containsKey(ruleDecl)) {
            result = new Rule();
            result.setSource(convertSource(ruleDecl));
            nodeToApi.put(ruleDecl, result);
            LinkedList relevantDescendants = ruleDecl.getDescendantSubset(RULE_DECL_IGNORED, RULE_DECL_FLATTEN);
            MintASTNode[] descendantArray = (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0]);
            for (int i = 0; i < descendantArray.length; i++) {
                MintASTNode descendant = descendantArray[i];
                if (descendant.isType(344)) {
                    Identifier identifier = convertSimpleId(descendant);
                    result.setOriginalIdentifier(identifier);
                    }
                else if (descendant.isType(163)) {
                    // Populations are converted in list order; references to them in statements
                    // are read from the cache by convertQualifiableFactor.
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
        // Builds a Schema and stores it before its members, so members calling
        // convertIdentification during this loop receive this same Schema. Members outside the
        // interfaced declaration set are skipped entirely; subtype constraint declarations are
        // attached to their entity instead of the schema.
        assert schemaDecl != null;
        assert schemaDecl.isType(289);
        Schema result = null;
        if (!nodeToApi.containsKey(schemaDecl)) {
            result = new Schema(edition);
            result.setSource(convertSource(schemaDecl));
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
                    // Each member kind is converted and added only when interfaced; skipped
                    // members get no API object unless some reference converts them.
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
                    // Subtype constraint declarations of interfaced entities are converted but never
                    // added to the schema here.
                    if (declarations.contains(descendant.getChildByType(341).getChildByType(206)
                            .getChildByType(344).getResolution()))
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
    
    /**
     * Builds a SchemaVersionId whose representation is the node's text unchanged.
     */
    private SchemaVersionId convertSchemaVersionId(MintASTNode schemaVersionId) {
        assert schemaVersionId != null;
        assert schemaVersionId.isType(336);
        SchemaVersionId result = null;
        if (nodeToApi.containsKey(schemaVersionId)) result = (SchemaVersionId) nodeToApi.get(schemaVersionId);
            else {
                result = new SchemaVersionId();
                result.setSource(convertSource(schemaVersionId));
                nodeToApi.put(schemaVersionId, result);
                result.setRepresentation(schemaVersionId.getText());
                }
        return result;
        }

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
      // Propagation after the loop mirrors convertEnumerationType: with A selecting p, B based on
      // A adding q, converting B adds p to B and q to A, so both list p and q.
      result = new SelectDatatype(edition);
      result.setSource(convertSource(selectType));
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
          // Only interfaced targets become selections; others are skipped here without an error.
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
          // The base select type is converted first, so its own propagation has already run; no
          // interfaced check is made on it here.
          result.setBasedOn(convertSelectType(basedOn));
          MintASTNode selectList = descendant.getChildByType(338);
          if (selectList != null) {
            convertSelectList(selectList, result);
          }
        } else if (descendant.isType(326)) {
          // remark_set
          convertRemarkSet(result, descendant);
        } else {
          throw new ConversionException(descendant);
        }
      }
      Identifier modelIdentifier = createModelIdentifier(selectType);
      if (modelIdentifier != null) {
        result.setModelIdentifier(modelIdentifier);
      }

      // Walks the basedOn chain upward, adding each ancestor's local selections to this type and
      // this type's local selections to each ancestor.
      NamedDatatype[] localSelections = result.getLocalSelections();
      SelectDatatype extendedSelection = result.getBasedOn();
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

    // Adds interfaced entity or type targets as local and visible selections of the given
    // datatype; a target of another kind raises ConversionException, and targets outside the
    // interfaced set are skipped without error.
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
    // Builds a SetDatatype from bounds and a base or instantiable element type, registered with
    // the model once.
    assert setType != null;
    assert setType.isType(293);

    SetDatatype result = null;
    if (!nodeToApi.containsKey(setType)) {
      result = new SetDatatype(edition);
      result.setSource(convertSource(setType));
      nodeToApi.put(setType, result);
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
    // Caches one Identifier per 344 node, so two occurrences of the same name are two Identifiers
    // with the same text but different sources.
    assert simpleId != null;
    assert simpleId.isType(344);

    Identifier result = null;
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
    // Builds a right-leaning chain for a run of terms and operators. For a + b - c the result gets
    // left a, operator +, and a new right SimpleExpression whose left is b, operator -, and whose
    // right holds c. Remarks attach to the outermost result.
    assert simpleExpression != null;
    assert simpleExpression.isType(294);

    SimpleExpression result = null;
    if (!nodeToApi.containsKey(simpleExpression)) {
      result = new SimpleExpression();
      result.setSource(convertSource(simpleExpression));
      nodeToApi.put(simpleExpression, result);
      LinkedList relevantDescendants = simpleExpression.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
      MintASTNode[] descendantArray = (MintASTNode[])relevantDescendants.toArray(new MintASTNode[0]);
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
          // The right links are not cached under any node; only the outermost expression is.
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
    // Forwards a 295 node by its first child. Unary operations and parenthesised expressions are
    // built from this 295 node itself, and a primary gets special handling when its name resolves
    // to an entity, type or enumeration item.
    assert simpleFactor != null;
    assert simpleFactor.isType(295);

    SimpleFactor result = null;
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
        // Only a primary starting with a qualifiable factor whose first child is a 344 name is
        // examined; every other primary falls through to convertUnaryOperation.
        if (primaryChild.isType(269)) {
          // qualifiable_factor
          MintASTNode qualifiableFactorChild = (MintASTNode)primaryChild.getFirstChild();
          if (qualifiableFactorChild.isType(344)) {
            // simple_id
            MintASTNode resolution = qualifiableFactorChild.getResolution();
            // An unresolved name stops conversion with ResolutionException rather than continuing.
            if (resolution == null) {
              throw new ResolutionException(qualifiableFactorChild);
            }
            if (declarations.contains(resolution)) {
              // A name resolving to an interfaced entity is taken as an entity constructor, built
              // from the qualifiable factor node itself.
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
        // Any primary not handled above becomes an ordinary unary operation.
        if (!done) {
          result = convertUnaryOperation(simpleFactor);
        }
      } else {
        throw new ConversionException(child);
      }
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
    // Forwards a 296 node by its first child to the matching simple type converter and caches the
    // result under this node too.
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
    // Builds a SkipStatement carrying only its source.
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
    // Not cached: each call returns a new Source with the node's file, line and column, so objects
    // never share a Source.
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
    // Strips the first and last characters of the token. For 348 tokens each doubled apostrophe
    // becomes one, so the token text 'it''s' gives it's; 349 tokens keep the inner text unchanged
    // and are marked encoded.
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
        String withoutEnclosingQuotes = fullText.substring(1, fullText.length() - 1);
        if (child.isType(348)) {
          // Compiled on every call; replaceAll rewrites every non-overlapping pair, so four
          // apostrophes in a row become two.
          Pattern doubleQuote = Pattern.compile("''");
          Matcher m = doubleQuote.matcher(withoutEnclosingQuotes);
          result.setRepresentation(m.replaceAll("'"));
        } else {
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
    // With a 325 width child the node gets its own StringDatatype with width and remarks; without
    // one, the shared instance is cached and returned.
    assert stringType != null;
    assert stringType.isType(300);

    StringDatatype result = null;
    if (nodeToApi.containsKey(stringType)) {
      result = (StringDatatype)nodeToApi.get(stringType);
    } else {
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
    // Forwards a 298 node to the converter for its first child and caches the result under this
    // node too, so a statement reached through its 298 wrapper and through its inner node is the
    // same object.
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

    // Not cached: each call makes a new SubtypeConstraint. The 344 becomes its model identifier,
    // the 206 reference adds it to the named entity, and the abstract flag, total-over list and
    // supertype expression fill it in.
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
        // Attaching happens when the entity reference is met, and the object is filled further
        // afterwards, so the entity sees the finished constraint.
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

    // Fills an existing SubtypeConstraint with this rule's source and its 305 supertype
    // expression; convertEntityDecl creates and attaches the constraint.
    subtypeConstraint.setSource(convertSource(subtypeConstraintRule));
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

    // Not cached. Builds a right-leaning chain: factors separated by 10 tokens, so for a list f1,
    // 10, f2 the result has left f1 and a right SupertypeExpression with left f2. No operator
    // object is stored; the chain itself expresses the joining.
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

    // Same chain building as convertSupertypeExpression, with 308 terms joined by 9 tokens into
    // right-nested SupertypeFactor objects.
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

	/**
	 * Not cached. Returns the object for the last recognised child: an entity reference gives that
	 * entity's datatype, a 258 gives a OneOf, a nested 305 gives a SupertypeExpression. Remarks
	 * are dropped.
	 */
	private SupertypeTerm convertSupertypeTerm(MintASTNode term) throws ConversionException, ResolutionException {
		assert term != null;
		assert term.isType(308);
		SupertypeTerm result = null;
		LinkedList relevantDescendants = term.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
		for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
			if (descendant.isType(206)) {
				MintASTNode entitySimpleId = descendant.getChildByType(344);
				assert entitySimpleId != null;
				MintASTNode entityNode = entitySimpleId.getResolution();
				assert entityNode != null;
				assert entityNode.isType(204);
				result = convertEntityDecl(entityNode);
			} else if (descendant.isType(258)) {
				result = convertOneOf(descendant);
			} else if (descendant.isType(305)) {
				result = convertSupertypeExpression(descendant);
			} else if (descendant.isType(326)) {
				// no action required
			} else {
				throw new ConversionException(descendant);
			}
		}
		assert result != null;
		return result;
	}

	/**
	 * Creates the Model, converts each schema child of the root, sets the viewpoint schema, adds
	 * every interfaced declaration's object to the model, and finally builds complex entity
	 * datatypes from the two evaluated sets, marking the dependent ones.
	 */
	private void convertSyntax(MintASTNode syntax, EvaluatedSet independent, EvaluatedSet dependent)
		throws ModelProblemException, InternalParserException {
		assert syntax != null;
		assert syntax.isType(309);
		assert independent != null;
		assert dependent != null;

		assert nodeToApi != null;
		// The root must not already be cached; the constructor calls this once on a fresh cache.
		assert !nodeToApi.containsKey(syntax);
		model = new Model();
		model.setSource(convertSource(syntax));
		nodeToApi.put(syntax, model);

		for (MintASTNode child = (MintASTNode) syntax.getFirstChild(); child != null;
			child = (MintASTNode) child.getNextSibling()) {
			if (child.isType(289)) {
				model.addSchema(convertSchemaDecl(child));
			} else if (child.isType(326)) {
				convertRemarkSet(model, child);
			} else {
				throw new ConversionException(child);
			}
		}

		// The viewpoint schema node must be one of the root's schema children, since only those
		// were converted above.
		Schema viewpointSchema = (Schema) nodeToApi.get(viewpointSchemaNode);
		assert viewpointSchema != null;
		model.setViewpointSchema(viewpointSchema);

		// Every interfaced declaration must already have an API object, made while converting its
		// schema or through a reference; the declaration kind picks the model list it joins.
		for (MintASTNode declaration: (MintASTNode[]) declarations.toArray(new MintASTNode[0])) {
			ExpressObject apiObject = (ExpressObject) nodeToApi.get(declaration);
			assert apiObject != null;
			if (declaration.isType(192)) {
				assert apiObject instanceof ModelSpecificConstant;
				model.addConstant((ModelSpecificConstant) apiObject);
			} else if (declaration.isType(204)) {
				assert apiObject instanceof EntityDatatype;
				model.addEntityDatatype((EntityDatatype) apiObject);
			} else if (declaration.isType(216)) {
				assert apiObject instanceof ModelSpecificFunction;
				model.addFunction((ModelSpecificFunction) apiObject);
			} else if (declaration.isType(266)) {
				assert apiObject instanceof ModelSpecificProcedure;
				model.addProcedure((ModelSpecificProcedure) apiObject);
			} else if (declaration.isType(285)) {
				assert apiObject instanceof Rule;
				model.addRule((Rule) apiObject);
			} else if (declaration.isType(311)) {
				assert apiObject instanceof DefinedDatatype;
				// Type declarations are split by the kind of datatype convertTypeDecl produced.
				if (apiObject instanceof EnumerationDatatype) {
					model.addEnumerationDatatype((EnumerationDatatype) apiObject);
				} else if (apiObject instanceof NonConstructedDatatype) {
					model.addNonConstructedDatatype((NonConstructedDatatype) apiObject);
				} else if (apiObject instanceof SelectDatatype) {
					model.addSelectDatatype((SelectDatatype) apiObject);
				} else {
					assert false;
				}
			} else if (declaration.isType(207)) {
				// no action required
			} else {
				throw new ConversionException(declaration);
			}
		}

		// Runs after all schemas are converted, because each component entity is only looked up,
		// not converted.
		for (EntityNodeSet cet: independent.toArray()) {
			ComplexEntityDatatype complexEntityDatatype =
				convertPartialComplexEntityDatatype(cet);
			model.addComplexEntityDatatype(complexEntityDatatype);
		}

		for (EntityNodeSet cet: dependent.toArray()) {
			ComplexEntityDatatype complexEntityDatatype =
				convertPartialComplexEntityDatatype(cet);
			// Dependent complex types get the same construction plus the dependent flag.
			complexEntityDatatype.setDependent(true);
			model.addComplexEntityDatatype(complexEntityDatatype);
		}

	}

	private ComplexEntityDatatype convertPartialComplexEntityDatatype(EntityNodeSet cet) {
		assert cet != null;
		// Builds a new ComplexEntityDatatype from the already converted entities of one node set,
		// in the set's array order; nothing is cached.
		ComplexEntityDatatype result = new ComplexEntityDatatype();
		for (MintASTNode entity: (MintASTNode[]) cet.toArray(new MintASTNode[0])) {
			assert entity.isType(204);
			EntityDatatype entityDatatype = (EntityDatatype) nodeToApi.get(entity);
			assert entityDatatype != null;
			result.addComponentDatatype(entityDatatype);
		}
		return result;
	}

	private Term convertTerm(MintASTNode term) throws ConversionException, ResolutionException {
		assert term != null;
		assert term.isType(310);
		Term result = null;
		// Builds a right-leaning chain of factors joined by 252 operators, as
		// convertSimpleExpression does for terms; only the outermost Term is cached, and remarks
		// attach to it.
		if (!nodeToApi.containsKey(term)) {
			result = new Term();
			result.setSource(convertSource(term));
			nodeToApi.put(term, result);
			LinkedList relevantDescendants = term.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
			Term currentTerm = result;
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(213)) {
					currentTerm.setSource(convertSource(descendant));
					currentTerm.setLeftOperand(convertFactor(descendant));
				} else if (descendant.isType(252)) {
					currentTerm.setOperator(convertOperator(descendant));
					Term rightOperand = new Term();
					currentTerm.setRightOperand(rightOperand);
					currentTerm = rightOperand;
				} else if (descendant.isType(326)) {
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (Term) nodeToApi.get(term);
		}
		return result;
	}

	private TotalOver convertTotalOver(MintASTNode totalOver) throws ConversionException, ResolutionException {
		assert totalOver != null;
		assert totalOver.isType(129);
		// Not cached: collects the entity datatypes of each 206 reference in order into a new
		// TotalOver.
		TotalOver result = new TotalOver();
		LinkedList relevantDescendants = totalOver.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
		for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
			if (descendant.isType(206)) {
				MintASTNode entitySimpleId = descendant.getChildByType(344);
				assert entitySimpleId != null;
				MintASTNode entityNode = entitySimpleId.getResolution();
				assert entityNode != null;
				assert entityNode.isType(204);
				result.addEntityDatatype(convertEntityDecl(entityNode));
			} else if (descendant.isType(326)) {
				convertRemarkSet(result, descendant);
			} else {
				throw new ConversionException(descendant);
			}
		}
		return result;
	}

	/**
	 * Chooses the datatype kind from the 316 child: a 196 whose first child is 209 gives an
	 * enumeration, one with 292 a select, and anything else a non-constructed datatype. The chosen
	 * converter stores its result under this same 311 node, so the cache check here works on the
	 * next call.
	 */
	private DefinedDatatype convertTypeDecl(MintASTNode typeDecl) throws ConversionException, ResolutionException {
		assert typeDecl != null;
		assert typeDecl.isType(311);
		DefinedDatatype result = null;
		if (!nodeToApi.containsKey(typeDecl)) {
			LinkedList relevantDescendants = typeDecl.getDescendantSubset(TYPE_DECL_IGNORED, TYPE_DECL_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(316)) {
					MintASTNode child = (MintASTNode) descendant.getFirstChild();
					if (child.isType(196)) {
						MintASTNode grandChild = (MintASTNode) child.getFirstChild();
						if (grandChild.isType(209)) {
							result = convertEnumerationType(typeDecl);
						} else if (grandChild.isType(292)) {
							result = convertSelectType(typeDecl);
						} else {
							throw new ConversionException(grandChild);
						}
					} else {
						result = convertNonConstructedType(typeDecl);
					}
				} else {
					throw new ConversionException(descendant);
				}
			}
			assert result != null;
		} else {
			result = (DefinedDatatype) nodeToApi.get(typeDecl);
		}
		return result;
	}

	/**
	 * A label whose 344 resolves to another 313 node returns that label's TypeLabel, so every use
	 * of a label shares the declaring occurrence's object. Only declaring occurrences get a new
	 * object and a cache entry.
	 */
	private TypeLabel convertTypeLabel(MintASTNode typeLabel) {
		assert typeLabel != null;
		assert typeLabel.isType(313);
		TypeLabel result = null;
		if (nodeToApi.containsKey(typeLabel)) {
			result = (TypeLabel) nodeToApi.get(typeLabel);
		} else {
			MintASTNode labelId = typeLabel.getChildByType(314);
			assert labelId != null;
			MintASTNode simpleId = labelId.getChildByType(344);
			assert simpleId != null;
			if (simpleId.hasResolution()) {
				MintASTNode resolution = simpleId.getResolution();
				assert resolution != null;
				assert resolution.isType(313);
				result = convertTypeLabel(resolution);
			} else {
				result = new TypeLabel();
				result.setSource(convertSource(typeLabel));
				nodeToApi.put(typeLabel, result);
				result.setIdentifier(convertSimpleId(simpleId));
			}
		}
		return result;
	}

	/**
	 * Built for a 295 node. A 315 sets the operator, with binary ADD and SUBTRACT mapped to their
	 * unary PLUS and MINUS forms; the operand is a 212 expression, a literal, or a qualified
	 * factor from a 264 primary.
	 */
	private UnaryOperation convertUnaryOperation(MintASTNode unaryOperation) throws ConversionException, ResolutionException {
		assert unaryOperation != null;
		assert unaryOperation.isType(295);
		UnaryOperation result = null;
		if (!nodeToApi.containsKey(unaryOperation)) {
			result = new UnaryOperation();
			result.setSource(convertSource(unaryOperation));
			nodeToApi.put(unaryOperation, result);
			LinkedList relevantDescendants = unaryOperation.getDescendantSubset(NONE_IGNORED, NONE_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(315)) {
					Operator op = convertOperator(descendant);
					// map the binary forms of + and - onto their unary counterparts
					if (op.equals(Operator.ADD)) op = Operator.PLUS;
					else if (op.equals(Operator.SUBTRACT)) op = Operator.MINUS;
					// Any operator other than those that pass isUnaryOperator fails this assertion
					// when assertions are enabled.
					assert Operator.isUnaryOperator(op);
					result.setOperator(op);
				} else if (descendant.isType(212)) {
					result.setOperand(convertExpression(descendant));
				} else if (descendant.isType(264)) {
					MintASTNode child = (MintASTNode) descendant.getFirstChild();
					if (child.isType(246)) {
						result.setOperand(convertLiteral(child));
					} else if (child.isType(269)) {
						result.setOperand(convertQualifiedFactor(descendant));
					} else {
						throw new ConversionException(child);
					}
				} else if (descendant.isType(326)) {
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (UnaryOperation) nodeToApi.get(unaryOperation);
		}
		return result;
	}

	/**
	 * Forwards a 316 node by its first child; a 312 type reference is resolved to its 311
	 * declaration, so the underlying type and the referenced type share one object. The result is
	 * cached under this node too.
	 */
	private UnderlyingDatatype convertUnderlyingType(MintASTNode underlyingType) throws ConversionException, ResolutionException {
		assert underlyingType != null;
		assert underlyingType.isType(316);
		UnderlyingDatatype result = null;
		if (nodeToApi.containsKey(underlyingType)) {
			result = (UnderlyingDatatype) nodeToApi.get(underlyingType);
		} else {
			MintASTNode child = (MintASTNode) underlyingType.getFirstChild();
			if (child.isType(170)) {
				result = convertAggregationTypes(child);
			} else if (child.isType(329)) {
				result = convertConcreteTypes(child);
			} else if (child.isType(296)) {
				result = convertSimpleTypes(child);
			} else if (child.isType(312)) {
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
			nodeToApi.put(underlyingType, result);
		}
		return result;
	}

	/**
	 * Builds a UniqueRule. The 344 is its label; each 270 adds the attribute named through a group
	 * qualifier, and each 176 adds the attribute its name resolves to, with a redeclaration
	 * replaced by the attribute it redeclares.
	 */
	private UniqueRule convertUniqueRule(MintASTNode uniqueRule) throws ConversionException, ResolutionException {
		assert uniqueRule != null;
		assert uniqueRule.isType(318);
		UniqueRule result = null;
		if (!nodeToApi.containsKey(uniqueRule)) {
			result = new UniqueRule();
			result.setSource(convertSource(uniqueRule));
			nodeToApi.put(uniqueRule, result);
			LinkedList relevantDescendants = uniqueRule.getDescendantSubset(UNIQUE_RULE_IGNORED, UNIQUE_RULE_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(344)) {
					result.setIdentifier(convertSimpleId(descendant));
				} else if (descendant.isType(270)) {
					// resolveQualifiedAttribute throws ResolutionException when the entity or
					// attribute cannot be found, unlike resolveRedeclaredAttribute.
					result.addAttribute(resolveQualifiedAttribute(descendant));
				} else if (descendant.isType(176)) {
					MintASTNode attributeSimpleId = descendant.getChildByType(344);
					assert attributeSimpleId != null;
					MintASTNode attributeNode = attributeSimpleId.getResolution();
					if (attributeNode.isType(175)) {
						result.addAttribute(convertAttributeDecl(attributeNode));
					} else if (attributeNode.isType(334)) {
						AttributeRedeclaration attributeRedeclaration = convertRedeclaredAttribute(attributeNode);
						result.addAttribute(attributeRedeclaration.getRedeclaredAttribute());
					} else {
						throw new ConversionException(attributeNode);
					}
				} else if (descendant.isType(326)) {
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (UniqueRule) nodeToApi.get(uniqueRule);
		}
		return result;
	}

	/**
	 * Builds a WidthSpecification: the 294 is the width and a 50 token sets the fixed flag.
	 */
	private WidthSpecification convertWidthSpec(MintASTNode widthSpec) throws ConversionException, ResolutionException {
		assert widthSpec != null;
		assert widthSpec.isType(325);
		WidthSpecification result = null;
		if (!nodeToApi.containsKey(widthSpec)) {
			result = new WidthSpecification();
			result.setSource(convertSource(widthSpec));
			nodeToApi.put(widthSpec, result);
			LinkedList relevantDescendants = widthSpec.getDescendantSubset(NONE_IGNORED, WIDTH_SPEC_FLATTEN);
			for (MintASTNode descendant: (MintASTNode[]) relevantDescendants.toArray(new MintASTNode[0])) {
				if (descendant.isType(294)) {
					result.setWidth(convertSimpleExpression(descendant));
				} else if (descendant.isType(50)) {
					result.setFixed(true);
				} else if (descendant.isType(326)) {
					convertRemarkSet(result, descendant);
				} else {
					throw new ConversionException(descendant);
				}
			}
		} else {
			result = (WidthSpecification) nodeToApi.get(widthSpec);
		}
		return result;
	}

	/**
	 * Reads the entity from the group qualifier of a 270 node and the attribute name from its
	 * attribute qualifier. The entity becomes the group qualifier of the redeclaration, and the
	 * attribute is searched by name among 175 nodes in the entity's scope; a missing attribute is
	 * reported through error() and leaves the redeclared attribute unset.
	 */
	private void resolveRedeclaredAttribute(AttributeRedeclaration attributeRedeclaration,
		MintASTNode qualifiedAttribute) throws ResolutionException, ConversionException {
		assert qualifiedAttribute != null;
		assert qualifiedAttribute.isType(270);
		MintASTNode groupQualifier = qualifiedAttribute.getChildByType(227);
		assert groupQualifier != null;
		MintASTNode entityRef = groupQualifier.getChildByType(206);
		assert entityRef != null;
		MintASTNode entitySimpleId = entityRef.getChildByType(344);
		assert entitySimpleId != null;
		MintASTNode entity = entitySimpleId.getResolution();
		attributeRedeclaration.setGroupQualifier(convertEntityDecl(entity));
		MintASTNode attributeQualifier = qualifiedAttribute.getChildByType(177);
		assert attributeQualifier != null;
		MintASTNode attributeRef = attributeQualifier.getChildByType(176);
		assert attributeRef != null;
		MintASTNode simpleId = attributeRef.getChildByType(344);
		assert simpleId != null;
		// The lookup is by text within the entity's containing scope, so the attribute is found by
		// its name rather than through the name node's own resolution.
		MintASTNode attributeNode = entity.findInContainingScope(simpleId.getText(), new int[] {175});
		if (attributeNode == null) {
			error("No valid resolution for " + simpleId.getText(), new MintASTNode[] {attributeRef});
		} else {
			assert attributeNode.isType(175);
			attributeRedeclaration.setRedeclaredAttribute(convertAttributeDecl(attributeNode));
		}
	}

	/**
	 * Like resolveRedeclaredAttribute but returns the attribute and throws ResolutionException
	 * when either the entity or the attribute cannot be found, so callers always receive a
	 * non-null attribute.
	 */
	private Attribute resolveQualifiedAttribute(MintASTNode qualifiedAttribute) throws ResolutionException, ConversionException {
		assert qualifiedAttribute != null;
		assert qualifiedAttribute.isType(270);
		MintASTNode groupQualifier = qualifiedAttribute.getChildByType(227);
		assert groupQualifier != null;
		MintASTNode entityRef = groupQualifier.getChildByType(206);
		assert entityRef != null;
		MintASTNode entitySimpleId = entityRef.getChildByType(344);
		assert entitySimpleId != null;
		MintASTNode entity = entitySimpleId.getResolution();
		if (entity == null) {
			throw new ResolutionException(entitySimpleId);
		}
		MintASTNode attributeQualifier = qualifiedAttribute.getChildByType(177);
		assert attributeQualifier != null;
		MintASTNode attributeRef = attributeQualifier.getChildByType(176);
		assert attributeRef != null;
		MintASTNode simpleId = attributeRef.getChildByType(344);
		assert simpleId != null;
		MintASTNode attributeNode = entity.findInContainingScope(simpleId.getText(), new int[] {175});
		if (attributeNode == null) {
			throw new ResolutionException(attributeRef);
		}
		assert attributeNode.isType(175);
		Attribute attribute = convertAttributeDecl(attributeNode);
		assert attribute != null;
		return attribute;
	}

	/**
	 * Outputs the specified error message in combination with the location indicated by the
	 * specified abstract syntax node and increments the error count.
	 *
	 * @param message  The specified error message
	 * @param astNode  The location for the error message
	 */

	private void error(String message, MintASTNode astNode) {
		// Reports the message at the node's position and counts it, which makes hasErrors() return
		// true.
		Messages.error(message, astNode);
		errorsDetected++;
	}

	/**
	 * Outputs the specified error message together with specified locations and increments
	 * the error count.
	 *
	 * @param message  The specified error message
	 * @param astNodes  The locations for the error message
	 */

	private void error(String message, MintASTNode[] astNodes) {
		// The array form lets one message point at several positions, such as a reference together
		// with its target.
		Messages.error(message, astNodes);
		errorsDetected++;
	}
}
