package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

// Tree nodes are matched by their numeric token types.
public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {

	public final void simple_factor(AST _t) throws RecognitionException {
		
		AST simple_factor_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t295 = _t;
		match(_t,295);
		_t = _t.getFirstChild();
		// getFirstChild() is null for a leaf. Using ASTNULL instead lets getType() run, and a
		// missing child then reaches the default branch, which throws NoViableAltException.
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
			// A leading 315 is consumed by unary_op. 212, 264 and 326 mean no prefix and leave _t
			// where it is.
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
			if ( _t==null ) _t=ASTNULL;
			// After the optional prefix, 264 goes to primary, and 212 or 326 lead to an expression
			// with an optional remark_set on each side. 315 is not accepted here, so two prefixes
			// in a row throw.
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
				// Type 3 is what ASTNULL reports, so this accepts the expression as the last
				// child. Any other trailing node throws.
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
		// Going back to the saved root and stepping to its sibling skips the whole subtree,
		// wherever the children left _t. _retTree hands that position to the caller, which must
		// copy it back after every rule call.
		_t = __t295;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	public final void formal_parameter(AST _t) throws RecognitionException {
		
		AST formal_parameter_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t307 = _t;
		match(_t,214);
		_t = _t.getFirstChild();
		{
		// The counter makes parameter_id one-or-more. If the first node is not 260 the rule
		// throws; a later non-260 node ends the loop.
		int _cnt309=0;
		_loop309:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==260)) {
				parameter_id(_t);
				_t = _retTree;
				{
				if ( _t==null ) _t=ASTNULL;
				// 260 and 261 are only peeked at, to allow another parameter_id or the closing
				// parameter_type. At most one remark_set may sit between parameter_ids.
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
		parameter_type(_t);
		_t = _retTree;
		_t = __t307;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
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
		// Without an actual_parameter_list, the callee must be the last child.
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
		// The formal-parameter group is optional: a 134 straight after function_id means there are
		// none.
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
				if ((_t.getType()==214)) {
					formal_parameter(_t);
					_t = _retTree;
					{
					if ( _t==null ) _t=ASTNULL;
					// After each formal_parameter, one remark_set may follow. The loop goes on
					// only while the next node is 214.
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
		// 134 is required on both paths, so it must follow the parameter group directly.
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
		// parameter_type, plus at most one remark_set, must be the last children.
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
		// bound_spec is optional. If the next node is 79, there is none, and 79 is then matched as
		// a required node.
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
		// 81 and 111 are each optional, but if both appear 81 must come first, because the 111
		// check only runs after this one.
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
		// Same bound handling as the array form, but no 81 or 111 options follow.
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
		// Unlike the array form, only 111 may appear here; an 81 node throws.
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
		// Same bound handling as the bag form; only a remark_set may come before parameter_type.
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
	
	public final void group_qualifier(AST _t) throws RecognitionException {
		
		AST group_qualifier_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t270 = _t;
		match(_t,227);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		// 206 is only peeked at so that entity_ref matches it. An optional remark_set may come
		// first.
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
	
	public final void if_stmt(AST _t) throws RecognitionException {
		
		AST if_stmt_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t543 = _t;
		match(_t,228);
		_t = _t.getFirstChild();
		{
		if ( _t==null ) _t=ASTNULL;
		switch ( _t.getType() ) {
		// 249 is only peeked at; logical_expression matches it itself.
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
		// The then-part needs at least one stmt; zero throws.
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
		switch ( _t.getType() ) {
		// A 326 here is not taken as an else part but left for the trailing remark loop. 28 opens
		// an else part that again needs at least one stmt.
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
		// Any number of remark_sets may close the statement, while most rules here allow at most
		// one in each slot.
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
	
	public final void logical_expression(AST _t) throws RecognitionException {
		
		AST logical_expression_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t532 = _t;
		match(_t,249);
		_t = _t.getFirstChild();
		// Only the expression is walked. Any further children are never checked, because the
		// walker jumps straight to the root's sibling.
		expression(_t);
		_t = _retTree;
		_t = __t532;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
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
	
	public final void increment_control(AST _t) throws RecognitionException {
		
		AST increment_control_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t537 = _t;
		match(_t,230);
		_t = _t.getFirstChild();
		// variable_id, bound_1 and bound_2 must appear in this order, each optionally preceded by
		// one remark_set.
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
		// increment is optional. Without it, bound_2 must be the last child.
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
	
	public final void index_1(AST _t) throws RecognitionException {
		
		AST index_1_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST __t366 = _t;
		match(_t,232);
		_t = _t.getFirstChild();
		// index_1 and index_2 each wrap exactly one index; children after it are skipped
		// unchecked.
		index(_t);
		_t = _retTree;
		_t = __t366;
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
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
		switch ( _t.getType() ) {
		// 134 brings in an optional index_2. 3 or 326 mean only index_1 is present.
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
		// At most one remark_set may end the qualifier, and nothing after it.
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
	
}
