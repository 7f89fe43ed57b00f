package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

/**
 * Tree-walker rules that match assignment statements, type declarations and
 * built-in constant and function references.
 */
public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {

	/**
	 * Matches a node of type 174 whose children are a general_ref, any number of qualifiers, an
	 * optional remark set, an expression and a trailing optional remark set. Like every rule here,
	 * it leaves the sibling after the matched subtree in _retTree for the caller to resume from.
	 */
	public final void assignment_stmt(AST _t) throws RecognitionException {
		
		AST assignment_stmt_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		// The root is saved so the walk can return to it after the children; without this, the
		// caller would resume somewhere inside the subtree.
		AST __t86 = _t;
		AST tmp1_AST_in = (AST)_t;
		// Throws a RecognitionException if the current node is not type 174; nothing below runs
		// for a wrong root.
		match(_t,174);
		_t = _t.getFirstChild();
		general_ref(_t);
		_t = _retTree;
		{
		_loop88:
		do {
			// Running past the last child yields null. Substituting ASTNULL keeps getType() from
			// throwing, and ASTNULL's type is 3 (NULL_TREE_LOOKAHEAD), which is what the "case 3"
			// branches below test for.
			if (_t==null) _t=ASTNULL;
			// Qualifiers repeat while the next child is type 271. Any other type, including end of
			// children, ends the loop with zero or more matched.
			if ((_t.getType()==271)) {
				qualifier(_t);
				_t = _retTree;
			}
			else {
				break _loop88;
			}
			
		} while (true);
		}
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// Type 212 is accepted without being consumed, so expression() below sees it as its first
		// node. Any type other than 212 or 326 here is rejected before the expression is tried.
		case 212:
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
		expression(_t);
		_t = _retTree;
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// Case 3 means no children remain after the expression.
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
		// Any children left after this point are not visited. The walk resumes at the root's next
		// sibling, and _retTree carries that node back to the caller.
		_t = __t86;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 177 holding an optional remark set followed by an attribute_ref. Type
	 * 176 is the only accepted start when no remark precedes it.
	 */
	public final void attribute_qualifier(AST _t) throws RecognitionException {
		
		AST attribute_qualifier_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t87 = _t;
		AST tmp2_AST_in = (AST)_t;
		match(_t,177);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 176:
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
		attribute_ref(_t);
		_t = _retTree;
		_t = __t87;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 180 holding an optional remark set and then an optional width_spec.
	 */
	public final void binary_type(AST _t) throws RecognitionException {
		
		AST binary_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t91 = _t;
		AST tmp3_AST_in = (AST)_t;
		match(_t,180);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// Types 3 and 325 pass through unconsumed, so the next switch decides between end of
		// children and a width_spec.
		case 3:
		case 325:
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
		if (_t==null) _t=ASTNULL;
		// This check still applies after a remark set: only end of children or a width_spec (325)
		// may follow.
		switch ( _t.getType()) {
		case 3:
		{
			break;
		}
		case 325:
		{
			width_spec(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t91;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 325 with the child order [remark] width [remark] [50 [remark]]. A
	 * remark is accepted before the width only if the width starts with 324.
	 */
	public final void width_spec(AST _t) throws RecognitionException {
		
		AST width_spec_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t93 = _t;
		AST tmp4_AST_in = (AST)_t;
		match(_t,325);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 324:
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
		width(_t);
		_t = _retTree;
		if (_t==null) _t=ASTNULL;
		// The first switch only consumes a remark. Type 50 and end of children pass through so the
		// second switch can handle them.
		switch ( _t.getType()) {
		case 50:
		{
			break;
		}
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
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// Token 50 is consumed only here, and it may carry one remark set after it. If the first
		// switch consumed a remark, the node after it must be 50 or end of children.
		case 50:
		{
			AST tmp5_AST_in = (AST)_t;
			match(_t,50);
			_t = _t.getNextSibling();
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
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
		_t = __t93;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 181 whose only allowed content is an optional remark set. A child of
	 * any other type is rejected.
	 */
	public final void boolean_type(AST _t) throws RecognitionException {
		
		AST boolean_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t94 = _t;
		AST tmp6_AST_in = (AST)_t;
		match(_t,181);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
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
		_t = __t94;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 182 wrapping exactly one numeric_expression.
	 */
	public final void bound_1(AST _t) throws RecognitionException {
		
		AST bound_1_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t95 = _t;
		AST tmp7_AST_in = (AST)_t;
		match(_t,182);
		_t = _t.getFirstChild();
		numeric_expression(_t);
		_t = _retTree;
		_t = __t95;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 257 wrapping a simple_expression. bound_1 and bound_2 both reach
	 * their expression through this wrapper node.
	 */
	public final void numeric_expression(AST _t) throws RecognitionException {
		
		AST numeric_expression_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t96 = _t;
		AST tmp8_AST_in = (AST)_t;
		match(_t,257);
		_t = _t.getFirstChild();
		simple_expression(_t);
		_t = _retTree;
		_t = __t96;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 183 wrapping exactly one numeric_expression; its structure is the
	 * same as bound_1.
	 */
	public final void bound_2(AST _t) throws RecognitionException {
		
		AST bound_2_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t97 = _t;
		AST tmp9_AST_in = (AST)_t;
		match(_t,183);
		_t = _t.getFirstChild();
		numeric_expression(_t);
		_t = _retTree;
		_t = __t97;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 185 whose first child must be one of the token types 23, 84, 96 or
	 * 155. That child may be followed by one remark set; any other first child, including none, is
	 * rejected.
	 */
	public final void built_in_constant(AST _t) throws RecognitionException {
		
		AST built_in_constant_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t103 = _t;
		AST tmp10_AST_in = (AST)_t;
		match(_t,185);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 23:
		{
			AST tmp11_AST_in = (AST)_t;
			match(_t,23);
			_t = _t.getNextSibling();
			if (_t==null) _t=ASTNULL;
			// Here the remark case is tested before end of children, the reverse of the other
			// rules. With distinct case labels the order has no effect.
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
			break;
		}
		case 84:
		{
			AST tmp12_AST_in = (AST)_t;
			match(_t,84);
			_t = _t.getNextSibling();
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
			break;
		}
		case 96:
		{
			AST tmp13_AST_in = (AST)_t;
			match(_t,96);
			_t = _t.getNextSibling();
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
			break;
		}
		case 155:
		{
			AST tmp14_AST_in = (AST)_t;
			match(_t,155);
			_t = _t.getNextSibling();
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
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t103;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a node of type 186 whose first child must be one of the listed token types,
	 * optionally followed by one remark set. Only the function token itself is walked here; no
	 * argument subtrees are matched.
	 */
	public final void built_in_function(AST _t) throws RecognitionException {
		
		AST built_in_function_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t104 = _t;
		AST tmp15_AST_in = (AST)_t;
		match(_t,186);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// Every branch has the same shape: match the token, step to its sibling, then allow a
		// remark set or end of children. A new token type needs a case here, or it falls to the
		// default and is rejected.
		case 4:
		{
			AST tmp16_AST_in = (AST)_t;
			match(_t,4);
			_t = _t.getNextSibling();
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
			break;
		}
		case 6:
		{
			AST tmp17_AST_in = (AST)_t;
			match(_t,6);
			_t = _t.getNextSibling();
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
			break;
		}
		case 13:
		{
			AST tmp18_AST_in = (AST)_t;
			match(_t,13);
			_t = _t.getNextSibling();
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
			break;
		}
		case 14:
		{
			AST tmp19_AST_in = (AST)_t;
			match(_t,14);
			_t = _t.getNextSibling();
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
			break;
		}
		case 18:
		{
			AST tmp20_AST_in = (AST)_t;
			match(_t,18);
			_t = _t.getNextSibling();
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
			break;
		}
		case 25:
		{
			AST tmp21_AST_in = (AST)_t;
			match(_t,25);
			_t = _t.getNextSibling();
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
			break;
		}
		case 47:
		{
			AST tmp22_AST_in = (AST)_t;
			match(_t,47);
			_t = _t.getNextSibling();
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
			break;
		}
		case 48:
		{
			AST tmp23_AST_in = (AST)_t;
			match(_t,48);
			_t = _t.getNextSibling();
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
			break;
		}
		case 52:
		{
			AST tmp24_AST_in = (AST)_t;
			match(_t,52);
			_t = _t.getNextSibling();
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
			break;
		}
		case 56:
		{
			AST tmp25_AST_in = (AST)_t;
			match(_t,56);
			_t = _t.getNextSibling();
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
			break;
		}
		case 57:
		{
			AST tmp26_AST_in = (AST)_t;
			match(_t,57);
			_t = _t.getNextSibling();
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
			break;
		}
		case 63:
		{
			AST tmp27_AST_in = (AST)_t;
			match(_t,63);
			_t = _t.getNextSibling();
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
			break;
		}
		case 66:
		{
			AST tmp28_AST_in = (AST)_t;
			match(_t,66);
			_t = _t.getNextSibling();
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
			break;
		}
		case 68:
		{
			AST tmp29_AST_in = (AST)_t;
			match(_t,68);
			_t = _t.getNextSibling();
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
			break;
		}
		case 69:
		{
			AST tmp30_AST_in = (AST)_t;
			match(_t,69);
			_t = _t.getNextSibling();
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
			break;
		}
		case 70:
		{
			AST tmp31_AST_in = (AST)_t;
			match(_t,70);
			_t = _t.getNextSibling();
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
			break;
		}
		case 72:
		{
			AST tmp32_AST_in = (AST)_t;
			match(_t,72);
			_t = _t.getNextSibling();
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
			break;
		}
		case 77:
		{
			AST tmp33_AST_in = (AST)_t;
			match(_t,77);
			_t = _t.getNextSibling();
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
			break;
		}
		case 78:
		{
			AST tmp34_AST_in = (AST)_t;
			match(_t,78);
			_t = _t.getNextSibling();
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
			break;
		}
		case 92:
		{
			AST tmp35_AST_in = (AST)_t;
			match(_t,92);
			_t = _t.getNextSibling();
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
			break;
		}
		case 98:
		{
			AST tmp36_AST_in = (AST)_t;
			match(_t,98);
			_t = _t.getNextSibling();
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
			break;
		}
		case 99:
		{
			AST tmp37_AST_in = (AST)_t;
			match(_t,99);
			_t = _t.getNextSibling();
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
			break;
		}
		case 101:
		{
			AST tmp38_AST_in = (AST)_t;
			match(_t,101);
			_t = _t.getNextSibling();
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
			break;
		}
		case 105:
		{
			AST tmp39_AST_in = (AST)_t;
			match(_t,105);
			_t = _t.getNextSibling();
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
			break;
		}
		case 110:
		{
			AST tmp40_AST_in = (AST)_t;
			match(_t,110);
			_t = _t.getNextSibling();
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
			break;
		}
		case 115:
		{
			AST tmp41_AST_in = (AST)_t;
			match(_t,115);
			_t = _t.getNextSibling();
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
			break;
		}
		case 116:
		{
			AST tmp42_AST_in = (AST)_t;
			match(_t,116);
			_t = _t.getNextSibling();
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
			break;
		}
		case 117:
		{
			AST tmp43_AST_in = (AST)_t;
			match(_t,117);
			_t = _t.getNextSibling();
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
			break;
		}
		case 118:
		{
			AST tmp44_AST_in = (AST)_t;
			match(_t,118);
			_t = _t.getNextSibling();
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
			break;
		}
		// An empty child list lands here, because ASTNULL's type 3 is not among the accepted
		// tokens.
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t104;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
}
