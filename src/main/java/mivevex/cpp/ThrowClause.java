package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 *	Class representing a throw clause. */
public final class ThrowClause extends CppObject
{
	
	/**
	 * Kept in insertion order with duplicates allowed. An empty list is a valid state after the
	 * default constructor.
	 */
	private List datatypes = new ArrayList();

	/** Default constructor */
	public ThrowClause()
	{
	}

	/** Constructor taking a single datatype */
	public ThrowClause( final Datatype datatype )
	{
		addDatatype( datatype );
	}

	/** Constructor taking an array of datatypes */
	public ThrowClause( final Datatype[] datatypesValue )
	{
		for( int i = 0; i < datatypesValue.length; i++ )
		{
			addDatatype( datatypesValue[i] );
		}
	}

	/** Returns the datatypes */
	public Datatype[] getDatatypes()
	{
		// Returns a copy of the list.
		return (Datatype[])datatypes.toArray( new Datatype[datatypes.size()] );
	}

	/** Adds a datatype */
	public void addDatatype( final Datatype datatype )
	{
		datatypes.add( datatype );
	}

	/** Removes a datatype */
	public void removeDatatype( final Datatype datatype )
	{
		// Removes only the first equal occurrence.
		datatypes.remove( datatype );
	}

	/** Removes all datatypes */
	public void removeAllDatatypes()
	{
		datatypes.clear();
	}	

	/** Visitor implementation. */
    public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		visitor.visit( this, data );
	}
}
