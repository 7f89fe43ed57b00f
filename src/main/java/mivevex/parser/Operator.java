package mivevex.parser;

/**
 * Singleton representing a unary or binary Operator.
 */
public final class Operator extends ExpressObject {
    /**
     * The plus-operator.
     */
    public static final Operator ADD = new Operator();

    /**
     * The minus-operator.
     */
    public static final Operator SUBTRACT = new Operator();

    /**
     * The OR-operator.
     */
    public static final Operator OR = new Operator();

    /**
     * The XOR-operator.
     */
    public static final Operator XOR = new Operator();

    /**
     * The multiplication-operator.
     */
    public static final Operator MULTIPLY = new Operator();

    /**
     * The division-operator.
     */
    public static final Operator DIVIDE = new Operator();

    /**
     * The DIV-operator.
     */
    public static final Operator DIV = new Operator();

    /**
     * The MOD-operator.
     */
    public static final Operator MOD = new Operator();

    /**
     * The AND-operator.
     */
    public static final Operator AND = new Operator();

    /**
     * The complex constructor.
     */
    public static final Operator COMPLEX_CONSTRUCTOR = new Operator();

    /**
     * The less-than-operator.
     */
    public static final Operator LESS_THAN = new Operator();

    /**
     * The greater-than-operator.
     */
    public static final Operator GREATER_THAN = new Operator();

    /**
     * The less-or-equal-than operator.
     */
    public static final Operator LESS_THAN_OR_EQUAL = new Operator();

    /**
     * The greater-or-equal-than operator.
     */
    public static final Operator GREATER_THAN_OR_EQUAL = new Operator();

    /**
     * The not-equal-operator.
     */
    public static final Operator NOT_EQUAL = new Operator();

    /**
     * The equal-operator.
     */
    public static final Operator EQUAL = new Operator();

    /**
     * The not-instance-equal-operator.
     */
    public static final Operator NOT_INSTANCE_EQUAL = new Operator();

    /**
     * The instance-equal-operator.
     */
    public static final Operator INSTANCE_EQUAL = new Operator();

    /**
     * The IN-operator.
     */
    public static final Operator IN = new Operator();

    /**
     * The LIKE-operator.
     */
    public static final Operator LIKE = new Operator();

    /**
     * The power operator.
     */
    public static final Operator POWER = new Operator();

    /**
     * The unary plus-operator.
     */
    public static final Operator PLUS = new Operator();

    /**
     * The unary minus-operator.
     */
    public static final Operator MINUS = new Operator();

    /**
     * The NOT-operator.
     */
    public static final Operator NOT = new Operator();

    /**
     * Array of all possible Operators in a simple expression relation.
     */
    private static final Operator[] ADD_LIKE_OPERATORS = {
        Operator.ADD,
        Operator.SUBTRACT,
        Operator.OR,
        Operator.XOR
    };

    /**
     * Array of all possible Operators in a term relation.
     */
    private static final Operator[] MULTIPLICATION_LIKE_OPERATORS = {
        Operator.MULTIPLY,
        Operator.DIVIDE,
        Operator.DIV,
        Operator.MOD,
        Operator.AND,
        Operator.COMPLEX_CONSTRUCTOR
    };

    /**
     * Array of all possible Operators in a relational operator extended relation.
     */
    private static final Operator[] RELATIONAL_OPERATORS_EXTENDED = {
        Operator.LESS_THAN,
        Operator.GREATER_THAN,
        Operator.LESS_THAN_OR_EQUAL,
        Operator.GREATER_THAN_OR_EQUAL,
        Operator.NOT_EQUAL,
        Operator.EQUAL,
        Operator.NOT_INSTANCE_EQUAL,
        Operator.INSTANCE_EQUAL,
        Operator.IN,
        Operator.LIKE
    };

    /**
     * Array of all possible Operators in a factor relation.
     */
    private static final Operator[] UNARY_OPERATORS = {
        Operator.PLUS,
        Operator.MINUS,
        Operator.NOT
    };

    /**
     * The string representation of an Operator.
     */
    private String representation;

    /*
     * Initialise the representations of the Operators.
     */
    static {
        // This runs after all the constants and arrays above are initialised, because static
        // initialisers run in textual order. Text is not unique: ADD and PLUS are both "+", and
        // SUBTRACT and MINUS are both "-". Only the instance tells a binary operator from a unary
        // one.
        ADD.setRepresentation("+");
        SUBTRACT.setRepresentation("-");
        OR.setRepresentation("OR");
        XOR.setRepresentation("XOR");

        MULTIPLY.setRepresentation("*");
        DIVIDE.setRepresentation("/");
        DIV.setRepresentation("DIV");
        MOD.setRepresentation("MOD");
        AND.setRepresentation("AND");
        COMPLEX_CONSTRUCTOR.setRepresentation("||");

        LESS_THAN.setRepresentation("<");
        GREATER_THAN.setRepresentation(">");
        LESS_THAN_OR_EQUAL.setRepresentation("<=");
        GREATER_THAN_OR_EQUAL.setRepresentation(">=");
        NOT_EQUAL.setRepresentation("<>");
        EQUAL.setRepresentation("=");
        NOT_INSTANCE_EQUAL.setRepresentation(":<>:");
        INSTANCE_EQUAL.setRepresentation(":=:");

        IN.setRepresentation("IN");
        LIKE.setRepresentation("LIKE");

        PLUS.setRepresentation("+");
        MINUS.setRepresentation("-");
        NOT.setRepresentation("NOT");
    }

    /**
     * Creates a new instance.
     */
    private Operator() {
        // do nothing
    }

    /**
     * Returns the string representation of a particular Operator.
     *
     * @return the string representation of a particular Operator.
     */
    public String getRepresentation() {
        // Every constant gets its text in the static block, so null comes back only for an
        // instance that never had setRepresentation called.
        return representation;
    }

    /**
     * Sets the representation of an Operator.
     *
     * @param newRepresentation the new representation to set.
     */
    void setRepresentation(String newRepresentation) {
        // Operators are shared constants, so changing the text here changes it for every user.
        representation = newRepresentation;
    }

    /**
     * Checks if this Operator is contained in an Operator-array.
     *
     * @param operatorKind the possible Operators.
     * @return Whether or not the Operator is contained in the Operator-array.
     */
    private boolean isOperatorKind(Operator[] operatorKind) {
        // This is a linear search using equals. An empty array gives false.
        boolean result = false;
        int i = 0;

        // The loop stops at the first match.
        while ((i < operatorKind.length) && !result) {
            result = operatorKind[i].equals(this);
            i++;
        }

        return result;
    }

    /**
     * Returns whether or not the given Operator is contained in the array of all possible
     * Operators in a simple expression relation.
     *
     * @param operator the Operator to check.
     * @return Whether or not the Operator is contained in the array.
     */
    static boolean isAddLikeOperator(Operator operator) {
        // A null operator throws NullPointerException. PLUS is not in this set even though its
        // text is "+". So isAddLikeOperator(PLUS) is false, while isUnaryOperator(PLUS) is true.
        return operator.isOperatorKind(ADD_LIKE_OPERATORS);
    }

    /**
     * Returns whether or not the given Operator is contained in the array of all possible
     * Operators in a term relation.
     *
     * @param operator the Operator to check.
     * @return Whether or not the Operator is contained in the array.
     */
    static boolean isMultiplicationLikeOperator(Operator operator) {
        return operator.isOperatorKind(MULTIPLICATION_LIKE_OPERATORS);
    }

    /**
     * Returns whether or not the given Operator is contained in the array of all possible
     * Operators in a relational operator extended relation.
     *
     * @param operator the Operator to check.
     * @return Whether or not the Operator is contained in the array.
     */
    static boolean isRelationalOperatorExtendedOperator(Operator operator) {
        // IN and LIKE count as relational here alongside the comparison operators. So
        // isRelationalOperatorExtendedOperator(LIKE) is true.
        return operator.isOperatorKind(RELATIONAL_OPERATORS_EXTENDED);
    }

    /**
     * Returns whether or not the given Operator is contained in the array of all possible
     * Operators in a factor relation.
     *
     * @param operator the Operator to check.
     * @return Whether or not the Operator is contained in the array.
     */
    static boolean isUnaryOperator(Operator operator) {
        return operator.isOperatorKind(UNARY_OPERATORS);
    }

    /* (non-Javadoc)
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
     */
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
