package mivevex.parser;

import java.util.HashSet;
import java.util.Set;

/**
 * The GenericDatatype represents the GENERIC element in EXPRESS, either
 * unlabelled or named with a type label.  A single unlabelled instance is
 * shared and holds the generalisation graph; labelled instances delegate to
 * it.  Use getDatatype to access the shared instance.
 *
 */
public final class GenericDatatype extends GeneralizedDatatype {

    /**
     * Singleton unlabelled generic datatype instance.
     */
    private static GenericDatatype datatype;

    /**
     * Set of those generic datatypes with labels.
     */
    private static Set genericsWithTypeLabel = new HashSet();

    /**
     * TypeLabel for the generic datatype.  Null if no type label.
     */
    private TypeLabel typeLabel;

    /*
     * The singleton datatype for this class (used if no TypeLabel is required
     * for this instance).
     */
    static {
        // The singleton is built in the static initialiser, so getDatatype returns it from the
        // moment the class is loaded.
        datatype = new GenericDatatype();
    }

    /**
     * Package-private default constructor.
	 */
	GenericDatatype() {
        // just make a default constructor
    }

    /**
     * Overriding equals to enforce the rule that the typeLabel for a generic
     * denotes the scope of unification and generics meant to denote the same
     * type within their scope may only be so with respect to the type label.
     * This instance is equal to the passed object when the passed object is a
     * GenericDatatype and has the same typeLabel as this generic instance
     * (including if both type labels are null.)
     *
     * @param object
     *            instance to compare with
     * @return <code>true</code> if this instance denotes the same datatype as
     *         <code>object</code>, <code>false</code> otherwise
     */
    public boolean equals(Object object) {
        // Equality depends only on the label. Two distinct labelled instances with equal labels
        // are equal, and every unlabelled instance equals the singleton.
        boolean result = false;

        if (object instanceof GenericDatatype) {
            if (this.getTypeLabel() != null) {
                result = this.getTypeLabel().equals(((GenericDatatype) object).
                        getTypeLabel());
            } else {
                result = ((GenericDatatype) object).getTypeLabel() == null;
            }
        }

        return result;
    }

    /**
     * Keeps hashCode consistent with equals.  Generics will have the same
     * hashCode if they have the same typeLabel.
     *
     * @return an integer as the hashCode
     */
    public int hashCode() {
        // The hash must agree with equals. Labelled instances hash by label, and unlabelled
        // instances all share the singleton's hash.
        int code;

        if (this.getTypeLabel() != null) {
            code = this.getTypeLabel().hashCode();
        } else if (this == GenericDatatype.getDatatype()) {
            // Only the singleton takes its hash from the superclass; other unlabelled instances
            // reuse the singleton's value.
            code = super.hashCode();
        } else {
            code = GenericDatatype.getDatatype().hashCode();
        }

        return code;
    }

    /**
     * Accessor for the singleton representing the unlabelled generic.
     *
     * @return the unlabelled generic datatype
     */
    public static GenericDatatype getDatatype() {
        return datatype;
    }

    /**
     * Accessor for the label for the Generic datatype.
     *
     * @return null if no typeLabel
     */
    public TypeLabel getTypeLabel() {
        return typeLabel;
    }

    /**
     * Modifier for the label for the Generic datatype.
     *
     * @param newTypeLabel
     */
    void setTypeLabel(TypeLabel newTypeLabel) {
        assert newTypeLabel != null;

        // The label must be stored before registration below. The assertion there requires it, and
        // the HashSet add hashes by label. Relabelling an instance already in
        // genericsWithTypeLabel changes its hash under the set.
        typeLabel = newTypeLabel;

		// A label that already has a parent is only referenced; otherwise this instance takes
		// ownership of it.
		if (newTypeLabel.hasParent()) {
			addReferencedChild(newTypeLabel);
		} else {
			addOwnedChild(newTypeLabel);
		}

		addGenericDatatypeWithTypeLabel(this);
    }

    /**
     * Adds a new generic datatype with a type label onto the set of
     * labelled generics.
     *
     * @param genericDatatype the GenericDatatype instance to add - not null
     */
    private static void addGenericDatatypeWithTypeLabel(GenericDatatype genericDatatype) {
        assert genericDatatype != null;
        assert genericDatatype.getTypeLabel() != null;

        genericsWithTypeLabel.add(genericDatatype);
    }

    /*
     * Simplistic implementation. No other types of representations.
     */
    public String[] getTypeOfRepresentations() {
        return new String[]{"GENERIC"};
    }

    /**
     * Labelled generic datatypes delegate to the unlabelled singleton.  On
     * the singleton, the given datatypes are added as specialisations and an
     * array holding just the singleton is returned as the generalisations.
     *
     * @param additionalSpecialisationDatatypes
     *            array of Datatypes to add as specialisations of the generic.
     * @return an array containing the generic singleton.
     */
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;

        Datatype[] generalisations;

        // Because labelled generics delegate, specialisations registered through any of them end
        // up on the singleton, which is where every labelled generic reads them.
        if (this != GenericDatatype.getDatatype()) {
            // labelled generics delegate to the singleton
            generalisations = GenericDatatype.getDatatype().
                    setupDatatypes(additionalSpecialisationDatatypes);

        } else {
            addSpecialisationDatatypes(additionalSpecialisationDatatypes);

            // The result is always the singleton alone, whatever was passed. An empty input still
            // returns it.
            Set generalisationsWithMe = new HashSet();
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
