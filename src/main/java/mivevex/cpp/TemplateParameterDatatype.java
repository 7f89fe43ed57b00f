package mivevex.cpp;

/**
 *  Datatype representing a type parameter for a generic class or function, such
 *  as the "T" in "template<T>"
 *
 */
public class TemplateParameterDatatype extends Datatype
{
	
	/**
	 * Creates an empty datatype
	 **/
	public TemplateParameterDatatype()
	{
	}
	
	/**
	 * Creates a datatype with the given name
	 * @param name the name for the datatype
	 **/
	public TemplateParameterDatatype( final String name )
	{
		setName( name );
	}
	
	/**
	 * This objects are considered "equal" if they are both TemplateParameterDatatypes
	 * and have the same name
	 * @param o the object to compare this class to
	 * @return boolean
	 **/
	public boolean equals( Object o )
	{
		boolean ret;
		if( this == o )
		{
			ret = true;
		}
		else if( o instanceof TemplateParameterDatatype )
		{
			// Test for name equality
			String local = getName();
			// With assertions off, a null name throws NullPointerException on the next line.
			assert( local != null );
			
			ret = local.equals( ((TemplateParameterDatatype)o).getName() );
		}
		else
		{
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * Make sure that hashcodes of equal objects match.
	 * @return hashcode of this object
	 **/
	public int hashCode()
	{
		String local = getName();
		assert( local != null );
		
		// Hashes the same name that equals compares, keeping the two consistent.
		return local.hashCode();
	} 
	
	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		visitor.visit( this, data );
	}
}
