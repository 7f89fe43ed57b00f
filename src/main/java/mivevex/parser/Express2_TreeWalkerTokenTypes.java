/*
 * Assigns every token and tree-node kind a fixed int code, so code that walks a syntax tree can
 * compare or switch on node types as plain constants. Apart from EOF at 1, the codes run without
 * gaps from 3 to 349, each used once. They come in blocks: NULL_TREE_LOOKAHEAD, then reserved
 * words from 4, operator and punctuation symbols from 131, the unary signs and POPULATION_ID,
 * names of grammar constructs from 164, a second run of such names from 327, and identifier and
 * literal kinds from 344.
 */
package mivevex.parser;

/**
 * Holds only constants, which are implicitly public, static and final, and a class that implements
 * the interface can use their names without qualification. Each is a compile-time constant, so its
 * value is copied into every class that reads it, and a changed number reaches those classes only
 * once they are recompiled.
 */
public interface Express2_TreeWalkerTokenTypes {
	/**
	 * EOF takes 1 and no constant here takes 2; NULL_TREE_LOOKAHEAD at 3 is the last value before
	 * the kinds that start at 4.
	 */
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	/**
	 * Reserved words run from 4 to 122, one apart and in largely alphabetical order. A name
	 * inserted in the middle of this run would shift the code of every later constant, so treat an
	 * existing number as fixed once other code depends on it.
	 */
	int ABS = 4;
	int ABSTRACT = 5;
	int ACOS = 6;
	int AGGREGATE = 7;
	int ALIAS = 8;
	int AND = 9;
	int ANDOR = 10;
	int AS = 11;
	int ARRAY = 12;
	int ASIN = 13;
	int ATAN = 14;
	int BAG = 15;
	int BEGIN = 16;
	int BINARY = 17;
	int BLENGTH = 18;
	int BOOLEAN = 19;
	int BY = 20;
	int CASE = 21;
	int CONSTANT = 22;
	int CONST_E = 23;
	int CONTEXT = 24;
	int COS = 25;
	int DERIVE = 26;
	int DIV = 27;
	int ELSE = 28;
	int END = 29;
	int END_ALIAS = 30;
	int END_CASE = 31;
	int END_CONSTANT = 32;
	int END_CONTEXT = 33;
	int END_ENTITY = 34;
	int END_FUNCTION = 35;
	int END_IF = 36;
	int END_LOCAL = 37;
	int END_MODEL = 38;
	int END_PROCEDURE = 39;
	int END_REPEAT = 40;
	int END_RULE = 41;
	int END_SCHEMA = 42;
	int END_TYPE = 43;
	int ENTITY = 44;
	int ENUMERATION = 45;
	int ESCAPE = 46;
	int EXISTS = 47;
	int EXP = 48;
	int FALSE = 49;
	int FIXED = 50;
	int FOR = 51;
	int FORMAT = 52;
	int FROM = 53;
	int FUNCTION = 54;
	int GENERIC = 55;
	int HIBOUND = 56;
	int HIINDEX = 57;
	int IF = 58;
	int IN = 59;
	int INSERT = 60;
	int INTEGER = 61;
	int INVERSE = 62;
	int LENGTH = 63;
	int LIKE = 64;
	int LIST = 65;
	int LOBOUND = 66;
	int LOCAL = 67;
	int LOG = 68;
	int LOG10 = 69;
	int LOG2 = 70;
	int LOGICAL = 71;
	int LOINDEX = 72;
	int MOD = 73;
	int MODEL = 74;
	int NOT = 75;
	int NUMBER = 76;
	int NVL = 77;
	int ODD = 78;
	int OF = 79;
	int ONEOF = 80;
	int OPTIONAL = 81;
	int OR = 82;
	int OTHERWISE = 83;
	int PI = 84;
	int PROCEDURE = 85;
	int QUERY = 86;
	int REAL = 87;
	int REFERENCE = 88;
	int REMOVE = 89;
	int REPEAT = 90;
	int RETURN = 91;
	int ROLESOF = 92;
	int RULE = 93;
	int SCHEMA = 94;
	int SELECT = 95;
	int SELF = 96;
	int SET = 97;
	int SIN = 98;
	int SIZEOF = 99;
	int SKIP = 100;
	int SQRT = 101;
	int STRING = 102;
	int SUBTYPE = 103;
	int SUPERTYPE = 104;
	int TAN = 105;
	int THEN = 106;
	int TO = 107;
	int TRUE = 108;
	int TYPE = 109;
	int TYPEOF = 110;
	int UNIQUE = 111;
	int UNKNOWN = 112;
	int UNTIL = 113;
	int USE = 114;
	int USEDIN = 115;
	int VALUE = 116;
	int VALUE_IN = 117;
	int VALUE_UNIQUE = 118;
	int VAR = 119;
	int WHERE = 120;
	int WHILE = 121;
	int XOR = 122;
	/**
	 * A second, shorter run of reserved words, 123 to 130, follows XOR instead of joining the
	 * first run, which leaves the codes from 4 to 122 unchanged.
	 */
	int BASED_ON = 123;
	int END_SUBTYPE_CONSTRAINT = 124;
	int EXTENSIBLE = 125;
	int GENERIC_ENTITY = 126;
	int RENAMED = 127;
	int SUBTYPE_CONSTRAINT = 128;
	int TOTAL_OVER = 129;
	int WITH = 130;
	/**
	 * Symbol tokens, 131 to 160, are named after their characters in order. Each multi-character
	 * symbol has its own code, distinct from the codes of the single characters it spells.
	 */
	int ASTERISK = 131;
	int ASTERISK_ASTERISK = 132;
	int BACKSLASH = 133;
	int COLON = 134;
	int COLON_COLON = 135;
	int COLON_EQUAL = 136;
	int COLON_EQUAL_COLON = 137;
	int COLON_LESSTHAN_GREATERTHAN_COLON = 138;
	int COMMA = 139;
	int EQUAL = 140;
	int GREATERTHAN = 141;
	int GREATERTHAN_EQUAL = 142;
	int LESSTHAN = 143;
	int LESSTHAN_ASTERISK = 144;
	int LESSTHAN_EQUAL = 145;
	int LESSTHAN_GREATERTHAN = 146;
	int LBRACE = 147;
	int LPAREN = 148;
	int LSQUARE = 149;
	int MINUS = 150;
	int PERIOD = 151;
	int PLUS = 152;
	int PIPE = 153;
	int PIPE_PIPE = 154;
	int QUESTIONMARK = 155;
	int RBRACE = 156;
	int RPAREN = 157;
	int RSQUARE = 158;
	/**
	 * punctuation marks
	 */
	int SEMICOLON = 159;
	int SOLIDUS = 160;
	/**
	 * UNARY_MINUS and UNARY_PLUS differ from MINUS at 150 and PLUS at 152, so a check on the type
	 * code alone tells a sign on one operand apart from the two-operand operator.
	 */
	int UNARY_MINUS = 161;
	int UNARY_PLUS = 162;
	int POPULATION_ID = 163;
	/**
	 * From 164 to WIDTH_SPEC at 325 the constants name grammar constructs, again in largely
	 * alphabetical order. Several share a stem with a reserved word yet have their own code: CASE
	 * is 21 while CASE_STMT is 190, so a switch case on one never matches the other.
	 */
	int ABSTRACT_SUPERTYPE_DECLARATION = 164;
	int ACTUAL_PARAMETER_LIST = 165;
	int ADD_LIKE_OP = 166;
	int AGGREGATE_INITIALIZER = 167;
	int AGGREGATE_SOURCE = 168;
	int AGGREGATE_TYPE = 169;
	int AGGREGATION_TYPES = 170;
	int ALGORITHM_HEAD = 171;
	int ALIAS_STMT = 172;
	int ARRAY_TYPE = 173;
	int ASSIGNMENT_STMT = 174;
	int ATTRIBUTE_DECL = 175;
	int ATTRIBUTE_ID = 176;
	int ATTRIBUTE_QUALIFIER = 177;
	int BAG_TYPE = 178;
	int BASE_TYPE = 179;
	int BINARY_TYPE = 180;
	int BOOLEAN_TYPE = 181;
	int BOUND_1 = 182;
	int BOUND_2 = 183;
	int BOUND_SPEC = 184;
	int BUILT_IN_CONSTANT = 185;
	int BUILT_IN_FUNCTION = 186;
	int BUILT_IN_PROCEDURE = 187;
	int CASE_ACTION = 188;
	int CASE_LABEL = 189;
	int CASE_STMT = 190;
	int COMPOUND_STMT = 191;
	int CONSTANT_BODY = 192;
	int CONSTANT_DECL = 193;
	int CONSTANT_FACTOR = 194;
	int CONSTANT_ID = 195;
	int CONSTRUCTED_TYPES = 196;
	int DECLARATION = 197;
	int DERIVED_ATTR = 198;
	int DERIVE_CLAUSE = 199;
	int DOMAIN_RULE = 200;
	int ELEMENT = 201;
	int ENTITY_BODY = 202;
	int ENTITY_CONSTRUCTOR = 203;
	int ENTITY_DECL = 204;
	int ENTITY_HEAD = 205;
	int ENTITY_ID = 206;
	int ENUMERATION_ID = 207;
	int ENUMERATION_REFERENCE = 208;
	int ENUMERATION_TYPE = 209;
	int ESCAPE_STMT = 210;
	int EXPLICIT_ATTR = 211;
	int EXPRESSION = 212;
	int FACTOR = 213;
	int FORMAL_PARAMETER = 214;
	int FUNCTION_CALL = 215;
	int FUNCTION_DECL = 216;
	int FUNCTION_HEAD = 217;
	int FUNCTION_ID = 218;
	int GENERALIZED_TYPES = 219;
	int GENERAL_AGGREGATION_TYPES = 220;
	int GENERAL_ARRAY_TYPE = 221;
	int GENERAL_BAG_TYPE = 222;
	int GENERAL_LIST_TYPE = 223;
	int GENERAL_REF = 224;
	int GENERAL_SET_TYPE = 225;
	int GENERIC_TYPE = 226;
	int GROUP_QUALIFIER = 227;
	int IF_STMT = 228;
	int INCREMENT = 229;
	int INCREMENT_CONTROL = 230;
	int INDEX = 231;
	int INDEX_1 = 232;
	int INDEX_2 = 233;
	int INDEX_QUALIFIER = 234;
	int INTEGER_TYPE = 235;
	int INTERFACE_SPECIFICATION = 236;
	int INTERVAL = 237;
	int INTERVAL_HIGH = 238;
	int INTERVAL_ITEM = 239;
	int INTERVAL_LOW = 240;
	int INTERVAL_OP = 241;
	int INVERSE_ATTR = 242;
	int INVERSE_CLAUSE = 243;
	int LABEL = 244;
	int LIST_TYPE = 245;
	int LITERAL = 246;
	int LOCAL_DECL = 247;
	int LOCAL_VARIABLE = 248;
	int LOGICAL_EXPRESSION = 249;
	int LOGICAL_LITERAL = 250;
	int LOGICAL_TYPE = 251;
	int MULTIPLICATION_LIKE_OP = 252;
	int NAMED_TYPES = 253;
	int NAMED_TYPE_OR_RENAME = 254;
	int NULL_STMT = 255;
	int NUMBER_TYPE = 256;
	int NUMERIC_EXPRESSION = 257;
	int ONE_OF = 258;
	int PARAMETER = 259;
	int PARAMETER_ID = 260;
	int PARAMETER_TYPE = 261;
	int POPULATION = 262;
	int PRECISION_SPEC = 263;
	int PRIMARY = 264;
	int PROCEDURE_CALL_STMT = 265;
	int PROCEDURE_DECL = 266;
	int PROCEDURE_HEAD = 267;
	int PROCEDURE_ID = 268;
	int QUALIFIABLE_FACTOR = 269;
	int QUALIFIED_ATTRIBUTE = 270;
	int QUALIFIER = 271;
	int QUERY_EXPRESSION = 272;
	int REAL_TYPE = 273;
	int REFERENCED_ATTRIBUTE = 274;
	int REFERENCE_CLAUSE = 275;
	int REL_OP = 276;
	int REL_OP_EXTENDED = 277;
	int RENAME_ID = 278;
	int REPEAT_CONTROL = 279;
	int REPEAT_STMT = 280;
	int REPETITION = 281;
	int RESOURCE_OR_RENAME = 282;
	int RESOURCE_REF = 283;
	int RETURN_STMT = 284;
	int RULE_DECL = 285;
	int RULE_HEAD = 286;
	int RULE_ID = 287;
	int SCHEMA_BODY = 288;
	int SCHEMA_DECL = 289;
	int SCHEMA_ID = 290;
	int SELECTOR = 291;
	int SELECT_TYPE = 292;
	int SET_TYPE = 293;
	int SIMPLE_EXPRESSION = 294;
	int SIMPLE_FACTOR = 295;
	int SIMPLE_TYPES = 296;
	int SKIP_STMT = 297;
	int STMT = 298;
	int STRING_LITERAL = 299;
	int STRING_TYPE = 300;
	int SUBSUPER = 301;
	int SUBTYPE_CONSTRAINT_RULE = 302;
	int SUBTYPE_DECLARATION = 303;
	int SUPERTYPE_CONSTRAINT = 304;
	int SUPERTYPE_EXPRESSION = 305;
	int SUPERTYPE_FACTOR = 306;
	int SUPERTYPE_RULE = 307;
	int SUPERTYPE_TERM = 308;
	int SYNTAX = 309;
	int TERM = 310;
	int TYPE_DECL = 311;
	int TYPE_ID = 312;
	int TYPE_LABEL = 313;
	int TYPE_LABEL_ID = 314;
	int UNARY_OP = 315;
	int UNDERLYING_TYPE = 316;
	int UNIQUE_CLAUSE = 317;
	int UNIQUE_RULE = 318;
	int UNTIL_CONTROL = 319;
	int USE_CLAUSE = 320;
	int VARIABLE_ID = 321;
	int WHERE_CLAUSE = 322;
	int WHILE_CONTROL = 323;
	int WIDTH = 324;
	int WIDTH_SPEC = 325;
	/**
	 * REMARK_SET at 326 stands alone between the two runs of construct names.
	 */
	int REMARK_SET = 326;
	/**
	 * A second run of construct names, 327 to 343, restarts the alphabet after REMARK_SET rather
	 * than being merged into 164 to 325, so none of those earlier codes move.
	 */
	int ABSTRACT_ENTITY_DECLARATION = 327;
	int ABSTRACT_SUPERTYPE = 328;
	int CONCRETE_TYPES = 329;
	int ENUMERATION_EXTENSION = 330;
	int ENUMERATION_ITEMS = 331;
	int GENERIC_ENTITY_TYPE = 332;
	int INSTANTIATABLE_TYPE = 333;
	int REDECLARED_ATTRIBUTE = 334;
	int RULE_LABEL_ID = 335;
	int SCHEMA_VERSION_ID = 336;
	int SELECT_EXTENSION = 337;
	int SELECT_LIST = 338;
	int SUBTYPE_CONSTRAINT_BODY = 339;
	int SUBTYPE_CONSTRAINT_DECL = 340;
	int SUBTYPE_CONSTRAINT_HEAD = 341;
	int SUBTYPE_CONSTRAINT_ID = 342;
	int TOTAL_OVER_RULE = 343;
	/**
	 * Identifier and literal kinds, 344 to 349, end the numbering. With 349 as the largest code,
	 * an array indexed directly by type code needs 350 slots, and one sized from a smaller code
	 * would throw an index exception on these kinds.
	 */
	int SIMPLE_ID = 344;
	int BINARY_LITERAL = 345;
	int INTEGER_LITERAL = 346;
	int REAL_LITERAL = 347;
	int SIMPLE_STRING_LITERAL = 348;
	int ENCODED_STRING_LITERAL = 349;
}
