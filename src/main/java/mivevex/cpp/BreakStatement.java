package mivevex.cpp;

/**
 * <p>
 * A Statement that represents the "break;" statement. This Statement tells
 * the code-generator when to output that statement.
 * </p>
 * 
 */
public final class BreakStatement extends Statement
{
	/**
	 * @see mivevex.cpp.CppObject#acceptVisitor(CppVisitor, Object)
	 */
	@Override
	public void acceptVisitor(CppVisitor visitor, Object data)
	{
		// No state is held, so the visitor alone decides what is output.
		visitor.visit(this, data);
	}
}
