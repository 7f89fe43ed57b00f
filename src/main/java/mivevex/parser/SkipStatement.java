/*
 * Parse node for a SKIP statement that holds only a link to its enclosing RepeatStatement, set by
 * the parser.
 */
package mivevex.parser;

/**
 * SkipStatement ::= SKIP ;
 *
 */
public final class SkipStatement
	extends ExpressObject
	implements Statement
{
	private RepeatStatement repeatStatement;


		SkipStatement()
		{
		}


	/**
	 * The enclosing RepeatStatement.
	 */
	public RepeatStatement getRepeatStatement()
	{
		return repeatStatement;
	}

	/**
	 * Stored without addOwnedChild, unlike the owned children of other nodes.
	 */
	void setRepeatStatement(final RepeatStatement repeatStatementValue)
	{
		assert repeatStatementValue != null;

		repeatStatement = repeatStatementValue;
	}

	public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
	{
		assert visitor != null;

		visitor.visit(this, data);
	}
}
