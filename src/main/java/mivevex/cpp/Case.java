package mivevex.cpp;

/**
 * One labelled section of a Switch: "case label:" followed by its statements, ended by a break
 * so that it does not fall through into the next one.
 */
public final class Case extends Block {

   private String label;
   private boolean breakEnded = true;

   /**
    * @param labelValue the constant written after "case", e.g. an enum item
    */
   public Case(String labelValue) {
      label = labelValue;
   }

   public String getLabel() {
      return label;
   }

   public boolean isBreakEnded() {
      return breakEnded;
   }

   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }
}
