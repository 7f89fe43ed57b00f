package mivevex.cpp;

/**
 * Super class for all C++ datatypes.
 */
public abstract class Datatype extends NamedObject implements Operand {
	/**
	 * Lets a CppVisitor act on each concrete datatype; data travels with the call.
	 */
	public abstract void acceptVisitor(CppVisitor visitor, Object data);
}
