package mivevex.parser;

/**
 * Instances represent supertype factors.
 *
 */
public final class SupertypeFactor extends ExpressObject {

    /**
     * The left operand of the supertype factor.
     */
    private SupertypeTerm leftOperand;

    /**
     * The right operand of the supertype factor.
     */
    private SupertypeFactor rightOperand;


    /**
     * Constructor.
     */
    SupertypeFactor() {
        super();
    }


    /**
     * Return the left operand of the supertype factor.
     * @return The left operand of the supertype factor.
     */
    public SupertypeTerm getLeftOperand() {
        return leftOperand;
    }

    /**
     * Set the left operand of the supertype factor.
     * @param newLeftOperand The left operand of the supertype factor.
     */
    void setLeftOperand( SupertypeTerm newLeftOperand ) {
        assert newLeftOperand != null;
        leftOperand = newLeftOperand;
        // Entity datatypes are declared elsewhere, so this factor only references them. Any other
        // term, such as a nested SupertypeExpression, is owned here. Both branches cast to
        // ExpressObject, so every SupertypeTerm passed in must be one.
        if ( newLeftOperand instanceof EntityDatatype ) {
            addReferencedChild( (ExpressObject) newLeftOperand );
        } else {
            addOwnedChild( (ExpressObject) newLeftOperand );
        }
    }

    /**
     * Return the right operand of the supertype factor.
     * @return The right operand of the supertype factor.
     */
    public SupertypeFactor getRightOperand() {
        return rightOperand;
    }

    /**
     * Set the right operand of the supertype factor.
     * @param newRightOperand The right operand of the supertype factor.
     */
    void setRightOperand( SupertypeFactor newRightOperand ) {
        assert newRightOperand != null;
        rightOperand = newRightOperand;
        // The right operand is another factor and is owned, so factor chains nest to the right.
        addOwnedChild( newRightOperand );
    }


    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        visitor.visit( this, data );
    }



}
