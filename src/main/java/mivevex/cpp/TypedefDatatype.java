package mivevex.cpp;

/**
 * A C++ typedef: a name for its actual type. Held by a Namespace or a ClassDatatype, it is
 * declared as "typedef actual name;" and referred to by its name. Without an actual type it
 * only stands for the name it is given.
 */
public final class TypedefDatatype extends Datatype implements Documentable {

   private Datatype actualType;
   private String shortDescription;
   private String[] longDescription;

   public TypedefDatatype() {
      super();
   }

   public TypedefDatatype(String name) {
      setName(name);
   }

   public Datatype getActualType() {
      return actualType;
   }

   public void setActualType(Datatype actualTypeValue) {
      actualType = actualTypeValue;
   }

   public String getShortDescription() {
      return shortDescription;
   }

   public void setShortDescription(String shortDescription) {
      this.shortDescription = shortDescription;
   }

   public String[] getLongDescription() {
      return longDescription;
   }

   public void setLongDescription(String[] longDescription) {
      this.longDescription = longDescription;
   }

   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }
}
