package mivevex.parser;

import java.util.LinkedList;

/**
 * A procedure call statement. This statement represents a call of a common
 * procedure (procedure_decl).
 * <p>
 * <pre>
 * <b>procedure_call_instance_stmt</b> <i>(non-terminal)</i>
 *   : [identifier](primitives.html#identifier)
 *       (left_paren ([expression](expressions.html) (comma [expression](expressions.html))*)? right_paren)?
 *     semicolon?
 * ;
 * </pre>
 * </p>
 */
public final class ProcedureCallStatement extends ExpressObject implements Statement, AlgorithmCall {
	/** A procedure that is called. */
	private Procedure procedure;

	/** Actual parameters to be passed to the procedure. */
	private LinkedList actualParameterList = new LinkedList();

	/** Formal datatypes of the called procedure. */
	private Datatype[] formalParameterDatatypes;

	/**
	 * An empty constructor.
	 */
	ProcedureCallStatement() {
		// Nothing to be done implicitly.
	}

	/**
	 * Returns the procedure being called.
	 * @return a procedure being called
	 */
	public Procedure getCalledProcedure() {
		return procedure;
	}

	/**
	 * Returns the procedure being called by the procedure call.
	 * @return a procedure being called
	 */
	public Algorithm getAlgorithm() {
		return getCalledProcedure();
	}

	/**
	 * Sets the procedure being called.
	 * @param newProcedure a procedure being called (NOT NULL)
	 */
	void setCalledProcedure(Procedure newProcedure) {
		assert (newProcedure != null);
		procedure = newProcedure;
		// The procedure is referenced, not owned, by the call.
		addReferencedChild(newProcedure);
	}

	/**
	 * Returns actual parameters to be passed to the procedure.
	 * @return actual parameters
	 */
	public Expression[] getActualParameters() {
		return (Expression[])actualParameterList.toArray(new Expression[0]);
	}

	/**
	 * Adds an actual parameter to the procedure call.
	 * @param newActualParameter an actual parameter (NOT NULL)
	 */
	void addActualParameter(Expression newActualParameter) {
		assert (newActualParameter != null);
		actualParameterList.add(newActualParameter);
		addOwnedChild(newActualParameter);
	}

	/**
	 * Returns the formal datatypes of the called procedure's formal parameters.
	 * @return the datatypes of parameters
	 */
	public Datatype[] getFormalDatatypes() {
		// This stays null until setupFormalDatatypes has run and is replaced on every run.
		return formalParameterDatatypes;
	}

	/**
	 * Builds formal parameter datatypes for the called procedure. It must be
	 * invoked only if all actual datatypes have been computed.
	 * @return whether the reconstruction was successful or not
	 */
	boolean setupFormalDatatypes() {
		boolean valid = true;

		// Get called procedure's formal arguments list
		// and actual parameters' datatypes.
		FormalParameter[] formalParameters = getCalledProcedure().getFormalParameters();
		Datatype[] actualDatatypes = getActualDatatypes();

		// The formal parameter datatypes can be either final datatypes or
		// parameterised datatypes. For the latter we need to configure the
		// datatypes parameter to use real datatypes from the actual parameters.
		formalParameterDatatypes = new Datatype[formalParameters.length];
		for (int i=0; i < formalParameters.length; i++) {
			if (!formalParameters[i].hasGenericDatatype()) {
				// Not parameterised, the declared datatype is used directly.
				formalParameterDatatypes[i] = formalParameters[i].getDatatype();
			} else {
				// Parameterised datatype - configure it according to the actual parameter's datatype.
				try {
					// Formal parameter i is paired with actual parameter i by position.
					formalParameterDatatypes[i] = FormalParameter.configureDatatype(formalParameters[i].getDatatype(), actualDatatypes[i], this);
				} catch (TypeLabelNonAggregationException tlnae) {
					// A type label defining set/list element but its type is not aggregation.
					Messages.error(tlnae.getMessage(), new ExpressObject[] {this, tlnae.getTypeLabel(), (ExpressObject)formalParameters[i].getDatatype(), (ExpressObject)tlnae.getDatatype()});
					// The loop continues after a failure so every bad parameter is reported in one
					// pass.
					valid = false;
				} catch (TypeLabelException tle) {
					// Some kind of an error. Messages already issued.
					valid = false;
				} catch (IllegalArgumentException iae) {
					// Extraction faced an error (most typically some invalid or explicit type).
					Messages.error("Actual parameter " + i + " is not " +
							"assignment compatible with formal parameter", new ExpressObject[] {this, (ExpressObject)formalParameters[i].getDatatype(), (ExpressObject)actualDatatypes[i]});
					valid = false;
				}
			}
		}

		// This is true only if every generic parameter was configured without an exception.
		return valid;
	}

	/**
	 * Returns the actual parameters datatypes.
	 * @return an array of actual parameters datatypes
	 */
	public Datatype[] getActualDatatypes() {
		Expression[] actualParameters = getActualParameters();
		Datatype[] actualDatatypes = new Datatype[actualParameters.length];
		for (int i=0; i < actualParameters.length; i++) {
			// Entry i is the datatype of actual parameter i, in the order parameters were added.
			actualDatatypes[i] = actualParameters[i].getDatatype();
		}
		return actualDatatypes;
	}

	/**
	 * Calls the visitor with specific user's object.
	 * @param visitor a visitor (NOT NULL)
	 * @param arg a user's object
	 */
	@Override
	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object arg) {
		assert (visitor != null);
		visitor.visit(this, arg);
	}
}
