package mivevex.cpp;

/**
 * Represents an anonymous enum or typedef which is defined inside another datatype.
 */
public class InnerDatatype extends Datatype {
   /**
    * The constructor never calls setName, so the name inherited from Datatype stays unset. The
    * declared name lives here.
    */
   private String innerName;
   private Datatype basetype;
   
   public InnerDatatype(String name, Datatype basetype) {
      super();
      setInnerName(name);
      setDatatype(basetype);
   }
   
   
   /**
    * Private, so both fields are fixed at construction.
    */
   private void setDatatype(Datatype basetype) {
      this.basetype = basetype;
   }

   private void setInnerName(String name) {
      this.innerName = name;
   }

   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }


   /**
    * @return Returns the innerName.
    */
   public String getInnerName() {
      return innerName;
   }


   /**
    * @return Returns the basetype.
    */
   public Datatype getBasetype() {
      return basetype;
   }

}
