package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * An operand that describes the use of a constructor of a class. For example,
 * it can be used to assign new objects to Variables while omitting the
 * "new" operator (e.g., "vector(1)" instead of "new vector(1)").
 * </p>
 * 
 * <p>
 * A constructor can be used as a parameter to a method.
 * </p>
 * 
 */
public final class ClassConstructor extends CppObject implements Operand, TypedObject
{
	/**
	 * Datatype of the class constructor.
	 */
	private Datatype datatype;
	
	/**
	 * Operands (the parameters or arguments) passed to the class's
	 * constructor.
	 */
	private List<Operand> parameters = new ArrayList<Operand>();
	
	/**
	 * Constructs a default ClassConstructor.
	 */
	public ClassConstructor()
	{
		// datatype stays null until setDatatype is called.
		;
	}
	
	/**
	 * Constructs a ClassConstructor with the given Datatype (probably using
	 * ClassDatatype).
	 * 
	 * @param newDatatype Datatype of the class that this operand represents
	 */
	public ClassConstructor(Datatype newDatatype)
	{
		setDatatype(newDatatype);
	}
	
	/**
	 * @see mivevex.cpp.TypedObject#getDatatype()
	 */
	public Datatype getDatatype()
	{
		return datatype;
	}
	
	/**
	 * @see mivevex.cpp.TypedObject#setDatatype(Datatype)
	 */
	public void setDatatype(Datatype datatypeValue)
	{
		datatype = datatypeValue;
	}
	
	/**
	 * Retrieves the parameters for the ClassConstructor (i.e., that were added
	 * by calls to addParameter).
	 * 
	 * @return Parameters for the ClassConstructor
	 */
	public Operand[] getParameters()
	{
		// A fresh array in the order parameters were added. Editing it does not change this
		// constructor call.
		return parameters.toArray(new Operand[parameters.size()]);
	}
	
	/**
	 * Adds the given Operand as a parameter for the ClassConstructor. The
	 * Operand's parent is not set.
	 * 
	 * @param parameter New Operand to use as a parameter for the ClassConstructor
	 */
	public void addParameter(Operand parameter)
	{
		// Rejecting null here means getParameters never returns a null element. The same Operand
		// may be added more than once.
		if(parameter == null) throw new IllegalArgumentException("Argument must not be null");
		
		parameters.add(parameter);
	}
	
	/**
	 * Removes the given Operand from the ClassConstructor's parameters.
	 * (Does nothing if the List does not contain the Operand.)
	 * 
	 * @param parameter Operand to remove from ClassConstructor's parameters
	 */
	public void removeParameter(Operand parameter)
	{
		// Null is rejected here too. Only the first entry equal to the argument is removed.
		if(parameter == null) throw new IllegalArgumentException("Argument must not be null");

		parameters.remove(parameter);
	}
	
	/**
	 * Removes all parameters from the ClassConstructor.
	 */
	public void removeAllParameters()
	{
		// Leaves an empty argument list, for example "vector()".
		parameters.clear();
	}

	/**
	 * @see mivevex.cpp.CppObject#acceptVisitor(CppVisitor, Object)
	 */
	public void acceptVisitor(CppVisitor visitor, Object data)
	{
		visitor.visit(this, data);
	}
}
