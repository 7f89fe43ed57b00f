/*
 * Gathers, as static constants, the model objects that stand for the Step runtime in generated
 * code: external classes, member and free functions, argument-less calls and literal member names.
 * Classes come from step(), which builds the qualified name and the header to include; member()
 * gives a function an owner class, while the other functions are created without one, with any
 * Step:: qualification written into the name itself. Static fields initialise in textual order, so
 * each member() constant sits below the class it is attached to. Each constant is one shared
 * object, used wherever the generator refers to it.
 */
package mivevex.generator.express2lightcpp;

import mivevex.cpp.ClassDatatype;
import mivevex.cpp.Function;
import mivevex.cpp.FunctionCall;
import mivevex.cpp.Literal;
import mivevex.cpp.Operand;

/**
 * The classes, members and functions of the Step runtime that the generated code is built on.
 * The runtime itself is outside code: the generated files include it as &lt;Step/...&gt; and it is
 * not written by the generator. The classes are external, so they are included, never declared.
 * A member function carries no parent class, so it prints by its bare name, except isOfType and
 * copy, which are called on the base class itself and print qualified.
 */
final class BuiltIn
{
	/**
	 * Never instantiated: only the static members are used.
	 */
	private BuiltIn()
	{
	}

	/**
	 * Prefixes the name with Step:: and wraps the header as a system include, so step("Id",
	 * "BaseObject") gives Step::Id from <Step/BaseObject.h>. The true argument creates the class
	 * as external, which addHeaders in the generator checks before including its header rather
	 * than forward-declaring it.
	 */
	private static ClassDatatype step(String name, String header)
	{
		return new ClassDatatype("Step::" + name, "<Step/" + header + ".h>", true);
	}

	/**
	 * Sets the parent class on a named function; BASEENTITY_INIT, built this way, is what a root
	 * entity's generated init calls first.
	 */
	private static Function member(ClassDatatype owner, String name)
	{
		Function function = new Function(name);
		function.setParent(owner);
		return function;
	}

	// classes
	static final ClassDatatype STEP_ID = step("Id", "BaseObject");
	static final ClassDatatype BASEOBJECT = step("BaseObject", "BaseObject");
	static final ClassDatatype BASEENTITY = step("BaseEntity", "BaseEntity");
	static final ClassDatatype BASESPFOBJECT = step("BaseSPFObject", "BaseSPFObject");
	static final ClassDatatype BASEEXPRESSDATASET = step("BaseExpressDataSet", "BaseExpressDataSet");
	static final ClassDatatype BASEVISITOR = step("BaseVisitor", "BaseVisitor");
	static final ClassDatatype BASESPFWRITER = step("BaseSPFWriter", "BaseSPFWriter");
	static final ClassDatatype BASEREADER = step("BaseSPFReader", "BaseSPFReader");
	static final ClassDatatype SPFDATA = step("SPFData", "SPFData");
	static final ClassDatatype CLASSTYPE = step("ClassType", "ClassType");
	/**
	 * A nested type name that lives in the BaseExpressDataSet header, so it shares that include.
	 */
	static final ClassDatatype MAPOFENTITIES_IT = step("MapOfEntities::iterator", "BaseExpressDataSet");
	static final ClassDatatype BASEPARAMETER = step("BaseParameter", "Parameter");
	static final ClassDatatype LOGICAL = step("Logical", "logical");
	static final ClassDatatype BINARY = step("Binary", "Binary");

	// class templates
	static final ClassDatatype REFPTR = step("RefPtr", "RefPtr");
	static final ClassDatatype OBSPTR = step("ObsPtr", "ObsPtr");
	static final ClassDatatype REFLINKEDLIST = step("RefLinkedList", "RefLinkedList");
	static final ClassDatatype PARAMETER = step("Parameter", "Parameter");
	static final ClassDatatype CHANGEFUNCTOR = step("ChangeFunctor", "ChangeFunctor");
	/**
	 * The four aggregate templates share one header, <Step/Aggregation.h>; the generator's
	 * setAggregation picks one of them for each EXPRESS aggregate kind.
	 */
	static final ClassDatatype STEP_ARRAY = step("Array", "Aggregation");
	static final ClassDatatype STEP_SET = step("Set", "Aggregation");
	static final ClassDatatype STEP_BAG = step("Bag", "Aggregation");
	static final ClassDatatype STEP_LIST = step("List", "Aggregation");

	// functions
	static final Function BASEOBJECT_ISOFTYPE = member(BASEOBJECT, "isOfType");
	static final Function BASEENTITY_COPY = member(BASEENTITY, "copy");
	static final Function BASEENTITY_INIT = member(BASEENTITY, "init");
	/**
	 * From here down the functions carry no parent; the Step:: prefix of the free functions is
	 * part of the name string.
	 */
	static final Function BASEREADER_READ = new Function("read");
	static final Function WRITE_ATTRIBUTE = new Function("writeAttribute");
	static final Function BASESPFWRITER_WRITEIFNOTINITED = new Function("writeIfNotInited");
	static final Function BASEEXPRESSDATASET_GETARGS = new Function("getArgs");
	static final Function BASEEXPRESSDATASET_SETHEADER = new Function("setHeader");
	static final Function BASEEXPRESSDATASET_REGISTER = new Function("registerObject");
	static final Function BASEEXPRESSDATASET_GET = new Function("get");
	static final Function SPFDATA_ADDINVERSE = new Function("addInverse");
	static final Function SPFDATA_GETINVERSES = new Function("getInverses");
	static final Function SPFFUNCTIONS_GETIDPARAM = new Function("Step::getIdParam");
	static final Function SPFFUNCTIONS_GETIDLISTPARAM = new Function("Step::getIdListParam");
	static final Function SPFFUNCTIONS_GETSUBPARAMETERS = new Function("Step::getSubParameters");
	static final Function SPFFUNCTIONS_SPFTOINTEGER = new Function("Step::spfToInteger");
	static final Function SPFFUNCTIONS_SPFTOREAL = new Function("Step::spfToReal");
	static final Function SPFFUNCTIONS_SPFTOSTRING = new Function("Step::spfToString");
	static final Function SPFFUNCTIONS_SPFTOBOOLEAN = new Function("Step::spfToBoolean");
	static final Function SPFFUNCTIONS_SPFTOLOGICAL = new Function("Step::spfToLogical");
	static final Function SPFFUNCTIONS_SPFTOBINARY = new Function("Step::spfToBinary");
	/**
	 * The generator initialises simple members with Step::getUnset(member) and writes $ for an
	 * attribute when Step::isUnset(value) holds.
	 */
	static final Function ISUNSET = new Function("Step::isUnset");
	static final Function GETUNSET = new Function("Step::getUnset");
	static final Function INITED = member(BASEOBJECT, "inited");

	// operands
	static final Operand REFPTR_GET = call("get");
	static final Operand REFPTR_RELEASE = call("release");
	static final Operand GET_TYPE = call("getType");
	static final Operand GET_CLASSTYPE = call("getClassType");
	static final Operand GET_KEY = call("getKey");
	static final Operand BASESPFOBJECT_GETARGS = call("getArgs");
	static final Operand BASEEXPRESSDATASET_GETNEWID = call("getNewId");
	static final Operand BASEOBJECT_GETEXPRESSDATASET = call("getExpressDataSet");
	static final Operand BASESPFWRITER_WRITEHEADER = call("writeHeader");
	static final Operand BASESPFWRITER_WRITEENDER = call("writeEnder");
	/** The member of a select class that tells which alternative it holds. */
	static final Literal SELECT_CURRENTTYPE = new Literal("currentType");
	/**
	 * Member names printed verbatim; the three m_expressDataSet constants carry the same text and
	 * differ only in which class's member they stand for.
	 */
	static final Operand SPFDATA_ARGC = new Literal("argc");
	static final Operand BASESPFWRITER_OUT = new Literal("m_out");
	static final Operand BASESPFWRITER_EXPRESSDATASET = new Literal("m_expressDataSet");
	static final Operand BASEOBJECT_EXPRESSDATASET = new Literal("m_expressDataSet");
	static final Operand BASEREADER_EXPRESSDATASET = new Literal("m_expressDataSet");
	static final Operand BASEEXPRESSDATASET_ID2OBJECT = new Literal("m_id2object");
	static final Operand BASEREADER_CURRENTOBJ = new Literal("m_currentObj");
	static final Operand BASEREADER_CURRENTID = new Literal("m_currentId");
	static final Operand BASEREADER_CURRENTTYPE = new Literal("m_currentType");
	static final Operand BASEREADER_CURRENTLINENB = new Literal("m_currentLineNb");
	static final Operand BASEREADER_HEADER = new Literal("m_header");
	static final Operand STEP_ID_UNSET = new Literal("Step::Id_UNSET");
	static final Operand STEP_ID_UNDEF = new Literal("Step::Id_UNDEF");

	/**
	 * Wraps a fresh parameterless Function in a FunctionCall; CPP uses it for begin, end, size and
	 * clear.
	 */
	static FunctionCall call(String name)
	{
		return new FunctionCall(new Function(name));
	}
}
