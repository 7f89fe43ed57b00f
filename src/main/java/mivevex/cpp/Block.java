package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * A collection of Statements and variable declarations (this is what a
 * "block" actually is in C++). Equivalent to using curly-brackets and
 * statements with no condition.
 * </p>
 * 
 * <p>
 * Using a Block, an algorithm or some other body procedure can be created.
 * Other constructs, such as Catch, inherit from Block.
 * </p>
 * 
 */
public class Block extends CompoundStatement
{
	/**
	 * List of Variables declared in the block.
	 */
	private List<Variable> variables = new ArrayList<Variable>();
	
	/**
	 * Returns all the Variables declared for the block.
	 * 
	 * @return Block's Variables
	 */
	public final Variable[] getVariables()
	{
		// A fresh array in the order Variables were added. Editing it does not change the Block.
		return variables.toArray(new Variable[variables.size()]);
	}
	
	/**
	 * Adds the given Variable to this Block's List of Variables (see
	 * <code>getVariables()</code>). The Variable's parent is not set.
	 * 
	 * @param variable Variable to be added to the Block
	 */
	public final void addVariable(Variable variable)
	{
		// Null is rejected up front, so getVariables never returns a null element. Duplicates are
		// still allowed.
		if(variable == null) throw new IllegalArgumentException("Argument must not be null");
		
		variables.add(variable);
	}
	
	/**
	 * Removes the given Variable from this Block's List of Variables.
	 * (Does nothing if the List does not contain the Variable.)
	 * 
	 * @param variable Variable to remove from Block's List of Variables
	 */
	public final void removeVariable(Variable variable)
	{
		// No null check is needed: ArrayList.remove(null) just finds no match. Only the first
		// equal entry is dropped.
		variables.remove(variable);
	}
	
	/**
	 * Removes all Variables from the Block.
	 */
	public final void removeAllVariables()
	{
		variables.clear();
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
