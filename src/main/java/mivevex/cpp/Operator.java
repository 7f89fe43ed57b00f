/*
 * Defines a fixed, closed set of C++ operators as singleton constants in the typesafe enum style.
 * The constructor is private and the class final, so the static fields below are the only
 * instances. No constant carries a name, symbol or ordinal, and equals and hashCode are those of
 * Object. Code therefore tells operators apart only by reference, for example with ==, and a
 * CppVisitor receives the constant itself through acceptVisitor.
 */
package mivevex.cpp;

/**
 * Represents an operator in C++ or C.
 */
public final class Operator {

    /**
     * Each constant is created once when the class initializes. Every compound assignment below is
     * its own instance, not derived from ASSIGN and the matching binary operator.
     */
    public static final Operator ASSIGN = new Operator();
    public static final Operator ASSIGN_ADD = new Operator();
    public static final Operator ASSIGN_SUBTRACT = new Operator();
    public static final Operator ASSIGN_MULTIPLY = new Operator();
    public static final Operator ASSIGN_DIVIDE = new Operator();
    public static final Operator ASSIGN_MODULUS = new Operator();
    public static final Operator ASSIGN_SHIFT_LEFT = new Operator();
    public static final Operator ASSIGN_SHIFT_RIGHT = new Operator();
    public static final Operator ASSIGN_BIT_AND = new Operator();
    public static final Operator ASSIGN_BIT_OR = new Operator();
    public static final Operator ASSIGN_BIT_XOR = new Operator();
    //Unary sign operators for signed expressions.
    public static final Operator MINUS = new Operator();
    public static final Operator PLUS = new Operator();
    /**
     * ADD and SUBTRACT are separate objects from PLUS and MINUS, so a visitor must compare against
     * the exact constant for the unary or binary form.
     */
    public static final Operator ADD = new Operator();
    public static final Operator SUBTRACT = new Operator();
    public static final Operator MULTIPLY = new Operator();
    public static final Operator DIVIDE = new Operator();
    public static final Operator MODULUS = new Operator();
    /**
     * Prefix and postfix forms are distinct instances; the constant alone records which position
     * was meant.
     */
    public static final Operator PRE_INCREMENT = new Operator();
    public static final Operator PRE_DECREMENT = new Operator();
    public static final Operator POST_INCREMENT = new Operator();
    public static final Operator POST_DECREMENT = new Operator();
    public static final Operator GT = new Operator();
    public static final Operator GTEQ = new Operator();
    public static final Operator LT = new Operator();
    public static final Operator LTEQ = new Operator();
    public static final Operator EQUAL = new Operator();
    public static final Operator NOT_EQUAL = new Operator();
    public static final Operator AND = new Operator();
    public static final Operator OR = new Operator();
    public static final Operator NOT = new Operator();
    /**
     * The bitwise constants are separate from AND, OR and NOT, and from the ASSIGN_BIT forms
     * above.
     */
    public static final Operator BIT_AND = new Operator();
    public static final Operator BIT_OR = new Operator();
    public static final Operator BIT_XOR = new Operator();
    public static final Operator BIT_NOT = new Operator();
    public static final Operator SHIFT_RIGHT = new Operator();
    public static final Operator SHIFT_LEFT = new Operator();
    public static final Operator TERNARY = new Operator();
    //Operators for dealing with pointers and memory
    public static final Operator ADDRESS = new Operator();
    public static final Operator DEREFERENCE = new Operator();
    public static final Operator SIZEOF = new Operator();
    public static final Operator COMMA = new Operator();
    public static final Operator IN = new Operator();
    //C++ operator for object notation: a.method().
    public static final Operator DOT = new Operator();
    //C++ operator for dealing with pointers: p->member
    public static final Operator ARROW = new Operator();
    //Operator for array elements.
    public static final Operator INDEX = new Operator();
    //Operator for parentheses overloading.
    public static final Operator PARENTHESES = new Operator();
    /**
     * The operator of function call in the operator declaration:
     * <code>
     * ... operator () (int... 
     * </code>
     */
    public static final Operator OPERATOR_PARENTHESES = new Operator();

    /* Special operators for object construction:             */
    public static final Operator NEW = new Operator();
    public static final Operator DELETE = new Operator();
    /* Cast operators.                                        */
    public static final Operator CAST = new Operator();
    /**
     * Each cast form has its own instance alongside the plain CAST.
     */
    public static final Operator DYNAMIC_CAST = new Operator();
    public static final Operator CONST_CAST = new Operator();
    public static final Operator STATIC_CAST = new Operator();
    public static final Operator REINTERPRET_CAST = new Operator();

    /**
     * Private constructor, because this is enum "class".
     */
    private Operator() {
        // Only this class can call the constructor, so no Operator exists beyond the fields
        // declared above.
        super();
    }

    /**
     * Passes the constant itself to the visitor, which must identify it by reference since it
     * holds no data.
     */
    public void acceptVisitor(final CppVisitor visitor, final Object data) {
        visitor.visit(this, data);
    }
}
