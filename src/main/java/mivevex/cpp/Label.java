/*
 * Holds a named label statement, the target that a GotoStatement refers to by object rather than
 * by name.
 */
package mivevex.cpp;

/**
 * Represents a label in C++.
 */
public final class Label extends Statement {
   private String name;
   
   public Label() {
      super();
   }
   
   public Label(final String nameValue) {
      super();
      setName(nameValue);
   }
   
   public String getName() {
      return this.name;
   }
   
   public void setName(final String nameValue) {
      this.name = nameValue;
   }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
