package mivevex.cpp;

/**
 * Base class for C++ objects which have a name.
 */
public abstract class NamedObject extends CppObject {

   /**
    * May be null until set. Subclasses that define equals and hashCode on the name assert that it
    * is not null.
    */
   private String name;
   
   public final String getName() {
      return this.name;
   }
   
   public final void setName(final String nameValue) {
      this.name = nameValue;
   }
}
