package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to support a boolean datatype. Its generalisations are set up through the logical datatype.
 */
public final class BooleanDatatype extends SimpleDatatype {
    /**
     * The only instance, since the constructor is private.
     */
    private static BooleanDatatype datatype = new BooleanDatatype();

    /** Create a boolean. */
    private BooleanDatatype() {
    }

    /**
     * Return the Datatype representing a boolean type.
     * 
     * @see Datatype#getSpecialisationDatatypes
     * @see Datatype#getGeneralisationDatatypes
     * @return the boolean datatype
     */
    public static BooleanDatatype getDatatype() {
        return datatype;
    }

    /**
     * Return the string "BOOLEAN" for the phrase used to describe a boolean datatype.
     * 
     * @return string "BOOLEAN"
     */
    public String[] getTypeOfRepresentations() {
        return new String[] {"BOOLEAN"};
    }

    /**
     * Setup the list of specialisation and generalisation datatypes for this datatype, passing all its specialisations
     * together with itself on to the logical datatype.
     * 
     * @param additionalSpecialisationDatatypes the list of additional specialisation datatypes for this datatype
     * @return this datatype and its generalisation datatypes
     */
    @Override
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;

        // Add the additionalSpecialisationDatatypes to this
        addSpecialisationDatatypes(additionalSpecialisationDatatypes);

        // Pass all specialisations of this, including this, on to the logical datatype
        Set specialisationsWithMe = new HashSet();
        // All specialisations collected so far are passed on, not just the additional ones,
        // together with this datatype.
        specialisationsWithMe.addAll(Arrays.asList(getSpecialisationDatatypes()));
        specialisationsWithMe.add(this);
        Datatype[] specialisations = (Datatype[])specialisationsWithMe.toArray(new Datatype[specialisationsWithMe
                .size()]);
        // The logical datatype is the generalisation of boolean, and its setup supplies the rest
        // of the chain.
        Datatype[] generalisations = LogicalDatatype.getDatatype().setupDatatypes(specialisations);
        addGeneralisationDatatypes(generalisations);

        // Return the generalisations together with this
        Set generalisationsWithMe = new HashSet();
        generalisationsWithMe.addAll(Arrays.asList(generalisations));
        generalisationsWithMe.add(this);

        // Set-based, so the order of the returned array is not defined.
        return (Datatype[])generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
