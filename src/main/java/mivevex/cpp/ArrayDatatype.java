package mivevex.cpp;

/**
 * <p>
 * Wraps any Variable Datatype and modifies it to be an array. This is
 * inspired by Java, where arrays are proper objects.
 * </p>
 * 
 * <p>
 * The name of the array Datatype is its base Datatype's name with
 * "[]" appended.
 * </p>
 * 
 */
public final class ArrayDatatype extends Datatype
{
	/**
	 * Base Datatype of this array.
	 */
	private Datatype datatype;
	
	/**
	 * Declared size of the array.
	 */
	private int size;
	
	/**
	 * Whether this array is unsized. If so, this typically implies something
	 * along the line of a pointer.
	 */
	private boolean unsized;
	
	/**
	 * Constructs a new ArrayDatatype from the given Datatype. The array size
	 * is undefined (leaving nothing inside the square brackets).
	 * 
	 * @param basetype Variable Datatype to base this array Datatype on
	 */
	public ArrayDatatype(Datatype basetype)
	{
		// The name is derived in setDatatype, so a null basetype throws NullPointerException at
		// getName.
		setDatatype(basetype);
		// size stays 0 here, so check isUnsized before trusting getSize.
		setUnsized(true);
	}
	
	/**
	 * Constructs a new sized ArrayDatatype from the given Datatype and with
	 * the given size.
	 * 
	 * @param basetype Variable Datatype to base this array Datatype on
	 * @param arraySize Size of the array
	 */
	public ArrayDatatype(Datatype basetype, int arraySize)
	{
		setDatatype(basetype);
		// arraySize is not validated. Zero or negative values are stored as given.
		setSize(arraySize);
		setUnsized(false);
	}
	
	/**
	 * Returns the base Datatype of the array Datatype.
	 * 
	 * @return Variable Datatype of this array
	 */
	public Datatype getDatatype()
	{
		return datatype;
	}
	
	/**
	 * Sets the base Datatype of the array Datatype and updates this
	 * Datatype's name accordingly.
	 * 
	 * @param datatypeValue Variable Datatype to define the base of this array
	 */
	public void setDatatype(Datatype datatypeValue)
	{
		datatype = datatypeValue;
		// The name is computed from the base's name at this call. For example, base "int" gives
		// "int[]", and an array of that gives "int[][]".
		setName(datatype.getName() + "[]");
	}
	
	/**
	 * Returns the size of the declared array.
	 * 
	 * @return Array size
	 */
	public int getSize()
	{
		return size;
	}
	
	/**
	 * Sets the size of the declared array.
	 * 
	 * @param sizeValue Size of the array
	 */
	public void setSize(int sizeValue)
	{
		// This does not change unsized, so a size set on an unsized array stays hidden behind
		// isUnsized.
		size = sizeValue;
	}
	
	/**
	 * Is this array unsized (i.e., nothing should be inside the square
	 * brackets)?
	 * 
	 * @return True if the array is unsized, otherwise false
	 */
	public boolean isUnsized()
	{
		return unsized;
	}
	
	/**
	 * Should this array be unsized (i.e., nothing should be inside the square
	 * brackets)?
	 * 
	 * @param unsizedValue True if the array should be unsized, otherwise false
	 */
	public void setUnsized(boolean unsizedValue)
	{
		unsized = unsizedValue;
	}
	
	/**
	 * @see mivevex.cpp.CppObject#acceptVisitor(CppVisitor, Object)
	 */
	@Override
	public void acceptVisitor(CppVisitor visitor, Object data)
	{
		visitor.visit(this, data);
	}
	
	/**
	 * <p>
	 * Returns true if this ArrayDatatype represents the same as the given
	 * Object (return false if they are not both ArrayDatatypes).
	 * </p>
	 * 
	 * <p>
	 * This is implemented with a simple comparison of the Datatype of each
	 * ArrayDatatype (ignoring the sizes).
	 * </p>
	 * 
	 * @return True if this ArrayDatatype represents the same as the given
	 * Object, otherwise false
	 */
	@Override
	public boolean equals(Object o)
	{
		boolean result = false;
		
		if(this == o)
		{
			result = true;
		}
		else if(o instanceof ArrayDatatype)
		{
			Datatype elementType = getDatatype();
			// The assertion runs only with -ea. Without it, a null base throws
			// NullPointerException on the next line.
			assert(elementType != null);
			
			result = elementType.equals(((ArrayDatatype)o).getDatatype());
		}
		
		return result;
	}
	
	/**
	 * <p>
	 * Gets the ArrayDatatype's hash code.
	 * </p>
	 * 
	 * <p>
	 * This is implemented by returning the hash code of the ArrayDatatype's
	 * Datatype (ignoring the size).
	 * </p>
	 * 
	 * @return ArrayDatatype's hash code
	 */
	@Override
	public int hashCode()
	{
		Datatype elementType = getDatatype();
		assert(elementType != null);
		
		// Uses only the element type, matching equals, so arrays differing only in size share a
		// hash code.
		return elementType.hashCode();
	}
	
	/**
	 * Returns the name of the ArrayDatatype.
	 * 
	 * @return Name of the ArrayDatatype
	 */
	@Override
	public String toString()
	{
		return getName();
	}
}
