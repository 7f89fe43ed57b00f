package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * A named C++ enum with its tokens in declaration order. Placed in a class through a
 * DefinedDatatype, it is declared there in full.
 */
public final class EnumDatatype extends Datatype implements Documentable {

   private List<String> tokens = new ArrayList<String>();
   private String shortDescription;
   private String[] longDescription;

   public EnumDatatype() {
      super();
   }

   public String[] getTokens() {
      return tokens.toArray(new String[tokens.size()]);
   }

   public void addToken(String token) {
      tokens.add(token);
   }

   public String getShortDescription() {
      return shortDescription;
   }

   public void setShortDescription(String shortDescription) {
      this.shortDescription = shortDescription;
   }

   public String[] getLongDescription() {
      return longDescription;
   }

   public void setLongDescription(String[] longDescription) {
      this.longDescription = longDescription;
   }

   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }
}
