/*
 * Block for an else-if branch that keeps its condition Expression alongside the inherited
 * statements and dispatches itself to a CppVisitor.
 */
package mivevex.cpp;

public final class ElseIf extends Block {

   //
   // Attributes
   //

   private Expression  condition;

   //
   // Constructors
   //

   public ElseIf(Expression conditionValue) {
      setCondition(conditionValue);
   }

   /**
    * Sets the condition before adding the single statement to the inherited body; the condition
    * can be replaced later through setCondition.
    */
   public ElseIf(Expression conditionValue, Statement statement) {
      setCondition(conditionValue);
      addStatement(statement);
   }

   //
   // Methods
   //

   // accessing ///////////////////////////////////////////////////////////////

   public Expression getCondition () {
      return condition;
   }

   public void setCondition (Expression condition) {
      this.condition = condition;
   }

   // visiting ////////////////////////////////////////////////////////////////
   
   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

}
