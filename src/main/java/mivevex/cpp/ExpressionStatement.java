/*
 * Statement that wraps a single Expression and dispatches itself to a CppVisitor; the no-argument
 * constructor leaves the expression null until setExpression is called.
 */
package mivevex.cpp;

public final class ExpressionStatement extends Statement {

   //
   // Attribute
   //

   private Expression expression;

   //
   // Constructors
   //

   public ExpressionStatement() {
   }

   /**
    * Stores the given expression as is; no FunctionCall parent link is changed here.
    */
   public ExpressionStatement(Expression expressionValue) {
      setExpression(expressionValue);
   }

   //
   // Methods
   //

   // accessing ///////////////////////////////////////////////////////////////

   public Expression getExpression () {
      return expression;
   }

   public void setExpression (Expression expressionValue) {
      expression = expressionValue;
   }

   // visiting ////////////////////////////////////////////////////////////////
   
   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

}
