/*
 * Models a factor node built from a left simple factor and an optional right simple factor, and
 * derives its numeric result type. Each setter stores its operand and attaches it to the node:
 * enumeration items become referenced children and all other operands become owned children. The
 * datatype and qualifiable-factor queries check only whether a right operand is present. Without
 * one, the factor behaves as its left operand. With one, the datatypes are promoted and the factor
 * lists are concatenated. This class has no operator field, and either setter may be called on its
 * own.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * A factor: a left simple factor, optionally combined with a right
 * simple factor.
 */
public final class Factor extends ExpressObject {
    private SimpleFactor leftOperand;
    private SimpleFactor rightOperand;

    Factor() {}

    public SimpleFactor getLeftOperand() {
        return leftOperand;
    }

    void setLeftOperand(SimpleFactor newLeftOperand) {
        assert newLeftOperand != null;
        leftOperand = newLeftOperand;
        // Enumeration items belong to their type, so they are only referenced here.
        if (newLeftOperand instanceof EnumerationItem) {
            addReferencedChild((ExpressObject) newLeftOperand);
        } else {
            addOwnedChild((ExpressObject) newLeftOperand);
        }
    }

    public SimpleFactor getRightOperand() {
        return rightOperand;
    }

    void setRightOperand(SimpleFactor newRightOperand) {
        assert newRightOperand != null;
        rightOperand = newRightOperand;
        // The right operand follows the same ownership rule as the left: an enumeration item is
        // only referenced, and anything else is owned.
        if (newRightOperand instanceof EnumerationItem) {
            addReferencedChild((ExpressObject) newRightOperand);
        } else {
            addOwnedChild((ExpressObject) newRightOperand);
        }
    }

    /**
     * Returns the left operand's datatype when there is no right operand;
     * otherwise indeterminate if either operand is indeterminate, INTEGER
     * if both operands are integer, and REAL in all other cases.
     */
    public Datatype getDatatype() {
        Datatype lhsDatatype = getLeftOperand().getDatatype();
        Datatype datatype;
        if (getRightOperand() == null) {
            datatype = lhsDatatype;
        } else {
            Datatype rhsDatatype = getRightOperand().getDatatype();
            // An indeterminate datatype on either side makes the whole result indeterminate before
            // any promotion is tried.
            if (!lhsDatatype.equals(IndeterminateDatatype.getDatatype())
                    && !rhsDatatype.equals(IndeterminateDatatype.getDatatype())) {
                // For example, INTEGER with INTEGER yields INTEGER. INTEGER with REAL yields REAL,
                // as does any other pair in which hasDatatype does not match INTEGER on both
                // sides.
                if (hasDatatype(lhsDatatype, IntegerDatatype.getDatatype())
                        && hasDatatype(rhsDatatype, IntegerDatatype.getDatatype())) {
                    datatype = IntegerDatatype.getDatatype();
                } else {
                    datatype = RealDatatype.getDatatype();
                }
            } else {
                datatype = IndeterminateDatatype.getDatatype();
            }
        }
        return datatype;
    }

    public QualifiableFactor[] getQualifiableFactors() {
        QualifiableFactor[] qualifiableFactors = null;
        if (getRightOperand() == null) {
            qualifiableFactors = getLeftOperand().getQualifiableFactors();
        } else {
            // The left operand's factors come before the right operand's in the returned array,
            // and duplicates are kept.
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
        // The call passes this as a Factor, so the visitor's visit overload for Factor is chosen
        // by double dispatch.
        visitor.visit(this, data);
    }
}
