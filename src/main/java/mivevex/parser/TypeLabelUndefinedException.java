package mivevex.parser;

/**
 * Adds no data beyond label and message; only its class marks the undefined-label case.
 */
public class TypeLabelUndefinedException extends TypeLabelException {

    /**
     * Construct a problem to indicate an undefined type label.
     * @param typeLabelValue The type label the support of which failed, not <code>null</code>.
     * @param message The error message explaining the condition that failed.
     */
    TypeLabelUndefinedException( TypeLabel typeLabelValue, String message ) {
        super( typeLabelValue, message );
    }


}
