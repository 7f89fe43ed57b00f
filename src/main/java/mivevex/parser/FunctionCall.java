package mivevex.parser;

import java.util.LinkedList;

/**
 * FunctionCall is the abstract syntax tree class for an EXPRESS function call.
 *
 */
public final class FunctionCall extends ExpressObject
         implements QualifiableFactor, AlgorithmCall {

    /**
     * Creates a new <code>FunctionCall</code> object.
     */
    FunctionCall() {
    }

    //
    // FunctionCall
    //
    /**
     * The <code>Function</code> object for the function to be called.
     */
    private Function function;

    /**
     * Gets the <code>Function</code> object for the function to be called.
     *
     * @return the <code>Function</code> object  for the function to
     *         be called.
     */
    public Function getCalledFunction() {
        return function;
    }

    /**
     * Gets the <code>Algorithm</code> object for the called algorithm.
     *
     * @return the <code>Algorithm</code> object for the called algorithm.
     */
    public Algorithm getAlgorithm() {
        return getCalledFunction();
    }

    /**
     * Sets the <code>Function</code> object for the function to be called.
     *
     * @param newFunction   the <code>Function</code> object for the
     *                      function to be called.
     */
    void setCalledFunction(Function newFunction) {
        assert newFunction != null;
        function = newFunction;
        addReferencedChild(newFunction);
    }

    //
    // Actual parameter list
    //
    /**
     * The linked list of <code>Expression</code> objects for the
     * function call actual parameter list.
     */
    private LinkedList actualParameterList =
            new LinkedList();

    /**
     * Gets the linked list of <code>Expression</code> objects for the
     * function call actual parameter list.
     *
     * @return the linked array of <code>Expression</code> objects for
     *         the function call actual parameter list.
     */
    public Expression[] getActualParameters() {
        return (Expression[]) actualParameterList.toArray(new Expression[0]);
    }

    /**
     * Adds an <code>Expression</code> object to the function call actual
     * parameter list.
     *
     * @param newActualParameter   the <code>Expression</code> object to be
     *                             added.
     */
    void addActualParameter(Expression newActualParameter) {
        assert newActualParameter != null;
        actualParameterList.add(newActualParameter);
        addOwnedChild(newActualParameter);
    }

    //
    // Post-parse processing
    //
    /**
     * The return type of the function call.
     *
     * @serial
     */
    private Datatype returnDatatype;

    /**
     * Gets the datatype of the function call.
     *
     * @return the datatype.
     */
    public Datatype getDatatype() {
        assert returnDatatype != null;

        /*
         * Special handling of results of the built-in functions typeof()
         * and usedin(), to allow source of the results to relate to the
         * function reference if necessary.
         */
        if (getCalledFunction() instanceof BuiltInFunction) {
            // The name is compared ignoring case. The source of the shared return datatype is
            // reset to this call on every call of this method.
            String id = getCalledFunction().getModelIdentifier().getRepresentation();
            if (id.equalsIgnoreCase("typeof")
                    || id.equalsIgnoreCase("usedin")) {
                ((ExpressObject) returnDatatype).setSource(getSource());
            }
        }

        return returnDatatype;
    }

    /**
     * Calculates the datatype of the function call.
     */
    boolean setupDatatype() {
        // A non-generic function returns its declared type, and usedin keeps its declared type
        // even though it is generic. Every other generic return type is built from the label
        // bindings of this call. Errors are reported, and false is returned.
        boolean valid = true;
        try {
            Function calledFunction = getCalledFunction();
            if (! calledFunction.hasGenericDatatype()) {
                returnDatatype = calledFunction.getReturnType();
            } else if ((calledFunction instanceof BuiltInFunction)
                    && calledFunction.getModelIdentifier().getRepresentation().equalsIgnoreCase("usedin")) {
                returnDatatype = calledFunction.getReturnType();
            } else {
                returnDatatype = configureDatatype(this);
            }
        } catch (TypeLabelException tle) {
            Messages.error(
                    tle.getMessage(),
                    new ExpressObject[] { this, tle.getTypeLabel() }
                );
            valid = false;
        } catch (IllegalArgumentException iae) {
            Messages.error(
                "Return type  is not assignment compatible with formal parameter",
                new ExpressObject[] { this, (ExpressObject) getCalledFunction().getReturnType() } );
            valid = false;
        }
        return valid;
    }

    /**
     * Configures the datatype of a function for a function call.
     *
     * @param context   the function call.
     * @return the datatype.
     * @throws TypeLabelException when a type label is not bound.
     */
    private static Datatype configureDatatype(FunctionCall context)
            throws TypeLabelException {

        // Every generic part of the return type must carry a label, because this walk has no
        // actual datatype to fall back on. For example, AGGREGATE:t OF GENERIC:u gives a clone of
        // the aggregation bound to t whose element is the datatype bound to u.
        Datatype configuredDatatype = null;
        Datatype datatypePart = context.getCalledFunction().getReturnType();
        Datatype lastConfiguredPart = null;
        boolean finished = false;
        while (! finished) {
            Datatype configuredPart = null;
            if (datatypePart instanceof GenericDatatype) {
                TypeLabel typeLabel = ((GenericDatatype) datatypePart).getTypeLabel();
                assert typeLabel != null;
                configuredPart = cloneDatatypeElement(FormalParameter.getTypeLabelDatatype(typeLabel, context));
                finished = true;
            } else if (AggregateDatatype.isAggregate(datatypePart)) {
                TypeLabel typeLabel = ((AggregateDatatype) datatypePart).getTypeLabel();
                assert typeLabel != null;
                configuredPart = FormalParameter.getTypeLabelDatatype(typeLabel, context);
                assert AggregateDatatype.hasAggregation(configuredPart);
                configuredPart = AggregateDatatype.getAggregation(configuredPart);
                configuredPart = cloneDatatypeElement(configuredPart);
                datatypePart = AggregateDatatype.getElementDatatype(datatypePart);
            } else if (AggregateDatatype.isAggregation(datatypePart)) {
                // Cloned so that attaching the configured element does not change the function's
                // declared return type.
                configuredPart = cloneDatatypeElement(datatypePart);
                datatypePart = AggregateDatatype.getElementDatatype(datatypePart);
            } else {
                // A non-generic leaf is used directly and ends the walk.
                configuredPart = datatypePart;
                finished = true;
            }
            assert configuredPart != null;
            if (configuredDatatype == null) {
                configuredDatatype = configuredPart;
            } else {
                if (lastConfiguredPart instanceof AggregateDatatype)
                    ((AggregateDatatype) lastConfiguredPart).setParameterDatatype((ParameterDatatype) configuredPart);
                else
                    ((GeneralAggregationDatatype) lastConfiguredPart).setParameterDatatype((ParameterDatatype) configuredPart);
            }
            lastConfiguredPart = configuredPart;
        }
        return configuredDatatype;
    }

    /**
     * The formal datatypes of the function call.
     *
     * @serial
     */
    private Datatype[] formalParameterDatatypes;

    /**
     * Gets the formal parameter datatypes of the function call.
     *
     * @return the datatypes of the formal parameters.
     */
    public Datatype[] getFormalDatatypes() {
        // Null until setupFormalDatatypes has run.
        return formalParameterDatatypes;
    }

    /**
     * Calculates the formal parameter datatypes of the function call.
     */
    boolean setupFormalDatatypes() {
        // Each parameter is handled on its own, and a failure moves on to the next, so all errors
        // are reported in one pass. The call must have at least as many actual parameters as the
        // function has formal ones.
        boolean valid = true;
        FormalParameter[] formalParameters = getCalledFunction().getFormalParameters();
        Datatype[] actualDatatypes = getActualDatatypes();
        formalParameterDatatypes = new Datatype[formalParameters.length];
        for (int i=0; i<formalParameters.length; i++) {
            if (! formalParameters[i].hasGenericDatatype()) {
                formalParameterDatatypes[i] = formalParameters[i].getDatatype();
            } else {
                try {
                    formalParameterDatatypes[i] = FormalParameter.configureDatatype(
                            formalParameters[i].getDatatype(),
                            actualDatatypes[i],
                            this
                        );
                } catch (TypeLabelNonAggregationException tlnae) {
                    Messages.error(
                        tlnae.getMessage(),
                        new ExpressObject[] { 
                            this,
                            tlnae.getTypeLabel(),
                            (ExpressObject) formalParameters[i].getDatatype(),
                            (ExpressObject) tlnae.getDatatype() }
                        );
                    valid = false;
                } catch (TypeLabelException tle) {
                    // Other label errors make the call invalid without adding a message here.
                    valid = false;
                } catch (IllegalArgumentException iae) {
                    Messages.error(
                        "Actual parameter " + i + " is not assignment compatible with formal parameter",
                        new ExpressObject[] { 
                            this,
                            (ExpressObject) formalParameters[i].getDatatype(),
                            (ExpressObject) actualDatatypes[i] } );
                    valid = false;
                }
            }
        }
        return valid;
    }

    /**
     * Gets the actual parameter types of the function call.
     *
     * @return the actual parameter datatypes.
     */
    public Datatype[] getActualDatatypes() {
        // Recomputed from the actual parameter expressions on every call.
        Expression[] actualParameters = getActualParameters();
        Datatype[] actualDatatypes = new Datatype[actualParameters.length];
        for (int i=0; i<actualParameters.length; i++)
            actualDatatypes[i] = actualParameters[i].getDatatype();
        return actualDatatypes;
    }

    //
    // Structure programming class interface
    //
    /**
     * Allows a visitor access to the corresponding visit method for a call
     * with this function call.
     *
     * @param visitor   the visitor.
     * @param data   data that is to be passed unchanged through the visitor
     *               methods.
     */
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
