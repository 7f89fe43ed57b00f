package mivevex.parser;

/**
 * Class to support expressing a built-in constant that is provided for all EXPRESS users.
 */
public final class BuiltInConstant extends Constant {
    /** Built-in constant representing e. */
    public static final BuiltInConstant CONST_E = new BuiltInConstant();
    /** Built-in constant representing pi. */
    public static final BuiltInConstant PI;

    /**
     * Set up the identifiers and real datatype of the built-in constants.
     */
    static {
        // EXPRESS built-ins constants
        Identifier constEIdentifier = new Identifier();
        // One Identifier object serves as both the original and the model identifier.
        constEIdentifier.setRepresentation("CONST_E");
        CONST_E.setOriginalIdentifier(constEIdentifier);
        CONST_E.setModelIdentifier(constEIdentifier);
        // Both constants are typed as the shared universal real datatype.
        CONST_E.setBaseDatatype(RealDatatype.getDatatype());

        // PI is created inside the static block, after CONST_E's field initializer has run.
        PI = new BuiltInConstant();
        Identifier piIdentifier = new Identifier();
        piIdentifier.setRepresentation("PI");
        PI.setOriginalIdentifier(piIdentifier);
        PI.setModelIdentifier(piIdentifier);
        PI.setBaseDatatype(RealDatatype.getDatatype());
    }

    /**
     * Create a built-in constant. This is private so that built-in constants are only created in this class.
     */
    private BuiltInConstant() {
        // Built-in constants are always created for edition 1.
        super(1);
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
