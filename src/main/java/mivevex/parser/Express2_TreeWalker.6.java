package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

// Tree-walking rules that match and descend through AST nodes.
public class Express2_TreeWalker extends TreeParser       implements Express2_TreeWalkerTokenTypes
 {

	/**
	 * Every rule follows the same protocol: remember the root, match its type, walk its children
	 * left to right, then return the root's next sibling through _retTree. If the root has a
	 * different type, match throws a RecognitionException, so callers pass only a node whose type
	 * they have already peeked at.
	 */
	public final void built_in_procedure(AST _t) throws RecognitionException {
        AST built_in_procedure_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t316 = _t;
        AST tmp11_AST_in = _t;
        match(_t,187);
        _t = _t.getFirstChild();
        {
        // A missing child is replaced by ASTNULL so that getType() can still be called. ASTNULL
        // reports type 3, so the arms for 3 throughout this walker match when no child is left.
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
        // Restoring the saved root before stepping to its sibling leaves the caller positioned
        // just after this whole subtree. The child walk above ends somewhere inside the subtree,
        // so continuing from that position would make the caller read the wrong nodes. Every rule
        // here hands back its end position in _retTree, which is why each call is followed by
        // reading it.
        _t = __t316;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	public final void case_action(AST _t) throws RecognitionException {
        AST case_action_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t321 = _t;
        AST tmp14_AST_in = _t;
        match(_t,188);
        _t = _t.getFirstChild();
        {
        // _cnt325 makes this a one-or-more loop. If the first child is not 189 the rule throws; a
        // later non-189 child just ends the loop.
        int _cnt325=0;
        _loop325:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==189)) {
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
        // Exactly one stmt must follow the labels. It is called without a type check here, so stmt
        // itself rejects a node that does not fit.
        this.stmt(_t);
        _t = _retTree;
        _t = __t321;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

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

	public final void case_stmt(AST _t) throws RecognitionException {
        AST case_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t329 = _t;
        AST tmp16_AST_in = _t;
        match(_t,190);
        _t = _t.getFirstChild();
        {
        // Arm 291 consumes nothing. It only lets the optional remark_set be skipped when the
        // selector node comes first.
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
        // These are the types that may follow the selector: 31, 83 and 188, the first types of the
        // three steps below. They are only peeked at here and are consumed by those later steps.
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
        // This loop has no counter, so a case_stmt with no case_action at all is accepted.
        _loop333:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==188)) {
                this.case_action(_t);
                _t = _retTree;
            }
            else {
                break _loop333;
            }
            
        } while (true);
        }
        {
        // 83 is optional but 31 is not. Both arms fall through to the match of 31, which throws if
        // it is absent.
        if ( _t==null ) _t=ASTNULL;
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
            // The 83 branch takes its own remarks and then exactly one stmt.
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
        // Only remark_set nodes are read after the closing 31.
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

	public final void selector(AST _t) throws RecognitionException {
        AST selector_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t751 = _t;
        AST tmp19_AST_in = _t;
        match(_t,291);
        _t = _t.getFirstChild();
        // selector consumes the 291 root and leaves its first child to expression. case_stmt calls
        // it without a type check of its own, so a non-291 node there makes match throw.
        this.expression(_t);
        _t = _retTree;
        _t = __t751;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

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
        // At least one 298 node is required. Remarks are accepted before the first stmt and, in
        // the loop below, after the last one.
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

	public final void constant_factor(AST _t) throws RecognitionException {
        AST constant_factor_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t356 = _t;
        AST tmp21_AST_in = _t;
        match(_t,194);
        _t = _t.getFirstChild();
        {
        // Exactly one child is taken: constant_ref on a 195 node or built_in_constant on a 185
        // node.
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

	public final void derive_clause(AST _t) throws RecognitionException {
        AST derive_clause_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t364 = _t;
        AST tmp22_AST_in = _t;
        match(_t,199);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        // Arm 198 skips the optional remark_set when a derived_attr comes first.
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
        // One-or-more: at least one derived_attr must follow the optional remark_set.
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

	public final void entity_body(AST _t) throws RecognitionException {
        AST entity_body_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t373 = _t;
        AST tmp24_AST_in = _t;
        match(_t,202);
        _t = _t.getFirstChild();
        {
        // Zero or more explicit_attr nodes, so an entity_body made only of clauses, or with no
        // children at all, is accepted.
        _loop375:
        do {
            if (_t==null) _t=ASTNULL;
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
        // The optional clauses are accepted only in a fixed order: derive, inverse, unique, where.
        // Each switch's pass-through arm lists only the clauses that may still follow, plus 3, so
        // a clause found out of that order throws NoViableAltException.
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
            this.where_clause(_t);
            _t = _retTree;
            break;
        }
        // After the where clause, or after whichever clause came last, the children must be
        // exhausted.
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
        // One-or-more: at least one inverse_attr is required.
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
        // One-or-more: a unique_clause without any 318 child throws.
        int _cnt851=0;
        _loop851:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==318)) {
                this.unique_rule(_t);
                _t = _retTree;
                {
                // After each unique_rule, one remark_set may be consumed. The 3 and 318 arms only
                // peek, so the loop either takes the next rule or finishes.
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
        // One-or-more: a where_clause with no domain_rule throws.
        int _cnt872=0;
        _loop872:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==200)) {
                this.domain_rule(_t);
                _t = _retTree;
                {
                // As in unique_clause, each domain_rule may be followed by one remark_set before
                // the next 200 node or the end.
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

	public final void entity_constructor(AST _t) throws RecognitionException {
        AST entity_constructor_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t381 = _t;
        AST tmp28_AST_in = _t;
        match(_t,203);
        _t = _t.getFirstChild();
        this.entity_ref(_t);
        _t = _retTree;
        {
        // After entity_ref, at most one remark_set may come before the arguments. 212 starts an
        // argument and 157 closes the list.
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
        // Zero or more 212 nodes. Each is passed whole to expression and may be followed by one
        // remark_set.
        _loop384:
        do {
            if (_t==null) _t=ASTNULL;
            if ((_t.getType()==212)) {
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
        // The 157 node is required even when the argument list is empty.
        match(_t,157);
        _t = _t.getNextSibling();
        {
        // Only a single remark_set or the end of the children may follow 157.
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

	public final void entity_head(AST _t) throws RecognitionException {
        AST entity_head_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t392 = _t;
        AST tmp30_AST_in = _t;
        match(_t,205);
        _t = _t.getFirstChild();
        {
        // 206 is peeked at, not consumed. entity_id receives that node.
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
        // subsuper is called unconditionally, so a 301 node must follow entity_id even when both
        // of its parts are absent.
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

	public final void subsuper(AST _t) throws RecognitionException {
        AST subsuper_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t783 = _t;
        AST tmp31_AST_in = _t;
        match(_t,301);
        _t = _t.getFirstChild();
        {
        // Both parts are optional, but supertype_constraint is only tried on the first child and
        // subtype_declaration on the one after it.
        if ( _t==null ) _t=ASTNULL;
        switch ( _t.getType() ) {
        case 3:
        case 303:
        {
            break;
        }
        case 304:
        {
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

	public final void enumeration_reference(AST _t) throws RecognitionException {
        AST enumeration_reference_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t400 = _t;
        AST tmp32_AST_in = _t;
        match(_t,208);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        // Two shapes are accepted: the 207 node alone, or a type_ref, an optional remark_set, then
        // 207.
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
        // Both shapes end in enumeration_ref, which receives the 207 node.
        this.enumeration_ref(_t);
        _t = _retTree;
        _t = __t400;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

	public final void escape_stmt(AST _t) throws RecognitionException {
        AST escape_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t404 = _t;
        AST tmp33_AST_in = _t;
        match(_t,210);
        _t = _t.getFirstChild();
        // The first child must be 46; match throws on anything else. Only remark_set nodes are
        // read after it.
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

	public final void rel_op_extended(AST _t) throws RecognitionException {
        AST rel_op_extended_AST_in = (_t == ASTNULL) ? null : _t;
        
        AST __t688 = _t;
        AST tmp35_AST_in = _t;
        match(_t,277);
        _t = _t.getFirstChild();
        {
        if ( _t==null ) _t=ASTNULL;
        // Exactly one of three forms: rel_op on a 276 node, or a bare 64 or 59 node.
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
            // After a bare 64 node, one remark_set is allowed, then the children must end.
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
        // The second simple_factor is optional. 326 belongs to this arm as well, so a remark_set
        // ahead of the 295 node still selects the two-operand form.
        switch ( _t.getType() ) {
        case 295:
        case 326:
        {
            {
            if ( _t==null ) _t=ASTNULL;
            switch ( _t.getType() ) {
            // The 295 node is only peeked at. It is the node the second simple_factor call
            // receives.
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
        // With no second operand, the children must end right after the first simple_factor.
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

}
