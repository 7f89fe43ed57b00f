package mivevex.parser;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

// Token type 3 is ANTLR's NULL_TREE_LOOKAHEAD: no further children at this level.
public class Express2_TreeWalker extends TreeParser
       implements Express2_TreeWalkerTokenTypes {

    /**
     * Each method expects _t at a node of its own type and walks that node's children in order. It
     * reports the node's next sibling in _retTree, which callers copy back into _t after every
     * call.
     */
    public final void primary( AST _t ) throws RecognitionException {
        AST primary_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t264 = _t;
        AST tmp40_AST_in = (AST)_t;
        match(_t,264);
        _t = _t.getFirstChild();

        // A missing child becomes ASTNULL so getType() can be called. Its type 3 is what the
        // switches test to mean no more children.
        if(_t==null) _t=ASTNULL;
        switch (_t.getType()) {
        // An empty primary, or one whose first child is neither 246 nor 269, throws
        // NoViableAltException.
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
                // Zero or more 271 qualifiers may follow the qualifiable_factor. The loop stops at
                // the first child of any other type.
                if ((_t.getType()==271)) {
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
        // Restoring the saved root before taking its next sibling returns the caller to this
        // node's level, however many children were read.
        _t = __t264;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    public final void qualifiable_factor( AST _t ) throws RecognitionException {
        AST qualifiable_factor_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t269 = _t;
        AST tmp44_AST_in = (AST)_t;
        match(_t,269);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        // A built_in_function (186) or simple_id (344) may be followed by at most one
        // actual_parameter_list (165), and any other next child throws. A built_in_constant (185)
        // takes no parameter list.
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

    public final void procedure_call_stmt( AST _t ) throws RecognitionException {
        AST procedure_call_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t265 = _t;
        AST tmp46_AST_in = (AST)_t;
        match(_t,265);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        // The first child must be 187 or 268. The parameter list and the trailing remark_set are
        // both optional, and only in that order.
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
        switch (_t.getType()) {
        case 165: {
            actual_parameter_list(_t);
            _t = _retTree;
            break;
        }

        // A 326 here is not consumed. It means there is no parameter list, and it falls through to
        // the next switch, which reads it as the trailing remark_set.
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

    public final void procedure_head( AST _t ) throws RecognitionException {
        AST procedure_head_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t267 = _t;
        AST tmp47_AST_in = (AST)_t;
        match(_t,267);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        // A remark_set before procedure_id is optional. 268 is the only other first child
        // accepted, and it is left in place for procedure_id to consume.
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
                if (!((_t.getType()==119)||(_t.getType()==214))) break _loop271;
                if(_t==null) _t=ASTNULL;
                switch (_t.getType()) {
                case 119: {
                    AST tmp51_AST_in = (AST)_t;
                    // A 119 entry must be followed by 214 or a remark_set before formal_parameter.
                    // A 119 with nothing after it throws at the inner switch.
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
                // After each formal_parameter only a remark_set, the closing 159, or the start of
                // another entry (119 or 214) may follow. Anything else throws here rather than
                // ending the loop.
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
            // A leading remark_set followed by anything other than 119 or 214 leaves this count at
            // zero, so the group throws here. For example, children 326 then 159 on this branch
            // reach this check with a count of zero.
            if ( _cnt271>=1 ) { } else { throw new NoViableAltException(_t);}
            }
            break;
        }

        default: {
            throw new NoViableAltException(_t);
        }
        }
        AST tmp52_AST_in = (AST)_t;
        // 159 is required on both branches. With no parameters it must directly follow
        // procedure_id; after the parameter loop, match throws a RecognitionException if it is
        // absent.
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

    public final void query_expression( AST _t ) throws RecognitionException {
        AST query_expression_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t272 = _t;
        AST tmp54_AST_in = (AST)_t;
        match(_t,272);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        // The parts come in fixed order: variable_id, aggregate_source, logical_expression. One
        // optional remark_set may precede each part and one may follow the last. At each point the
        // no-op case is the only other type accepted.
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

    public final void real_type( AST _t ) throws RecognitionException {
        AST real_type_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t273 = _t;
        AST tmp60_AST_in = (AST)_t;
        match(_t,273);
        _t = _t.getFirstChild();
        {
        // Accepts any number of leading remark_sets, including none. Only one more is allowed
        // later, and only after precision_spec.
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

        // A real_type with no precision_spec is valid, since ASTNULL reports type 3 once the
        // children run out.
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

    public final void resource_or_rename( AST _t ) throws RecognitionException {
        AST resource_or_rename_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t282 = _t;
        AST tmp63_AST_in = (AST)_t;
        match(_t,282);
        _t = _t.getFirstChild();
        resource_ref(_t);
        _t = _retTree;

        if(_t==null) _t=ASTNULL;
        // A remark_set after resource_ref commits to the rename branch, so a rename_id is still
        // required after it. Without one, rename_id's match on 278 throws.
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

    public final void rel_op( AST _t ) throws RecognitionException {
        AST rel_op_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t276 = _t;
        AST tmp65_AST_in = (AST)_t;
        match(_t,276);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        // Exactly one operator child is accepted, of type 137, 138, 140, 141, 142, 143, 145 or
        // 146, optionally followed by one remark_set. A 139, a 144 or an empty node throws.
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

    public final void rename_id( AST _t ) throws RecognitionException {
        AST rename_id_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t278 = _t;
        AST tmp83_AST_in = (AST)_t;
        match(_t,278);
        _t = _t.getFirstChild();
        // Only one simple_id child is read before returning to this node's level.
        simple_id(_t);
        _t = _retTree;
        _t = __t278;
        _t = _t.getNextSibling();
        _retTree = _t;
    }

    public final void repeat_control( AST _t ) throws RecognitionException {
        AST repeat_control_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t279 = _t;
        AST tmp84_AST_in = (AST)_t;
        match(_t,279);
        _t = _t.getFirstChild();

        // The three controls are each optional but must come in the order 230, 323, 319. Each
        // switch lists as no-op cases the types allowed after it, so 323 before 230 throws at the
        // next switch. A repeat_control with no children is accepted, because ASTNULL reaches
        // every switch as type 3.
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

    public final void while_control( AST _t ) throws RecognitionException {
        AST while_control_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t323 = _t;
        AST tmp87_AST_in = (AST)_t;
        match(_t,323);
        _t = _t.getFirstChild();

        // One optional remark_set may come before the condition; otherwise the first child must be
        // 249.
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

    public final void until_control( AST _t ) throws RecognitionException {
        AST until_control_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t319 = _t;
        AST tmp88_AST_in = (AST)_t;
        match(_t,319);
        _t = _t.getFirstChild();

        // Same shape as while_control: an optional remark_set, then a child of type 249 for
        // logical_expression.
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

    public final void repeat_stmt( AST _t ) throws RecognitionException {
        AST repeat_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t280 = _t;
        AST tmp89_AST_in = (AST)_t;
        match(_t,280);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        // The first non-remark child must be 279 for repeat_control to match.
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
        int _cnt282=0;
        _loop282:
        do {
            if(_t==null) _t=ASTNULL;
            if ((_t.getType()==298)) {
                stmt(_t);
                _t = _retTree;
            }
            else {
                // At least one 298 child is required. If the first node after the optional
                // remark_set and repeat_control is anything else, this throws instead of breaking.
                if (_cnt282>=1) { break _loop282; } else {throw new NoViableAltException(_t);}
            }

            _cnt282++;
        } while (true);
        }
        {
        // Any number of remark_sets may follow the statements, unlike most places in this walker,
        // which allow at most one.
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

    public final void return_stmt( AST _t ) throws RecognitionException {
        AST return_stmt_AST_in = (_t == ASTNULL) ? null : _t;
        AST __t284 = _t;
        AST tmp92_AST_in = (AST)_t;
        match(_t,284);
        _t = _t.getFirstChild();

        if(_t==null) _t=ASTNULL;
        // This switch only lets one optional remark_set through; 148 and 159 are left for the next
        // switch.
        switch (_t.getType()) {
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
        // The 148 branch reads an expression closed by a required 157 node. One optional
        // remark_set is allowed after 148 and one after 157.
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
        // 159 ends the statement on both branches, with or without an expression.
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

}
