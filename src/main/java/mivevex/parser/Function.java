package mivevex.parser;

import java.util.LinkedList;

/**
 * Function is the abstract syntax tree abstract class for an EXPRESS
 * user-defined or built-in function.
 *
 */
public abstract class Function extends ExpressObject implements Algorithm {

    //
    // 7.5.1 Modelling identifier
    //
    /**
     * The <code>Identifier</code> object for the original
     * (non-aliased) function name.
     */
    private Identifier originalIdentifier;

    /**
     * Gets the <code>Identifier</code> object for the original
     * (non-aliased) function name.
     *
     * @return the <code>Identifier</code> object for the original
     *         (non-aliased) function name.
     */
    public final Identifier getOriginalIdentifier() {
        return originalIdentifier;
    }

    /**
     * Sets the <code>Identifier</code> object for the original
     * (non-aliased) function name.
     *
     * @param newOriginalIdentifier   the <code>Identifier</code>object for the
     *                                original (non-aliased) function name.
     */
    final void setOriginalIdentifier(Identifier newOriginalIdentifier) {
        assert newOriginalIdentifier != null;

        originalIdentifier = newOriginalIdentifier;
        addOwnedChild(originalIdentifier);
    }

    /**
     * The <code>Identifier</code> object for the model (aliased) function
     * name.
     */
    private Identifier modelIdentifier;

    /**
     * Gets the <code>Identifier</code> object for the model (aliased) function
     * name.
     *
     * @return the <code>Identifier</code> object for the model (aliased)
     *         function name.
     */
    public final Identifier getModelIdentifier() {
        return modelIdentifier;
    }

    /**
     * Sets the <code>Identifier</code> object for the model (aliased) function
     * name.
     *
     * @param newModelIdentifier   the <code>Identifier</code>object for the
     *                             model (aliased) function name.
     */
    final void setModelIdentifier(Identifier newModelIdentifier) {
        assert newModelIdentifier != null;

        modelIdentifier = newModelIdentifier;
        // An identifier that is already attached to another node is only referenced, to keep a
        // single owner.
        if (newModelIdentifier.hasParent())
            addReferencedChild(newModelIdentifier);
        else
            addOwnedChild(modelIdentifier);
    }

    //
    // 7.5.3 Formal parameter list
    //
    /**
     * The linked list of <code>FormalParameter</code> objects for the
     * function formal parameter list.
     */
    private LinkedList formalParameterList =
            new LinkedList();

    /**
     * Gets the linked list of <code>FormalParameter</code> objects for the
     * function formal parameter list.
     *
     * @return the linked array of <code>FormalParameter</code> objects for the
     *         function formal parameter list.
     */
    public final FormalParameter[] getFormalParameters() {
        // Returns a new array in declaration order. It is empty when the function has no
        // parameters.
        return (FormalParameter[]) formalParameterList.toArray(new FormalParameter[0]);
    }

    /**
     * Adds a <code>FormalParameter</code> object to the function formal
     * parameter list.
     *
     * @param newFormalParameter   the <code>FormalParameter</code> object to
     *                             be added.
     */
    final void addFormalParameter(FormalParameter newFormalParameter) {
        assert newFormalParameter != null;
        // Function formal parameters are never VAR.
        assert ! newFormalParameter.isVariable();

        formalParameterList.add(newFormalParameter);
        addOwnedChild(newFormalParameter);
    }

    //
    // 7.5.4 Return type
    //
    /**
     * The <code>ParameterDatatype</code> object for the return type of the
     * function.
     */
    private ParameterDatatype returnType;

    /**
     * Gets the <code>ParameterDatatype</code> object for the return type of
     * the function.
     *
     * @return the <code>ParameterDatatype</code> object for the return type of
     *         the function.
     */
    public final ParameterDatatype getReturnType() {
        return returnType;
    }

    /**
     * Sets the <code>ParameterDatatype</code> object for the return type of
     * the function.
     *
     * @param newReturnType the <code>ParameterDatatype</code> object for the
     *                      return type of the function.
     */
    final void setReturnType(ParameterDatatype newReturnType) {
        assert newReturnType != null;
        
        returnType = newReturnType;
        // Built-in or named return types are shared and only referenced. Any other return type is
        // owned, even if it already has a parent.
        if (((ExpressObject) newReturnType).isBuiltInOrNamedDatatype())
            addReferencedChild((ExpressObject) newReturnType);
        else
            addOwnedChild((ExpressObject) newReturnType);
    }

    /**
     * Gets the datatype of the function.
     *
     * @return the datatype.
     */
    public final Datatype getDatatype() {
        return getReturnType();
    }

    /**
     * Gets the formal datatypes of the function.
     *
     * @return the formal datatypes.
     */
    public final ParameterDatatype[] getFormalDatatypes() {
        FormalParameter[] formalParameters = getFormalParameters();
        ParameterDatatype[] formalDatatypes =
                new ParameterDatatype[formalParameters.length];
        for (int i=0; i<formalParameters.length; i++) {
            formalDatatypes[i] = formalParameters[i].getParameterDatatype();
        }
        return formalDatatypes;
    }

    /**
     * Determines whether the return value of the function has a generic
     * datatype.
     *
     * @return <code>true</code> if the function has a generic datatype.
     *         <code>false</code> if the function does not have a generic
     *         datatype.
     */
    public final boolean hasGenericDatatype() {
        // Unlike the formal parameter check, GENERIC_ENTITY is not treated as generic here. Only
        // GENERIC and AGGREGATE count, at any aggregation depth.
        boolean generic = false;
        Datatype datatypePart = returnType;
        boolean finished = false;
        while ((! finished) && (! generic)) {
            if (datatypePart instanceof GenericDatatype) {
                generic = true;
            } else if (AggregateDatatype.isAggregate(datatypePart)) {
                generic = true;
            } else if (AggregateDatatype.isAggregation(datatypePart)) {
                datatypePart = AggregateDatatype.getElementDatatype(datatypePart);
            } else {
                finished = true;
            }
        }
        return generic;
    }

    //
    // Structure programming class interface
    //
    /**
     * Finds the parameter number for a type label.
     *
     * @param typeLabel   the type label.
     * @throws IllegalArgumentException when a type label is not defined for
     *                                  the function.
     */
    public final int findTypeLabel(TypeLabel typeLabel)
            throws IllegalArgumentException {

        // Returns the index of the first parameter that declares the label. An undefined label
        // throws instead of giving a negative index.
        FormalParameter[] formalParameters = getFormalParameters();
        for (int i=0; i<formalParameters.length; i++) {
            if (formalParameters[i].hasTypeLabel(typeLabel))
                return i;
        }
        throw new IllegalArgumentException("Function does not define type label "
                + typeLabel.getIdentifier().getRepresentation());
    }
}
