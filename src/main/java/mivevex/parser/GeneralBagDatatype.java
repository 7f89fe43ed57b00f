package mivevex.parser;

/**
 * GeneralBagDatatype is the abstract syntax tree class for an EXPRESS bag
 * generalized datatype.
 *
 */
public final class GeneralBagDatatype extends GeneralAggregationDatatype {

    /**
     * Creates a new <code>GeneralBagDatatype</code> object.
     */
    GeneralBagDatatype() {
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
        // Returns a new one-element array on each call, holding only the name BAG. A bag has no
        // qualifiers of its own, so there are no fields here.
        return new String[] { "BAG" };
    }

    //
    // Structure programming class interface
    //
    /**
     * Allows a visitor access to the corresponding visit method for a call
     * with this bag generalized datatype.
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
