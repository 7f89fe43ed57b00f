package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents the ExpressDB NumberDatatype.
 */
public final class NumberDatatype extends SimpleDatatype {
    /**
     * @clientCardinality 1
     * @supplierCardinality 0..1
     */
    private static NumberDatatype numberDatatype = new NumberDatatype();

    /**
     * Creates a new instance.
     */
    private NumberDatatype() {
        // do nothing
    }

    /**
     * Returns the number Datatype.
     *
     * @return the singleton representing the number Datatype.
     */
    public static NumberDatatype getDatatype() {
        // This is the one shared instance, created when the class loads, so NUMBER types can be
        // compared by identity.
        return numberDatatype;
    }

    /**
     * Returns the textual representations of this Datatype.
     *
     * @return the textual representations of this Datatype.
     */
    public String[] getTypeOfRepresentations() {
        // A new array is built on each call, so a caller changing it cannot affect later calls.
        return new String[] { "NUMBER" };
    }

    /*(non-Javadoc)
     * @see mivevex.parser.SimpleDatatype#setupDatatypes(mivevex.parser.Datatype[])
     */
    @Override
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;

        addSpecialisationDatatypes(additionalSpecialisationDatatypes);

        // This is added so that GENERIC records NUMBER and everything below it as specialisations.
        Set specialisationsWithMe = new HashSet();
        specialisationsWithMe.addAll(Arrays.asList(getSpecialisationDatatypes()));
        specialisationsWithMe.add(this);
        Datatype[] specialisations = (Datatype[]) specialisationsWithMe
            .toArray(new Datatype[specialisationsWithMe.size()]);

        // The only generalisation passed up from here is GenericDatatype.
        Datatype[] generalisations = GenericDatatype.getDatatype().setupDatatypes(specialisations);
        addGeneralisationDatatypes(generalisations);

        // This is added so the caller records NUMBER as a generalisation. No order is kept.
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
