package mivevex.cpp;

/**
 * A specific datatype for generic programming.
 */
public final class GenericDatatype extends Datatype {
   
   /**
    * Creates a new instance of GenericDatatype
    */
   public GenericDatatype() {
      super();
   }
   
   /**
    * Creates a new instance of GenericDatatype
    */
   public GenericDatatype(final String name) {
      super();
      setName(name);
   }
   
   /**
    * Compares generic datatypes based only on their name.
    * @param o instance of GenericDatatype object.
    * @return boolean flag.
    */
   public boolean equals(final Object o) {
      // Equality and hashCode use only the name, so two separate instances with the same name are
      // one key in sets and maps.
      if (this == o) {
         return true;
      }
      else if (o instanceof GenericDatatype) {
         final String name = getName();
         // A null name fails this assertion when assertions are on. Otherwise the next line throws
         // NullPointerException.
         assert name != null;
         return name.equals(((GenericDatatype)o).getName());
      }
      else {
         return false;
      }
   }

   /**
    * Gets a hash code based only on the name.
    * @return integer hash code.
    */
   public int hashCode() {
      final String name = getName();
      assert name != null;
      return name.hashCode();
   }

   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
