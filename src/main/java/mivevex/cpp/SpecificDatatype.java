package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 *  Datatype for specific instances of class templates, e.g. "std::vector<Foo>"
 *
 */
public final class SpecificDatatype extends Datatype
{
	
	/**
	 * Also supplies this type's name. It must be non-null, because equals and hashCode dereference
	 * it.
	 */
	private ClassDatatype genericClass;
	/**
	 * Order matters: equals compares the lists element by element, so <A,B> and <B,A> differ.
	 * Duplicates count too.
	 */
	private List actualTypes = new ArrayList();
	/**
	 * Defaults to true. Only the three-argument constructor and the setter change it. It plays no
	 * part in equals or hashCode.
	 */
	private boolean actualTypesNeedInclude = true;
	
	/** Default constructor **/
	public SpecificDatatype()
	{
	}
	
	/**
	 * Creates a specific datatype using the given generic class type.
	 * @param genericClass the template class
	 **/
	public SpecificDatatype( final ClassDatatype genericClass )
	{
		setGenericClass( genericClass );
	}
	
	/**
	 * Creates a specific datatype using the given generic class type and a
	 * single actual type.
	 * @param genericClass the template class
	 * @param actualDatatype the actual template type (class or scalar) 
	 **/
	public SpecificDatatype( final ClassDatatype genericClass, final Datatype actualDatatype )
	{
		setGenericClass( genericClass );
		addActualType( actualDatatype );
	}
	
	/**
	 * Creates a specific datatype using the given generic class type and a
	 * single actual type.
	 * @param genericClass the template class
	 * @param actualDatatype the actual template type (class or scalar) 
	 * @param needInclude whether a header inclusion is needed for the actual type's definition
	 **/
	public SpecificDatatype( final ClassDatatype genericClass, final Datatype actualDatatype, boolean needInclude )
	{
		setGenericClass( genericClass );
		addActualType( actualDatatype );
		actualTypesNeedInclude = needInclude;
	}

	/**
	 * Creates a specific datatype using the given generic class type and actual types.
	 * @param genericClass the template class
	 * @param actualDatatypes the actual template types 
	 **/
	public SpecificDatatype( final ClassDatatype genericClass, final Datatype[] actualDatatypes )
	{
		setGenericClass( genericClass );
		for( int i = 0; i < actualDatatypes.length; i++ )
		{
			addActualType( actualDatatypes[i] );
		}
	}

	/**
	 * Returns the generic class.
	 * @return the generic class
	 **/
	public ClassDatatype getGenericClass()
	{
		return genericClass;
	}

	/**
	 * Sets the generic class and makes the name of the specific class template
	 * the same as its generic class type.
	 * @param genericClassValue the generic class 
	 **/
	public void setGenericClass( final ClassDatatype genericClassValue )
	{
		// The field is assigned before getName() is called, so a null argument is stored and then
		// throws NullPointerException.
		genericClass = genericClassValue;
		
		// The name of the specific template class is the name of the
		// generic class.
		setName( genericClassValue.getName() );
	}

	/**
	 * Returns the actual types.
	 * @return the actual types
	 **/
	public Datatype[] getActualTypes()
	{
		// Returns a fresh array; changing it does not affect the list.
		return (Datatype[])actualTypes.toArray( new Datatype[actualTypes.size()] );
	}

	/**
	 * Adds an actual type.
	 * @param actualType the actual type to add
	 **/
	public void addActualType( final Datatype actualType )
	{
		// Null and duplicate types are accepted and each occurrence counts in equals.
		actualTypes.add( actualType );
	}
	
	/**
	 * Removes an actual type.
	 * @param actualType the actual type to remove 
	 **/
	public void removeActualType( final Datatype actualType )
	{
		// Removes only the first equal occurrence; an absent type is ignored.
		actualTypes.remove( actualType );
	}
	
	/**
	 * This objects are considered "equal" if their generic class and their
	 * list of actual types are equal.
	 * @param o the object to compare this class to
	 * @return boolean
	 **/
	public boolean equals(Object o)
	{
		boolean ret;
		if( this == o )
		{
			ret = true;
		}
		else if( o instanceof SpecificDatatype )
		{
			// Test for generic class equality
			ClassDatatype local = getGenericClass();
			// Checked only when assertions are enabled; otherwise a null generic class throws
			// NullPointerException on the next line.
			assert( local != null );
			
			ret = local.equals( ((SpecificDatatype)o).getGenericClass() ) && actualTypes.equals( ((SpecificDatatype)o).actualTypes );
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
		ClassDatatype local = getGenericClass();
		assert( local != null );
		
		// Uses the same two fields as equals, so equal objects hash alike.
		return local.hashCode() + actualTypes.hashCode();
	} 
	
	/**
	 * Returns the name for this datatype
	 * @return the name of the datatype
	 **/
	public String toString()
	{
		// The name is the generic class's name, so no template arguments appear here.
		return getName();
	}

	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		visitor.visit( this, data );
	}

	public boolean isActualTypesNeedInclude() {
		return actualTypesNeedInclude;
	}

	public void setActualTypesNeedInclude(boolean actualTypesNeedHeader) {
		this.actualTypesNeedInclude = actualTypesNeedHeader;
	}

}
