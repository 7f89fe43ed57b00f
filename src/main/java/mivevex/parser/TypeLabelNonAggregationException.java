package mivevex.parser;

/**
 * A type-label problem that also carries the offending datatype. The datatype is stored as given,
 * without a check.
 */
public class TypeLabelNonAggregationException extends TypeLabelException {

    /**
     * The non-conforming datatype associated with this problem.
     */
    private final Datatype datatype;

    /**
     * Construct a problem to indicate a non-supported type label.
     * @param typeLabelValue The type label the support of which failed, not <code>null</code>.
     * @param datatypeValue The problematic datatype.
     * @param message The error message explaining the condition that failed.
     */
    TypeLabelNonAggregationException( TypeLabel typeLabelValue, Datatype datatypeValue, String message ) {
        super( typeLabelValue, message );
        datatype = datatypeValue;
    }


    /**
     * Return the offending datatype associated with this non-supported type label exception.
     * @return The datatype.
     */
    public final Datatype getDatatype() {
        return datatype;
    }


}
