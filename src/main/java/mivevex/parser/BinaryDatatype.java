package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to support a binary datatype.
 */
public final class BinaryDatatype extends SimpleDatatype {
    /**
     * The single universal binary datatype. Every other binary datatype sets up its
     * generalisations through it.
     */
    private static BinaryDatatype datatype = new BinaryDatatype();
    /** The width specification constraining the binary datatype. */
    private WidthSpecification widthSpecification;

    /** Create a general binary datatype. */
    BinaryDatatype() {
    }

    /**
     * Create a binary datatype constrained by a width specification.
     * 
     * @param widthSpecification the width specification
     */
    BinaryDatatype(WidthSpecification widthSpecification) {
        assert widthSpecification != null;
        this.widthSpecification = widthSpecification;
    }

    /**
     * Return the Datatype representing any type of binary.
     * 
     * @see Datatype#getSpecialisationDatatypes
     * @see Datatype#getGeneralisationDatatypes
     * @return the universal binary datatype
     */
    public static BinaryDatatype getDatatype() {
        return datatype;
    }

    /**
     * Return the width specification for a constrained binary datatype.
     * 
     * @return the binary's width specification
     */
    public WidthSpecification getWidthSpecification() {
        return widthSpecification;
    }

    /**
     * Define the width specification for a constrained binary datatype.
     * 
     * @param widthSpecification the width specification to be imposed on the binary type
     */
    void setWidthSpecification(WidthSpecification widthSpecification) {
        assert widthSpecification != null;
        this.widthSpecification = widthSpecification;
        addOwnedChild(widthSpecification);
    }

    /**
     * Return the string "BINARY" for the phrase used to describe a binary datatype.
     * 
     * @return string "BINARY"
     */
    public String[] getTypeOfRepresentations() {
        return new String[] {"BINARY"};
    }

    /**
     * Setup the list of specialisation and generalisation datatypes for the universal binary datatype. Any other
     * binary datatype delegates to the universal one.
     * 
     * @param additionalSpecialisationDatatypes the list of additional specialisation datatypes for this datatype
     * @return this datatype and its generalisation datatypes
     */
    @Override
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;

        Datatype[] generalisations;
        // Non-universal instances, such as width-constrained ones, delegate, so specialisation and
        // generalisation lists are built only on the universal datatype.
        if (this != getDatatype()) // If this isn't the universal BinaryDatatype
            generalisations = getDatatype().setupDatatypes(additionalSpecialisationDatatypes);
        else {
            // Add the additionalSpecialisationDatatypes to this
            addSpecialisationDatatypes(additionalSpecialisationDatatypes);

            // Pass the specialisations, including this, on to the generic datatype
            Set specialisationsWithMe = new HashSet();
            // The set merges duplicates, so the order of the resulting array is not defined.
            specialisationsWithMe.addAll(Arrays.asList(additionalSpecialisationDatatypes));
            specialisationsWithMe.add(this);
            Datatype[] specialisations = (Datatype[])specialisationsWithMe.toArray(new Datatype[specialisationsWithMe
                    .size()]);
            // The universal binary passes itself and its specialisations up to the generic
            // datatype.
            Datatype[] generalisationsWithoutMe = GenericDatatype.getDatatype().setupDatatypes(specialisations);
            addGeneralisationDatatypes(generalisationsWithoutMe);

            // Return the generalisations together with this
            Set generalisationsWithMe = new HashSet();
            generalisationsWithMe.addAll(Arrays.asList(generalisationsWithoutMe));
            generalisationsWithMe.add(this);
            // The caller gets the generic generalisations plus the universal binary itself.
            generalisations = (Datatype[])generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
        }

        return generalisations;
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
