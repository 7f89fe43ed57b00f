package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

	/**
	 * Walks a tree built elsewhere and checks it against fixed shapes. Each method starts at one
	 * node, throws a RecognitionException subtype on any mismatch, and stores in _retTree the node
	 * where the caller should continue. The caller needs _retTree because Java passes _t by value,
	 * so moving _t inside a method never moves the caller's copy.
	 */
	public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {

	/**
	 * Built once and shared by all instances. enumeration_type uses it as the set of node types
	 * that may follow where an optional remark is absent. A type outside this set and other than
	 * 326 is rejected there.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());

	/**
	 * Expects one node of type 261 whose first child picks the kind: 296 for simple, 253 for named
	 * and 219 for generalized types. Any other first child, or none, throws NoViableAltException.
	 */
	public final void parameter_type(AST _t) throws RecognitionException {
		
		AST parameter_type_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			AST __t1388 = _t;
			AST tmp388_AST_in = _t;
			match(_t,261);
			_t = _t.getFirstChild();
			{
			// A missing child is replaced by ASTNULL so getType() can be called. ASTNULL reports
			// Token.NULL_TREE_LOOKAHEAD (3), which is why case 3 in these switches means "no more
			// children".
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
			// Restore the saved root before stepping to its sibling. _t now points inside the
			// children, and the caller expects to continue after the whole subtree.
			_t = __t1388;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
	/**
	 * A label of type 335 is optional and may carry a remark. The expression is always required
	 * and must start with a node of type 212.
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
			// This runs on every path. A rule with no label and no expression child still fails
			// here.
			expression(_t);
			_t = _retTree;
			_t = __t1160;
			_t = _t.getNextSibling();
			_retTree = _t;
			}
			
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
	 * Requires a type_ref. The items that follow are optional, so a type 330 subtree holding only
	 * a type_ref, plus optional remarks, is accepted.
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
	 * One-or-more rule. The 331 node must hold at least one enumeration_id (207). Each id may be
	 * followed by one remark.
	 */
	public final void enumeration_items(AST _t) throws RecognitionException {
		
		AST enumeration_items_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
			{
			// Counts matched ids. Zero after the loop means the list was empty, and that is
			// rejected at the check below.
			int _cnt1199=0;
			AST __t1204 = _t;
			AST tmp392_AST_in = _t;
			match(_t,331);
			_t = _t.getFirstChild();
			{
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
			// With zero ids the exception is thrown while _t still points inside the children, so
			// _retTree is never set for this call.
			if ( _cnt1199>=1 ) { _t = __t1204; _t = _t.getNextSibling(); }
			else {throw new NoViableAltException(_t);
			}
			
			}
			_retTree = _t;
			}
			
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
	 * Every part is optional. A 209 node with no children passes. A 125 marker comes first, then a
	 * remark, then either items (331, possibly after a remark) or an extension (330).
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
				// After the 125 marker, a remark is taken only for 326. Other types must be in
				// _tokenSet_0 so the later steps can handle them.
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
	 * At least one attribute_decl (175) is required, each optionally followed by a remark. After
	 * them come an optional 81 marker, a required parameter_type and an optional trailing remark.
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
			// The optional marker and parameter_type are checked only when at least one
			// declaration matched. Otherwise the method throws before looking at them.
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
	 * Leading remarks may repeat any number of times, unlike most rules here that allow at most
	 * one in a given place. The element parameter_type (261) is required.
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
	 * Accepts any number of remarks and at most one type_label. Nothing else may follow them.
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
	 * The 134 marker is optional. Once it is present, a type_label (313) must follow, with at most
	 * one remark in between.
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
	 * Order is fixed: attribute_decl, an optional 15 or 97 marker with optional bound_spec before
	 * a required 79, the entity_ref, an optional second entity_ref, then attribute_ref. A remark
	 * may sit between most of these steps.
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
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 176:
			{
				break;
			}
			// A second entity reference is taken only when type 206 follows the first. Type 176
			// means attribute_ref comes next directly.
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
	 * Does not match a node of its own. It hands _t straight to entity_id, so the position is
	 * whatever entity_id leaves.
	 */
	public final void entity_ref(AST _t) throws RecognitionException {
		
		AST entity_ref_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		entity_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	public final void attribute_ref(AST _t) throws RecognitionException {
		
		AST attribute_ref_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		attribute_id(_t);
		_t = _retTree;
		_retTree = _t;
	}
	
	/**
	 * Leaf rule. It matches a single 244 node and moves to its sibling without reading its
	 * children.
	 */
	public final void label(AST _t) throws RecognitionException {
		
		AST label_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		AST tmp410_AST_in = _t;
		match(_t,244);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
	/**
	 * bound_spec (184) is optional, but the 79 marker after it is required. The optional 111
	 * marker comes before instantiatable_type, which must start with 333.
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
	 * An optional remark comes first. Then group_qualifier and attribute_qualifier are both
	 * required, in that order.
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
	 * Leaf rule. It matches only type 344. Any other type, null or ASTNULL makes match throw.
	 */
	public final void simple_id(AST _t) throws RecognitionException {
		
		AST simple_id_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		AST tmp415_AST_in = _t;
		match(_t,344);
		_t = _t.getNextSibling();
		_retTree = _t;
	}
	
}
