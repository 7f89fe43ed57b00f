package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

/**
 * Each rule method takes a subtree root in _t and consumes it. It leaves the next sibling in
 * _retTree. A caller must copy _retTree straight after each call, because the next call overwrites
 * it. Node types are int constants compared with getType().
 */
public class Express2_TreeWalker extends TreeParser
	implements Express2_TreeWalkerTokenTypes {

	/**
	 * select_type uses this set to decide which types may follow the 125 node when no remark comes
	 * next.
	 */
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());

	public final void schema_decl(AST _t)
			throws RecognitionException {

		AST schema_decl_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t357 = _t;
		AST tmp69_AST_in = (AST) _t;
		// match throws if the root is not 289, so a wrong subtree fails before any child is read.
		match(_t, 289);
		_t = _t.getFirstChild();

		// At the end of a child list, getFirstChild or getNextSibling gives null. Swapping in
		// ASTNULL lets getType() run without a null check. Its type is 3, which is what the "case
		// 3" branches in this class match to mean no more children.
		if (_t == null) {
			_t = ASTNULL;
		}

		switch (_t.getType()) {
			// The break leaves the 290 node in place for schema_id, which matches it as its own
			// root. Each switch lists the types allowed next, and any other type throws
			// NoViableAltException.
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

		schema_id(_t);

		_t = _retTree;

		if (_t == null) {
			_t = ASTNULL;
		}

		// The version id is optional: 288 or 326 here means it is absent.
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

		schema_body(_t);

		_t = _retTree;

		// Any number of trailing remarks is accepted, including none.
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

		// Going back to the saved root and then to its sibling steps over the whole subtree at
		// once, however far the walk into its children got.
		_t = __t357;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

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

	public final void schema_body(AST _t)
			throws RecognitionException {

		AST schema_body_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t372 = _t;
		AST tmp72_AST_in = (AST) _t;
		match(_t, 288);
		_t = _t.getFirstChild();

		// Zero or more 236 children come first, then at most one 193, then any mix of 197 and 285
		// in any order.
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

		switch (_t.getType()) {
			case 193 : {
				constant_decl(_t);
				_t = _retTree;
				break;
			}

			// The 3 lets the body end right after the interface list or the 193 child, so a body
			// with no children is accepted.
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

		// Exactly one of the two literal forms is accepted.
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

		// An optional remark comes first, then type_ref. After that, either the children end or a
		// select_list follows, optionally preceded by a remark.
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

	public final void select_list(AST _t)
			throws RecognitionException {

		AST select_list_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t463 = _t;
		AST tmp75_AST_in = (AST) _t;
		match(_t, 338);
		_t = _t.getFirstChild();

		// Any number of remarks may come before the first 253 child.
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

		// Counts the 253 children. At least one is required, and with none the exception names the
		// node found instead, which is ASTNULL if the list held only remarks.
		int _cnt465 = 0;

		_loop465: do {
			if (_t == null) {
				_t = ASTNULL;
			}

			if ((_t.getType() == 253)) {
				named_types(_t);
				_t = _retTree;

				if (_t == null) {
					_t = ASTNULL;
				}

				// Each 253 child may carry one remark after it. The switch throws on anything but
				// 326, another 253 or the end of the list.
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

		if (_cnt465 >= 1) {
		} else {
			throw new NoViableAltException(_t);
		}

		_t = __t463;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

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

		// The order is an optional 125 node, an optional remark, an optional 126 node and an
		// optional remark. The last switch then demands 337 or 338.
		switch (_t.getType()) {
			case 125 : {
				{

					AST tmp78_AST_in = (AST) _t;
					match(_t, 125);
					_t = _t.getNextSibling();

					if (_t == null) {
						_t = ASTNULL;
					}

					if ((_t.getType() == 326)) {
						remark_set(_t);
						_t = _retTree;
					} else if (!_tokenSet_1.member(_t.getType())) {
						throw new NoViableAltException(_t);
					}

					if (_t == null) {
						_t = ASTNULL;
					}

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

		// The leading remark is optional: 79 or 184 here means it is absent.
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

		// Either 79 comes at once, or bound_spec handles a 184 subtree first. In both cases the 79
		// node below is required and matched.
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

			// After 79 comes an optional remark, and then the node must be 333. The break leaves
			// it for instantiatable_type.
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

		instantiatable_type(_t);

		_t = _retTree;

		_t = __t522;
		_t = _t.getNextSibling();

		_retTree = _t;
	}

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

		// All three parts are optional and kept in this order: a 328 subtree, a 129 subtree, then
		// a 305 subtree. The 3 in each switch accepts a body that ends early, including one with
		// no children.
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

				// After the expression, either a remark or the end of the children must follow.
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

		// One or more 206 children are required, each optionally followed by a remark. With none,
		// the else branch below throws.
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

		// After the list, either a remark or the end of the children must follow.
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

			if ((_t.getType() == 326 || _t.getType() == 306)) {
				if (_t == null) {
					_t = ASTNULL;
				}

				// The 306 node is not consumed here: the break hands it to supertype_factor as its
				// start. A remark between factors is consumed instead, and the factor then starts
				// at whatever follows it.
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

		// An optional remark may come before the 342 id and before the 206 entity_ref. Both of
		// those nodes are required.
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

		// Exactly one of the three subtrees is accepted, and any other first child throws.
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

	public final void abstract_supertype_declaration(AST _t)
			throws RecognitionException {

		AST abstract_supertype_declaration_AST_in = (_t == ASTNULL) ? null : _t;

		AST __t683 = _t;
		AST tmp89_AST_in = (AST) _t;
		match(_t, 164);
		_t = _t.getFirstChild();

		// Zero or more remarks come first, then either a 302 subtree or the end of the children.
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

		// The remark is optional, but a 302 subtree must follow.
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

		// Exactly one of the two subtrees is accepted, and any other type throws.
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

		// Either the 274 node comes first, or a 335 label precedes it, optionally followed by a
		// remark.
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

			// Attributes repeat until another type appears. As with 306 in supertype_expression, a
			// 274 node is left in place for referenced_attribute, which matches it as its root.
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
	 * There is no saved root to return to here: _retTree is the sibling of the matched node.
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

}
