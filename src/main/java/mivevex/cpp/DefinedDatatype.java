/*
 * Wraps another Datatype together with an integer modifier, takes the wrapped type's name as its
 * own, and dispatches itself to a CppVisitor.
 */
package mivevex.cpp;

public class DefinedDatatype extends Datatype {

   //
   // Attribute
   //

   private int       modifier = 0;
   private Datatype  datatype;

   //
   // Constructors
   //
   
   public DefinedDatatype(int modifierValue, Datatype basetype) {
      setModifier(modifierValue);
      setDatatype(basetype);
   }

   //
   // Methods
   //

   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

   // accessing ///////////////////////////////////////////////////////////////
   
   public int getModifier () {
      return modifier;
   }

   public void setModifier (int modifier) {
      this.modifier = modifier;
   }

   
   public void resetModifier() {
      modifier = 0;
   }

   public Datatype getDatatype () {
      return datatype;
   }

   public void setDatatype (Datatype datatypeValue) {
      this.datatype = datatypeValue;
      // Copies the wrapped type's name into this object, so a null datatypeValue throws a
      // NullPointerException here, after the field has already been set.
      setName(datatype.getName());
   }
   
   /**
    * Equal when the wrapped types are equal and the modifiers match exactly; the assert only runs
    * when assertions are enabled.
    */
   public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o instanceof DefinedDatatype) {
        assert(getDatatype() != null);
        if (getDatatype().equals(((DefinedDatatype) o).getDatatype()) &&
          (getModifier() == ((DefinedDatatype) o).getModifier())) {
          return true;
        }
      }
      return false;        
   }

}
