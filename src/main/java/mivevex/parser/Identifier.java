package mivevex.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An Identifier is a wrapper for a SIMPLE_ID: a label used to refer to
 * something like a constant, a type, a variable, an entity, a schema etc.
 *
 */
public final class Identifier extends ExpressObject {

    /**
     * String representing the Identifier.  Cannot be null.
     */
    private String representation;

    /**
     * Default constructor for private usage.
     */
    Identifier() {
        // just make constructor
    }

    /**
     * Returns representation.
     *
     * @return String
     */
    public String getRepresentation() {
        return representation;
    }

    /**
     * Sets representation as not <code>null</code>.
     *
     * @param newRepresentation identifier representation.
     */
    void setRepresentation(String newRepresentation) {
        assert newRepresentation != null;
        // This check runs only when assertions are enabled. With them off, any non-null string is
        // stored.
        assert validIdentifier(newRepresentation);

        representation = newRepresentation;
    }

    /**
     * Static helper supporting the setRepresentation method.
     *
     * @param id
     *            String to test
     * @return true if the argument is a valid identifier.
     */
    private static boolean validIdentifier(String id) {
        assert id != null;

        // The string must start with a letter, followed by letters, digits or underscores.
        // matches() requires the whole string, so "a_1" passes while "_a", "1a" and "a-b" fail.
        Pattern pattern = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]*");
        Matcher matcher = pattern.matcher(id);

        return matcher.matches();
    }

	/*
	 * (non-Javadoc)
	 * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
	 */
	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
		visitor.visit(this, data);
	}
}
/* vim: set ts=4 et sw=4: */
