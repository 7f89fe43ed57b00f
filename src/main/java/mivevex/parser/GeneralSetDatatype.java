package mivevex.parser;

/**
 * GeneralSetDatatype is the abstract syntax tree class for an EXPRESS set
 * generalized datatype.
 *
 */
public final class GeneralSetDatatype extends GeneralAggregationDatatype {

    /**
     * Creates a new <code>GeneralSetDatatype</code> object.
     */
    GeneralSetDatatype() {
    }

    //
    // Special routines
    //
    /**
     * Gets the representations of the datatype.
     *
     * @return the array of string representations.
     */
    public String[] getTypeOfRepresentations() {
        // Returns a new one-element array on each call, holding only the name SET. A set has no
        // qualifiers of its own, so there are no fields here.
        return new String[] { "SET" };
    }

    //
    // Structure programming class interface
    //
    /**
     * Allows a visitor access to the corresponding visit method for a call
     * with this set generalized datatype.
     *
     * @param visitor   the visitor.
     * @param data   data that is to be passed unchanged through the visitor
     *               methods.
     */
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
