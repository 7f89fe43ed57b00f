package mivevex.cpp;

/**
 * <p>
 * Describes the relationship between two classes, using inheritance.
 * </p>
 * 
 * <p>
 * For each subclass-superclass relationship there must be an instance of
 * this class that specifies the superclass and an appropriate modifier for
 * the inheritance.
 * </p>
 * 
 */
public final class BaseClass extends CppObject
{
	/**
	 * Datatype of the superclass that is inherited from.
	 */
	private Datatype classDefinition;
	
	/**
	 * Type of inheritance (e.g., public) to use when extending the
	 * superclass.
	 */
	private int modifier;
	
	/**
	 * Constructs a default BaseClass instance.
	 */
	public BaseClass()
	{
		// classDefinition stays null and modifier 0 until set.
		;
	}
	
	/**
	 * Constructs a BaseClass instance that extends the given Datatype with
	 * no modifier set.
	 * 
	 * @param classDefinitionValue Datatype of the class to extend
	 */
	public BaseClass(Datatype classDefinitionValue)
	{
		// modifier stays 0, meaning no inheritance flag is set.
		setClassDefinition(classDefinitionValue);
	}
	
	/**
	 * Constructs a BaseClass instance that extends the given Datatype with
	 * the given modifier.
	 * 
	 * @param classDefinitionValue Datatype of the class to extend
	 * @param modifierValue Type of modifier (e.g., public) to use when
	 * extending the Datatype
	 */
	public BaseClass(Datatype classDefinitionValue, int modifierValue)
	{
		setClassDefinition(classDefinitionValue);
		setModifier(modifierValue);
	}
	
	/**
	 * Returns the Datatype of the superclass to extend.
	 * 
	 * @return Datatype of the superclass to extend
	 */
	public Datatype getClassDefinition()
	{
		return classDefinition;
	}
	
	/**
	 * Sets the Datatype of the superclass to extend.
	 * 
	 * @param classDefinitionValue Datatype of the superclass
	 */
	public void setClassDefinition(Datatype classDefinitionValue)
	{
		classDefinition = classDefinitionValue;
	}
	
	/**
	 * Returns the modifiers in the relationship (i.e., those set or added by
	 * calls to setModifier and addModifier).
	 * 
	 * @return Type of inheritance modifier (e.g., public)
	 */
	public int getModifier()
	{
		return modifier;
	}
	
	/**
	 * Sets the modifier (i.e., to use when extending the superclass).
	 * 
	 * @param modifierValue Type of inheritance modifier (e.g., public)
	 */
	public void setModifier(int modifierValue)
	{
		modifier = modifierValue;
	}
	
	/**
	 * Adds the given modifier to this relationship. (Does nothing if the
	 * relationship already shares a bit with the modifier.)
	 * 
	 * @param modifierValue Type of modifier (e.g., public) to add to this
	 * relationship
	 */
	public void addModifier(int modifierValue)
	{
		// Adds only when no bit is shared, so flags are expected to be distinct bits. For example,
		// modifier 1 plus 2 gives 3, and adding 1 again is skipped.
		if((modifier & modifierValue) == 0)
		{
			modifier += modifierValue;
		}
	}
	
	/**
	 * Removes the given modifier from this relationship. (Does nothing if the
	 * relationship does not have the modifier.)
	 * 
	 * @param modifierValue Type of modifier (e.g., public) to remove from this
	 * relationship
	 */
	public void removeModifier(int modifierValue)
	{
		// Expects every bit of modifierValue to be present. For example, modifier 3 minus 1 gives
		// 2.
		if((modifier & modifierValue) == modifierValue)
		{
			modifier -= modifierValue;
		}
	}
	
	/**
	 * @see mivevex.cpp.CppObject#acceptVisitor(CppVisitor, Object)
	 */
	public void acceptVisitor(CppVisitor visitor, Object data)
	{
		visitor.visit(this, data);
	}
}
