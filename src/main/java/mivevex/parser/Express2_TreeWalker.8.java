package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

/**
 * Tree walker for the EXPRESS schema language.
 */
public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {

	/**
	 * Walks a subtree rooted at type 235 whose only allowed child is one optional remark_set. Like
	 * every method here, it leaves the position after the subtree in _retTree, and callers must
	 * read _retTree before calling another rule.
	 */
	public final void integer_type(AST _t) throws RecognitionException {
		
		AST integer_type_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t573 = _t;
		AST tmp97_AST_in = _t;
		match(_t,235);
		_t = _t.getFirstChild();
		// An absent child becomes ASTNULL so that getType() can be called. ASTNULL reports type 3,
		// so case 3 below means no child is left.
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
		// Children were walked by moving _t, so the saved root is restored first. Its next
		// sibling, not the last child visited, is where the caller resumes.
		_t = __t573;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * The first child must be either a reference_clause or a use_clause. Any other type, including
	 * no child at all, throws NoViableAltException.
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
	 * Child order is any number of remarks, schema_ref, an optional resource list, a required
	 * type-159 node, then one optional remark.
	 */
	public final void reference_clause(AST _t) throws RecognitionException {
		
		AST reference_clause_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t460 = _t;
		AST tmp99_AST_in = _t;
		match(_t,275);
		_t = _t.getFirstChild();
		{
		// The label lets break leave the do-while rather than only an inner block. Every leading
		// remark is consumed this way.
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
		// A type-159 node right after schema_ref means the resource list is absent. The node is
		// not consumed here; it is matched after this switch.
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
			// Type 282 is only peeked at here, because resource_or_rename matches it in the loop
			// below. So at most one remark may sit between schema_ref and the first resource.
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
					// After a resource and its optional remark, 159 ends the list and 282 starts
					// another item. Any other type throws.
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
					// The counter makes the list one-or-more. A remark that is not followed by a
					// resource throws here instead of falling through to the required type-159
					// node.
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
	 * Same shape as reference_clause, with named_type_or_rename items of type 254 in place of
	 * resources.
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
	 * The five parts are walked in a fixed order: low, op, item, op, high. One remark may precede
	 * the low part, which begins with type 240 and is left for interval_low to match.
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
	
	public final void interval_low(AST _t) throws RecognitionException {
		
		AST interval_low_AST_in = (_t == ASTNULL) ? null : _t;
		AST __t761 = _t;
		AST tmp106_AST_in = _t;
		match(_t,240);
		_t = _t.getFirstChild();
		// There is no ASTNULL substitution here: the child is passed to simple_expression as is,
		// so an empty subtree reaches it as null.
		simple_expression(_t);
		_t = _retTree;
		_t = __t761;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * Accepts exactly one of two operator tokens, each optionally followed by one remark.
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
	 * Dispatches on the first child's type, so exactly one literal kind is accepted. An unknown
	 * type throws.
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
	 * Accepts one of three tokens, each with an optional trailing remark.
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
	 * Child order is one or more variable_id nodes, each with an optional remark, then
	 * parameter_type, an optional initializer, and finally an optional remark.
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
				// Type 321 begins another variable. Type 261 ends the list and is left unconsumed
				// for parameter_type.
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
		parameter_type(_t);
		_t = _retTree;
		{
		if (_t==null) {_t = ASTNULL;}
		switch ( _t.getType() ) {
		// Type 136 introduces the initializer. It is consumed, then one optional remark, then
		// expression; a 212 node is the only non-remark type accepted there and is left for
		// expression to walk.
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
		// A remark or the end of children means there is no initializer. The remark is then
		// consumed by the switch below.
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
	 * The node must hold exactly one of six alternative operator tokens, each optionally followed
	 * by one remark.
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
	 * named_types is required. An optional rename may follow it, made of one optional remark and a
	 * simple_id; the type-344 node that starts the rename is consumed by simple_id itself.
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
		// With no rename, named_types must be the last child.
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
	 * Accepts any number of leading remarks, then one or more supertype_expression nodes of type
	 * 305, each optionally followed by one remark.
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
				// Type 305 continues the list, and type 3 (no child left) ends it.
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
	 * Has a single required child, which entity_ref walks without a null check.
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
	 * Has a single required child, which numeric_expression walks without a null check.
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
	
	}
