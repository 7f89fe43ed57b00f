/*
 * Models a return statement: the algorithm it belongs to and the expression whose value it
 * returns.
 */
package mivevex.parser;

public final class ReturnStatement extends ExpressObject implements Statement {
    private Algorithm algorithm;
    private Expression expression;
    
    
    ReturnStatement() {
    }
    

    public Algorithm getAlgorithm() {
        return this.algorithm;
    }

    /**
     * The algorithm is stored without being added as a child, unlike the expression, which becomes
     * an owned child.
     */
    void setAlgorithm(Algorithm algorithmValue) {
        assert algorithmValue != null;
        this.algorithm = algorithmValue;
    }

    public Expression getExpression() {
        return this.expression;
    }

    void setExpression(Expression expressionValue) {
        assert expressionValue != null;
        this.expression = expressionValue;
        this.addOwnedChild(expressionValue);
    }

    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }

}
