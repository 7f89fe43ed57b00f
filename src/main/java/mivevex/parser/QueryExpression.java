/*
 * Models a query over an aggregate: a variable ranging over the elements of a source expression,
 * plus a logical expression. Both parts become owned children set by the parser. getDatatype and
 * getQualifiableFactors read through them, so both setters must have run before either method is
 * called.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class QueryExpression extends ExpressObject
    implements SimpleFactor {
    private QueryExpressionVariable queryExpressionVariable;
    private Expression logicalExpression;
    
   
    QueryExpression() {
    }

    public QueryExpressionVariable getQueryExpressionVariable() {
        return this.queryExpressionVariable;
    }

    void setQueryExpressionVariable(QueryExpressionVariable variableValue) {
        assert variableValue != null;
        this.queryExpressionVariable = variableValue;
        this.addOwnedChild(variableValue);
    }

    public Expression getLogicalExpression() {
        return this.logicalExpression;
    }

    void setLogicalExpression(Expression aLogicalExpression) {
        assert aLogicalExpression != null;
        this.logicalExpression = aLogicalExpression;
        this.addOwnedChild(aLogicalExpression);
    }
    

    /**
     * The result has the datatype of the aggregate source itself, whereas the query variable
     * reports the element type of that same source.
     */
    public Datatype getDatatype() {
        return this.getQueryExpressionVariable().getAggregateSource().getDatatype();
    }

    
    /**
     * Collects the aggregate source's factors first, then the logical expression's, keeping each
     * part's order; a factor found in both parts appears twice.
     */
    public QualifiableFactor[] getQualifiableFactors() {
        List factors = new LinkedList();
        factors.addAll(Arrays.asList(
                this.getQueryExpressionVariable().getAggregateSource()
                .getQualifiableFactors()));
        factors.addAll(Arrays.asList(
                this.getLogicalExpression().getQualifiableFactors()));
        return (QualifiableFactor[]) factors.toArray(
                new QualifiableFactor[factors.size()]);
    }

    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }


}
