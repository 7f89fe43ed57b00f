/*
 * Checks that an existing AST has the shape one fixed grammar allows, without building or changing
 * anything, and throws a RecognitionException at the first node that does not fit. Each public
 * method handles one node type. It calls match on the current node, steps down to the first child,
 * passes each expected child to the method for that child's type, then goes back to the saved node
 * and moves to its next sibling. Methods pass their position to each other only through the
 * inherited _retTree field, so a caller must read _retTree straight after each call, before any
 * other call overwrites it. syntax matches the node type that wraps one or more schema_decl
 * subtrees, and the other methods recurse down from there.
 */
package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

/**
 * Node types are written as int literals. Each literal equals the index of that type's display
 * name in _tokenNames. A type's number therefore has to agree with the table, or error messages
 * will name the wrong type.
 */
public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {
/**
 * Hands the name table to the base class, so recognition errors can print node types by name.
 * Apart from the inherited cursor field _retTree, the walker keeps no instance state of its own.
 */
public Express2_TreeWalker() {
	tokenNames = _tokenNames;
}

	/**
	 * Matches a type-327 node whose only allowed content is one optional remark_set child. The
	 * switch also accepts type 3, which is the type of ASTNULL, so a 327 node with no children
	 * passes.
	 */
	public final void abstract_entity_declaration(AST _t) throws RecognitionException {
		
		AST abstract_entity_declaration_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t2 = _t;
		AST tmp1_AST_in = null;
		tmp1_AST_in = (AST)_t;
		match(_t,327);
		_t = _t.getFirstChild();
		{
		// getFirstChild returns null for a leaf. Putting ASTNULL in its place lets getType run and
		// yields type 3, which every switch in this class treats as "no more children here".
		if (_t==null) _t=ASTNULL;
		// The pattern used throughout this class: the switch consumes an optional 326 node through
		// remark_set and otherwise only peeks. It lets through the types that may legally come
		// next, and throws on anything else.
		switch ( _t.getType()) {
		case 326:
		{
			remark_set(_t);
			// remark_set has left the node after the remark in _retTree. The cursor is reloaded
			// from it at once because the next method call will overwrite the field.
			_t = _retTree;
			break;
		}
		case 3:
		{
			break;
		}
		default:
		{
			// Any other first child aborts the whole walk here, even a type that is legal
			// elsewhere in the tree. The offending node is attached to the exception so the error
			// can point at it.
			throw new NoViableAltException(_t);
		}
		}
		}
		// Going back to the saved 327 node before stepping sideways makes the caller resume after
		// this entire subtree, however far into the children the walk went.
		_t = __t2;
		_t = _t.getNextSibling();
		// Publishing the sibling is how every method here returns its position. A caller that
		// skips reading _retTree would re-walk this same node.
		_retTree = _t;
	}
	
	/**
	 * Accepts one type-326 node and moves to its sibling without looking at its children, so
	 * nothing below a 326 node is ever checked. Many other methods call this wherever an optional
	 * or repeated 326 node may appear.
	 */
	public final void remark_set(AST _t) throws RecognitionException {
		
		AST remark_set_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST tmp2_AST_in = null;
		tmp2_AST_in = (AST)_t;
		match(_t,326);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 328, then consumes zero or more 326 children. The loop stops at the first child of
	 * any other type without rejecting it, so trailing children of other types are left
	 * unexamined.
	 */
	public final void abstract_supertype(AST _t) throws RecognitionException {
		
		AST abstract_supertype_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t5 = _t;
		AST tmp3_AST_in = null;
		tmp3_AST_in = (AST)_t;
		match(_t,328);
		_t = _t.getFirstChild();
		{
		// The labelled do-while runs until the break. This is how the class writes "zero or more"
		// repetitions: the loop leaves on the first node that does not start another repetition.
		_loop6:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop6;
			}
			
		} while (true);
		}
		_t = __t5;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Expected children in order: an optional 326, the bound_spec subtree, a 79 leaf, an optional
	 * 326, an optional 81 leaf with its own optional 326, an optional 111 leaf likewise, and
	 * finally instantiatable_type. Example: children 184, 79, 111, 333 take the skip branch, run
	 * bound_spec, match 79, skip the remark and the 81 group, match 111, and end in
	 * instantiatable_type.
	 */
	public final void array_type(AST _t) throws RecognitionException {
		
		AST array_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t9 = _t;
		AST tmp4_AST_in = null;
		tmp4_AST_in = (AST)_t;
		match(_t,173);
		_t = _t.getFirstChild();
		{
		// Lookahead only. A 184 node passes through untouched, to be consumed by bound_spec below,
		// while any type other than 326 or 184 throws before bound_spec is even tried.
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 326:
		{
			remark_set(_t);
			_t = _retTree;
			break;
		}
		case 184:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		// Unlike bag_type, list_type and set_type, this type requires its bound_spec. The first
		// switch admits only 326 or 184, so a missing bound makes the walk throw.
		bound_spec(_t);
		_t = _retTree;
		AST tmp5_AST_in = null;
		tmp5_AST_in = (AST)_t;
		// The 79 leaf must come straight after the bound. match throws MismatchedTokenException,
		// not NoViableAltException, when the node is absent or of another type.
		match(_t,79);
		_t = _t.getNextSibling();
		{
		if (_t==null) _t=ASTNULL;
		// Types 81, 111 and 333 are listed as legal followers. A missing remark then lets the
		// optional 81 and 111 groups below either be entered or be skipped.
		switch ( _t.getType()) {
		case 326:
		{
			remark_set(_t);
			_t = _retTree;
			break;
		}
		case 81:
		case 111:
		case 333:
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
		// After an 81 leaf only an optional 326 and then 111 or 333 may follow. So when both 81
		// and 111 leaves are present, 81 must come first.
		case 81:
		{
			AST tmp6_AST_in = null;
			tmp6_AST_in = (AST)_t;
			match(_t,81);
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
			case 111:
			case 333:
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
		case 111:
		case 333:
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
		// Entering the 111 branch commits to it: the leaf may be followed by one 326, and after
		// that the 333 element type is required.
		switch ( _t.getType()) {
		case 111:
		{
			AST tmp7_AST_in = null;
			tmp7_AST_in = (AST)_t;
			match(_t,111);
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
			case 333:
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
		case 333:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		// The element type is the last child read. Any children after it go unchecked, because the
		// method jumps back to the saved parent instead of verifying that nothing remains.
		instantiatable_type(_t);
		_t = _retTree;
		_t = __t9;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 184 and requires bound_1 and then bound_2. Each may be preceded by one 326, and one
	 * optional 326 may follow. With children 182, 183 every optional switch takes its skip branch.
	 */
	public final void bound_spec(AST _t) throws RecognitionException {
		
		AST bound_spec_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t272 = _t;
		AST tmp8_AST_in = null;
		tmp8_AST_in = (AST)_t;
		match(_t,184);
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
		case 182:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		// bound_1 is called without a type check. The preceding switch has already made sure the
		// node is 182, or that a 326 was consumed, in which case match inside bound_1 verifies the
		// next one.
		bound_1(_t);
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
		case 183:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		bound_2(_t);
		_t = _retTree;
		{
		// Because this trailing switch accepts only 326 or the end of the children, a bound_spec
		// with an extra child of any other type after bound_2 is rejected. Here extra children are
		// caught instead of being silently skipped.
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
		_t = __t272;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 333 and requires a concrete_types subtree as its first child. No remark is allowed
	 * before it, and later siblings of that child are not inspected.
	 */
	public final void instantiatable_type(AST _t) throws RecognitionException {
		
		AST instantiatable_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t81 = _t;
		AST tmp9_AST_in = null;
		tmp9_AST_in = (AST)_t;
		match(_t,333);
		_t = _t.getFirstChild();
		concrete_types(_t);
		_t = _retTree;
		_t = __t81;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 175 and picks a method by the type of its first child: 176 goes to attribute_id, 334
	 * to redeclared_attribute. There is no remark slot, so a leading 326 throws.
	 */
	public final void attribute_decl(AST _t) throws RecognitionException {
		
		AST attribute_decl_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t17 = _t;
		AST tmp10_AST_in = null;
		tmp10_AST_in = (AST)_t;
		match(_t,175);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 176:
		{
			attribute_id(_t);
			_t = _retTree;
			break;
		}
		case 334:
		{
			redeclared_attribute(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t17;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 176, whose first child must be a simple_id leaf. attribute_ref reaches here, so both
	 * names and references to attributes share this check.
	 */
	public final void attribute_id(AST _t) throws RecognitionException {
		
		AST attribute_id_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t256 = _t;
		AST tmp11_AST_in = null;
		tmp11_AST_in = (AST)_t;
		match(_t,176);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t256;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 334: a qualified_attribute child, then either nothing or an attribute_id that may be
	 * preceded by one 326. Example: children 270, 326, 176 enter the outer 326 case, remark_set
	 * consumes 326 and attribute_id takes 176. Children 270 alone reach type 3 and stop.
	 */
	public final void redeclared_attribute(AST _t) throws RecognitionException {
		
		AST redeclared_attribute_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t103 = _t;
		AST tmp12_AST_in = null;
		tmp12_AST_in = (AST)_t;
		match(_t,334);
		_t = _t.getFirstChild();
		qualified_attribute(_t);
		_t = _retTree;
		{
		// The outer switch decides whether the optional new name is present. 176 or 326 means it
		// is, and the inner switch then consumes the remark, if there is one, before attribute_id.
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 176:
		case 326:
		{
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 176:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			attribute_id(_t);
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
		_t = __t103;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 178: an optional 326, an optional bound_spec, a required 79 leaf, an optional 326,
	 * then instantiatable_type. With children 79, 333 both optional slots are skipped and only the
	 * leaf and the element type are read.
	 */
	public final void bag_type(AST _t) throws RecognitionException {
		
		AST bag_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t20 = _t;
		AST tmp13_AST_in = null;
		tmp13_AST_in = (AST)_t;
		match(_t,178);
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
		case 79:
		case 184:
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
		// Here the bound is optional. The current node must be 184, which parses the bound, or 79,
		// which skips it; after a consumed remark any other type throws.
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 184:
		{
			bound_spec(_t);
			_t = _retTree;
			break;
		}
		case 79:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		AST tmp14_AST_in = null;
		tmp14_AST_in = (AST)_t;
		match(_t,79);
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
		case 333:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		instantiatable_type(_t);
		_t = _retTree;
		_t = __t20;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Accepts a lone 179 leaf and steps to its sibling. Children below it are not visited.
	 */
	public final void base_type(AST _t) throws RecognitionException {
		
		AST base_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST tmp15_AST_in = null;
		tmp15_AST_in = (AST)_t;
		match(_t,179);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 329 and sends its first child to a method by type: 170 to aggregation_types, 296 to
	 * simple_types, 312 to type_ref. No remark may come before that child.
	 */
	public final void concrete_types(AST _t) throws RecognitionException {
		
		AST concrete_types_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t26 = _t;
		AST tmp16_AST_in = null;
		tmp16_AST_in = (AST)_t;
		match(_t,329);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 170:
		{
			aggregation_types(_t);
			_t = _retTree;
			break;
		}
		case 296:
		{
			simple_types(_t);
			_t = _retTree;
			break;
		}
		case 312:
		{
			// type_ref matches no node of its own. It passes the same node straight to type_id, so
			// the child here must itself be a 312 node.
			type_ref(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t26;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 170 and sends its one child to array_type (173), bag_type (178), list_type (245) or
	 * set_type (293). These four are the only aggregate layouts concrete_types accepts.
	 */
	public final void aggregation_types(AST _t) throws RecognitionException {
		
		AST aggregation_types_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t230 = _t;
		AST tmp17_AST_in = null;
		tmp17_AST_in = (AST)_t;
		match(_t,170);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 173:
		{
			array_type(_t);
			_t = _retTree;
			break;
		}
		case 178:
		{
			bag_type(_t);
			_t = _retTree;
			break;
		}
		case 245:
		{
			list_type(_t);
			_t = _retTree;
			break;
		}
		case 293:
		{
			set_type(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t230;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 296 and sends its first child to one of seven type methods chosen by node type.
	 * There is no case for 326 or 3, so a leading remark or an empty 296 node throws.
	 */
	public final void simple_types(AST _t) throws RecognitionException {
		
		AST simple_types_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t766 = _t;
		AST tmp18_AST_in = null;
		tmp18_AST_in = (AST)_t;
		match(_t,296);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 180:
		{
			binary_type(_t);
			_t = _retTree;
			break;
		}
		case 181:
		{
			boolean_type(_t);
			_t = _retTree;
			break;
		}
		case 235:
		{
			integer_type(_t);
			_t = _retTree;
			break;
		}
		case 251:
		{
			logical_type(_t);
			_t = _retTree;
			break;
		}
		case 256:
		{
			number_type(_t);
			_t = _retTree;
			break;
		}
		case 273:
		{
			real_type(_t);
			_t = _retTree;
			break;
		}
		case 300:
		{
			string_type(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t766;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Passes through to type_id and republishes type_id's _retTree unchanged. To a caller, calling
	 * this is the same as consuming one 312 subtree.
	 */
	public final void type_ref(AST _t) throws RecognitionException {
		
		AST type_ref_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		type_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Matches 192: constant_id first, then instantiatable_type and an expression, each of which
	 * may be preceded by a 326, and finally an optional 326. Example: children 195, 333, 326, 212
	 * skip the first remark slot, run remark_set before the expression, and end on type 3.
	 */
	public final void constant_body(AST _t) throws RecognitionException {
		
		AST constant_body_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t29 = _t;
		AST tmp19_AST_in = null;
		tmp19_AST_in = (AST)_t;
		match(_t,192);
		_t = _t.getFirstChild();
		// constant_id is required as the very first child. No remark slot comes before it, unlike
		// the later parts of this node.
		constant_id(_t);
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
		case 333:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		instantiatable_type(_t);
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
		case 212:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		expression(_t);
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
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t29;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 195, which holds a simple_id leaf. constant_ref delegates here, so a declaration and
	 * a reference look the same in the tree.
	 */
	public final void constant_id(AST _t) throws RecognitionException {
		
		AST constant_id_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t359 = _t;
		AST tmp20_AST_in = null;
		tmp20_AST_in = (AST)_t;
		match(_t,195);
		_t = _t.getFirstChild();
		simple_id(_t);
		_t = _retTree;
		_t = __t359;
		_t = _t.getNextSibling();
		_retTree = _t;
	}

	/**
	 * Matches 212: a simple_expression, then optionally a rel_op_extended followed by a second
	 * simple_expression. Example: children 294, 277, 294 pick case 277, so the operator and the
	 * right operand are both read. Children 294 alone reach type 3 and stop.
	 */
	public final void expression(AST _t) throws RecognitionException {
		
		AST expression_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t58 = _t;
		AST tmp193_AST = null;
		AST tmp193_AST_in = null;
		tmp193_AST = (AST)_t;
		tmp193_AST_in = (AST)_t;
		match(_t,212);
		_t = _t.getFirstChild();
		
		simple_expression(_t);
		_t = _retTree;
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// The operator and the right operand are taken as a pair. A 277 node with nothing after it
		// fails inside simple_expression, because match rejects ASTNULL.
		case 277:
		{
			rel_op_extended(_t);
			_t = _retTree;
			simple_expression(_t);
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
		_t = __t58;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 197 and hands its one child to entity_decl, function_decl, procedure_decl, type_decl
	 * or subtype_constraint_decl according to its type. No remark may come first.
	 */
	public final void declaration(AST _t) throws RecognitionException {
		
		AST declaration_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t34 = _t;
		AST tmp22_AST_in = null;
		tmp22_AST_in = (AST)_t;
		match(_t,197);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 204:
		{
			entity_decl(_t);
			_t = _retTree;
			break;
		}
		case 216:
		{
			function_decl(_t);
			_t = _retTree;
			break;
		}
		case 266:
		{
			procedure_decl(_t);
			_t = _retTree;
			break;
		}
		case 311:
		{
			type_decl(_t);
			_t = _retTree;
			break;
		}
		case 340:
		{
			subtype_constraint_decl(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t34;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 340: subtype_constraint_head, then subtype_constraint_body, then any number of 326
	 * children. Both parts are required, and the head must come first because the body is matched
	 * right after it without a lookahead check.
	 */
	public final void subtype_constraint_decl(AST _t) throws RecognitionException {
		
		AST subtype_constraint_decl_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t149 = _t;
		AST tmp23_AST_in = null;
		tmp23_AST_in = (AST)_t;
		match(_t,340);
		_t = _t.getFirstChild();
		subtype_constraint_head(_t);
		_t = _retTree;
		subtype_constraint_body(_t);
		_t = _retTree;
		{
		_loop151:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop151;
			}
			
		} while (true);
		}
		_t = __t149;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 204: entity_head, entity_body, then zero or more 326 children. A child of another
	 * type after the remarks is not rejected.
	 */
	public final void entity_decl(AST _t) throws RecognitionException {
		
		AST entity_decl_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t388 = _t;
		AST tmp24_AST_in = null;
		tmp24_AST_in = (AST)_t;
		match(_t,204);
		_t = _t.getFirstChild();
		entity_head(_t);
		_t = _retTree;
		entity_body(_t);
		_t = _retTree;
		{
		_loop390:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop390;
			}
			
		} while (true);
		}
		_t = __t388;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 216: function_head, algorithm_head, at least one stmt subtree, then any 326
	 * children. The head and the algorithm head are both required and must come in this order.
	 */
	public final void function_decl(AST _t) throws RecognitionException {
		
		AST function_decl_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t424 = _t;
		AST tmp25_AST_in = null;
		tmp25_AST_in = (AST)_t;
		match(_t,216);
		_t = _t.getFirstChild();
		function_head(_t);
		_t = _retTree;
		algorithm_head(_t);
		_t = _retTree;
		{
		// _cnt426 counts the stmt children consumed. If the first non-298 child arrives while the
		// count is still zero the walk throws, so a function with an empty body is rejected. Two
		// statements leave the count at 2, and the third pass breaks out of the loop.
		int _cnt426=0;
		_loop426:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==298)) {
				stmt(_t);
				_t = _retTree;
			}
			else {
				if ( _cnt426>=1 ) { break _loop426; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt426++;
		} while (true);
		}
		{
		_loop428:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop428;
			}
			
		} while (true);
		}
		_t = __t424;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Same layout as function_decl with procedure_head, except that the stmt loop has no counter.
	 * A procedure with zero statements passes.
	 */
	public final void procedure_decl(AST _t) throws RecognitionException {
		
		AST procedure_decl_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t620 = _t;
		AST tmp26_AST_in = null;
		tmp26_AST_in = (AST)_t;
		match(_t,266);
		_t = _t.getFirstChild();
		procedure_head(_t);
		_t = _retTree;
		algorithm_head(_t);
		_t = _retTree;
		{
		_loop622:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==298)) {
				stmt(_t);
				_t = _retTree;
			}
			else {
				break _loop622;
			}
			
		} while (true);
		}
		{
		_loop624:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop624;
			}
			
		} while (true);
		}
		_t = __t620;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 311: optional 326, type_id, optional 326, underlying_type, optional 326, an optional
	 * where_clause, a required 43 leaf, then any 326 children. Example: children 312, 316, 43 skip
	 * every remark slot and the where_clause, match 43, and leave the final loop on type 3.
	 */
	public final void type_decl(AST _t) throws RecognitionException {
		
		AST type_decl_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t827 = _t;
		AST tmp27_AST_in = null;
		tmp27_AST_in = (AST)_t;
		match(_t,311);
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
		case 312:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		type_id(_t);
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
		case 316:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		underlying_type(_t);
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
		case 43:
		case 322:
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
		// Reaching this point, the current node is already known to be 43 or 322. 322 runs
		// where_clause and 43 skips it, so the constraint block can only come directly before the
		// closing leaf.
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 322:
		{
			where_clause(_t);
			_t = _retTree;
			break;
		}
		case 43:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		AST tmp28_AST_in = null;
		tmp28_AST_in = (AST)_t;
		// The 43 leaf is required. If where_clause ran, its next sibling has to be 43, or match
		// throws MismatchedTokenException.
		match(_t,43);
		_t = _t.getNextSibling();
		{
		_loop833:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop833;
			}
			
		} while (true);
		}
		_t = __t827;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 198: attribute_decl, parameter_type and expression, in that order. An optional 326
	 * may come before the second and third, and one more may come last.
	 */
	public final void derived_attr(AST _t) throws RecognitionException {
		
		AST derived_attr_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t37 = _t;
		AST tmp29_AST_in = null;
		tmp29_AST_in = (AST)_t;
		match(_t,198);
		_t = _t.getFirstChild();
		attribute_decl(_t);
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
		case 261:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		parameter_type(_t);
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
		case 212:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		expression(_t);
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
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		_t = __t37;
		_t = _t.getNextSibling();
		_retTree = _t;
	}


	/**
	 * Bit set that enumeration_type checks, after its optional 125 leaf, to decide which node
	 * types other than 326 may follow. It is built once, at class load, from the words
	 * mk_tokenSet_0 returns.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());

	/**
	 * Matches 261 and checks one child: 296 goes to simple_types, 253 to named_types, 219 to
	 * generalized_types. Attribute, parameter, variable and generalized aggregate rules all end
	 * with this subtree.
	 */
	public final void parameter_type(AST _t) throws RecognitionException {
		
		AST parameter_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1388 = _t;
			AST tmp388_AST_in = _t;
			match(_t,261);
			_t = _t.getFirstChild();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 296:
			{
				simple_types(_t);
				_t = _retTree;
				break;
			}
			case 253:
			{
				named_types(_t);
				_t = _retTree;
				break;
			}
			case 219:
			{
				generalized_types(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			_t = __t1388;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 200: an optional rule_label_id, itself optionally followed by one 326, and then a
	 * required expression. A 326 directly under 200 with no label before it throws, because the
	 * first switch lists only 335 and 212.
	 */
	public final void domain_rule(AST _t) throws RecognitionException {
		
		AST domain_rule_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1160 = _t;
			AST tmp389_AST_in = _t;
			match(_t,200);
			_t = _t.getFirstChild();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 335:
			{
				// Only a label can bring in a remark here. After the label the inner switch allows
				// one 326 and then requires the expression.
				rule_label_id(_t);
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
				case 212:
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
			case 212:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			expression(_t);
			_t = _retTree;
			_t = __t1160;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 335 holding a simple_id. domain_rule and unique_rule both use it for their optional
	 * label.
	 */
	public final void rule_label_id(AST _t) throws RecognitionException {
		
		AST rule_label_id_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1162 = _t;
			AST tmp390_AST_in = _t;
			match(_t,335);
			_t = _t.getFirstChild();
			simple_id(_t);
			_t = _retTree;
			_t = __t1162;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 330: optional 326, a type_ref, then optionally enumeration_items, which may be
	 * preceded by a 326. Example: children 326, 312 run remark_set and type_ref and stop at type
	 * 3. Adding 331 would also walk the items.
	 */
	public final void enumeration_extension(AST _t) throws RecognitionException {
		
		AST enumeration_extension_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1236 = _t;
			AST tmp391_AST_in = _t;
			match(_t,330);
			_t = _t.getFirstChild();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 312:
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
			type_ref(_t);
			_t = _retTree;
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 331:
			// A 326 here commits to the items branch. After remark_set consumes it,
			// enumeration_items must find a 331 node or throw.
			case 326:
			{
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				case 331:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				enumeration_items(_t);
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
			_t = __t1236;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 331 and requires at least one enumeration_id child, each of which may be followed by
	 * one 326. The match and the walk of the children sit inside the counter block, so a failed
	 * count throws before the cursor goes back to the parent.
	 */
	public final void enumeration_items(AST _t) throws RecognitionException {
		
		AST enumeration_items_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			{
			int _cnt1199=0;
			AST __t1204 = _t;
			AST tmp392_AST_in = _t;
			match(_t,331);
			_t = _t.getFirstChild();
			{
			// A remark may come before the first id. After it the loop needs a 207 node, or the
			// count stays at zero.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 207:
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
			{
			_loop1210:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==207)) {
					// Each id may be followed by one 326. The next pass continues only on another
					// 207, so two remarks in a row end the loop.
					enumeration_id(_t);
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
					case 207:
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
					break _loop1210;
				}
				
				_cnt1199++;
			} while (true);
			}
			// Going back to the parent and stepping to its sibling happens only on success. With
			// zero ids the exception carries the child that stopped the loop. Example: two ids
			// leave _cnt1199 at 2 and the cursor on the 331 node's next sibling.
			if ( _cnt1199>=1 ) { _t = __t1204; _t = _t.getNextSibling(); }
			else {throw new NoViableAltException(_t);
			}
			
			}
			// _retTree is set outside the counter block. It reports the node after the 331
			// subtree, which the enclosing enumeration method reads next.
			_retTree = _t;
			}
			
	/**
	 * Matches 207 with a simple_id child. enumeration_ref delegates here and enumeration_items
	 * loops over it.
	 */
	public final void enumeration_id(AST _t) throws RecognitionException {
		
		AST enumeration_id_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1201 = _t;
			AST tmp393_AST_in = _t;
			match(_t,207);
			_t = _t.getFirstChild();
			simple_id(_t);
			_t = _retTree;
			_t = __t1201;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 209: an optional 125 leaf with an optional 326 after it, another optional 326, then
	 * optionally either enumeration_items (331, possibly after a 326) or enumeration_extension
	 * (330). A 209 node with no children passes.
	 */
	public final void enumeration_type(AST _t) throws RecognitionException {
		
		AST enumeration_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1194 = _t;
			AST tmp394_AST_in = _t;
			match(_t,209);
			_t = _t.getFirstChild();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 125:
			{
				{
				AST tmp395_AST_in = _t;
				match(_t,125);
				_t = _t.getNextSibling();
				{
				if (_t==null) _t=ASTNULL;
				// After the 125 leaf, a bit set rather than a switch decides. A 326 is consumed,
				// any other type must be a member of _tokenSet_0, and a member is left for the
				// next group.
				if ((_t.getType()==326)) {
					remark_set(_t);
					_t = _retTree;
				}
				else if (!_tokenSet_0.member(_t.getType())) {
					throw new NoViableAltException(_t);
				}
				}
				}
				break;
			}
			case 330:
			case 331:
			case 326:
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
			{
			if (_t==null) _t=ASTNULL;
			// This second optional remark slot uses the same bit set. After a 125 leaf, two 326
			// nodes in a row are consumed one per slot, and a third can still be taken by the
			// items branch below.
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else if (!_tokenSet_0.member(_t.getType())) {
				throw new NoViableAltException(_t);
			}
			}
			{
			if (_t==null) _t=ASTNULL;
			// A 326 here commits to enumeration_items. Once remark_set has consumed it, a 331 node
			// must follow, and a 330 extension is not accepted after that remark.
			switch ( _t.getType()) {
			case 331:
			case 326:
			{
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				case 331:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				enumeration_items(_t);
				_t = _retTree;
				break;
			}
			case 330:
			{
				enumeration_extension(_t);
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
			_t = __t1194;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 211 and requires at least one attribute_decl, each optionally followed by a 326.
	 * Then come an optional 81 leaf with its own optional 326, a parameter_type, and one optional
	 * 326. Example: children 175, 175, 261 count two attribute_decl nodes, skip the 81 group, and
	 * run parameter_type.
	 */
	public final void explicit_attr(AST _t) throws RecognitionException {
		
		AST explicit_attr_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			{
			int _cnt1132=0;
			AST __t1137 = _t;
			AST tmp396_AST_in = _t;
			match(_t,211);
			_t = _t.getFirstChild();
			{
			_loop1143:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==175)) {
					// After each attribute the only legal followers are 326, another 175, the 81
					// leaf or the 261 type node. A remark is consumed before the loop test.
					attribute_decl(_t);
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
					case 261:
					case 81:
					case 175:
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
					break _loop1143;
				}
				
				_cnt1132++;
			} while (true);
			}
			// Everything after the attribute loop lives in the success branch of the count test,
			// including the return to the parent. Zero attributes skip all of it and throw with
			// the child that stopped the loop.
			if ( _cnt1132>=1 ) { {
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 81:
			{
				{
				AST tmp397_AST_in = _t;
				match(_t,81);
				_t = _t.getNextSibling();
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 261:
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
				break;
			}
			case 261:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			// The type is required once the attributes are read. A missing 261 node fails inside
			// parameter_type's match.
			parameter_type(_t);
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
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			_t = __t1137;
			_t = _t.getNextSibling();
			}
			else {throw new NoViableAltException(_t);
			}
			
			}
			_retTree = _t;
			}
			
	/**
	 * Matches 219 and sends its one child to generic_type (226), general_aggregation_types (220),
	 * aggregate_type (169) or generic_entity_type (332).
	 */
	public final void generalized_types(AST _t) throws RecognitionException {
		
		AST generalized_types_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1403 = _t;
			AST tmp398_AST_in = _t;
			match(_t,219);
			_t = _t.getFirstChild();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 226:
			{
				generic_type(_t);
				_t = _retTree;
				break;
			}
			case 220:
			{
				general_aggregation_types(_t);
				_t = _retTree;
				break;
			}
			case 169:
			{
				aggregate_type(_t);
				_t = _retTree;
				break;
			}
			case 332:
			{
				generic_entity_type(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			_t = __t1403;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 169: any number of 326 children, an optional type_label that may be followed by one
	 * 326, then a required parameter_type.
	 */
	public final void aggregate_type(AST _t) throws RecognitionException {
		
		AST aggregate_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1368 = _t;
			AST tmp399_AST_in = _t;
			match(_t,169);
			_t = _t.getFirstChild();
			{
			_loop1370:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==326)) {
					remark_set(_t);
					_t = _retTree;
				}
				else {
					break _loop1370;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 313:
			{
				// Only a type_label can be followed by a remark in this slot. Without a label the
				// node must already be the 261 type.
				type_label(_t);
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
				case 261:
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
			case 261:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			parameter_type(_t);
			_t = _retTree;
			_t = __t1368;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 220 and sends its child to one of four general aggregate methods by type: 221, 222,
	 * 223 or 225.
	 */
	public final void general_aggregation_types(AST _t) throws RecognitionException {
		
		AST general_aggregation_types_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1416 = _t;
			AST tmp400_AST_in = _t;
			match(_t,220);
			_t = _t.getFirstChild();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 221:
			{
				general_array_type(_t);
				_t = _retTree;
				break;
			}
			case 222:
			{
				general_bag_type(_t);
				_t = _retTree;
				break;
			}
			case 223:
			{
				general_list_type(_t);
				_t = _retTree;
				break;
			}
			case 225:
			{
				general_set_type(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			_t = __t1416;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 332: zero or more 326 children, then an optional type_label. Children after the
	 * label are not checked.
	 */
	public final void generic_entity_type(AST _t) throws RecognitionException {
		
		AST generic_entity_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1389 = _t;
			AST tmp401_AST_in = _t;
			match(_t,332);
			_t = _t.getFirstChild();
			{
			_loop1391:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==326)) {
					remark_set(_t);
					_t = _retTree;
				}
				else {
					break _loop1391;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 313:
			{
				type_label(_t);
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
			_t = __t1389;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 226: an optional 326, then optionally a 134 leaf that must be followed by a
	 * type_label, with an optional 326 between them. An empty 226 node passes, while a lone 134
	 * leaf fails inside type_label.
	 */
	public final void generic_type(AST _t) throws RecognitionException {
		
		AST generic_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1418 = _t;
			AST tmp402_AST_in = _t;
			match(_t,226);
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
			case 134:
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
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 134:
			{
				{
				AST tmp403_AST_in = _t;
				match(_t,134);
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
				case 313:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				// A 134 leaf without a label after it is rejected here by the match inside
				// type_label.
				type_label(_t);
				_t = _retTree;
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
			}
			_t = __t1418;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 313, whose first child must be a type_label_id subtree. aggregate_type,
	 * generic_entity_type and generic_type all use it.
	 */
	public final void type_label(AST _t) throws RecognitionException {
		
		AST type_label_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1402 = _t;
			AST tmp404_AST_in = _t;
			match(_t,313);
			_t = _t.getFirstChild();
			type_label_id(_t);
			_t = _retTree;
			_t = __t1402;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 242 in this order: attribute_decl; an optional group of a 15 or 97 leaf, an optional
	 * bound_spec and a 79 leaf; an entity_ref; optionally a second entity_ref; then attribute_ref.
	 * Remarks may come between the parts and at the end.
	 */
	public final void inverse_attr(AST _t) throws RecognitionException {
		
		AST inverse_attr_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1121 = _t;
			AST tmp405_AST_in = _t;
			match(_t,242);
			_t = _t.getFirstChild();
			attribute_decl(_t);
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
			case 15:
			case 97:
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
			{
			// The 15/97 group is all or nothing. After either leaf a 79 leaf is required, with
			// bound_spec allowed in between. Example: 97, 184, 79, 206 take case 97, run
			// bound_spec, match 79, and go on to entity_ref.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 15:
			case 97:
			{
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 15:
				{
					AST tmp406_AST_in = _t;
					match(_t,15);
					_t = _t.getNextSibling();
					break;
				}
				case 97:
				{
					AST tmp407_AST_in = _t;
					match(_t,97);
					_t = _t.getNextSibling();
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
				case 79:
				case 184:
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
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case 184:
				{
					bound_spec(_t);
					_t = _retTree;
					break;
				}
				case 79:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				AST tmp408_AST_in = _t;
				match(_t,79);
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
				break;
			}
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
			// The first entity_ref is required whether or not the group was present. The switch
			// before the group already limited the node to 206, or to a remark that must be
			// followed by 206.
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
			case 176:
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
			{
			// After the first reference, 176 goes straight to attribute_ref while 206 means a
			// second entity_ref comes first. Example: 206, 206, 176 read two entity references and
			// then the attribute.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 176:
			{
				break;
			}
			case 206:
			{
				{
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
				case 176:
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
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			attribute_ref(_t);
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
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			_t = __t1121;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Passes through to entity_id, so the node it receives must be 206. Many rules here call this
	 * for their entity references.
	 */
	public final void entity_ref(AST _t) throws RecognitionException {
		
		AST entity_ref_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		entity_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Passes through to attribute_id and expects a 176 node. The referenced attribute and the
	 * declared one therefore share a single layout.
	 */
	public final void attribute_ref(AST _t) throws RecognitionException {
		
		AST attribute_ref_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		attribute_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Accepts a lone 244 leaf. Nothing below it is visited.
	 */
	public final void label(AST _t) throws RecognitionException {
		
		AST label_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		AST tmp410_AST_in = _t;
		match(_t,244);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 245: optional 326, optional bound_spec, a required 79 leaf, optional 326, an
	 * optional 111 leaf with its own optional 326, then instantiatable_type. The layout is
	 * array_type's without the 81 option and with the bound made optional.
	 */
	public final void list_type(AST _t) throws RecognitionException {
		
		AST list_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1105 = _t;
			AST tmp411_AST_in = _t;
			match(_t,245);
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
			case 79:
			case 184:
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
			case 184:
			{
				bound_spec(_t);
				_t = _retTree;
				break;
			}
			case 79:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			AST tmp412_AST_in = _t;
			match(_t,79);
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
			case 111:
			case 333:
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
			case 111:
			{
				AST tmp413_AST_in = _t;
				match(_t,111);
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
				case 333:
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
			case 333:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			instantiatable_type(_t);
			_t = _retTree;
			_t = __t1105;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Matches 270: an optional 326, then group_qualifier and attribute_qualifier. Both are
	 * required and must come in that order.
	 */
	public final void qualified_attribute(AST _t) throws RecognitionException {
		
		AST qualified_attribute_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1359 = _t;
			AST tmp414_AST_in = _t;
			match(_t,270);
			_t = _t.getFirstChild();
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 227:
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
			group_qualifier(_t);
			_t = _retTree;
			attribute_qualifier(_t);
			_t = _retTree;
			_t = __t1359;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * Accepts a 344 leaf and moves on. No method in this class reads a node's text, so identifiers
	 * are checked only for their position in the tree.
	 */
	public final void simple_id(AST _t) throws RecognitionException {
		
		AST simple_id_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		AST tmp415_AST_in = _t;
		match(_t,344);
		_t = _t.getNextSibling();
		_retTree = _t;
	}


	/**
	 * Bit set that select_type checks after its 125 leaf. Each long from mk_tokenSet_1 supplies 64
	 * membership bits.
	 */
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());

	/**
	 * Matches 289: optional 326, schema_id, an optional schema_version_id, optional 326,
	 * schema_body, then any number of 326 children. syntax loops over these subtrees.
	 */
	public final void schema_decl(AST _t)
			throws RecognitionException {

		AST schema_decl_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t357 = _t;
		AST tmp69_AST_in = (AST) _t;
		match(_t, 289);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 290 : {
				break;
			}

			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		// The schema identifier is required. The switch before it let through only 290, or a
		// consumed remark that must be followed by 290.
		schema_id(_t);

		_t = _retTree;

		if (_t == null) {
			_t = ASTNULL;
		}

		// Lookahead for the version node: 288 or 326 skip it, 336 parses it. A 326 seen here is
		// left for the next switch to consume, so a remark may follow the version but cannot come
		// before it.
		switch (_t.getType()) {
			case 288 :
			case 326 :

			{
				break;
			}

			case 336 : {
				schema_version_id(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 288 : {
				break;
			}

			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		// The body is required. A schema node that ends after its header fails in schema_body's
		// match.
		schema_body(_t);

		_t = _retTree;

		_loop360: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 326)) {
				remark_set(_t);
				_t = _retTree;
			} else {
				break _loop360;
			}

		} while (true);

		_t = __t357;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 290 holding a simple_id. schema_ref delegates here for reference and use clauses.
	 */
	public final void schema_id(AST _t)
			throws RecognitionException {

		AST schema_id_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t360 = _t;
		AST tmp70_AST_in = (AST) _t;
		match(_t, 290);
		_t = _t.getFirstChild();

		simple_id(_t);

		_t = _retTree;

		_t = __t360;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 336, whose first child must be a string_literal subtree. It therefore needs a 299
	 * node holding one of the two string leaf types.
	 */
	public final void schema_version_id(AST _t)
			throws RecognitionException {

		AST schema_version_id_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t362 = _t;
		AST tmp71_AST_in = (AST) _t;
		match(_t, 336);
		_t = _t.getFirstChild();

		string_literal(_t);

		_t = _retTree;

		_t = __t362;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 288: zero or more interface_specification children, an optional constant_decl, then
	 * any mix of declaration (197) and rule_decl (285) children in any order. Example: 236, 193,
	 * 285, 197 run one interface specification, the constant block, a rule and a declaration.
	 */
	public final void schema_body(AST _t)
			throws RecognitionException {

		AST schema_body_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t372 = _t;
		AST tmp72_AST_in = (AST) _t;
		match(_t, 288);
		_t = _t.getFirstChild();

		_loop374: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 236)) {
				interface_specification(_t);
				_t = _retTree;
			} else {
				break _loop374;
			}

		} while (true);

		if (_t == null) {
			_t = ASTNULL;
		}

		// When no 193 is present, only 3, 197 and 285 may follow the interface loop. A stray
		// remark here throws, since the body has no remark slot.
		switch (_t.getType()) {
			case 193 : {
				constant_decl(_t);
				_t = _retTree;
				break;
			}

			case 3 :
			case 197 :
			case 285 :

			{
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_loop379: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 197 || _t.getType() == 285)) {
				if (_t == null) {
					_t = ASTNULL;
				}

				// The loop condition has already narrowed the node to 197 or 285, so this switch
				// only chooses which method parses it.
				switch (_t.getType()) {
					case 197 : {
						declaration(_t);
						_t = _retTree;
						break;
					}

					case 285 : {
						rule_decl(_t);
						_t = _retTree;
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

			} else {
				break _loop379;
			}

		} while (true);

		_t = __t372;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 299 and requires one child: 348 goes to simple_string_literal, 349 to
	 * encoded_string_literal.
	 */
	public final void string_literal(AST _t)
			throws RecognitionException {

		AST string_literal_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t455 = _t;
		AST tmp73_AST_in = (AST) _t;
		match(_t, 299);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 348 : {
				simple_string_literal(_t);
				_t = _retTree;
				break;
			}

			case 349 : {
				encoded_string_literal(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t455;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 337: an optional 326, a type_ref, then optionally a select_list, which may have a
	 * 326 before it. Example: 312, 338 read the type and then the list.
	 */
	public final void select_extension(AST _t)
			throws RecognitionException {

		AST select_extension_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t460 = _t;
		AST tmp74_AST_in = (AST) _t;
		match(_t, 337);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 312 : {
				break;
			}

			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		type_ref(_t);

		_t = _retTree;

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 326 :
			case 338 :

			{

				if (_t == null) {
					_t = ASTNULL;
				}

				switch (_t.getType()) {
					case 326 : {
						remark_set(_t);
						_t = _retTree;
						break;
					}

					case 338 : {
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

				// Once a 326 has entered this branch, a 338 list must follow.
				select_list(_t);

				_t = _retTree;

				break;
			}

			case 3 : {
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t460;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 338: any number of 326 children, then at least one named_types child, each of which
	 * may be followed by one 326.
	 */
	public final void select_list(AST _t)
			throws RecognitionException {

		AST select_list_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t463 = _t;
		AST tmp75_AST_in = (AST) _t;
		match(_t, 338);
		_t = _t.getFirstChild();

		_loop464: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 326)) {
				remark_set(_t);
				_t = _retTree;
			} else {
				break _loop464;
			}

		} while (true);

		int _cnt465 = 0;

		_loop465: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 253)) {
				// After each named type, only another 253, a remark or the end of the children may
				// follow. A remark is consumed here, and the next pass continues only on 253.
				named_types(_t);
				_t = _retTree;

				if (_t == null) {
					_t = ASTNULL;
				}

				switch (_t.getType()) {
					case 326 : {
						remark_set(_t);
						_t = _retTree;
						break;
					}

					case 3 :
					case 253 :

					{
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

			} else {
				break _loop465;
			}

			_cnt465++;

		} while (true);

		// The empty then-branch is the success case. With zero named_types children the node that
		// ended the loop goes into the exception.
		if (_cnt465 >= 1) {
		} else {
			throw new NoViableAltException(_t);
		}

		_t = __t463;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 253, whose child must be a simple_id. select_list, parameter_type and
	 * named_type_or_rename all use it.
	 */
	public final void named_types(AST _t)
			throws RecognitionException {

		AST named_types_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t533 = _t;
		AST tmp76_AST_in = (AST) _t;
		match(_t, 253);
		_t = _t.getFirstChild();

		simple_id(_t);

		_t = _retTree;

		_t = __t533;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 292: an optional 125 leaf, which may be followed by a 326 and an optional 126 leaf
	 * with its own optional 326; then an optional 326; then a required select_extension (337) or
	 * select_list (338).
	 */
	public final void select_type(AST _t)
			throws RecognitionException {

		AST select_type_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t518 = _t;
		AST tmp77_AST_in = (AST) _t;
		match(_t, 292);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 125 : {
				{

					AST tmp78_AST_in = (AST) _t;
					match(_t, 125);
					_t = _t.getNextSibling();

					if (_t == null) {
						_t = ASTNULL;
					}

					// After the 125 leaf a bit set decides instead of a switch. A 326 is consumed,
					// another type must be a member of _tokenSet_1 or the walk throws, and a
					// member is handed to the 126 switch below.
					if ((_t.getType() == 326)) {
						remark_set(_t);
						_t = _retTree;
					} else if (!_tokenSet_1.member(_t.getType())) {
						throw new NoViableAltException(_t);
					}

					if (_t == null) {
						_t = ASTNULL;
					}

					// 126 is only reachable after 125. Without 125 the outer switch goes straight
					// to the remark slot. Example: 125, 126, 338 match both leaves, skip the
					// remarks and run select_list.
					switch (_t.getType()) {
						case 126 : {

							AST tmp79_AST_in = (AST) _t;
							match(_t, 126);
							_t = _t.getNextSibling();

							if (_t == null) {
								_t = ASTNULL;
							}

							switch (_t.getType()) {
								case 326 : {
									remark_set(_t);
									_t = _retTree;
									break;
								}

								case 337 :
								case 338 :

								{
									break;
								}

								default :
									throw new NoViableAltException(_t);
							}

							break;
						}

						case 326 :
						case 337 :
						case 338 :

						{
							break;
						}

						default :
							throw new NoViableAltException(_t);
					}

				}

				break;
			}

			case 326 :
			case 337 :
			case 338 :

			{
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			case 337 :
			case 338 :

			{
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		if (_t == null) {
			_t = ASTNULL;
		}

		// One of the two body forms is required. An empty 292 node or one ending after its leaves
		// throws here.
		switch (_t.getType()) {
			case 337 : {
				select_extension(_t);
				_t = _retTree;
				break;
			}

			case 338 : {
				select_list(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t518;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 293: optional 326, optional bound_spec, a required 79 leaf, optional 326, then
	 * instantiatable_type. This is the same layout as bag_type.
	 */
	public final void set_type(AST _t)
			throws RecognitionException {

		AST set_type_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t522 = _t;
		AST tmp80_AST_in = (AST) _t;
		match(_t, 293);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 79 :
			case 184 :

			{
				break;
			}

			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 79 : {
				break;
			}

			case 184 : {
				bound_spec(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		{

			AST tmp81_AST_in = (AST) _t;
			match(_t, 79);
			_t = _t.getNextSibling();

			if (_t == null) {
				_t = ASTNULL;
			}

			switch (_t.getType()) {
				case 326 : {
					remark_set(_t);
					_t = _retTree;
					break;
				}

				case 333 : {
					break;
				}

				default :
					throw new NoViableAltException(_t);
			}

		}

		// The element type is required and must be a 333 node. It cannot be the generalised 261
		// form used by general_set_type.
		instantiatable_type(_t);

		_t = _retTree;

		_t = __t522;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 339 with three optional parts in a fixed order: abstract_supertype (328), total_over
	 * (129), then supertype_expression (305) with an optional 326 after it. Each switch lists the
	 * later parts as legal followers. Example: 305, 129 parse the expression and then throw on
	 * 129, because the remark switch after the expression allows only 326 or the end.
	 */
	public final void subtype_constraint_body(AST _t)
			throws RecognitionException {

		AST subtype_constraint_body_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t667 = _t;
		AST tmp82_AST_in = (AST) _t;
		match(_t, 339);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 328 : {
				abstract_supertype(_t);
				_t = _retTree;
				break;
			}

			case 3 :
			case 129 :
			case 305 :

			{
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 129 : {
				total_over(_t);
				_t = _retTree;
				break;
			}

			case 3 :
			case 305 :

			{
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 305 : {

				supertype_expression(_t);

				_t = _retTree;

				if (_t == null) {
					_t = ASTNULL;
				}

				switch (_t.getType()) {
					case 326 : {
						remark_set(_t);
						_t = _retTree;
						break;
					}

					case 3 : {
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

				break;
			}

			case 3 : {
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t667;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 129: any number of 326 children, then at least one entity_ref, each of which may be
	 * followed by one 326, and then one more optional 326 slot.
	 */
	public final void total_over(AST _t)
			throws RecognitionException {

		AST total_over_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t669 = _t;
		AST tmp83_AST_in = (AST) _t;
		match(_t, 129);
		_t = _t.getFirstChild();

		_loop670: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 326)) {
				remark_set(_t);
				_t = _retTree;
			} else {
				break _loop670;
			}

		} while (true);

		int _cnt671 = 0;

		// _cnt671 counts the entity references. A 206 after a remark continues the loop, so
		// remarks and references may alternate.
		_loop671: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 206)) {
				entity_ref(_t);
				_t = _retTree;

				if (_t == null) {
					_t = ASTNULL;
				}

				switch (_t.getType()) {
					case 326 : {
						remark_set(_t);
						_t = _retTree;
						break;
					}

					case 3 :
					case 206 :

					{
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

			} else {
				break _loop671;
			}

			_cnt671++;

		} while (true);

		// With at least one reference, the node that ended the loop must be a 326 or the end.
		// Example: 206, 326 consumes the remark in the loop and then finds type 3 here.
		if (_cnt671 >= 1) {
			if (_t == null) {
				_t = ASTNULL;
			}

			switch (_t.getType()) {
				case 326 : {
					remark_set(_t);
					_t = _retTree;
					break;
				}

				case 3 :

				{
					break;
				}

				default :
					throw new NoViableAltException(_t);
			}

		} else {
			throw new NoViableAltException(_t);
		}

		_t = __t669;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 305: a supertype_factor, then any number of further supertype_factor children, each
	 * of which may be preceded by a 10 node or a 326 node.
	 */
	public final void supertype_expression(AST _t)
			throws RecognitionException {

		AST supertype_expression_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t675 = _t;
		AST tmp84_AST_in = (AST) _t;
		match(_t, 305);
		_t = _t.getFirstChild();

		supertype_factor(_t);

		_t = _retTree;

		_loop676: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			// A 306 without a separator also continues the loop, so two factors can sit next to
			// each other with nothing between them.
			if ((_t.getType() == 326 || _t.getType() == 306 || _t.getType() == 10)) {
				// A 10 node is stepped over with getNextSibling instead of match, and the switch
				// then needs 306 or 326. Example: 306, 10, 306 parse a factor, skip the 10 and
				// parse the second factor. 306, 10 alone reach ASTNULL and throw.
				if (_t.getType() == 10) _t = _t.getNextSibling();
				if (_t == null) {
					_t = ASTNULL;
				}

				switch (_t.getType()) {
					case 306 : {
						break;
					}

					case 326 : {
						remark_set(_t);
						_t = _retTree;
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

				supertype_factor(_t);

				_t = _retTree;

			} else {
				break _loop676;
			}

		} while (true);

		_t = __t675;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 341: optional 326, subtype_constraint_id, optional 326, then entity_ref. Both the
	 * identifier and the entity reference are required.
	 */
	public final void subtype_constraint_head(AST _t)
			throws RecognitionException {

		AST subtype_constraint_head_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t687 = _t;
		AST tmp86_AST_in = (AST) _t;
		match(_t, 341);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 342 : {
				break;
			}

			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		subtype_constraint_id(_t);

		_t = _retTree;

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 206 : {
				break;
			}

			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		entity_ref(_t);

		_t = _retTree;

		_t = __t687;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 342 holding a simple_id. subtype_constraint_head uses it as its name.
	 */
	public final void subtype_constraint_id(AST _t)
			throws RecognitionException {

		AST subtype_constraint_id_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t691 = _t;
		AST tmp87_AST_in = (AST) _t;
		match(_t, 342);
		_t = _t.getFirstChild();

		simple_id(_t);

		_t = _retTree;

		_t = __t691;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 304 and sends its one child to abstract_supertype_declaration (164),
	 * abstract_entity_declaration (327) or supertype_rule (307). subsuper calls this when its
	 * first child is 304.
	 */
	public final void supertype_constraint(AST _t)
			throws RecognitionException {

		AST supertype_constraint_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t678 = _t;
		AST tmp88_AST_in = (AST) _t;
		match(_t, 304);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 164 : {
				abstract_supertype_declaration(_t);
				_t = _retTree;
				break;
			}

			case 327 : {
				abstract_entity_declaration(_t);
				_t = _retTree;
				break;
			}

			case 307 : {
				supertype_rule(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t678;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 164: any number of 326 children, then an optional subtype_constraint (302). Anything
	 * other than 302 or the end of the children throws.
	 */
	public final void abstract_supertype_declaration(AST _t)
			throws RecognitionException {

		AST abstract_supertype_declaration_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t683 = _t;
		AST tmp89_AST_in = (AST) _t;
		match(_t, 164);
		_t = _t.getFirstChild();

		_loop684: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 326)) {
				remark_set(_t);
				_t = _retTree;
			} else {
				break _loop684;
			}

		} while (true);

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 302 : {
				subtype_constraint(_t);
				_t = _retTree;
				break;
			}

			case 3 : {
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t683;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 307: an optional 326, then a required subtype_constraint.
	 */
	public final void supertype_rule(AST _t)
			throws RecognitionException {

		AST supertype_rule_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t680 = _t;
		AST tmp90_AST_in = (AST) _t;
		match(_t, 307);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 326 : {
				remark_set(_t);
				_t = _retTree;
				break;
			}

			case 302 : {
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		subtype_constraint(_t);

		_t = _retTree;

		_t = __t680;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 316 and sends its child to concrete_types (329) or constructed_types (196). Only
	 * type_decl calls it.
	 */
	public final void underlying_type(AST _t)
			throws RecognitionException {

		AST underlying_type_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t542 = _t;
		AST tmp91_AST_in = (AST) _t;
		match(_t, 316);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 329 : {
				concrete_types(_t);
				_t = _retTree;
				break;
			}

			case 196 : {
				constructed_types(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t542;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 196 and sends its child to enumeration_type (209) or select_type (292).
	 */
	public final void constructed_types(AST _t)
			throws RecognitionException {

		AST constructed_types_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t553 = _t;
		AST tmp92_AST_in = (AST) _t;
		match(_t, 196);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 209 : {
				enumeration_type(_t);
				_t = _retTree;
				break;
			}

			case 292 : {
				select_type(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t553;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 318: an optional rule_label_id with an optional 326 after it, then one
	 * referenced_attribute, then further referenced_attribute children, each of which may be
	 * preceded by one 326. Example: 335, 274, 326, 274 read the label, the first attribute, a
	 * remark and the second attribute.
	 */
	public final void unique_rule(AST _t)
			throws RecognitionException {

		AST unique_rule_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t758 = _t;
		AST tmp93_AST_in = (AST) _t;
		match(_t, 318);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		// The first child must be 274 or 335. A leading remark is only possible after a label.
		switch (_t.getType()) {
			case 274 : {
				break;
			}

			case 335 : {
				rule_label_id(_t);
				_t = _retTree;

				if (_t == null) {
					_t = ASTNULL;
				}

				switch (_t.getType()) {
					case 326 : {
						remark_set(_t);
						_t = _retTree;
						break;
					}

					case 274 : {
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		referenced_attribute(_t);

		_t = _retTree;

		_loop760: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			// The loop continues on 326 as well as 274, and a consumed remark must be followed by
			// another 274, since referenced_attribute matches without checking first.
			if ((_t.getType() == 326 || _t.getType() == 274)) {
				if (_t == null) {
					_t = ASTNULL;
				}

				switch (_t.getType()) {
					case 274 : {
						break;
					}

					case 326 : {
						remark_set(_t);
						_t = _retTree;
						break;
					}

					default :
						throw new NoViableAltException(_t);
				}

				referenced_attribute(_t);

				_t = _retTree;

			} else {
				break _loop760;
			}

		} while (true);

		_t = __t758;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Matches 274 and sends its child to attribute_ref (176) or qualified_attribute (270).
	 */
	public final void referenced_attribute(AST _t)
			throws RecognitionException {

		AST referenced_attribute_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t762 = _t;
		AST tmp94_AST_in = (AST) _t;
		match(_t, 274);
		_t = _t.getFirstChild();

		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			case 176 : {
				attribute_ref(_t);
				_t = _retTree;
				break;
			}

			case 270 : {
				qualified_attribute(_t);
				_t = _retTree;
				break;
			}

			default :
				throw new NoViableAltException(_t);
		}

		_t = __t762;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

	/**
	 * Accepts a 345 leaf and steps to its sibling. literal sends 345 children here.
	 */
	public final void binary_literal(AST _t)
			throws RecognitionException {

		AST binary_literal_AST_in = (_t == ASTNULL) ? null : _t;

		// leaf token: no children to descend into
		AST tmp95_AST_in = (AST) _t;
		match(_t, 345);
		_t = _t.getNextSibling();

		_retTree = _t;
	}


	/**
	 * Leaf check for 346. Any children below the node are not visited.
	 */
	public final void integer_literal(AST _t) throws RecognitionException {
		
		AST integer_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp83_AST_in = _t;
		match(_t,346);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Leaf check for 347, chosen by literal.
	 */
	public final void real_literal(AST _t) throws RecognitionException {
		
		AST real_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp84_AST_in = _t;
		match(_t,347);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Leaf check for 348. string_literal sends its first child here when it has that type.
	 */
	public final void simple_string_literal(AST _t) throws RecognitionException {
		
		AST simple_string_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp85_AST_in = _t;
		match(_t,348);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Leaf check for 349, the other form string_literal accepts.
	 */
	public final void encoded_string_literal(AST _t) throws RecognitionException {
		
		AST encoded_string_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST tmp86_AST_in = _t;
		match(_t,349);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Passes through to constant_id, so a constant reference is a 195 node with a simple_id child.
	 */
	public final void constant_ref(AST _t) throws RecognitionException {
		
		AST constant_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		constant_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Matches 206, whose child must be a simple_id. entity_ref lands here, so every entity
	 * reference in the tree has this two-level shape.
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
	
	/**
	 * Passes through to enumeration_id and expects a 207 node.
	 */
	public final void enumeration_ref(AST _t) throws RecognitionException {
		
		AST enumeration_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		enumeration_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Passes through to function_id and expects a 218 node.
	 */
	public final void function_ref(AST _t) throws RecognitionException {
		
		AST function_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		function_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Matches 218 holding a simple_id. function_head and function_ref both reach it.
	 */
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
	
	/**
	 * Passes through to parameter_id and expects a 260 node.
	 */
	public final void parameter_ref(AST _t) throws RecognitionException {
		
		AST parameter_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		parameter_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Matches 260 holding a simple_id. formal_parameter loops over these nodes.
	 */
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
	
	/**
	 * Passes through to procedure_id and expects a 268 node.
	 */
	public final void procedure_ref(AST _t) throws RecognitionException {
		
		AST procedure_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		procedure_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Matches 268 holding a simple_id. procedure_head and procedure_ref both use it.
	 */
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
	
	/**
	 * Passes through to schema_id and expects a 290 node.
	 */
	public final void schema_ref(AST _t) throws RecognitionException {
		
		AST schema_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		schema_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Passes through to type_label_id and expects a 314 node.
	 */
	public final void type_label_ref(AST _t) throws RecognitionException {
		
		AST type_label_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		type_label_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Matches 314 holding a simple_id.
	 */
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
	
	/**
	 * Matches 312 holding a simple_id. type_decl calls it directly and type_ref delegates to it.
	 */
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
	
	/**
	 * Passes through to variable_id and expects a 321 node.
	 */
	public final void variable_ref(AST _t) throws RecognitionException {
		
		AST variable_ref_AST_in = (_t == ASTNULL) ? null : _t;
		
		variable_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Matches 321 holding a simple_id. alias statements, queries, increment controls and local
	 * variables all name their variable this way.
	 */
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
	
	/**
	 * Matches 302: any number of 326 children, a required supertype_expression, then one optional
	 * 326. Any other child directly after the expression throws, though nodes after that single
	 * remark go unchecked.
	 */
	public final void subtype_constraint(AST _t) throws RecognitionException {
		
		AST subtype_constraint_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t787 = _t;
		AST tmp94_AST_in = _t;
		match(_t,302);
		_t = _t.getFirstChild();
		{
		_loop789:
		do {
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
		_t = __t787;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 165: an optional 326, then at least one parameter child, each of which may be
	 * followed by one 326.
	 */
	public final void actual_parameter_list(AST _t) throws RecognitionException {
		
		AST actual_parameter_list_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t203 = _t;
		AST tmp95_AST_in = _t;
		match(_t,165);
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
		int _cnt207=0;
		_loop207:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==259)) {
				// Each parameter wraps one expression. The switch after it accepts another 259, a
				// remark, or the end of the list.
				parameter(_t);
				_t = _retTree;
				{
					if (_t == null) _t=ASTNULL;
					switch ( _t.getType()) {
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
				// Zero parameters throws here. An empty 165 node is not an empty argument list as
				// far as this walker is concerned.
				if ( _cnt207>=1 ) { break _loop207; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt207++;
		} while (true);
		}
		_t = __t203;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 259 wrapping exactly one expression. Children after that expression are not checked.
	 */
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
	 * Matches 166, whose first child must be one of four operator leaves: 82, 122, 150 or 152.
	 * Each may be followed by one optional 326. The four branches are identical apart from the
	 * type matched, so accepting another operator means adding one more such case.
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
	 * Matches 167: an optional 326, then zero or more element children, each of which may be
	 * followed by one 326. An empty 167 node passes.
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
			// No counter is kept, so elements are optional. A remark consumed after an element
			// lets the loop look for another 201.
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
	 * Matches 201: an expression, then optionally a repetition, which may be preceded by one 326.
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
				// A 326 here commits to a repetition. After the remark a 281 node must follow or
				// the match inside repetition fails.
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
	
	/**
	 * Matches 168 wrapping one simple_expression. query_expression requires this node as the
	 * source it iterates over.
	 */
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
	 * Matches 294: a term, followed by any number of add_like_op and term pairs. Example: 310,
	 * 166, 310, 166, 310 loops twice. A trailing 166 with no term after it fails in term's match.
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
			// Operators and operands alternate strictly. Two 166 nodes in a row fail because term
			// is called right after each operator.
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
	 * Matches 171: any number of declaration children, then an optional constant_decl, then an
	 * optional local_decl. These parts must come in this order.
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
			// 193 is accepted only once and only before 247. A declaration after the constant
			// block throws at the next switch, which allows only 247 or the end.
			switch ( _t.getType()) {
			case 193:
			{
				constant_decl(_t);
				_t = _retTree;
				break;
			}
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
	 * Matches 193: any number of 326 children, at least one constant_body, then any number of 326
	 * children. Remarks between bodies are not accepted, because the body loop has no remark case.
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
		int _cnt352=0;
		_loop352:
		do {
			if (_t == null) _t=ASTNULL;
			if ((_t.getType()==192)) {
				// _cnt352 counts the bodies. A constant block with none throws on the first node
				// that is not 192.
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
	 * Matches 247: an optional 326, at least one local_variable, then any number of 326 children.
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
	 * Matches 172 in this order: optional 326, variable_id, optional 326, general_ref, any
	 * qualifier children, optional 326, at least one stmt, then any 326 children. Example: 321,
	 * 224, 271, 298 read the alias name, the reference, one qualifier and one statement.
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
		// The aliased reference is required. Its qualifiers are gathered by the loop that follows,
		// before the statements.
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
		// _cnt246 requires at least one statement inside the alias body. An alias node that ends
		// after its qualifiers throws here.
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
	
	/**
	 * Matches 224, whose child must be a simple_id. Alias and assignment statements both start
	 * their targets with it.
	 */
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
	 * Matches 271 and sends its child to attribute_qualifier (177), group_qualifier (227) or
	 * index_qualifier (234). No remark may come first.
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
	 * Matches 298 and sends its single child to one of eleven statement methods chosen by type. A
	 * remark or an empty 298 node throws, because no 326 or 3 case exists.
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


	/**
	 * Matches 174: general_ref, any number of qualifier children, an optional 326, an expression,
	 * then an optional 326.
	 */
	public final void assignment_stmt(AST _t) throws RecognitionException {
		
		AST assignment_stmt_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t86 = _t;
		AST tmp1_AST_in = (AST)_t;
		match(_t,174);
		_t = _t.getFirstChild();
		// The target is required. Its qualifiers are optional and are gathered by the loop before
		// the assigned expression.
		general_ref(_t);
		_t = _retTree;
		{
		_loop88:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==271)) {
				qualifier(_t);
				_t = _retTree;
			}
			else {
				break _loop88;
			}
			
		} while (true);
		}
		// After the qualifiers the node must be the expression (212) or a remark. Any other type
		// throws here rather than inside expression.
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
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
		_t = __t86;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 177: an optional 326, then attribute_ref.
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
	 * Matches 180: an optional 326, then an optional width_spec. An empty 180 node passes.
	 */
	public final void binary_type(AST _t) throws RecognitionException {
		
		AST binary_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t91 = _t;
		AST tmp3_AST_in = (AST)_t;
		match(_t,180);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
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
		switch ( _t.getType()) {
		case 3:
		{
			break;
		}
		case 325:
		{
			// The width is only parsed when a 325 node follows. A remark consumed first must then
			// be followed by 325 or the end.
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
	 * Matches 325: optional 326, width, optional 326, then an optional 50 leaf, which may be
	 * followed by one 326. Example: 324, 326, 50 consume the width, the remark and the 50 leaf.
	 * 324 alone ends on type 3.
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
		// This remark slot sits between the width and the 50 leaf. After it consumes a 326, the
		// following switch still expects 50 or the end.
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
	 * Matches 181, whose only allowed child is one optional 326.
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
	 * Matches 182 wrapping a numeric_expression. bound_spec and increment_control both need it
	 * before bound_2.
	 */
	public final void bound_1(AST _t) throws RecognitionException {
		
		AST bound_1_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t95 = _t;
		AST tmp7_AST_in = (AST)_t;
		match(_t,182);
		_t = _t.getFirstChild();
		// The lower bound is an arbitrary numeric expression. Its value is never computed, only
		// its tree shape is checked.
		numeric_expression(_t);
		_t = _retTree;
		_t = __t95;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 257 wrapping one simple_expression. Bounds, widths, indexes, increments, precisions
	 * and repetitions all reach expressions through this node.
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
	 * Matches 183 wrapping a numeric_expression. It always comes after bound_1 in both of its
	 * callers.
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
	 * Matches 185, whose first child must be one of four leaves: 23, 84, 96 or 155. Each may be
	 * followed by one 326.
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
	 * Matches 186, whose first child must be one of 29 leaf types, each of which may be followed
	 * by one 326. Every branch has the same body, so accepting another function means adding one
	 * more identical case.
	 */
	public final void built_in_function(AST _t) throws RecognitionException {
		
		AST built_in_function_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t104 = _t;
		AST tmp15_AST_in = (AST)_t;
		match(_t,186);
		_t = _t.getFirstChild();
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case 4:
		{
			// Only the name leaf is matched. Arguments are not children of 186: qualifiable_factor
			// and function_call look for an actual_parameter_list as the next sibling of the 186
			// node.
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
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t104;
		_t = _t.getNextSibling();
		_retTree = _t;
	}


	/**
	 * Matches 187: a 60 or 89 leaf, then one optional 326. procedure_call_stmt reads the argument
	 * list as a sibling of this node.
	 */
	public final void built_in_procedure(AST _t) throws RecognitionException {
        AST built_in_procedure_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t316 = _t;
        AST tmp11_AST_in = _t;
        match(_t,187);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 60:
        {
            AST tmp12_AST_in = _t;
            match(_t,60);
            _t = _t.getNextSibling();
            break;
        }
        case 89:
        {
            AST tmp13_AST_in = _t;
            match(_t,89);
            _t = _t.getNextSibling();
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 3:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        _t = __t316;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 188: one or more case_label children, each followed by any number of 326 children,
	 * then exactly one stmt.
	 */
	public final void case_action(AST _t) throws RecognitionException {
        AST case_action_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t321 = _t;
        AST tmp14_AST_in = _t;
        match(_t,188);
        _t = _t.getFirstChild();
        {
        int _cnt325=0;
        _loop325:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==189)) {
                // Each label may be followed by several remarks, consumed by the inner loop before
                // the outer loop checks for another 189.
                this.case_label(_t);
                _t = _retTree;
                {
                _loop324:
                do {
                    if (_t==null) _t=ASTNULL;
                    if ((_t.getType()==326)) {
                        this.remark_set(_t);
                        _t = _retTree;
                    }
                    else {
                        break _loop324;
                    }
                    
                } while (true);
                }
            }
            else {
                if ( _cnt325>=1 ) { break _loop325; } else {throw new NoViableAltException(_t);}
            }
            
            _cnt325++;
        } while (true);
        }
        // Exactly one statement follows the labels. A second 298 child of the same 188 node goes
        // unchecked.
        this.stmt(_t);
        _t = _retTree;
        _t = __t321;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 189 wrapping one expression that gives the label's value.
	 */
	public final void case_label(AST _t) throws RecognitionException {
        AST case_label_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t327 = _t;
        AST tmp15_AST_in = _t;
        match(_t,189);
        _t = _t.getFirstChild();
        this.expression(_t);
        _t = _retTree;
        _t = __t327;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 190: optional 326, selector, optional 326, any number of case_action children, an
	 * optional 83 leaf followed by remarks and one stmt, then a required 31 leaf and any number of
	 * 326 children. Example: 291, 188, 83, 298, 31 read the selector, one action, the statement
	 * after 83, and the closing 31.
	 */
	public final void case_stmt(AST _t) throws RecognitionException {
        AST case_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t329 = _t;
        AST tmp16_AST_in = _t;
        match(_t,190);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 291:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        this.selector(_t);
        _t = _retTree;
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 31:
        case 83:
        case 188:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        _loop333:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==188)) {
                // Actions are optional. A 190 node may go straight from the selector to the 83
                // branch or to the closing leaf.
                this.case_action(_t);
                _t = _retTree;
            }
            else {
                break _loop333;
            }
            
        } while (true);
        }
        {
        if ( _t==null ) _t=ASTNULL;
        // Only 31 or 83 may end the action loop. 31 is matched after this switch in both cases, so
        // it is required even when 83 appears.
        switch ( _t.getType() ) {
        case 31:
        {
            break;
        }
        case 83:
        {
            AST tmp17_AST_in = _t;
            match(_t,83);
            _t = _t.getNextSibling();
            {
            _loop340:
            do {
                if (_t==null) _t=ASTNULL;
                if ((_t.getType()==326)) {
                    this.remark_set(_t);
                    _t = _retTree;
                }
                else {
                    break _loop340;
                }
                
            } while (true);
            }
            // The 83 branch takes exactly one statement after its remarks. The next node must then
            // be the 31 leaf.
            this.stmt(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        AST tmp18_AST_in = _t;
        match(_t,31);
        _t = _t.getNextSibling();
        {
        _loop342:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==326)) {
                this.remark_set(_t);
                _t = _retTree;
            }
            else {
                break _loop342;
            }
            
        } while (true);
        }
        _t = __t329;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 291 wrapping one expression. case_stmt requires it as the value its labels are
	 * compared against.
	 */
	public final void selector(AST _t) throws RecognitionException {
        AST selector_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t751 = _t;
        AST tmp19_AST_in = _t;
        match(_t,291);
        _t = _t.getFirstChild();
        this.expression(_t);
        _t = _retTree;
        _t = __t751;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 191: any number of 326 children, at least one stmt, then any number of 326 children.
	 */
	public final void compound_stmt(AST _t) throws RecognitionException {
        AST compound_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t340 = _t;
        AST tmp20_AST_in = _t;
        match(_t,191);
        _t = _t.getFirstChild();
        {
        _loop342:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==326)) {
                this.remark_set(_t);
                _t = _retTree;
            }
            else {
                break _loop342;
            }
            
        } while (true);
        }
        {
        // _cnt344 makes an empty compound statement throw. A 191 node whose children are only
        // remarks is rejected.
        int _cnt344=0;
        _loop344:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==298)) {
                this.stmt(_t);
                _t = _retTree;
            }
            else {
                if ( _cnt344>=1 ) { break _loop344; } else {throw new NoViableAltException(_t);}
            }
            
            _cnt344++;
        } while (true);
        }
        {
        _loop346:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==326)) {
                this.remark_set(_t);
                _t = _retTree;
            }
            else {
                break _loop346;
            }
            
        } while (true);
        }
        _t = __t340;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 194 and sends its child to constant_ref (195) or built_in_constant (185).
	 */
	public final void constant_factor(AST _t) throws RecognitionException {
        AST constant_factor_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t356 = _t;
        AST tmp21_AST_in = _t;
        match(_t,194);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 195:
        {
            this.constant_ref(_t);
            _t = _retTree;
            break;
        }
        case 185:
        {
            this.built_in_constant(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        _t = __t356;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 199: an optional 326, then at least one derived_attr.
	 */
	public final void derive_clause(AST _t) throws RecognitionException {
        AST derive_clause_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t364 = _t;
        AST tmp22_AST_in = _t;
        match(_t,199);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 198:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        int _cnt367=0;
        _loop367:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==198)) {
                this.derived_attr(_t);
                _t = _retTree;
            }
            else {
                if ( _cnt367>=1 ) { break _loop367; } else {throw new NoViableAltException(_t);}
            }
            
            _cnt367++;
        } while (true);
        }
        _t = __t364;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 281 wrapping a numeric_expression. element reaches it after its expression.
	 */
	public final void repetition(AST _t) throws RecognitionException {
        AST repetition_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t708 = _t;
        AST tmp23_AST_in = _t;
        match(_t,281);
        _t = _t.getFirstChild();
        this.numeric_expression(_t);
        _t = _retTree;
        _t = __t708;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 202: any number of explicit_attr children, then an optional derive_clause (199),
	 * inverse_clause (243), unique_clause (317) and where_clause (322), only in that order. Each
	 * switch lists the later clause types as followers, so a clause out of order throws. Example:
	 * 211, 317, 322 skip the derive and inverse slots and run the unique and where clauses.
	 */
	public final void entity_body(AST _t) throws RecognitionException {
        AST entity_body_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t373 = _t;
        AST tmp24_AST_in = _t;
        match(_t,202);
        _t = _t.getFirstChild();
        {
        _loop375:
        do {
            if (_t==null) _t=ASTNULL;
            // Attributes come first and are optional. The loop stops at the first node that is not
            // 211, and the switches below decide what is legal after it.
            if ((_t.getType()==211)) {
                this.explicit_attr(_t);
                _t = _retTree;
            }
            else {
                break _loop375;
            }
            
        } while (true);
        }
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 3:
        case 243:
        case 317:
        case 322:
        {
            break;
        }
        case 199:
        {
            this.derive_clause(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 243:
        {
            this.inverse_clause(_t);
            _t = _retTree;
            break;
        }
        case 3:
        case 317:
        case 322:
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
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 317:
        {
            this.unique_clause(_t);
            _t = _retTree;
            break;
        }
        case 3:
        case 322:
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
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 322:
        {
            // where_clause is the last slot. Nothing after it is checked because the method then
            // goes back to the parent.
            this.where_clause(_t);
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
        _t = __t373;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 243: an optional 326, then at least one inverse_attr.
	 */
	public final void inverse_clause(AST _t) throws RecognitionException {
        AST inverse_clause_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t534 = _t;
        AST tmp25_AST_in = _t;
        match(_t,243);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 242:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        int _cnt537=0;
        _loop537:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==242)) {
                this.inverse_attr(_t);
                _t = _retTree;
            }
            else {
                if ( _cnt537>=1 ) { break _loop537; } else {throw new NoViableAltException(_t);}
            }
            
            _cnt537++;
        } while (true);
        }
        _t = __t534;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 317: an optional 326, then at least one unique_rule, each of which may be followed
	 * by one 326.
	 */
	public final void unique_clause(AST _t) throws RecognitionException {
        AST unique_clause_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t847 = _t;
        AST tmp26_AST_in = _t;
        match(_t,317);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 318:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        int _cnt851=0;
        _loop851:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==318)) {
                this.unique_rule(_t);
                _t = _retTree;
                {
                if ( _t==null ) _t=ASTNULL;
                switch ( _t.getType() ) {
                case 3:
                case 318:
                {
                    break;
                }
                case 326:
                {
                    this.remark_set(_t);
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
                if ( _cnt851>=1 ) { break _loop851; } else {throw new NoViableAltException(_t);}
            }
            
            _cnt851++;
        } while (true);
        }
        _t = __t847;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 322: an optional 326, then at least one domain_rule, each of which may be followed
	 * by one 326. type_decl and entity_body make this node optional, but rule_decl requires it.
	 */
	public final void where_clause(AST _t) throws RecognitionException {
        AST where_clause_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t868 = _t;
        AST tmp27_AST_in = _t;
        match(_t,322);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 200:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        int _cnt872=0;
        _loop872:
        do {
            if (_t==null) _t=ASTNULL;
            // _cnt872 requires at least one domain rule. A 322 node holding only a remark throws
            // once the loop finds no 200 after it.
            if ((_t.getType()==200)) {
                this.domain_rule(_t);
                _t = _retTree;
                {
                if ( _t==null ) _t=ASTNULL;
                switch ( _t.getType() ) {
                case 200:
                case 3:
                {
                    break;
                }
                case 326:
                {
                    this.remark_set(_t);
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
                if ( _cnt872>=1 ) { break _loop872; } else {throw new NoViableAltException(_t);}
            }
            
            _cnt872++;
        } while (true);
        }
        _t = __t868;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 203: entity_ref, optional 326, zero or more expression children each followed by an
	 * optional 326, a required 157 leaf, then an optional 326. Example: 206, 212, 212, 157 read
	 * two argument expressions before the 157 leaf.
	 */
	public final void entity_constructor(AST _t) throws RecognitionException {
        AST entity_constructor_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t381 = _t;
        AST tmp28_AST_in = _t;
        match(_t,203);
        _t = _t.getFirstChild();
        this.entity_ref(_t);
        _t = _retTree;
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 157:
        case 212:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        _loop384:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==212)) {
                // Arguments are optional. The loop ends on the first non-212 node, and the 157
                // leaf must follow at once.
                this.expression(_t);
                _t = _retTree;
                {
                if ( _t==null ) _t=ASTNULL;
                switch ( _t.getType() ) {
                case 212:
                case 157:
                {
                    break;
                }
                case 326:
                {
                    this.remark_set(_t);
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
                break _loop384;
            }
            
        } while (true);
        }
        AST tmp29_AST_in = _t;
        match(_t,157);
        _t = _t.getNextSibling();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 3:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        _t = __t381;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 205: optional 326, entity_id, a required subsuper, then an optional 326.
	 */
	public final void entity_head(AST _t) throws RecognitionException {
        AST entity_head_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t392 = _t;
        AST tmp30_AST_in = _t;
        match(_t,205);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 206:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        this.entity_id(_t);
        _t = _retTree;
        // subsuper is always called, so a 205 node must carry a 301 child straight after the
        // entity_id, even when that 301 node is empty.
        this.subsuper(_t);
        _t = _retTree;
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 3:
        {
            break;
        }
        case 326:
        {
            this.remark_set(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        _t = __t392;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 301: an optional supertype_constraint (304), then an optional subtype_declaration
	 * (303). An empty 301 node passes.
	 */
	public final void subsuper(AST _t) throws RecognitionException {
        AST subsuper_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t783 = _t;
        AST tmp31_AST_in = _t;
        match(_t,301);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 3:
        case 303:
        {
            break;
        }
        case 304:
        {
            // When both parts are present the supertype part has to come first. A 304 after a 303
            // node is never reached, because the method returns after the second switch.
            this.supertype_constraint(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 3:
        {
            break;
        }
        case 303:
        {
            this.subtype_declaration(_t);
            _t = _retTree;
            break;
        }
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        _t = __t783;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 208: an optional type_ref with an optional 326 after it, then enumeration_ref.
	 * Example: 312, 326, 207 read the type, a remark and the item. 207 alone goes straight to
	 * enumeration_ref.
	 */
	public final void enumeration_reference(AST _t) throws RecognitionException {
        AST enumeration_reference_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t400 = _t;
        AST tmp32_AST_in = _t;
        match(_t,208);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 207:
        {
            break;
        }
        case 312:
        {
            this.type_ref(_t);
            _t = _retTree;
            {
            if ( _t==null ) _t=ASTNULL;
            switch ( _t.getType() ) {
            case 207:
            {
                break;
            }
            case 326:
            {
                this.remark_set(_t);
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
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        this.enumeration_ref(_t);
        _t = _retTree;
        _t = __t400;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 210, whose first child must be a 46 leaf, followed by any number of 326 children.
	 */
	public final void escape_stmt(AST _t) throws RecognitionException {
        AST escape_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t404 = _t;
        AST tmp33_AST_in = _t;
        match(_t,210);
        _t = _t.getFirstChild();
        AST tmp34_AST_in = _t;
        match(_t,46);
        _t = _t.getNextSibling();
        {
        _loop407:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==326)) {
                this.remark_set(_t);
                _t = _retTree;
            }
            else {
                break _loop407;
            }
            
        } while (true);
        }
        _t = __t404;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 277 and accepts either a rel_op subtree (276) or a 64 or 59 leaf, which may be
	 * followed by one 326.
	 */
	public final void rel_op_extended(AST _t) throws RecognitionException {
        AST rel_op_extended_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t688 = _t;
        AST tmp35_AST_in = _t;
        match(_t,277);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 276:
        {
            this.rel_op(_t);
            _t = _retTree;
            break;
        }
        case 64:
        {
            AST tmp36_AST_in = _t;
            match(_t,64);
            _t = _t.getNextSibling();
            {
            if ( _t==null ) _t=ASTNULL;
            switch ( _t.getType() ) {
            case 3:
            {
                break;
            }
            case 326:
            {
                this.remark_set(_t);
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
        case 59:
        {
            AST tmp37_AST_in = _t;
            match(_t,59);
            _t = _t.getNextSibling();
            {
            if ( _t==null ) _t=ASTNULL;
            switch ( _t.getType() ) {
            case 3:
            {
                break;
            }
            case 326:
            {
                this.remark_set(_t);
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
        default:
        {
            throw new NoViableAltException(_t);
        }
        }
        }
        _t = __t688;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 213: a simple_factor, then optionally a second simple_factor, which may be preceded
	 * by one 326. Children after the second operand are not examined.
	 */
	public final void factor(AST _t) throws RecognitionException {
        AST factor_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t411 = _t;
        AST tmp38_AST_in = _t;
        match(_t,213);
        _t = _t.getFirstChild();
        this.simple_factor(_t);
        _t = _retTree;
        {
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 295:
        case 326:
        {
            {
            if ( _t==null ) _t=ASTNULL;
            switch ( _t.getType() ) {
            case 295:
            {
                break;
            }
            case 326:
            {
                this.remark_set(_t);
                _t = _retTree;
                break;
            }
            default:
            {
                throw new NoViableAltException(_t);
            }
            }
            }
            this.simple_factor(_t);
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
        _t = __t411;
        _t = _t.getNextSibling();
        _retTree = _t;
    }


	/**
	 * Matches 295 and chooses by its first child: 167 aggregate_initializer, 237 interval, 272
	 * query_expression, 203 entity_constructor, or the group 212, 264, 315 or 326. The group
	 * allows an optional unary_op and then either an expression or a primary.
	 */
	public final void simple_factor(AST _t) throws RecognitionException {
		
		AST simple_factor_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t295 = _t;
		// This node is matched without a local copy being kept, but __t295 still holds it for the
		// return to the parent.
		match(_t,295);
		_t = _t.getFirstChild();
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 167:
		{
			aggregate_initializer(_t);
			_t = _retTree;
			break;
		}
		case 237:
		{
			interval(_t);
			_t = _retTree;
			break;
		}
		case 272:
		{
			query_expression(_t);
			_t = _retTree;
			break;
		}
		case 212:
		case 264:
		case 315:
		case 326:
		{
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 212:
			case 264:
			case 326:
			{
				break;
			}
			case 315:
			{
				unary_op(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			{
			// After an optional unary_op, 212 or 326 lead to expression and 264 to primary. A 326
			// followed by 264 fails inside expression's match, because a remark is only allowed on
			// the expression path. Example: 315, 264 run unary_op and then primary.
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 212:
			case 326:
			{
				{
				if ( _t==null ) _t=ASTNULL;
				switch ( _t.getType() ) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				case 212:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				// On the expression path, only one optional 326 may follow the expression. Any
				// other sibling throws in the switch after it.
				expression(_t);
				_t = _retTree;
				{
				if ( _t==null ) _t=ASTNULL;
				switch ( _t.getType() ) {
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
			case 264:
			{
				primary(_t);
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
		case 203:
		{
			entity_constructor(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t295;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 214: one or more parameter_id children, each of which may be followed by one 326,
	 * then a parameter_type shared by all those names.
	 */
	public final void formal_parameter(AST _t) throws RecognitionException {
		
		AST formal_parameter_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t307 = _t;
		match(_t,214);
		_t = _t.getFirstChild();
		{
		int _cnt309=0;
		_loop309:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==260)) {
				parameter_id(_t);
				_t = _retTree;
				{
				if ( _t==null ) _t=ASTNULL;
				switch ( _t.getType() ) {
				case 260:
				case 261:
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
				if ( _cnt309>=1 ) { break _loop309; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt309++;
		} while (true);
		}
		// The type is required after the names. A 214 node with names but no 261 node fails in
		// parameter_type's match.
		parameter_type(_t);
		_t = _retTree;
		_t = __t307;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 215: a function_ref (218) or a built_in_function (186), then an optional
	 * actual_parameter_list.
	 */
	public final void function_call(AST _t) throws RecognitionException {
		
		AST function_call_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t430 = _t;
		match(_t,215);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 218:
		{
			function_ref(_t);
			_t = _retTree;
			break;
		}
		case 186:
		{
			built_in_function(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 165:
		{
			actual_parameter_list(_t);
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
		_t = __t430;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 217: optional 326, function_id, optionally a group of formal_parameter children that
	 * may be preceded by a 326, a required 134 leaf, optional 326, parameter_type, then an
	 * optional 326.
	 */
	public final void function_head(AST _t) throws RecognitionException {
		
		AST function_head_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t312 = _t;
		match(_t,217);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 218:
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
		function_id(_t);
		_t = _retTree;
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 214:
		case 326:
		{
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 214:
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
			{
			int _cnt315=0;
			_loop315:
			do {
				if (_t==null) _t=ASTNULL;
				// Each formal_parameter may be followed by a 326, another 214 or the 134 leaf.
				// Once the group is entered at least one parameter is required. Example: 218, 214,
				// 214, 134, 261 read two parameters before the 134 leaf.
				if ((_t.getType()==214)) {
					formal_parameter(_t);
					_t = _retTree;
					{
					if ( _t==null ) _t=ASTNULL;
					switch ( _t.getType() ) {
					case 214:
					{
						break;
					}
					case 326:
					{
						remark_set(_t);
						_t = _retTree;
						break;
					}
					case 134:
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
					if ( _cnt315>=1 ) { break _loop315; } else {throw new NoViableAltException(_t);}
				}
				
				_cnt315++;
			} while (true);
			}
			break;
		}
		case 134:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		// The 134 leaf is required whether or not parameters were given. It separates the
		// parameters from the result type.
		match(_t,134);
		_t = _t.getNextSibling();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 261:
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
		parameter_type(_t);
		_t = _retTree;
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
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
		_t = __t312;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Same layout as array_type, except that bound_spec is optional and the element is a
	 * parameter_type (261) instead of an instantiatable_type.
	 */
	public final void general_array_type(AST _t) throws RecognitionException {
		
		AST general_array_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t351 = _t;
		match(_t,221);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		case 184:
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
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		{
			break;
		}
		case 184:
		{
			bound_spec(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		match(_t,79);
		_t = _t.getNextSibling();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 81:
		case 111:
		case 261:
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
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 81:
		{
			{
			match(_t,81);
			_t = _t.getNextSibling();
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 111:
			case 261:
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
			break;
		}
		case 111:
		case 261:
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
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 111:
		{
			{
			match(_t,111);
			_t = _t.getNextSibling();
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 261:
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
			break;
		}
		case 261:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		parameter_type(_t);
		_t = _retTree;
		_t = __t351;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 222: optional 326, optional bound_spec, a required 79 leaf, optional 326, then
	 * parameter_type.
	 */
	public final void general_bag_type(AST _t) throws RecognitionException {
		
		AST general_bag_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t354 = _t;
		match(_t,222);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		case 184:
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
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		{
			break;
		}
		case 184:
		{
			bound_spec(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		match(_t,79);
		_t = _t.getNextSibling();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 261:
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
		parameter_type(_t);
		_t = _retTree;
		_t = __t354;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * The same layout as general_bag_type, plus an optional 111 leaf, with its own optional 326,
	 * before parameter_type.
	 */
	public final void general_list_type(AST _t) throws RecognitionException {
		
		AST general_list_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t359 = _t;
		match(_t,223);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		case 184:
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
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		{
			break;
		}
		case 184:
		{
			bound_spec(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		match(_t,79);
		_t = _t.getNextSibling();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 111:
		case 261:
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
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 261:
		{
			break;
		}
		case 111:
		{
			{
			match(_t,111);
			_t = _t.getNextSibling();
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 261:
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
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		parameter_type(_t);
		_t = _retTree;
		_t = __t359;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 225 with the same children as general_bag_type.
	 */
	public final void general_set_type(AST _t) throws RecognitionException {
		
		AST general_set_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t357 = _t;
		match(_t,225);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		case 184:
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
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 79:
		{
			break;
		}
		case 184:
		{
			bound_spec(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		match(_t,79);
		_t = _t.getNextSibling();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 261:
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
		parameter_type(_t);
		_t = _retTree;
		_t = __t357;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 227: an optional 326, then entity_ref. qualified_attribute and qualifier both reach
	 * it.
	 */
	public final void group_qualifier(AST _t) throws RecognitionException {
		
		AST group_qualifier_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t270 = _t;
		match(_t,227);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 206:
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
		entity_ref(_t);
		_t = _retTree;
		_t = __t270;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 228: optional 326, logical_expression, optional 326, at least one stmt, then
	 * optionally a 28 leaf followed by an optional 326 and at least one more stmt, then any number
	 * of 326 children. Example: 249, 298, 28, 298 read one statement in each branch.
	 */
	public final void if_stmt(AST _t) throws RecognitionException {
		
		AST if_stmt_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t543 = _t;
		match(_t,228);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 249:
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
		logical_expression(_t);
		_t = _retTree;
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 298:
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
		{
		// _cnt545 requires at least one statement before any 28 leaf.
		int _cnt545=0;
		_loop545:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==298)) {
				stmt(_t);
				_t = _retTree;
			}
			else {
				if ( _cnt545>=1 ) { break _loop545; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt545++;
		} while (true);
		}
		{
		if ( _t==null ) _t=ASTNULL;
		// A 326 here skips the 28 group and is left to the final remark loop. A 28 leaf after such
		// a remark is never examined.
		switch ( _t.getType() ) {
		case 3:
		case 326:
		{
			break;
		}
		case 28:
		{
			{
			match(_t,28);
			_t = _t.getNextSibling();
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 298:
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
			{
			// The statements after 28 need their own count. A 28 leaf with nothing after it fails
			// at the first node that is not 298.
			int _cnt550=0;
			_loop550:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==298)) {
					stmt(_t);
					_t = _retTree;
				}
				else {
					if ( _cnt550>=1 ) { break _loop550; } else {throw new NoViableAltException(_t);}
				}
				
				_cnt550++;
			} while (true);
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
		{
		_loop552:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break _loop552;
			}
			
		} while (true);
		}
		_t = __t543;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 249 wrapping one expression. if, query, while and until rules all take their
	 * conditions in this wrapper.
	 */
	public final void logical_expression(AST _t) throws RecognitionException {
		
		AST logical_expression_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t532 = _t;
		match(_t,249);
		_t = _t.getFirstChild();
		expression(_t);
		_t = _retTree;
		_t = __t532;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 229 wrapping a numeric_expression. increment_control reads it last, after bound_2.
	 */
	public final void increment(AST _t) throws RecognitionException {
		
		AST increment_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t535 = _t;
		match(_t,229);
		_t = _t.getFirstChild();
		numeric_expression(_t);
		_t = _retTree;
		_t = __t535;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 230: variable_id, bound_1, bound_2, then optionally increment. An optional 326 may
	 * come before each of the last three.
	 */
	public final void increment_control(AST _t) throws RecognitionException {
		
		AST increment_control_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t537 = _t;
		match(_t,230);
		_t = _t.getFirstChild();
		variable_id(_t);
		_t = _retTree;
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 182:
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
		// bound_1 and bound_2 are both required, in that order. Only the step is optional.
		bound_1(_t);
		_t = _retTree;
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 183:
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
		bound_2(_t);
		_t = _retTree;
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 229:
		case 326:
		{
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 229:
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
			increment(_t);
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
		_t = __t537;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 231 wrapping a numeric_expression. index_1 and index_2 each wrap one of these.
	 */
	public final void index(AST _t) throws RecognitionException {
		
		AST index_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t364 = _t;
		match(_t,231);
		_t = _t.getFirstChild();
		numeric_expression(_t);
		_t = _retTree;
		_t = __t364;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 232 whose child must be an index subtree.
	 */
	public final void index_1(AST _t) throws RecognitionException {
		
		AST index_1_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t366 = _t;
		match(_t,232);
		_t = _t.getFirstChild();
		index(_t);
		_t = _retTree;
		_t = __t366;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 233 whose child must be an index subtree.
	 */
	public final void index_2(AST _t) throws RecognitionException {
		
		AST index_2_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t368 = _t;
		match(_t,233);
		_t = _t.getFirstChild();
		index(_t);
		_t = _retTree;
		_t = __t368;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 234: optional 326, index_1, optionally a 134 leaf with an optional 326 and index_2,
	 * then an optional 326.
	 */
	public final void index_qualifier(AST _t) throws RecognitionException {
		
		AST index_qualifier_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t370 = _t;
		match(_t,234);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		case 232:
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
		index_1(_t);
		_t = _retTree;
		{
		if ( _t==null ) _t=ASTNULL;
		// A 326 here means there is no second index, and the trailing switch consumes it. Example:
		// 232, 134, 233 read both indexes and end on type 3.
		switch ( _t.getType() ) {
		case 3:
		case 326:
		{
			break;
		}
		case 134:
		{
			{
			match(_t,134);
			_t = _t.getNextSibling();
			{
			if ( _t==null ) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 233:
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
			index_2(_t);
			_t = _retTree;
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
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
		_t = __t370;
		_t = _t.getNextSibling();
		_retTree = _t;
	}


	/**
	 * Matches 235, whose only allowed child is one optional 326.
	 */
	public final void integer_type(AST _t) throws RecognitionException {
		
		AST integer_type_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t573 = _t;
		AST tmp97_AST_in = _t;
		match(_t,235);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t573;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 236 and sends its child to reference_clause (275) or use_clause (320). schema_body
	 * loops over these nodes before its constants.
	 */
	public final void interface_specification(AST _t) throws RecognitionException {
		
		AST interface_specification_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t677 = _t;
		AST tmp98_AST_in = _t;
		match(_t,236);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 275:
		{
			reference_clause(_t);
			_t = _retTree;
			break;
		}
		case 320:
		{
			use_clause(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t677;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 275: any number of 326 children, schema_ref, then either the 159 leaf directly or a
	 * list of at least one resource_or_rename. The list may be preceded by a 326 and each entry
	 * may be followed by one. After that come the required 159 leaf and an optional 326.
	 */
	public final void reference_clause(AST _t) throws RecognitionException {
		
		AST reference_clause_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t460 = _t;
		AST tmp99_AST_in = _t;
		match(_t,275);
		_t = _t.getFirstChild();
		{
		// The label loop is used by two separate blocks that are not nested. Each break leaves
		// only the loop it labels.
		loop:
		do {
			if (_t==null) {_t = ASTNULL;}
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break loop;
			}
			
		} while (true);
		}
		schema_ref(_t);
		_t = _retTree;
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 159:
		{
			break;
		}
		case 282:
		case 326:
		{
			{
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
			case 282:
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
			// Once a 282 or 326 has entered this branch, at least one resource_or_rename must
			// follow. Example: 290, 282, 282, 159 count two resources and then match 159.
			int _cnt450=0;
			{
			loop:
			do {
				if (_t==null) {_t = ASTNULL;}
				if ((_t.getType()==282)) {
					resource_or_rename(_t);
					_t = _retTree;
					{
					if (_t==null) {_t = ASTNULL;}
					switch ( _t.getType() ) {
					case 326:
					{
						remark_set(_t);
						_t = _retTree;
						break;
					}
					case 159:
					case 282:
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
					if ( _cnt450>=1 ) { break loop; } else {throw new NoViableAltException(_t);}
				}
				
				_cnt450++;
			} while (true);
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
		AST tmp101_AST_in = _t;
		// The 159 leaf closes the clause in both forms, so it is required even when the resource
		// list was present.
		match(_t,159);
		_t = _t.getNextSibling();
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t460;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * The same layout as reference_clause, with named_type_or_rename (254) as the list entry.
	 */
	public final void use_clause(AST _t) throws RecognitionException {
		
		AST use_clause_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t464 = _t;
		AST tmp102_AST_in = _t;
		match(_t,320);
		_t = _t.getFirstChild();
		{
		loop:
		do {
			if (_t==null) {_t = ASTNULL;}
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break loop;
			}
			
		} while (true);
		}
		schema_ref(_t);
		_t = _retTree;
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 159:
		{
			break;
		}
		case 254:
		case 326:
		{
			{
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
			case 254:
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
			int _cnt468=0;
			{
			loop:
			do {
				if (_t==null) {_t = ASTNULL;}
				if ((_t.getType()==254)) {
					named_type_or_rename(_t);
					_t = _retTree;
					{
					if (_t==null) {_t = ASTNULL;}
					switch ( _t.getType() ) {
					case 326:
					{
						remark_set(_t);
						_t = _retTree;
						break;
					}
					case 159:
					case 254:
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
					if ( _cnt468>=1 ) { break loop; } else {throw new NoViableAltException(_t);}
				}
				
				_cnt468++;
			} while (true);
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
		AST tmp104_AST_in = _t;
		match(_t,159);
		_t = _t.getNextSibling();
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t464;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 237: optional 326, then interval_low, interval_op, interval_item, interval_op and
	 * interval_high in that fixed order, then an optional 326.
	 */
	public final void interval(AST _t) throws RecognitionException {
		
		AST interval_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t759 = _t;
		AST tmp105_AST_in = _t;
		match(_t,237);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 240:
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
		// All five parts are required, and no remark may sit between them. The method checks each
		// part in turn with no lookahead.
		interval_low(_t);
		_t = _retTree;
		interval_op(_t);
		_t = _retTree;
		interval_item(_t);
		_t = _retTree;
		interval_op(_t);
		_t = _retTree;
		interval_high(_t);
		_t = _retTree;
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t759;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 240 wrapping a simple_expression.
	 */
	public final void interval_low(AST _t) throws RecognitionException {
		
		AST interval_low_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t761 = _t;
		AST tmp106_AST_in = _t;
		match(_t,240);
		_t = _t.getFirstChild();
		simple_expression(_t);
		_t = _retTree;
		_t = __t761;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 241, whose first child must be a 143 or 145 leaf, followed by an optional 326.
	 * rel_op accepts the same two leaf types among its choices.
	 */
	public final void interval_op(AST _t) throws RecognitionException {
		
		AST interval_op_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t763 = _t;
		AST tmp107_AST_in = _t;
		match(_t,241);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 143:
		{
			AST tmp108_AST_in = _t;
			match(_t,143);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 145:
		{
			AST tmp109_AST_in = _t;
			match(_t,145);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t763;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 239 wrapping a simple_expression. It is the middle operand between the two operator
	 * nodes.
	 */
	public final void interval_item(AST _t) throws RecognitionException {
		
		AST interval_item_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t767 = _t;
		AST tmp110_AST_in = _t;
		match(_t,239);
		_t = _t.getFirstChild();
		simple_expression(_t);
		_t = _retTree;
		_t = __t767;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 238 wrapping a simple_expression. It is the last operand interval reads.
	 */
	public final void interval_high(AST _t) throws RecognitionException {
		
		AST interval_high_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t765 = _t;
		AST tmp111_AST_in = _t;
		match(_t,238);
		_t = _t.getFirstChild();
		simple_expression(_t);
		_t = _retTree;
		_t = __t765;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 246 and sends its child to one of five literal methods by type: 345, 346, 347, 299
	 * or 250.
	 */
	public final void literal(AST _t) throws RecognitionException {
		
		AST literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t675 = _t;
		AST tmp112_AST_in = _t;
		match(_t,246);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 345:
		{
			binary_literal(_t);
			_t = _retTree;
			break;
		}
		case 346:
		{
			integer_literal(_t);
			_t = _retTree;
			break;
		}
		case 347:
		{
			real_literal(_t);
			_t = _retTree;
			break;
		}
		case 299:
		{
			string_literal(_t);
			_t = _retTree;
			break;
		}
		case 250:
		{
			logical_literal(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t675;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 250: one of the leaves 49, 108 or 112, then an optional 326.
	 */
	public final void logical_literal(AST _t) throws RecognitionException {
		
		AST logical_literal_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t743 = _t;
		AST tmp113_AST_in = _t;
		match(_t,250);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 49:
		{
			AST tmp114_AST_in = _t;
			match(_t,49);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 108:
		{
			AST tmp115_AST_in = _t;
			match(_t,108);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 112:
		{
			AST tmp116_AST_in = _t;
			match(_t,112);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t743;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 248: at least one variable_id, each of which may be followed by one 326, a
	 * parameter_type, optionally a 136 leaf with an optional 326 and an expression, then an
	 * optional 326.
	 */
	public final void local_variable(AST _t) throws RecognitionException {
		
		AST local_variable_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t733 = _t;
		AST tmp117_AST_in = _t;
		match(_t,248);
		_t = _t.getFirstChild();
		{
		int _cnt735=0;
		{
		loop:
		do {
			if (_t==null) {_t = ASTNULL;}
			if ((_t.getType()==321)) {
				variable_id(_t);
				_t = _retTree;
				{
				if (_t==null) {_t = ASTNULL;}
				switch ( _t.getType() ) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				case 321:
				case 261:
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
				if ( _cnt735>=1 ) { break loop; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt735++;
		} while (true);
		}
		}
		// The shared type is required after the names. Every variable in the group is declared
		// with this one 261 subtree.
		parameter_type(_t);
		_t = _retTree;
		{
		if (_t==null) {_t = ASTNULL;}
		// An initializer is a 136 leaf plus an expression. A 326 or the end skips it, and the next
		// switch consumes that 326. Example: 321, 261, 136, 212 read a variable, its type and an
		// initial expression.
		switch ( _t.getType() ) {
		case 136:
		{
			AST tmp118_AST_in = _t;
			match(_t,136);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
			case 326:
			{
				remark_set(_t);
				_t = _retTree;
				break;
			}
			case 212:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			expression(_t);
			_t = _retTree;
			break;
		}
		case 326:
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
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t733;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 251, whose only allowed child is one optional 326.
	 */
	public final void logical_type(AST _t) throws RecognitionException {
		
		AST logical_type_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t577 = _t;
		AST tmp119_AST_in = _t;
		match(_t,251);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t577;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 252, whose first child must be one of six leaves: 131, 154, 160, 27, 9 or 73. Each
	 * may be followed by one 326. term alternates these nodes with factor.
	 */
	public final void multiplication_like_op(AST _t) throws RecognitionException {
		
		AST multiplication_like_op_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t915 = _t;
		AST tmp120_AST_in = _t;
		match(_t,252);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 131:
		{
			AST tmp122_AST_in = _t;
			match(_t,131);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 154:
		{
			AST tmp123_AST_in = _t;
			match(_t,154);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 160:
		{
			AST tmp124_AST_in = _t;
			match(_t,160);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 27:
		{
			AST tmp125_AST_in = _t;
			match(_t,27);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 9:
		{
			AST tmp126_AST_in = _t;
			match(_t,9);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		case 73:
		{
			AST tmp127_AST_in = _t;
			match(_t,73);
			_t = _t.getNextSibling();
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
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
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_t = __t915;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 254: named_types, then optionally a simple_id (344) for the new name, which may be
	 * preceded by one 326.
	 */
	public final void named_type_or_rename(AST _t) throws RecognitionException {
		
		AST named_type_or_rename_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t470 = _t;
		AST tmp128_AST_in = _t;
		match(_t,254);
		_t = _t.getFirstChild();
		named_types(_t);
		_t = _retTree;
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		case 326:
		case 344:
		{
			{
			if (_t==null) {_t = ASTNULL;}
			switch ( _t.getType() ) {
			case 344:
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
			simple_id(_t);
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
		_t = __t470;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 255, whose only allowed child is one optional 326.
	 */
	public final void null_stmt(AST _t) throws RecognitionException {
		
		AST null_stmt_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t837 = _t;
		AST tmp130_AST_in = _t;
		match(_t,255);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t837;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 256, whose only allowed child is one optional 326.
	 */
	public final void number_type(AST _t) throws RecognitionException {
		
		AST number_type_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t571 = _t;
		AST tmp131_AST_in = _t;
		match(_t,256);
		_t = _t.getFirstChild();
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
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
		_t = __t571;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 258: any number of 326 children, then at least one supertype_expression, each of
	 * which may be followed by one 326.
	 */
	public final void one_of(AST _t) throws RecognitionException {
		
		AST one_of_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t523 = _t;
		AST tmp132_AST_in = _t;
		match(_t,258);
		_t = _t.getFirstChild();
		{
		loop:
		do {
			if (_t==null) {_t = ASTNULL;}
			if ((_t.getType()==326)) {
				remark_set(_t);
				_t = _retTree;
			}
			else {
				break loop;
			}
			
		} while (true);
		}
		{
		int _cnt525=0;
		{
		loop:
		do {
			if (_t==null) {_t = ASTNULL;}
			if ((_t.getType()==305)) {
				// This call can recurse: supertype_expression reaches supertype_term, which may
				// hold another 258 node. Deeply nested trees use matching stack depth.
				supertype_expression(_t);
				_t = _retTree;
				{
				if (_t==null) {_t = ASTNULL;}
				switch ( _t.getType() ) {
				case 326:
				{
					remark_set(_t);
					_t = _retTree;
					break;
				}
				case 305:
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
				if ( _cnt525>=1 ) { break loop; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt525++;
		} while (true);
		}
		}
		_t = __t523;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 262 wrapping an entity_ref.
	 */
	public final void population(AST _t) throws RecognitionException {
		
		AST population_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t755 = _t;
		AST tmp133_AST_in = _t;
		match(_t,262);
		_t = _t.getFirstChild();
		entity_ref(_t);
		_t = _retTree;
		_t = __t755;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 263 wrapping a numeric_expression. real_type reads it as its optional precision.
	 */
	public final void precision_spec(AST _t) throws RecognitionException {
		
		AST precision_spec_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t579 = _t;
		AST tmp134_AST_in = _t;
		match(_t,263);
		_t = _t.getFirstChild();
		numeric_expression(_t);
		_t = _retTree;
		_t = __t579;
		_t = _t.getNextSibling();
		_retTree = _t;
	}


    /**
     * Matches 264: either a literal (246), or a qualifiable_factor (269) followed by any number of
     * qualifier children.
     */
    public final void primary( AST _t ) throws RecognitionException {
        AST primary_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t264 = _t;
        AST tmp40_AST_in = (AST)_t;
        match(_t,264);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 246: {
            literal(_t);
            _t = _retTree;
            break;
        }

        case 269: {
            qualifiable_factor(_t);
            _t = _retTree;
            {
            _loop266:
            do {
                if(_t==null) _t=ASTNULL;
                if ((_t.getType()==271)) {
                    // Qualifiers are siblings of the 269 node inside 264. A literal takes no
                    // qualifiers, because the loop is only on the 269 path.
                    qualifier(_t);
                    _t = _retTree;
                }
                else {
                    break _loop266;
                }
            } while (true);
            }
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t264;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 269 and chooses by its first child: a built_in_constant (185), or a
     * built_in_function (186) or simple_id (344), either of which may be followed by an
     * actual_parameter_list.
     */
    public final void qualifiable_factor( AST _t ) throws RecognitionException {
        AST qualifiable_factor_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t269 = _t;
        AST tmp44_AST_in = (AST)_t;
        match(_t,269);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 185: {
            built_in_constant(_t);
            _t = _retTree;
            break;
        }

        case 186: {
            built_in_function(_t);
            _t = _retTree;
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            // The argument list is a sibling of the name node. The only alternative is the end of
            // the children, so nothing may follow except those arguments.
            case 165: {
                actual_parameter_list(_t);
                _t = _retTree;
                break;
            }

            case 3: {
                break;
            }

            default: {
                throw new NoViableAltException(_t);
            }
            }
            }
            break;
        }

        case 344: {
            simple_id(_t);
            _t = _retTree;
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 165: {
                actual_parameter_list(_t);
                _t = _retTree;
                break;
            }

            case 3: {
                break;
            }

            default: {
                throw new NoViableAltException(_t);
            }
            }
            }
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t269;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 265: a built_in_procedure (187) or procedure_ref (268), then an optional
     * actual_parameter_list, then an optional 326.
     */
    public final void procedure_call_stmt( AST _t ) throws RecognitionException {
        AST procedure_call_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t265 = _t;
        AST tmp46_AST_in = (AST)_t;
        match(_t,265);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 187: {
            built_in_procedure(_t);
            _t = _retTree;
            break;
        }

        case 268: {
            procedure_ref(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }

        if(_t==null) _t=ASTNULL;
        // A 326 here only skips the argument list. The next switch consumes it, so a remark cannot
        // come before the arguments.
        switch (_t.getType()) {
        case 165: {
            actual_parameter_list(_t);
            _t = _retTree;
            break;
        }

        case 326: {
            break;
        }

        case 3: {
            break;
        }

        default: {
            throw new NoViableAltException(_t);
        }
        }

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        case 3: {
            break;
        }

        default: {
            throw new NoViableAltException(_t);
        }
        }
        _t = __t265;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 267: optional 326, procedure_id, then either the 159 leaf directly or a list of
     * formal_parameter entries, each of which may be preceded by a 119 leaf. The required 159 leaf
     * and an optional 326 follow.
     */
    public final void procedure_head( AST _t ) throws RecognitionException {
        AST procedure_head_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t267 = _t;
        AST tmp47_AST_in = (AST)_t;
        match(_t,267);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 268: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        procedure_id(_t);
        _t = _retTree;

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 159: {
            break;
        }

        case 119:
        case 214:
        case 326: {
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 119:
            case 214: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            {
            int _cnt271=0;
            _loop271:
            do {
                if(_t==null) _t=ASTNULL;
                // The guard runs before the switch, so the switch only ever sees 119 or 214. A 119
                // leaf must be followed by 214, possibly after one remark.
                if (!((_t.getType()==119)||(_t.getType()==214))) break _loop271;
                if(_t==null) _t=ASTNULL;
                switch (_t.getType()) {
                case 119: {
                    AST tmp51_AST_in = (AST)_t;
                    match(_t,119);
                    _t = _t.getNextSibling();

                    if(_t==null) _t=ASTNULL;
                    switch (_t.getType()) {
                    case 214: {
                        break;
                    }

                    case 326: {
                        remark_set(_t);
                        _t = _retTree;
                        break;
                    }

                    default:
                        throw new NoViableAltException(_t);
                    }
                    break;
                }

                case 214: {
                    break;
                }

                default: {
                    throw new NoViableAltException(_t);
                }
                }
                formal_parameter(_t);
                _t = _retTree;

                if(_t==null) _t=ASTNULL;
                // After each parameter only 326, 159, 119 or 214 may follow. A 326 is consumed
                // here, and the next pass decides whether another parameter starts. Example: 214,
                // 326, 214, 159 count two parameters.
                switch (_t.getType()) {
                case 326: {
                    remark_set(_t);
                    _t = _retTree;
                    break;
                }

                case 159: {
                    break;
                }

                case 119: {
                    break;
                }

                case 214: {
                    break;
                }

                default: {
                    throw new NoViableAltException(_t);
                }
                }
                _cnt271++;
            } while (true);
            // A group entered through a 326 still needs a parameter. Example: 326, 159 consume the
            // remark, find no 119 or 214, and throw here with the count at zero.
            if ( _cnt271>=1 ) { } else { throw new NoViableAltException(_t);}
            }
            break;
        }

        default: {
            throw new NoViableAltException(_t);
        }
        }
        AST tmp52_AST_in = (AST)_t;
        match(_t,159);
        _t = _t.getNextSibling();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 3: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t267;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 272: optional 326, variable_id, optional 326, aggregate_source, optional 326,
     * logical_expression, then an optional 326. All three main parts are required, in that order.
     */
    public final void query_expression( AST _t ) throws RecognitionException {
        AST query_expression_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t272 = _t;
        AST tmp54_AST_in = (AST)_t;
        match(_t,272);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 321: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        variable_id(_t);
        _t = _retTree;

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 168: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        aggregate_source(_t);
        _t = _retTree;

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 249: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        logical_expression(_t);
        _t = _retTree;

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 3: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t272;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 273: any number of 326 children, then an optional precision_spec, which may be
     * followed by one 326.
     */
    public final void real_type( AST _t ) throws RecognitionException {
        AST real_type_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t273 = _t;
        AST tmp60_AST_in = (AST)_t;
        match(_t,273);
        _t = _t.getFirstChild();
        {
        for(;;) {
            if(_t==null) _t=ASTNULL;
            if (!((_t.getType()==326))) break;
            remark_set(_t);
            _t = _retTree;
        }
        }

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 263: {
            precision_spec(_t);
            _t = _retTree;
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 3: {
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t273;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 282: resource_ref, then optionally a rename_id (278), which may be preceded by one
     * 326.
     */
    public final void resource_or_rename( AST _t ) throws RecognitionException {
        AST resource_or_rename_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t282 = _t;
        AST tmp63_AST_in = (AST)_t;
        match(_t,282);
        _t = _t.getFirstChild();
        resource_ref(_t);
        _t = _retTree;

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 278:
        case 326: {
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 278: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            rename_id(_t);
            _t = _retTree;
            break;
        }

        case 3: {
            break;
        }

        default: {
            throw new NoViableAltException(_t);
        }
        }
        _t = __t282;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 276, whose first child must be one of eight operator leaves: 137, 138, 140, 141,
     * 142, 143, 145 or 146. Each may be followed by one 326.
     */
    public final void rel_op( AST _t ) throws RecognitionException {
        AST rel_op_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t276 = _t;
        AST tmp65_AST_in = (AST)_t;
        match(_t,276);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 137: {
            AST tmp66_AST_in = (AST)_t;
            match(_t,137);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 138: {
            AST tmp68_AST_in = (AST)_t;
            match(_t,138);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 140: {
            AST tmp70_AST_in = (AST)_t;
            match(_t,140);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 141: {
            AST tmp72_AST_in = (AST)_t;
            match(_t,141);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 142: {
            AST tmp74_AST_in = (AST)_t;
            match(_t,142);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 143: {
            AST tmp76_AST_in = (AST)_t;
            match(_t,143);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 145: {
            AST tmp78_AST_in = (AST)_t;
            match(_t,145);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        case 146: {
            AST tmp80_AST_in = (AST)_t;
            match(_t,146);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 3: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t276;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 278 holding a simple_id. resource_or_rename reads it as the new name.
     */
    public final void rename_id( AST _t ) throws RecognitionException {
        AST rename_id_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t278 = _t;
        AST tmp83_AST_in = (AST)_t;
        match(_t,278);
        _t = _t.getFirstChild();
        simple_id(_t);
        _t = _retTree;
        _t = __t278;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 279 with three optional parts in order: increment_control (230), while_control (323)
     * and until_control (319). An empty 279 node passes, and any part out of order throws.
     */
    public final void repeat_control( AST _t ) throws RecognitionException {
        AST repeat_control_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t279 = _t;
        AST tmp84_AST_in = (AST)_t;
        match(_t,279);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 230: {
            increment_control(_t);
            _t = _retTree;
            break;
        }

        case 3:
        case 323:
        case 319: {
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 323: {
            while_control(_t);
            _t = _retTree;
            break;
        }

        case 3:
        case 319: {
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 319: {
            until_control(_t);
            _t = _retTree;
            break;
        }

        case 3: {
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t279;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 323: an optional 326, then a logical_expression.
     */
    public final void while_control( AST _t ) throws RecognitionException {
        AST while_control_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t323 = _t;
        AST tmp87_AST_in = (AST)_t;
        match(_t,323);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 249: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        logical_expression(_t);
        _t = _retTree;
        _t = __t323;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 319: an optional 326, then a logical_expression.
     */
    public final void until_control( AST _t ) throws RecognitionException {
        AST until_control_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t319 = _t;
        AST tmp88_AST_in = (AST)_t;
        match(_t,319);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 249: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        logical_expression(_t);
        _t = _retTree;
        _t = __t319;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 280: optional 326, a required repeat_control, optional 326, at least one stmt, then
     * any number of 326 children.
     */
    public final void repeat_stmt( AST _t ) throws RecognitionException {
        AST repeat_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t280 = _t;
        AST tmp89_AST_in = (AST)_t;
        match(_t,280);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 279: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        repeat_control(_t);
        _t = _retTree;

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 298: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        {
        // _cnt282 requires at least one statement in the loop body.
        int _cnt282=0;
        _loop282:
        do {
            if(_t==null) _t=ASTNULL;
            if ((_t.getType()==298)) {
                stmt(_t);
                _t = _retTree;
            }
            else {
                if (_cnt282>=1) { break _loop282; } else {throw new NoViableAltException(_t);}
            }

            _cnt282++;
        } while (true);
        }
        {
        _loop283:
        do {
            if(_t==null) _t=ASTNULL;
            if ((_t.getType()==326)) {
                remark_set(_t);
                _t = _retTree;
            }
            else {
                break _loop283;
            }

        } while (true);
        }
        _t = __t280;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 283 holding a simple_id. resource_or_rename reads it first.
     */
    public final void resource_ref( AST _t ) throws RecognitionException {
        AST resource_ref_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t283 = _t;
        AST tmp91_AST_in = (AST)_t;
        match(_t,283);
        _t = _t.getFirstChild();
        simple_id(_t);
        _t = _retTree;
        _t = __t283;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    /**
     * Matches 284: optional 326, then optionally a 148 leaf, an expression and a 157 leaf with an
     * optional 326 after them, then a required 159 leaf and an optional 326. Example: 148, 212,
     * 157, 159 read a returned expression, while 159 alone is a return without one.
     */
    public final void return_stmt( AST _t ) throws RecognitionException {
        AST return_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t284 = _t;
        AST tmp92_AST_in = (AST)_t;
        match(_t,284);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        // The first switch lets 148 and 159 through untouched and consumes one 326. The second
        // switch decides whether the expression group is present.
        case 148: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        case 159: {
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 148: {
            AST tmp93_AST_in = (AST)_t;
            match(_t,148);
            _t = _t.getNextSibling();
            {
            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 212: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            }

            expression(_t);
            _t = _retTree;
            AST tmp95_AST_in = (AST)_t;
            match(_t,157);
            _t = _t.getNextSibling();

            if(_t==null) _t=ASTNULL;
            switch (_t.getType()) {
            case 159: {
                break;
            }

            case 326: {
                remark_set(_t);
                _t = _retTree;
                break;
            }

            default:
                throw new NoViableAltException(_t);
            }
            break;
        }

        case 159: {
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        AST tmp97_AST_in = (AST)_t;
        match(_t,159);
        _t = _t.getNextSibling();

        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        case 3: {
            break;
        }

        case 326: {
            remark_set(_t);
            _t = _retTree;
            break;
        }

        default:
            throw new NoViableAltException(_t);
        }
        _t = __t284;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	/**
	 * Matches 285: rule_head, algorithm_head, any number of stmt children, a required
	 * where_clause, then any number of 326 children.
	 */
	public final void rule_decl(AST _t) throws RecognitionException {
		
		AST rule_decl_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t146 = _t;
		AST tmp65_AST_in = (AST)_t;
		match(_t,285);
		_t = _t.getFirstChild();
		rule_head(_t);
		_t = _retTree;
		algorithm_head(_t);
		_t = _retTree;
		{
		_loop148:
		do {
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
		// where_clause is called without a lookahead check, so a rule without a 322 child fails in
		// that method's match.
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
		_t = __t146;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 286: optional 326, rule_id, any number of 326 children, at least one 163 leaf each
	 * followed by an optional 326, then a required 159 leaf and any number of 326 children.
	 * Example: 287, 163, 163, 159 count two 163 leaves.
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
			// Each 163 leaf may be followed by a remark, another 163 or the 159 leaf. A 163 count
			// of zero throws.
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
	
	/**
	 * Matches 287 holding a simple_id. rule_head requires it near the start.
	 */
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
	
	/**
	 * Matches 310: a factor, followed by any number of multiplication_like_op and factor pairs.
	 * simple_expression builds on this layout with add_like_op.
	 */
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
			// A multiplication operator must be followed at once by another factor. A trailing 252
			// fails inside factor's match.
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
	 * Matches 315: one of the leaves 150, 152 or 75, then an optional 326. add_like_op also
	 * accepts 150 and 152, but only under its own 166 node.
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
	
	/**
	 * Matches 300: an optional 326, then an optional width_spec. This is the same layout as
	 * binary_type.
	 */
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
	
	/**
	 * Matches 297, consumes any number of 326 children, and ignores whatever follows them.
	 */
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
	 * Matches 303: any number of 326 children, then at least one entity_ref, each of which may be
	 * followed by one 326.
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
	
	/**
	 * Matches 306: a supertype_term, then further supertype_term children, each of which may be
	 * preceded by a 9 node or a 326. A 9 node is skipped with getNextSibling rather than matched,
	 * as supertype_expression does with 10. Example: 308, 9, 308 read two terms.
	 */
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
			if ((_t.getType()==308||_t.getType()==326||_t.getType()==9)) {
				{
				// After the 9 node is skipped, the next node must be 308 or 326. A 9 at the end
				// reaches ASTNULL and throws.
				if (_t.getType()==9) _t = _t.getNextSibling();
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
	
	/**
	 * Matches 308: a one_of (258), an entity_ref (206), or a supertype_expression that may be
	 * preceded by one 326 and followed by one 326.
	 */
	public final void supertype_term(AST _t) throws RecognitionException {
		
		AST supertype_term_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t292 = _t;
		AST tmp79_AST_in = (AST)_t;
		match(_t,308);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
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
			// This is where supertype expressions nest: supertype_expression, supertype_factor and
			// supertype_term call each other, so recursion depth follows the depth of the tree.
			supertype_expression(_t);
			_t = _retTree;
			{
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
	
	/**
	 * Matches 309: an optional 326, then at least one schema_decl. No method in this class reaches
	 * this node type through another rule.
	 */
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
		// _cnt544 requires at least one schema. A 309 node holding only a remark throws on the
		// first node that is not 289.
		int _cnt544=0;
		_loop544:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==289)) {
				schema_decl(_t);
				_t = _retTree;
			}
			else {
				if ( _cnt544>=1 ) { break _loop544; } else {throw new NoViableAltException(_t);}
			}
			
			_cnt544++;
		} while (true);
		}
		_t = __t542;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches 324 wrapping a numeric_expression. width_spec requires it.
	 */
	public final void width(AST _t) throws RecognitionException {
		
		AST width_AST_in = (_t == ASTNULL) ? null : _t;
		
		AST __t555 = _t;
		AST tmp81_AST_in = (AST)_t;
		match(_t,324);
		_t = _t.getFirstChild();
		numeric_expression(_t);
		_t = _retTree;
		_t = __t555;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Display names indexed by node type. The constructor installs this array as tokenNames, so
	 * error reports and the int literals in this class must agree at every index. Inserting or
	 * removing an entry shifts every name after it.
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
	
	/**
	 * Builds the 12-word backing array for _tokenSet_0. antlr's BitSet keeps bit n in word n/64,
	 * so 12 words cover types 0 to 767. Only words 0 and 5 are set, so every other range of 64
	 * types is outside the set.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = new long[12];
		data[0]=8L;
		data[5]=3136L;
		return data;
	}
	/**
	 * Backing words for _tokenSet_1. Only words 1 and 5 carry bits, so every type outside 64 to
	 * 127 and 320 to 383 is a non-member.
	 */
	private static final long[] mk_tokenSet_1() {
		long[] data = new long[12];
		data[1]=4611686018427387904L;
		data[5]=393280L;
		return data;
	}
}
