package mivevex.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to support expressing a binary constant.
 */
public final class BinaryLiteral extends ExpressObject implements Literal {
    /** The representation of the binary literal. */
    private String representation;

    /** Create a binary literal. */
    BinaryLiteral() {
    }

    /**
     * Return the string representation of the binary literal.
     * 
     * @return the binary literal
     */
    public String getRepresentation() {
        return representation;
    }
    
    /**
     * Define the string representation of the binary literal.
     * 
     * @param representation the binary literal, made only of zeros and ones
     * @see BinaryDatatype
     */
    void setRepresentation(String representation) {
        assert representation != null;
        // Checked only when assertions are enabled.
        assert isBinary(representation);
        this.representation = representation;
    }

    /**
     * Return whether a string only contains zero and one characters.
     * 
     * @param value string to be checked
     * @return whether the string only has binary digit characters in it
     */
    private static boolean isBinary(String value) {
        assert value != null;
        // matches() requires the whole string to consist of 0 and 1. The pattern is compiled on
        // every call.
        Pattern p = Pattern.compile("[01]*");
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * Return the literal's datatype, which is always the universal binary datatype.
     * 
     * @return the binary datatype
     */
    public Datatype getDatatype() {
        // Every binary literal shares the universal datatype, whatever its length; no width
        // specification is attached.
        return BinaryDatatype.getDatatype();
    }

    /**
     * Return an empty array as a binary literal has no qualifiable factors.
     * 
     * @return an empty array
     */
    public QualifiableFactor[] getQualifiableFactors() {
        // A new empty array is returned on each call.
        return new QualifiableFactor[0];
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
