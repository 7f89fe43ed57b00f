/*
 * Block for an else branch; the one-argument constructor starts its body with one statement.
 */
package mivevex.cpp;

public final class Else extends Block {

   //
   // Constructors
   //

   public Else() {
   }
   
   public Else(Statement statement) {
      addStatement(statement);
   }

   //
   // Methods
   //
      
   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

}
