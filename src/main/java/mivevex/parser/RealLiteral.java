/*
 * Holds a real literal as its source text, checks the text's shape with a regular expression, and
 * converts it to an exact BigDecimal on request.
 */
package mivevex.parser;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RealLiteral extends ExpressObject implements Literal {
    private String representation;
    
    
    RealLiteral() {
    }
    

    public final String getRepresentation() {
        return this.representation;
    }

    void setRepresentation(String representationValue) {
        assert representationValue != null;
        assert isReal(representationValue);
        this.assignRepresentation(representationValue);
    }

    /**
     * Requires digits, a point, optional fraction digits and an optional signed exponent: "1.5e3"
     * and "2." match, while ".5" and "15" do not.
     */
    private static boolean isReal(String representation) {
        assert representation != null;
        Pattern p =
                Pattern.compile("\\d+\\.\\d*([eE][+-]?\\d+)?");
        Matcher m = p.matcher(representation);
        return m.matches();
    }

    /**
     * Stores the text without the isReal check, so subclasses can keep forms that the real pattern
     * rejects.
     */
    protected final void assignRepresentation(String representationValue) {
        this.representation = representationValue;
    }
    
    /**
     * BigDecimal keeps the digits exactly: "0.1" gives exactly 0.1 with no binary rounding, and
     * "1.5e3" gives 1.5E+3.
     */
    public Number getValue() {
        return new BigDecimal(this.getRepresentation());
    }
    
    
    /**
     * An IntegerLiteral instance reports the shared INTEGER datatype; every other instance reports
     * the shared REAL instance.
     */
    public Datatype getDatatype() {
        Datatype datatype;
        if (this instanceof IntegerLiteral) {
            datatype = IntegerDatatype.getDatatype();
        }
        else {
            datatype = RealDatatype.getDatatype();
        }
        return datatype;
    }

    
    public QualifiableFactor[] getQualifiableFactors() {
        return new QualifiableFactor[0];
    }

    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
