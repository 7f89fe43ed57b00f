package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The singleton object representing the INDETERMINATE datatype descriptor.
 * <p>
 * This class is not thread-safe.
 */
public final class IndeterminateDatatype extends ExpressObject implements Datatype
{
   /**
    * Created eagerly; the constructor is private, so this class makes no other instance.
    */
   private static IndeterminateDatatype indetermineDatatype = new IndeterminateDatatype();

   private final Set generalisationDatatypes;
   private final Set specialisationDatatypes;

   private IndeterminateDatatype()
   {
      this.generalisationDatatypes = new HashSet();
      this.specialisationDatatypes = new HashSet();
   }

   public static IndeterminateDatatype getDatatype()
   {
      return indetermineDatatype;
   }

   /**
    * INDETERMINATE has no representation.
    */
   public String[] getTypeOfRepresentations()
   {
      // A new empty array on each call, so callers may keep or change it.
      return new String[0];
   }
   
   /**
    * Returns the generalisation datatypes of this datatype.
    */
   public Datatype[] getGeneralisationDatatypes()
   {
      // If not called on the singleton then return the value of the singleton
      Datatype[] generalisations = ( this == getDatatype()
                                   ?     (Datatype[])this.generalisationDatatypes.toArray(new Datatype[this.generalisationDatatypes.size()])
                                   :     getDatatype().getGeneralisationDatatypes() );
      
      return generalisations;
   }

   public boolean hasGeneralisationDatatype(Datatype datatype)
   {
      return containsDatatype(getGeneralisationDatatypes(), datatype);
   }

   /**
    * hasGeneralisationDatatype reads the singleton's set, which is this set when called on the
    * singleton.
    */
   protected void addGeneralisationDatatype(Datatype additionalGeneralisationDatatype)
   {
      assert additionalGeneralisationDatatype != null;

      if (!this.hasGeneralisationDatatype(additionalGeneralisationDatatype))
      {
         this.generalisationDatatypes.add(additionalGeneralisationDatatype);
      }
   }

   /**
    * Entries already present are skipped one by one, so duplicates within the argument are added
    * once.
    */
   protected void addGeneralisationDatatypes(Datatype[] additionalGeneralisationDatatypes)
   {
      assert additionalGeneralisationDatatypes != null;

      for (int i = 0; i < additionalGeneralisationDatatypes.length; i++)
      {
         if (!this.hasGeneralisationDatatype(additionalGeneralisationDatatypes[i]))
         {
            this.generalisationDatatypes.add(additionalGeneralisationDatatypes[i]);
         }
      }
   }

   /**
    * Returns the specialisation datatypes of this datatype.
    */
   public Datatype[] getSpecialisationDatatypes()
   {
      // If not called on the singleton then return the value of the singleton
      Datatype[] specialisations = ( this == getDatatype()
                                   ?     (Datatype[])this.specialisationDatatypes.toArray(new Datatype[this.specialisationDatatypes.size()])
                                   :     getDatatype().getSpecialisationDatatypes() );
      
      return specialisations;
   }

   public boolean hasSpecialisationDatatype(Datatype datatype)
   {
      return containsDatatype(getSpecialisationDatatypes(), datatype);
   }

   /**
    * Returns this datatype, all generalisation and specialisation datatypes.
    */
   public Datatype[] getAllDatatypes()
   {
      // The set drops duplicates; the result always holds this object and its order is
      // unspecified.
      Set datatypes = new HashSet();
      datatypes.add(this);
      datatypes.addAll(Arrays.asList(this.getGeneralisationDatatypes()));
      datatypes.addAll(Arrays.asList(this.getSpecialisationDatatypes()));
            
      return (Datatype[])datatypes.toArray(new Datatype[datatypes.size()]);
   }

   @Override
   public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
   {
      assert visitor != null;

     visitor.visit(this, data);
   }
}
