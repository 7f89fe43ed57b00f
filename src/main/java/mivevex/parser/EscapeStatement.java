package mivevex.parser;

/**
 * Subtype of Statement.
 */

public final class EscapeStatement extends ExpressObject implements Statement
{
    /**
     * Null until the setter is called. The setter never stores null when assertions are on, and
     * nothing here clears the field.
     */
    private RepeatStatement repeatStatement;

    /*
     * Construction
     */

    // This instantiation is for internal use only. Instances should be
    // instantiated through SchemaBuilder.
    EscapeStatement()
    {
    }

    /*
     * Public access
     */

    /**
     * Returns the RepeatStatement within which the EscapeStatement is
     * contained.
     * @return The RepeatStatement within which the EscapeStatement is
     *          contained.
     */

    public RepeatStatement getRepeatStatement()
    {
        return repeatStatement;
    }

    void setRepeatStatement(RepeatStatement repeatStatementValue)
    {
        assert repeatStatementValue != null;

        // Only a reference is stored. Unlike other setters, no child is added, so this statement
        // does not own the repeat statement.
        repeatStatement = repeatStatementValue;
    }

    /*
     * ExpressObject
     */

    /**
     * Accepts an ExpressObjectVisitorInterface to visit this Statement.
     * @param visitor The ExpressObjectVisitorInterface which wants to visit
     *          this EscapeStatement.
     * @param data Data in and out.
     */

    public void visitorAccept(ExpressObjectVisitorInterface visitor,
        Object data)
    {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
