package mivevex.generator.express2lightcpp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Names the generated code must not use as they are.
 */
final class Utility
{
	private Utility()
	{
	}

	/** The C++ keywords, in lower case: a variable named after one gets a leading underscore. */
	static final Set<String> keywords = new HashSet<String>(Arrays.asList(
		"and", "and_eq", "asm", "auto", "bitand", "bitor", "bool", "break", "case", "catch", "char",
		"class", "compl", "const", "const_cast", "continue", "default", "delete", "do", "double",
		"dynamic_cast", "else", "enum", "explicit", "export", "extern", "false", "float", "for",
		"friend", "goto", "if", "inline", "int", "long", "mutable", "namespace", "new", "not",
		"not_eq", "operator", "or", "or_eq", "private", "protected", "public", "register",
		"reinterpret_cast", "return", "short", "signed", "sizeof", "static", "static_cast",
		"struct", "switch", "template", "this", "throw", "true", "try", "typedef", "typeid",
		"typename", "union", "unsigned", "using", "virtual", "void", "volatile", "wchar_t",
		"while", "xor", "xor_eq"));
}
