/*
 * Signals a failure while building the model, and its text also carries the cause's message.
 */
package mivevex.parser;

/** Exception raised when a problem occurs
 * during model construction.
 */
public class ModelProblemException extends ParserException {

    ModelProblemException(String message) {
        super(message);
    }

    ModelProblemException(String message, Exception cause) {
        super(message, cause);
    }

    @Override
    public final String toString() {
        // When a cause is present, ": " and the cause's message follow the normal text, e.g. a
        // cause message of bad name gives "<normal text>: bad name"; without a cause the text is
        // unchanged.
        final StringBuffer message = new StringBuffer();
        message.append(super.toString());
        if (getCause() != null) {
            message.append(": ");
            message.append(getCause().getMessage());
        }
        return message.toString();
    }
}
