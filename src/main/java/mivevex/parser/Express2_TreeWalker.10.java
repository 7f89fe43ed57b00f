package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

/**
 * Walks the tree the parser built and checks each node against the expected shape. Each rule takes
 * a subtree root and leaves the sibling after that root in _retTree for its caller.
 */
public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {
	/**
	 * Children must come in this fixed order: head, algorithm head, zero or more statements, where
	 * clause, then any number of remarks.
	 */
	public final void rule_decl(AST _t) throws RecognitionException {
		
		AST rule_decl_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t146 = _t;
		AST tmp65_AST_in = (AST)_t;
		// match throws a RecognitionException when the node's type is not 285, ASTNULL included,
		// so an empty or mismatched tree never reaches the children.
		match(_t,285);
		_t = _t.getFirstChild();
		rule_head(_t);
		_t = _retTree;
		algorithm_head(_t);
		_t = _retTree;
		{
		_loop148:
		do {
			// A null at the end of a child list is replaced by ASTNULL so getType() can be called.
			// ASTNULL never has type 298, so the loop ends there.
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==298)) {
				stmt(_t);
				_t = _retTree;
			}
			else {
				break _loop148;
			}
			
		} while (true);
		}
		where_clause(_t);
		_t = _retTree;
		{
		_loop150:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop150;
			}
			
		} while (true);
		}
		// Resuming from the saved root rather than from _t steps over the whole subtree at once,
		// however many children were consumed.
		_t = __t146;
		_t = _t.getNextSibling();
		// _retTree always ends on the sibling after this rule's root, never inside it. Every
		// caller reads _retTree right after the call, so a rule that returns without setting it
		// leaves the caller resuming from a stale node.
		_retTree = _t;
	}
	
	/**
	 * Children: an optional remark, the rule id, any remarks, one or more 163 nodes each with an
	 * optional remark, the closing 159, then any remarks.
	 */
	public final void rule_head(AST _t) throws RecognitionException {
		
		AST rule_head_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t153 = _t;
		AST tmp66_AST_in = (AST)_t;
		match(_t,286);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 326:
		{
			remark_set(_t);
			_t = _retTree;
			break;
		}
		// No remark before the identifier. The 287 node is accepted by lookahead only and is left
		// for rule_id to match.
		case 287:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		rule_id(_t);
		_t = _retTree;
		{
		_loop156:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop156;
			}
			
		} while (true);
		}
		{
		int _cnt158=0;
		_loop158:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==163)) {
				AST tmp67_AST_in = (AST)_t;
				match(_t,163);
				_t = _t.getNextSibling();
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				// After a 163 and its optional remark, only another 163 or the closing 159 may
				// follow. Anything else throws here rather than at the match below.
				case 159:
				case 163:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
			}
			else {
				// This is a one-or-more loop: the first pass must see 163 or NoViableAltException
				// is thrown. On later passes a different token just ends the loop.
				if ( _cnt158>=1 ) { break _loop158; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt158++;
		} while (true);
		}
		AST tmp68_AST_in = (AST)_t;
		match(_t,159);
		_t = _t.getNextSibling();
		{
		_loop163:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop163;
			}
			
		} while (true);
		}
		_t = __t153;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void rule_id(AST _t) throws RecognitionException {
		
		AST rule_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t168 = _t;
		AST tmp69_AST_in = (AST)_t;
		match(_t,287);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t168;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void term(AST _t) throws RecognitionException {
		
		AST term_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t508 = _t;
		AST tmp70_AST_in = (AST)_t;
		match(_t,310);
		_t = _t.getFirstChild();
		factor(_t);
		_t = _retTree;
		{
		_loop510:
		do {
			if (_t==null) _t=ASTNULL;
			// Every further operand is preceded by an operator node, so the loop tests for the
			// operator's type. For example, factor op factor op factor runs the loop twice, and a
			// single factor skips it.
			if ((_t.getType()==252)) {
				multiplication_like_op(_t);
				_t = _retTree;
				factor(_t);
				_t = _retTree;
			}
			else {
				break _loop510;
			}
			
		} while (true);
		}
		_t = __t508;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Each of the three operator alternatives may carry one trailing remark and must be the last
	 * child.
	 */
	public final void unary_op(AST _t) throws RecognitionException {
		
		AST unary_op_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t521 = _t;
		AST tmp71_AST_in = (AST)_t;
		match(_t,315);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 150:
		{
			AST tmp72_AST_in = (AST)_t;
			match(_t,150);
			_t = _t.getNextSibling();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			// Case 3 is NULL_TREE_LOOKAHEAD, the type ASTNULL carries, so this branch means the
			// child list has ended. Any other node after the operator is rejected.
			case 3:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			break;
		}
		case 152:
		{
			AST tmp73_AST_in = (AST)_t;
			match(_t,152);
			_t = _t.getNextSibling();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 3:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			break;
		}
		case 75:
		{
			AST tmp74_AST_in = (AST)_t;
			match(_t,75);
			_t = _t.getNextSibling();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 3:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t521;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void string_type(AST _t) throws RecognitionException {
		
		AST string_type_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t433 = _t;
		AST tmp75_AST_in = (AST)_t;
		match(_t,300);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 326:
		{
			remark_set(_t);
			_t = _retTree;
			break;
		}
		// The remark and the width_spec are each optional. After the optional remark, only 325 or
		// the end of the children is accepted.
		case 3:
		case 325:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 325:
		{
			width_spec(_t);
			_t = _retTree;
			break;
		}
		case 3:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t433;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void skip_stmt(AST _t) throws RecognitionException {
		
		AST skip_stmt_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t458 = _t;
		AST tmp76_AST_in = (AST)_t;
		match(_t,297);
		_t = _t.getFirstChild();
		{
		_loop460:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop460;
			}
			
		} while (true);
		}
		_t = __t458;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Leading remarks come first, then one or more entity_ref, each optionally followed by one
	 * remark.
	 */
	public final void subtype_declaration(AST _t) throws RecognitionException {
		
		AST subtype_declaration_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t364 = _t;
		AST tmp77_AST_in = (AST)_t;
		match(_t,303);
		_t = _t.getFirstChild();
		{
		_loop366:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop366;
			}
			
		} while (true);
		}
		{
		int _cnt368=0;
		_loop368:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==206)) {
				entity_ref(_t);
				_t = _retTree;
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				case 3:
				case 206:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
			}
			else {
				if ( _cnt368>=1 ) { break _loop368; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt368++;
		} while (true);
		}
		_t = __t364;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void supertype_factor(AST _t) throws RecognitionException {
		
		AST supertype_factor_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t284 = _t;
		AST tmp78_AST_in = (AST)_t;
		match(_t,306);
		_t = _t.getFirstChild();
		supertype_term(_t);
		_t = _retTree;
		{
		_loop286:
		do {
			if (_t==null) _t=ASTNULL;
			// A remark is allowed before each further term. If a remark is followed by anything
			// but 308, supertype_term's match throws instead of the loop ending.
			if ((_t.getType()==308||_t.getType()==326)) {
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				case 308:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				supertype_term(_t);
				_t = _retTree;
			}
			else {
				break _loop286;
			}
			
		} while (true);
		}
		_t = __t284;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void supertype_term(AST _t) throws RecognitionException {
		
		AST supertype_term_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t292 = _t;
		AST tmp79_AST_in = (AST)_t;
		match(_t,308);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// The alternative is chosen from the first child alone: 258, 305 or 326, or 206.
		case 258:
		{
			one_of(_t);
			_t = _retTree;
			break;
		}
		case 305:
		case 326:
		{
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 305:
			{
				break;
			}
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			supertype_expression(_t);
			_t = _retTree;
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			// After the expression comes at most one remark, and then the children must end.
			case 3:
			{
				break;
			}
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			break;
		}
		case 206:
		{
			entity_ref(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t292;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void syntax(AST _t) throws RecognitionException {
		
		AST syntax_AST_in = (_t == ASTNULL) ? null : _t;
		
		AST __t542 = _t;
		AST tmp80_AST_in = (AST)_t;
		match(_t,309);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 326:
		{
			remark_set(_t);
			_t = _retTree;
			break;
		}
		case 289:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		{
		int _cnt544=0;
		_loop544:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==289)) {
				schema_decl(_t);
				_t = _retTree;
			}
			else {
				// A syntax node needs at least one schema_decl, so a child list holding only a
				// remark throws.
				if ( _cnt544>=1 ) { break _loop544; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt544++;
		} while (true);
		}
		_t = __t542;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void width(AST _t) throws RecognitionException {
		
		AST width_AST_in = (_t == ASTNULL) ? null : _t;
		
		AST __t555 = _t;
		AST tmp81_AST_in = (AST)_t;
		match(_t,324);
		_t = _t.getFirstChild();
		// Only the first child is walked; the walk then resumes from the root's sibling.
		numeric_expression(_t);
		_t = _retTree;
		_t = __t555;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * This array is indexed by token type, so entry N names type N; for example, entry 3 is the
	 * type ASTNULL carries. Inserting or removing an entry shifts every later name out of step
	 * with the numeric types used above.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"\"abs\"",
		"\"abstract\"",
		"\"acos\"",
		"\"aggregate\"",
		"\"alias\"",
		"\"and\"",
		"\"andor\"",
		"\"as\"",
		"\"array\"",
		"\"asin\"",
		"\"atan\"",
		"\"bag\"",
		"\"begin\"",
		"\"binary\"",
		"\"blength\"",
		"\"boolean\"",
		"\"by\"",
		"\"case\"",
		"\"constant\"",
		"\"const_e\"",
		"\"context\"",
		"\"cos\"",
		"\"derive\"",
		"\"div\"",
		"\"else\"",
		"\"end\"",
		"\"end_alias\"",
		"\"end_case\"",
		"\"end_constant\"",
		"\"end_context\"",
		"\"end_entity\"",
		"\"end_function\"",
		"\"end_if\"",
		"\"end_local\"",
		"\"end_model\"",
		"\"end_procedure\"",
		"\"end_repeat\"",
		"\"end_rule\"",
		"\"end_schema\"",
		"\"end_type\"",
		"\"entity\"",
		"\"enumeration\"",
		"\"escape\"",
		"\"exists\"",
		"\"exp\"",
		"\"false\"",
		"\"fixed\"",
		"\"for\"",
		"\"format\"",
		"\"from\"",
		"\"function\"",
		"\"generic\"",
		"\"hibound\"",
		"\"hiindex\"",
		"\"if\"",
		"\"in\"",
		"\"insert\"",
		"\"integer\"",
		"\"inverse\"",
		"\"length\"",
		"\"like\"",
		"\"list\"",
		"\"lobound\"",
		"\"local\"",
		"\"log\"",
		"\"log10\"",
		"\"log2\"",
		"\"logical\"",
		"\"loindex\"",
		"\"mod\"",
		"\"model\"",
		"\"not\"",
		"\"number\"",
		"\"nvl\"",
		"\"odd\"",
		"\"of\"",
		"\"oneof\"",
		"\"optional\"",
		"\"or\"",
		"\"otherwise\"",
		"\"pi\"",
		"\"procedure\"",
		"\"query\"",
		"\"real\"",
		"\"reference\"",
		"\"remove\"",
		"\"repeat\"",
		"\"return\"",
		"\"rolesof\"",
		"\"rule\"",
		"\"schema\"",
		"\"select\"",
		"\"self\"",
		"\"set\"",
		"\"sin\"",
		"\"sizeof\"",
		"\"skip\"",
		"\"sqrt\"",
		"\"string\"",
		"\"subtype\"",
		"\"supertype\"",
		"\"tan\"",
		"\"then\"",
		"\"to\"",
		"\"true\"",
		"\"type\"",
		"\"typeof\"",
		"\"unique\"",
		"\"unknown\"",
		"\"until\"",
		"\"use\"",
		"\"usedin\"",
		"\"value\"",
		"\"value_in\"",
		"\"value_unique\"",
		"\"var\"",
		"\"where\"",
		"\"while\"",
		"\"xor\"",
		"\"based_on\"",
		"\"end_subtype_constraint\"",
		"\"extensible\"",
		"\"generic_entity\"",
		"\"renamed\"",
		"\"subtype_constraint\"",
		"\"total_over\"",
		"\"with\"",
		"ASTERISK",
		"ASTERISK_ASTERISK",
		"BACKSLASH",
		"COLON",
		"COLON_COLON",
		"COLON_EQUAL",
		"COLON_EQUAL_COLON",
		"COLON_LESSTHAN_GREATERTHAN_COLON",
		"COMMA",
		"EQUAL",
		"GREATERTHAN",
		"GREATERTHAN_EQUAL",
		"LESSTHAN",
		"LESSTHAN_ASTERISK",
		"LESSTHAN_EQUAL",
		"LESSTHAN_GREATERTHAN",
		"LBRACE",
		"LPAREN",
		"LSQUARE",
		"MINUS",
		"PERIOD",
		"PLUS",
		"PIPE",
		"PIPE_PIPE",
		"QUESTIONMARK",
		"RBRACE",
		"RPAREN",
		"RSQUARE",
		"SEMICOLON",
		"SOLIDUS",
		"UNARY_MINUS",
		"UNARY_PLUS",
		"POPULATION_ID",
		"ABSTRACT_SUPERTYPE_DECLARATION",
		"ACTUAL_PARAMETER_LIST",
		"ADD_LIKE_OP",
		"AGGREGATE_INITIALIZER",
		"AGGREGATE_SOURCE",
		"AGGREGATE_TYPE",
		"AGGREGATION_TYPES",
		"ALGORITHM_HEAD",
		"ALIAS_STMT",
		"ARRAY_TYPE",
		"ASSIGNMENT_STMT",
		"ATTRIBUTE_DECL",
		"ATTRIBUTE_ID",
		"ATTRIBUTE_QUALIFIER",
		"BAG_TYPE",
		"BASE_TYPE",
		"BINARY_TYPE",
		"BOOLEAN_TYPE",
		"BOUND_1",
		"BOUND_2",
		"BOUND_SPEC",
		"BUILT_IN_CONSTANT",
		"BUILT_IN_FUNCTION",
		"BUILT_IN_PROCEDURE",
		"CASE_ACTION",
		"CASE_LABEL",
		"CASE_STMT",
		"COMPOUND_STMT",
		"CONSTANT_BODY",
		"CONSTANT_DECL",
		"CONSTANT_FACTOR",
		"CONSTANT_ID",
		"CONSTRUCTED_TYPES",
		"DECLARATION",
		"DERIVED_ATTR",
		"DERIVE_CLAUSE",
		"DOMAIN_RULE",
		"ELEMENT",
		"ENTITY_BODY",
		"ENTITY_CONSTRUCTOR",
		"ENTITY_DECL",
		"ENTITY_HEAD",
		"ENTITY_ID",
		"ENUMERATION_ID",
		"ENUMERATION_REFERENCE",
		"ENUMERATION_TYPE",
		"ESCAPE_STMT",
		"EXPLICIT_ATTR",
		"EXPRESSION",
		"FACTOR",
		"FORMAL_PARAMETER",
		"FUNCTION_CALL",
		"FUNCTION_DECL",
		"FUNCTION_HEAD",
		"FUNCTION_ID",
		"GENERALIZED_TYPES",
		"GENERAL_AGGREGATION_TYPES",
		"GENERAL_ARRAY_TYPE",
		"GENERAL_BAG_TYPE",
		"GENERAL_LIST_TYPE",
		"GENERAL_REF",
		"GENERAL_SET_TYPE",
		"GENERIC_TYPE",
		"GROUP_QUALIFIER",
		"IF_STMT",
		"INCREMENT",
		"INCREMENT_CONTROL",
		"INDEX",
		"INDEX_1",
		"INDEX_2",
		"INDEX_QUALIFIER",
		"INTEGER_TYPE",
		"INTERFACE_SPECIFICATION",
		"INTERVAL",
		"INTERVAL_HIGH",
		"INTERVAL_ITEM",
		"INTERVAL_LOW",
		"INTERVAL_OP",
		"INVERSE_ATTR",
		"INVERSE_CLAUSE",
		"LABEL",
		"LIST_TYPE",
		"LITERAL",
		"LOCAL_DECL",
		"LOCAL_VARIABLE",
		"LOGICAL_EXPRESSION",
		"LOGICAL_LITERAL",
		"LOGICAL_TYPE",
		"MULTIPLICATION_LIKE_OP",
		"NAMED_TYPES",
		"NAMED_TYPE_OR_RENAME",
		"NULL_STMT",
		"NUMBER_TYPE",
		"NUMERIC_EXPRESSION",
		"ONE_OF",
		"PARAMETER",
		"PARAMETER_ID",
		"PARAMETER_TYPE",
		"POPULATION",
		"PRECISION_SPEC",
		"PRIMARY",
		"PROCEDURE_CALL_STMT",
		"PROCEDURE_DECL",
		"PROCEDURE_HEAD",
		"PROCEDURE_ID",
		"QUALIFIABLE_FACTOR",
		"QUALIFIED_ATTRIBUTE",
		"QUALIFIER",
		"QUERY_EXPRESSION",
		"REAL_TYPE",
		"REFERENCED_ATTRIBUTE",
		"REFERENCE_CLAUSE",
		"REL_OP",
		"REL_OP_EXTENDED",
		"RENAME_ID",
		"REPEAT_CONTROL",
		"REPEAT_STMT",
		"REPETITION",
		"RESOURCE_OR_RENAME",
		"RESOURCE_REF",
		"RETURN_STMT",
		"RULE_DECL",
		"RULE_HEAD",
		"RULE_ID",
		"SCHEMA_BODY",
		"SCHEMA_DECL",
		"SCHEMA_ID",
		"SELECTOR",
		"SELECT_TYPE",
		"SET_TYPE",
		"SIMPLE_EXPRESSION",
		"SIMPLE_FACTOR",
		"SIMPLE_TYPES",
		"SKIP_STMT",
		"STMT",
		"STRING_LITERAL",
		"STRING_TYPE",
		"SUBSUPER",
		"SUBTYPE_CONSTRAINT_RULE",
		"SUBTYPE_DECLARATION",
		"SUPERTYPE_CONSTRAINT",
		"SUPERTYPE_EXPRESSION",
		"SUPERTYPE_FACTOR",
		"SUPERTYPE_RULE",
		"SUPERTYPE_TERM",
		"SYNTAX",
		"TERM",
		"TYPE_DECL",
		"TYPE_ID",
		"TYPE_LABEL",
		"TYPE_LABEL_ID",
		"UNARY_OP",
		"UNDERLYING_TYPE",
		"UNIQUE_CLAUSE",
		"UNIQUE_RULE",
		"UNTIL_CONTROL",
		"USE_CLAUSE",
		"VARIABLE_ID",
		"WHERE_CLAUSE",
		"WHILE_CONTROL",
		"WIDTH",
		"WIDTH_SPEC",
		"REMARK_SET",
		"ABSTRACT_ENTITY_DECLARATION",
		"ABSTRACT_SUPERTYPE",
		"CONCRETE_TYPES",
		"ENUMERATION_EXTENSION",
		"ENUMERATION_ITEMS",
		"GENERIC_ENTITY_TYPE",
		"INSTANTIATABLE_TYPE",
		"REDECLARED_ATTRIBUTE",
		"RULE_LABEL_ID",
		"SCHEMA_VERSION_ID",
		"SELECT_EXTENSION",
		"SELECT_LIST",
		"SUBTYPE_CONSTRAINT_BODY",
		"SUBTYPE_CONSTRAINT_DECL",
		"SUBTYPE_CONSTRAINT_HEAD",
		"SUBTYPE_CONSTRAINT_ID",
		"TOTAL_OVER_RULE",
		"SIMPLE_ID",
		"BINARY_LITERAL",
		"INTEGER_LITERAL",
		"REAL_LITERAL",
		"SIMPLE_STRING_LITERAL",
		"ENCODED_STRING_LITERAL"
	};
	
	private static final long[] mk_tokenSet_0() {
		// Twelve 64-bit words cover token types 0 to 767, and type t is bit t % 64 of word t / 64.
		// For example, type 326 is bit 6 of word 5.
		long[] data = new long[12];
		data[0]=8L;
		data[5]=3136L;
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	private static final long[] mk_tokenSet_1() {
		long[] data = new long[12];
		data[1]=4611686018427387904L;
		data[5]=393280L;
		return data;
	}
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	
	}
