package mivevex.parser;

/**
 * Represents an empty Statement in the ExpressDB.
 */
public final class NullStatement extends ExpressObject implements Statement {
    /**
     * Creates a new instance.
     */
    NullStatement() {
        // do nothing
    }

    /* (non-Javadoc)
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
     */
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;

        // A NullStatement has no state, so the visitor overload for this class does all the work.
        visitor.visit(this, data);
    }
}
