package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * A Literal that represents an array. This has several Literals inside it,
 * with the "array" part referring to the enclosing curly-brackets and the
 * commas separating the inner Literals (e.g., "{ -123, 456, 0x123 }").
 * </p>
 * 
 * <p>
 * Note that, unlike Expression, this is a collection rather than an operation
 * on operands.
 * </p>
 * 
 */
public final class ArrayLiteral extends Literal
{
	/**
	 * List of Literals in the ArrayLiteral in proper order.
	 */
	private List<Literal> literals = new ArrayList<Literal>();
	
	/**
	 * Returns the Literals contained in this Literal, in the same order that
	 * they were added to this Literal.
	 * 
	 * @return Literal's Objects
	 */
	public Literal[] getLiterals()
	{
		// Returns a fresh array in insertion order. Changing it does not alter this literal.
		return literals.toArray(new Literal[literals.size()]);
	}
	
	/**
	 * Adds the given Literal to this Literal as an included Object (see
	 * <code>getLiterals()</code>).
	 * 
	 * @param literal New Literal to add to this Literal
	 */
	public void addLiteral(Literal literal)
	{
		// Null and repeated Literals are accepted. Their order here is the order of the elements
		// inside the braces.
		literals.add(literal);
	}
	
	/**
	 * Removes the given Literal from this Literal. (Does nothing if the
	 * Literal is not in the List of this Literal.)
	 * 
	 * @param literal Literal to be removed from this Literal
	 */
	public void removeLiteral(Literal literal)
	{
		// Removes only the first entry equal to the argument. Any other copies stay.
		literals.remove(literal);
	}
	
	/**
	 * Removes all Literals from this Literal.
	 */
	public void removeAllLiterals()
	{
		// After this, getLiterals returns an empty array, which stands for an empty brace list.
		literals.clear();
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
