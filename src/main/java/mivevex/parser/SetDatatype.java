package mivevex.parser;

/**
 * Implements definition for the language construct of the SET aggregation
 * datatype.
 */
public final class SetDatatype extends AggregationDatatype {

    /**
     * The edition value is passed straight to AggregationDatatype. This class stores nothing of
     * its own.
     */
    SetDatatype(int editionValue) {
        super(editionValue);
    }

/// MISCELLANEOUS

    public String[] getTypeOfRepresentations() {
        // A new one-element array is built on every call, so a caller changing it does not affect
        // later results.
        return new String[] { "SET" };
    }

/// STRUCTURAL MANIPULATION

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
