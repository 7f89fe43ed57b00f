package mivevex.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * GeneralAggregationDatatype is the abstract syntax tree abstract class for an
 * EXPRESS general aggregation datatype.
 *
 */
public abstract class GeneralAggregationDatatype extends GeneralizedDatatype {

    /**
     * Creates a new <code>GeneralAggregationDatatype</code> object.
     */
    GeneralAggregationDatatype() {
    }

    //
    // 7.3.2 Aggregate element datatype
    //
    /**
     * The <code>ParameterDatatype</code> object for the element datatype of
     * the aggregation.
     */
    private ParameterDatatype  elementDatatype;

    /**
     * Gets the <code>ParameterDatatype</code> object for the element datatype
     * of the aggregation.
     *
     * @return the <code>ParameterDatatype</code> object for the element
     *         datatype of the aggregation.
     */
    public final ParameterDatatype getParameterDatatype() {
        return elementDatatype;
    }

    /**
     * Sets the <code>ParameterDatatype</code> object for the element datatype
     * of the aggregation.
     *
     * @param newElementDatatype   the <code>ParameterDatatype</code> object
     *                             for the element datatype of the aggregation.
     */
    final void setParameterDatatype(ParameterDatatype newElementDatatype) {
        assert newElementDatatype != null;

        elementDatatype = newElementDatatype;
        // Built-in or named element datatypes are only referenced. BINARY, REAL and STRING element
        // datatypes are referenced when already attached elsewhere and owned otherwise. Every
        // other element datatype is owned.
        if (((ExpressObject) newElementDatatype).isBuiltInOrNamedDatatype())
            addReferencedChild((ExpressObject) newElementDatatype);
        else if ((newElementDatatype instanceof BinaryDatatype)
                || (newElementDatatype instanceof RealDatatype)
                || (newElementDatatype instanceof StringDatatype)) {
            if (((ExpressObject) newElementDatatype).hasParent())
                addReferencedChild((ExpressObject) newElementDatatype);
            else
                addOwnedChild((ExpressObject) newElementDatatype);
        } else {
            addOwnedChild((ExpressObject) newElementDatatype);
        }
    }

    //
    // Optional bound specification
    //
    /**
     * The <code>BoundSpecification</code> object for the optional bound
     * specification to the aggregation.
     */
    private BoundSpecification boundSpecification;

    /**
     * Gets the <code>BoundSpecification</code> object for the optional bound
     * specification to the aggregation.
     *
     * @return the <code>BoundSpecification</code> object for the
     *         optional bound specification.
     */
    public final BoundSpecification getBoundSpecification() {
        return boundSpecification;
    }

    /**
     * Sets the <code>BoundSpecification</code> object for the optional bound
     * specification to the aggregation.
     *
     * @param newBoundSpecification   the <code>BoundSpecification</code> object
     *                                for the optional bound specification.
     */
    final void setBoundSpecification(BoundSpecification newBoundSpecification) {
        assert newBoundSpecification != null;

        boundSpecification = newBoundSpecification;
        addOwnedChild(boundSpecification);
    }
    
    //
    // Post-parse processing
    //
    /**
     * Sets up the supertypes and subtypes of the generalized datatype.
     */
    final Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        // Records the given specialisations, then passes them together with this datatype to the
        // GENERIC datatype to get the generalisations. The sets drop duplicates, so the order of
        // the returned array is not defined.
        assert additionalSpecialisationDatatypes != null;

        addSpecialisationDatatypes(additionalSpecialisationDatatypes);
        Set specialisationsWithMe = (Set) new HashSet();
        specialisationsWithMe.addAll((Collection) Arrays.asList(getSpecialisationDatatypes()));
        specialisationsWithMe.add(this);
        Datatype[] specialisations =
                (Datatype[]) specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]);

        Datatype[] generalisations = GenericDatatype.getDatatype().setupDatatypes(specialisations);
        addGeneralisationDatatypes(generalisations);

        Set generalisationsWithMe = (Set) new HashSet();
        generalisationsWithMe.addAll((Collection) Arrays.asList(generalisations));
        generalisationsWithMe.add(this);
        // The result holds every generalisation plus this datatype itself.
        return (Datatype[]) generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
    }
}
