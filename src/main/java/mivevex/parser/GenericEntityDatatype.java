package mivevex.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The GenericEntityDatatype represents the GENERIC_ENTITY element in EXPRESS,
 * which is like a generic datatype except that it is guaranteed to be an
 * entity.  A single unlabelled instance is shared and holds the
 * generalisation graph; labelled instances delegate to it.  Use getDatatype
 * to access the shared instance.
 *
 */
public final class GenericEntityDatatype extends GeneralizedDatatype {

    /**
     * Singleton instance used in those cases where a generic entity is used
     * without a label.
     */
    private static GenericEntityDatatype datatype;

    /**
     * TypeLabel for the generic entity datatype.  Null if no type label.
     */
    private TypeLabel typeLabel;

    /*
     * The singleton datatype for this class.
     */
    static {
        // The singleton is built in the static initialiser, so getDatatype returns it from the
        // moment the class is loaded.
        datatype = new GenericEntityDatatype();
    }

    /**
     * Package-private default constructor.
     */
    GenericEntityDatatype() {
        // just make a default constructor
    }

    /**
     * Overriding equals to enforce the rule that the typeLabel for a generic
     * entity denotes the scope of unification.  This instance is equal to the
     * passed object when the passed object is a GenericEntityDatatype and has
     * the same typeLabel as this instance (including if both type labels are
     * null.)
     *
     * @param object
     *            instance to compare with
     * @return <code>true</code> if this instance denotes the same datatype as
     *         <code>object</code>, <code>false</code> otherwise
     */
    public boolean equals(Object object) {
        // Only another GenericEntityDatatype can be equal. A generic entity therefore never equals
        // a GenericDatatype with the same label.
        boolean result = false;

        if (object instanceof GenericEntityDatatype) {
            if (this.getTypeLabel() != null) {
                result = this.getTypeLabel().equals(((GenericEntityDatatype) object).
                        getTypeLabel());
            } else {
                result = ((GenericEntityDatatype) object).getTypeLabel() == null;
            }
        }

        return result;
    }

    /**
     * Keeps hashCode consistent with equals.  Generic entities will have the
     * same hashCode if they have the same typeLabel.
     *
     * @return an integer as the hashCode
     */
    public int hashCode() {
        // The hash must agree with equals. Labelled instances hash by label, and unlabelled
        // instances share the singleton's hash.
        int code;

        if (this.getTypeLabel() != null) {
            code = this.getTypeLabel().hashCode();
        } else if (this == GenericEntityDatatype.getDatatype()) {
            code = super.hashCode();
        } else {
            code = GenericEntityDatatype.getDatatype().hashCode();
        }

        return code;
    }

    /**
     * Accessor for the singleton representing the unlabelled generic entity.
     *
     * @return the unlabelled generic entity datatype
     */
    public static GenericEntityDatatype getDatatype() {
        return datatype;
    }

    /**
     * Accessor for the label for the generic entity datatype.
     *
     * @return null if no typeLabel
     */
    public TypeLabel getTypeLabel() {
        return typeLabel;
    }

    /**
     * Modifier for the label for the generic entity datatype.
     *
     * @param newTypeLabel
     */
    void setTypeLabel(TypeLabel newTypeLabel) {
        assert newTypeLabel != null;

        // Unlike GenericDatatype.setTypeLabel, this setter records the labelled instance in no
        // static set.
        typeLabel = newTypeLabel;

        if (newTypeLabel.hasParent()) {
            addReferencedChild(newTypeLabel);
        } else {
            addOwnedChild(newTypeLabel);
        }
    }

    /*
     * Simplistic implementation. No other types of representations.
     */
    public String[] getTypeOfRepresentations() {
        return new String[]{"GENERIC ENTITY"};
    }

    /**
     * Labelled generic entity datatypes delegate to the unlabelled singleton.
     * On the singleton, the given datatypes are added as specialisations,
     * they and the singleton are registered as specialisations of the
     * generic, and the generic's result becomes the singleton's
     * generalisations.
     *
     * @param additionalSpecialisationDatatypes
     *            array of Datatypes to add as specialisations
     * @return an array containing the generalisations together with the
     *         generic entity singleton.
     */
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;

        Datatype[] generalisations;

        // Specialisations registered through any labelled generic entity end up on the singleton.
        if (this != GenericEntityDatatype.getDatatype()) {
            // labelled generic entities delegate to the singleton
            generalisations = GenericEntityDatatype.getDatatype().
                    setupDatatypes(additionalSpecialisationDatatypes);

        } else {
            addSpecialisationDatatypes(additionalSpecialisationDatatypes);

            // The generic's specialisations include this datatype and its specialisations
            Set specialisationsWithMe = new HashSet();
            // The datatypes are forwarded together with this singleton. For example, passing {A,
            // B} sends {A, B, generic entity} to the generic, so all three become its
            // specialisations.
            specialisationsWithMe.addAll(Arrays.asList(additionalSpecialisationDatatypes));
            specialisationsWithMe.add(this);
            Datatype[] specialisations = (Datatype[]) specialisationsWithMe.
                    toArray(new Datatype[specialisationsWithMe.size()]);

            // The generic singleton returns an array holding only itself. That array becomes the
            // stored generalisation of the generic entity.
            Datatype[] generalisationsWithoutMe = GenericDatatype.getDatatype().
                    setupDatatypes(specialisations);
            addGeneralisationDatatypes(generalisationsWithoutMe);

            // The returned array also holds this singleton, for example {generic, generic entity}.
            // getGeneralisationDatatypes on the singleton reports only the generic.
            Set generalisationsWithMe = new HashSet();
            generalisationsWithMe.addAll(Arrays.asList(generalisationsWithoutMe));
            generalisationsWithMe.add(this);

            generalisations = (Datatype[]) generalisationsWithMe.toArray(
                    new Datatype[generalisationsWithMe.size()]);
        }

        return generalisations;
    }

    /*
     * (non-Javadoc)
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface, java.lang.Object)
     */
	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
		visitor.visit(this, data);
	}
}
/* vim: set ts=4 et sw=4: */
