package mivevex.parser;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents the ExpressDB OneOf expression.
 */
public final class OneOf extends ExpressObject implements SupertypeTerm {
    /**
     * @aggregation composite
     * @clientCardinality 1
     * @supplierCardinality 2..*
     * @label 2..*
     */
    private List operands = new LinkedList();

    /**
     * Creates a new instance.
     */
    OneOf() {
        // do nothing
    }

    /**
     * Returns the SupertypeExpressions in this OneOf.
     *
     * @return the SupertypeExpressions in this OneOf.
     */
    public SupertypeExpression[] getOperands() {
        // This returns a new array in the order the operands were added. Changing the array does
        // not change the list.
        return (SupertypeExpression[]) operands.toArray(new SupertypeExpression[operands.size()]);
    }

    /**
     * Adds a new SupertypeExpression to the OneOf.
     * It sets the SupertypeExpression as owned child.
     *
     * @param newOperand the new SupertypeExpression to add to the OneOf.
     */
    void addOperand(SupertypeExpression newOperand) {
        // The 2..* cardinality is not checked here. Duplicates are not rejected either.
        assert newOperand != null;

        operands.add(newOperand);
        // Each operand is both listed and owned, so the two must be added together.
        addOwnedChild(newOperand);
    }

    /* (non-Javadoc)
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
     */
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
