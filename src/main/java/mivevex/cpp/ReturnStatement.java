/*
 * Holds a return statement as one Expression, which is null after the no-argument constructor
 * until set, and forwards itself to a CppVisitor.
 */
package mivevex.cpp;

/**
 * Represents a return statement with a C++ expression.
 * <pre>
 *     return expression;
 * </pre>
 */
public final class ReturnStatement extends Statement {
   
   /**
    * The expression object is kept by reference, not copied, so later changes to it show through
    * here.
    */
   private Expression expression;
   
   public ReturnStatement() {
      super();
   }
   
   public ReturnStatement(final Expression expressionValue) {
      super();
      setExpression(expressionValue);
   }
   
   public Expression getExpression() {
      return this.expression;
   }
   
   public void setExpression(final Expression expressionValue) {
      this.expression = expressionValue;
   }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
