package mivevex.parser;

/**
 * Class to support a bag datatype.
 */
public final class BagDatatype extends AggregationDatatype {
    /**
     * Create a bag datatype for the given edition of EXPRESS.
     * 
     * @param edition the edition of EXPRESS that the bag datatype is defined for
     */
    BagDatatype(int edition) {
        // AggregationDatatype receives the edition unchanged.
        super(edition);
    }

    /**
     * Return the string "BAG" for the phrase used to describe a bag datatype.
     * 
     * @return string "BAG"
     */
    public String[] getTypeOfRepresentations() {
        // A new array is built on each call, so the caller may modify it.
        return new String[] {"BAG"};
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
