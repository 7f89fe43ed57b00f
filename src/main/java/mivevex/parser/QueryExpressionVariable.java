/*
 * Models the variable of a query, whose datatype is the element type of the aggregate source it
 * owns.
 */
package mivevex.parser;

public final class QueryExpressionVariable extends Variable {
    private SimpleExpression aggregateSource;
    
    
    QueryExpressionVariable() {
    }


    public SimpleExpression getAggregateSource() {
        return this.aggregateSource;
    }

    void setAggregateSource(SimpleExpression aggregateSourceValue) {
        assert aggregateSourceValue != null;
        this.aggregateSource = aggregateSourceValue;
        this.addOwnedChild(aggregateSourceValue);
    }
    
    
    /**
     * The element type is derived from the source's current datatype through
     * AggregateDatatype.getElementDatatype, so the source must be set before this is called.
     */
    public Datatype getDatatype() {
        Datatype sourceDatatype = this.getAggregateSource().getDatatype();
        return AggregateDatatype.getElementDatatype(sourceDatatype);
    }
    
    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
