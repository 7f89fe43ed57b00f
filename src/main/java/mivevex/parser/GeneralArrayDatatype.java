package mivevex.parser;

/**
 * GeneralArrayDatatype is the abstract syntax tree class for an EXPRESS array
 * generalized datatype.
 *
 */
public final class GeneralArrayDatatype extends GeneralAggregationDatatype {

    /**
     * Creates a new <code>GeneralArrayDatatype</code> object.
     */
    GeneralArrayDatatype() {
    }

    //
    // Optional qualifiers
    //
    /**
     * Qualifier indicating whether the array allows for NULL elements.
     */
    private boolean optionalElements = false;

    /**
     * Gets the qualifier indicating whether the array allows for NULL elements.
     *
     * @return the qualifier indicating whether the array allows for NULL
     *         elements.
     */
    public boolean isOptionalElements() {
        // False unless the parser sets the qualifier.
        return optionalElements;
    }

    /**
     * Sets the qualifier indicating whether the array allows for NULL elements.
     *
     * @param newOptionalElements   the qualifier indicating whether the array
     *                              allows for NULL elements.
     */
    void setOptionalElements(boolean newOptionalElements) {
        optionalElements = newOptionalElements;
    }

    /**
     * Qualifier indicating whether the array allows for duplicate elements.
     */
    private boolean uniqueElements = false;

    /**
     * Gets the qualifier indicating whether the array allows for duplicate
     * elements.
     *
     * @return the qualifier indicating whether the array allows for duplicate
     *         elements.
     */
    public boolean isUniqueElements() {
        // False unless the parser sets the qualifier. The field name says unique, so true means
        // the elements are distinct.
        return uniqueElements;
    }

    /**
     * Sets the qualifier indicating whether the generalized array allows for
     * duplicate elements.
     *
     * @param newUniqueElements   the qualifier indicating whether the
     *                            generalized array allows for duplicate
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
        // Returns a new one-element array on each call, holding only the name ARRAY.
        return new String[] { "ARRAY" };
    }

    //
    // Structure programming class interface
    //    
    /**
     * Allows a visitor access to the corresponding visit method for a call
     * with this array generalized datatype.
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
