/*
 * Models a call site as a node in the C++ object tree. The callee is held either as a Function or
 * as an Expression, and the arguments as an ordered list of Operands. A qualified flag starts
 * true. The constructors fill these fields only through the setters and addParameter, and
 * acceptVisitor hands the node to a CppVisitor.
 */
package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a regular function call and not call to a class constructor.
 * This object does not store parameters given to a constructor. This object
 * rather represents a call like <code>Math.max(5,6)</code>.
 */
public final class FunctionCall extends CppObject implements Operand {
   
   /**
    * Stays null when the call was built from an Expression; nothing here keeps function and
    * expression exclusive of each other.
    */
   private Function function;
   
   private Expression expression;
   
   /**
    * Arguments are kept in the order they were added and duplicates are allowed; removeParameter
    * drops only the first element equal to its argument.
    */
   private List parameters = new ArrayList();
   
   private boolean qualified = true;
   
   public FunctionCall() {
      super();
   }
   
   public FunctionCall(final Function functionValue) {
      setFunction(functionValue);
   }
   
   public FunctionCall(final Function functionValue, final boolean qualifiedValue) {
      setFunction(functionValue);
      setQualified(qualifiedValue);
   }
   
   public FunctionCall(final Expression expressionValue) {
      setExpression(expressionValue);
   }
   
   public FunctionCall(final Function functionValue, final Operand parameter) {
      this(functionValue);
      addParameter(parameter);
   }
   
   public FunctionCall(final Function functionValue, final Operand[] parametersValue) {
      this(functionValue);
      // A null array throws NullPointerException here, after the function has already been set.
      for (int ix = 0; ix < parametersValue.length; ix++) {
         addParameter(parametersValue[ix]);
      }
   }
   
   public Function getFunction() {
      return this.function;
   }
   
   public void setFunction(final Function functionValue) {
      this.function = functionValue;
   }
   
   public Expression getExpression() {
      return this.expression;
   }
   
   public void setExpression(final Expression expressionValue) {
      this.expression = expressionValue;
   }
   
   public Operand[] getParameters() {
      // Copies the list into a fresh array on each call, so changing the returned array does not
      // change this call's arguments.
      return (Operand[])this.parameters.toArray(new Operand[this.parameters.size()]);
   }
   
   public void addParameter(final Operand parameter) {
      this.parameters.add(parameter);
   }
   
   public void removeParameter(final Operand parameter) {
      this.parameters.remove(parameter);
   }
   
   public void removeAllParameters() {
      this.parameters.clear();
   }
   
   public boolean isQualified() {
      return this.qualified;
   }
   
   public void setQualified(final boolean qualifiedValue) {
      this.qualified = qualifiedValue;
   }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
