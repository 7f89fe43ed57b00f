package mivevex.cpp;

/**
 * <p>
 * A block of code that catches an exception thrown by C++ code.
 * </p>
 * 
 * <p>
 * This is like the "catch" construct in Java, but applies to the generated
 * C++ code.
 * </p>
 * 
 */
public final class Catch extends Block
{
	/**
	 * The Variable caught as an exception.
	 */
	private Variable exception;
	
	/**
	 * Constructs an instance of this class with no exception Variable set.
	 */
	public Catch()
	{
		// getException returns null until setException is called, so visitors must handle a
		// missing exception Variable.
		;
	}
	
	/**
	 * Constructs an instance of this class which catches exceptions of
	 * that Variable's Datatype.
	 * 
	 * @param exceptionValue Variable being thrown as an exception
	 */
	public Catch(Variable exceptionValue)
	{
		// Variables declared in the handler body go through the inherited addVariable, not this
		// field.
		setException(exceptionValue);
	}
	
	/**
	 * Gets the Variable caught as an exception.
	 * 
	 * @return Variable being thrown as an exception
	 */
	public Variable getException()
	{
		return exception;
	}
	
	/**
	 * Sets the Variable caught as an exception.
	 * 
	 * @param exceptionValue Variable being thrown as an exception
	 */
	public void setException(Variable exceptionValue)
	{
		exception = exceptionValue;
	}
	
	/**
	 * @see mivevex.cpp.CppObject#acceptVisitor(CppVisitor, Object)
	 */
	@Override
	public void acceptVisitor(CppVisitor visitor, Object data)
	{
		visitor.visit(this, data);
	}
}
