/*
 * Runs a second loading pass over a parsed EXPRESS model and reports errors by counting them in
 * errorsDetected, which hasErrors reads. The entry point, visit(Model), first links the simple,
 * entity, enumeration, defined and select datatypes to the shared indeterminate datatype and gives
 * each entity its subtype/supertype graph. It then walks the model tree, where the visit overrides
 * check qualifier chains, resolve inverted attributes, and attach statements to their enclosing
 * CASE, REPEAT or algorithm. During the walk, function and procedure calls register aggregation
 * datatypes. After the walk, every aggregation is linked in element-first order, and then
 * aggregations and defined types are patched. setAttributes and setCheckRule9213d need to be
 * called before the walk, because checkQualification and resolveInvertedAttribute read what they
 * store.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * EXPRESS visitor for loading the API (phase 2).
 */
public final class ApiLoaderPhase2 extends DefaultExpressObjectVisitor
{
    /**
     * Create a new ApiLoaderPhase2.
     */
    public ApiLoaderPhase2()
    {
        super();
    }  // ApiLoaderPhase2

    /**
     * Stores the attribute array that checkQualification passes to every
     * AttributeQualifier.validate call. Until this is called the field is null, and null is what
     * the validators receive. The array reference is kept as given.
     */
    void setAttributes(Attribute[] attributesValue)
    {
        attributes = attributesValue;
    }  // setAttributes

    /**
     * All errors should have been detected during the API loading phases.
     *
     * @return true if errors were detected
     */
    public boolean hasErrors()
    {
        // Every visit method and helper adds one to errorsDetected for each failure it reports, so
        // any count above zero means at least one error was seen.
        if (errorsDetected != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }  // hasErrors

    /**
     * Reports whether resolveInvertedAttribute treats an inverted attribute name that matches more
     * than one accessible attribute as an error. The flag defaults to true.
     */
    public boolean isCheckRule9213d()
    {
        return checkRule9213d;
    }  // isCheckRule9213d

    /**
     * The value only takes effect for inverse attributes visited after the call, so it has to be
     * set before visit(Model) runs.
     */
    public void setCheckRule9213d(boolean b)
    {
        checkRule9213d = b;
    }  // setCheckRule9213d

    /**
     * Resolve the AliasStatementVariable usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(AliasStatementVariable node, Object object)
    {
        // Checks the alias's qualifier chain, starting from the datatype of the aliased general
        // item, and counts at most one error. No child nodes are visited from here.
        boolean valid = checkQualification(node.getGeneral().getDatatype(), node.getQualifiers());
        if (!valid)
        {
            errorsDetected++;
        }

    }  // visit

    /**
     * Resolve the AssignmentStatement usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(AssignmentStatement node, Object object)
    {
        General assignedItem = node.getGeneral();
        // When a formal parameter is the assignment target, it is flagged as modified before
        // anything else is checked.
        if (assignedItem instanceof FormalParameter)
        {
            ((FormalParameter) assignedItem).setModified(true);
        }
        // The flag tells IndexQualifier.validate that the indices belong to the assignment target.
        // It is cleared again before the right-hand expression is visited, so index qualifiers
        // inside that expression are validated with the flag false.
        processingAssignmentLhs = true;
        boolean valid = checkQualification(assignedItem.getDatatype(), node.getQualifiers());
        if (!valid)
        {
            errorsDetected++;
        }
        processingAssignmentLhs = false;
        // The expression is visited with the statement itself as the context object, not the
        // incoming object.
        node.getExpression().visitorAccept(this, node);

    }  // visit

    /**
     * Resolve the AttributeInverseRedeclaration usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(AttributeInverseRedeclaration node, Object object)
    {
        // Children are visited first, and then the inverted attribute is resolved against the
        // referencing entity.
        super.visit(node, object);
        ExplicitAttribute invertedAttribute = resolveInvertedAttribute(node, node.getInvertedAttributeIdentifier(),
            node.getInvertedQualifierEntity(), node.getReferencingEntity());
        // A null result always comes with an error that has already been reported and counted, so
        // the node is simply left without an inverted attribute.
        if (invertedAttribute != null)
        {
            node.setInvertedAttribute(invertedAttribute);
        }
    }  // visit

    /**
     * Resolve the CaseAction usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(CaseAction node, Object object)
    {
        super.visit(node, object);
        // Walks up the parent chain, starting at the action itself, to the nearest enclosing
        // CaseStatement. If the root is reached without finding one, the link is left unset and no
        // error is counted.
        ExpressObject caseStatement = node;
        while ((caseStatement != null) && !(caseStatement instanceof CaseStatement))
        {
            caseStatement = caseStatement.getParent();
        }
        if (caseStatement != null)
        {
            node.setCaseStatement((CaseStatement) caseStatement);
        }
    }  // visit

    /**
     * Resolve the EscapeStatement usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(EscapeStatement node, Object object)
    {
        super.visit(node, object);
        // Finds the innermost enclosing RepeatStatement in the same way. A loop nested inside
        // another loop binds to the nearest one.
        ExpressObject repeatStatement = node;
        while ((repeatStatement != null) && !(repeatStatement instanceof RepeatStatement))
        {
            repeatStatement = repeatStatement.getParent();
        }
        if (repeatStatement != null)
        {
            node.setRepeatStatement((RepeatStatement) repeatStatement);
        }
    }  // visit

    /**
     * Instantiate Function and its DataType's.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(FunctionCall node, Object object)
    {
        // The called function is fetched before the arguments are visited, because the formal
        // parameter loop below needs its declarations.
        Function calledFunction = node.getCalledFunction();
        // The error count is compared after the children are visited, so the call's datatypes are
        // set up only when its arguments produced no new errors.
        int initialErrorCount = errorsDetected;

        super.visit(node, object);

        if (initialErrorCount == errorsDetected)
        {
            // setupDatatype reports failure by returning false, and that failure counts one error.
            boolean errorDetected = !node.setupDatatype();
            if (errorDetected)
            {
                ++errorsDetected;
            }
            else
            {
                // A generic return type means the call's concrete result datatype may be new, so
                // its aggregation layers are registered with the model for setup at the end of
                // visit(Model).
                if (calledFunction.hasGenericDatatype())
                {
                    addDatatype(node.getDatatype());
                }
            }

            // Formal datatypes are set up even when the return datatype failed, so one call can
            // add two errors.
            errorDetected = !node.setupFormalDatatypes();
            if (!errorDetected)
            {
                FormalParameter[] formalParameters = calledFunction.getFormalParameters();
                Datatype[] formalDatatypes = node.getFormalDatatypes();
                // node.getFormalDatatypes is expected to hold exactly one datatype per formal
                // parameter, in the same order.
                assert (formalParameters.length == formalDatatypes.length);
                for (int i = 0; i < formalParameters.length; ++i)
                {
                    if (formalParameters[i].hasGenericDatatype())
                    {
                        addDatatype(formalDatatypes[i]);
                    }
                    // The declared parameter datatype, not the concrete one, is queued for
                    // fixupAggregationDatatypes. The list does not remove duplicates, so a
                    // function called twice queues its parameter type twice.
                    if (formalParameters[i].getParameterDatatype() instanceof GeneralAggregationDatatype)
                    {
                        formalAggregations.add(formalParameters[i].getParameterDatatype());
                    }
                }
            }
            else
            {
                ++errorsDetected;
            }
        }

    }  // visit

    /**
     * Resolve the InverseAttribute definitions.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(InverseAttribute node, Object object)
    {
        // Resolves the inverted attribute of an INVERSE definition in the same way as the
        // redeclaration overload, after the children have been visited.
        super.visit(node, object);
        ExplicitAttribute invertedAttribute = resolveInvertedAttribute(node, node.getInvertedAttributeIdentifier(),
            node.getInvertedQualifierEntity(), node.getReferencingEntity());
        if (invertedAttribute != null)
        {
            node.setInvertedAttribute(invertedAttribute);
        }
    }  // visit

    /**
     * When a qualifying entity is given, only that entity's findAttribute is searched. Otherwise
     * the search covers every attribute accessible from the referencing entity. With exactly one
     * match, that match is used. With several matches, an error is first reported if the flag is
     * on, and then the entity's own attribute is taken, or failing that the first supertype in
     * order that declares the name. With no match, the result stays null. For example, if "owner"
     * is found on the entity and on one supertype, the error is counted once and the entity's own
     * attribute is still returned.
     */
    private ExplicitAttribute resolveInvertedAttribute(ExpressObject inverseAttribute,
                                                       Identifier invertedAttributeIdentifier, EntityDatatype invertedQualifierEntity,
                                                       EntityDatatype referencingEntity)
    {
        Attribute attribute = null;
        boolean errorDisplayed = false;
        String id = invertedAttributeIdentifier.getRepresentation();
        if (invertedQualifierEntity != null)
        {
            attribute = invertedQualifierEntity.findAttribute(id);
        }
        else
        {
            Attribute[] attributes = referencingEntity.findAccessibleAttribute(id);
            if (attributes.length == 1)
            {
                attribute = attributes[0];
            }
            else
            {
                if (attributes.length > 1)
                {
                    if (checkRule9213d)
                    {
                        List messageObjects = new LinkedList();
                        messageObjects.add(inverseAttribute);
                        messageObjects.addAll(Arrays.asList(attributes));
                        Messages.error("9.2.1.3 d) Inverted attribute name not unique within subtype/supertype graph",
                            (ExpressObject[]) messageObjects.toArray(new ExpressObject[messageObjects.size()]));
                        errorDisplayed = true;
                        ++errorsDetected;
                    }
                    attribute = referencingEntity.findAttribute(id);
                    EntityDatatype[] supertypes = referencingEntity.getEntitySupertypes();
                    for (int i = 0; (i < supertypes.length) && (attribute == null); ++i)
                    {
                        attribute = supertypes[i].findAttribute(id);
                    }
                }
            }
        }
        // When the ambiguity error was already reported, neither follow-up message is issued, so
        // one inverse attribute never counts more than one error.
        if (!errorDisplayed)
        {
            if (attribute == null)
            {
                Messages.error("No valid resolution for " + id, invertedAttributeIdentifier);
                ++errorsDetected;
            }
            else if (!(attribute instanceof ExplicitAttribute))
            {
                Messages.error("9.2.1.3 a) Definition of inverted attribute is not as an explicit attribute",
                    new ExpressObject[]
                    {inverseAttribute, attribute}
                );
                attribute = null;
                ++errorsDetected;
            }
        }

        // Both a missing attribute and a non-explicit one give null, including a non-explicit
        // attribute found after an ambiguity error.
        return (attribute instanceof ExplicitAttribute) ? (ExplicitAttribute) attribute : null;
    }  // resolveInvertedAttribute

    @Override
    public void visit(Model node, Object object)
    {
        // The model is kept in a field because addDatatype and the setup and fixup helpers all
        // read it. Those helpers therefore only work during or after this call.
        model = node;
        try
        {
            // Datatype links for simple, entity, enumeration, defined and select types are built
            // in this order, and the tree traversal runs only after all of them are in place.
            setupSimpleDatatypes();
            setupEntityDatatypes();
            setupSubtypeSupertypeGraphs();
            setupEnumerationDatatypes();
            setupNonConstructedDatatypes();
            setupSelectDatatypes();
            // The traversal can add aggregation datatypes to the model through addDatatype. That
            // is why the aggregate lists are read only after it returns.
            super.visit(model, model);

            // Collects every aggregation datatype in the model into one set, which also removes
            // any duplicates across the five lists.
            Set activeSet = new HashSet();
            activeSet.addAll(Arrays.asList(model.getAggregateDatatypes()));
            activeSet.addAll(Arrays.asList(model.getArrayDatatypes()));
            activeSet.addAll(Arrays.asList(model.getBagDatatypes()));
            activeSet.addAll(Arrays.asList(model.getListDatatypes()));
            activeSet.addAll(Arrays.asList(model.getSetDatatypes()));
            // Each aggregation becomes a specialisation of the generic datatype and a
            // generalisation of the indeterminate datatype before any aggregation-to-aggregation
            // links are made.
            GenericDatatype.getDatatype().addSpecialisationDatatypes((Datatype[]) activeSet.toArray(new Datatype[activeSet.size()]));
            IndeterminateDatatype.getDatatype().addGeneralisationDatatypes((Datatype[]) activeSet.toArray(new Datatype[activeSet.size()]));

            // aggregates are set up only once their element aggregate has been processed
            Set processed = new HashSet();
            // Each pass sets up the aggregations whose element type is not an aggregation, or
            // whose element aggregation is already in processed, and defers the rest to the next
            // pass. For LIST OF SET OF INTEGER, the SET is set up in the first pass. The LIST is
            // set up in the same pass only if the hash iteration happened to reach the SET first,
            // and otherwise in the second pass.
            while (activeSet.size() != 0)
            {
                Iterator ai = activeSet.iterator();
                Set unprocessed = new HashSet();
                while (ai.hasNext())
                {
                    Datatype aggregate = (Datatype) ai.next();
                    Datatype elementDatatype = AggregateDatatype.getElementDatatype(aggregate);
                    if (!AggregateDatatype.isAggregation(elementDatatype))
                    {
                        setupAggregateDatatypes(aggregate);
                        processed.add(aggregate);
                    }
                    else
                    {
                        if (processed.contains(elementDatatype))
                        {
                            setupAggregateDatatypes(aggregate);
                            processed.add(aggregate);
                        }
                        else
                        {
                            unprocessed.add(aggregate);
                        }
                    }
                }
                // Only the deferred aggregations are iterated again, while processed keeps growing
                // across passes.
                activeSet = unprocessed;
            }

            // Dynamic and formal aggregations are patched only after every model aggregation has
            // its specialisations, because the patch reads them.
            fixupAggregationDatatypes((Datatype[]) dynamicAggregations.toArray(new Datatype[dynamicAggregations.size()]));
            fixupAggregationDatatypes((Datatype[]) formalAggregations.toArray(new Datatype[formalAggregations.size()]));

            // Defined types whose underlying type is an aggregation are linked last, once
            // aggregation generalisations exist.
            fixupDefinedDatatypes();
        }
        catch (RecursiveDatatypeDefinitionException rdde)
        {
            // A recursive datatype definition skips all remaining setup steps, including the
            // traversal if it had not started, and counts one error.
            Messages.error(rdde.getMessage(), rdde.getDatatypeDefinitions());
            ++errorsDetected;
        }

    }  // visit

    @Override
    public void visit(NonConstructedDatatype node, Object object)
    {
        // activeNonConstructedDatatypes holds the chain of defined types currently being expanded,
        // so finding this node on it means the definition leads back to itself. For TYPE A = B and
        // TYPE B = A: A is pushed, then B is pushed, and reaching A again reports the stack [A, B]
        // and marks both as reported. A later visit starting from B meets A on the stack, but
        // stays silent because A is already marked.
        if (activeNonConstructedDatatypes.contains(node))
        {
            if (!reportedCyclicDefinitions.contains(node))
            {
                error("9.1) Defined datatype definitions can not be cyclic",
                    (Datatype[]) activeNonConstructedDatatypes.toArray(new Datatype[activeNonConstructedDatatypes.size()]));
                reportedCyclicDefinitions.addAll(activeNonConstructedDatatypes);
            }
        }
        else
        {
            // The underlying datatype is visited explicitly, with this node as context, while the
            // node is on the stack, before the default traversal runs.
            activeNonConstructedDatatypes.push(node);
            node.getUnderlyingDatatype().visitorAccept(this, node);
            super.visit(node, object);
            // Popping after the children keeps the stack limited to the current definition path,
            // so sibling references to one type are not taken for a cycle.
            activeNonConstructedDatatypes.pop();
        }
    }  // visit

    /**
     * Instantiate Procedure and its DataType's.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(ProcedureCallStatement node, Object object)
    {
        // Works like the FunctionCall overload, except that a procedure has no return datatype to
        // set up.
        Procedure calledProcedure = node.getCalledProcedure();
        int initialErrorCount = errorsDetected;

        super.visit(node, object);

        // Formal datatypes are set up only when visiting the arguments added no errors.
        if (initialErrorCount == errorsDetected)
        {
            boolean errorDetected = !node.setupFormalDatatypes();
            if (!errorDetected)
            {
                FormalParameter[] formalParameters = calledProcedure.getFormalParameters();
                Datatype[] formalDatatypes = node.getFormalDatatypes();
                assert (formalParameters.length == formalDatatypes.length);
                for (int i = 0; i < formalParameters.length; ++i)
                {
                    if (formalParameters[i].hasGenericDatatype())
                    {
                        addDatatype(formalDatatypes[i]);
                    }
                    // As for functions, the declared aggregation types of parameters are queued
                    // for fixupAggregationDatatypes.
                    if (formalParameters[i].getParameterDatatype() instanceof GeneralAggregationDatatype)
                    {
                        formalAggregations.add(formalParameters[i].getParameterDatatype());
                    }
                }
            }
            else
            {
                ++errorsDetected;
            }
        }

    }  // visit

    /**
     * Resolve the QualifiedFactor usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(QualifiedFactor node, Object object)
    {
        // The qualifier chain is checked only when the factor itself produced no new errors, so a
        // failure already reported inside the factor is not followed by a second error for its
        // qualifiers.
        int initialErrorCount = errorsDetected;
        super.visit(node, object);
        if (initialErrorCount == errorsDetected)
        {
            boolean valid = checkQualification(node.getQualifiableFactorDatatype(), node.getQualifiers());
            if (!valid)
            {
                errorsDetected++;
            }
        }

    }  // visit

    /**
     * Resolve the QueryExpression usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(QueryExpression node, Object object)
    {
        int initialErrorCount = errorsDetected;
        // Only the query variable and, if it added no errors, the logical expression are visited.
        // The default child traversal is not called.
        node.getQueryExpressionVariable().visitorAccept(this, node);
        if (initialErrorCount == errorsDetected)
        {
            node.getLogicalExpression().visitorAccept(this, node);
        }

    }  // visit

    /**
     * Resolve the ReturnStatement usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(ReturnStatement node, Object object)
    {
        super.visit(node, object);
        ExpressObject algorithm = node;
        // Finds the nearest enclosing Function or Procedure, checking the statement itself first,
        // and stores it cast to Algorithm. With no such ancestor, the link stays unset.
        while ((algorithm != null) && !(algorithm instanceof Function) && !(algorithm instanceof Procedure))
        {
            algorithm = algorithm.getParent();
        }
        if (algorithm != null)
        {
            node.setAlgorithm((Algorithm) algorithm);
        }
    }  // visit

    /**
     * Resolve the SkipStatement usages.
     *
     * @param node ExpressObject node
     * @param object The current model element for resolving Attribute references
     */
    @Override
    public void visit(SkipStatement node, Object object)
    {
        super.visit(node, object);
        // Binds the SKIP to its innermost enclosing RepeatStatement, as EscapeStatement does.
        ExpressObject repeatStatement = node;
        while ((repeatStatement != null) && !(repeatStatement instanceof RepeatStatement))
        {
            repeatStatement = repeatStatement.getParent();
        }
        if (repeatStatement != null)
        {
            node.setRepeatStatement((RepeatStatement) repeatStatement);
        }
    }  // visit

    /**
     * Peels one aggregation layer per loop. Each layer is added to dynamicAggregations and
     * registered in the model list matching its kind, with a plain AGGREGATE type checked first.
     * For ARRAY OF LIST OF INTEGER, the array and then the list are added, and the loop stops at
     * INTEGER. A datatype that is not an aggregation adds nothing.
     */
    private void addDatatype(Datatype datatype)
    {
        Datatype datatypePart = datatype;
        while (AggregateDatatype.isAggregation(datatypePart))
        {
            dynamicAggregations.add(datatypePart);
            if (datatypePart instanceof AggregateDatatype)
            {
                model.addAggregateDatatype((AggregateDatatype) datatypePart);
            }
            else if (AggregateDatatype.isArray(datatypePart))
            {
                model.addArrayDatatype(datatypePart);
            }
            else if (AggregateDatatype.isBag(datatypePart))
            {
                model.addBagDatatype(datatypePart);
            }
            else if (AggregateDatatype.isList(datatypePart))
            {
                model.addListDatatype(datatypePart);
            }
            else if (AggregateDatatype.isSet(datatypePart))
            {
                model.addSetDatatype(datatypePart);
            }
            datatypePart = AggregateDatatype.getElementDatatype(datatypePart);
        }
    }  // addDatatype

    /**
     * Candidate links are chosen by kind from snapshots of the model lists. AGGREGATE can be
     * specialised by any array, bag, list or set. ARRAY generalises to aggregate or array and
     * specialises to array. BAG generalises to aggregate or bag and specialises to bag or set.
     * LIST generalises to aggregate or list and specialises to list. SET generalises to aggregate,
     * bag or set and specialises to set. The aggregate's own list is included in both candidate
     * sets, so it is offered to itself, and the filters decide what is kept.
     */
    private void setupAggregateDatatypes(Datatype aggregate)
        throws RecursiveDatatypeDefinitionException
    {
        Set aggregateAggregates = new HashSet(Arrays.asList(model.getAggregateDatatypes()));
        Set arrayAggregates = new HashSet(Arrays.asList(model.getArrayDatatypes()));
        Set bagAggregates = new HashSet(Arrays.asList(model.getBagDatatypes()));
        Set listAggregates = new HashSet(Arrays.asList(model.getListDatatypes()));
        Set setAggregates = new HashSet(Arrays.asList(model.getSetDatatypes()));
        Set potentialGeneralisations = new HashSet();
        Set potentialSpecialisations = new HashSet();

        if (aggregate instanceof AggregateDatatype)
        {
            potentialSpecialisations.addAll(arrayAggregates);
            potentialSpecialisations.addAll(bagAggregates);
            potentialSpecialisations.addAll(listAggregates);
            potentialSpecialisations.addAll(setAggregates);
        }
        else if (AggregateDatatype.isArray(aggregate))
        {
            potentialGeneralisations.addAll(aggregateAggregates);
            potentialGeneralisations.addAll(arrayAggregates);
            potentialSpecialisations.addAll(arrayAggregates);
        }
        else if (AggregateDatatype.isBag(aggregate))
        {
            potentialGeneralisations.addAll(aggregateAggregates);
            potentialGeneralisations.addAll(bagAggregates);
            potentialSpecialisations.addAll(bagAggregates);
            potentialSpecialisations.addAll(setAggregates);
        }
        else if (AggregateDatatype.isList(aggregate))
        {
            potentialGeneralisations.addAll(aggregateAggregates);
            potentialGeneralisations.addAll(listAggregates);
            potentialSpecialisations.addAll(listAggregates);
        }
        else if (AggregateDatatype.isSet(aggregate))
        {
            potentialGeneralisations.addAll(aggregateAggregates);
            potentialGeneralisations.addAll(bagAggregates);
            potentialGeneralisations.addAll(setAggregates);
            potentialSpecialisations.addAll(setAggregates);
        }
        else
        {
            // Any other kind trips this assertion when assertions are enabled. Otherwise it is set
            // up with no generalisation candidates and only the indeterminate specialisation.
            assert (false);
        }

        Datatype[] generalisations = AggregateDatatype.filterGeneralisationDatatype(aggregate, (Datatype[]) potentialGeneralisations.toArray(new Datatype[potentialGeneralisations.size()]));
        // The same call is routed by the aggregate's class. An aggregate of none of these three
        // classes gets no generalisations.
        if (aggregate instanceof AggregateDatatype)
        {
            ((AggregateDatatype) aggregate).addGeneralisationDatatypes(generalisations);
        }
        else if (aggregate instanceof GeneralAggregationDatatype)
        {
            ((GeneralAggregationDatatype) aggregate).addGeneralisationDatatypes(generalisations);
        }
        else if (aggregate instanceof AggregationDatatype)
        {
            ((AggregationDatatype) aggregate).addGeneralisationDatatypes(generalisations);
        }

        Datatype[] aggregationSpecialisations = AggregateDatatype.filterSpecialisationDatatype(aggregate, (Datatype[]) potentialSpecialisations.toArray(new Datatype[potentialSpecialisations.size()]));

        // create unique set of compatible specialisations
        Set allSpecialisations = new HashSet();
        // The indeterminate datatype is always a specialisation, even when the filter keeps
        // nothing. The set keeps it from appearing twice.
        allSpecialisations.add(IndeterminateDatatype.getDatatype());
        allSpecialisations.addAll(Arrays.asList(aggregationSpecialisations));

        Datatype[] specialisations = (Datatype[]) allSpecialisations.toArray(new Datatype[allSpecialisations.size()]);
        // setupDatatypes receives the merged specialisations, dispatched by class in the same
        // order as the generalisations above.
        if (aggregate instanceof AggregateDatatype)
        {
            ((AggregateDatatype) aggregate).setupDatatypes(specialisations);
        }
        else if (aggregate instanceof GeneralAggregationDatatype)
        {
            ((GeneralAggregationDatatype) aggregate).setupDatatypes(specialisations);
        }
        else if (aggregate instanceof AggregationDatatype)
        {
            ((AggregationDatatype) aggregate).setupDatatypes(specialisations);
        }
    }  // setupAggregateDatatypes

    /**
     * Only leaf entities are set up, each with the indeterminate datatype as its specialisation.
     * Whatever setupDatatypes returns is added to the indeterminate datatype's generalisations. A
     * recursive definition propagates out of visit(Model).
     */
    private void setupEntityDatatypes()
        throws RecursiveDatatypeDefinitionException
    {
        Datatype[] indeterminateDatatype = new Datatype[1];
        indeterminateDatatype[0] = IndeterminateDatatype.getDatatype();
        EntityDatatype[] leafEntityDatatypes = model.getLeafEntityDatatypes();
        for (int i = 0; i < leafEntityDatatypes.length; ++i)
        {
            IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(leafEntityDatatypes[i].setupDatatypes(indeterminateDatatype));
        }
    }  // setupEntityDatatypes

    private void setupEnumerationDatatypes()
    {
        Datatype[] indeterminateDatatype = new Datatype[1];
        indeterminateDatatype[0] = IndeterminateDatatype.getDatatype();
        EnumerationDatatype[] enumerationDatatypes = model.getEnumerationDatatypes();
        Set leafEnumerationDatatypes = new HashSet();
        Set nonLeafEnumerationDatatypes = new HashSet();
        // A type is a leaf unless some extension is based on it, and the result does not depend on
        // array order. With E1 and then E2 based on E1, E1 enters the leaf set and is removed when
        // E2 is seen. With E2 first, E1 is marked non-leaf before it is reached and is never
        // added.
        for (int i = 0; i < enumerationDatatypes.length; ++i)
        {
            if (enumerationDatatypes[i].isExtension())
            {
                EnumerationDatatype extendedDatatype = enumerationDatatypes[i].getBasedOn();
                if (leafEnumerationDatatypes.contains(extendedDatatype))
                {
                    leafEnumerationDatatypes.remove(extendedDatatype);
                }
                nonLeafEnumerationDatatypes.add(extendedDatatype);
            }
            if (!nonLeafEnumerationDatatypes.contains(enumerationDatatypes[i]))
            {
                leafEnumerationDatatypes.add(enumerationDatatypes[i]);
            }
        }
        // Only leaf enumerations are set up, and each one links to the indeterminate datatype.
        Iterator enumerationIterator = leafEnumerationDatatypes.iterator();
        while (enumerationIterator.hasNext())
        {
            EnumerationDatatype enumerationDatatype = (EnumerationDatatype) enumerationIterator.next();
            IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(enumerationDatatype.setupDatatypes(indeterminateDatatype));
        }
    }  // setupEnumerationDatatypes

    private void setupNonConstructedDatatypes()
    {
        Datatype[] indeterminateDatatype = new Datatype[1];
        indeterminateDatatype[0] = IndeterminateDatatype.getDatatype();
        NonConstructedDatatype[] nonConstructedDatatypes = model.getNonConstructedDatatypes();
        Set leafNonConstructedDatatypes = new HashSet();
        Set nonLeafNonConstructedDatatypes = new HashSet();
        // A defined type whose underlying type is itself a defined type makes that underlying type
        // non-leaf, using the same order-independent marking as for enumerations.
        for (int i = 0; i < nonConstructedDatatypes.length; ++i)
        {
            UnderlyingDatatype underlyingDatatype = nonConstructedDatatypes[i].getUnderlyingDatatype();
            if (underlyingDatatype instanceof NonConstructedDatatype)
            {
                if (leafNonConstructedDatatypes.contains(underlyingDatatype))
                {
                    leafNonConstructedDatatypes.remove(underlyingDatatype);
                }
                nonLeafNonConstructedDatatypes.add(underlyingDatatype);
            }
            if (!nonLeafNonConstructedDatatypes.contains(nonConstructedDatatypes[i]))
            {
                leafNonConstructedDatatypes.add(nonConstructedDatatypes[i]);
            }
        }
        // Each leaf defined type is set up against the indeterminate datatype, and the results
        // become the indeterminate datatype's generalisations.
        Iterator nonConstructedIterator = leafNonConstructedDatatypes.iterator();
        while (nonConstructedIterator.hasNext())
        {
            NonConstructedDatatype nonConstructedDatatype = (NonConstructedDatatype) nonConstructedIterator.next();
            IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(nonConstructedDatatype.setupDatatypes(indeterminateDatatype));
        }
    }  // setupNonConstructedDatatypes

    private void setupSelectDatatypes()
    {
        Datatype[] indeterminateDatatype = new Datatype[1];
        indeterminateDatatype[0] = IndeterminateDatatype.getDatatype();
        SelectDatatype[] selectDatatypes = model.getSelectDatatypes();
        Set leafSelectDatatypes = new HashSet();
        Set nonLeafSelectDatatypes = new HashSet();
        // Select extensions mark their base select as non-leaf, using the same order-independent
        // marking as for enumerations.
        for (int i = 0; i < selectDatatypes.length; ++i)
        {
            if (selectDatatypes[i].isExtension())
            {
                SelectDatatype extendedDatatype = selectDatatypes[i].getBasedOn();
                if (leafSelectDatatypes.contains(extendedDatatype))
                {
                    leafSelectDatatypes.remove(extendedDatatype);
                }
                nonLeafSelectDatatypes.add(extendedDatatype);
            }
            if (!nonLeafSelectDatatypes.contains(selectDatatypes[i]))
            {
                leafSelectDatatypes.add(selectDatatypes[i]);
            }
        }
        // Only leaf selects are set up against the indeterminate datatype.
        Iterator selectIterator = leafSelectDatatypes.iterator();
        while (selectIterator.hasNext())
        {
            SelectDatatype selectDatatype = (SelectDatatype) selectIterator.next();
            IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(selectDatatype.setupDatatypes(indeterminateDatatype));
        }
    }  // setupSelectDatatypes

    private void setupSimpleDatatypes()
    {
        Datatype[] indeterminateDatatype = new Datatype[1];
        indeterminateDatatype[0] = IndeterminateDatatype.getDatatype();
        // Sets up the binary, boolean, integer and string singletons in the same way as the leaf
        // types, with the indeterminate datatype as their specialisation.
        IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(BinaryDatatype.getDatatype().setupDatatypes(indeterminateDatatype));
        IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(BooleanDatatype.getDatatype().setupDatatypes(indeterminateDatatype));
        IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(IntegerDatatype.getDatatype().setupDatatypes(indeterminateDatatype));
        IndeterminateDatatype.getDatatype().addGeneralisationDatatypes(StringDatatype.getDatatype().setupDatatypes(indeterminateDatatype));
    }  // setupSimpleDatatypes

    private void setupSubtypeSupertypeGraphs()
    {
        // Roots already reached through another root's graph are skipped, so each connected group
        // is built once. Every member then receives the same list object.
        Set processedEntities = new HashSet();
        EntityDatatype[] rootEntityDatatypes = model.getRootEntityDatatypes();
        for (int i = 0; i < rootEntityDatatypes.length; ++i)
        {
            if (!processedEntities.contains(rootEntityDatatypes[i]))
            {
                List graph = getSubtypeSupertypeGraph(rootEntityDatatypes[i], new LinkedList());
                processedEntities.addAll(graph);
                for (int j = 0; j < graph.size(); ++j)
                {
                    EntityDatatype entityDatatype = (EntityDatatype) graph.get(j);
                    entityDatatype.setSubtypeSupertypeGraph(graph);
                }
            }
        }
    }  // setupSubtypeSupertypeGraphs

    private List getSubtypeSupertypeGraph(EntityDatatype rootEntityDatatype, List graph)
    {
        // The list is cloned so that the caller's list is never changed. The cast requires the
        // argument to be a LinkedList.
        List updatedGraph = (List) ((LinkedList) graph).clone();
        updatedGraph.add(rootEntityDatatype);

        // Only the root's direct subtypes are examined. A subtype that is not a leaf contributes
        // only itself.
        EntityDatatype[] subtypes = rootEntityDatatype.getEntitySubtypes();
        addMissing(updatedGraph, subtypes);
        for (int i = 0; i < subtypes.length; ++i)
        {
            // For roots A and B sharing the leaf subtype C, the graph from A is [A, C]. Then B is
            // a root that is not yet present, so the recursion gives [A, C, B]. The outer loop
            // later skips B as processed.
            if (subtypes[i].isLeaf())
            {
                EntityDatatype[] supertypes = subtypes[i].getEntitySupertypes();
                for (int j = 0; j < supertypes.length; ++j)
                {
                    if (supertypes[j].isRoot() && (!updatedGraph.contains(supertypes[j])))
                    {
                        updatedGraph = getSubtypeSupertypeGraph(supertypes[j], updatedGraph);
                    }
                }
                addMissing(updatedGraph, supertypes);
            }
        }

        return updatedGraph;
    }  // getSubtypeSupertypeGraph

    /**
     * Appends each candidate that is not yet present, keeping the array order, with a linear
     * contains check per element.
     */
    private void addMissing(List list, EntityDatatype[] possibleAdditions)
    {
        for (int i = 0; i < possibleAdditions.length; ++i)
        {
            if (!list.contains(possibleAdditions[i]))
            {
                list.add(possibleAdditions[i]);
            }
        }
    }  // addMissing

    private void fixupAggregationDatatypes(Datatype[] aggregationDatatypes)
    {
        // Each queued aggregation is compared with the model list of its kind. Every defined type
        // that specialises a matching model aggregation is then linked in both directions to the
        // queued one. For example, TYPE T = LIST OF INTEGER specialises the model's LIST OF
        // INTEGER. If filterSameDatatype2 returns that list for a parameter's LIST OF INTEGER, the
        // parameter type gains T as a specialisation and T gains the parameter type as a
        // generalisation.
        for (int i = 0; i < aggregationDatatypes.length; ++i)
        {
            Datatype[] possibleSameDatatypes = null;
            if (aggregationDatatypes[i] instanceof AggregateDatatype)
            {
                possibleSameDatatypes = model.getAggregateDatatypes();
            }
            if (aggregationDatatypes[i] instanceof GeneralArrayDatatype)
            {
                possibleSameDatatypes = model.getArrayDatatypes();
            }
            else if (aggregationDatatypes[i] instanceof GeneralBagDatatype)
            {
                possibleSameDatatypes = model.getBagDatatypes();
            }
            else if (aggregationDatatypes[i] instanceof GeneralListDatatype)
            {
                possibleSameDatatypes = model.getListDatatypes();
            }
            else if (aggregationDatatypes[i] instanceof GeneralSetDatatype)
            {
                possibleSameDatatypes = model.getSetDatatypes();
            }
            // A queued datatype of none of these kinds leaves the candidates null and trips this
            // assertion when assertions are enabled.
            assert (possibleSameDatatypes != null);
            Datatype[] sameDatatypes = AggregateDatatype.filterSameDatatype2(aggregationDatatypes[i], possibleSameDatatypes);
            for (int j = 0; j < sameDatatypes.length; ++j)
            {
                Datatype[] specialisations = sameDatatypes[j].getSpecialisationDatatypes();
                for (int k = 0; k < specialisations.length; ++k)
                {
                    if (specialisations[k] instanceof NonConstructedDatatype)
                    {
                        NonConstructedDatatype nonConstructedDatatype = (NonConstructedDatatype) specialisations[k];
                        nonConstructedDatatype.addGeneralisationDatatype(aggregationDatatypes[i]);
                        if (aggregationDatatypes[i] instanceof AggregateDatatype)
                        {
                            ((AggregateDatatype) aggregationDatatypes[i]).addSpecialisationDatatype(nonConstructedDatatype);
                        }
                        else if (aggregationDatatypes[i] instanceof GeneralAggregationDatatype)
                        {
                            ((GeneralAggregationDatatype) aggregationDatatypes[i]).addSpecialisationDatatype(nonConstructedDatatype);
                        }
                        else if (aggregationDatatypes[i] instanceof AggregationDatatype)
                        {
                            ((AggregationDatatype) aggregationDatatypes[i]).addSpecialisationDatatype(nonConstructedDatatype);
                        }
                        else
                        {
                            assert (false);
                        }
                    }
                }
            }
        }
    }  // fixupAggregationDatatypes

    private void fixupDefinedDatatypes()
    {
        // Only defined types whose underlying datatype is an aggregation are touched.
        DefinedDatatype[] definedDatatypes = model.getDefinedDatatypes();
        for (int i = 0; i < definedDatatypes.length; ++i)
        {
            if (definedDatatypes[i] instanceof NonConstructedDatatype)
            {
                UnderlyingDatatype underlyingDatatype = ((NonConstructedDatatype) definedDatatypes[i]).getUnderlyingDatatype();
                if (AggregateDatatype.isAggregation(underlyingDatatype))
                {
                    Datatype[] generalisations = underlyingDatatype.getGeneralisationDatatypes();
                    Datatype[] specialisations = definedDatatypes[i].getSpecialisationDatatypes();
                    for (int j = 0; j < generalisations.length; ++j)
                    {
                        // Every generalised ancestor of the underlying aggregation gains the
                        // defined type and all of its specialisations, so a value of the defined
                        // type matches wherever its aggregation does.
                        if (generalisations[j] instanceof GeneralizedDatatype)
                        {
                            ((GeneralizedDatatype) generalisations[j]).addSpecialisationDatatype(definedDatatypes[i]);
                            ((GeneralizedDatatype) generalisations[j]).addSpecialisationDatatypes(specialisations);
                        }
                    }
                    for (int j = 0; j < specialisations.length; ++j)
                    {
                        if (specialisations[j] instanceof NonConstructedDatatype)
                        {
                            ((NonConstructedDatatype) specialisations[j]).addSpecialisationDatatypes(generalisations);
                        }
                    }
                }
            }
        }
    }  // fixupDefinedDatatypes

    private boolean checkQualification(Datatype qualifiableDatatype, Qualifier[] qualifiers)
    {
        // Qualifiers are applied left to right, and each one is validated against the datatype
        // produced by the one before it. For a.b[1], the attribute qualifier is checked against
        // a's type, and the index is checked against b's type. An empty qualifier array is valid.
        // The first failure stops the loop and is returned as false.
        boolean valid = true;
        Datatype qualifiedDatatype = qualifiableDatatype;
        for (int i = 0; (i < qualifiers.length) && valid; ++i)
        {
            if (qualifiers[i] instanceof AttributeQualifier)
            {
                valid = ((AttributeQualifier) qualifiers[i]).validate(qualifiedDatatype, attributes);
            }
            else if (qualifiers[i] instanceof GroupQualifier)
            {
                valid = ((GroupQualifier) qualifiers[i]).validate(qualifiedDatatype);
            }
            else if (qualifiers[i] instanceof IndexQualifier)
            {
                valid = ((IndexQualifier) qualifiers[i]).validate(qualifiedDatatype, processingAssignmentLhs);
            }
            else
            {
                // A qualifier of an unknown kind trips this assertion when assertions are enabled.
                // Otherwise it is treated as valid and still advances the datatype.
                assert (false);
            }
            if (valid)
            {
                qualifiedDatatype = qualifiers[i].getDatatype();
            }
        }
        return valid;
    }  // checkQualification

    /**
     * Reports a message naming the datatypes involved and counts one error.
     * visit(NonConstructedDatatype) uses it for cycles.
     */
    private void error(String message, Datatype[] datatypes)
    {
        Messages.error(message, datatypes);
        ++errorsDetected;
    }  // error

    /**
     * Supplied only through setAttributes and read only by checkQualification.
     */
    private Attribute[] attributes;
    /**
     * Path of defined types currently being expanded. Entries are pushed and popped in pairs, so
     * the stack is empty between top-level visits.
     */
    private Stack activeNonConstructedDatatypes = new Stack();
    /**
     * Defined types already named in a cycle report, which suppresses repeat reports of the same
     * cycle.
     */
    private Set reportedCyclicDefinitions = new HashSet();
    /**
     * Declared aggregation parameter types queued by function and procedure calls, which may
     * contain duplicates and are patched at the end of visit(Model).
     */
    private List formalAggregations = new LinkedList();
    private Model model;
    /**
     * Aggregation layers registered by addDatatype during the traversal, patched together with the
     * formal aggregations.
     */
    private List dynamicAggregations = new LinkedList();
    /**
     * Count of reported errors. Some visit overrides compare it before and after their children to
     * skip dependent checks.
     */
    private int errorsDetected;
    /**
     * Defaults to true, so ambiguous inverted attribute names are reported unless a caller turns
     * this off.
     */
    private boolean checkRule9213d = true;
    /**
     * True only while the qualifiers of an assignment target are being checked.
     */
    private boolean processingAssignmentLhs;
}  // class ApiLoaderPhase2
