package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents the ExpressDB NonConstructedDatatype.
 */
public final class NonConstructedDatatype extends DefinedDatatype {
    /**
     * @aggregation composite
     * @clientCardinality 1
     * @supplierCardinality 1
     */
    private UnderlyingDatatype underlyingDatatype;

    /**
     * Creates a new instance.
     */
    NonConstructedDatatype() {
        // do nothing
    }

    /**
     * Returns the underlying Datatype.
     *
     * @return the underlying Datatype.
     */
    public UnderlyingDatatype getUnderlyingDatatype() {
        return underlyingDatatype;
    }

    /**
     * Returns the underlying Datatype which this NonConstructedDatatype is based on.
     * If the underlying Datatype is a NonConstructedDatatype then the function is applied
     * again on it.
     *
     * @return the underlying Datatype which this NonConstructedDatatype is based on.
     */
    public UnderlyingDatatype getUltimateUnderlyingDatatype() {
        // Follows a chain of NonConstructedDatatypes down to the first type that is not one. For
        // example, A based on B based on INTEGER gives INTEGER for both A and B. If the underlying
        // type is not yet set, the instanceof test fails and null is returned.
        UnderlyingDatatype datatype;

        if (underlyingDatatype instanceof NonConstructedDatatype) {
            datatype = ((NonConstructedDatatype) underlyingDatatype).getUltimateUnderlyingDatatype();
        }
        else {
            datatype = underlyingDatatype;
        }

        return datatype;
    }

    /**
     * Sets the underlying Datatype of this NonConstructedDatatype.
     * Furthermore it sets the Datatype as referenced child if it is a built-in or
     * named Datatype, otherwise as owned child.
     *
     * @param newUnderlyingDatatype the underlying Datatype of this NonConstructedDatatype.
     */
    void setUnderlyingDatatype(UnderlyingDatatype newUnderlyingDatatype) {
        assert newUnderlyingDatatype != null;

        underlyingDatatype = newUnderlyingDatatype;

        // Built-in and named types are shared, so they are only referenced. Any other type is
        // written inline and becomes owned by this one. The cast requires every UnderlyingDatatype
        // to be an ExpressObject.
        if (((ExpressObject) newUnderlyingDatatype).isBuiltInOrNamedDatatype()) {
            addReferencedChild((ExpressObject) newUnderlyingDatatype);
        }
        else {
            addOwnedChild((ExpressObject) newUnderlyingDatatype);
        }
    }

    /* (non-Javadoc)
     * @see mivevex.parser.DefinedDatatype#setupDatatypes(mivevex.parser.Datatype[])
     */
    @Override
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;

        addSpecialisationDatatypes(additionalSpecialisationDatatypes);

        // The set drops duplicates and adds this, so the underlying type also records this type as
        // one of its specialisations.
        Set specialisationsWithMe = new HashSet();
        specialisationsWithMe.addAll(Arrays.asList(getSpecialisationDatatypes()));
        specialisationsWithMe.add(this);
        Datatype[] specialisations = (Datatype[]) specialisationsWithMe
            .toArray(new Datatype[specialisationsWithMe.size()]);

        Datatype[] generalisations = null;
        assert underlyingDatatype != null;

        // Only these three kinds are dispatched. Any other kind leaves generalisations null, which
        // the assert below catches.
        if (underlyingDatatype instanceof AggregationDatatype) {
            generalisations = ((AggregationDatatype) underlyingDatatype).setupDatatypes(specialisations);
        }
        else if (underlyingDatatype instanceof DefinedDatatype) {
            generalisations = ((DefinedDatatype) underlyingDatatype).setupDatatypes(specialisations);
        }
        else if (underlyingDatatype instanceof SimpleDatatype) {
            generalisations = ((SimpleDatatype) underlyingDatatype).setupDatatypes(specialisations);
        }

        assert generalisations != null;
        addGeneralisationDatatypes(generalisations);

        // This is returned with its generalisations so the caller records it as a generalisation
        // too. HashSet gives no fixed order.
        Set generalisationsWithMe = new HashSet();
        generalisationsWithMe.addAll(Arrays.asList(generalisations));
        generalisationsWithMe.add(this);

        return (Datatype[]) generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
    }

    /* (non-Javadoc)
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
     */
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
