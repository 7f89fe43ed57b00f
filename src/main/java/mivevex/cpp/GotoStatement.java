/*
 * Holds a goto statement as a reference to its target Label object, which stays null until set,
 * and forwards itself to a CppVisitor.
 */
package mivevex.cpp;

/**
 * Represents a <code>goto</code> in C++.
 * <pre>
 *     goto label;
 * </pre>
 */
public final class GotoStatement extends Statement {
   private Label label;
   
   public GotoStatement() {
      super();
   }
   
   public GotoStatement(final Label labelValue) {
      super();
      setLabel(labelValue);
   }
   
   public Label getLabel() {
      return this.label;
   }
   
   public void setLabel(final Label labelValue) {
      this.label = labelValue;
   }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
