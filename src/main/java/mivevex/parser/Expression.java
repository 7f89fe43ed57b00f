/*
 * Models a comparison node in the parsed expression tree: a required left simple expression and,
 * once a relational operator is set, a right simple expression. The setters attach operands as
 * owned children and the operator as a referenced child. setRightOperand asserts that an operator
 * is already present, so the operator must be set first. The datatype and qualifiable-factor
 * queries branch on whether an operator exists: without one they return the left operand's result,
 * and with one they combine both sides.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * An expression: a left operand, optionally followed by a relational
 * operator and a right operand.
 */
public final class Expression extends ExpressObject implements UnaryOperand {
    private Operator operator = null;
    private SimpleExpression leftOperand;
    private SimpleExpression rightOperand;

    Expression() {}

    public Operator getOperator() {
        return operator;
    }

    void setOperator(Operator newOperator) {
        // Only operators accepted by isRelationalOperatorExtendedOperator may be set, and the node
        // references the operator rather than owning it.
        assert Operator.isRelationalOperatorExtendedOperator(newOperator);
        operator = newOperator;
        addReferencedChild(newOperator);
    }

    public SimpleExpression getLeftOperand() {
        return leftOperand;
    }

    void setLeftOperand(SimpleExpression newLeftOperand) {
        assert newLeftOperand != null;
        leftOperand = newLeftOperand;
        addOwnedChild(newLeftOperand);
    }

    public SimpleExpression getRightOperand() {
        return rightOperand;
    }

    void setRightOperand(SimpleExpression newRightOperand) {
        assert newRightOperand != null;
        // getDatatype and getQualifiableFactors branch on the operator, so a right operand stored
        // without an operator would never be consulted.
        assert getOperator() != null;
        rightOperand = newRightOperand;
        addOwnedChild(newRightOperand);
    }

    /**
     * Returns the left operand's datatype when there is no operator;
     * otherwise a relational comparison yields LOGICAL, or indeterminate
     * if either operand's datatype is indeterminate.
     */
    public Datatype getDatatype() {
        Datatype datatype = null;
        Datatype lhsDatatype = getLeftOperand().getDatatype();
        if (getOperator() == null) {
            datatype = lhsDatatype;
        } else {
            Datatype rhsDatatype = getRightOperand().getDatatype();
            // For example, comparing an INTEGER with a REAL still gives LOGICAL, because the
            // operand types matter only when one of them is indeterminate.
            if (!lhsDatatype.equals(IndeterminateDatatype.getDatatype())
                    && !rhsDatatype.equals(IndeterminateDatatype.getDatatype())) {
                datatype = LogicalDatatype.getDatatype();
            } else {
                datatype = IndeterminateDatatype.getDatatype();
            }
        }
        return datatype;
    }

    public QualifiableFactor[] getQualifiableFactors() {
        QualifiableFactor[] qualifiableFactors = null;
        if (getOperator() == null) {
            qualifiableFactors = getLeftOperand().getQualifiableFactors();
        } else {
            // The left operand's factors come before the right operand's, and duplicates found on
            // both sides are kept.
            List<QualifiableFactor> factors = new LinkedList<>();
            factors.addAll(Arrays.asList(getLeftOperand().getQualifiableFactors()));
            factors.addAll(Arrays.asList(getRightOperand().getQualifiableFactors()));
            qualifiableFactors = factors.toArray(new QualifiableFactor[factors.size()]);
        }
        return qualifiableFactors;
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
