package mivevex.cpp;

/**
 * Represents an object which can be used as an operand (variable).
 */
public interface Operand {

    /**
     * Lets a visitor handle any operand, such as a Literal or a FunctionCall, by its concrete
     * type.
     */
    void acceptVisitor(CppVisitor visitor, Object data);
}
