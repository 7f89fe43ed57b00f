package mivevex.parser;

/**
 * Instances represent width specifications.
 *
 */
public final class WidthSpecification extends ExpressObject {

    /**
     * The specified width.
     */
    private SimpleExpression width;

    /**
     * Whether or not a fixed width is specified.
     */
    private boolean fixed;


    /**
     * Constructor.
     */
    WidthSpecification() {
        super();
    }


    /**
     * Return the specified width.
     * @return The specified width.
     */
    public SimpleExpression getWidth() {
        return width;
    }

    /**
     * Set the specified width.
     * @param newWidth The specified width, not <code>null</code>.
     */
    void setWidth( SimpleExpression newWidth ) {
        assert newWidth != null;
        width = newWidth;
        // The width expression is owned by this specification.
        addOwnedChild( newWidth );
    }

    /**
     * Get whether or not a fixed width is specified.
     * @return <code>true</code> if a fixed width is specified, <code>false</code> if the maximum
     * width is specified.
     */
    public boolean isFixed() {
        return fixed;
    }

    /**
     * Set whether or not a fixed width is specified.
     * @param newFixed <code>true</code> if a fixed width is specified, <code>false</code> if the
     * maximum width is specified.
     */
    void setFixed( boolean newFixed ) {
        // Independent of the width. It defaults to false, meaning a maximum width, until set.
        fixed = newFixed;
    }


    /**
     * Return the datatype of the width specification.
     * @return The datatype of the width specification.
     */
    public Datatype getDatatype() {
        // The type is the width expression's type; this fails if setWidth was never called.
        return getWidth().getDatatype();
    }


    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        visitor.visit( this, data );
    }


}
