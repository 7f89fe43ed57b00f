/*
 * Implements CppDocumentor with methods that do nothing, so code can be handed a documentor even
 * when no documentation is wanted.
 */
package mivevex.cpp;

import java.io.Writer;

/**
 * Writes no documentation at all.
 */
final class NullDocumentor implements CppDocumentor {
   
   public NullDocumentor() {
      super();
   }
  
   /**
    * The writer is neither stored nor used, so nothing is ever written to it.
    */
   public void setWriter(final Writer writer) {
   }
   
   /**
    * Each writeDocumentation overload returns at once, whatever the node and indent level,
    * including null.
    */
   public void writeDocumentation(final Application node, final int indentLevel) {
   }
   
   public void writeDocumentation(final ClassDatatype node, final int indentLevel) {
   }
   
   public void writeDocumentation(final Constructor node, final int indentLevel) {
   }
   
   public void writeDocumentation(final Destructor node, final int indentLevel) {
   }
   
   public void writeDocumentation(final Function node, final int indentLevel) {
   }
   
   public void writeDocumentation(final Namespace node, final int indentLevel) {
   }

   public void writeDocumentation(final Variable node, final int indentLevel) {
   }

   public void writeDocumentation(final TypedefDatatype node, final int indentLevel) {
   }

   public void writeDocumentation(final EnumDatatype node, final int indentLevel) {
   }

}
