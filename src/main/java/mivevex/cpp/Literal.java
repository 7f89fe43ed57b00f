package mivevex.cpp;

/**
 * Represents a literal constant used as an operand of expression.
 * <pre>
 *     op1 + 5 - 6.1
 * </pre>
 * In the example above, each number will be an instance of the <code>Literal</code> object.
 */
public class Literal extends CppObject implements Operand {
   /**
    * Source text of the literal, such as "5" or "6.1". It is stored as given and never parsed.
    */
   private String value;
   
   public Literal() {
      super();
   }
   
   public Literal(final String literalValue) {
      super();
      this.value = literalValue;
   }
   
   public final String getValue() {
      return this.value;
   }
   
   public final void setValue(final String literalValue) {
      this.value = literalValue;
   }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
