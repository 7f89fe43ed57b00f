package mivevex.cpp;

/**
 *	Class representing a statement.
 *
 *  This class is used as the base class for all kind
 *  of statements. Currently being implemented as an
 *  empty class.
 *
 */
public class Statement extends CppObject
{
	
	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		// Subclasses override this so the visitor receives their concrete type.
		visitor.visit( this, data );
	}

}
