/*
 * Models a while loop as a Block holding one condition expression, which callers supply through
 * the constructor or setCondition.
 */
package mivevex.cpp;

/**
 *	Class representing a while loop.
 *
 */
public final class While extends Block
{
	
	/**
	 * Stays null if the no-argument constructor is used and setCondition is never called.
	 */
	private Expression condition;

	public While()
	{
	}
    
	public While( final Expression conditionValue )
	{
		condition = conditionValue;
	}
    
	public Expression getCondition()
	{
		return condition;
	}
    
	public void setCondition( final Expression conditionValue )
	{
		condition = conditionValue;
	}

	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		visitor.visit( this, data );
	} 
    
}
