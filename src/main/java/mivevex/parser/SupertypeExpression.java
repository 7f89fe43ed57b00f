package mivevex.parser;

/**
 * Instances represent supertype expressions.
 *
 */
public final class SupertypeExpression extends ExpressObject implements SupertypeTerm {

    /**
     * The left operand of the supertype expression.
     */
    private SupertypeFactor leftOperand;

    /**
     * The right operand of the supertype expression.
     */
    private SupertypeExpression rightOperand;


    /**
     * Constructor.
     */
    SupertypeExpression() {
        super();
    }


    /**
     * Return the left operand of the supertype expression.
     * @return The left operand of the supertype expression.
     */
    public SupertypeFactor getLeftOperand() {
        return leftOperand;
    }

    /**
     * Set the left operand of the supertype expression.
     * @param newLeftOperand The left operand of the supertype expression.
     */
    void setLeftOperand( SupertypeFactor newLeftOperand ) {
        assert newLeftOperand != null;
        leftOperand = newLeftOperand;
        // Both operands of a supertype expression are owned, unlike an entity term in
        // SupertypeFactor, which is only referenced.
        addOwnedChild( newLeftOperand );
    }

    /**
     * Return the right operand of the supertype expression.
     * @return The right operand of the supertype expression.
     */
    public SupertypeExpression getRightOperand() {
        return rightOperand;
    }

    /**
     * Set the right operand of the supertype expression.
     * @param newRightOperand The right operand of the supertype expression.
     */
    void setRightOperand( SupertypeExpression newRightOperand ) {
        // The right operand is itself a SupertypeExpression, so longer chains nest to the right.
        // It stays null if never set.
        assert newRightOperand != null;
        rightOperand = newRightOperand;
        addOwnedChild( newRightOperand );
    }


    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        // Double dispatch: the visitor overload is picked by this concrete class.
        visitor.visit( this, data );
    }



}
