package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Instances represent terms.
 *
 */
public final class Term extends ExpressObject {

    /**
     * The operator of the term.
     */
    private Operator operator;

    /**
     * The left operand of the term.
     */
    private Factor leftOperand;

    /**
     * The right operand of the term.
     */
    private Term rightOperand;


    /**
     * Constructor.
     */
    Term() {
        super();
    }


    /**
     * Return the operator of the term.
     * @return The operator of the term.
     */
    public Operator getOperator() {
        return operator;
    }

    /**
     * Set the operator of the term.
     * @param newOperator The operator of the term.
     */
    void setOperator( Operator newOperator ) {
        // Only multiplication-like operators pass the assertion. The operator object is shared, so
        // it is referenced, not owned.
        assert Operator.isMultiplicationLikeOperator( newOperator );
        operator = newOperator;
        addReferencedChild( newOperator );
    }

    /**
     * Return the left operand of the term.
     * @return The left operand of the term, never <code>null</code>.
     */
    public Factor getLeftOperand() {
        return leftOperand;
    }

    /**
     * Set the left operand of the term.
     * @param newLeftOperand The left operand of the term, not <code>null</code>.
     */
    void setLeftOperand( Factor newLeftOperand ) {
        assert newLeftOperand != null;
        leftOperand = newLeftOperand;
        addOwnedChild( newLeftOperand );
    }

    /**
     * Return the right operand of the term.
     * @return The right operand of the term, <code>null</code> if no operator is present.
     */
    public Term getRightOperand() {
        return rightOperand;
    }

    /**
     * Set the right operand of the term.
     * @param newRightOperand The right operand of the term, not <code>null</code>.
     */
    void setRightOperand( Term newRightOperand ) {
        assert newRightOperand != null;
        // setOperator must come before this. Without an operator, getDatatype and
        // getQualifiableFactors look only at the left operand.
        assert getOperator() != null;
        rightOperand = newRightOperand;
        addOwnedChild( newRightOperand );
    }


    /**
     * Return the datatype of the term.
     * @return The datatype of the term.
     * @see Factor#getDatatype()
     */
    public Datatype getDatatype() {
        // Derives the result type from both operand types and the operator; see the cases below.
        Datatype datatype = null;
        Datatype lhsDatatype = getLeftOperand().getDatatype();

        if ( getOperator() == null ) {
            datatype = lhsDatatype;
        } else {
            Datatype rhsDatatype = getRightOperand().getDatatype();

            // An indeterminate operand makes the whole term indeterminate, whatever the operator.
            if
            (
                lhsDatatype.equals( IndeterminateDatatype.getDatatype() ) ||
                rhsDatatype.equals( IndeterminateDatatype.getDatatype() )
            ) {
                datatype = IndeterminateDatatype.getDatatype();
            } else {
                if
                (
                    ( operator.equals( Operator.MULTIPLY ) ) ||
                    ( operator.equals( Operator.DIV ) ) ||
                    ( operator.equals( Operator.MOD ) )
                ) {
                    // The type of multiplication-like operations depends upon the
                    // types of the operands.

                    ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();
                    // MULTIPLY, DIV and MOD build a union of components. INTEGER is added if both
                    // sides have integer type, otherwise REAL if both are number-compatible, and
                    // the left type is added too if it is an aggregation. For example, INTEGER *
                    // INTEGER with no aggregation gives one component, which is unwrapped to plain
                    // INTEGER below. If nothing matches, an empty complex datatype is returned.
                    datatype = complexDatatype;

                    if
                    (
                        ( hasDatatype( lhsDatatype, IntegerDatatype.getDatatype() ) ) &&
                        ( hasDatatype( rhsDatatype, IntegerDatatype.getDatatype() ) )
                    ) {
                        complexDatatype.addComponentDatatype( IntegerDatatype.getDatatype() );
                    } else if
                    (
                        ( areTypeCompatible( lhsDatatype, NumberDatatype.getDatatype() ) ) &&
                        ( areTypeCompatible( rhsDatatype, NumberDatatype.getDatatype() ) )
                    ) {
                        complexDatatype.addComponentDatatype( RealDatatype.getDatatype() );
                    }

                    if
                    (
                        ( AggregateDatatype.hasAggregation( lhsDatatype ) )
                    ) {
                        complexDatatype.addComponentDatatype( lhsDatatype );
                    }
                } else
                if
                (
                    ( operator.equals( Operator.DIVIDE ) )
                ) {
                    // DIVIDE always yields REAL, even for two integer operands.
                    datatype = RealDatatype.getDatatype();
                } else
                if
                (
                    ( operator.equals( Operator.AND ) )
                ) {
                    datatype = LogicalDatatype.getDatatype();
                } else
                if
                (
                    ( operator.equals( Operator.COMPLEX_CONSTRUCTOR ) )
                ) {
                    // The term acts as complex type constructor.
                    ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();
                    // Complex construction flattens nested constructors. An entity side adds
                    // itself, and any other side must be a ComplexTypeDatatype whose components
                    // are copied; other types fail the cast. A left side holding A and B plus an
                    // entity C on the right gives A, B, C.
                    datatype = complexDatatype;

                    if ( lhsDatatype instanceof EntityDatatype ) {
                        complexDatatype.addComponentDatatype( lhsDatatype );
                    } else {
                        complexDatatype.addComponentDatatypes
                        (
                            ( (ComplexTypeDatatype) lhsDatatype ).getComponentDatatypes()
                        );
                    } // if

                    if ( rhsDatatype instanceof EntityDatatype ) {
                        complexDatatype.addComponentDatatype( rhsDatatype );
                    } else {
                        complexDatatype.addComponentDatatypes
                        (
                            ( (ComplexTypeDatatype) rhsDatatype ).getComponentDatatypes()
                        );
                    } // if
                } else {
                    // Unreachable while setOperator's assertion holds. With assertions off, the
                    // result stays null.
                    assert false;
                }
            }
        }

        // A single component is unwrapped to the plain type. Zero or several components stay
        // complex.
        if ( datatype instanceof ComplexTypeDatatype ) {
            ComplexTypeDatatype complexDatatype = (ComplexTypeDatatype) datatype;
            if ( complexDatatype.getComponentDatatypes().length == 1 ) {
                datatype = complexDatatype.getComponentDatatypes()[ 0 ];
            }
        }

        return datatype;
    }


    /**
     * Return all "qualifiable factors" being contained in the term.
     * @return Array containing the "qualifiable factors".
     * @see Factor#getQualifiableFactors()
     */
    public QualifiableFactor[] getQualifiableFactors() {
        QualifiableFactor[] qualifiableFactors = (QualifiableFactor[]) null;

        // Without an operator the left factors are returned as they are. Otherwise left factors
        // come before right ones, in order, in a new array.
        if ( getOperator() == null ) {
            qualifiableFactors = getLeftOperand().getQualifiableFactors();
        } else {
            List factors = new LinkedList();
            factors.addAll( Arrays.asList( getLeftOperand().getQualifiableFactors() ) );
            factors.addAll( Arrays.asList( getRightOperand().getQualifiableFactors() ) );
            qualifiableFactors = (QualifiableFactor[]) factors
                .toArray( new QualifiableFactor[ factors.size() ] );
        }

        return qualifiableFactors;
    }


    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        visitor.visit( this, data );
    }


}
