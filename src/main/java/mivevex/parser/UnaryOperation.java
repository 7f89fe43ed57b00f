package mivevex.parser;

/**
 * Instances represent unary operations.
 *
 */
public final class UnaryOperation extends ExpressObject implements SimpleFactor {

    /**
     * The unary operator of the operation.
     */
    private Operator unaryOperator = null;

    /**
     * The unary operand of the factor.
     */
    private UnaryOperand unaryOperand;


    /**
     * Constructor.
     */
    UnaryOperation() {
        super();
    }


    /**
     * Return the unary operator of the operation.
     * @return The unary operator of the operation.
     */
    public Operator getOperator() {
        return unaryOperator;
    }

    /**
     * Set the unary operator of the operation.
     * @param newUnaryOperator The unary operator of the factor, not <code>null</code>.
     */
    void setOperator( Operator newUnaryOperator ) {
        // Only unary operators pass the assertion. The operator object is shared, so it is
        // referenced, not owned.
        assert Operator.isUnaryOperator( newUnaryOperator );
        unaryOperator = newUnaryOperator;
        addReferencedChild( newUnaryOperator );
    }

    /**
     * Return the unary operand of the factor.
     * @return The unary operand of the factor.
     */
    public UnaryOperand getOperand() {
        return unaryOperand;
    }

    /**
     * Set the unary operand of the factor.
     * @param newUnaryOperand The unary operand of the factor, not <code>null</code>.
     */
    void setOperand( UnaryOperand newUnaryOperand ) {
        assert newUnaryOperand != null;
        unaryOperand = newUnaryOperand;
        // Built-in or named datatypes are declared elsewhere, so they are referenced. Any other
        // operand becomes an owned child of this operation.
        if ( ( (ExpressObject) newUnaryOperand ).isBuiltInOrNamedDatatype() ) {
            addReferencedChild( (ExpressObject) newUnaryOperand );
        } else {
            addOwnedChild( (ExpressObject) newUnaryOperand );
        }
    }


    /**
     * Return the datatype of the unary operation.
     * @return The datatype of the unary operation.
     */
    public Datatype getDatatype() {
        // The operator is not consulted: the result type is always the operand's type.
        return getOperand().getDatatype();
    }


    /**
     * Return all "qualifiable factors" being contained in the unary operation.
     * @return Array containing the "qualifiable factors".
     * @see UnaryOperand#getQualifiableFactors()
     */
    public QualifiableFactor[] getQualifiableFactors() {
        return getOperand().getQualifiableFactors();
    }


    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        visitor.visit( this, data );
    }


}
