package mivevex.parser;

/**
 * A type-label problem tied to one formal parameter position. The index is stored as given,
 * without a range check.
 */
public class TypeLabelArgumentException extends TypeLabelException {

    /**
     * The formal index which is involved in this type label related exception.
     */
    private final int formalIndex;


    /**
     *
     * Construct a exception to indicate a failed type label argument check.
     * @param typeLabelValue The type label the support of which failed, not <code>null</code>.
     * @param formalIndexValue The formal index which caused this problem.
     * @param message The error message explaining the condition that failed.
     */
    TypeLabelArgumentException( TypeLabel typeLabelValue, int formalIndexValue, String message ) {
        // The label and message go to the base class; only the index is kept here.
        super( typeLabelValue, message );
        formalIndex = formalIndexValue;
    }


    /**
     * Return the formal index associated with this exception.
     * @return The index.
     */
    public final int getFormalIndex() {
        return formalIndex;
    }


}
