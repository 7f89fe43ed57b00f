package mivevex.parser;

import java.util.LinkedList;

/**
 * Procedure represents a (user defined) procedure object.
 * <p>
 * <pre><b>procedure_decl</b>
 *   : PROCEDURE [Identifier](primitives.html#identifier) </i>(</i> [formal_parameter_list](formal_parameter_list.html) </i>)</i> <i>;</i>
 *   [(local_decl)](local_decl.html)
 *   [statement](statement.html)+
 * END_PROCEDURE semicolon?
 * <p>
 * </pre>
 * See ISO-10303-11 specification, Section 11.3 for details.
 * <p>
 */
public abstract class Procedure extends ExpressObject implements Algorithm {
	/** An Identifier used in the EXPRESS specification. */
	private Identifier originalIdentifier;

	/** An Identifier used in the viewpoint. */
	private Identifier modelIdentifier;

	/** A list of formal parameters. */
	private LinkedList formalParameterList = new LinkedList();

	/**
	 * Returns the original identifier used by the EXPRESS specification.
	 * @return an identifier object
	 */
	public final Identifier getOriginalIdentifier() {
		return originalIdentifier;
	}

	/**
	 * Sets the original procedure name.
	 * @param newOriginalIdentifier a new original identifier (NOT NULL)
	 */
	final void setOriginalIdentifier(Identifier newOriginalIdentifier) {
		assert (newOriginalIdentifier != null);
		originalIdentifier = newOriginalIdentifier;
		// The original identifier is always owned by the procedure.
		addOwnedChild(newOriginalIdentifier);
	}

	/**
	 * Returns the identifier used in the current viewpoint.
	 * @return an identifier object
	 */
	public final Identifier getModelIdentifier() {
		return modelIdentifier;
	}

	/**
	 * Sets the model procedure name.
	 * @param newModelIdentifier a new model identifier (NOT NULL)
	 */
	final void setModelIdentifier(Identifier newModelIdentifier) {
		assert (newModelIdentifier != null);
		modelIdentifier = newModelIdentifier;
		// An identifier that already has a parent is recorded as referenced rather than owned.
		if (newModelIdentifier.hasParent()) {
			addReferencedChild(newModelIdentifier);
		} else {
			addOwnedChild(newModelIdentifier);
		}
	}

	/**
	 * Returns the formal parameters of the procedure.
	 * @return the formal parameters of the procedure
	 */
	public final FormalParameter[] getFormalParameters() {
		// Each call returns a new array, in the order parameters were added.
		return (FormalParameter[])formalParameterList.toArray(new FormalParameter[0]);
	}

	/**
	 * Adds a formal parameter to the procedure.
	 * @param newFormalParameter a formal parameter (NOT NULL)
	 */
	final void addFormalParameter(FormalParameter newFormalParameter) {
		assert (newFormalParameter != null);
		formalParameterList.add(newFormalParameter);
		addOwnedChild(newFormalParameter);
	}

	/**
	 * Returns the formal datatypes of the procedure's formal parameters.
	 * @return the datatypes of parameters
	 */
	public final ParameterDatatype[] getFormalDatatypes() {
		FormalParameter[] formalParameters = getFormalParameters();
		ParameterDatatype[] formalDatatypes = new ParameterDatatype[formalParameters.length];
		for (int i=0; i < formalParameters.length; i++) {
			// Entry i corresponds to formal parameter i.
			formalDatatypes[i] = formalParameters[i].getParameterDatatype();
		}
		return formalDatatypes;
	}

	/**
	 * Finds an index of argument in the formal parameter list where the type label
	 * is used for defining the parameter's parameterDatatype. The method is used to
	 * determine the parameterDatatype for the type label in a procedure call.
	 * 
	 * @param typeLabel a type label (NOT NULL)
	 * @return an index of the argument's definition related to the type label
	 * @throws IllegalArgumentException if the type label does not appear anywhere
	 */
	public final int findTypeLabel(TypeLabel typeLabel) throws IllegalArgumentException {
		FormalParameter[] formalParameters = getFormalParameters();
		// The first parameter using the label wins; later uses are ignored.
		for (int i = 0; i < formalParameters.length; i++) {
			if (formalParameters[i].hasTypeLabel(typeLabel)) {
				return i;
			}
		}
		// There is no sentinel index; an unknown label always throws.
		throw new IllegalArgumentException("Procedure does not define type label " + typeLabel.getIdentifier().getRepresentation());
	}
}
