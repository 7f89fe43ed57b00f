package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

/**
 * Walks the tree built by the parser and only checks its shape; no rule returns a value or builds
 * output. Each rule starts at node _t and leaves the next unvisited sibling in _retTree, so the
 * caller must reload _t from _retTree after every call. A mismatch raises RecognitionException.
 */
public class Express2_TreeWalker extends TreeParser implements Express2_TreeWalkerTokenTypes
 {

	/**
	 * Leaf rule: the node must be of type 346. It has no children, so the rule just moves to the
	 * next sibling.
	 */
	public final void integer_literal(AST _t) throws RecognitionException {
		
		AST integer_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp83_AST_in = _t;
		match(_t,346);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void real_literal(AST _t) throws RecognitionException {
		
		AST real_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp84_AST_in = _t;
		match(_t,347);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void simple_string_literal(AST _t) throws RecognitionException {
		
		AST simple_string_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp85_AST_in = _t;
		match(_t,348);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void encoded_string_literal(AST _t) throws RecognitionException {
		
		AST encoded_string_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp86_AST_in = _t;
		match(_t,349);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Pass-through: the *_ref rules add no node of their own, so _retTree is whatever constant_id
	 * left.
	 */
	public final void constant_ref(AST _t) throws RecognitionException {
		
		AST constant_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		constant_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Shape shared by the *_id rules: match the wrapper node, walk its single simple_id child,
	 * then return past the wrapper.
	 */
	public final void entity_id(AST _t) throws RecognitionException {
		
		AST entity_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t396 = _t;
		AST tmp87_AST_in = _t;
		match(_t,206);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t396;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void enumeration_ref(AST _t) throws RecognitionException {
		
		AST enumeration_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		enumeration_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void function_ref(AST _t) throws RecognitionException {
		
		AST function_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		function_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void function_id(AST _t) throws RecognitionException {
		
		AST function_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t440 = _t;
		AST tmp88_AST_in = _t;
		match(_t,218);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t440;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void parameter_ref(AST _t) throws RecognitionException {
		
		AST parameter_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		parameter_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void parameter_id(AST _t) throws RecognitionException {
		
		AST parameter_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t600 = _t;
		AST tmp89_AST_in = _t;
		match(_t,260);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t600;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void procedure_ref(AST _t) throws RecognitionException {
		
		AST procedure_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		procedure_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void procedure_id(AST _t) throws RecognitionException {
		
		AST procedure_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t637 = _t;
		AST tmp90_AST_in = _t;
		match(_t,268);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t637;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void schema_ref(AST _t) throws RecognitionException {
		
		AST schema_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		schema_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void type_label_ref(AST _t) throws RecognitionException {
		
		AST type_label_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		type_label_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void type_label_id(AST _t) throws RecognitionException {
		
		AST type_label_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t839 = _t;
		AST tmp91_AST_in = _t;
		match(_t,314);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t839;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void type_id(AST _t) throws RecognitionException {
		
		AST type_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t835 = _t;
		AST tmp92_AST_in = _t;
		match(_t,312);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t835;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void variable_ref(AST _t) throws RecognitionException {
		
		AST variable_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		variable_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void variable_id(AST _t) throws RecognitionException {
		
		AST variable_id_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t866 = _t;
		AST tmp93_AST_in = _t;
		match(_t,321);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t866;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void subtype_constraint(AST _t) throws RecognitionException {
		
		AST subtype_constraint_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t787 = _t;
		AST tmp94_AST_in = _t;
		match(_t,302);
		_t = _t.getFirstChild();
		{
		_loop789:
		do {
			// A null sibling becomes ASTNULL so getType() cannot throw NullPointerException.
			// ASTNULL carries the library's NULL_TREE_LOOKAHEAD type, 3, which is why "case 3"
			// below means "no more children".
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop789;
			}
			
		} while (true);
		}
		// Only one trailing remark is accepted here; anything other than a remark or the end of
		// the children is rejected.
		supertype_expression(_t);
		_t = _retTree;
		{
			if (_t == null) _t=ASTNULL;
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
		// Restores the saved root and steps to its sibling, so the caller resumes after the whole
		// subtree however far the children were walked.
		_t = __t787;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void actual_parameter_list(AST _t) throws RecognitionException {
		
		AST actual_parameter_list_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t203 = _t;
		AST tmp95_AST_in = _t;
		match(_t,165);
		_t = _t.getFirstChild();
		{
			// The accepted types list only what may legally follow. A first child that is neither
			// a remark nor a parameter fails here, before the loop runs.
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 259:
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
		// Counts parameters so that an empty list is rejected, while one or more ends the loop
		// normally.
		int _cnt207=0;
		_loop207:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==259)) {
				parameter(_t);
				_t = _retTree;
				{
					if (_t == null) _t=ASTNULL;
					switch ( _t.getType()) {
					// A parameter may be followed by the end, another parameter or one remark.
					case 3:
					case 259:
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
			}
			else {
				if ( _cnt207>=1 ) { break _loop207; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt207++;
		} while (true);
		}
		_t = __t203;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void parameter(AST _t) throws RecognitionException {
		
		AST parameter_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t598 = _t;
		AST tmp96_AST_in = _t;
		match(_t,259);
		_t = _t.getFirstChild();
		expression(_t);
		_t = _retTree;
		_t = __t598;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Exactly one of four operator tokens, optionally followed by one remark. A missing or unknown
	 * operator throws.
	 */
	public final void add_like_op(AST _t) throws RecognitionException {
		
		AST add_like_op_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t209 = _t;
		AST tmp97_AST_in = _t;
		match(_t,166);
		_t = _t.getFirstChild();
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 82:
			{
				AST tmp100_AST_in = _t;
				match(_t,82);
				_t = _t.getNextSibling();
				{
					if (_t == null) _t=ASTNULL;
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
			case 122:
			{
				AST tmp101_AST_in = _t;
				match(_t,122);
				_t = _t.getNextSibling();
				{
					if (_t == null) _t=ASTNULL;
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
			case 150:
			{
				AST tmp99_AST_in = _t;
				match(_t,150);
				_t = _t.getNextSibling();
				{
					if (_t == null) _t=ASTNULL;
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
			case 152:
			{
				AST tmp98_AST_in = _t;
				match(_t,152);
				_t = _t.getNextSibling();
				{
					if (_t == null) _t=ASTNULL;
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
		_t = __t209;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Zero elements are allowed, so an aggregate with no elements passes. An optional remark may
	 * come first, and each element may be followed by one remark.
	 */
	public final void aggregate_initializer(AST _t) throws RecognitionException {
		
		AST aggregate_initializer_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t216 = _t;
		AST tmp102_AST_in = _t;
		match(_t,167);
		_t = _t.getFirstChild();
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			// 201 is listed with the end marker so that an initializer without a leading remark
			// goes straight into the element loop.
			case 3:
			case 201:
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
		_loop219:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==201)) {
				element(_t);
				_t = _retTree;
				{
					if (_t == null) _t=ASTNULL;
					switch ( _t.getType()) {
					case 326:
					{
						remark_set(_t);
						_t = _retTree;
						break;
					}
					case 201:
					{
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
			}
			else {
				break _loop219;
			}
			
		} while (true);
		}
		_t = __t216;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * One expression, then optionally a repetition. A remark is accepted here only as the lead-in
	 * to a repetition.
	 */
	public final void element(AST _t) throws RecognitionException {
		
		AST element_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t369 = _t;
		AST tmp103_AST_in = _t;
		match(_t,201);
		_t = _t.getFirstChild();
		expression(_t);
		_t = _retTree;
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			// Both 281 and 326 start the repetition branch. The inner switch only skips an
			// optional remark before it, so a remark with no repetition after it fails inside
			// repetition().
			case 281:
			case 326:
			{
				{
					if (_t == null) _t=ASTNULL;
					switch ( _t.getType()) {
					case 281:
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
				repetition(_t);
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
		_t = __t369;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void aggregate_source(AST _t) throws RecognitionException {
		
		AST aggregate_source_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t222 = _t;
		AST tmp104_AST_in = _t;
		match(_t,168);
		_t = _t.getFirstChild();
		simple_expression(_t);
		_t = _retTree;
		_t = __t222;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Operands and operators are flat siblings: term, then any number of (add_like_op, term)
	 * pairs, kept in source order. An operator must always be followed by a term.
	 */
	public final void simple_expression(AST _t) throws RecognitionException {
		
		AST simple_expression_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t753 = _t;
		AST tmp105_AST_in = _t;
		match(_t,294);
		_t = _t.getFirstChild();
		term(_t);
		_t = _retTree;
		{
		_loop756:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==166)) {
				add_like_op(_t);
				_t = _retTree;
				term(_t);
				_t = _retTree;
			}
			else {
				break _loop756;
			}
			
		} while (true);
		}
		_t = __t753;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Children are expected in this order: any declarations, then at most one constant_decl, then
	 * at most one local_decl.
	 */
	public final void algorithm_head(AST _t) throws RecognitionException {
		
		AST algorithm_head_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t233 = _t;
		AST tmp106_AST_in = _t;
		match(_t,171);
		_t = _t.getFirstChild();
		{
		_loop236:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==197)) {
				declaration(_t);
				_t = _retTree;
			}
			else {
				break _loop236;
			}
			
		} while (true);
		}
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 193:
			{
				constant_decl(_t);
				_t = _retTree;
				break;
			}
			// 247 is accepted so that a head with no constants moves straight on to the local
			// declarations.
			case 3:
			case 247:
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
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 247:
			{
				local_decl(_t);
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
		_t = __t233;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Zero or more remarks, one or more constant bodies, then zero or more remarks.
	 */
	public final void constant_decl(AST _t) throws RecognitionException {
		
		AST constant_decl_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t348 = _t;
		AST tmp107_AST_in = _t;
		match(_t,193);
		_t = _t.getFirstChild();
		{
		_loop350:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop350;
			}
			
		} while (true);
		}
		{
		// Rejects a constant declaration with no body.
		int _cnt352=0;
		_loop352:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==192)) {
				constant_body(_t);
				_t = _retTree;
			}
			else {
				if ( _cnt352>=1 ) { break _loop352; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt352++;
		} while (true);
		}
		{
		_loop354:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop354;
			}
			
		} while (true);
		}
		_t = __t348;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * One optional leading remark, at least one local variable, then any remarks.
	 */
	public final void local_decl(AST _t) throws RecognitionException {
		
		AST local_decl_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t542 = _t;
		AST tmp108_AST_in = _t;
		match(_t,247);
		_t = _t.getFirstChild();
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 248:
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
		// Rejects a local declaration with no variables.
		int _cnt545=0;
		_loop545:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==248)) {
				local_variable(_t);
				_t = _retTree;
			}
			else {
				if ( _cnt545>=1 ) { break _loop545; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt545++;
		} while (true);
		}
		{
		_loop547:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop547;
			}
			
		} while (true);
		}
		_t = __t542;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Fixed child order: remark?, variable_id, remark?, general_ref, qualifier*, remark?, stmt+,
	 * remark*. Each optional-remark switch names the one type that must come next, so a child out
	 * of order fails at the nearest switch.
	 */
	public final void alias_stmt(AST _t) throws RecognitionException {
		
		AST alias_stmt_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t239 = _t;
		AST tmp109_AST_in = _t;
		match(_t,172);
		_t = _t.getFirstChild();
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 321:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		variable_id(_t);
		_t = _retTree;
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 224:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		general_ref(_t);
		_t = _retTree;
		{
		_loop243:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==271)) {
				qualifier(_t);
				_t = _retTree;
			}
			else {
				break _loop243;
			}
			
		} while (true);
		}
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 298:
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
		// An alias body must contain at least one statement.
		int _cnt246=0;
		_loop246:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==298)) {
				stmt(_t);
				_t = _retTree;
			}
			else {
				if ( _cnt246>=1 ) { break _loop246; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt246++;
		} while (true);
		}
		{
		_loop248:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop248;
			}
			
		} while (true);
		}
		_t = __t239;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void general_ref(AST _t) throws RecognitionException {
		
		AST general_ref_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t466 = _t;
		AST tmp110_AST_in = _t;
		match(_t,224);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t466;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Exactly one qualifier kind per qualifier node; any other child type throws.
	 */
	public final void qualifier(AST _t) throws RecognitionException {
		
		AST qualifier_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t649 = _t;
		AST tmp111_AST_in = _t;
		match(_t,271);
		_t = _t.getFirstChild();
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 177:
			{
				attribute_qualifier(_t);
				_t = _retTree;
				break;
			}
			case 227:
			{
				group_qualifier(_t);
				_t = _retTree;
				break;
			}
			case 234:
			{
				index_qualifier(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		_t = __t649;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * A statement node wraps exactly one child, dispatched on its type to one of eleven statement
	 * rules. Unlisted types throw NoViableAltException.
	 */
	public final void stmt(AST _t) throws RecognitionException {
		
		AST stmt_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t773 = _t;
		AST tmp112_AST_in = _t;
		match(_t,298);
		_t = _t.getFirstChild();
		{
			if (_t == null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 174:
			{
				assignment_stmt(_t);
				_t = _retTree;
				break;
			}
			case 190:
			{
				case_stmt(_t);
				_t = _retTree;
				break;
			}
			case 191:
			{
				compound_stmt(_t);
				_t = _retTree;
				break;
			}
			case 210:
			{
				escape_stmt(_t);
				_t = _retTree;
				break;
			}
			case 228:
			{
				if_stmt(_t);
				_t = _retTree;
				break;
			}
			case 255:
			{
				null_stmt(_t);
				_t = _retTree;
				break;
			}
			case 265:
			{
				procedure_call_stmt(_t);
				_t = _retTree;
				break;
			}
			case 280:
			{
				repeat_stmt(_t);
				_t = _retTree;
				break;
			}
			case 284:
			{
				return_stmt(_t);
				_t = _retTree;
				break;
			}
			case 297:
			{
				skip_stmt(_t);
				_t = _retTree;
				break;
			}
			case 172:
			{
				alias_stmt(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		_t = __t773;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
}
