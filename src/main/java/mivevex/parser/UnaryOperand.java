package mivevex.parser;

/**
 * Interface to be inherited by AST classes representing factors used as unary operands.
 *
 */
public interface UnaryOperand {

    /**
     * Return the datatype of the operand.
     * @return The datatype of the operand.
     */
    public Datatype getDatatype();

    /**
     * Return the "qualifiable factors" contained in the operand, if any.
     * @return Array containing the "qualifiable factors".
     */
    public QualifiableFactor[] getQualifiableFactors();

    /**
     * UnaryOperation casts every operand to ExpressObject when attaching it, so implementations
     * must extend ExpressObject.
     */
    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data );

}
