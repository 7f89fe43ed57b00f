package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The singleton object representing the INTEGER datatype descriptor.
 * <p>
 * This class is not thread-safe.
 */
public final class IntegerDatatype extends SimpleDatatype
{
   private static IntegerDatatype integerDatatype = new IntegerDatatype();

   private IntegerDatatype() {}

   public static IntegerDatatype getDatatype()
   {
      return integerDatatype;
   }

   /**
    * INTEGER's type of representation is INTEGER.
    */
   public String[] getTypeOfRepresentations()
   {
      return new String[] {"INTEGER"};
   }

   /**
    * Specialisations flow up and generalisations flow back. Called with {X}, INTEGER records X,
    * passes {X, INTEGER} to REAL, then records REAL's answer and returns it plus INTEGER.
    */
   @Override
   Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes)
   {
      assert additionalSpecialisationDatatypes != null;

      // Add additional specialisations.
      this.addSpecialisationDatatypes(additionalSpecialisationDatatypes);

      // Specialisations passed on to the generalisation include this object.
      Set specialisationsWithMe = new HashSet();
      specialisationsWithMe.addAll(Arrays.asList(this.getSpecialisationDatatypes()));
      specialisationsWithMe.add(this);
      Datatype[] specialisations = (Datatype[])specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]);

      // Establish generalisations' relationships.
      Datatype[] generalisations = RealDatatype.getDatatype().setupDatatypes(specialisations);
      this.addGeneralisationDatatypes(generalisations);

      // Generalisations returned to the caller include this object.
      Set generalisationsWithMe = new HashSet();
      generalisationsWithMe.addAll(Arrays.asList(generalisations));
      generalisationsWithMe.add(this);

      // Built from a HashSet, so the order of the returned array is unspecified.
      return (Datatype[])generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
   }

   @Override
   public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
   {
      assert visitor != null;

     visitor.visit(this, data);
   }
}
