package mivevex.cpp;

/**
 *  Class representing a variable.  */
public final class Variable extends NamedObject implements Operand, TypedObject, Documentable
{

	/**
	 * Bit flags combined in one int. Pass single-bit values to addModifier: its check tests for
	 * any overlap, not all bits.
	 */
	private int modifier;
	private Datatype datatype;
	private String header;
	private String file;
	private Comment comment;
	private Expression value;
	/**
	 * Null unless set. It is held apart from value, and the copy constructor does not copy it.
	 */
	private ClassConstructor constructorValue = null;

	private String shortDescription;
	private String[] longDescription;
	
	public Variable()
	{
	}

	/** Constructs a variable of type void. */
	public Variable( final String name )
	{
		// Defaults to modifier 0 and BasicDatatype.VOID.
		this( name, 0, BasicDatatype.VOID );
	}
	
	public Variable( final String name, final int modifierValue )
	{
		this( name, modifierValue, BasicDatatype.VOID );
	}

	public Variable( final String name, final Datatype datatypeValue )
	{
		this( name, 0, datatypeValue );
	}
	
	public Variable( final String name, final int modifierValue, final Datatype datatypeValue )
	{
		setName( name );
		setModifier( modifierValue );
		setDatatype( datatypeValue );
	}

	/** Copy constructor */
	public Variable( final Variable variable )
	{
		// The copy shares the Datatype and value Expression objects with the source. Comment,
		// header, file, descriptions and constructorValue are not copied.
		setName( variable.getName() );
		setModifier( variable.getModifier() );
		setDatatype( variable.getDatatype() );
		setValue( variable.getValue() );
	}

	/**
	 * Returns the Modifier.
	 * @return the modifier
	 **/
	public int getModifier()
	{
		return modifier;
	}

	/** 
	 * Sets the modifier.
	 * @param modifierValue the modifier.
	 **/
	public void setModifier( final int modifierValue )
	{
		modifier = modifierValue;
	}

	/**
	 * Adds modifier.
	 * @param modifierValue flag to add
	 **/
	public void addModifier( final int modifierValue )
	{
		// Adds only when the bit is not already set. For example, with modifier 1, addModifier(1)
		// leaves 1 rather than making it 2.
		if( ( modifier & modifierValue ) == 0 )
		{
			modifier += modifierValue;
		}
	}

	/**
	 * Removes modifier.
	 * @param modifierValue flag to remove
	 **/
	public void removeModifier( final int modifierValue )
	{
		// Subtracts only when all its bits are set, so removing a flag that is not present leaves
		// modifier unchanged.
		if( ( modifier & modifierValue ) == modifierValue )
		{
			modifier -= modifierValue;
		}
	}

	/**
	 * Returns Datatype.
	 * @return Datatype
	 **/
	public Datatype getDatatype()
	{
		return datatype;
	}

	/**
	 * Sets Datatype.
	 * @param datatypeValue Datatype
	 **/
	public void setDatatype( final Datatype datatypeValue )
	{
		datatype = datatypeValue;
	}

	/**
	 * Returns a comment for this variable.
	 * @return the comment
	 * @see #setComment(Comment)
	 */
	public Comment getComment() {
		return comment;
	}

	/**
	 * Sets a comment for this variable.
	 * @param commentValue the comment to attach to this variable
	 */
	public void setComment(Comment commentValue) {
		this.comment = commentValue;
	}

	/**
	 * Returns Short Description.
	 * @return Short Description
	 **/
	public String getShortDescription()
	{
		return shortDescription;
	}

	/**
	 * Sets Short Description.
	 * @param shortDescriptionValue short description
	 **/
	public void setShortDescription( final String shortDescriptionValue )
	{
		shortDescription = shortDescriptionValue;
	}

	/**
	 * Returns Long Description.
	 * @return Long Description
	 **/
	public String[] getLongDescription()
	{
		return longDescription;
	}

	/**
	 * Sets Long Description.
	 * @param longDescriptionValue Long Description
	 **/
	public void setLongDescription( final String[] longDescriptionValue )
	{
		// Stores the caller's array itself, so later changes the caller makes to it show through.
		longDescription = longDescriptionValue;
	}

	public String getHeader()
	{
		return header;
	}

	public void setHeader( final String headerValue )
	{
		header = headerValue;
	}

	public String getFile()
	{
		return file;
	}

	public void setFile( final String fileValue )
	{
		file = fileValue;
	}

	/**
	 * Returns the initialized value expression
	 * @return expression
	 */
	public Expression getValue()
	{
		return value;
	}
	
	/**
	 * Sets the initialized value expression
	 * @param expressionValue the value expression
	 */
	public void setValue( final Expression expressionValue )
	{
		value = expressionValue;
	}
	
    public ClassConstructor getConstructorValue() 
	{
		return constructorValue;
	}
    
    public void setConstructorValue( ClassConstructor constructorValue ) 
	{
		this.constructorValue = constructorValue;
	}
    
	public void acceptVisitor( final CppVisitor visitor, final Object data )
	{
		visitor.visit( this, data );
	}

}
