/*
 * Builds an in-memory C++ model from a parsed EXPRESS model and hands it to CppWriter, which
 * writes the sources and CMake files to the output directory. main reads the configuration, parses
 * the EXPRESS files and calls generate, which visits the model; visit(Schema) then works in a
 * fixed order: collect inverse links, set up the visitor and SPF writer classes, declare the
 * defined types, then the entities, then the data set, reader, writer and copy-op classes. The
 * inverse map must be complete before any entity is visited, because attribute generation reads
 * it, and currentInitNeedsSPFFunction is reset per entity and raised by readValue.
 */
package mivevex.generator.express2lightcpp;

import mivevex.cpp.Application;
import mivevex.cpp.BaseClass;
import mivevex.cpp.BasicDatatype;
import mivevex.cpp.Block;
import mivevex.cpp.Case;
import mivevex.cpp.ClassConstructor;
import mivevex.cpp.ClassDatatype;
import mivevex.cpp.Constructor;
import mivevex.cpp.CppFile;
import mivevex.cpp.CppWriter;
import mivevex.cpp.Destructor;
import mivevex.cpp.Documentable;
import mivevex.cpp.DoxygenDocumentor;
import mivevex.cpp.Else;
import mivevex.cpp.ElseIf;
import mivevex.cpp.EnumDatatype;
import mivevex.cpp.Expression;
import mivevex.cpp.ExpressionStatement;
import mivevex.cpp.For;
import mivevex.cpp.Function;
import mivevex.cpp.FunctionCall;
import mivevex.cpp.If;
import mivevex.cpp.Literal;
import mivevex.cpp.Modifier;
import mivevex.cpp.ModifiedDatatype;
import mivevex.cpp.Namespace;
import mivevex.cpp.Operand;
import mivevex.cpp.Operator;
import mivevex.cpp.ReturnStatement;
import mivevex.cpp.SpecificDatatype;
import mivevex.cpp.Statement;
import mivevex.cpp.StatementList;
import mivevex.cpp.Switch;
import mivevex.cpp.TypedefDatatype;
import mivevex.cpp.UnionDatatype;
import mivevex.cpp.Variable;
import mivevex.generator.express2lightcpp.SpfWriterVisitor.SpfWriterArgs;
import mivevex.generator.express2lightcpp.tools.Configuration;
import mivevex.generator.express2lightcpp.tools.DocumentationItem;
import mivevex.generator.express2lightcpp.tools.Tree;
import mivevex.generator.express2lightcpp.tools.TreeNode;
import mivevex.parser.*;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.cli.ParseException;
import org.xml.sax.SAXException;

/**
 * Turns the viewpoint schema of a parsed EXPRESS model into C++: a class per entity with its
 * members, accessors, inverse containers, init from a STEP file record, copy and write; typedefs,
 * enums and select classes for the defined types; the data set, the SPF reader and writer and the
 * visitor classes. The C++ model is then written with CppWriter.
 *
 * Visiting a datatype with a Variable as data sets the Variable's C++ datatype; visiting an
 * entity or a defined datatype with a Namespace as data declares it there.
 */
public class ExpressCppGenerator extends ExpressCppGeneratorTools implements ExpressObjectVisitorInterface
{
	/** The file that holds each entity class and the classes that belong to it. */
	protected Map<ClassDatatype, CppFile> entitiesToFileMap = new HashMap<ClassDatatype, CppFile>();

	/**
	 * The SPF tokens for an omitted value ($) and a derived one (*), as C++ string literals;
	 * generated init code reads a parameter only when it equals neither.
	 */
	private static final Literal ARG_UNSET = new Literal("\"$\"");
	private static final Literal ARG_DERIVED = new Literal("\"*\"");

	/**
	 * The root of the generated C++ model: the schema namespace, the Step library and the
	 * boilerplate are added to it, and generate writes it out.
	 */
	private Application application = new Application();
	/**
	 * One file that receives every typedef and enum, in tree order, once all defined types are
	 * visited.
	 */
	private CppFile definedTypesFile = new CppFile("DefinedTypes");
	/**
	 * Each typedef or enum is inserted with, as parent, the typedef or enum it is built on, or
	 * null for none; the flattened tree gives the declaration order in the defined types file.
	 */
	private Tree definedTypesTree = new Tree();
	/** The function of each select class that reads its value from an SPF parameter. */
	private Map<ClassDatatype, Function> selectInitFunctions = new HashMap<ClassDatatype, Function>();
	/** With -i, the documentation of each entity and type, by its lower-case name. */
	private Map<String, DocumentationItem> documentation = new HashMap<String, DocumentationItem>();

	/**
	 * Creates the three visitor classes and the SPF attribute writer up front, since the schema
	 * visit adds to them, and loads the optional boilerplate and documentation before any model is
	 * seen.
	 */
	public ExpressCppGenerator(Configuration conf) throws IOException
	{
		configuration = conf;
		datatypeVisitorClass = new ClassDatatype("Visitor");
		falseVisitorClass = new ClassDatatype("FalseVisitor");
		inheritVisitorClass = new ClassDatatype("InheritVisitor");
		mAttrWriter = new SpfWriterVisitor(this);
		if (conf.getBoilerplatefile() != null)
		{
			Reader boilerplate = new FileReader(conf.getBoilerplatefile());
			application.setBoilerplate(boilerplate);
			boilerplate.close();
		}
		// Without -n the CMake files look for the installed Step runtime and link it.
		if (!conf.isNoStep())
			application.addLibrary("Step");
		if (conf.getXhtmlfilenames() != null)
		{
			// An item from a later file replaces an earlier one with the same lower-cased
			// identifier, since put overwrites; XML setup and parse failures surface as an
			// IOException prefixed with the file name.
			for (String filename : conf.getXhtmlfilenames())
			{
				try
				{
					for (DocumentationItem item : new XHTMLParser(filename).getItems().values())
						documentation.put(item.getIdentifier().toLowerCase(), item);
				}
				catch (ParserConfigurationException | SAXException e)
				{
					throw new IOException(filename + ": " + e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * With -i, gives a class, type or member the documentation of the entity or type named: its
	 * h4 section, or for an attribute the list item of that section that starts with "attribute:".
	 */
	private void document(Documentable documentable, String name, String attribute)
	{
		// Lookup ignores case because the keys were lower-cased when stored: a class named Foo
		// finds the item stored under foo. With no item, nothing is set.
		DocumentationItem item = documentation.get(name.toLowerCase());
		if (item == null)
			return;
		String text = item.getFullContent().toString();
		// For an attribute the whole section is replaced by the matching list item; when several
		// match, the last one wins, and when none does, text stays null and the long description
		// is left as it was. A line "Name: the label" matches attribute name, since the part
		// before the first colon is trimmed and compared ignoring case.
		if (attribute != null)
		{
			text = null;
			for (String line : item.getAttributeDocumentations())
				if (line.split(":")[0].trim().equalsIgnoreCase(attribute))
					text = line;
		}
		// The text is trimmed, then cut at each newline together with the whitespace around it, so
		// "  first  \n  second " gives the two lines first and second.
		if (text != null)
			documentable.setLongDescription(text.trim().split("\\s*\n\\s*"));
	}

	/**
	 * Reads the command line, parses the EXPRESS files and writes the C++ code.
	 */
	public static void main(String[] args) throws IOException, InternalParserException
	{
		Configuration configuration;
		try
		{
			// An invalid command line prints the parser's message and exits with status 1; the
			// return lets Java treat configuration as assigned below.
			configuration = new Configuration(args);
		}
		catch (ParseException e)
		{
			System.err.println("ERROR: " + e.getMessage());
			System.exit(1);
			return;
		}
		// -h printed the usage only
		if (configuration.getFiles() == null)
			return;

		// Null when no complexes file is configured; the parser gets it as is.
		Reader complexes = configuration.getComplexesFile() == null ? null : new FileReader(configuration.getComplexesFile());
		Model model;
		try
		{
			model = new ExpressParser().parseSource(configuration.getFiles(), configuration.getViewpointSchemaName(),
					configuration.getEdition(), complexes, configuration.isVerbose(), 0, new OutputStreamWriter(System.out));
		}
		catch (ModelProblemException e)
		{
			// A ModelProblemException is reported on standard error and ends the run with status
			// 1.
			System.err.println(e.getMessage());
			System.exit(1);
			return;
		}
		// In parse-only mode nothing is generated; the success message is printed unless quiet.
		if (configuration.isParseOnly())
		{
			if (!configuration.isQuiet())
				System.out.println("Parsed without errors");
			return;
		}
		// The undo/redo generator is a subclass, chosen from the configuration; both run the same
		// generate.
		ExpressCppGenerator generator = configuration.isUndoRedo() ? new UndoRedoGenerator(configuration)
				: new ExpressCppGenerator(configuration);
		generator.generate(model);
	}

	/**
	 * Builds the C++ model of the model's viewpoint schema and writes it to the output directory.
	 */
	public void generate(Model model) throws IOException
	{
		// Visiting the model builds the whole C++ model into application; nothing is written
		// before it returns. The grouped-includes setting goes both to the writer's constructor
		// and to the write call.
		model.visitorAccept(this, null);
		boolean grouped = configuration.isGroupedIncludes();
		File directory = configuration.getOutputDirectory();
		new CppWriter(new DoxygenDocumentor(), grouped).writeToDirectory_CMake(application, directory, false, grouped);
		if (!configuration.isQuiet())
			System.out.println("C++ code written to " + directory.getPath());
	}

	// ******************************************
	// * THE SCHEMA
	// ******************************************

	public void visit(Model node, Object data)
	{
		// Pre-processing comes before the schema visit. Without a viewpoint schema the first
		// schema is generated; with no schemas at all the array index throws.
		preProcessModel(node);
		Schema schema = node.getViewpointSchema();
		if (schema == null)
			schema = node.getSchemas()[0];
		schema.visitorAccept(this, data);
	}

	public void visit(Schema node, Object data)
	{
		String name = getName(node.getIdentifier());
		if (!configuration.isQuiet())
			System.out.println("Generating C++ code for schema " + name);
		Namespace namespace = getNamespace(node);
		namespace.setName(convertIdentifierToNamespace(name));
		application.addNamespace(namespace);
		setIncludePaths(node);

		EntityDatatype[] entities = node.getEntityDatatypes();
		// Links each explicit attribute to every INVERSE attribute that inverts it, across all
		// entities, before any entity is visited: createExplicitAttribute,
		// createInverseSetFunction and createInnerInverseSet all read this map. If entity B
		// declares INVERSE users FOR owner on A, the key A.owner receives the link (B, users);
		// several inverses of one attribute share its list.
		for (int i = 0; i < entities.length; i++)
		{
			InverseAttribute[] inverses = entities[i].getInverseAttributes();
			for (int j = 0; j < inverses.length; j++)
			{
				ExplicitAttribute inverted = inverses[j].getInvertedAttribute();
				if (!attributeToInverseAttributeMap.containsKey(inverted))
					attributeToInverseAttributeMap.put(inverted, new ArrayList<EntityDatatypeInverseAttributeLink>());
				attributeToInverseAttributeMap.get(inverted).add(new EntityDatatypeInverseAttributeLink(entities[i], inverses[j]));
			}
		}

		// The visitor classes and the SPF writer are prepared before the types and entities, whose
		// visits call addDatatypeAcceptVisitorFunctions and add write functions to spfWriter.
		setupDatatypeVisitor();
		namespace.addClass(datatypeVisitorClass);
		namespace.addClass(falseVisitorClass);
		namespace.addClass(inheritVisitorClass);
		setupSPFWriter();

		// The defined types are named before any of them is used.
		DefinedDatatype[] types = node.getDefinedDatatypes();
		for (int i = 0; i < types.length; i++)
		{
			// A select maps to a class, an enumeration to an enum, and any other defined type to a
			// typedef.
			if (types[i] instanceof SelectDatatype)
				getClass(types[i]).setName(getName(types[i]));
			else if (types[i] instanceof EnumerationDatatype)
				getEnum(types[i]).setName(getName(types[i]));
			else
				getTypedef(types[i]).setName(getName(types[i]));
		}
		// With the Namespace as data each visit declares its type; the enum and typedef visits
		// also insert into definedTypesTree.
		for (int i = 0; i < types.length; i++)
			types[i].visitorAccept(this, namespace);
		// Typedefs and enums are declared after the types they are built on.
		TreeNode[] ordered = definedTypesTree.toArray();
		for (int i = 0; i < ordered.length; i++)
			definedTypesFile.addDefinedType(ordered[i].getValue());
		namespace.addCppFile(definedTypesFile);

		// Entities are visited only after every defined type has been declared.
		for (int i = 0; i < entities.length; i++)
			entities[i].visitorAccept(this, namespace);

		// createCopyOp fills copyOpClass only now, although the select copy functions built above
		// already use it as a parameter type.
		createExpressDataSet(node, namespace);
		createSPFReader(node, namespace);
		finishSPFWriter(namespace);
		createCopyOp(namespace);
	}

	// ******************************************
	// * DEFINED TYPES
	// ******************************************

	public void visit(EnumerationDatatype node, Object data)
	{
		EnumDatatype enumDatatype = getEnum(node);
		// As a Variable's type only the enum is assigned; nothing is declared.
		if (data instanceof Variable)
		{
			((Variable) data).setDatatype(enumDatatype);
			return;
		}
		// Items are named <Enum>_<item>, as the SPF writer's cases expect, and an unset value ends
		// the list.
		EnumerationItem[] items = node.getEnumerationItems();
		for (int i = 0; i < items.length; i++)
			enumDatatype.addToken(getName(node) + "_" + getName(items[i]));
		// For an enumeration E with items a and b the tokens are E_a, E_b and E_UNSET; readValue,
		// isUnset and the attribute initialisers build the same E_ names.
		enumDatatype.addToken(getName(node) + "_UNSET");
		enumDatatype.setShortDescription("The " + getName(node) + " enumeration");
		document(enumDatatype, getName(node), null);
		// An enum is built on no other type, so it is always a root of the tree.
		definedTypesTree.insertNode(new TreeNode(null, enumDatatype));
	}

	public void visit(NonConstructedDatatype node, Object data)
	{
		TypedefDatatype typedef = getTypedef(node);
		if (data instanceof Variable)
		{
			((Variable) data).setDatatype(typedef);
			return;
		}
		// The underlying type is converted by visiting it with a throwaway Variable; for LIST OF a
		// typedef T this gives Step::List<T>.
		mivevex.cpp.Datatype actualType = getCppDatatype(node.getUnderlyingDatatype());
		typedef.setActualType(actualType);
		typedef.setShortDescription("The " + getName(node) + " type");
		document(typedef, getName(node), null);
		// The defined types file must include or forward-declare whatever class the actual type
		// mentions.
		addHeaders(definedTypesFile, actualType);
		// Inserted under the typedef or enum it is built on, so that one is declared first.
		definedTypesTree.insertNode(new TreeNode(getDefinedTypeParent(node.getUnderlyingDatatype()), typedef));
	}

	/**
	 * Returns the typedef or enum the given underlying datatype is built on, if any.
	 */
	private mivevex.cpp.Datatype getDefinedTypeParent(Datatype datatype)
	{
		// Aggregates are unwrapped to their element type at any depth: LIST OF SET OF T gives T's
		// typedef. Entities, selects and simple types give null, which makes a root.
		if (datatype instanceof AggregationDatatype)
			return getDefinedTypeParent(((AggregationDatatype) datatype).getBaseDatatype());
		if (datatype instanceof NonConstructedDatatype)
			return getTypedef(datatype);
		if (datatype instanceof EnumerationDatatype)
			return getEnum(datatype);
		return null;
	}

	/**
	 * Adds the includes and forward declarations the defined types file needs for a datatype.
	 */
	private void addHeaders(CppFile file, mivevex.cpp.Datatype datatype)
	{
		// Recurses into templates: Step::Set<Step::RefPtr<Foo>> includes <Step/Aggregation.h> and
		// <Step/RefPtr.h> and forward-declares Foo. External classes are included, generated ones
		// only forward-declared, each added once after a linear search of the current list; basic
		// types, typedefs and enums add nothing.
		if (datatype instanceof SpecificDatatype)
		{
			addHeaders(file, ((SpecificDatatype) datatype).getGenericClass());
			mivevex.cpp.Datatype[] actualTypes = ((SpecificDatatype) datatype).getActualTypes();
			for (int i = 0; i < actualTypes.length; i++)
				addHeaders(file, actualTypes[i]);
		}
		else if (datatype instanceof ClassDatatype)
		{
			ClassDatatype classDatatype = (ClassDatatype) datatype;
			if (classDatatype.isExternal())
			{
				if (!Arrays.asList(file.getIncludes()).contains(classDatatype.getHeader()))
					file.addInclude(classDatatype.getHeader());
			}
			else if (!Arrays.asList(file.getFwDecls()).contains(classDatatype.getName()))
				file.addFwDecl(classDatatype.getName());
		}
	}

	public void visit(SelectDatatype node, Object data)
	{
		// As a Variable's type, a select is held through a Step::RefPtr to its class.
		ClassDatatype selectClass = getClass(node);
		if (data instanceof Variable)
		{
			((Variable) data).setDatatype(new SpecificDatatype(BuiltIn.REFPTR, selectClass, false));
			return;
		}
		Namespace namespace = (Namespace) data;
		String name = getName(node);
		namespace.addClass(selectClass);
		selectClass.setShortDescription("The " + name + " select");
		document(selectClass, name, null);
		selectClass.setExported(true, dllDef);
		selectClass.addInclude(includePath_dll);
		selectClass.addInclude(includePath_definedTypes);
		// init reads the alternatives with Step::getIdParam and the Step::spfTo* functions.
		selectClass.addImplementationInclude("<Step/SPFFunctions.h>");
		selectClass.addBaseClass(new BaseClass(BuiltIn.BASEOBJECT, Modifier.PUBLIC));
		addClassType(selectClass, name);
		addDatatypeAcceptVisitorFunctions(node);

		// The alternatives: an enum of their names, a union of pointers to their values and the
		// type held now, which the SPF writer switches on.
		NamedDatatype[] selections = node.getAllSelections();
		// Token i+1 of Type and member i of the union belong to alternative i, and the loop below
		// relies on this through union.getVariable(i). For alternatives Foo and Bar: Type {UNSET,
		// FOO, BAR} and union Value {Foo *m_Foo; Bar *m_Bar;}.
		EnumDatatype selectType = new EnumDatatype();
		selectType.setName("Type");
		selectType.addToken("UNSET");
		UnionDatatype union = getUnion(node);
		union.setName("Value");
		for (int i = 0; i < selections.length; i++)
		{
			selectType.addToken(getName(selections[i].getOriginalIdentifier()).toUpperCase());
			union.addVariable(new Variable("m_" + getName(selections[i].getOriginalIdentifier()), Modifier.POINTER,
					getSelectionDatatype(selections[i])));
		}
		selectClass.addDefinedDatatype(new mivevex.cpp.DefinedDatatype(Modifier.PUBLIC, selectType));
		selectClass.addDefinedDatatype(new mivevex.cpp.DefinedDatatype(Modifier.PRIVATE, union));
		// Named from SELECT_CURRENTTYPE so that other generated code can refer to it by that same
		// literal.
		Variable currentType = new Variable(BuiltIn.SELECT_CURRENTTYPE.getValue(), Modifier.PUBLIC, selectType);
		currentType.setShortDescription("the alternative held, UNSET if none");
		selectClass.addVariable(currentType);
		Variable value = new Variable("m_value", Modifier.PRIVATE, union);
		selectClass.addVariable(value);

		// A new select holds no alternative.
		Constructor constructor = new Constructor(selectClass, Modifier.PUBLIC);
		constructor.addStatement(assign(currentType, new Literal("UNSET")));
		selectClass.addConstructor(constructor);
		// Its switch receives one case per non-entity alternative in the loop, deleting the value
		// set allocated; entity alternatives get no case, so their objects are not deleted here.
		// The destructor goes through clear as well.
		Function clear = new Function("clear", Modifier.PUBLIC, BasicDatatype.VOID);
		clear.setShortDescription("Releases the alternative held");
		Switch clearSwitch = new Switch(currentType);
		clear.addStatement(clearSwitch);
		clear.addStatement(assign(currentType, new Literal("UNSET")));
		Destructor destructor = new Destructor(selectClass, Modifier.VIRTUAL);
		destructor.addStatement(new ExpressionStatement(new Expression(new FunctionCall(clear))));
		selectClass.setDestructor(destructor);

		// copy switches on obj's currentType and hands obj's value for that alternative to set;
		// its cases come from the loop.
		Variable copyObj = new Variable("obj", Modifier.CONST | Modifier.REFERENCE, selectClass);
		Variable copyOp = new Variable("copyop", Modifier.CONST | Modifier.REFERENCE, copyOpClass);
		Function copy = new Function("copy", Modifier.PUBLIC, BasicDatatype.VOID);
		copy.setShortDescription("Copies the alternative held by obj");
		copy.addParameter(copyObj);
		copy.addParameter(copyOp);
		Switch copySwitch = new Switch(new Expression(copyObj, Operator.DOT, currentType));
		copy.addStatement(copySwitch);

		// The init Function may already exist, created by readValue when an entity or another
		// select read this select first; its two parameters are taken from it by position.
		Function init = getSelectInit(selectClass);
		Variable initDataSet = init.getParameters()[0];
		Variable initArg = init.getParameters()[1];
		Variable object = new Variable("object", Modifier.POINTER, BuiltIn.BASEOBJECT);
		// A parameter beginning with # is an instance name: the object is looked up by id in the
		// data set and tested against the entity alternatives added in the loop.
		If byReference = new If(new Expression(new Expression(initArg, Operator.INDEX, CPP.ZERO), Operator.EQUAL, new Literal("'#'")));
		object.setValue(new Expression(initDataSet, Operator.ARROW,
				new FunctionCall(BuiltIn.BASEEXPRESSDATASET_GET, new FunctionCall(BuiltIn.SPFFUNCTIONS_GETIDPARAM, initArg))));
		byReference.addVariable(object);
		init.addStatement(byReference);
		// A typed parameter is split at its first '(' into a type name and the text inside the
		// outer parentheses: for arg LENGTH(2.5), position is 6, typeName is LENGTH and typeValue
		// is substr(7, 11 - 6 - 2), which is 2.5. The literals name arg directly, the parameter
		// name getSelectInit gives.
		Variable position = new Variable("position", new TypedefDatatype("std::string::size_type"));
		position.setValue(new Expression(initArg, Operator.DOT, new FunctionCall(CPP.FIND, new Literal("'('"))));
		Variable typeName = new Variable("typeName", CPP.STRING);
		typeName.setValue(new Expression(new Literal("arg.substr(0, position)")));
		Variable typeValue = new Variable("typeValue", CPP.STRING);
		typeValue.setValue(new Expression(new Literal("arg.substr(position + 1, arg.size() - position - 2)")));
		init.addVariable(position);
		init.addVariable(typeName);
		init.addVariable(typeValue);

		for (int i = 0; i < selections.length; i++)
		{
			String alternative = getName(selections[i].getOriginalIdentifier());
			Literal label = new Literal(alternative.toUpperCase());
			// Alternative i's union member, by the insertion order above.
			Variable member = union.getVariable(i);
			Expression held = new Expression(value, Operator.DOT, member);
			boolean entity = selections[i] instanceof EntityDatatype;

			Function get = new Function("get" + alternative, Modifier.PUBLIC, member.getDatatype());
			get.setShortDescription("Gets the " + alternative + " alternative");
			Function set = new Function("set" + alternative, Modifier.PUBLIC, BasicDatatype.VOID);
			set.setShortDescription("Sets the " + alternative + " alternative");
			// An entity alternative is taken as a pointer and stored as given; any other
			// alternative is taken by const reference and copied into a new object.
			Variable setValue = new Variable("value", entity ? Modifier.POINTER : Modifier.CONST | Modifier.REFERENCE, member.getDatatype());
			set.addParameter(setValue);
			// set starts with clear, which deletes a held non-entity value, and ends by setting
			// currentType.
			set.addStatement(new ExpressionStatement(new Expression(new FunctionCall(clear))));
			Case copyCase = new Case(label.getValue());
			copySwitch.addCase(copyCase);
			Expression copied = new Expression(copyObj, Operator.DOT, held);
			if (entity)
			{
				// Entity alternative: get returns the pointer while currentType matches and NULL
				// otherwise, copy asks copyop for the copied object and casts it back, and init
				// sets the first alternative, in declaration order, whose class the looked-up
				// object isOfType, returning true at once.
				get.addModifier(Modifier.POINTER);
				get.addStatement(new ReturnStatement(new Expression(new Expression(currentType, Operator.EQUAL, label),
						Operator.TERNARY, held, CPP.NULL)));
				set.addStatement(assign(held, setValue));
				copyCase.addStatement(new ExpressionStatement(new Expression(new FunctionCall(set,
						new Expression(new ModifiedDatatype(Modifier.POINTER, member.getDatatype()), Operator.CAST,
								new Expression(copyOp, Operator.OPERATOR_PARENTHESES, copied))))));
				If isOfType = new If(new Expression(object, Operator.ARROW, new FunctionCall(BuiltIn.BASEOBJECT_ISOFTYPE,
						new Expression(member.getDatatype(), Operator.IN, BuiltIn.GET_CLASSTYPE))));
				isOfType.addStatement(new ExpressionStatement(new Expression(new FunctionCall(set,
						new Expression(new ModifiedDatatype(Modifier.POINTER, member.getDatatype()), Operator.STATIC_CAST, object)))));
				isOfType.addStatement(CPP.RETURN_TRUE);
				byReference.addStatement(isOfType);
			}
			else
			{
				// Other alternatives: get returns a copy of the value, or a default-constructed
				// one while another alternative is held; clear deletes it; copy copies it; init
				// compares typeName exactly with the upper-cased alternative name and reads
				// typeValue through readValue into set.
				get.addStatement(new ReturnStatement(new Expression(new Expression(currentType, Operator.EQUAL, label),
						Operator.TERNARY, new Expression(Operator.DEREFERENCE, held), new ClassConstructor(member.getDatatype()))));
				ClassConstructor newValue = new ClassConstructor(member.getDatatype());
				newValue.addParameter(setValue);
				set.addStatement(assign(held, new Expression(Operator.NEW, newValue)));
				Case clearCase = new Case(label.getValue());
				clearCase.addStatement(new ExpressionStatement(new Expression(Operator.DELETE, held)));
				clearSwitch.addCase(clearCase);
				copyCase.addStatement(new ExpressionStatement(new Expression(new FunctionCall(set,
						new Expression(Operator.DEREFERENCE, copied)))));
				If isType = new If(new Expression(typeName, Operator.EQUAL, new Literal("\"" + label.getValue() + "\"")));
				readValue(isType, selections[i], typeValue, initDataSet, set, 0);
				isType.addStatement(CPP.RETURN_TRUE);
				init.addStatement(isType);
			}
			// Comes after clear reset the type to UNSET, so the select reports the alternative
			// just set.
			set.addStatement(assign(currentType, label));
			selectClass.addFunction(get);
			selectClass.addFunction(set);
		}
		// The instance-name branch returns false when no entity alternative matches; if that
		// return is its only statement there is no entity alternative and the If is dropped. The
		// object variable does not count, being a variable rather than a statement.
		byReference.addStatement(CPP.RETURN_FALSE);
		if (byReference.getStatements().length == 1)
			init.removeStatement(byReference);
		// Reached when arg is neither a matching instance name nor a known typed parameter.
		init.addStatement(CPP.RETURN_FALSE);
		selectClass.addFunction(clear);
		selectClass.addFunction(copy);
		selectClass.addFunction(init);
	}

	/**
	 * The C++ datatype a select stores an alternative as: an entity's class, or the typedef or enum
	 * of a defined type.
	 */
	private mivevex.cpp.Datatype getSelectionDatatype(NamedDatatype selection)
	{
		if (selection instanceof EntityDatatype)
			return getClass(selection);
		return getCppDatatype(selection);
	}

	/**
	 * The function that reads a select's value from an SPF parameter: an instance name or a typed
	 * parameter such as LABEL('x').
	 */
	private Function getSelectInit(ClassDatatype selectClass)
	{
		// One init per select class, created on first request with the parameters (expressDataSet,
		// arg), so readValue and the select's own visit share one Function whichever comes first.
		if (!selectInitFunctions.containsKey(selectClass))
		{
			Function init = new Function("init", Modifier.PUBLIC, BasicDatatype.BOOL);
			init.setShortDescription("Reads the alternative from an SPF parameter");
			init.addParameter(new Variable("expressDataSet", Modifier.POINTER, BuiltIn.BASEEXPRESSDATASET));
			init.addParameter(new Variable("arg", Modifier.CONST | Modifier.REFERENCE, CPP.STRING));
			selectInitFunctions.put(selectClass, init);
		}
		return selectInitFunctions.get(selectClass);
	}

	// ******************************************
	// * ENTITIES
	// ******************************************

	public void visit(EntityDatatype node, Object data)
	{
		ClassDatatype entityClass = getClass(node);
		// As a Variable's type, an entity is held through a Step::RefPtr to its class.
		if (data instanceof Variable)
		{
			((Variable) data).setDatatype(new SpecificDatatype(BuiltIn.REFPTR, entityClass, false));
			return;
		}
		Namespace namespace = (Namespace) data;
		String name = getName(node);
		if (configuration.isVerbose())
			System.out.println("  entity " + name);
		// Each entity gets its own file named after its class; the map lets attribute code add
		// container classes and forward declarations to that file.
		CppFile cppFile = new CppFile(entityClass.getName());
		namespace.addCppFile(cppFile);
		cppFile.addCppClass(entityClass);
		entitiesToFileMap.put(entityClass, cppFile);

		entityClass.setShortDescription("The " + name + " entity");
		document(entityClass, name, null);
		entityClass.setExported(true, dllDef);
		entityClass.addInclude(includePath_dll);
		entityClass.addInclude(includePath_definedTypes);
		EntityDatatype[] supertypes = node.getImmediateEntitySupertypes();
		// Only the first immediate supertype becomes the C++ base class, and a root entity derives
		// from Step::BaseEntity; getInheritedAttributes follows the same chain.
		ClassDatatype baseClass = supertypes.length > 0 ? getClass(supertypes[0]) : BuiltIn.BASEENTITY;
		entityClass.addBaseClass(new BaseClass(baseClass, Modifier.PUBLIC));

		Variable id = new Variable("id", BuiltIn.STEP_ID);
		Variable args = new Variable("args", Modifier.POINTER, BuiltIn.SPFDATA);
		// Every entity class is constructed from an id and the SPF data and passes both on to its
		// base constructor.
		Constructor constructor = new Constructor(entityClass, Modifier.PUBLIC);
		constructor.addParameter(id);
		constructor.addParameter(args);
		ClassConstructor baseConstructor = new ClassConstructor(baseClass);
		baseConstructor.addParameter(id);
		baseConstructor.addParameter(args);
		constructor.addClassConstructor(baseConstructor);
		entityClass.addConstructor(constructor);
		entityClass.setDestructor(new Destructor(entityClass, Modifier.VIRTUAL));

		// createIsOfType uses the s_type variable just added.
		Variable classType = addClassType(entityClass, name);
		entityClass.addFunction(createIsOfType(node, classType));
		addDatatypeAcceptVisitorFunctions(node);

		// init reads this entity's own parameters; the supertype's init reads those before them.
		Function init = getInit(node);
		// The init Function is obtained through getInit and completed here; the same getInit call
		// supplies the supertype's init that a subtype's status calls.
		init.setName("init");
		init.setModifier(Modifier.VIRTUAL | Modifier.PUBLIC);
		init.setDatatype(BasicDatatype.BOOL);
		init.setShortDescription("Reads the attributes from the SPF record");
		// status holds the result of the supertype's init, or of Step::BaseEntity's for a root;
		// when false, this init returns false before reading any parameter.
		Variable status = new Variable("status", BasicDatatype.BOOL);
		status.setValue(new Expression(new FunctionCall(supertypes.length > 0 ? getInit(supertypes[0]) : BuiltIn.BASEENTITY_INIT)));
		init.addVariable(status);
		Variable arg = new Variable("arg", CPP.STRING);
		init.addVariable(arg);
		init.addStatement(new If(new Expression(Operator.NOT, status), CPP.RETURN_FALSE));
		// Reset per entity; readValue sets it whenever a read calls an SPF function, and only then
		// is <Step/SPFFunctions.h> added to the implementation.
		currentInitNeedsSPFFunction = false;

		// The SPF writer receives a protected write<Class>(obj) per entity; its statements are
		// added after the attributes.
		Function write = getWriteEntity(node);
		write.setName("write" + entityClass.getName());
		write.setDatatype(BasicDatatype.VOID);
		write.setModifier(Modifier.PROTECTED);
		Variable object = new Variable("obj", Modifier.POINTER, entityClass);
		write.addParameter(object);
		spfWriter.addFunction(write);

		// Attributes: the parameter index counts the supertypes' attributes first.
		List<ExplicitAttribute> inherited = getInheritedAttributes(node);
		// Parameter indices continue after the inherited attributes: with two inherited
		// attributes, the entity's own first attribute is read from index 2.
		int index = inherited.size();
		ExplicitAttribute[] attributes = node.getExplicitAttributes();
		for (int i = 0; i < attributes.length; i++)
			createExplicitAttribute(attributes[i], entityClass, constructor, init, arg, index++);
		InverseAttribute[] inverses = node.getInverseAttributes();
		for (int i = 0; i < inverses.length; i++)
			createInverseAttribute(inverses[i], entityClass, init);
		// Derived attributes are generated only when the configuration asks for them.
		if (configuration.isGenerateDerives())
		{
			DerivedAttribute[] derives = node.getDerivedAttributes();
			for (int i = 0; i < derives.length; i++)
				createDerivedAttribute(derives[i], entityClass);
		}
		init.addStatement(CPP.RETURN_TRUE);
		entityClass.addFunction(init);
		if (currentInitNeedsSPFFunction)
			entityClass.addImplementationInclude("<Step/SPFFunctions.h>");

		// The SPF record lists every inherited attribute before the entity's own.
		inherited.addAll(Arrays.asList(attributes));
		// inherited is a new list on each getInheritedAttributes call, so appending to it affects
		// nothing else. Parameters are separated by commas; a redeclared attribute is written as
		// *, an unset one as $, and any other value through mAttrWriter inside the else branch.
		for (int i = 0; i < inherited.size(); i++)
		{
			if (i > 0)
				write.addStatement(writeComma);
			ExplicitAttribute attribute = inherited.get(i);
			if (isRedeclared(node, attribute))
			{
				write.addStatement(writeStar);
				continue;
			}
			Variable variable = getVariable(attribute);
			Expression value = new Expression(object, Operator.ARROW, new FunctionCall(getGetFunction(attribute)));
			If unset = new If(isUnset(attribute.getBaseDatatype(), value), writeDollar);
			Else set = new Else();
			unset.setElse(set);
			// When the member's datatype is a ClassDatatype, as the container class of an inverted
			// aggregate is, the writer is given getSpecificDatatype(variable) instead.
			mivevex.cpp.Datatype type = variable.getDatatype() instanceof ClassDatatype ? getSpecificDatatype(variable) : variable.getDatatype();
			((ExpressObject) attribute.getBaseDatatype()).visitorAccept(mAttrWriter, new SpfWriterArgs(set, value, type, 0));
			write.addStatement(unset);
		}

		// copy and release are added after the members they work on.
		entityClass.addFunction(createCopyFunction(node, entityClass));
		// The data set's clone<Entity> calls the protected copy.
		entityClass.addFriendClass(expressDataSetClass);
		entityClass.addFunction(createRelease(node));
		// Only instantiable entities have a map in the data set to write.
		if (node.isInstantiatable())
			addSPFWriterForEntity(node);
		// The classes an entity's members need are declared before it in its file.
		cppFile.removeCppClass(entityClass);
		cppFile.addCppClass(entityClass);
	}

	/**
	 * Returns the explicit attributes an entity inherits, root first, along its first supertypes.
	 */
	private List<ExplicitAttribute> getInheritedAttributes(EntityDatatype entity)
	{
		// Each supertype's attributes are inserted at the front while walking up, so for C under B
		// under A the result is A's attributes, then B's; C's own are not included.
		LinkedList<ExplicitAttribute> attributes = new LinkedList<ExplicitAttribute>();
		EntityDatatype current = entity;
		while (current.getImmediateEntitySupertypes().length > 0)
		{
			current = current.getImmediateEntitySupertypes()[0];
			attributes.addAll(0, Arrays.asList(current.getExplicitAttributes()));
		}
		return attributes;
	}

	/**
	 * Adds the class type of a class: the static s_type, getClassType() and getType().
	 */
	private Variable addClassType(ClassDatatype datatypeClass, String name)
	{
		// s_type is a static Step::ClassType constructed from the quoted name, such as
		// ClassType("Foo"); getClassType returns it from the class and getType virtually from an
		// object, both by const reference. The variable is returned for createIsOfType.
		Variable classType = new Variable("s_type", Modifier.STATIC | Modifier.PRIVATE, BuiltIn.CLASSTYPE);
		ClassConstructor classTypeValue = new ClassConstructor(BuiltIn.CLASSTYPE);
		classTypeValue.addParameter(new Literal("\"" + name + "\""));
		classType.setConstructorValue(classTypeValue);
		datatypeClass.addVariable(classType);
		Function getClassType = new Function("getClassType",
				Modifier.STATIC | Modifier.PUBLIC | Modifier.CONST_TYPE | Modifier.REFERENCE, BuiltIn.CLASSTYPE);
		getClassType.setShortDescription("Gets the class type of " + name);
		getClassType.addStatement(new ReturnStatement(new Expression(classType)));
		datatypeClass.addFunction(getClassType);
		Function getType = new Function("getType",
				Modifier.VIRTUAL | Modifier.PUBLIC | Modifier.CONST | Modifier.CONST_TYPE | Modifier.REFERENCE, BuiltIn.CLASSTYPE);
		getType.setShortDescription("Gets the class type of this object");
		getType.addStatement(new ReturnStatement(new Expression(classType)));
		datatypeClass.addFunction(getType);
		return classType;
	}

	/**
	 * Declares an explicit attribute: its member, get and set functions, its initial value, and
	 * how init reads it from parameter index of the SPF record.
	 */
	private void createExplicitAttribute(ExplicitAttribute attribute, ClassDatatype entityClass, Constructor constructor,
			Function init, Variable arg, int index)
	{
		String name = getName(attribute);
		// Later getVariable calls for this attribute, in the write loop and the set functions,
		// read the name, modifier and type given here.
		Variable variable = getVariable(attribute);
		variable.setName(convertNameToVariableName(name));
		variable.setModifier(Modifier.PROTECTED);
		variable.setShortDescription("the " + name + " attribute" + (attribute.isOptional() ? " (optional)" : ""));
		document(variable, entityClass.getName(), name);
		BaseDatatype type = attribute.getBaseDatatype();
		((ExpressObject) type).visitorAccept(this, variable);
		entityClass.addVariable(variable);
		Datatype ultimate = SpfWriterVisitor.getUltimateDatatype(type);

		List<EntityDatatypeInverseAttributeLink> links = attributeToInverseAttributeMap.get(attribute);
		// An aggregate attribute that some INVERSE inverts gets a container class of its own,
		// deriving from the plain aggregate type, so that adding and removing elements can update
		// their inverse attributes.
		boolean innerInverseSet = links != null && ultimate instanceof AggregationDatatype;
		mivevex.cpp.Datatype realType = variable.getDatatype();
		if (innerInverseSet)
		{
			ClassDatatype innerClass = new ClassDatatype();
			innerClass.addBaseClass(new BaseClass(realType, Modifier.PUBLIC));
			variable.setDatatype(innerClass);
			createInnerInverseSet(attribute);
			// The container class, first in the file, names the element class.
			ClassDatatype elementClass = (ClassDatatype) getSpecificDatatype(getSpecificDatatype(realType).getActualTypes()[0]).getActualTypes()[0];
			entitiesToFileMap.get(entityClass).addFwDecl(elementClass.getName());
			// A bare Function named like the one createInnerInverseSet adds: the entity
			// constructor calls member.setOwner(this) so the container knows its entity.
			Function setOwner = new Function("setOwner");
			constructor.addStatement(new ExpressionStatement(new Expression(variable, Operator.DOT, new FunctionCall(setOwner, CPP.THIS))));
		}

		// Simple attributes start as Step::getUnset(member) and enumerations as their _UNSET
		// token; entity, select and aggregate members are left to their own constructors.
		if (isSimple(ultimate))
			constructor.addStatement(assign(variable, new FunctionCall(BuiltIn.GETUNSET, variable)));
		else if (ultimate instanceof EnumerationDatatype)
			constructor.addStatement(assign(variable, new Literal(getEnum(ultimate).getName() + "_UNSET")));

		// get<Attribute>(): entities and selects are returned as pointers, aggregates by reference.
		Function get = getGetFunction(attribute);
		get.setName("get" + convertAttributeNameToGetAttributeName(name));
		get.setShortDescription("Gets the value of the " + name + " attribute");
		get.setModifier(Modifier.PUBLIC);
		Expression value = new Expression(variable);
		// Entity and select members are RefPtrs; get returns the raw pointer, typed as the
		// RefPtr's argument, through .get().
		if (ultimate instanceof EntityDatatype || ultimate instanceof SelectDatatype)
		{
			get.setDatatype(getSpecificDatatype(variable).getActualTypes()[0]);
			get.addModifier(Modifier.POINTER);
			value = dotGet(variable);
		}
		else
		{
			// An aggregate is returned by reference, any other value by value.
			get.setDatatype(variable.getDatatype());
			if (ultimate instanceof AggregationDatatype)
				get.addModifier(Modifier.REFERENCE);
		}
		// Every get calls inited() before returning the member.
		get.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.INITED))));
		get.addStatement(new ReturnStatement(value));
		entityClass.addFunction(get);
		// The const overload casts the const away from this and calls the non-const get, so both
		// return the same.
		if (configuration.isConstget())
		{
			Function constGet = getConstGetFunction(attribute);
			constGet.setName(get.getName());
			constGet.setShortDescription(get.getShortDescription());
			constGet.setModifier(get.getModifier() | Modifier.CONST | Modifier.CONST_TYPE);
			constGet.setDatatype(get.getDatatype());
			Variable deConstObject = new Variable("deConstObject", Modifier.POINTER, entityClass);
			deConstObject.setValue(new Expression(new ModifiedDatatype(Modifier.POINTER, entityClass), Operator.CONST_CAST, CPP.THIS));
			constGet.addVariable(deConstObject);
			constGet.addStatement(new ReturnStatement(new Expression(deConstObject, Operator.ARROW, new FunctionCall(get))));
			entityClass.addFunction(constGet);
		}

		// set<Attribute>(): an inverted reference also updates the inverse of the old and new
		// value; an inverted aggregate is changed through its container instead.
		if (links != null && !innerInverseSet)
			entityClass.addFunction(createInverseSetFunction(attribute));
		else if (!innerInverseSet)
			entityClass.addFunction(createSimpleSetFunction(attribute));

		// init
		init.addStatement(assign(arg, new Expression(BuiltIn.BASESPFOBJECT_GETARGS, Operator.ARROW,
				new FunctionCall(CPP.AT, new Literal("" + index)))));
		// A parameter equal to $ or * is skipped, leaving the member at its initial value.
		If given = new If(new Expression(new Expression(arg, Operator.NOT_EQUAL, ARG_UNSET), Operator.AND,
				new Expression(arg, Operator.NOT_EQUAL, ARG_DERIVED)));
		// The static_cast to a reference of the plain aggregate type makes readValue assign to the
		// base part, not through the container's own functions.
		if (innerInverseSet)
		{
			// Read into the container itself: the inverses are read from the referencing side.
			readValue(given, type, arg, BuiltIn.BASEOBJECT_EXPRESSDATASET,
					new Expression(new ModifiedDatatype(Modifier.REFERENCE, realType), Operator.STATIC_CAST, variable), 0);
		}
		else
			readValue(given, type, arg, BuiltIn.BASEOBJECT_EXPRESSDATASET, variable, 0);
		init.addStatement(given);
	}

	/**
	 * Declares an inverse attribute: a container of the referencing entities, or a single
	 * reference, read by init from the inverse links the SPF reader records.
	 */
	private void createInverseAttribute(InverseAttribute attribute, ClassDatatype entityClass, Function init)
	{
		String name = getName(attribute);
		EntityDatatype referencing = attribute.getReferencingEntity();
		ClassDatatype referencingClass = getClass(referencing);
		// Inverse members hold a Step::ObsPtr, not a RefPtr, to the referencing entity.
		SpecificDatatype reference = new SpecificDatatype(BuiltIn.OBSPTR, referencingClass, false);
		boolean aggregate = attribute.getBaseDatatype() instanceof AggregationDatatype;
		Variable variable = getVariable(attribute);
		variable.setName(convertNameToVariableName(name));
		variable.setModifier(Modifier.PROTECTED);
		variable.setShortDescription("the " + name + " inverse attribute");
		document(variable, entityClass.getName(), name);
		// An aggregate inverse becomes Step::Bag for BAG and Step::Set for any other aggregate
		// kind; a single inverse is the ObsPtr itself.
		variable.setDatatype(aggregate ? new SpecificDatatype(attribute.getBaseDatatype() instanceof BagDatatype ? BuiltIn.STEP_BAG
				: BuiltIn.STEP_SET, reference, false) : reference);
		entityClass.addVariable(variable);

		Function get = getGetFunction(attribute);
		get.setName("get" + convertAttributeNameToGetAttributeName(name));
		get.setShortDescription("Gets the value of the " + name + " inverse attribute");
		get.setModifier(Modifier.PUBLIC);
		get.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.INITED))));
		// An aggregate is returned by reference, a single inverse as the raw pointer.
		if (aggregate)
		{
			get.setDatatype(variable.getDatatype());
			get.addModifier(Modifier.REFERENCE);
			get.addStatement(new ReturnStatement(new Expression(variable)));
		}
		else
		{
			get.setDatatype(referencingClass);
			get.addModifier(Modifier.POINTER);
			get.addStatement(new ReturnStatement(dotGet(variable)));
		}
		entityClass.addFunction(get);

		// The SPF reader records, on this record, the id of each record that refers to it through
		// the inverted attribute.
		List<ExplicitAttribute> attributes = getInheritedAttributes(referencing);
		attributes.addAll(Arrays.asList(referencing.getExplicitAttributes()));
		Variable inverses = new Variable("inverses", Modifier.POINTER,
				new SpecificDatatype(CPP.VECTOR, BuiltIn.STEP_ID));
		// Builds getArgs()->getInverses(ReferencingClassType, index), a pointer to the referencing
		// ids that the loop tests against NULL.
		FunctionCall getInverses = new FunctionCall(BuiltIn.SPFDATA_GETINVERSES);
		getInverses.addParameter(getClassType(referencing));
		getInverses.addParameter(new Literal("" + attributes.indexOf(attribute.getInvertedAttribute())));
		inverses.setValue(new Expression(BuiltIn.BASESPFOBJECT_GETARGS, Operator.ARROW, getInverses));
		// A block per inverse attribute keeps inverses and i local, so several inverse attributes
		// in one init do not clash.
		Block block = new Block();
		block.addVariable(inverses);
		Variable i = new Variable("i", BasicDatatype.UNSIGNED_INT);
		i.setValue(new Expression(CPP.ZERO));
		// The NULL test sits in the loop condition, so a missing list runs no iteration.
		For each = new For(i, new Expression(new Expression(inverses, Operator.NOT_EQUAL, CPP.NULL), Operator.AND,
				new Expression(i, Operator.LT, new Expression(inverses, Operator.ARROW, CPP.SIZE))),
				new Expression(Operator.POST_INCREMENT, i));
		// Each id is looked up in the data set and cast to the referencing class.
		Expression referencingObject = new Expression(new ModifiedDatatype(Modifier.POINTER, referencingClass), Operator.STATIC_CAST,
				new Expression(BuiltIn.BASEOBJECT_EXPRESSDATASET, Operator.ARROW, new FunctionCall(BuiltIn.BASEEXPRESSDATASET_GET,
						new Expression(new Expression(Operator.PARENTHESES, new Expression(Operator.DEREFERENCE, inverses)),
								Operator.INDEX, i))));
		// An aggregate collects every referencing object; a single inverse is assigned each in
		// turn, ending with the last.
		if (aggregate)
			each.addStatement(new ExpressionStatement(new Expression(variable, Operator.DOT, new FunctionCall(CPP.INSERT, referencingObject))));
		else
			each.addStatement(assign(variable, referencingObject));
		block.addStatement(each);
		init.addStatement(block);
	}

	/**
	 * With -d, declares a derived attribute's get function; its value is left unset, since the
	 * derivation is not translated.
	 */
	private void createDerivedAttribute(DerivedAttribute attribute, ClassDatatype entityClass)
	{
		String name = getName(attribute);
		// A throwaway Variable that only carries the C++ type of the derived value.
		Variable type = new Variable("value");
		((ExpressObject) attribute.getBaseDatatype()).visitorAccept(this, type);
		Datatype ultimate = SpfWriterVisitor.getUltimateDatatype(attribute.getBaseDatatype());
		Function get = new Function("get" + convertAttributeNameToGetAttributeName(name), Modifier.VIRTUAL | Modifier.PUBLIC,
				type.getDatatype());
		get.setShortDescription("Gets the value of the " + name + " derived attribute (not computed: returns an unset value)");
		document(get, entityClass.getName(), name);
		// Returns NULL for an entity or select, the _UNSET token for an enum, Step::getUnset(T())
		// for a simple type T and a default-constructed value otherwise.
		if (ultimate instanceof EntityDatatype || ultimate instanceof SelectDatatype)
		{
			get.setDatatype(getSpecificDatatype(type).getActualTypes()[0]);
			get.addModifier(Modifier.POINTER);
			get.addStatement(new ReturnStatement(new Expression(CPP.NULL)));
		}
		else if (ultimate instanceof EnumerationDatatype)
			get.addStatement(new ReturnStatement(new Expression(new Literal(getEnum(ultimate).getName() + "_UNSET"))));
		else if (isSimple(ultimate))
			get.addStatement(new ReturnStatement(new Expression(new FunctionCall(BuiltIn.GETUNSET,
					new ClassConstructor(type.getDatatype())))));
		else
			get.addStatement(new ReturnStatement(new Expression(new ClassConstructor(type.getDatatype()))));
		entityClass.addFunction(get);
	}

	/**
	 * Creates the set function of an attribute, which the caller adds to the class.
	 */
	public Function createSimpleSetFunction(Attribute node)
	{
		return createSetFunction(node);
	}

	/**
	 * set<Attribute>(value): assigns the member.
	 */
	private Function createSetFunction(Attribute node)
	{
		String name = getName(node);
		Function setFunction = getSetFunction(node);
		setFunction.setName("set" + convertAttributeNameToGetAttributeName(name));
		setFunction.setDatatype(BasicDatatype.VOID);
		setFunction.setModifier(Modifier.PUBLIC);
		setFunction.setShortDescription("Sets the value of the " + name + " attribute");
		setFunction.addParameter(getSetParameter(node));
		// The assignment is the only statement, which createInverseSetFunction relies on when it
		// takes statement 0.
		setFunction.addStatement(assign(getVariable(node), setFunction.getParameters()[0]));
		return setFunction;
	}

	/**
	 * The parameter of a set function: simple and enumeration values by value, others by const
	 * reference.
	 */
	private Variable getSetParameter(Attribute node)
	{
		Variable value = new Variable("value");
		((ExpressObject) node.getBaseDatatype()).visitorAccept(this, value);
		Datatype ultimate = SpfWriterVisitor.getUltimateDatatype(node.getBaseDatatype());
		// Simple types other than STRING, and enumerations, are passed by value; STRING and
		// everything else by const reference, so an INTEGER gives int value and a STRING const
		// std::string &value.
		if (ultimate instanceof StringDatatype || !(ultimate instanceof SimpleDatatype) && !(ultimate instanceof EnumerationDatatype))
			value.setModifier(Modifier.CONST | Modifier.REFERENCE);
		return value;
	}

	/**
	 * The set function of an inverted entity or select reference: the old value leaves the inverse
	 * attribute of its entity, the new value enters it.
	 */
	private Function createInverseSetFunction(Attribute node)
	{
		// The attribute's parent must be an EntityDatatype, or the cast throws.
		ClassDatatype entityClass = getClass((EntityDatatype) node.getParent());
		Function setFunction = createSetFunction(node);
		Variable variable = getVariable(node);
		// The plain body is taken apart and rebuilt around its single assignment: remove this from
		// the old value's inverse if there is an old value, assign, then enter this into the new
		// value's inverse if there is a new one.
		Statement assignment = setFunction.getStatements()[0];
		setFunction.removeAllStatements();

		If removeOld = new If(new Expression(dotGet(variable), Operator.NOT_EQUAL, CPP.NULL));
		addInverseUpdates(removeOld, node, node.getBaseDatatype(), dotGet(variable), CPP.THIS, false);
		setFunction.addStatement(removeOld);
		setFunction.addStatement(assignment);
		If addNew = new If(new Expression(dotGet(variable), Operator.NOT_EQUAL, CPP.NULL));
		addInverseUpdates(addNew, node, node.getBaseDatatype(), dotGet(variable), CPP.THIS, true);
		setFunction.addStatement(addNew);
		List<EntityDatatypeInverseAttributeLink> links = attributeToInverseAttributeMap.get(node);
		// Inverse members are protected, so each entity holding an inverse of this attribute makes
		// this class a friend.
		for (int i = 0; i < links.size(); i++)
			getClass(links.get(i).entity).addFriendClass(entityClass);
		return setFunction;
	}

	/**
	 * Adds to block the statements that enter owner into (add) or remove it from the inverse
	 * attributes of element, a pointer to a value of the given datatype: an entity of the
	 * inverse's own type directly, a subtype after a dynamic_cast, a select through its getters.
	 */
	private void addInverseUpdates(StatementList statements, Attribute node, BaseDatatype elementType, Operand element, Operand owner,
			boolean add)
	{
		// One update per link; elementType == entity compares the EXPRESS objects by identity, so
		// a reference typed exactly as the inverse's entity is updated directly.
		List<EntityDatatypeInverseAttributeLink> links = attributeToInverseAttributeMap.get(node);
		for (int i = 0; i < links.size(); i++)
		{
			EntityDatatype entity = links.get(i).entity;
			InverseAttribute inverseAttribute = links.get(i).inverseAttribute;
			Variable inverseVariable = new Variable(convertNameToVariableName(getName(inverseAttribute)));
			ClassDatatype entityClass = getClass(entity);
			Operand object;
			StatementList target = statements;
			if (elementType == entity)
				object = element;
			else
			{
				// Otherwise a local object pointer is declared in its own block, so the name
				// object can repeat per link: a select gives it through get<Entity>(), the getter
				// the select visit names from the original identifier, and any other type through
				// dynamic_cast. The update runs only when it is not NULL.
				Variable local = new Variable("object", Modifier.POINTER, entityClass);
				if (elementType instanceof SelectDatatype)
					local.setValue(new Expression(element, Operator.ARROW, new FunctionCall(new Function("get" + getName(entity.getOriginalIdentifier())))));
				else
					local.setValue(new Expression(new ModifiedDatatype(Modifier.POINTER, entityClass), Operator.DYNAMIC_CAST, element));
				Block scope = new Block();
				scope.addVariable(local);
				If found = new If(new Expression(local, Operator.NOT_EQUAL, CPP.NULL));
				scope.addStatement(found);
				statements.addStatement(scope);
				target = found;
				object = local;
			}
			Expression access = new Expression(object, Operator.ARROW, inverseVariable);
			target.addStatement(add ? inverseAssignOrInsert(inverseAttribute, access, owner)
					: inverseRemoveOrErase(inverseAttribute, access, owner));
		}
	}

	/**
	 * Makes the container class of an inverted aggregate attribute, the variable's datatype, whose
	 * insert and erase keep the inverse attribute of each element up to date.
	 */
	protected void createInnerInverseSet(Attribute node)
	{
		// Works on the class createExplicitAttribute set as the Variable's type, whose first base
		// class is the plain aggregate type.
		ClassDatatype entityClass = getClass((EntityDatatype) node.getParent());
		CppFile cppFile = entitiesToFileMap.get(entityClass);
		Variable attributeVariable = getVariable(node);
		ClassDatatype innerClass = (ClassDatatype) attributeVariable.getDatatype();
		SpecificDatatype realType = getSpecificDatatype(innerClass.getBaseClasses()[0].getClassDefinition());
		// For attribute items of entity Foo the class is Inverted_Foo_items_type, added to Foo's
		// file.
		innerClass.setName("Inverted_" + entityClass.getName() + "_" + getName(node) + "_type");
		innerClass.setShortDescription("The " + getName(node) + " container, which keeps the inverse attributes of its elements");
		innerClass.setExported(true, dllDef);
		cppFile.addCppClass(innerClass);

		// mOwner starts as NULL; the entity constructor sets it through setOwner.
		Variable mOwner = new Variable("mOwner", Modifier.POINTER | Modifier.PROTECTED, entityClass);
		innerClass.addVariable(mOwner);
		Constructor constructor = new Constructor(innerClass, Modifier.PUBLIC);
		constructor.addStatement(assign(mOwner, CPP.NULL));
		innerClass.addConstructor(constructor);
		Variable owner = new Variable("owner", Modifier.POINTER, entityClass);
		Function setOwner = new Function("setOwner", Modifier.PUBLIC, BasicDatatype.VOID);
		setOwner.addParameter(owner);
		setOwner.addStatement(assign(mOwner, owner));
		innerClass.addFunction(setOwner);

		BaseDatatype elementType = ((AggregationDatatype) SpfWriterVisitor.getUltimateDatatype(node.getBaseDatatype())).getBaseDatatype();
		mivevex.cpp.Datatype element = realType.getActualTypes()[0];
		ClassDatatype elementClass = (ClassDatatype) getSpecificDatatype(element).getActualTypes()[0];
		// SET and BAG add with insert and remove with erase; LIST and ARRAY add with push_back and
		// remove with remove, each calling the base function of that name.
		boolean isSet = realType.getGenericClass() == BuiltIn.STEP_SET || realType.getGenericClass() == BuiltIn.STEP_BAG;

		Variable value = new Variable("value", Modifier.CONST | Modifier.REFERENCE, element);
		Function insert = new Function(isSet ? "insert" : "push_back", Modifier.PUBLIC, BasicDatatype.VOID);
		insert.setShortDescription("Adds value and enters the owner into its inverse attribute");
		insert.addParameter(value);
		Variable inverse = new Variable("inverse", Modifier.POINTER, elementClass);
		// The element pointer is taken from the const value with const_cast so its inverse can be
		// changed.
		inverse.setValue(new Expression(new ModifiedDatatype(Modifier.POINTER, elementClass), Operator.CONST_CAST, dotGet(value)));
		insert.addVariable(inverse);
		// The base class's function, qualified by the aggregate type, is called first; then mOwner
		// is entered into the element's inverse.
		insert.addStatement(new ExpressionStatement(new Expression(realType, Operator.IN, new FunctionCall(insert, value))));
		addInverseUpdates(insert, node, elementType, inverse, mOwner, true);
		innerClass.addFunction(insert);

		Function erase = new Function("erase", Modifier.PUBLIC, BasicDatatype.VOID);
		erase.setShortDescription("Removes value and the owner from its inverse attribute");
		erase.addParameter(value);
		erase.addVariable(inverse);
		// erase takes mOwner out of the element's inverse before the element leaves the container.
		addInverseUpdates(erase, node, elementType, inverse, mOwner, false);
		if (isSet)
			erase.addStatement(new ExpressionStatement(new Expression(realType, Operator.IN, new FunctionCall(erase, value))));
		else
			erase.addStatement(new ExpressionStatement(new Expression(realType, Operator.IN, new FunctionCall(new Function("remove"), value))));
		innerClass.addFunction(erase);

		// The element class and every inverse-holding entity grant friendship, since the updates
		// reach their protected members.
		elementClass.addFriendClass(innerClass);
		List<EntityDatatypeInverseAttributeLink> links = attributeToInverseAttributeMap.get(node);
		for (int i = 0; i < links.size(); i++)
			getClass(links.get(i).entity).addFriendClass(innerClass);
	}

	/**
	 * The statement that enters owner into an inverse attribute reached by target: inserted into a
	 * SET or BAG, assigned otherwise.
	 */
	protected Statement inverseAssignOrInsert(InverseAttribute inverseAttribute, Expression target, Operand owner)
	{
		// Gives target.insert(owner) for an aggregate inverse and target = owner otherwise.
		if (inverseAttribute.getBaseDatatype() instanceof AggregationDatatype)
			return new ExpressionStatement(new Expression(target, Operator.DOT, new FunctionCall(CPP.INSERT, owner)));
		return assign(target, owner);
	}

	/**
	 * The statement that removes owner from an inverse attribute reached by target.
	 */
	protected Statement inverseRemoveOrErase(InverseAttribute inverseAttribute, Expression target, Operand owner)
	{
		// Gives target.erase(owner) for an aggregate inverse and target = NULL otherwise.
		if (inverseAttribute.getBaseDatatype() instanceof AggregationDatatype)
			return new ExpressionStatement(new Expression(target, Operator.DOT, new FunctionCall(new Function("erase"), owner)));
		return assign(target, CPP.NULL);
	}

	/**
	 * operand.get(): the pointer a RefPtr or ObsPtr holds.
	 */
	protected Expression dotGet(Operand operand)
	{
		return new Expression(operand, Operator.DOT, BuiltIn.REFPTR_GET);
	}

	// ******************************************
	// * READING SPF PARAMETERS
	// ******************************************

	/**
	 * Adds to block the statements that read the value of the given datatype from the SPF
	 * parameter source (a std::string) and hand it to target (see deliver). Entities are looked
	 * up in dataSet.
	 */
	private void readValue(Block block, Datatype type, Operand source, Operand dataSet, Object target, int level)
	{
		// Dispatches on the ultimate datatype; level suffixes the generated local names so nested
		// aggregates do not clash: LIST OF LIST OF INTEGER declares aggregate0, list0 and i0, and
		// inside that loop aggregate1, list1 and i1.
		Datatype ultimate = SpfWriterVisitor.getUltimateDatatype(type);
		if (ultimate instanceof EnumerationDatatype)
		{
			EnumerationItem[] items = ((EnumerationDatatype) ultimate).getEnumerationItems();
			If chain = null;
			// An enumeration becomes an if/else-if chain comparing the parameter with the
			// upper-cased item between dots, such as .RED. for item red; an unmatched value
			// delivers nothing, and an enumeration with no items adds no statement.
			for (int i = 0; i < items.length; i++)
			{
				Expression condition = new Expression(source, Operator.EQUAL,
						new Literal("\"." + getName(items[i]).toUpperCase() + ".\""));
				Statement statement = deliver(target, new Literal(getEnum(ultimate).getName() + "_" + getName(items[i])));
				if (chain == null)
				{
					chain = new If(condition, statement);
					block.addStatement(chain);
				}
				else
					chain.addElseIf(new ElseIf(condition, statement));
			}
		}
		else if (ultimate instanceof EntityDatatype)
		{
			// An entity reference is resolved by id:
			// static_cast<Foo*>(dataSet->get(Step::getIdParam(source))).
			currentInitNeedsSPFFunction = true;
			block.addStatement(deliver(target, new Expression(new ModifiedDatatype(Modifier.POINTER, getClass(ultimate)), Operator.STATIC_CAST,
					new Expression(dataSet, Operator.ARROW, new FunctionCall(BuiltIn.BASEEXPRESSDATASET_GET,
							new FunctionCall(BuiltIn.SPFFUNCTIONS_GETIDPARAM, source))))));
		}
		else if (ultimate instanceof SelectDatatype)
		{
			// A select is read by allocating a new select object, calling its init with the data
			// set and the parameter, then delivering the pointer.
			ClassDatatype selectClass = getClass(ultimate);
			Variable select = new Variable("select" + level, Modifier.POINTER, selectClass);
			select.setValue(new Expression(Operator.NEW, new ClassConstructor(selectClass)));
			block.addVariable(select);
			FunctionCall init = new FunctionCall(getSelectInit(selectClass));
			init.addParameter(dataSet);
			init.addParameter(source);
			block.addStatement(new ExpressionStatement(new Expression(select, Operator.ARROW, init)));
			block.addStatement(deliver(target, select));
		}
		else if (ultimate instanceof AggregationDatatype)
		{
			// An aggregate is split into element strings by Step::getSubParameters; each is read
			// by a recursive call that adds to the local aggregate with insert for SET and BAG or
			// push_back otherwise, and the filled aggregate is then delivered whole.
			currentInitNeedsSPFFunction = true;
			Block aggregate = new Block();
			Variable values = new Variable("aggregate" + level, getCppDatatype(type));
			Variable list = new Variable("list" + level, new SpecificDatatype(CPP.VECTOR, CPP.STRING));
			list.setValue(new Expression(new FunctionCall(BuiltIn.SPFFUNCTIONS_GETSUBPARAMETERS, source)));
			aggregate.addVariable(values);
			aggregate.addVariable(list);
			Variable i = new Variable("i" + level, BasicDatatype.UNSIGNED_INT);
			i.setValue(new Expression(CPP.ZERO));
			For each = new For(i, new Expression(i, Operator.LT, new Expression(list, Operator.DOT, CPP.SIZE)),
					new Expression(Operator.POST_INCREMENT, i));
			boolean isSet = ultimate instanceof SetDatatype || ultimate instanceof BagDatatype;
			readValue(each, ((AggregationDatatype) ultimate).getBaseDatatype(), new Expression(list, Operator.INDEX, i), dataSet,
					new Insertion(values, isSet ? CPP.INSERT : CPP.PUSH_BACK), level + 1);
			aggregate.addStatement(each);
			aggregate.addStatement(deliver(target, values));
			block.addStatement(aggregate);
		}
		else
		{
			currentInitNeedsSPFFunction = true;
			// spfToString is the default converter and serves STRING; the other simple types pick
			// their own.
			Function convert = BuiltIn.SPFFUNCTIONS_SPFTOSTRING;
			if (ultimate instanceof IntegerDatatype)
				convert = BuiltIn.SPFFUNCTIONS_SPFTOINTEGER;
			else if (ultimate instanceof RealDatatype || ultimate instanceof NumberDatatype)
				convert = BuiltIn.SPFFUNCTIONS_SPFTOREAL;
			else if (ultimate instanceof BooleanDatatype)
				convert = BuiltIn.SPFFUNCTIONS_SPFTOBOOLEAN;
			else if (ultimate instanceof LogicalDatatype)
				convert = BuiltIn.SPFFUNCTIONS_SPFTOLOGICAL;
			else if (ultimate instanceof BinaryDatatype)
				convert = BuiltIn.SPFFUNCTIONS_SPFTOBINARY;
			block.addStatement(deliver(target, new FunctionCall(convert, source)));
		}
	}

	/** An aggregate being filled and the function that adds an element to it. */
	private static final class Insertion
	{
		final Variable aggregate;
		final Function add;

		Insertion(Variable aggregate, Function add)
		{
			this.aggregate = aggregate;
			this.add = add;
		}
	}

	/**
	 * Hands value to target: assigns a Variable or Expression, calls a Function, or adds to an Insertion's
	 * aggregate.
	 */
	private Statement deliver(Object target, Operand value)
	{
		// A Function target is called with the value, as a select's set<Alternative> is in its
		// init; an Insertion adds to its aggregate; any other target is cast to Operand, a
		// Variable or Expression, and assigned, so any other kind of object makes the cast throw.
		if (target instanceof Function)
			return new ExpressionStatement(new Expression(new FunctionCall((Function) target, value)));
		if (target instanceof Insertion)
			return new ExpressionStatement(new Expression(((Insertion) target).aggregate, Operator.DOT,
					new FunctionCall(((Insertion) target).add, value)));
		return assign((Operand) target, value);
	}

	// ******************************************
	// * HELPERS
	// ******************************************

	private static Statement assign(Operand target, Operand value)
	{
		return new ExpressionStatement(new Expression(target, Operator.ASSIGN, value));
	}

	/**
	 * The C++ datatype of an EXPRESS datatype.
	 */
	protected mivevex.cpp.Datatype getCppDatatype(Datatype datatype)
	{
		// A throwaway Variable receives the type from the datatype visits; the result is whatever
		// that visit set on it.
		Variable variable = new Variable();
		((ExpressObject) datatype).visitorAccept(this, variable);
		return variable.getDatatype();
	}

	private static boolean isSimple(Datatype datatype)
	{
		return datatype instanceof SimpleDatatype;
	}

	/**
	 * The test that a value read through a get function is unset: the unset item of an enum, a
	 * null pointer for entities and selects, Step::isUnset for the rest.
	 */
	private Expression isUnset(Datatype type, Expression value)
	{
		// For an enum E this gives value == E_UNSET, for an entity or select value == NULL, and
		// Step::isUnset(value) otherwise.
		Datatype ultimate = SpfWriterVisitor.getUltimateDatatype(type);
		if (ultimate instanceof EnumerationDatatype)
			return new Expression(value, Operator.EQUAL, new Literal(getEnum(ultimate).getName() + "_UNSET"));
		if (ultimate instanceof EntityDatatype || ultimate instanceof SelectDatatype)
			return new Expression(value, Operator.EQUAL, CPP.NULL);
		return new Expression(new FunctionCall(BuiltIn.ISUNSET, value));
	}

	/**
	 * The class that copy functions use to map each copied entity to its copy.
	 */
	private void createCopyOp(Namespace namespace)
	{
		// Placed in the namespace, its header is found like the other classes'.
		copyOpClass.setHeader(null);
		namespace.addClass(copyOpClass);
		copyOpClass.setShortDescription("Maps the entities being copied to their copies");
		copyOpClass.setExported(true, dllDef);
		copyOpClass.addInclude(includePath_dll);
		ModifiedDatatype constEntity = new ModifiedDatatype(Modifier.CONST | Modifier.POINTER, BuiltIn.BASEENTITY);
		ModifiedDatatype entity = new ModifiedDatatype(Modifier.POINTER, BuiltIn.BASEENTITY);
		SpecificDatatype mapType = new SpecificDatatype(CPP.MAP, new mivevex.cpp.Datatype[] {constEntity, entity});
		// m_copies maps each original to its copy; it is mutable because operator() and associate
		// are const, yet associate writes to it.
		Variable copies = new Variable("m_copies", Modifier.MUTABLE | Modifier.PRIVATE, mapType);
		Variable dataSet = new Variable("m_expressDataSet", Modifier.POINTER | Modifier.PRIVATE, expressDataSetClass);
		copyOpClass.addVariable(copies);
		copyOpClass.addVariable(dataSet);

		Constructor constructor = new Constructor(copyOpClass, Modifier.PUBLIC);
		Variable expressDataSet = new Variable("expressDataSet", Modifier.POINTER, expressDataSetClass);
		// The data set parameter defaults to 0.
		expressDataSet.setValue(new Expression(CPP.ZERO));
		constructor.addParameter(expressDataSet);
		constructor.addStatement(assign(dataSet, expressDataSet));
		copyOpClass.addConstructor(constructor);

		Function call = new Function("operator()", Modifier.PUBLIC | Modifier.CONST, BuiltIn.BASEENTITY);
		call.addModifier(Modifier.POINTER);
		call.setShortDescription("Gets the copy of obj, or obj when it is not copied");
		Variable obj = new Variable("obj", Modifier.CONST | Modifier.POINTER, BuiltIn.BASEENTITY);
		call.addParameter(obj);
		// The iterator type is spelled out to match the map's template arguments.
		Variable it = new Variable("it", new ClassDatatype(CPP.MAP.getName() + "< const Step::BaseEntity *, Step::BaseEntity * >::const_iterator", "<map>", true));
		it.setValue(new Expression(copies, Operator.DOT, new FunctionCall(CPP.FIND, obj)));
		call.addVariable(it);
		// An entity with no recorded copy maps to itself: operator() then returns obj with its
		// const cast away.
		call.addStatement(new ReturnStatement(new Expression(new Expression(it, Operator.EQUAL, new Expression(copies, Operator.DOT, CPP.END)),
				Operator.TERNARY, new Expression(new ModifiedDatatype(Modifier.POINTER, BuiltIn.BASEENTITY), Operator.CONST_CAST, obj),
				new Expression(it, Operator.ARROW, CPP.SECOND))));
		copyOpClass.addFunction(call);

		Function associate = new Function("associate", Modifier.PUBLIC | Modifier.CONST, BasicDatatype.VOID);
		associate.setShortDescription("Records to as the copy of from");
		Variable from = new Variable("from", Modifier.CONST | Modifier.POINTER, BuiltIn.BASEENTITY);
		Variable to = new Variable("to", Modifier.POINTER, BuiltIn.BASEENTITY);
		associate.addParameter(from);
		associate.addParameter(to);
		// Recording a second copy for the same from overwrites the first.
		associate.addStatement(assign(new Expression(copies, Operator.INDEX, from), to));
		copyOpClass.addFunction(associate);

		Function getExpressDataSet = new Function("getExpressDataSet", Modifier.PUBLIC | Modifier.CONST, expressDataSetClass);
		getExpressDataSet.addModifier(Modifier.POINTER);
		getExpressDataSet.setShortDescription("Gets the data set copies are made in, if any");
		getExpressDataSet.addStatement(new ReturnStatement(new Expression(dataSet)));
		copyOpClass.addFunction(getExpressDataSet);
	}

	// ******************************************
	// * DATATYPES: the C++ datatype of a Variable
	// ******************************************

	private static void setDatatype(Object data, mivevex.cpp.Datatype datatype)
	{
		// Ignored unless data is a Variable, as when a datatype is visited with a Namespace.
		if (data instanceof Variable)
			((Variable) data).setDatatype(datatype);
	}

	private void setAggregation(AggregationDatatype node, Object data, ClassDatatype aggregation)
	{
		// The element type is converted recursively: SET OF Foo gives Step::Set<Step::RefPtr<Foo>>
		// and LIST OF INTEGER gives Step::List<int>.
		if (data instanceof Variable)
			((Variable) data).setDatatype(new SpecificDatatype(aggregation, getCppDatatype(node.getBaseDatatype()), false));
	}

	public void visit(ArrayDatatype node, Object data) { setAggregation(node, data, BuiltIn.STEP_ARRAY); }

	public void visit(BagDatatype node, Object data) { setAggregation(node, data, BuiltIn.STEP_BAG); }

	public void visit(ListDatatype node, Object data) { setAggregation(node, data, BuiltIn.STEP_LIST); }

	public void visit(SetDatatype node, Object data) { setAggregation(node, data, BuiltIn.STEP_SET); }

	public void visit(BinaryDatatype node, Object data) { setDatatype(data, BuiltIn.BINARY); }

	public void visit(BooleanDatatype node, Object data) { setDatatype(data, BasicDatatype.BOOL); }

	public void visit(IntegerDatatype node, Object data) { setDatatype(data, BasicDatatype.INT); }

	public void visit(LogicalDatatype node, Object data) { setDatatype(data, BuiltIn.LOGICAL); }

	/**
	 * NUMBER and REAL both become double.
	 */
	public void visit(NumberDatatype node, Object data) { setDatatype(data, BasicDatatype.DOUBLE); }

	public void visit(RealDatatype node, Object data) { setDatatype(data, BasicDatatype.DOUBLE); }

	public void visit(StringDatatype node, Object data) { setDatatype(data, CPP.STRING); }

	// ******************************************
	// * NOT GENERATED
	// ******************************************

	public void visit(AggregateDatatype node, Object data) { }
	/**
	 * These nodes produce nothing; a Variable visited with one of the datatypes here keeps
	 * whatever datatype it had.
	 */
	public void visit(AggregateInitializer node, Object data) { }
	public void visit(AliasStatement node, Object data) { }
	public void visit(AliasStatementVariable node, Object data) { }
	public void visit(AssignmentStatement node, Object data) { }
	public void visit(AttributeDerivedRedeclaration node, Object data) { }
	public void visit(AttributeExplicitRedeclaration node, Object data) { }
	public void visit(AttributeInverseRedeclaration node, Object data) { }
	public void visit(AttributeQualifier node, Object data) { }
	public void visit(BinaryLiteral node, Object data) { }
	public void visit(BoundSpecification node, Object data) { }
	public void visit(BuiltInConstant node, Object data) { }
	public void visit(BuiltInFunction node, Object data) { }
	public void visit(BuiltInProcedure node, Object data) { }
	public void visit(CaseAction node, Object data) { }
	public void visit(CaseStatement node, Object data) { }
	public void visit(ComplexEntityDatatype node, Object data) { }
	public void visit(ComplexTypeDatatype node, Object data) { }
	public void visit(mivevex.parser.CompoundStatement node, Object data) { }
	public void visit(DerivedAttribute node, Object data) { }
	public void visit(DomainRule node, Object data) { }
	public void visit(Element node, Object data) { }
	public void visit(EntityConstructor node, Object data) { }
	public void visit(EnumerationItem node, Object data) { }
	public void visit(EscapeStatement node, Object data) { }
	public void visit(ExplicitAttribute node, Object data) { }
	public void visit(mivevex.parser.Expression node, Object data) { }
	public void visit(Factor node, Object data) { }
	public void visit(FormalParameter node, Object data) { }
	public void visit(mivevex.parser.FunctionCall node, Object data) { }
	public void visit(GeneralArrayDatatype node, Object data) { }
	public void visit(GeneralBagDatatype node, Object data) { }
	public void visit(GeneralListDatatype node, Object data) { }
	public void visit(GeneralSetDatatype node, Object data) { }
	public void visit(mivevex.parser.GenericDatatype node, Object data) { }
	public void visit(GenericEntityDatatype node, Object data) { }
	public void visit(GroupQualifier node, Object data) { }
	public void visit(Identification node, Object data) { }
	public void visit(Identifier node, Object data) { }
	public void visit(IfStatement node, Object data) { }
	public void visit(IncrementControlVariable node, Object data) { }
	public void visit(Indeterminate node, Object data) { }
	public void visit(IndeterminateDatatype node, Object data) { }
	public void visit(IndexQualifier node, Object data) { }
	public void visit(IntegerLiteral node, Object data) { }
	public void visit(Interval node, Object data) { }
	public void visit(InverseAttribute node, Object data) { }
	public void visit(LocalVariable node, Object data) { }
	public void visit(LogicalLiteral node, Object data) { }
	public void visit(ModelSpecificConstant node, Object data) { }
	public void visit(ModelSpecificFunction node, Object data) { }
	public void visit(ModelSpecificProcedure node, Object data) { }
	public void visit(NullStatement node, Object data) { }
	public void visit(OneOf node, Object data) { }
	public void visit(mivevex.parser.Operator node, Object data) { }
	public void visit(PopulationVariable node, Object data) { }
	public void visit(ProcedureCallStatement node, Object data) { }
	public void visit(QualifiedFactor node, Object data) { }
	public void visit(QueryExpression node, Object data) { }
	public void visit(QueryExpressionVariable node, Object data) { }
	public void visit(RealLiteral node, Object data) { }
	public void visit(Remark node, Object data) { }
	public void visit(RepeatStatement node, Object data) { }
	public void visit(mivevex.parser.ReturnStatement node, Object data) { }
	public void visit(Rule node, Object data) { }
	public void visit(SchemaVersionId node, Object data) { }
	public void visit(Self node, Object data) { }
	public void visit(SimpleExpression node, Object data) { }
	public void visit(SkipStatement node, Object data) { }
	public void visit(Source node, Object data) { }
	public void visit(StringLiteral node, Object data) { }
	public void visit(SubtypeConstraint node, Object data) { }
	public void visit(SupertypeExpression node, Object data) { }
	public void visit(SupertypeFactor node, Object data) { }
	public void visit(Term node, Object data) { }
	public void visit(TotalOver node, Object data) { }
	public void visit(TypeLabel node, Object data) { }
	public void visit(UnaryOperation node, Object data) { }
	public void visit(UniqueRule node, Object data) { }
	public void visit(WidthSpecification node, Object data) { }
}
