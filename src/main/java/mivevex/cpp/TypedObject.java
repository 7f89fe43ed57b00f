package mivevex.cpp;

/**
 *  Common interface for CppObjects having a type.
 *
 */
public interface TypedObject
{
	/** Return the type of this object
	 *
	 * @return the datatype of this object
	 */
	public Datatype getDatatype();

	/** Sets the type of this object
	 *
	 * @param datatype datatype of this object
	 */
	public void setDatatype( final Datatype datatype );

	/**
	 * Make it possible to implement a visitor-pattern.
	 */
	public void acceptVisitor( final CppVisitor visitor, final Object data );
	
}
