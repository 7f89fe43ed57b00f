package mivevex.parser;

/**
 * Base of the type-label problems; it keeps the label that failed. The label is stored as given,
 * with no null check.
 */
public class TypeLabelException extends ModelProblemException {

    /**
     * The type label which caused this problem.
     */
    private final TypeLabel typeLabel;

    /**
     * Construct a problem to indicate a type label problem.
     * @param typeLabelValue The type label the support of which failed, not <code>null</code>.
     * @param message The error message explaining the condition that failed.
     */
    TypeLabelException( TypeLabel typeLabelValue, String message ) {
        super( message );
        typeLabel = typeLabelValue;
    }


    /**
     * Return the type label associated with this exception.
     * @return The type label.
     */
    public final TypeLabel getTypeLabel() {
        return typeLabel;
    }


}
