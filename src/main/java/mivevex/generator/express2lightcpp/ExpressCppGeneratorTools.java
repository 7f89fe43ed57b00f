package mivevex.generator.express2lightcpp;

import mivevex.cpp.BaseClass;
import mivevex.cpp.BasicDatatype;
import mivevex.cpp.Block;
import mivevex.cpp.ClassConstructor;
import mivevex.cpp.ClassDatatype;
import mivevex.cpp.Constructor;
import mivevex.cpp.CppFile;
import mivevex.cpp.Destructor;
import mivevex.cpp.Else;
import mivevex.cpp.EnumDatatype;
import mivevex.cpp.Expression;
import mivevex.cpp.ExpressionStatement;
import mivevex.cpp.For;
import mivevex.cpp.Function;
import mivevex.cpp.FunctionCall;
import mivevex.cpp.FunctionPointer;
import mivevex.cpp.If;
import mivevex.cpp.InnerDatatype;
import mivevex.cpp.Literal;
import mivevex.cpp.ModifiedDatatype;
import mivevex.cpp.Namespace;
import mivevex.cpp.Operator;
import mivevex.cpp.ReturnStatement;
import mivevex.cpp.SpecificDatatype;
import mivevex.cpp.Statement;
import mivevex.cpp.StatementList;
import mivevex.cpp.TypedefDatatype;
import mivevex.cpp.UnionDatatype;
import mivevex.cpp.Variable;
import mivevex.cpp.While;
import mivevex.generator.express2lightcpp.tools.Configuration;
import mivevex.parser.AggregationDatatype;
import mivevex.parser.Attribute;
import mivevex.parser.AttributeDerivedRedeclaration;
import mivevex.parser.AttributeRedeclaration;
import mivevex.parser.ComplexEntityDatatype;
import mivevex.parser.Datatype;
import mivevex.parser.DefinedDatatype;
import mivevex.parser.EntityDatatype;
import mivevex.parser.EnumerationDatatype;
import mivevex.parser.EnumerationItem;
import mivevex.parser.ExplicitAttribute;
import mivevex.parser.ExpressObject;
import mivevex.parser.Identification;
import mivevex.parser.Identifier;
import mivevex.parser.InverseAttribute;
import mivevex.parser.Model;
import mivevex.parser.NamedDatatype;
import mivevex.parser.NonConstructedDatatype;
import mivevex.parser.Schema;
import mivevex.parser.SelectDatatype;
import mivevex.parser.SimpleDatatype;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class ExpressCppGeneratorTools is a class that is designed to :
 *  - convert types, variables from EXPRESS to acceptable C++ types, variables.
 *  - provide constants (keywords, used characters...).
 *  
 */
public class ExpressCppGeneratorTools
{
	/**
	 * The step id parameter of the generated get and allocate functions.
	 */
	protected static final Variable paramStepId =
	    new Variable("id", BuiltIn.STEP_ID);
	/** statement to output ",". */
	protected static final Statement writeComma =
	    new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,
			                                   Operator.SHIFT_LEFT,
			                                   new Literal("\",\"")));
	/** statement to output "$". */
	protected static final Statement writeDollar =
	    new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,
			                                   Operator.SHIFT_LEFT,
											   new Literal("\"$\"")));
	/** statement to output "*". */
	protected static final Statement writeStar =
	    new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,
			                                   Operator.SHIFT_LEFT,
			                                   new Literal("\"*\"")));


	// ******************************************
	// * BEGIN STATIC UTILITY FUNCTIONS
	// ******************************************

	/**
	 * Converts an entity name to a Class name.
	 * It simply upper cases the first character.
	 *
	 * @param entityName the entity name we want to convert
	 * @return           the Class name produced from the EXPRESS entity name
	 */
	protected static String convertEntityToClass(String entityName)
	{
		// Only the first character changes, so "ifcWall" gives "IfcWall". The length check stops
		// an empty name from throwing in setCharAt.
		StringBuffer sb = new StringBuffer(entityName);

		if (sb.length() > 0)
		{
			sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
		}

		return sb.toString();
	}

	/**
	 * Converts an EXPRESS function name to a C++ function name.
	 * It will capitalize the first character and return the rest of the name
	 * in lower case.
	 *
	 * @param identifier the identifier we want to convert
	 * @return           the function name produced from the identifier
	 */
	protected static String convertIdentifierToFunction(String identifier)
	{
		// The whole name is lower-cased before the first character is capitalised, so "GET_AREA"
		// gives "Get_area".
		StringBuffer sb = new StringBuffer(identifier.toLowerCase());

		if (sb.length() > 0)
		{
			sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
		}

		return sb.toString();
	}

	/**
	 * Converts an EXPRESS general name to a C++ general identifier
	 * i.e. a function parameter, variable, file, package etc..
	 * In practice this simply lower cases the identifier.
	 *
	 * @param identifier the identifier we want to convert
	 * @return           a general C++ identifier produced from 'identifier'
	 */
	protected static String convertIdentifierToGeneric(String identifier)
	{
		// For example, "IfcWall" gives "ifcwall".
		return identifier.toLowerCase();
	}

	/**
	 * Converts an EXPRESS identifier to a valid C++ namespace.
	 *
	 * @param identifier an EXPRESS identifier
	 * @return           a valid C++ namespace
	 */
	protected static String convertIdentifierToNamespace(String identifier)
	{
		return identifier.toLowerCase();
	}

	/**
	 * Converts an EXPRESS attribute name to a C++ instance variable name.
	 *
	 * @param identifier an EXPRESS identifier
	 * @return           a valid C++ instance variable name
	 */
	protected static String convertIdentifierToVariable(String identifier)
	{
		// The keyword lookup uses the lower-cased name, so the keyword set must hold lower-case
		// entries. A match gets a leading underscore; for example, "CLASS" gives "_class" when
		// "class" is in the set.
		String variableName = identifier.toLowerCase();
		if (Utility.keywords.contains(variableName))
		{
			return "_" + variableName;
		}

		return variableName;
	}

	/**
	 * Converts an EXPRESS attribute name to the name of the corresponding
	 * C++ instance variable.
	 * It lower cases the first letter of the Express attribute name, adds a
	 * `m_' to it and returns the result.
	 * 
	 * @param identifier
	 *            the identifier to convert
	 * @return the variable name corresponding to the attribute
	 */
	protected static String convertNameToVariableName(String identifier)
	{
		// Only the first character is lowered before "m_" is added, so "GlobalId" gives
		// "m_globalId". An empty name gives "m_".
		StringBuffer sb = new StringBuffer(identifier);
		if (sb.length() > 0)
		{
			sb.setCharAt(0, Character.toLowerCase(sb.charAt(0)));
		}
		
		return "m_" + sb.toString();
	}

	/**
	 * Converts an EXPRESS type name (simple or entity or named datatype)
	 * to a class name.
	 * It upper cases the first letter of the Express type name.
	 * 
	 * @param typeName
	 *            the typeName to convert
	 * @return the class name corresponding to the typeName
	 */
	protected static String convertTypeToClass(String typeName)
	{
		StringBuffer sb = new StringBuffer(typeName);
		if (sb.length() > 0)
		{
			sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
		}
	 
		return sb.toString();
	}

	/**
	 * Converts an EXPRESS attribute or entity name to a Get method name.
	 * It upper cases the first letter of the Express attribute name.
	 * 
	 * @param typeName
	 *            attribute name to convert
	 * @return the method name corresponding to the typeName
	 */
	protected static String convertAttributeNameToGetAttributeName(String typeName)
	{
		StringBuffer sb = new StringBuffer(typeName);
		if (sb.length() > 0)
		{
			sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
		}

		return sb.toString();
	}

	/**
	 * Helper function to get the display name of the given enumeration item.
	 *
	 * @param enumeration
	 *            the enumeration item to get the name of
	 * @return the display name of the given enumeration item
	 */
	protected static String getName(EnumerationItem enumeration)
	{
		return getName(enumeration.getOriginalIdentifier());
	}

	/**
	 * Helper function to get the display name of the given attribute.
	 * 
	 * @param attribute
	 *            the attribute to get the name of
	 * @return the display name of the given attribute
	 */
	protected static String getName(Attribute attribute)
	{
		return getName(attribute.getIdentifier());
	}

	/**
	 * Helper function to get the display name of the given defined datatype.
	 * 
	 * @param datatype
	 *            the datatype to get the name of
	 * @return the display name of the given datatype
	 */
	protected static String getName(DefinedDatatype datatype)
	{
		Identifier identifier = datatype.getOriginalIdentifier();

		// The identifier should exist
		assert(identifier != null);

		return getName(identifier);
	}

	/**
	 * Helper function to get the display name of the given entity datatype.
	 * 
	 * @param datatype
	 *            the datatype to get the name of
	 * @return the display name of the given datatype
	 */
	protected static String getName(EntityDatatype datatype)
	{
		Identifier identifier = datatype.getOriginalIdentifier();

		// The identifier should exist
		assert(identifier != null);

		// Entity display names have an upper-case first character, so names built from them, such
		// as m_IfcWall_Map, use that form.
		return convertEntityToClass(getName(identifier));
	}

	/**
	 * Helper function to get the display name of the given identifier.
	 * 
	 * @param identifier
	 *            the identifier to get the name of
	 * @return the display name of the given identifier
	 */
	protected static String getName(Identifier identifier)
	{
		return identifier.getRepresentation();
	}

	/**
	 * Help function to get the qualified display name of the identifier given
	 * in parameter.
	 * 
	 * @param qualifyingIdentifier
	 *            the qualifying identifier
	 * @param identifier
	 *            the identifier to get the name of
	 * @return the qualified name of the given identifier
	 */
	protected static String getName(Identifier qualifyingIdentifier, Identifier identifier)
	{
		// For example, schema "geom" and identifier "point" give "geom.point".
		return qualifyingIdentifier.getRepresentation() + "." + identifier.getRepresentation();
	}

	/**
	 * Helper function to get the _user-defined_ qualified display name of the
	 * given defined datatype.
	 * 
	 * @param datatype
	 *            the datatype to get the name of
	 * @return the user-defined name of the given datatype
	 */
	protected static String getUserName(DefinedDatatype datatype)
	{
		// The model identifier is used when present. Without it, the name is qualified by its
		// scoping schema to keep it unique. The asserts only run with assertions enabled;
		// otherwise a missing part shows up as a NullPointerException.
		Identifier identifier = datatype.getModelIdentifier();

		if (identifier == null) // no user identifier, generate unique identifier ensured by Express
		{
			Identification identification = datatype.getIdentification();

			// The identification should exist
			assert(identification != null);

			Schema schema = identification.getScopingSchema();

			// The schema should exist
			assert(schema != null);

			identifier = identification.getIdentifier();

			// The identifier should exist
			assert(identifier != null);

			return getName(schema.getIdentifier(), identifier);
		}
		else // user identifier exists, use it
			return getName(identifier);
	}

	/**
	 * Helper function to get the _user-defined_ qualified display name of the
	 * given entity datatype.
	 * 
	 * @param datatype
	 *            the datatype to get the name of
	 * @return the user-defined name of the given datatype
	 */
	protected static String getUserName(EntityDatatype datatype)
	{
		// Follows the same rule as the DefinedDatatype overload.
		Identifier identifier = datatype.getModelIdentifier();

		if (identifier == null) // no user identifier, generate unique identifier ensured by Express
		{
			Identification identification = datatype.getIdentification();

			// The identification should exist
			assert(identification != null);

			Schema schema = identification.getScopingSchema();

			// The schema should exist
			assert(schema != null);

			identifier = identification.getIdentifier();

			// The identifier should exist
			assert(identifier != null);

			return getName(schema.getIdentifier(), identifier);
		}
		else // user identifier exists, use it
			return getName(identifier);
	}

	// ******************************************
	// * END UTILITY FUNCTIONS
	// ******************************************

	protected Map<Attribute, Function> attributeToExternalGetFunctionMap = new HashMap<Attribute, Function>();
	/**
	 * These maps hold exactly one generated Function per parser object, filled lazily by the get
	 * and create methods.
	 */
	protected Map<Attribute, Function> attributeToGetFunctionConstMap = new HashMap<Attribute, Function>();
	protected Map<Attribute, Function> attributeToGetFunctionMap = new HashMap<Attribute, Function>();
	protected Map<Attribute, Function> attributeToConstGetFunctionMap = new HashMap<Attribute, Function>();
	protected Map<AttributeRedeclaration, Function> attributeRedeclarationToGetFunctionMap = new HashMap<AttributeRedeclaration, Function>();
	protected Map<Attribute, List<EntityDatatypeInverseAttributeLink>> attributeToInverseAttributeMap = new HashMap<Attribute, List<EntityDatatypeInverseAttributeLink>>();
	protected Map<Attribute, Function> attributeToSetFunctionMap = new HashMap<Attribute, Function>();
	protected ClassDatatype copyOpClass = new ClassDatatype("CopyOp", "\"CopyOp.h\"");
	protected Map<Datatype, ClassDatatype> datatypeToClassDatatypeMap = new HashMap<Datatype, ClassDatatype>();
	protected Map<Datatype, mivevex.cpp.Datatype> datatypeToDatatypeMap = new HashMap<Datatype, mivevex.cpp.Datatype>();
	protected Map<Datatype, EnumDatatype> datatypeToEnumDatatypeMap = new HashMap<Datatype, EnumDatatype>();
	protected Map<Datatype, UnionDatatype> datatypeToUnionDatatypeMap = new HashMap<Datatype, UnionDatatype>();
	protected Map<Datatype, TypedefDatatype> datatypeToTypedefDatatypeMap = new HashMap<Datatype, TypedefDatatype>();
	protected ClassDatatype datatypeVisitorClass;
	protected String dllDef = new String(); // string to hold the text of the DLL import/export define e.g. "STEPEXAMPLE_DLL_DEF"
	protected Map<EntityDatatype, Function> entityToCopyFunctionMap = new HashMap<EntityDatatype, Function>();
	protected Map<EntityDatatype, Function> entityToFunctionMap = new HashMap<EntityDatatype, Function>();
	protected Map<EntityDatatype, Function> entityToInitFunctionMap = new HashMap<EntityDatatype, Function>();
	protected Map<EntityDatatype, Function> entityToIsOfTypeFunctionMap = new HashMap<EntityDatatype, Function>();
	protected Map<EntityDatatype, Function> entityToReleaseFunctionMap = new HashMap<EntityDatatype, Function>();
	protected Map<EntityDatatype, Function> entityToWriteFunctionMap = new HashMap<EntityDatatype, Function>();
	protected Variable expressDataSet = new Variable("m_expressDataSet", 16384, BuiltIn.BASEEXPRESSDATASET);
	protected ClassDatatype expressDataSetClass = new ClassDatatype("ExpressDataSet");

	/**
	 * Visitor class whose visit functions log an error and return false
	 */
	protected ClassDatatype falseVisitorClass;                                    
	
	/**
	 * Holds one set per load function, listing the parameter indexes that already have
	 * inverse-link code. Entries are created in getReaderFunction and filled in createSPFReader.
	 */
	protected Map<Function, Set<Integer>> Function2InverseKeySet = new HashMap<Function, Set<Integer>>();
	/**
	 * variable that holds configuration options e.g. grouped includes
	 */
	protected Configuration configuration;
	protected String includePath_definedTypes = new String();
	protected String includePath_dll = new String();

	
	/**
	 * Visitor class that returns the return value of the super visitor function
	 */
	protected ClassDatatype inheritVisitorClass;                                  

	/**
	 * a boolean variable flag indicating whether we are currently
	 * converting a query expression
	 */
	protected boolean inQueryExpression = false;

	/**
	 * A boolean variable indicating whether we are generating the
	 * attribute inverted version of the attribute
	 */
	protected boolean mAttributeInvertedMode = false;

	/**
	 * visitor that writes attributes to an SPF file reference the variable m_expressDataSet
	 */
	protected SpfWriterVisitor mAttrWriter;

	/**
	 * A boolean variable indicating whether we are generating the
	 * inverse version of the attribute
	 */
	protected boolean mInverseAttributeMode = false;

	protected Map<ExpressObject, Namespace> objectToNamespaceMap = new HashMap<ExpressObject, Namespace>();
	protected Map<ExpressObject, Function> objectToValidateFunctionMap = new HashMap<ExpressObject, Function>();
	protected Map<ExpressObject, Variable> objectToVariableMap = new HashMap<ExpressObject, Variable>();
	protected ClassDatatype readerClass = new ClassDatatype("SPFReader");
	protected Variable spfWriter_expressDataSet;
	protected Variable spfWriter_filepath;
	/**
	 * This iterator is declared in writeSPF by setupSPFWriter and reused by every per-entity loop.
	 */
	protected Variable spfWriter_it =
	    new Variable("it", new TypedefDatatype("std::map<Step::Id,Step::BaseObjectPtr>::iterator"));

	/**
	 * Function that writes to a SPF file the header and all the entities allocated
	 * to this expressDataSet.
	 */
	protected Function spfWriter_writeSPF;
	protected Map<EntityDatatype, Set<EntityDatatype>> subtypeMap = new HashMap<EntityDatatype, Set<EntityDatatype>>();
	String currentDefinedTypeName = new String("");

	boolean currentInitNeedsSPFFunction = false;

	ClassDatatype spfWriter;                                    // visitor that writes to an SPF file reference the variable m_expressDataSet
	Map<Datatype, Set<Datatype>> supertypeMap = new HashMap<Datatype, Set<Datatype>>();
	/**
	 * The reverse of objectToVariableMap, kept for explicit attributes only.
	 */
	private Map<Variable, ExplicitAttribute> variableToExplicitAttributeMap = new HashMap<Variable, ExplicitAttribute>();

	/**
	 * Map that keeps track of attribute redeclaration to their respective set functions.
	 */
	protected Map<AttributeRedeclaration, Function> attributeRedeclarationToSetFunctionMap = new HashMap<AttributeRedeclaration, Function>();

	
	/**
	 * Adds the accepting Visitor functions to the datatypes.
	 *
	 * @param namedDatatype
	 *            named Datatype to add the BaseVisitor accepting and functions to
	 *            the BaseVisitor base class
	 */
	protected void addDatatypeAcceptVisitorFunctions(NamedDatatype namedDatatype)
	{
		// datatypeVisitorClass, falseVisitorClass and inheritVisitorClass must be assigned before
		// this runs.
		ClassDatatype datatypeClass = getClass(namedDatatype);

		/* The visit function of the datatype visitor */
		Function visit = new Function("visit"+ datatypeClass.getName(), 2052, BasicDatatype.BOOL);

		/* The visit function of the false visitor, which logs an error and returns false */
		Function visitFalse = new Function("visit"+ datatypeClass.getName(), 1028, BasicDatatype.BOOL);

		/* The visit function of the inherit visitor, which returns the result of visiting the supertype */
		Function visitInherit = new Function("visit"+ datatypeClass.getName(), 1028, BasicDatatype.BOOL);

		// Each of the three visitors gets a visit<Class> function with the same name and
		// parameter.
		datatypeVisitorClass.addFunction(visit);
		falseVisitorClass.addFunction(visitFalse);
		inheritVisitorClass.addFunction(visitInherit);

		EntityDatatype[] supertypes = null;
		
		/* If the object is an entity, we retrieve the
		 * immediate supertypes */
		if(namedDatatype instanceof EntityDatatype)
			supertypes = ((EntityDatatype) namedDatatype).getImmediateEntitySupertypes();

		// One Variable object is the parameter of all three functions, so the description set
		// below appears on each of them.
		Variable datatype = new Variable("value", 16384, datatypeClass);  // the NamedDatatype variable to visit
		visit.addParameter(datatype);
		visitFalse.addParameter(datatype);
		visitInherit.addParameter(datatype);

		/* error log call used when the visit fails */
		FunctionCall currentLog = new FunctionCall(CPP.LOG_ERROR);
		// Produces a message such as "Failed to visit IfcWall(" followed by value->getType().
		currentLog.addParameter(new Expression( new Literal("\"Failed to visit " + datatypeClass.getName() + "(\"") ,
				Operator.SHIFT_LEFT,
				new Expression(datatype, Operator.ARROW, BuiltIn.GET_TYPE))
			);
		
		visitFalse.addStatement(new ExpressionStatement(new Expression(currentLog)));
		visitFalse.addStatement(new ReturnStatement(new Expression(CPP.FALSE)));

		/* if the object inherits the visit function tries to visit its supertype*/
		if(supertypes != null && supertypes.length > 0)
		{
			// Delegates only to the first immediate supertype's visit function, built as the text
			// "visit<Super>(value)".
			visitInherit.addStatement(new ReturnStatement(new Expression( new Literal("visit"+convertTypeToClass(getName(supertypes[0])) +"(value)") )));
		}
		else
		{
			/* if the object does not inherit any supertypes
			 * the visit function always fails
			 */
			visitInherit.addStatement(new ExpressionStatement( new Expression(currentLog)));
			visitInherit.addStatement(new ReturnStatement(new Expression(CPP.FALSE)));
		}

		visit.setShortDescription("Visits the " + datatypeClass.getName() + " datatype");
		datatype.setShortDescription("the " + datatypeClass.getName() + " datatype to visit");

		/* Adds the accept visitor function to the Named Datatype */
		Function accept = new Function("acceptVisitor", 1028, BasicDatatype.BOOL);
		datatypeClass.addFunction(accept);

		/* Adds the variable representing the base visitor
		 *   which calls the command visit"NamedObject"
		 */
		Variable visitor = new Variable("visitor", 16384, BuiltIn.BASEVISITOR);
		accept.addParameter(visitor);

		// accept casts the BaseVisitor to the datatype visitor and calls visit<Class>(this). The
		// static_cast requires the visitor to derive from the datatype visitor class.
		Expression visitorCall = new Expression(
											new Expression(new ModifiedDatatype(16384, datatypeVisitorClass),
														   Operator.STATIC_CAST,
														   visitor

														   ),
											Operator.ARROW,
											new FunctionCall(
																new Function("visit"+datatypeClass.getName(),BasicDatatype.BOOL),
																	new Expression(CPP.THIS))
											);


		accept.addStatement(new ReturnStatement(visitorCall));

		accept.setShortDescription("Accepts a read/write Step::BaseVisitor");
		visitor.setShortDescription("the read/write Step::BaseVisitor to accept");
	}

	/**
	 * Hook for adding statements that write the explicit attributes
	 * of a complex type; generates nothing here.
	 *
	 * @param complex
	 * @param explicitAttributes
	 * @param statementList
	 * @param part21Writer
	 */
	protected void addPart21WriterStatements(ComplexEntityDatatype complex, ExplicitAttribute[] explicitAttributes, StatementList statementList, Variable part21Writer)
	{
	}

	/**
	 * Adds the statements to write the schema i.e. SPF files for the specified entity to SPFWriter::writeSPF().
	 *
	 * @param entity
	 *            entity to add
	 */
	protected void addSPFWriterForEntity(EntityDatatype entity)
	{
		// Appends a loop over this entity's map to writeSPF. Every call must come after
		// setupSPFWriter and before finishSPFWriter.
		Literal sharp = new Literal("\"#\"");
		ClassDatatype entityClass = getClass(entity);

		// entity map
	    Expression entityMap = new Expression(spfWriter_expressDataSet, Operator.ARROW, new Literal("m_" + getName(entity) + "_Map"));

		// The shared iterator is reset to begin before each entity's loop.
		spfWriter_writeSPF.addStatement(new ExpressionStatement(new Expression(spfWriter_it, Operator.ASSIGN, new Expression(entityMap, Operator.DOT, CPP.BEGIN))));

		While whileFactory = new While(
	            new Expression(spfWriter_it, Operator.NOT_EQUAL, new Expression(entityMap, Operator.DOT, CPP.END)));

	    // The write function comes from getWriteEntity and may be filled in after this call,
	    // because the same Function object is kept.
	    FunctionCall writeEntityCall = new FunctionCall(getWriteEntity(entity));
	    Expression current_id = new Expression(spfWriter_it, Operator.ARROW, CPP.FIRST);
	    writeEntityCall.addParameter(new Expression(
		            new ModifiedDatatype(16384, entityClass),
		            Operator.STATIC_CAST,
		            new Expression(spfWriter_it, Operator.ARROW,
			                       new Expression(CPP.SECOND, Operator.DOT, BuiltIn.REFPTR_GET))));
	    // Writes the record prefix with the upper-cased EXPRESS name, so id 12 of IfcWall gives
	    // #12=IFCWALL( .
	    whileFactory.addStatement(
	            new ExpressionStatement(
	                new Expression(
		                BuiltIn.BASESPFWRITER_OUT,
		                Operator.SHIFT_LEFT,
		                new Expression(
			                new Expression(sharp),
			                Operator.SHIFT_LEFT,
			                new Expression(
				                current_id,
				                Operator.SHIFT_LEFT,
				                new Literal("\"=" + entity.getOriginalIdentifier().getRepresentation().toUpperCase() + "(\""))))));

	    // The entity body and the closing ");\n" are written only when writeIfNotInited returns
	    // false for that id.
	    If writeIfNotInited =
		    new If(new Expression(Operator.NOT,
							      new Expression(new FunctionCall(BuiltIn.BASESPFWRITER_WRITEIFNOTINITED, current_id))));

	    writeIfNotInited.addStatement(new ExpressionStatement(new Expression(writeEntityCall)));

	    writeIfNotInited.addStatement(
	            new ExpressionStatement(
	                new Expression(
		                BuiltIn.BASESPFWRITER_OUT,
		                Operator.SHIFT_LEFT,
		                new Expression(new Literal("\");\\n\"")))));

	    whileFactory.addStatement(writeIfNotInited);

	    // The increment is the last statement of the loop body, so the body sees the current
	    // entry.
	    whileFactory.addStatement(
	            new ExpressionStatement(
	                new Expression(Operator.POST_INCREMENT, spfWriter_it)));

	    spfWriter_writeSPF.addStatement(whileFactory);

	}

	/**
	 * The map between ENTITY and the subtype ENTITIES.
	 *
	 * @param supertype
	 *                The supertype to set
	 * @param subtype
	 *                The subtype to add to the supertype Node
	 */
	protected void addSubtype(EntityDatatype supertype, EntityDatatype subtype)
	{
		// The set drops duplicates, so recording the same pair twice has no effect.
		if (!subtypeMap.containsKey(supertype)) subtypeMap.put(supertype, new HashSet<EntityDatatype>());
		Set<EntityDatatype> subtypes = subtypeMap.get(supertype);
		subtypes.add(subtype);
	}

	/**
	 * Adds supertype to the subtype.
	 *
	 * @param supertype
	 *            the supertype to set
	 * @param subtype
	 *            the subtype to add to the supertype Node
	 */
	protected void addSupertype(Datatype subtype, SelectDatatype supertype)
	{
		// Keyed by the selection, with the selects that contain it as the values.
		if (!supertypeMap.containsKey(subtype)) supertypeMap.put(subtype, new HashSet<Datatype>());
		Set<Datatype> supertypes = supertypeMap.get(subtype);
		supertypes.add(supertype);
	}

	/**
	 * Creates the function copy for the entity.
	 *
	 * @param entity
	 *            the entity
	 * @param entityClass
	 *            class associated with the entity
	 * @return the function copy derived from the entity
	 */
	protected Function createCopyFunction(EntityDatatype entity, ClassDatatype entityClass)
	{
	    // The Function object comes from the map, so subtypes can reference a supertype's copy
	    // function before it is filled. Here the same object is filled in place and named copy.
	    Function copyFunction = getCopyFunction(entity);
		copyFunction.setName("copy");
		copyFunction.setModifier(1026);
		copyFunction.setDatatype(BasicDatatype.VOID);

		/* The first parameter of the copy function is the current object */
		Variable cfObjVariable = new Variable("obj",entityClass);
		cfObjVariable.setModifier(8200);

		/* The second parameter of the copy function is the copy parameter
		This is an instance of CopyOp */
		Variable cfCopyOpVariable = new Variable("copyop", copyOpClass);
		cfCopyOpVariable.setModifier(8200);
		copyFunction.addParameter(cfObjVariable);
		copyFunction.addParameter(cfCopyOpVariable);

		EntityDatatype[] supertypes = entity.getImmediateEntitySupertypes();
		// The array has exactly one element, so exactly one call is made: to the first supertype's
		// copy, or to the BaseEntity copy for a root. Further supertypes are not followed.
		for(Function supertype_function : ((supertypes.length > 0) ?
								   new Function[]{getCopyFunction(supertypes[0])} : new Function[]{BuiltIn.BASEENTITY_COPY}))
		{
			FunctionCall supertype_function_call = new FunctionCall(supertype_function);
			// The parameters are referred to by name, so the names obj and copyop must stay as
			// declared above.
			supertype_function_call.addParameter(new Variable("obj"));
			supertype_function_call.addParameter(new Variable("copyop"));
			copyFunction.addStatement(new ExpressionStatement(new Expression(supertype_function_call)));
		}

		/* Copies the explicit attributes of the entity*/
		ExplicitAttribute[] explicitAttributes = entity.getExplicitAttributes();
		for (int i = 0; i < explicitAttributes.length; i++)
		{
			ExpressObject attributeType = (ExpressObject)(explicitAttributes[i].getBaseDatatype());
			Variable variable = getVariable(explicitAttributes[i]);
			// Simple, enumeration and defined types are copied by value through the attribute's
			// set function.
			if (attributeType instanceof NonConstructedDatatype ||
                attributeType instanceof SimpleDatatype ||
                attributeType instanceof EnumerationDatatype)
			{
			    Function setAttribute = getSetFunction(explicitAttributes[i]);
			    FunctionCall setAttributeCall = new FunctionCall(
			                                            setAttribute,
			                                            new Variable("obj." + variable.getName()));
			                copyFunction.addStatement(
			                        new ExpressionStatement(
			                            new Expression(setAttributeCall)));

			}
			else if (attributeType instanceof EntityDatatype)
			{
			    // An entity reference is mapped through copyop to its copy and cast to the first
			    // template argument of the attribute's type, for example
			    // (IfcWall*)copyop(obj.m_x.get()). getSpecificDatatype must resolve for this
			    // variable; a null result throws.
			    Function setAttribute = getSetFunction(explicitAttributes[i]);
			    FunctionCall setAttributeCall = new FunctionCall(
			                                            setAttribute,
			                                            new Variable(
			                                                "(" + getSpecificDatatype(variable).getActualTypes()[0].getName() +
			                                                "*)copyop(obj." + variable.getName() + ".get())"));
			                copyFunction.addStatement(
			                        new ExpressionStatement(
			                            new Expression(setAttributeCall)));
			}
			else if (attributeType instanceof SelectDatatype)
			{
			    // A select gets a new object of its own type, which then copies the source through
			    // copy(*(obj.m_x.get()), copyop).
			    copyFunction.addStatement(
			            new ExpressionStatement(
			                new Expression(
			                    variable,
			                    Operator.ASSIGN,
			                    new Expression(
			                        Operator.NEW,
			                        ((SpecificDatatype)variable.getDatatype()).getActualTypes()[0]))));
			    FunctionCall copyCall = new FunctionCall(new Function("copy"));
			    copyCall.addParameter(new Variable("*(obj." + variable.getName() + ".get())"));
			    copyCall.addParameter(new Variable("copyop"));
			    copyFunction.addStatement(
			            new ExpressionStatement(
			                new Expression(
			                    variable,
			                    Operator.ARROW,
			                    new Expression(
			                        copyCall))));
			}
			else if (attributeType instanceof AggregationDatatype)
			{
				// Aggregations are copied element by element. Sets and bags use insert, arrays use
				// assignment through a second iterator, and every other kind uses push_back.
				SpecificDatatype currentType = getSpecificDatatype(variable);

				/* Generate the copy loop */
				Variable it = new Variable("it_" + getVariable(explicitAttributes[i]).getName(),
							   new InnerDatatype(CPP.CONST_ITERATOR.getValue(), currentType));
				copyFunction.addVariable(it);
				// The iterator names carry the attribute name, so several aggregate attributes can
				// share the function body without clashing.
				Variable it_current = new Variable("it_current_" + getVariable(explicitAttributes[i]).getName(),
							   new InnerDatatype(CPP.ITERATOR.getValue(), currentType));

				Expression it_increment = null;
				// An array is written into existing positions starting at begin(). The destination
				// must therefore already hold at least as many elements as the source.
				if (currentType.getGenericClass() == BuiltIn.STEP_ARRAY)
				{
					// Only adds the iterator if needed
					copyFunction.addVariable(it_current);
					// Assign current iterator
					it_current.setValue(new Expression(variable, Operator.DOT, CPP.BEGIN));
					// The comma operator advances both iterators together, keeping the read and
					// write positions aligned.
					it_increment =
							new Expression(
									new Expression(Operator.PRE_INCREMENT, it),
									Operator.COMMA,
									new Expression(Operator.PRE_INCREMENT, it_current));
				} else
					it_increment = new Expression(Operator.PRE_INCREMENT, it);

				Expression curAttr = new Expression(copyFunction.getParameter("obj"), Operator.DOT, getVariable(explicitAttributes[i]));

				For aggrFor = new For(
						new Expression(it, Operator.ASSIGN, new Expression(curAttr, Operator.DOT, CPP.BEGIN)),
						new Expression(it,
								Operator.NOT_EQUAL,
								new Expression(curAttr,
											   Operator.DOT,
											   CPP.END)),
						it_increment);

				copyFunction.addStatement(aggrFor);

				// Generate the rest of the code for the appropriate expression
				Variable nextValue = new Variable("copyTarget", currentType.getActualTypes()[0]);

				// Defined types are unwrapped to their ultimate underlying type, so createCopyRec
				// sees the real element kind.
				ExpressObject nextType = (ExpressObject) ((AggregationDatatype) attributeType).getBaseDatatype();
				if (nextType instanceof NonConstructedDatatype)
					nextType = (ExpressObject) ((NonConstructedDatatype)nextType).getUltimateUnderlyingDatatype();
				// Level 0 names the locals of the first nested loop it0 and copyTarget0.
				createCopyRec(nextValue,
							  it,
							  nextType,
							  0,
							  aggrFor);

				// nextSpecificType is null when the element type is not a specific datatype, and
				// such an element is stored as it is. A REFPTR element is stored through its
				// get().
				SpecificDatatype nextSpecificType = getSpecificDatatype(nextValue);
				if(currentType.getGenericClass() == BuiltIn.STEP_SET ||
                    currentType.getGenericClass() == BuiltIn.STEP_BAG )
			{


				aggrFor.addStatement(
						new ExpressionStatement(
								new Expression(getVariable(explicitAttributes[i]),
											   Operator.DOT,
											   new FunctionCall(CPP.INSERT,
													nextSpecificType != null &&
													nextSpecificType.getGenericClass() == BuiltIn.REFPTR ?
														new Expression(nextValue, Operator.DOT, BuiltIn.REFPTR_GET) :
														nextValue)
												)
										)
								);

		        }
		        else if(currentType.getGenericClass() == BuiltIn.STEP_ARRAY)
		        {
				aggrFor.addStatement(
					new ExpressionStatement(
					    new Expression(new Expression(Operator.DEREFERENCE, it_current),
					                   Operator.ASSIGN,
					                   nextSpecificType != null &&
					                   nextSpecificType.getGenericClass() == BuiltIn.REFPTR ?
					                           new Expression(nextValue, Operator.DOT, BuiltIn.REFPTR_GET) : nextValue)));
		        }
			    else
			    {
			        aggrFor.addStatement(
			                new ExpressionStatement(
			                    new Expression(getVariable(explicitAttributes[i]),
			                                   Operator.DOT,
			                                   new FunctionCall(CPP.PUSH_BACK,
			                                                    nextSpecificType != null &&
			                                                    nextSpecificType.getGenericClass() == BuiltIn.REFPTR ?
			                                                            new Expression(nextValue, Operator.DOT, BuiltIn.REFPTR_GET) : nextValue))));

		        }
			}
	}
	copyFunction.addStatement(new ReturnStatement());

	return copyFunction;
	}

	/**
	 * Creates the copy code recursively for the given attribute type and places it in the currentBlock
	 * given in parameters. It also sets the value of the variable according to the given iterator
	 * and the type of the expression.
	 *
	 * @param value        the variable receiving the copied value
	 * @param currentIt    the iterator over the source aggregate
	 * @param attributeType the type of the element to copy
	 * @param level        the nesting level, used to name local variables
	 * @param currentBlock the block to add the generated code to
	 */
	protected void createCopyRec(Variable value, Variable currentIt, ExpressObject attributeType, int level, Block currentBlock)
	{
		// Each branch sets value's initializer before adding value to the block, so the
		// declaration carries the initializer.
		if (attributeType instanceof EntityDatatype)
		{
			// Entity element: value = (T*)copyop((*it).get()).
			value.setValue(new Expression(
							new ModifiedDatatype(16384,
								getSpecificDatatype(value).getActualTypes()[0]),
							Operator.CAST,
							new Expression(
									new Literal("copyop"),
									Operator.OPERATOR_PARENTHESES,
									new Expression(
											new Expression(Operator.PARENTHESES, new Expression(Operator.DEREFERENCE, currentIt)),
											Operator.DOT,
											BuiltIn.REFPTR_GET))));
			currentBlock.addVariable(value);
		} else if (attributeType instanceof SelectDatatype)
		{
			// Select element: value is a new select object, then value->copy(*((*it).get()),
			// copyop) is called.
			value.setValue(new Expression(Operator.NEW,
							getSpecificDatatype(value).getActualTypes()[0]));
			currentBlock.addVariable(value);
			FunctionCall copyCall = new FunctionCall(new Function("copy"));
			copyCall.addParameter(new Expression(
												Operator.DEREFERENCE,
												new Expression(
														Operator.PARENTHESES,
														new Expression(
																new Expression(Operator.PARENTHESES, new Expression(Operator.DEREFERENCE, currentIt)),
																Operator.DOT,
																BuiltIn.REFPTR_GET))));
			copyCall.addParameter(new Variable("copyop"));
			currentBlock.addStatement(
					new ExpressionStatement(
							new Expression(
									value,
									Operator.ARROW,
									new Expression(copyCall)
							)
					)
			);

		}
		else if (attributeType instanceof SimpleDatatype ||
                 attributeType instanceof EnumerationDatatype ||
                 attributeType instanceof NonConstructedDatatype     )
		{
			// Plain element: copied by value from (*it).
			value.setValue(new Expression(Operator.PARENTHESES, new Expression(Operator.DEREFERENCE, currentIt)));
			currentBlock.addVariable(value);
		} else
		{
			// any other type is treated as an aggregation
			SpecificDatatype currentType = getSpecificDatatype(value);
			// value is declared before the loop so the loop can fill it.
			currentBlock.addVariable(value);

			Expression toCopyValue = new Expression(Operator.PARENTHESES, new Expression(Operator.DEREFERENCE, currentIt));

			// The local names carry the nesting level so nested loops do not shadow each other. A
			// LIST OF LIST OF LIST attribute gets it_<attr>, it0 and it1, and copyTarget,
			// copyTarget0 and copyTarget1.
			Variable it = new Variable("it" + level, new InnerDatatype(CPP.CONST_ITERATOR.getValue(),
																	   currentType));
			Variable it_current = new Variable("it_current_" + level, new InnerDatatype(CPP.ITERATOR.getValue(), currentType));

			currentBlock.addVariable(it);

			Expression it_increment = null;
			// The same array rule applies here: the inner destination must already be sized to
			// receive the elements.
			if (currentType.getGenericClass() == BuiltIn.STEP_ARRAY)
			{
				// Only adds the iterator if needed
				currentBlock.addVariable(it_current);
				// Assign current iterator to the beginning of the current value
				it_current.setValue(new Expression(value, Operator.DOT, CPP.BEGIN));
				it_increment =
						new Expression(
								new Expression(Operator.PRE_INCREMENT, it),
								Operator.COMMA,
								new Expression(Operator.PRE_INCREMENT, it_current));
			} else
				it_increment = new Expression(Operator.PRE_INCREMENT, it);

			For aggrFor = new For(
					new Expression(it, Operator.ASSIGN, new Expression(toCopyValue, Operator.DOT, CPP.BEGIN)),
					new Expression(it,
							Operator.NOT_EQUAL,
							new Expression(toCopyValue,
										   Operator.DOT,
										   CPP.END)),
					it_increment);

			currentBlock.addStatement(aggrFor);

			Variable nextValue = new Variable("copyTarget" + level, currentType.getActualTypes()[0]);

			// Anything that reaches this branch is cast to AggregationDatatype; any other type
			// throws ClassCastException.
			ExpressObject nextType = (ExpressObject) ((AggregationDatatype) attributeType).getBaseDatatype();
			if (nextType instanceof NonConstructedDatatype)
				nextType = (ExpressObject) ((NonConstructedDatatype)nextType).getUltimateUnderlyingDatatype();
			createCopyRec(nextValue,
							it,
							nextType,
							level + 1,
							aggrFor);

			if(currentType.getGenericClass() == BuiltIn.STEP_SET || currentType.getGenericClass() == BuiltIn.STEP_BAG )
			{
				aggrFor.addStatement(
						new ExpressionStatement(
								new Expression(value,
											   Operator.DOT,
											   new FunctionCall(CPP.INSERT,
													   			nextValue)
										)));
			}
			else if(currentType.getGenericClass() == BuiltIn.STEP_ARRAY)
		    {
		        aggrFor.addStatement(
		            new ExpressionStatement(
		                new Expression(new Expression(Operator.DEREFERENCE, it_current),
		                               Operator.ASSIGN,
		                               nextValue)));
		    }
			else
			    aggrFor.addStatement(
			            new ExpressionStatement(
			                new Expression(value,
			                               Operator.DOT,
			                               new FunctionCall(CPP.PUSH_BACK,
			                                                nextValue))));

		}
}

	/**
	 * Creates the Express DataSet class.
	 *
	 * @param s the schema
	 * @param namespace the namespace
	 */
	protected void createExpressDataSet(Schema s, Namespace namespace)
	{
		// dllDef and includePath_dll are set by setIncludePaths, so that method must run before
		// this one.
		expressDataSetClass.setExported(true, dllDef);
		expressDataSetClass.addInclude(includePath_dll);
		expressDataSetClass.addBaseClass(new BaseClass(BuiltIn.BASEEXPRESSDATASET, 4));
		expressDataSetClass.addFriendClass(readerClass);
		// spfWriter is assigned in setupSPFWriter, so that method must run before this one.
		expressDataSetClass.addFriendClass(spfWriter);
		CppFile cppFile = new CppFile(expressDataSetClass.getName());
		namespace.addCppFile(cppFile);
		cppFile.addCppClass(expressDataSetClass);
		EntityDatatype[] entities = s.getEntityDatatypes();
		Constructor cm_ctor = new Constructor(expressDataSetClass, 4);
		expressDataSetClass.addConstructor(cm_ctor);

		ClassConstructor base_ctor = new ClassConstructor(BuiltIn.BASEEXPRESSDATASET);
		cm_ctor.addClassConstructor(base_ctor);
		Destructor cm_dtor = new Destructor(expressDataSetClass, 1024);
		expressDataSetClass.setDestructor(cm_dtor);
	
		Variable paramExpressDataSet = new Variable("expressDataSet", 16384, BuiltIn.BASEEXPRESSDATASET );
		/* Add entity map to ExpressDataSet*/
		for (int i = 0; i < entities.length; i++)
		{
			// Only instantiable entities get a map and the get, remove, allocate, create and clone
			// functions.
			if (entities[i].isInstantiatable())
			{
			    String entityName = getName(entities[i]);
			    // The map is named m_<Entity>_Map, for example m_IfcWall_Map. The same name is
			    // rebuilt as a string in addSPFWriterForEntity, in getReaderFunction and in the
			    // constructor loop below, so all four places must agree.
			    Variable entityMap = new Variable("m_" + entityName + "_Map", 1, new TypedefDatatype("std::map<Step::Id, Step::BaseObjectPtr >"));
			    expressDataSetClass.addVariable(entityMap);
				ClassDatatype entityClass = getClass(entities[i]);

				 /* Function get<Entity> */
				Function getEntities = new Function("get" + entityName, 16384, entityClass);

				// paramStepId is one static Variable shared by the get and allocate functions of
				// every entity.
				getEntities.addParameter(paramStepId);
				expressDataSetClass.addFunction(getEntities);

				// The lookup goes through the shared id-to-object map, not the per-entity map.
				Variable currentIt = new Variable("current", BuiltIn.MAPOFENTITIES_IT);
				getEntities.addVariable(currentIt);
				currentIt.setValue(new Expression(BuiltIn.BASEEXPRESSDATASET_ID2OBJECT,
					                              Operator.DOT,
					                              new FunctionCall(CPP.FIND, paramStepId)));

				// An id with no entry returns NULL.
				getEntities.addStatement(
						new If(
								new Expression(
										currentIt,
										Operator.EQUAL,
										new Expression(
						                    BuiltIn.BASEEXPRESSDATASET_ID2OBJECT,
						                    Operator.DOT,
						                    CPP.END)),
								new ReturnStatement(new Expression(CPP.NULL))));

		        Expression objPtr = new Expression(currentIt, Operator.ARROW, new Expression(CPP.SECOND, Operator.DOT, BuiltIn.REFPTR_GET));
		        // An entry that is not a BaseSPFObject is returned directly, cast to the entity
		        // class.
		        getEntities.addStatement(
		                new If(
		                    new Expression(Operator.NOT,
	                                       new Expression(
	                                           currentIt,
	                                           Operator.ARROW,
	                                           new Expression(
	                                               CPP.SECOND,
	                                               Operator.ARROW,
	                                               new FunctionCall(BuiltIn.BASEOBJECT_ISOFTYPE,
	                                                                new Expression(BuiltIn.BASESPFOBJECT, Operator.IN, BuiltIn.GET_CLASSTYPE))))),
	                                               new ReturnStatement(
	                                                   new Expression(new ModifiedDatatype(16384, entityClass), Operator.STATIC_CAST, objPtr))));

	            // Otherwise the entry is passed to allocate<Entity> under the same id, and the
	            // result is returned.
	            Else elseInitGet = new Else();
		        Variable getRet = new Variable("ret",16384, entityClass);

				FunctionCall allocFuncCall = new FunctionCall(new Function("allocate" + entityName));
				allocFuncCall.addParameter(CPP.THIS);
				allocFuncCall.addParameter(paramStepId);
		        getRet.setValue(new Expression(new ModifiedDatatype(16384, entityClass), Operator.STATIC_CAST, allocFuncCall));
		        elseInitGet.addVariable(getRet);
		        elseInitGet.addStatement(new ReturnStatement(new Expression(getRet)));
		        getEntities.addStatement(elseInitGet);

				// The id is erased from the shared map in every case. The result is true only when
				// the entity was also present in its own per-entity map.
				Function removeEntity = new Function("remove" + entityName, BasicDatatype.BOOL);
				Variable rentityVar = new Variable("arg", 16384, entityClass);
				removeEntity.addParameter(rentityVar);
				expressDataSetClass.addFunction(removeEntity);

				removeEntity.addStatement(
				        new ExpressionStatement(
				            new Expression(
				                BuiltIn.BASEEXPRESSDATASET_ID2OBJECT,
				                Operator.DOT,
				                new FunctionCall(
				                    new Function("erase"),
				                    new Expression(rentityVar, Operator.ARROW, BuiltIn.GET_KEY)))));
				removeEntity.addStatement(
				        new ReturnStatement(
				            new Expression(
				                new Expression(
				                    entityMap,
				                    Operator.DOT,
				                    new FunctionCall(
				                        new Function("erase"),
				                        new Expression(rentityVar, Operator.ARROW, BuiltIn.GET_KEY))),
				                Operator.GT, CPP.ZERO)));
				/* Allocates the entity of type entityName
				 * to the DataSet
				 * return the newly created object*/
				Function allocateEntities = new Function("allocate" + entityName, 16897, BuiltIn.BASEENTITY);

				// The dataset is passed explicitly as the first parameter instead of using this.
				// The load functions store the address of this function.
				allocateEntities.addParameter(paramExpressDataSet);
				allocateEntities.addParameter(paramStepId);
				Variable allocateRet = new Variable("ret", 16384, entityClass);
				Variable allocateArg = new Variable("arg", 16384, BuiltIn.SPFDATA);
				allocateEntities.addVariable(allocateArg);
				allocateEntities.addVariable(allocateRet);

			    // With Id_UNSET, a fresh id is drawn from the dataset and the entity gets no
			    // arguments. Otherwise the arguments already read for that id are passed in.
			    If ifIdUnset =
			        new If(new Expression(paramStepId, Operator.EQUAL, BuiltIn.STEP_ID_UNSET));

			    ifIdUnset.addStatement(
			            new ExpressionStatement(
			                new Expression(
			                    paramStepId,
			                    Operator.ASSIGN,
			                    new Expression(
			                        new Expression(new Literal("ExpressDataSet *"), Operator.STATIC_CAST, paramExpressDataSet),
			                        Operator.ARROW,
			                        BuiltIn.BASEEXPRESSDATASET_GETNEWID))));

			    ifIdUnset.addStatement(
			            new ExpressionStatement(
			                new Expression(allocateArg, Operator.ASSIGN, CPP.ZERO)));
			    allocateEntities.addStatement(ifIdUnset);

			    allocateEntities.addStatement(
			            new Else(
			                new ExpressionStatement(
			                    new Expression(allocateArg, Operator.ASSIGN,
			                                   new Expression(new Expression(new Literal("ExpressDataSet *"), Operator.STATIC_CAST, paramExpressDataSet),
			                                                  Operator.ARROW,
			                                                  new FunctionCall(BuiltIn.BASEEXPRESSDATASET_GETARGS, paramStepId))))));
			    ClassConstructor allocateNewEntity = new ClassConstructor(entityClass);
			    allocateNewEntity.addParameter(paramStepId);
			    allocateNewEntity.addParameter(allocateArg);
			    allocateEntities.addStatement(new ExpressionStatement(
			                                      new Expression(allocateRet, Operator.ASSIGN,
			                                                     new Expression(Operator.NEW, allocateNewEntity))));

			    // The new entity is put into the per-entity map before it is registered with the
			    // dataset.
			    allocateEntities.addStatement(new ExpressionStatement(
			                                      new Expression(
			                                          new Expression(new Literal("ExpressDataSet *"), Operator.STATIC_CAST, paramExpressDataSet),
			                                          Operator.ARROW,
			                                          new Expression(
			                                              new Expression(entityMap, Operator.INDEX, paramStepId),
			                                              Operator.ASSIGN,
			                                              allocateRet))));

			    FunctionCall createRegisterObjCall =
			            new FunctionCall(BuiltIn.BASEEXPRESSDATASET_REGISTER);
			    createRegisterObjCall.addParameter(paramStepId);
			    createRegisterObjCall.addParameter(allocateRet);


				allocateEntities.addStatement(new ExpressionStatement(
											  new Expression(
												  new Expression(new Literal("ExpressDataSet *"), Operator.STATIC_CAST, paramExpressDataSet),
												  Operator.ARROW,
												  createRegisterObjCall)));

				allocateEntities.addStatement(new ReturnStatement(new Expression(allocateRet)));


				expressDataSetClass.addFunction(allocateEntities);

				Function createEntity = new Function("create" + entityName, new SpecificDatatype(BuiltIn.REFPTR, entityClass, false));

				Variable isVolatile = new Variable("isVolatile", BasicDatatype.BOOL);
				isVolatile.setValue(new Expression(new Literal("false")));
				createEntity.addParameter(isVolatile);

				// A volatile entity is built with Id_UNSET and no arguments, and is never put into
				// the dataset's maps. Otherwise allocate<Entity> assigns a fresh id and registers
				// the entity.
				If ifVolatile = new If(new Expression(isVolatile));
				createEntity.addStatement(ifVolatile);
				ClassConstructor allocateNewVolatileEntity = new ClassConstructor(entityClass);
				allocateNewVolatileEntity.addParameter(BuiltIn.STEP_ID_UNSET);
				allocateNewVolatileEntity.addParameter(new Literal("0"));
				ifVolatile.addStatement(new ReturnStatement(new Expression(Operator.NEW, allocateNewVolatileEntity)));
				FunctionCall createAllocFuncCall = new FunctionCall(new Function("allocate" + entityName));
				createAllocFuncCall.addParameter(CPP.THIS);
				createAllocFuncCall.addParameter(BuiltIn.STEP_ID_UNSET);
				ifVolatile.setElse(
						new Else(
								new ReturnStatement(new Expression(new ModifiedDatatype(16384, entityClass),Operator.STATIC_CAST, createAllocFuncCall
										 ))));


				expressDataSetClass.addFunction(createEntity);

				// Clones obj into the dataset given as the first parameter, and that dataset's
				// getNewId supplies the clone's id.
				Function cloneFunction = new Function("clone" + entityName,
				                                      16897,
				                                      entityClass);
				Variable cloneEDS = new Variable("expressDataSet", 16384, expressDataSetClass);
				cloneFunction.addParameter(cloneEDS);
				Variable cloneEntity = new Variable("obj", 8200, entityClass);     // entity to clone
				cloneFunction.addParameter(cloneEntity);
				Variable cloneCopyOp = new Variable("copyop", 8200, copyOpClass);
				cloneFunction.addParameter(cloneCopyOp);
				Variable cloneRet = new Variable("ret", 16384, entityClass);
				cloneFunction.addVariable(cloneRet);
				Variable cloneId = new Variable("id", BuiltIn.STEP_ID);
				cloneId.setValue(new Expression(cloneEDS, Operator.ARROW, BuiltIn.BASEEXPRESSDATASET_GETNEWID));
				cloneFunction.addVariable(cloneId);
				ClassConstructor entityClassConstructor =
						new ClassConstructor(entityClass);
				entityClassConstructor.addParameter(cloneId);
				entityClassConstructor.addParameter(new Literal("0"));
				cloneFunction.addStatement(new ExpressionStatement(new Expression(cloneRet,
																				  Operator.ASSIGN,
																				  new Expression(Operator.NEW, entityClassConstructor))));
				// remove<Entity> erases entries by getKey, so the clone's key is set to its new
				// id.
				cloneFunction.addStatement(new ExpressionStatement(
											   new Expression(cloneRet,
															  Operator.ARROW,
															  new FunctionCall(new Function("setKey"), cloneId))));
				cloneFunction.addStatement(new ExpressionStatement(new Expression(cloneEDS,
																			  Operator.ARROW,
																			  new Expression(
																					  new Expression(entityMap, Operator.INDEX, cloneId),
																					  Operator.ASSIGN,
																					  cloneRet))));

				FunctionCall cloneRegisterObjCall =
				        new FunctionCall(BuiltIn.BASEEXPRESSDATASET_REGISTER);
				cloneRegisterObjCall.addParameter(cloneId);
				cloneRegisterObjCall.addParameter(cloneRet);
				cloneFunction.addStatement(
				        new ExpressionStatement(
				            new Expression(
				                cloneEDS,
				                Operator.ARROW,
				                cloneRegisterObjCall)));

				// The obj-to-clone association is added to copyop before copy runs, so it is
				// already present while the attributes are copied.
				FunctionCall cloneCopyOpAssociateCall = new FunctionCall(new Function("associate"));
				cloneCopyOpAssociateCall.addParameter(new Expression(Operator.ADDRESS, cloneEntity));
				cloneCopyOpAssociateCall.addParameter(cloneRet);
				cloneFunction.addStatement(
						new ExpressionStatement(
								new Expression(cloneCopyOp, Operator.DOT, cloneCopyOpAssociateCall)));
				FunctionCall cloneCopyCall = new FunctionCall(new Function("copy"));
				cloneCopyCall.addParameter(cloneEntity);
				cloneCopyCall.addParameter(cloneCopyOp);
				cloneFunction.addStatement(
						new ExpressionStatement(
								new Expression(cloneRet, Operator.ARROW, cloneCopyCall
								)));
				cloneFunction.addStatement(
						new ReturnStatement(
								new Expression(cloneRet)
				));
				expressDataSetClass.addFunction(cloneFunction);
				// This overload takes no dataset. It clones into copyop's dataset when copyop has
				// one, and into this dataset otherwise.
				Function cloneDynFunction =
				    new Function("clone" + entityName,
				                 16388,
				                 entityClass);
				cloneDynFunction.addParameter(cloneEntity);
				cloneDynFunction.addParameter(cloneCopyOp);
				FunctionCall cloneDynCloneCall = new FunctionCall(cloneFunction);
				cloneDynCloneCall.addParameter(new Expression(new Expression(new Expression(new ModifiedDatatype(8192, copyOpClass)),
																			Operator.CONST_CAST,
																			cloneCopyOp),
																			Operator.DOT,
																			new FunctionCall(new Function("getExpressDataSet"))));
				cloneDynCloneCall.addParameter(cloneEntity);
				cloneDynCloneCall.addParameter(cloneCopyOp);
				FunctionCall cloneDynCloneThisCall = new FunctionCall(cloneFunction);
				cloneDynCloneThisCall.addParameter(new Literal("this"));
				cloneDynCloneThisCall.addParameter(cloneEntity);
				cloneDynCloneThisCall.addParameter(cloneCopyOp);
				If cloneDynIf = new If(new Expression(cloneCopyOp, Operator.DOT, new FunctionCall(new Function("getExpressDataSet"))));
				cloneDynIf.addStatement(new ReturnStatement(new Expression(expressDataSetClass, Operator.IN, cloneDynCloneCall)));
				Else cloneDynIfElse = new Else(new ReturnStatement(new Expression(expressDataSetClass, Operator.IN, cloneDynCloneThisCall)));
				cloneDynIf.setElse(cloneDynIfElse);
				cloneDynFunction.addStatement(cloneDynIf);
				expressDataSetClass.addFunction(cloneDynFunction);
			}
		}

		//Maps entity types to a list of the entity maps of the type and its instantiable subtypes
		for (int i = 0; i < entities.length; i++)
		{
		    // Unlike the loop above, this loop runs for every entity, so abstract entities also
		    // get a list and a getAll<Entity> function.
		    String entityName = getName(entities[i]);
		    SpecificDatatype refLinkedListType = new SpecificDatatype(BuiltIn.REFLINKEDLIST, getClass(entities[i]));
		    Variable refEntityList = new Variable("m_ref" + entityName + "List", 1, refLinkedListType);
			expressDataSetClass.addVariable(refEntityList);
			Function getRefList = new Function("getAll"+ entityName, 8192, refLinkedListType);
			getRefList.addStatement(new ReturnStatement(new Expression(refEntityList)));
			expressDataSetClass.addFunction(getRefList);
			// The list holds the entity's own map only when the entity is instantiable, followed
			// by the maps of its instantiable subtypes. Example: abstract A with instantiable
			// subtypes B and C gives m_refAList = { &m_B_Map, &m_C_Map }.
			if(entities[i].isInstantiatable())
			{
				cm_ctor.addStatement(new ExpressionStatement(new Expression(
									refEntityList,
									Operator.DOT,
									new FunctionCall(CPP.PUSH_BACK, new Expression(
														 Operator.ADDRESS,
														 new Literal("m_" + getName(entities[i]) + "_Map")
														 )))));
			}
			EntityDatatype[] children = entities[i].getEntitySubtypes();
			for(int j = 0; j < children.length; ++j)
			{
				if(children[j].isInstantiatable())
				{
					cm_ctor.addStatement(new ExpressionStatement(new Expression(
														refEntityList,
														Operator.DOT,
														new FunctionCall(CPP.PUSH_BACK,
															new Expression(Operator.ADDRESS,
															new Literal("m_" + getName(children[j]) + "_Map")
														)))));
				}
			}
		}
	}

	/**
	 * Creates the is of type function.
	 * 
	 * @param entity
	 *            the entity
	 * @param gen_s_type
	 *            the class type variable of the entity
	 * @return the isOfType function of the entity
	 */
	protected Function createIsOfType(EntityDatatype entity, Variable gen_s_type)
	{
		// The cached Function is filled in place, so subtypes that already reference it get this
		// body.
		Function f = getIsOfType(entity);
		// sets name type and modifiers
		f.setName("isOfType");
		f.addModifier(1032);
		f.setDatatype(BasicDatatype.BOOL);

		// adds parameter t to the function and adds modifiers to it 
		Variable isOfType_t = new Variable("t", BuiltIn.CLASSTYPE);
		isOfType_t.addModifier(8200);
		f.addParameter(isOfType_t);
		// creates function isOfType
		EntityDatatype[] supertypes = entity.getImmediateEntitySupertypes();
		// The array has one element, so the body runs once. The generated test is t == own class
		// type ? true : supertype isOfType(t). A match anywhere on the first-supertype chain
		// therefore succeeds, ending in BaseObject::isOfType at the root.
		for (Function supertype_function: (
                (supertypes.length > 0) ? new Function[]{getIsOfType(supertypes[0])} : new Function[]{BuiltIn.BASEOBJECT_ISOFTYPE}))
		{
			// Only the first supertype is followed, and a warning is printed for entities that
			// have more.
			if(supertypes.length > 1)
			{
				System.out.println("Warning : Generator not compatible with multiple inheritance in schema definition");
			}
			f.addStatement(
					new ReturnStatement(
							new Expression(
									new Expression(gen_s_type, Operator.EQUAL, isOfType_t),
									Operator.TERNARY,
									CPP.TRUE,
									new FunctionCall(supertype_function, isOfType_t)))
							);
		}
		return f;
	}

	/**
	 * Creates the release function of the entity.
	 *
	 * @param entity the entity
	 * @return the release function of the entity
	 */
	protected Function createRelease(EntityDatatype entity)
	{
		Function f = getRelease(entity);
		f.setName("release");
		f.setModifier(1024);

		EntityDatatype[] supertypes = entity.getImmediateEntitySupertypes();

		// Roots iterate an empty array, so they make no supertype call and print no warning. Every
		// other entity releases through its first supertype first.
		for (Function supertype_function : ((supertypes.length > 0) ? new Function[] {getRelease(supertypes[0])} : new Function[] {}))
		{
			if(supertypes.length > 1)
			{
				System.out.println("Warning : Generator not compatible with multiple inheritance in schema definition");
			}

			f.addStatement(new ExpressionStatement(new Expression(new FunctionCall(supertype_function))));
		}

		ExplicitAttribute[] attr = entity.getExplicitAttributes();

		for (int i=0; i<attr.length ;++i)
		{
			// Defined types are unwrapped, so an entity or aggregation behind a type name is still
			// handled.
			ExpressObject attributeType = (ExpressObject)(attr[i].getBaseDatatype());
            if (attributeType instanceof NonConstructedDatatype)
                attributeType = (ExpressObject) ((NonConstructedDatatype)attributeType).getUltimateUnderlyingDatatype();
			// Entity references are released and aggregations are cleared. Other attribute kinds
			// are left untouched.
			if (attributeType instanceof EntityDatatype)
			{
				f.addStatement(new ExpressionStatement(new Expression(getVariable(attr[i]), Operator.DOT, BuiltIn.REFPTR_RELEASE)));
			}
			else if (attributeType instanceof AggregationDatatype)
			{
				f.addStatement(new ExpressionStatement(new Expression(getVariable(attr[i]), Operator.DOT, CPP.CLEAR)));
			}
		} //for

		return f;
	}

	/**
	 * This function creates the Reader class for the schema's entities.
	 *
	 * @param s 		The Express schema
	 * @param namespace The schema's cpp namespace
	 */
	protected void createSPFReader(Schema s, Namespace namespace)
	{
	    // dllDef and includePath_dll are used here, so setIncludePaths must run first.
	    readerClass.setExported(true, dllDef);
	    readerClass.addInclude(includePath_dll);
	    readerClass.addImplementationInclude("<Step/SPFFunctions.h>");
		readerClass.addImplementationInclude("<Step/logger.h>");
		CppFile cppFile = new CppFile(readerClass.getName());
		namespace.addCppFile(cppFile);
		cppFile.addCppClass(readerClass);
		EntityDatatype[] entities = s.getEntityDatatypes();

		readerClass.addBaseClass(new BaseClass(BuiltIn.BASEREADER, 4));

		// m_Str2LoadFn : To be used in the callLoadFunction function
		SpecificDatatype loadFnType = new SpecificDatatype(CPP.MAP);
		loadFnType.addActualType(CPP.STRING);
		// The unnamed function pointer gives the map the value type bool (SPFReader::*)(bool).
		// This matches the load functions and the iterator type spelled out in callLoadFunction.
		FunctionPointer fp = new FunctionPointer();
		fp.setDatatype(BasicDatatype.BOOL);
		fp.setClassDatatype(readerClass);
		fp.setName("");
		fp.addParameter(new Variable("b",BasicDatatype.BOOL));
		loadFnType.addActualType(fp);
		Variable loadFnMap = new Variable("m_Str2LoadFn", loadFnType);
		readerClass.addVariable(loadFnMap);

		for(int i=0; i < entities.length; i++)
		{

			int initialCount = 0;
			EntityDatatype tmp = entities[i];
			// Only instantiable entities get a load function here. Other entities get one only
			// when they are reached as a referencing entity below, or as a supertype through
			// getReaderFunction.
			if(tmp.isInstantiatable())
			{
				getReaderFunction( tmp);
			}

			while(!tmp.isRoot())
			{
				tmp = tmp.getImmediateEntitySupertypes()[0];
				initialCount += tmp.getInverseAttributes().length;
			}
			Function current;
			EntityDatatype ref_current;
			Expression queryRef;
			Expression parameterIndex;
			FunctionCall current_addInverse;
			FunctionCall current_seek;

			InverseAttribute[] invAttr = entities[i].getInverseAttributes();
			for(int j=0; j < invAttr.length; j++)
			{
				// The inverse-link code goes into the load function of the referencing entity.
				// That entity need not be instantiable, and its load function may be created here
				// for the first time.
				ref_current = invAttr[j].getReferencingEntity();
				current = getReaderFunction(ref_current);
				// k is the index of the inverted attribute among the parameters of the STEP record
				ExplicitAttribute[] expAttr = ref_current.getExplicitAttributes();
				// k starts as the position of the inverted attribute among the referencing
				// entity's own explicit attributes. When the attribute is not found there, k ends
				// equal to the array length.
				int k = 0;
				while(k < expAttr.length)
				{
					if(expAttr[k] == invAttr[j].getInvertedAttribute())
						break;
					k++;
				}
				if(k==expAttr.length)
				{
					tmp = invAttr[j].getReferencingEntity();

					while(!tmp.isRoot())
					{
						tmp = tmp.getImmediateEntitySupertypes()[0];
						ExplicitAttribute[] attr_exp_tmp = tmp.getExplicitAttributes();
						k = 0;
						while(k < attr_exp_tmp.length)
						{
							if(attr_exp_tmp[k] == invAttr[j].getInvertedAttribute())
								break;
							k++;
						}
						if(k!=attr_exp_tmp.length)
						{
							while(!tmp.isRoot())
							{
								tmp = tmp.getImmediateEntitySupertypes()[0];
								k+=tmp.getExplicitAttributes().length;
							}
						}
					}
				}
				else
				{
					// offset the index by the attributes of the supertypes
					tmp = invAttr[j].getReferencingEntity();
					// Moves k past the explicit attributes of every entity on the first-supertype
					// chain, because a record lists the inherited attributes before the entity's
					// own. Example: the attribute is at position 1 in B, B's supertype A has 3
					// explicit attributes and A's root C has 2, so k = 1 + 3 + 2 = 6.
					while(!tmp.isRoot())
					{
						tmp = tmp.getImmediateEntitySupertypes()[0];
						k+=tmp.getExplicitAttributes().length;
					}
				}
				// k is written as a literal parameter index into the referencing record. The block
				// below runs at most once per load function and index, so two inverse attributes
				// that resolve to the same parameter of the same referencing entity produce a
				// single read.
				parameterIndex = new Expression(new Literal(""+(k)));

				// only handle each parameter index once per load function
				if(!Function2InverseKeySet.get(current).contains((Integer)k))
				{
					// An aggregate inverted attribute is read as a vector of Step::Id with
					// getIdListParam. Any other attribute is read as a single Step::Id with
					// getIdParam.
					boolean isList = (invAttr[j].getInvertedAttribute().getBaseDatatype() instanceof AggregationDatatype);

					Variable currentRef;
					queryRef = new Expression();

					//Is the current reference a list
					if(isList)
					{
						if(current.getVariables().length == 0 || !(current.getVariables().length == 2 || current.getVariables()[0].getName() == "currentRefList"))
						{
							currentRef = new Variable("currentRefList", new SpecificDatatype(CPP.VECTOR, BuiltIn.STEP_ID));
							current.addVariable(currentRef);
						}
						else
						{
							currentRef = current.getVariables()[0].getName() == "currentRefList" ? current.getVariables()[0] : current.getVariables()[1];
						}
						// For a list, the undefined check below looks only at element 0.
						queryRef.setOperand1(currentRef);
						queryRef.setOperator(Operator.INDEX);
						queryRef.setOperand2(CPP.ZERO);

						current_seek = new FunctionCall(BuiltIn.SPFFUNCTIONS_GETIDLISTPARAM);
					}
					else
					{
						if(current.getVariables().length == 0 || !(current.getVariables().length == 2 || current.getVariables()[0].getName() == "currentRef"))
						{
							currentRef = new Variable("currentRef", BuiltIn.STEP_ID);
							current.addVariable(currentRef);
						}
						else
						{
							currentRef = current.getVariables()[0].getName() == "currentRef" ? current.getVariables()[0] : current.getVariables()[1];
						}
						queryRef.setOperand1(currentRef);
						current_seek = new FunctionCall(BuiltIn.SPFFUNCTIONS_GETIDPARAM);
					}

					// The parameter is taken from the current object's argument list at position
					// k.
					current_seek.addParameter(
				                new Expression(BuiltIn.BASEREADER_CURRENTOBJ,
	                                           Operator.ARROW,
	                                           new Expression(BuiltIn.BASESPFOBJECT_GETARGS,
	                                                          Operator.ARROW,
	                                                          new FunctionCall(CPP.AT, parameterIndex))));

					// Both failure checks below use this message, for example "Inverse links :
					// Error during reading parameter 6 of IfcWall, line " followed by the current
					// line number.
					FunctionCall currentLog = new FunctionCall(CPP.LOG_ERROR);
					currentLog.addParameter( new Expression(new Literal("\"Inverse links : Error during reading parameter "+ k + " of " + getName( invAttr[j].getReferencingEntity()) + ", line \""),
									   Operator.SHIFT_LEFT, BuiltIn.BASEREADER_CURRENTLINENB)
							 );

					/* Throws an error if not enough argument */
					If if_argc =
						new If(
										new Expression(
												BuiltIn.BASEREADER_CURRENTOBJ,
												Operator.ARROW,
												new Expression(
														BuiltIn.BASESPFOBJECT_GETARGS,
														Operator.ARROW,
														new Expression(BuiltIn.SPFDATA_ARGC,
																	   Operator.LTEQ,
																	   parameterIndex)))
								);
					// The load fails when the record has k or fewer arguments, because position k
					// is then out of range. The read of the parameter has to come after this
					// check.
					if_argc.addStatement(
						new ExpressionStatement(
								new Expression(currentLog)));
					if_argc.addStatement(CPP.RETURN_FALSE);
					current.addStatement(if_argc);

					//Get the parameter number `parameterIndex`
					if(isList)
					{
						current_seek.addParameter(currentRef);
						current.addStatement(
								new ExpressionStatement(
										new Expression(current_seek)
								));
					}
					else
					{
						current.addStatement(
								new ExpressionStatement(
										new Expression(currentRef,
												Operator.ASSIGN,
												current_seek))
						);
					}

					/* Throws an error if failed to get parameter */
					If if_undef = new If(new Expression(queryRef, Operator.EQUAL, BuiltIn.STEP_ID_UNDEF));
					// An undefined id is treated as a read error and stops the load. An unset id
					// is not an error; it only skips adding the link.
					current.addStatement(if_undef);
					if_undef.addStatement(new ExpressionStatement(new Expression(currentLog)));
					if_undef.addStatement(CPP.RETURN_FALSE);

					/* Add inverse attribute to the referenced objects with the currentID of the entity
					 * on position given by parameterIndex (index of the parameter)*/
					current_addInverse = new FunctionCall(BuiltIn.SPFDATA_ADDINVERSE);
					// The link records three things: the referencing entity's class type, the
					// parameter index k, and the id of the object being loaded.
					current_addInverse.addParameter(getClassType(ref_current));
					current_addInverse.addParameter(parameterIndex);
					current_addInverse.addParameter(BuiltIn.BASEREADER_CURRENTID);

					// Linking is skipped when the reference is unset, so a missing optional
					// reference adds no inverse entry.
					If if_notUnset =
							new If(new Expression(queryRef, Operator.NOT_EQUAL, BuiltIn.STEP_ID_UNSET));

					if(isList)
					{
						Variable currentFor_i = new Variable("i", BasicDatatype.UNSIGNED_INT);
						currentFor_i.setValue(new Expression(CPP.ZERO));

						// The link is added for every id in the list, not only the first one.
						For currentFor = new For(
								currentFor_i,
								new Expression(
										currentFor_i,
										Operator.LT,
										new Expression(currentRef,
												Operator.DOT,
												CPP.SIZE)
								),
								new Expression(Operator.POST_INCREMENT,
										currentFor_i));

						// The link is added to the referenced object's arguments, fetched from the
						// dataset by id, and not to the current object.
						ExpressionStatement getArgs =
								new ExpressionStatement(
										new Expression(
												BuiltIn.BASEREADER_EXPRESSDATASET,
												Operator.ARROW,
												new Expression(
														new FunctionCall(BuiltIn.BASEEXPRESSDATASET_GETARGS,
																		 new Expression(
																				 currentRef,
																				 Operator.INDEX,
																				 currentFor_i)),
														Operator.ARROW,
														current_addInverse
												)
										));
						currentFor.addStatement(getArgs);
						if_notUnset.addStatement(currentFor);



					}
					else
					{
						ExpressionStatement getArgs =
								new ExpressionStatement(
										new Expression(
												BuiltIn.BASEREADER_EXPRESSDATASET,
												Operator.ARROW,
												new Expression(
														new FunctionCall(BuiltIn.BASEEXPRESSDATASET_GETARGS,
																		 currentRef),
														Operator.ARROW,
														current_addInverse
												)
										));
						if_notUnset.addStatement(getArgs);
					}

					current.addStatement(if_notUnset);
					// The index is recorded only after its code has been emitted, so later inverse
					// attributes with the same index are skipped.
					Function2InverseKeySet.get(current).add((Integer)k);
				}
			}
		}


		Constructor defaultC = new Constructor(readerClass, 4);
		readerClass.addConstructor(defaultC);
		/* Generate the load functions */
		Set<Map.Entry<EntityDatatype,Function>> functions = entityToFunctionMap.entrySet();
		// The entries come in HashMap order, so the order of the constructor assignments is not
		// fixed. Each assignment stands alone, so that order has no effect.
		Iterator<Map.Entry<EntityDatatype,Function>> it = functions.iterator();

		while(it.hasNext())
		{
			Map.Entry<EntityDatatype,Function> currentEntry = it.next();
			Function tmpFunc = currentEntry.getValue();
			// Every load function is closed here with return true. All statements meant for a load
			// function, including the inverse-link reads built above, must already be added by
			// this point, because anything appended later would come after the return.
			tmpFunc.addStatement(CPP.RETURN_TRUE);
			readerClass.addFunction(tmpFunc);
			// Each load function is registered under the upper-cased entity name. For example,
			// IfcWall maps the key "IFCWALL" to &SPFReader::loadIFCWALL. Keys must match exactly,
			// so callLoadFunction needs the upper-case type name.
			defaultC.addStatement(
					new ExpressionStatement(
							new Expression(
									new Expression(loadFnMap, Operator.INDEX, new Literal("\"" + getName(currentEntry.getKey()).toUpperCase() + "\"")),
									Operator.ASSIGN,
									new Expression(new Expression(Operator.ADDRESS, readerClass), Operator.IN, tmpFunc)
							)));
		}

		//callLoadFunction function
		Function callLoadFn = new Function("callLoadFunction", 2, BasicDatatype.BOOL);
		// Returns false for an unknown type name. Otherwise it calls the load function with
		// isFirst set to true.
		readerClass.addFunction(callLoadFn);
		Variable callLoadFn_s = new Variable("s", 8200, CPP.STRING);
		callLoadFn.addParameter(callLoadFn_s);
		Variable callLoadFn_it = new Variable("it",new TypedefDatatype("std::map< std::string, bool (SPFReader::*)(bool) >::iterator"));
		callLoadFn.addVariable(callLoadFn_it);
		callLoadFn_it.setValue(new Expression(loadFnMap, Operator.DOT, new FunctionCall(CPP.FIND, callLoadFn_s)));
		callLoadFn.addStatement(new If(
						new Expression(callLoadFn_it, Operator.EQUAL, new Expression(loadFnMap, Operator.DOT, CPP.END)),
						new ReturnStatement(new Expression(CPP.FALSE))));
		callLoadFn.addStatement(new Else(
						new ReturnStatement(new Expression( new Literal("(this->*it->second)(true)")))));

		/* Generate the read function */
		Function read = new Function("read",1024, BasicDatatype.BOOL);
		Variable read_ifs = new Variable("ifs", 8192, CPP.IFSTREAM);
		read.addParameter(read_ifs);
		readerClass.addFunction(read);

		// A new dataset is allocated for every read.
		read.addStatement(new ExpressionStatement(
								new Expression(BuiltIn.BASEREADER_EXPRESSDATASET, Operator.ASSIGN, new Expression(Operator.NEW, expressDataSetClass))));

		// On a failed read the dataset is deleted and the pointer zeroed, so no partly filled
		// dataset is left in place.
		If read_not_ok = new If(new Expression(Operator.NOT, new Expression(BuiltIn.BASEREADER, Operator.IN, new FunctionCall(BuiltIn.BASEREADER_READ, read_ifs))));
		read_not_ok.addStatement(new ExpressionStatement(new Expression(Operator.DELETE, BuiltIn.BASEREADER_EXPRESSDATASET)));
		read_not_ok.addStatement(new ExpressionStatement(new Expression(BuiltIn.BASEREADER_EXPRESSDATASET, Operator.ASSIGN, CPP.ZERO)));
		read_not_ok.addStatement(CPP.RETURN_FALSE);
		read.addStatement(read_not_ok);

		// The header is copied only after a successful read.
		read.addStatement(new ExpressionStatement(new Expression(BuiltIn.BASEREADER_EXPRESSDATASET, Operator.ARROW, new FunctionCall(BuiltIn.BASEEXPRESSDATASET_SETHEADER, BuiltIn.BASEREADER_HEADER))));

		read.addStatement(CPP.RETURN_TRUE);
	}

	/**
	 * Creates the validate function of an entity. Currently generates nothing.
	 *
	 * @param entityClass the entity class
	 * @param entity      the entity
	 */
	protected void createValidateFunction(ClassDatatype entityClass, EntityDatatype entity)
	{
	}

	/**
	 * Finish the SPF writer. Called when all entities have been visited.
	 *
	 * @param namespace the namespace within which the spf file exists
	 */
	protected void finishSPFWriter(Namespace namespace)
	{
	    // Closes writeSPF with the ender and return true, so this must come after every
	    // addSPFWriterForEntity call.
	    spfWriter_writeSPF.addStatement(
	            new ExpressionStatement(
	                new Expression(BuiltIn.BASESPFWRITER_WRITEENDER)));
	    spfWriter_writeSPF.addStatement(
	            new ReturnStatement(
	                new Expression(CPP.TRUE)));
	    // SPFWriter is placed in its own file in the namespace.
	    CppFile cppFile = new CppFile(spfWriter.getName());
	    namespace.addCppFile(cppFile);
	    cppFile.addCppClass(spfWriter);

	}

	/**
	 * Gets the class.
	 *
	 * @param datatype
	 *            the datatype
	 * @return the class
	 */
	protected ClassDatatype getClass(Datatype datatype)
	{
		ClassDatatype datatypeClass;
		// The same ClassDatatype is returned for a given datatype every time, so code built before
		// a class is filled in still refers to the final class.
		if (datatypeToClassDatatypeMap.containsKey(datatype))
		{
			datatypeClass = datatypeToClassDatatypeMap.get(datatype);
		}
		else
		{
			// Only entity classes are named here; other datatypes get an unnamed class.
			datatypeClass = new ClassDatatype();
			if (datatype instanceof EntityDatatype)
			{
				// getName already upper-cases the first letter, so this second conversion leaves
				// the name unchanged.
				String entityName = getName((EntityDatatype) datatype);
				datatypeClass.setName(convertEntityToClass(entityName));
			}
			datatypeToClassDatatypeMap.put(datatype, datatypeClass);
		}

		return datatypeClass;
	}

	/**
	 * Gets the expression that checks the class type of an entity type or subtype
	 *
	 * @param entity
	 *            the entity
	 * @return the expression
	 */
	protected Expression getClassType(EntityDatatype entity)
	{	
	    return new Expression(getClass(entity), Operator.IN, BuiltIn.GET_CLASSTYPE);
	}

	/**
	 * Returns the copy Function for the entity given in parameter.
	 * 
	 * @param entity
	 *            entity
	 * @return copy function for entity
	 */
	protected Function getCopyFunction(EntityDatatype entity)
	{
		Function f;

		// Get-or-create: the first request stores an empty Function, and later requests return
		// that same object, so callers can reference it before its body is generated. The other
		// get methods below follow the same rule.
		if (entityToCopyFunctionMap.containsKey(entity))
			f = entityToCopyFunctionMap.get(entity);
		else
		{
			f = new Function();
			entityToCopyFunctionMap.put(entity, f);
		}

		return f;
	}

	/**
	 * Returns the map from EXPRESS datatypes to C++ datatypes
	 * 
	 * @return the datatype map
	 */
	protected Map<Datatype, mivevex.cpp.Datatype> getDatatypeToDatatypeMap()
	{
		return this.datatypeToDatatypeMap;
	}

	/**
	 * Returns the enum corresponding to the datatype given in parameter
	 *
	 * @param datatype the datatype
	 * @return the enum
	 */
	protected EnumDatatype getEnum(Datatype datatype)
	{
		EnumDatatype datatypeEnum;

		if (datatypeToEnumDatatypeMap.containsKey(datatype))
		{
			datatypeEnum = datatypeToEnumDatatypeMap.get(datatype);
		}
		else
		{
			datatypeEnum = new EnumDatatype();
			datatypeToEnumDatatypeMap.put(datatype, datatypeEnum);
		}

		return datatypeEnum;
	}

	/**
	 * Gets the external get function for the given attribute passed in as a parameter.
	 * 
	 * @param attribute
	 *            attribute
	 * @return the external get function for this attribute
	 */
	protected Function getExternalGetFunction(Attribute attribute)
	{
		Function getFunction;
		if (attributeToExternalGetFunctionMap.containsKey(attribute))
		{
			 getFunction = attributeToExternalGetFunctionMap.get(attribute);
		}
		else
		{
			 getFunction = new Function();
			attributeToExternalGetFunctionMap.put(attribute, getFunction);
		}

		return getFunction;
	}

	/**
	 * Gets the getFunction for the given attribute passed in as a parameter.
	 * 
	 * @param attribute
	 *            attribute
	 * @return the getFunction for this attribute
	 */
	protected Function getGetFunction(Attribute attribute)
	{
		Function getFunction;
		if (attributeToGetFunctionMap.containsKey(attribute))
		{
			getFunction = attributeToGetFunctionMap.get(attribute);
		}
		else
		{
			getFunction = new Function();
			attributeToGetFunctionMap.put(attribute, getFunction);
		}

		return getFunction;
	}

	protected Function getConstGetFunction(Attribute attribute)
	{
		Function getFunction;
		if (attributeToConstGetFunctionMap.containsKey(attribute))
		{
			getFunction = attributeToConstGetFunctionMap.get(attribute);
		}
		else
		{
			getFunction = new Function();
			attributeToConstGetFunctionMap.put(attribute, getFunction);
		}

		return getFunction;
	}

	/**
	 * Gets the getFunction for the attribute redeclaration passed in as a parameter.
	 * 
	 * @param attribute
	 *            attribute form parser
	 * @return the getFunction for this attribute redeclaration
	 */
	protected Function getGetFunction(AttributeRedeclaration attribute)
	{
		Function getFunction;
		if (attributeRedeclarationToGetFunctionMap.containsKey(attribute))
		{
			getFunction = attributeRedeclarationToGetFunctionMap.get(attribute);
		}
		else
		{
			getFunction = new Function();
			attributeRedeclarationToGetFunctionMap.put(attribute, getFunction);
		}

		return getFunction;
	}

	/**
	 * Gets the getFunction const for the given attribute passed in as a parameter.
	 * 
	 * @param attribute
	 *            attribute
	 * @return the getFunction const for this attribute
	 */
	protected Function getGetFunctionConst(Attribute attribute)
	{
		Function getFunctionConst;
		if (attributeToGetFunctionConstMap.containsKey(attribute))
		{
			getFunctionConst = attributeToGetFunctionConstMap.get(attribute);
		}
		else
		{
			getFunctionConst = new Function();
			attributeToGetFunctionConstMap.put(attribute, getFunctionConst);
		}

		return getFunctionConst;
	}

	protected String getIncludePath_definedTypes()
	{
		return includePath_definedTypes;
	}

	protected String getIncludePath_dll()
	{
		return includePath_dll;
	}

	/**
	 * Gets the init function for the given entity passed in as a parameter.
	 *
	 * @param entity
	 *            entity
	 * @return the init function of this entity
	 */
	protected Function getInit(EntityDatatype entity)
	{
		Function f;

		if (entityToInitFunctionMap.containsKey(entity))
		{
			f = entityToInitFunctionMap.get(entity);
		} else
		{
			f = new Function();
			entityToInitFunctionMap.put(entity, f);
		}

		return f;

	}

	/**
	 * Gets the is of type function for the entity passed in as a parameter.
	 * 
	 * @param entity
	 *            entity
	 * @return the is of type function for this entity
	 */
	protected Function getIsOfType(EntityDatatype entity)
	{
		Function f;

		if (entityToIsOfTypeFunctionMap.containsKey(entity))
		{
			f = entityToIsOfTypeFunctionMap.get(entity);
		}
		else
		{
			f = new Function();
			entityToIsOfTypeFunctionMap.put(entity, f);
		}

		return f;

	}

	/**
	 * Gets the namespace.
	 *
	 * @param object
	 *            the object
	 * @return the namespace
	 */
	protected Namespace getNamespace(ExpressObject object)
	{
		Namespace namespace;

		if (objectToNamespaceMap.containsKey(object))
		{
			namespace = objectToNamespaceMap.get(object);
		} else
		{
			namespace = new Namespace();
			objectToNamespaceMap.put(object, namespace);
		}

		return namespace;
	}

	/**
	 * Gets the loading function for the
	 * entity received as parameter
	 *
	 * @param datatype
	 *            Datatype to find the loading function for
	 * @return  Function related to the datatype
	 */
	protected Function getReaderFunction(EntityDatatype datatype)
	{
		Function datatypeFunction;
		// One load function is created per entity and then cached, so statements added later by
		// createSPFReader build up on the same object.
		if(entityToFunctionMap.containsKey(datatype))
		{
			datatypeFunction = entityToFunctionMap.get(datatype);
		}
		else
		{
			// The name is built from the upper-cased display name, so IfcWall gives loadIFCWALL.
			// It must match the key registered in the reader constructor.
			datatypeFunction = new Function("load" + getName(datatype).toUpperCase(), BasicDatatype.BOOL);

			/* bool load<object>(bool isFirst);*/
			Variable firstCall = new Variable("isFirst", BasicDatatype.BOOL);
			datatypeFunction.addParameter(firstCall);

			/* If not root of the inheritance tree
			 * checks if the supertype load succeeded*/
			if(!datatype.isRoot())
			{
				// A subtype first calls its supertype's load function with isFirst set to false,
				// and fails if that call fails. The recursion also creates and caches the
				// supertype's function before this one is cached.
				datatypeFunction.addStatement(
						new If(
								new Expression(Operator.NOT,new FunctionCall(getReaderFunction(datatype.getImmediateEntitySupertypes()[0]),CPP.FALSE) ),
								CPP.RETURN_FALSE)
				);
			}

			// isFirst is true only on the outermost call, made by callLoadFunction. The object is
			// therefore registered once, under the most derived type, and not again by each
			// supertype.
			If if_first = new If(new Expression(firstCall));

			// The name must match allocate<Name> as generated in createExpressDataSet.
			if_first.addStatement(new ExpressionStatement(new Expression(
								BuiltIn.BASEREADER_CURRENTTYPE,
								Operator.ASSIGN,
								new Expression(
												Operator.ADDRESS,
												new Expression(expressDataSetClass,
															   Operator.IN,
															   new Literal("allocate" + getName(datatype))))
								)));

			// Non-instantiable entities have no per-entity map, so their load functions get no
			// first-call block at all.
			if (datatype.isInstantiatable())
			{
				// Puts the object being read into m_<Name>_Map under the current id. The map name
				// must match the one declared in createExpressDataSet.
				if_first.addStatement(new ExpressionStatement(new Expression(
										new Expression(
								              new ModifiedDatatype(16384, expressDataSetClass),
								              Operator.STATIC_CAST,
								              BuiltIn.BASEREADER_EXPRESSDATASET),
										Operator.ARROW,
										new Expression(
												new Expression(new Literal("m_" + getName(datatype) + "_Map"), Operator.INDEX, BuiltIn.BASEREADER_CURRENTID),
												Operator.ASSIGN,
												BuiltIn.BASEREADER_CURRENTOBJ)))
										);

				/* If this is the first function in the hierarchy
				 * registers the object with the currentID
				 */
				
				datatypeFunction.addStatement(
						if_first
				);
			}

			// Each load function gets its own set of handled parameter indexes. createSPFReader
			// reads this set without a null check, so every load function it touches must come
			// from here.
			Function2InverseKeySet.put(datatypeFunction, new HashSet<Integer>());
			entityToFunctionMap.put(datatype, datatypeFunction);
		}

		return datatypeFunction;
	}

	/**
	 * Gets the function release associated
	 * with the entity in parameter.
	 *
	 * @param entity
	 *            the entity
	 * @return release function for this entity
	 */
	protected Function getRelease(EntityDatatype entity)
	{
		Function f;
		if (entityToReleaseFunctionMap.containsKey(entity))
		{
			f = entityToReleaseFunctionMap.get(entity);
		}
		else
		{
			f = new Function();
			entityToReleaseFunctionMap.put(entity, f);
		}

		return f;
	}

	/**
	 * Gets the setFunction for the given attribute passed in as a parameter.
	 * 
	 * @param attribute
	 *            attribute form parser
	 * @return the setFunction for this attribute
	 */
	protected Function getSetFunction(Attribute attribute)
	{
		Function setFunction;
		if (attributeToSetFunctionMap.containsKey(attribute))
		{
			setFunction = attributeToSetFunctionMap.get(attribute);
		}
		else
		{
			setFunction = new Function();
			attributeToSetFunctionMap.put(attribute, setFunction);
		}

		return setFunction;
	}

	/**
	 * Gets the setFunction for the attribute redeclaration passed in as a parameter.
	 * 
	 * @param attribute
	 *            attribute form parser
	 * @return the setFunction for this attribute redeclaration
	 */
	protected Function getSetFunction(AttributeRedeclaration attribute)
	{
		Function setFunction;
		if (attributeRedeclarationToSetFunctionMap.containsKey(attribute))
		{
			setFunction = attributeRedeclarationToSetFunctionMap.get(attribute);
		}
		else
		{
			setFunction = new Function();
			attributeRedeclarationToSetFunctionMap.put(attribute, setFunction);
		}

		return setFunction;
	}

	/**
	 * Searches for the specific Datatype of the given type.
	 * If the type isn't a specific datatype, it searches its base class
	 * or the type it defines.
	 * 
	 * @param type
	 *            the type from which to retrieve the datatype
	 * @return the search data type
	 */
	protected SpecificDatatype getSpecificDatatype(mivevex.cpp.Datatype type)
	{
		SpecificDatatype currentType = null;

		// A SpecificDatatype is returned as it is. A class resolves through its first base class,
		// recursively, and a typedef resolves through at most two typedef levels; anything else
		// gives null. Example: typedef A naming typedef B naming SpecificDatatype S resolves to S,
		// but a third typedef level gives null.
		if (!(type instanceof SpecificDatatype))
		{
			if (type instanceof ClassDatatype)
			{
				ClassDatatype classDatatype = (ClassDatatype) type;

				// A class with no base classes resolves to null.
				if (classDatatype.getBaseClasses().length > 0)
				{
					BaseClass baseClass = classDatatype.getBaseClasses()[0];
					currentType = getSpecificDatatype(baseClass.getClassDefinition());
				}
			} else if (type instanceof TypedefDatatype)
			{
				TypedefDatatype tmpType = (TypedefDatatype) type;
				if (tmpType.getActualType() instanceof SpecificDatatype)
				{
					currentType = (SpecificDatatype) tmpType.getActualType();
				} else if (tmpType.getActualType() instanceof TypedefDatatype)
				{
					TypedefDatatype tmpType2 = (TypedefDatatype) tmpType.getActualType();
					if (tmpType2.getActualType() instanceof SpecificDatatype)
						currentType = (SpecificDatatype) tmpType2.getActualType();
				}
			}
		} else
			currentType = (SpecificDatatype) type;

		return currentType;
	}

	/**
	 * Searches for the specific Datatype of the current variable
	 * 
	 * @param variable
	 *            the variable from which to retrieve the datatype
	 * @return the search data type
	 */
	protected SpecificDatatype getSpecificDatatype(Variable variable)
	{
		return getSpecificDatatype(variable.getDatatype());
	}

	protected Map<EntityDatatype, Set<EntityDatatype>> getSubtypeMap()
	{
		return subtypeMap;
	}

	/**
	 * Returns the typedef corresponding to the datatype given in parameter
	 *
	 * @param datatype the datatype
	 * @return the typedef
	 */
	protected TypedefDatatype getTypedef(Datatype datatype)
	{
	    TypedefDatatype datatypeTypedef;

		if (datatypeToTypedefDatatypeMap.containsKey(datatype))
		{
			datatypeTypedef = datatypeToTypedefDatatypeMap.get(datatype);
		} else
		{
			datatypeTypedef = new TypedefDatatype();
			datatypeToTypedefDatatypeMap.put(datatype, datatypeTypedef);
		}

		return datatypeTypedef;
	}

	/**
	 * Returns the union corresponding to the datatype given in parameter
	 *
	 * @param datatype the datatype
	 * @return the union
	 */
	protected UnionDatatype getUnion(Datatype datatype)
	{
		UnionDatatype datatypeUnion;

		if (datatypeToUnionDatatypeMap.containsKey(datatype))
		{
			datatypeUnion = datatypeToUnionDatatypeMap.get(datatype);
		} else
		{
			datatypeUnion = new UnionDatatype();
			datatypeToUnionDatatypeMap.put(datatype, datatypeUnion);
		}

		return datatypeUnion;
	}

	/**
	 * Gets the validate function for the object passed in as a parameter.
	 * 
	 * @param object
	 *            object
	 * @return the validate function for this object
	 */
	protected Function getValidateFunction(ExpressObject object)
	{
		Function function;

		if (objectToValidateFunctionMap.containsKey(object))
		{
			function = objectToValidateFunctionMap.get(object);
		} else
		{
			function = new Function();
			objectToValidateFunctionMap.put(object, function);
		}

		return function;
	}

	/**
	 * Gets the variable.
	 *
	 * @param object
	 *            the object
	 * @return the variable
	 */
	protected Variable getVariable(ExpressObject object)
	{
		Variable variable;

		if (objectToVariableMap.containsKey(object))
		{
			variable = objectToVariableMap.get(object);
		} else
		{
			variable = new Variable();
			objectToVariableMap.put(object, variable);
			// The reverse entry lets getExplicitAttribute map a variable back to its attribute.
			if (object instanceof ExplicitAttribute)
				variableToExplicitAttributeMap.put(variable, (ExplicitAttribute) object);
		}

		return variable;
	}
	
	protected ExplicitAttribute getExplicitAttribute(Variable variable)
	{
		// A variable not created by getVariable for an explicit attribute gives null.
		ExplicitAttribute attribute = null;
		if (variableToExplicitAttributeMap.containsKey(variable))
			attribute =  variableToExplicitAttributeMap.get(variable);
		
		return attribute;
	}

	/**
	 * Returns the write entity function corresponding to the entity given in parameter
	 *
	 * @param entity the entity
	 * @return the write function
	 */
	protected Function getWriteEntity(EntityDatatype entity)
	{
		Function f;

		if (entityToWriteFunctionMap.containsKey(entity))
		{
			f = entityToWriteFunctionMap.get(entity);
		} else
		{
			f = new Function();
			entityToWriteFunctionMap.put(entity, f);
		}

		return f;
	}

	/**
	 * Checks whether datatype has attributes in itself or any of its supertypes
	 * @param datatype
	 * @return true if the datatype or one of its supertypes has explicit attributes
	 */
	protected boolean hasAttributes(EntityDatatype datatype)
	{
		EntityDatatype current = datatype;

		// Returns true when the entity, or any entity returned by getEntitySupertypes, has an
		// explicit attribute.
		if (current.getExplicitAttributes().length == 0)
		{
			EntityDatatype[] supers = current.getEntitySupertypes();
			for (int i = 0; i < supers.length; i++)
			{
				if (supers[i].getExplicitAttributes().length > 0)
					return true;
			}

			return false;
		} else
			return true;
	}
	
	/**
	 * Checks if entity or one of its supertypes redeclares attribute
	 * @param entity
	 * @param attribute
	 * @return true if the attribute is redeclared as derived
	 */
	protected boolean isRedeclared(EntityDatatype entity, ExplicitAttribute attribute)
	{
		AttributeDerivedRedeclaration[] attrs = entity.getAttributeDerivedRedeclarations();
		
		for (int i = 0; i < attrs.length; i++)
		{
			// Attributes are matched by reference to the same ExplicitAttribute object.
			if (attrs[i].getRedeclaredAttribute() == attribute)
					return true;
		}
		
		// Walks only the first-supertype chain, up to the root.
		if (entity.getImmediateEntitySupertypes().length > 0)
		{
			EntityDatatype parent = entity.getImmediateEntitySupertypes()[0];
			return isRedeclared(parent, attribute);
		}
		
		return false;
	}

	/**
	 * Pre processing steps executed before actually creating any
	 * Classes, Namespaces, Functions etc..
	 *
	 * @param model
	 */
	protected void preProcessModel(Model model)
	{
		// Builds subtypeMap and supertypeMap across all schemas, so it must run before any code
		// that reads them.
		Schema[] schemas = model.getSchemas();

		/* Fill in the inverse maps: subtypeMap, supertypeMap */
		for (int i = 0; i < schemas.length; i++)
		{
			EntityDatatype[] entities = schemas[i].getEntityDatatypes();

			/* Fill in the inverse hierarchy of types */

			for (int j = 0; j < entities.length; ++j)
			{
				EntityDatatype[] supertypes = entities[j].getImmediateEntitySupertypes();
				assert supertypes != null;

				if (supertypes.length > 0)
				{
				    // Every immediate supertype is recorded here, not just the first.
				    for(int k = 0; k < supertypes.length; ++k)
				    {
					    addSubtype(supertypes[k], entities[j]);
				    }
				}
			}

			/* Fill in the relation between the selects and
			 * their selections */

			DefinedDatatype[] types = schemas[i].getDefinedDatatypes();

			for (int j=0; j<types.length; ++j)
			{
				// Each selection records the selects that contain it, so a type listed in several
				// selects gets several entries.
				if (types[j] instanceof SelectDatatype)
				{
					SelectDatatype select = (SelectDatatype)types[j];
					NamedDatatype[] selections = select.getSelections();
					for (int k=0; k<selections.length; ++k)
					{
						addSupertype(selections[k], select);
					}
				}
			}
		}
	}

	protected void setIncludePath_definedTypes(String definedTypes_dll)
	{
		includePath_definedTypes  = definedTypes_dll;
	}

	protected void setIncludePath_dll(String dllInclude)
	{
		includePath_dll = dllInclude;
	}

	/**
	 * Sets the various string concerned with the export/import for DLL's; and include path for DefinedTypes class
	 *
	 * @param schema
	 * 				the schema to include in the returned strings
	 */
	protected void setIncludePaths(Schema schema)
	{
	 	String schemaName = schema.getIdentifier().getRepresentation();
		// Example: schema Geom gives GEOM_DLL_DEF. Grouped includes give "geomDLL.h" and
		// "DefinedTypes.h"; otherwise the paths are <geom/geomDLL.h> and <geom/DefinedTypes.h>.
		dllDef = schemaName.toUpperCase()+"_DLL_DEF";

		// configuration must be set before this is called.
		if(configuration.isGroupedIncludes())
		{
			includePath_dll = "\"" + schemaName.toLowerCase() + "DLL.h\"";
			includePath_definedTypes = "\"DefinedTypes.h\"";
		}
		else
		{
			includePath_dll = "<" + schemaName.toLowerCase() + "/" + schemaName.toLowerCase() + "DLL.h>";
			includePath_definedTypes = "<" + schemaName.toLowerCase() + "/DefinedTypes.h>";
		}
	}

	protected void setSplit(boolean b)
	{

	}

	/**
	 * Setups up the datatype visitor and falseVisitor classes and other common functions.
	 */
	protected void setupDatatypeVisitor()
	{
		/* Setting up the BaseVisitor base class and
		 *  adding the datatype visitor as base class of the other visitors
		 */
		datatypeVisitorClass.addBaseClass(new BaseClass(BuiltIn.BASEVISITOR, 4));
		// The false and inherit visitors derive from the datatype visitor, which derives from
		// BaseVisitor, so the cast in accept reaches their visit functions.
		falseVisitorClass.addBaseClass(new BaseClass(datatypeVisitorClass, 4));
		inheritVisitorClass.addBaseClass(new BaseClass(datatypeVisitorClass, 4));

		// The three visitor class fields must be assigned before this runs. dllDef and
		// includePath_dll are also read here, so setIncludePaths must run first.
		Constructor visitorConstructor = new Constructor(datatypeVisitorClass, 4);
		datatypeVisitorClass.addConstructor(visitorConstructor);

		Constructor falseVisitorConstructor = new Constructor(falseVisitorClass, 4);
		falseVisitorClass.addConstructor(falseVisitorConstructor);

		Constructor inheritVisitorConstructor = new Constructor(inheritVisitorClass, 4);
		inheritVisitorClass.addConstructor(inheritVisitorConstructor);

		Destructor visitorDestructor = new Destructor(datatypeVisitorClass, 1028);
		Destructor falseVisitorDestructor = new Destructor(falseVisitorClass, 1028);
		Destructor inheritVisitorDestructor = new Destructor(inheritVisitorClass, 1028);
		datatypeVisitorClass.setDestructor(visitorDestructor);

		datatypeVisitorClass.setExported(true, dllDef);
		datatypeVisitorClass.addInclude(includePath_dll);

		falseVisitorClass.addImplementationInclude("<Step/logger.h>");
		falseVisitorClass.setDestructor(falseVisitorDestructor);
		falseVisitorClass.setExported(true, dllDef);
		falseVisitorClass.addInclude(includePath_dll);

		inheritVisitorClass.addImplementationInclude("<Step/logger.h>");
		inheritVisitorClass.setDestructor(inheritVisitorDestructor);
		inheritVisitorClass.setExported(true, dllDef);
		inheritVisitorClass.addInclude(includePath_dll);
	}

	/**
	 * Setups up the SPF writer value.
	 */
	protected void setupSPFWriter()
	{
	    // This must run before createExpressDataSet, which makes spfWriter a friend, and before
	    // any addSPFWriterForEntity call, which appends to writeSPF.
	    spfWriter = new ClassDatatype("SPFWriter");
	    spfWriter.addBaseClass(new BaseClass(BuiltIn.BASESPFWRITER, 4));
	    Constructor spfwConstructor = new Constructor(spfWriter, 4);
	    // The constructor forwards the dataset to the BaseSPFWriter base class.
	    Variable expressDataSet_c = new Variable("expressDataSet", 16384, expressDataSetClass);
	    spfwConstructor.addParameter(expressDataSet_c);
	    ClassConstructor spfwClassConstructor = new ClassConstructor(BuiltIn.BASESPFWRITER);
	    spfwClassConstructor.addParameter(expressDataSet_c);
	    spfwConstructor.addClassConstructor(spfwClassConstructor);
	    spfWriter.addConstructor(spfwConstructor);
	    Destructor destructor = new Destructor(spfWriter, 1028);
	    spfWriter.setDestructor(destructor);
	    spfWriter.setExported(true, dllDef);
	    spfWriter.addInclude(includePath_dll);
	    spfWriter.addInclude(includePath_definedTypes);

	    spfWriter_writeSPF = new Function("writeSPF", 1028, BasicDatatype.BOOL);
	    spfWriter_filepath = new Variable("filepath", 8200, CPP.STRING);
	    spfWriter_writeSPF.addParameter(spfWriter_filepath);
	    spfWriter_expressDataSet = new Variable("expressDataSet", 16384, expressDataSetClass);
	    spfWriter_writeSPF.addVariable(spfWriter_expressDataSet);
	    // The base's dataset is cast back to the generated ExpressDataSet so the per-entity maps
	    // can be reached.
	    spfWriter_writeSPF.addStatement(
	            new ExpressionStatement(
	                new Expression(
	                    spfWriter_expressDataSet,
	                    Operator.ASSIGN,
	                    new Expression(
	                        new ModifiedDatatype(16384, expressDataSetClass),
	                        Operator.STATIC_CAST,
	                        BuiltIn.BASESPFWRITER_EXPRESSDATASET))));

	    // A failed init(filepath) returns false before the header is written.
	    spfWriter_writeSPF.addStatement(
	            new If(
	                new Expression(Operator.NOT, new FunctionCall(new Function("init"), spfWriter_filepath)),
	                new ReturnStatement(
	                    new Expression(CPP.FALSE))));

	    spfWriter_writeSPF.addStatement(
	            new ExpressionStatement(
	                new Expression(BuiltIn.BASESPFWRITER_WRITEHEADER)));
	    // One iterator variable is declared for the whole function and reused by every per-entity
	    // loop, and each loop resets it to begin first.
	    spfWriter_writeSPF.addVariable(spfWriter_it);
	    spfWriter.addFunction(spfWriter_writeSPF);
	}
}
