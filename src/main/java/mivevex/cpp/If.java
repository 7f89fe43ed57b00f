/*
 * Holds an if chain: a condition, a body inherited from Block, any number of else-if branches in
 * the order added, and an optional final else.
 */
package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an if statement consisting of an expression and a block of statements.
 * <pre>
 *     if (expression) {
 *         statement1;
 *         statement2;
 *     }
 *     else {
 *         statement1;
 *     }
 * </pre>
 */
public final class If extends Block {
   
   private Expression condition;
   
   private List elseIfs = new ArrayList();

   /**
    * Named elseField because else is a Java keyword; null means the chain has no final else.
    */
   private Else elseField;

   public If() {
      super();
   }
   
   public If(final Expression conditionValue) {
      this.condition = conditionValue;
   }

   public If(final Expression conditionValue, final Statement statement) {
      this.condition = conditionValue;
      // The statement goes into the body inherited from Block, not into any else branch.
      addStatement(statement);
   }
   
   public Expression getCondition() {
      return this.condition;
   }
   
   public void setCondition(final Expression conditionValue) {
      this.condition = conditionValue;
   }
   
   public ElseIf[] getElseIfs() {
      // Returns a new array on each call, so callers cannot reorder the branches through it.
      return (ElseIf[])this.elseIfs.toArray(new ElseIf[this.elseIfs.size()]);
   }
   
   public void addElseIf(final ElseIf elseIf) {
      this.elseIfs.add(elseIf);
   }
   
   public void removeElseIf(final ElseIf elseIf) {
      this.elseIfs.remove(elseIf);
   }
   
   public Else getElse() {
      return this.elseField;
   }
   
   public void setElse(final Else elseValue) {
      this.elseField = elseValue;
   }

   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
