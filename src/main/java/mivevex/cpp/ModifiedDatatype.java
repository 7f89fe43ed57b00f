package mivevex.cpp;

/**
 * Represents a datatype combined with a set of modifiers.
 */
public final class ModifiedDatatype extends Datatype {
   
   private int modifier;
   private Datatype datatype;
   
   /**
    * The name is copied from basetype, so basetype must not be null.
    */
   public ModifiedDatatype(final int modifierValue, final Datatype basetype) {
      super();
      setModifier(modifierValue);
      setDatatype(basetype);
   }
   
   public int getModifier() { return this.modifier; }
   
   public void setModifier(final int modifierValue) { this.modifier = modifierValue; }
   
   /**
    * Adds the bits only when none of them is set. With single flags this equals OR, so adding
    * POINTER twice leaves 16384.
    */
   public void addModifier(final int modifierValue) {
      if ((this.modifier&modifierValue)==0) {
         this.modifier += modifierValue;
      }
   }
   
   /**
    * Pass one flag at a time. The subtraction assumes every bit of the value is already set.
    */
   public void removeModifier(final int modifierValue) {
      if ((this.modifier&modifierValue)==modifierValue) {
         this.modifier -= modifierValue;
      }
   }
   
   public Datatype getDatatype() {
      return this.datatype;
   }
   
   public void setDatatype(final Datatype datatypeValue) { 
      this.datatype = datatypeValue; 
      // The name is taken at call time. Renaming the base type later is not reflected here.
      setName(this.datatype.getName());
   }
   
   /**
    * Compares modified datatypes based on their datatype and modifiers.
    * @param o instance of ModifiedDatatype object.
    * @return boolean flag.
    */
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      else if (o instanceof ModifiedDatatype) {
         final Datatype datatype = getDatatype();
         assert datatype != null;
         if (datatype.equals(((ModifiedDatatype)o).getDatatype()) 
             && 
             getModifier()==((ModifiedDatatype)o).getModifier()) 
         {
            return true;
         }
         else {
            return false;
         }
      }
      else {
         return false;
      }
   }

   /**
    * Gets a hash code based only on datatype and modifier.
    * @return integer hash code.
    */
   public int hashCode() {
      final Datatype datatype = getDatatype();
      assert datatype != null;
      // Uses the same two parts as equals, so equal objects get equal hash codes.
      return datatype.hashCode() + getModifier();
   }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
