package mivevex.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Base class for the datatypes that take part in generalisation and
 * specialisation graphs.  This abstract class ensures that these classes
 * interrelate uniformly for generalisation and specialisation.
 *
 */
public abstract class GeneralizedDatatype extends ExpressObject implements ParameterDatatype {
    /* Labelled generic and generic entity datatypes keep no graph of their
     * own; they use the graph stored on the unlabelled singleton instead.
     */
    private final Set generalisationDatatypes = new HashSet();
    /**
     * Both sets hold Datatype references. The getters copy them into new arrays, so a caller
     * cannot change the graph through a returned array.
     */
    private final Set specialisationDatatypes = new HashSet();

    /**
     * Package-private default constructor.
     *
     */
    GeneralizedDatatype() {
        // just make default constructor
    }

    /**
     * Returns a non-null array of all of the generalisations of this
     * datatype.  For the generic and generic entity singletons, and for all
     * other kinds of datatype, these are the generalisations stored on this
     * instance.  For a labelled generic (or generic entity) datatype, these
     * are the generalisations of the corresponding singleton together with
     * the singleton itself.
     *
     * @return an array that will be empty or contains datatypes.
     */
    public final Datatype[] getGeneralisationDatatypes() {
        Datatype[] generalisations;

        // Have to be very careful about managing generics and generic entities
        if ((this == GenericDatatype.getDatatype()) || (this == GenericEntityDatatype.getDatatype())) {
            generalisations = (Datatype[]) generalisationDatatypes.toArray(
                    new Datatype[generalisationDatatypes.size()]);

        } else if (this instanceof GenericDatatype) {
            // the singleton's generalisations plus the generic singleton
            Set includingGeneric = new HashSet();
            includingGeneric.addAll(Arrays.asList(GenericDatatype.getDatatype().
                    getGeneralisationDatatypes()));
            // Adding the singleton means a labelled generic always reports at least one
            // generalisation, even when the singleton has none.
            includingGeneric.add(GenericDatatype.getDatatype());
            generalisations = (Datatype[]) includingGeneric.toArray(new Datatype[includingGeneric.size()]);

        } else if (this instanceof GenericEntityDatatype) {
            // the singleton's generalisations plus the generic entity singleton
            Set includingGeneric = new HashSet();
            includingGeneric.addAll(Arrays.asList(GenericEntityDatatype.getDatatype().
                    getGeneralisationDatatypes()));
            includingGeneric.add(GenericEntityDatatype.getDatatype());
            generalisations = (Datatype[]) includingGeneric.toArray(new Datatype[includingGeneric.size()]);

        } else {
            generalisations = (Datatype[]) generalisationDatatypes.toArray(
                    new Datatype[generalisationDatatypes.size()]);
        }

        return generalisations;
    }

    /**
     * Asks if a particular datatype reference is a generalisation of this
     * datatype.  See getGeneralisationDatatypes for details.
     *
     * @param datatype
     *            datatype to test as to it being in the generalisation graph
     * @return true only if the datatype reference is a generalisation in this
     *         graph.
     */
    public final boolean hasGeneralisationDatatype(Datatype datatype) {
        // The lookup goes through getGeneralisationDatatypes, so for a labelled generic it sees
        // the singleton's graph and the singleton rather than this instance's own set.
        return containsDatatype(getGeneralisationDatatypes(), datatype);
    }

    /**
     * Adds a new generalisation datatype to this datatype.
     * See getGeneralisationDatatypes for details.
     *
     * @param additionalGeneralisationDatatype
     *            the datatype to be added as a generalisation, may not be
     *            <code>null</code>
     */
    protected final void addGeneralisationDatatype(Datatype additionalGeneralisationDatatype) {
        assert additionalGeneralisationDatatype != null;

        // A datatype already reported by getGeneralisationDatatypes is not stored again, so
        // repeating an add leaves the graph unchanged.
        if (!hasGeneralisationDatatype(additionalGeneralisationDatatype)) {
            generalisationDatatypes.add(additionalGeneralisationDatatype);
        }
    }

    /**
     * Adds an array of new generalisation datatypes to this datatype.
     *
     * @param additionalGeneralisationDatatypes
     *            the array of datatypes to be added as generalisations, may
     *            not be <code>null</code>
     */
    protected final void addGeneralisationDatatypes(Datatype[] additionalGeneralisationDatatypes) {
        assert additionalGeneralisationDatatypes != null;

        // Each element gets the same duplicate check as addGeneralisationDatatype. An empty array
        // adds nothing.
        for (int i = 0; i < additionalGeneralisationDatatypes.length; i++) {
            if (!hasGeneralisationDatatype(additionalGeneralisationDatatypes[i])) {
                generalisationDatatypes.add(additionalGeneralisationDatatypes[i]);
            }
        }
    }

    /**
     * Returns a non-null array of all of the specialisations of this
     * datatype.  For the generic and generic entity singletons, and for all
     * other kinds of datatype, these are the specialisations stored on this
     * instance.  For a labelled generic (or generic entity) datatype, these
     * are the specialisations of the corresponding singleton.
     *
     * @return an array that will be empty or contains datatypes.
     */
    public final Datatype[] getSpecialisationDatatypes() {
        Datatype[] specialisations;

        // Have to be very careful about managing generics and generic entities
        if ((this == GenericDatatype.getDatatype()) || (this == GenericEntityDatatype.getDatatype())) {
            specialisations = (Datatype[]) specialisationDatatypes.toArray(
                    new Datatype[specialisationDatatypes.size()]);

        } else if (this instanceof GenericDatatype) {
            // Unlike the generalisations, the singleton is not added here. A labelled generic's
            // specialisations are exactly the singleton's.
            specialisations = GenericDatatype.getDatatype().getSpecialisationDatatypes();

        } else if (this instanceof GenericEntityDatatype) {
            specialisations = GenericEntityDatatype.getDatatype().getSpecialisationDatatypes();

        } else {
            specialisations = (Datatype[]) specialisationDatatypes.toArray(
                    new Datatype[specialisationDatatypes.size()]);
        }

        return specialisations;
    }

    /**
     * Asks if a particular datatype reference is a specialisation of this
     * datatype.  See getSpecialisationDatatypes for details.
     *
     * @param datatype
     *            datatype to test as to it being in the specialisation graph
     * @return true if and only if the datatype reference is a specialisation
     */
    public final boolean hasSpecialisationDatatype(Datatype datatype) {
        return containsDatatype(getSpecialisationDatatypes(), datatype);
    }

    /**
     * Adds a new specialisation datatype to this datatype.
     * See getSpecialisationDatatypes for details.
     *
     * @param additionalSpecialisationDatatype
     *            the datatype to be added, may not be <code>null</code>
     */
    protected final void addSpecialisationDatatype(Datatype additionalSpecialisationDatatype) {
        assert additionalSpecialisationDatatype != null;

        // A datatype already reported by getSpecialisationDatatypes is not stored again.
        if (!hasSpecialisationDatatype(additionalSpecialisationDatatype)) {
            specialisationDatatypes.add(additionalSpecialisationDatatype);
        }
    }

    /**
     * Adds an array of new specialisation datatypes to this datatype.
     *
     * @param additionalSpecialisationDatatypes
     *            an array of datatypes to be added, may not be <code>null</code>
     */
    protected final void addSpecialisationDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;

        for (int i = 0; i < additionalSpecialisationDatatypes.length; i++) {
            if (!hasSpecialisationDatatype(additionalSpecialisationDatatypes[i])) {
                specialisationDatatypes.add(additionalSpecialisationDatatypes[i]);
            }
        }
    }

    /**
     * Returns an array of this instance together with its specialisation and
     * generalisation datatypes.  The unlabelled generic is also included if
     * the instance is a labelled generic datatype.
     *
     * @return an array containing this instance, its specialisation datatypes
     *         and its generalisation datatypes.
     */
    public final Datatype[] getAllDatatypes() {
        // The set collapses overlaps between this instance, the singleton, its generalisations and
        // its specialisations into single entries.
        Set datatypes = new HashSet();

        datatypes.add(this);
        // For a labelled generic the singleton also arrives through getGeneralisationDatatypes.
        // The set keeps only one copy of it.
        if ((this instanceof GenericDatatype)
        		&& (((GenericDatatype) this).getTypeLabel() != null)) {
            datatypes.add(GenericDatatype.getDatatype());
        }
        datatypes.addAll(Arrays.asList(this.getGeneralisationDatatypes()));
        datatypes.addAll(Arrays.asList(this.getSpecialisationDatatypes()));

        return (Datatype[]) datatypes.toArray(new Datatype[datatypes.size()]);
    }

    /**
     * Subclasses must implement.  Registers the given datatypes as
     * specialisations and returns the resulting generalisation datatypes.
     *
     * @param additionalSpecialisationDatatypes
     *            the datatypes newly added to the scope
     * @return the generalisation datatypes
     */
    abstract Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes);
}
/* vim: set ts=4 et sw=4: */
