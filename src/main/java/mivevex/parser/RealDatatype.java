/*
 * Represents the REAL datatype, optionally with a precision expression, and links it into the
 * datatype generalisation hierarchy. One shared instance, returned by getDatatype, stands for
 * plain REAL, while other instances can carry a precision. setupDatatypes climbs from any instance
 * to the shared one and from there to NumberDatatype, recording specialisations on the way up and
 * generalisations on the way back.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class RealDatatype extends SimpleDatatype {
    /**
     * Shared instance; setupDatatypes on any other instance forwards to it.
     */
    private static RealDatatype datatype = new RealDatatype();
    private SimpleExpression precisionSpecification;
    
    
    RealDatatype() {
    }


    public static RealDatatype getDatatype() {
        return datatype;
    }
    
    public SimpleExpression getPrecisionSpecification() {
        return this.precisionSpecification;
    }

    void setPrecisionSpecification(
            SimpleExpression precisionSpecificationValue) {
        assert precisionSpecificationValue != null;
        this.precisionSpecification = precisionSpecificationValue;
        this.addOwnedChild(precisionSpecificationValue);
    }
    
    
    public String[] getTypeOfRepresentations() {
        return new String[] {"REAL"};
    }

    
    /**
     * Returns every generalisation of REAL, including the shared instance itself. A non-shared
     * instance records the given specialisations and forwards to the shared instance. The shared
     * instance adds itself to the specialisation set before asking NumberDatatype, so
     * NumberDatatype receives REAL together with all of its specialisations.
     */
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;
        this.addSpecialisationDatatypes(additionalSpecialisationDatatypes);
        Datatype[] generalisations;
        if (this != getDatatype()) {
            generalisations = getDatatype().setupDatatypes(
                    additionalSpecialisationDatatypes);
        }
        else {
            this.addSpecialisationDatatypes(additionalSpecialisationDatatypes);
            Set specialisationsWithMe = new HashSet();
            specialisationsWithMe.addAll(Arrays.asList(
                    additionalSpecialisationDatatypes));
            specialisationsWithMe.add(this);
            Datatype[] specialisations =
                    (Datatype[]) specialisationsWithMe.toArray(new Datatype[
                    specialisationsWithMe.size()]);
            // If NumberDatatype returns {N}, the result becomes {N, this}; it is built from a
            // HashSet, so the array order is not defined.
            Datatype[] generalisationsWithoutMe = 
                    NumberDatatype.getDatatype().setupDatatypes(specialisations);
            this.addGeneralisationDatatypes(generalisationsWithoutMe);
            Set generalisationsWithMe = new HashSet();
            generalisationsWithMe.addAll(Arrays.asList(generalisationsWithoutMe));
            generalisationsWithMe.add(this);
            generalisations = (Datatype[]) generalisationsWithMe.toArray(new Datatype[
                    generalisationsWithMe.size()]);
        }
        return generalisations;
    }

    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
