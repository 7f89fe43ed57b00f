/*
 * Holds the standard library classes, member functions, literals and ready-made return statements
 * used in generated C++. The std classes are external, so a datatype built on one makes the file
 * include its standard header.
 */
package mivevex.generator.express2lightcpp;

import mivevex.cpp.ClassDatatype;
import mivevex.cpp.Expression;
import mivevex.cpp.Function;
import mivevex.cpp.Literal;
import mivevex.cpp.Operand;
import mivevex.cpp.ReturnStatement;
import mivevex.cpp.Statement;

/**
 * The standard C++ names the generated code uses.
 */
final class CPP
{
	private CPP()
	{
	}

	// classes and class templates
	static final ClassDatatype STRING = new ClassDatatype("std::string", "<string>", true);
	static final ClassDatatype IFSTREAM = new ClassDatatype("std::ifstream", "<fstream>", true);
	static final ClassDatatype MAP = new ClassDatatype("std::map", "<map>", true);
	static final ClassDatatype VECTOR = new ClassDatatype("std::vector", "<vector>", true);

	// functions
	static final Function INSERT = new Function("insert");
	static final Function PUSH_BACK = new Function("push_back");
	static final Function FIND = new Function("find");
	static final Function AT = new Function("at");
	static final Function LOG_ERROR = new Function("LOG_ERROR");

	// names
	static final Literal ITERATOR = new Literal("iterator");
	static final Literal CONST_ITERATOR = new Literal("const_iterator");
	static final Operand TRUE = new Literal("true");
	static final Operand FALSE = new Literal("false");
	static final Operand THIS = new Literal("this");
	static final Operand NULL = new Literal("NULL");
	static final Operand ZERO = new Literal("0");
	static final Operand FIRST = new Literal("first");
	static final Operand SECOND = new Literal("second");
	/**
	 * Argument-less call operands, such as list0.size() in a generated read loop.
	 */
	static final Operand BEGIN = BuiltIn.call("begin");
	static final Operand END = BuiltIn.call("end");
	static final Operand SIZE = BuiltIn.call("size");
	static final Operand CLEAR = BuiltIn.call("clear");

	// statements
	static final Statement RETURN_TRUE = new ReturnStatement(new Expression(TRUE));
	static final Statement RETURN_FALSE = new ReturnStatement(new Expression(FALSE));
}
