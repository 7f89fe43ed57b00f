/*
 * Represents a C++ expression as an optional operator applied to up to three operands; because
 * Expression is itself an Operand, expressions nest into trees. The constructors choose the arity:
 * one operand alone, a unary operator with one operand, or a binary or ternary operator with two
 * or three operands. Operand setters keep the parent link of any FunctionCall operand pointing at
 * the Expression that holds it.
 */
package mivevex.cpp;

public final class Expression extends CppObject implements Operand {

   //
   // Attributes
   //

   private Operator  operator;
   private Operand   operand1;
   private Operand   operand2;
   private Operand   operand3;

   //
   // Constructors
   //

   public Expression() {
   }

   /**
    * Holds a single operand with no operator, leaving operator null.
    */
   public Expression(Operand operand1Value) {
      setOperand1(operand1Value);
   }

   public Expression(Operator unaryOperator, Operand operand1Value) {
      setOperator(unaryOperator);
      setOperand1(operand1Value);
   }

   public Expression(Operand operand1Value, Operator binaryOperator,
                                                         Operand operand2Value) {
      setOperator(binaryOperator);
      setOperand1(operand1Value);
      setOperand2(operand2Value);
   }

   public Expression(Operand operand1Value, Operator ternaryOperator,
                     Operand operand2Value, Operand operand3Value) {
      setOperator(ternaryOperator);
      setOperand1(operand1Value);
      setOperand2(operand2Value);
      setOperand3(operand3Value);
   }

   //
   // Methods
   //

   // accessing ///////////////////////////////////////////////////////////////

   public Operator getOperator () {
      return operator;
   }

   public void setOperator (Operator operatorValue) {
      operator = operatorValue;
   }

   public Operand getOperand1 () {
      return operand1;
   }

   /**
    * Clears the parent of a replaced FunctionCall before making this the parent of a new one, so a
    * call moved out of this slot no longer points back here; setOperand2 and setOperand3 follow
    * the same steps.
    */
   public void setOperand1 (Operand param) {
      if (operand1 instanceof FunctionCall) {
         ((FunctionCall) operand1).setParent(null);
      }
      if (param instanceof FunctionCall) {
         ((FunctionCall) param).setParent(this);
      }
      operand1 = param;
   }

   public Operand getOperand2 () {
      return operand2;
   }

   public void setOperand2 (Operand param) {
      if (operand2 instanceof FunctionCall) {
         ((FunctionCall) operand2).setParent(null);
      }
      if (param instanceof FunctionCall) {
         ((FunctionCall) param).setParent(this);
      }
      operand2 = param;
   }

   public Operand getOperand3 () {
      return operand3;
   }

   public void setOperand3 (Operand param) {
      if (operand3 instanceof FunctionCall) {
         ((FunctionCall) operand3).setParent(null);
      }
      if (param instanceof FunctionCall) {
         ((FunctionCall) param).setParent(this);
      }
      operand3 = param;
   }

   // visitor /////////////////////////////////////////////////////////////////
   
   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

}
