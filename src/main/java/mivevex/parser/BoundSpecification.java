package mivevex.parser;

/**
 * Class to support a pair of bounds for an aggregation.
 */
public final class BoundSpecification extends ExpressObject {
    /** The lower bound of the aggregation. */
    private SimpleExpression lowerBound;
    /** The upper bound of the aggregation. */
    private SimpleExpression upperBound;

    /** Create a new bound specification. */
    BoundSpecification() {
    }

    /**
     * Return the lower index bound for the aggregate.
     * 
     * @return the lower bound
     */
    public SimpleExpression getLowerBound() {
        // Null until setLowerBound is called.
        return lowerBound;
    }

    /**
     * Define the lower bound for the aggregate.
     * 
     * @param lowerBound the lower bound
     */
    void setLowerBound(SimpleExpression lowerBound) {
        assert lowerBound != null;
        this.lowerBound = lowerBound;
        // Bounds are owned, unevaluated expressions; nothing here checks that the lower bound is
        // at most the upper bound.
        addOwnedChild(lowerBound);
    }

    /**
     * Return the upper index bound for the aggregate.
     * 
     * @return the upper bound
     */
    public SimpleExpression getUpperBound() {
        return upperBound;
    }

    /**
     * Define the upper bound for the aggregate.
     * 
     * @param upperBound the upper bound
     */
    void setUpperBound(SimpleExpression upperBound) {
        assert upperBound != null;
        this.upperBound = upperBound;
        addOwnedChild(upperBound);
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
