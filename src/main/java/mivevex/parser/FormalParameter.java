package mivevex.parser;

/**
 * FormalParameter is the abstract syntax tree class for an
 * EXPRESS formal parameter.
 *
 */
public final class FormalParameter extends ExpressObject implements General {

    /**
     * Creates a new <code>FormalParameter</code> object.
     */
    FormalParameter() {
    }

    //
    // 7.5.2 Identifier
    //
    /**
     * The <code>Identifier</code> object for the formal parameter name.
     */
    private Identifier identifier;

    /**
     * Gets the <code>Identifier</code> object for the formal parameter name.
     *
     * @return the <code>Identifier</code> object for the formal parameter name.
     */
    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Sets the <code>Identifier</code> object for the formal parameter name.
     *
     * @param newIdentifier   the <code>Identifier</code> object for the formal
     *                        parameter name.
     */
    void setIdentifier(Identifier newIdentifier) {
        assert newIdentifier != null;

        identifier = newIdentifier;
        addOwnedChild(newIdentifier);
    }

    //
    // 7.5.3 ParameterDatatype
    //
    /**
     * The <code>ParameterDatatype</code> object for the datatype of the
     * formal parameter.
     */
    private ParameterDatatype parameterDatatype;

    /**
     * Gets the <code>ParameterDatatype</code> object for the datatype of the
     * formal parameter.
     *
     * @return the <code>ParameterDatatype</code> object for the datatype of
     *         the formal parameter.
     */
    public ParameterDatatype getParameterDatatype() {
        return parameterDatatype;
    }

    /**
     * Sets the <code>ParameterDatatype</code> object for the datatype of the
     * formal parameter.
     *
     * @param newParameterDatatype   the <code>ParameterDatatype</code> object
     *                               for the datatype of the formal parameter.
     */
    void setParameterDatatype(ParameterDatatype newParameterDatatype) {
        assert newParameterDatatype != null;

        parameterDatatype = newParameterDatatype;
        // Owned only when it is an anonymous datatype that no other node holds yet. Built-in or
        // named datatypes, and ones that already have a parent, are just referenced, so each node
        // keeps a single owner.
        if ((! ((ExpressObject) newParameterDatatype).isBuiltInOrNamedDatatype())
                && (! newParameterDatatype.hasParent()))
            addOwnedChild((ExpressObject) newParameterDatatype);
        else
            addReferencedChild((ExpressObject) newParameterDatatype);
    }

    //
    // Optional qualifiers
    //
    /**
     * Qualifier indicating whether the actual parameter is copied to a local
     * variable.
     */
    private boolean variable = false;

    /**
     * Gets the qualifier indicating whether the actual parameter is copied to
     * a local variable.
     *
     * @return the qualifier indicating whether the actual parameter is copied
     *         to a local variable.
     */
    public boolean isVariable() {
        return variable;
    }

    /**
     * Sets the qualifier indicating whether the actual parameter is copied to
     * a local variable.
     *
     * @param newVariable   the qualifier indicating whether the actual
     *                      parameter is copied to a local variable.
     */
    void setVariable(boolean newVariable) {
        variable = newVariable;
    }

    /**
     * Qualifier indicating whether the actual parameter is modifiable within
     * the algorithm.
     */
    private boolean modified = false;

    /**
     * Gets the qualifier indicating whether the actual parameter is modifiable
     * within the algorithm.
     *
     * @return the qualifier indicating whether the actual parameter is
     *         modifiable within the algorithm.
     */
    public boolean isModified() {
        return modified;
    }

    /**
     * Sets the qualifier indicating whether the actual parameter is modifiable
     * within the algorithm.
     *
     * @param newModified   the qualifier indicating whether the actual
     *                      parameter is modifiable within the algorithm.
     */
    void setModified(boolean newModified) {
        modified = newModified;
    }

    /**
     * Gets the datatype of the formal parameter.
     *
     * @return the datatype.
     */
    public Datatype getDatatype() {
        return getParameterDatatype();
    }

    /**
     * Determines whether the formal parameter has a generic datatype.
     *
     * @return <code>true</code> if the formal parameter has a generic
     *         datatype.
     *         <code>false</code> if the formal parameter does not have a
     *         generic datatype.
     */
    public boolean hasGenericDatatype() {
        // Walks down through the element types of concrete aggregations. A GENERIC, GENERIC_ENTITY
        // or AGGREGATE at any level makes the parameter generic. For example, LIST OF SET OF
        // GENERIC gives true, while LIST OF INTEGER stops at INTEGER and gives false.
        boolean generic = false;
        Datatype datatypePart = getParameterDatatype();
        boolean finished = false;
        while ((! finished) && (! generic)) {
            if (datatypePart instanceof GenericDatatype) {
                generic = true;
            } else if (datatypePart instanceof GenericEntityDatatype) {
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

    /**
     * Determines whether the formal parameter has a particular type label.
     *
     * @param typeLabel   the type label.
     * @return <code>true</code> if the formal parameter has the type label.
     *         <code>false</code> if the formal parameter does not have the
     *         type label.
     */
    public boolean hasTypeLabel(TypeLabel typeLabel) {
        // The walk stops at a GENERIC or GENERIC_ENTITY. An AGGREGATE label is compared and the
        // walk then goes on into the element type, so either label of AGGREGATE:t OF GENERIC:u is
        // found. A null label never matches.
        boolean hasLabel = false;
        Datatype datatype = getDatatype();
        boolean finished = false;
        while ((! finished) && (! hasLabel)) {
            TypeLabel formalLabel = null;
            if (datatype instanceof GenericDatatype) {
                formalLabel = ((GenericDatatype) datatype).getTypeLabel();
                finished = true;
            } else if (datatype instanceof GenericEntityDatatype) {
                formalLabel = ((GenericEntityDatatype) datatype).getTypeLabel();
                finished = true;
            } else if (AggregateDatatype.isAggregate(datatype)) {
                formalLabel = ((AggregateDatatype) datatype).getTypeLabel();
                datatype = AggregateDatatype.getElementDatatype(datatype);
            } else if (AggregateDatatype.isAggregation(datatype)) {
                datatype = AggregateDatatype.getElementDatatype(datatype);
            } else {
                finished = true;
            }
            if ((formalLabel != null) && (formalLabel.equals(typeLabel))) {
                hasLabel = true;
            }
        }
        return hasLabel;
    }

    /**
     * Configures the datatype of the formal parameter for a set of possible
     * actual parameter types.
     *
     * @param formalDatatype   the formal datatype.
     * @param actualDatatype   the actual datatype.
     * @param context   the algorithm call in which the actual datatype was
     *                  used.
     * @return the configured datatype.
     * @throws TypeLabelException when a type label is undefined or bound to an
     *                            incorrect type.
     */
    public static Datatype configureDatatype(
            Datatype formalDatatype,
            Datatype actualDatatype,
            AlgorithmCall context
        ) throws TypeLabelException {
        
        Datatype configuredDatatype;
        // Each alternative of a complex actual datatype is configured on its own, and the result
        // is a new complex datatype of the alternatives that fit.
        if (actualDatatype instanceof ComplexTypeDatatype) {
            ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();
            configuredDatatype = complexDatatype;
            Datatype[] possibleDatatypes = ((ComplexTypeDatatype) actualDatatype).getComponentDatatypes();
            for (int i=0; i<possibleDatatypes.length; i++) {
                try {
                    // An alternative that is not compatible with the formal datatype is dropped,
                    // and the remaining ones still count.
                    complexDatatype.addComponentDatatype(configureDatatype_(formalDatatype, possibleDatatypes[i], context));
                } catch (IllegalArgumentException iae) {
                    int skipped = 1;
                }
            }
            // Fails only when no alternative fits at all.
            if (complexDatatype.getComponentDatatypes().length == 0)
                throw new IllegalArgumentException(
                        "No valid actual parameter datatype in "
                        + getDatatypeRepresentation(actualDatatype)
                    );
        } else {
            configuredDatatype = configureDatatype_(formalDatatype, actualDatatype, context);
        }
        return configuredDatatype;
    }

    /**
     * Configures the datatype of the formal parameter for a possible actual
     * parameter type.
     *
     * @param formalDatatype   the formal datatype.
     * @param actualDatatype   the actual datatype.
     * @param context   the algorithm call in which the actual datatype was
     *                  used.
     * @return the configured datatype.
     * @throws TypeLabelException when a type label is undefined or bound to an
     *                            incorrect type.
     */
    private static Datatype configureDatatype_(
            Datatype formalDatatype,
            Datatype actualDatatype,
            AlgorithmCall context
        ) throws TypeLabelException {

        // Walks the formal and actual datatypes in step, one aggregation level per pass, and
        // builds a chain of new parts. The first part is the result, and each later part becomes
        // the element datatype of the one before it.
        Source formalSource = ((ExpressObject) formalDatatype).getSource();
        Datatype configuredDatatype = null;
        Datatype formalPart = formalDatatype;
        Datatype actualPart = actualDatatype;
        Datatype lastConfiguredPart = null;
        boolean finished = false;
        while (! finished) {
            Datatype configuredPart = null;
            if ((formalPart instanceof GenericDatatype)
                    || (formalPart instanceof GenericEntityDatatype)) {
                TypeLabel typeLabel;
                if (formalPart instanceof GenericDatatype)
                    typeLabel = ((GenericDatatype) formalPart).getTypeLabel();
                else
                    typeLabel = ((GenericEntityDatatype) formalPart).getTypeLabel();
                // An unlabelled generic takes the actual part. If that part is an aggregation, the
                // walk continues into its element while the formal part stays the same generic, so
                // the generic absorbs the rest of the actual structure. For example, GENERIC
                // against LIST OF INTEGER gives a LIST clone whose element is INTEGER.
                if (typeLabel == null) {
                    configuredPart = cloneDatatypeElement(actualPart);
                    if (AggregateDatatype.isAggregation(actualPart))
                        actualPart = AggregateDatatype.getElementDatatype(actualPart);
                    else
                        finished = true;
                } else {
                    // A labelled generic takes the datatype bound to its label in this call, and
                    // the walk ends there.
                    configuredPart = cloneDatatypeElement(FormalParameter.getTypeLabelDatatype(typeLabel, context));
                    finished = true;
                }
            } else if (AggregateDatatype.isAggregate(formalPart)) {
                // The actual datatype must supply an aggregation level to match the formal
                // AGGREGATE.
                if (! AggregateDatatype.hasAggregation(actualPart)) {
                    throw new IllegalArgumentException("Actual parameter datatype is not consistent with formal parameter datatype");
                }
                TypeLabel typeLabel = ((AggregateDatatype) formalPart).getTypeLabel();
                if (typeLabel == null) {
                    configuredPart = cloneDatatypeElement(AggregateDatatype.getAggregation(actualPart));
                    // The clone gets the formal datatype's source, so messages about it point at
                    // the formal declaration.
                    if (formalSource != null)
                        ((ExpressObject) configuredPart).setSource(formalSource);
                } else {
                    // A labelled AGGREGATE uses the bound datatype, which must itself have an
                    // aggregation.
                    configuredPart = FormalParameter.getTypeLabelDatatype(typeLabel, context);
                    if (! AggregateDatatype.hasAggregation(configuredPart)) {
                        throw new TypeLabelNonAggregationException(typeLabel, configuredPart, "Actual datatype associated with type label must be aggregation");
                    }
                    configuredPart = cloneDatatypeElement(AggregateDatatype.getAggregation(configuredPart));
                }
                formalPart = AggregateDatatype.getElementDatatype(formalPart);
                actualPart = AggregateDatatype.getElementDatatype(actualPart);
            } else if (AggregateDatatype.isAggregation(formalPart)) {
                if (! AggregateDatatype.hasAggregation(actualPart)) {
                    throw new IllegalArgumentException("Actual parameter datatype is not consistent with formal parameter datatype");
                }
                // A concrete formal aggregation is kept as is, but cloned because it receives a
                // new element datatype.
                configuredPart = cloneDatatypeElement(formalPart);
                if (formalSource != null)
                    ((ExpressObject) configuredPart).setSource(formalSource);
                formalPart = AggregateDatatype.getElementDatatype(formalPart);
                actualPart = AggregateDatatype.getElementDatatype(actualPart);
            } else {
                // A non-generic leaf is used directly without cloning, and it ends the walk.
                configuredPart = formalPart;
                finished = true;
            }
            assert configuredPart != null;
            if (configuredDatatype == null) {
                configuredDatatype = configuredPart;
            } else {
                // Links the new part as the element datatype of the previous part. The previous
                // part is always an aggregation, because only aggregation branches continue the
                // loop.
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
     * Gets the actual datatype associated with a particular type label within
     * an algorithm call.
     *
     * @param typeLabel   the type label.
     * @param context   the algorithm call.
     * @return the actual datatype.
     * @throws TypeLabelException when a type label is undefined or bound to an
     *                            incorrect type.
     */
    public static Datatype getTypeLabelDatatype(
            TypeLabel typeLabel,
            AlgorithmCall context
        ) throws TypeLabelException {
        
        // The label is bound by the first formal parameter that declares it. The actual datatype
        // at the same position in the call supplies the binding.
        int parameterIndex = context.getAlgorithm().findTypeLabel(typeLabel);
        if (parameterIndex < 0)
            throw new TypeLabelUndefinedException(typeLabel, "Type label not defined in context");
        FormalParameter formalParameter = context.getAlgorithm().getFormalParameters()[parameterIndex];
        Datatype actualDatatype = context.getActualDatatypes()[parameterIndex];
        try {
            return typeLabel.getConfiguredDatatype(formalParameter, actualDatatype);
        } catch (IllegalArgumentException iae) {
            // Keeps the parameter position and the label with the error so that it can be reported
            // against the call.
            throw new TypeLabelArgumentException(typeLabel, parameterIndex, iae.getMessage());
        }
    }
    

    //
    // Structure programming class interface
    //
    /**
     * Allows a visitor access to the corresponding visit method for a call
     * with this parameter value.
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
