package mivevex.parser;

/**
 * Identification pairs an identifier with the schema that scopes it.
 *
 */
public final class Identification extends ExpressObject {

	/**
	 * Schema scope for what follows.
	 */
    private Schema scopingSchema;

    /**
     * Identifier.
     */
    private Identifier identifier;

    /**
     * Default constructor for private usage.
     */
    Identification() {
        // just make constructor
    }

    /**
     * Returns scopingSchema.
     *
     * @return Schema
     */
    public Schema getScopingSchema() {
        return scopingSchema;
    }

    /**
     * Initialises the scope.
     *
     * @param newScopingSchema Schema.
     */
    void setScopingSchema(Schema newScopingSchema) {
        scopingSchema = newScopingSchema;
        // The schema is recorded as a referenced child, so this identification does not take
        // ownership of it.
        addReferencedChild(newScopingSchema);
    }

    /**
     * Returns identifier.
     *
     * @return Identifier
     */
    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Initialise the identification.
     *
     * @param newIdentifier Identifier.
     */
    void setIdentifier(Identifier newIdentifier) {
        identifier = newIdentifier;
        // The identifier is referenced, not owned. No null check is made before the registration.
        addReferencedChild(newIdentifier);
    }

    /*
     * (non-Javadoc)
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
     */
	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
		visitor.visit(this, data);
	}
}
/* vim: set ts=4 et sw=4: */
