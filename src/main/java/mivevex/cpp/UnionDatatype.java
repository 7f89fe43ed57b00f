package mivevex.cpp;

import java.util.ArrayList;

/**
 *	Class representing an union declaration.
 *
 */
public class UnionDatatype extends Datatype
{
	/**
	 * Package-private, so other classes in mivevex.cpp can change the list directly, bypassing
	 * these methods. Kept in insertion order.
	 */
	ArrayList<Variable> variables = new ArrayList<Variable>();
	
	/**
	 * Adds a variable to the datatype.
	 * @param variable the variable to be added to the end of the list
	 */
	public void addVariable( final Variable variable )
	{
		this.variables.add(variable);
	}
    
	/**
	 * Adds a variable at the given position.
	 * @param index the index to be used
	 * @param variable the variable to be added to the given list position
	 */
	public void addVariable( final int index, final Variable variable )
	{
		// The index must lie in 0..size, else IndexOutOfBoundsException.
		this.variables.add( index, variable );
	}
    
	/**
	 * Removes the given variable from the list.
	 * @param variable the variable to be removed
	 */
	public final void removeVariable( final Variable variable )
	{
		this.variables.remove(variable);
	}
    
	/**
	 * Removes a variable having the given index.
	 * @param index the variable index
	 */
	public final void removeVariable( final int index )
	{
		// An index outside 0..size-1 throws IndexOutOfBoundsException.
		this.variables.remove(index);
	}
    
	/**
	 * Removes all variables.
	 */
	public final void removeAllVariables()
	{
		this.variables.clear();
	}
    
	/**
	 * Returns all variables as an array. Note that the array doesn't make sense anymore when
	 * variables are added to or removed from this Datatype.
	 * @return the variables.
	 */
	public final Variable[] getVariables()
	{
		// A snapshot copy; later changes to the union are not reflected.
		return this.variables.toArray( new Variable[this.variables.size()] );
	}
    
	/**
	 * Returns a variable with the given index.
	 * @param index the variable index
	 * @return the variable
	 */
	public final Variable getVariable( final int index )
	{
		// An index outside 0..size-1 throws IndexOutOfBoundsException.
		return this.variables.get(index);
	}
    
	/**
	 * Replaces the variable with the given index.
	 * @param index the index which variable shall be replaced
	 * @param variable the variable to be added at this position
	 */
	public final void setVariable( final int index, final Variable variable )
	{
		this.variables.set( index, variable );
	}

	public void acceptVisitor( CppVisitor visitor, Object data)
	{
		visitor.visit(this, data);
	}
}
