package mivevex.parser;

/**
 * GeneralListDatatype is the abstract syntax tree class for an EXPRESS list
 * generalized datatype.
 *
 */
public final class GeneralListDatatype extends GeneralAggregationDatatype {

    /**
     * Creates a new <code>GeneralListDatatype</code> object.
     */
    GeneralListDatatype() {
    }

    //
    // Optional qualifiers
    //
    /**
     * Qualifier indicating whether the list allows for duplicate elements.
     */
    private boolean uniqueElements = false;

    /**
     * Gets the qualifier indicating whether the list allows for duplicate
     * elements.
     *
     * @return the qualifier indicating whether the list allows for duplicate
     *         elements.
     */
    public boolean isUniqueElements() {
        // False unless the parser sets the qualifier. The field name says unique, so true means
        // the elements are distinct.
        return uniqueElements;
    }

    /**
     * Sets the qualifier indicating whether the generalized list allows for
     * duplicate elements.
     *
     * @param newUniqueElements   the qualifier indicating whether the
     *                            generalized list allows for duplicate
     *                            elements.
     */
    void setUniqueElements(boolean newUniqueElements) {
        uniqueElements = newUniqueElements;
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
        // Returns a new one-element array on each call, holding only the name LIST.
        return new String[] { "LIST" };
    }

    //
    // Structure programming class interface
    //
    /**
     * Allows a visitor access to the corresponding visit method for a call
     * with this list generalized datatype.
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
