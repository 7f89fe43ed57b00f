/*
 * Defines the two built-in procedures INSERT and REMOVE as shared singletons whose signatures are
 * built once in a static initializer. For each one it builds an identifier, which serves as both
 * the original and the model identifier, and then adds formal parameters in call order. INSERT
 * takes a variable list L of a labelled generic element type, an element E of that same labelled
 * generic type, and an integer position P. REMOVE takes a variable generic list L and an integer
 * position P. With the constructor private, these two are the only instances.
 */
package mivevex.parser;

/**
 * Represents the built-in procedures.
 *
 */
public final class BuiltInProcedure extends Procedure {
	public static final BuiltInProcedure INSERT;

	public static final BuiltInProcedure REMOVE;

	static {
		// The one Identifier object is passed to both setters, so the original and model names of
		// INSERT cannot differ.
		INSERT = new BuiltInProcedure();

		Identifier identifier = new Identifier();

		identifier.setRepresentation("INSERT");

		INSERT.setOriginalIdentifier(identifier);
		INSERT.setModelIdentifier(identifier);

		FormalParameter formalParameter = new FormalParameter();

		// Only the list parameter L is flagged as variable; E and P keep the default.
		formalParameter.setVariable(true);

		identifier = new Identifier();

		identifier.setRepresentation("L");

		formalParameter.setIdentifier(identifier);

		GeneralListDatatype generalListDatatype = new GeneralListDatatype();

		GenericDatatype genericDatatype = new GenericDatatype();

		// This type label GEN is created once and reused for E below, so the element type of L and
		// the type of E share one label object.
		TypeLabel typeLabel = new TypeLabel();

		identifier = new Identifier();

		identifier.setRepresentation("GEN");

		typeLabel.setIdentifier(identifier);

		genericDatatype.setTypeLabel(typeLabel);

		generalListDatatype.setParameterDatatype(genericDatatype);

		formalParameter.setParameterDatatype(generalListDatatype);

		// Parameters are added in declaration order L, E, P, which is the order callers' actual
		// parameters are matched against.
		INSERT.addFormalParameter(formalParameter);

		formalParameter = new FormalParameter();

		identifier = new Identifier();

		identifier.setRepresentation("E");

		formalParameter.setIdentifier(identifier);

		genericDatatype = new GenericDatatype();

		// Reusing typeLabel here, rather than making a new GEN label, ties E's generic type to the
		// list element type of L.
		genericDatatype.setTypeLabel(typeLabel);

		formalParameter.setParameterDatatype(genericDatatype);

		INSERT.addFormalParameter(formalParameter);

		formalParameter = new FormalParameter();

		identifier = new Identifier();

		identifier.setRepresentation("P");

		formalParameter.setIdentifier(identifier);

		formalParameter.setParameterDatatype(IntegerDatatype.getDatatype());

		INSERT.addFormalParameter(formalParameter);

		REMOVE = new BuiltInProcedure();

		identifier = new Identifier();

		identifier.setRepresentation("REMOVE");

		REMOVE.setOriginalIdentifier(identifier);
		REMOVE.setModelIdentifier(identifier);

		formalParameter = new FormalParameter();

		formalParameter.setVariable(true);

		identifier = new Identifier();

		identifier.setRepresentation("L");

		formalParameter.setIdentifier(identifier);

		generalListDatatype = new GeneralListDatatype();

		// Unlike INSERT, REMOVE's list element type is the shared GenericDatatype.getDatatype()
		// instance, with no type label attached here.
		generalListDatatype.setParameterDatatype(GenericDatatype.getDatatype());

		formalParameter.setParameterDatatype(generalListDatatype);

		REMOVE.addFormalParameter(formalParameter);

		formalParameter = new FormalParameter();

		identifier = new Identifier();

		identifier.setRepresentation("P");

		formalParameter.setIdentifier(identifier);

		formalParameter.setParameterDatatype(IntegerDatatype.getDatatype());

		REMOVE.addFormalParameter(formalParameter);
	}

	/**
	 * Private to prevent instantiation.
	 */
	private BuiltInProcedure() {
		// Do nothing
	}

	public void visitorAccept(ExpressObjectVisitorInterface visitor,
		Object argument) {
		// Double dispatch: the visitor's overload for BuiltInProcedure handles this node.
		assert visitor != null;

		visitor.visit(this, argument);
	}
}
