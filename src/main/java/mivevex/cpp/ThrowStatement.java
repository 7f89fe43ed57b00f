package mivevex.cpp;

/**
 *	Class representing a throw statement
 *
 */
public final class ThrowStatement extends Statement
{
	
	/**
	 * Null after the default constructor; the getter reports null when no expression was given.
	 */
	private Expression expression;
	
	public ThrowStatement()
	{
	}

	public ThrowStatement( final Expression expressionValue )
	{
		setExpression( expressionValue );
	}

	/** Gets the toplevel throw expression; may be null.
	 * @return the toplevel throw expression, null if none given
	 **/
	public Expression getExpression()
	{
		return expression;
	}
	
	public void setExpression( final Expression expressionValue )
	{
		expression = expressionValue;
	}

	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		// Overrides Statement so the visitor receives a ThrowStatement.
		visitor.visit( this, data );
	} 
}
