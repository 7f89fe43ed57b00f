package mivevex.cpp;

import java.util.ArrayList;

/**
 *	Class representing a switch statement.
 *
 */
public class Switch extends Block 
{
	/**
	 * Kept in insertion order, which is the order of the cases. Null and duplicates are accepted.
	 */
	private ArrayList<Case> cases = new ArrayList<Case>();
	/**
	 * Stays null when the no-argument constructor is used, until setOperand is called.
	 */
	private Operand operand = null;
	
	/**
	 * Empty constructor for subclassing.
	 */
	public Switch()
	{
	}

	/**
	 * Constructs a switch and sets the operand immediately 
	 */
	public Switch(Operand op)
	{
		this.operand = op;
	}
	
	/**
	 * Adds a case to the end of the list.
	 * @param statement the case to be added to the end of the list
	 */
	public void addCase( final Case statement )
	{
		this.cases.add(statement);
	}
    
	/**
	 * Adds a case at the given position.
	 * @param index the index to be used
	 * @param statement the case to be added to the given list position
	 */
	public void addCase( final int index, final Case statement )
	{
		// The index must lie in 0..size, else IndexOutOfBoundsException.
		this.cases.add( index, statement );
	}
    
	/**
	 * Removes the given case from the list.
	 * @param statement the case to be removed
	 */
	public final void removeCase( final Case statement )
	{
		// Removes only the first equal occurrence; an absent case is ignored.
		this.cases.remove(statement);
	}
    
	/**
	 * Removes a case having the given index.
	 * @param index the case index
	 */
	public final void removeCase( final int index )
	{
		// Removes by position; an index outside 0..size-1 throws IndexOutOfBoundsException.
		this.cases.remove(index);
	}
    
	/**
	 * Removes all cases.
	 */
	public final void removeAllCases()
	{
		this.cases.clear();
	}
    
	/**
	 * Returns all cases as an array. Note that the array doesn't make sense anymore when
	 * cases are added to or removed from this Switch.
	 * @return the cases.
	 */
	public final Case[] getCases()
	{
		// A snapshot copy; later changes to the switch are not reflected.
		return this.cases.toArray( new Case[this.cases.size()] );
	}
    
	/**
	 * Returns a Case with the given index.
	 * @param index the case index
	 * @return the case
	 */
	public final Case getCase( final int index )
	{
		// An index outside 0..size-1 throws IndexOutOfBoundsException.
		return this.cases.get(index);
	}
    
	/**
	 * Replaces the case with the given index.
	 * @param index the index which case shall be replaced
	 * @param statement the case to be added at this position
	 */
	public final void setCase( final int index, final Case statement )
	{
		// The index must already exist; this replaces and never appends.
		this.cases.set( index, statement );
	}

	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		visitor.visit( this, data );
	}

	/**
	 * Gets the operand of the switch.
	 * @return the operand
	 */
	public Operand getOperand() {
		return operand;
	}

	/**
	 * Sets the operand of the switch. 
	 * @param operand the operand
	 */
	public void setOperand(Operand operand) {
		this.operand = operand;
	}

}
