package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 *	Class representing a try catch block
 *
 */
public final class Try extends Block
{
	
	/**
	 * Catch blocks in insertion order; the list may be empty.
	 */
	private List catches = new ArrayList();

	/**
	 * Returns all catch blocks
	 * @return the catches
	 **/
	public Catch[] getCatches()
	{
		return (Catch[])catches.toArray( new Catch[catches.size()] );
	}
	
	/**
	 * Adds a catch block to the code block
	 * @param catchValue the catch block
	 **/
	public void addCatch( final Catch catchValue )
	{
		catches.add( catchValue );
	}
	
	public void removeCatch( final Catch catchValue )
	{
		// Removes only the first equal occurrence; an absent catch is ignored.
		catches.remove( catchValue );
	}

	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		visitor.visit( this, data );
	}
	
}
