package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

/**
 * Walks a finished parse tree and checks its shape without building anything. Each method checks
 * one subtree and throws RecognitionException on a node type it does not expect. Rules hand the
 * next position to each other through the _retTree field, so one instance must not walk two trees
 * at once.
 */
public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {
public Express2_TreeWalker() {
	tokenNames = _tokenNames;
}

	/**
	 * Node 327 may hold at most one remark child. Any other child throws.
	 */
	public final void abstract_entity_declaration(AST _t) throws RecognitionException {
		
		AST abstract_entity_declaration_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t2 = _t;
		AST tmp1_AST_in = null;
		tmp1_AST_in = (AST)_t;
		match(_t,327);
		_t = _t.getFirstChild();
		{
		// A null child or sibling is swapped for ASTNULL so getType() can be called. ASTNULL
		// reports type 3, so "case 3" below is the branch taken when the node has no more
		// children.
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
		// Going back to the saved root and then to its sibling makes every rule use up exactly one
		// node at the caller's level, however far it went among the children. Callers must read
		// the new position from _retTree.
		_t = __t2;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Matches a single 326 node and moves to its sibling without descending, so any children of a
	 * remark are never walked.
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
	 * Node 328 may hold any number of remark children, including none.
	 */
	public final void abstract_supertype(AST _t) throws RecognitionException {
		
		AST abstract_supertype_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t5 = _t;
		AST tmp3_AST_in = null;
		tmp3_AST_in = (AST)_t;
		match(_t,328);
		_t = _t.getFirstChild();
		{
		_loop6:
		do {
			// The loop stops at the first node that is not 326, which includes ASTNULL at the end
			// of the children.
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
	
	public final void array_type(AST _t) throws RecognitionException {
		
		AST array_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t9 = _t;
		AST tmp4_AST_in = null;
		tmp4_AST_in = (AST)_t;
		match(_t,173);
		_t = _t.getFirstChild();
		{
		if (_t==null) _t=ASTNULL;
		// Each optional-remark switch lists, besides 326, only the node types that may follow it.
		// If a new optional element is added, every earlier switch must list its type too, or
		// valid trees start throwing NoViableAltException.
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
		// The bound is required here. In bag_type a 184 node may be missing and 79 may follow at
		// once.
		bound_spec(_t);
		_t = _retTree;
		AST tmp5_AST_in = null;
		tmp5_AST_in = (AST)_t;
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
		// The 81 and 111 markers are each optional, but 81 must come before 111. Each may be
		// followed by its own remark, and 111 before 81 is rejected.
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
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
		instantiatable_type(_t);
		_t = _retTree;
		_t = __t9;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Order inside 184: bound_1 (starting at 182), then bound_2 (starting at 183), then the end.
	 * Each may be preceded by one remark, and one remark may close the list.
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
	 * Node 333 must hold a concrete_types subtree as its first child.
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
	 * The attribute is either a plain 176 id or a 334 redeclaration. There is no other form.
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
	 * A qualified attribute is required first, and the new attribute_id after it is optional.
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
		// A remark alone is rejected. The 326 branch goes on into attribute_id, which must then
		// find a 176 node.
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
	 * Order inside 178: optional remark, optional bound_spec, the required 79 node, optional
	 * remark, then the element type.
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
	
	public final void base_type(AST _t) throws RecognitionException {
		
		AST base_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST tmp15_AST_in = null;
		tmp15_AST_in = (AST)_t;
		match(_t,179);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Node 329 wraps exactly one of an aggregation (170), a simple type (296) or a type reference
	 * (312).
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
	 * Matches no node of its own and does not descend, so it uses up exactly the nodes type_id
	 * uses. concrete_types and type_decl both expect a 312 node here, so type_id must accept 312
	 * first.
	 */
	public final void type_ref(AST _t) throws RecognitionException {
		
		AST type_ref_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		type_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Order: constant_id, type, then value expression (212). Each may be followed by one remark,
	 * and nothing else may come after the last.
	 */
	public final void constant_body(AST _t) throws RecognitionException {
		
		AST constant_body_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t29 = _t;
		AST tmp19_AST_in = null;
		tmp19_AST_in = (AST)_t;
		match(_t,192);
		_t = _t.getFirstChild();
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
		// The relational part is optional. When present, it is the 277 operator node followed by a
		// second simple_expression, both siblings of the first operand.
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
	 * Head and body are required, and any number of remarks may follow them.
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
	 * Head and body are required. Any number of remarks may close the declaration.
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
		int _cnt426=0;
		_loop426:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==298)) {
				stmt(_t);
				_t = _retTree;
			}
			else {
				// A function body needs at least one 298 statement node. With none, the first miss
				// throws NoViableAltException.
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
		// Unlike function_decl, this loop accepts a procedure with no statement nodes.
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
	 * Order: type_id, underlying_type (starting at 316), optional where_clause (322), then 43. One
	 * remark may come before each.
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
		// The 43 node is required after the optional where_clause, and only remarks may follow it.
		AST tmp28_AST_in = null;
		tmp28_AST_in = (AST)_t;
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
	 * Order: attribute_decl, parameter_type (starting at 261), then expression (212). One remark
	 * may come between them and one after the expression.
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
	
	}
