/*
 * Writes Doxygen-style comment blocks for code-model objects to a Writer set beforehand. Each
 * writeDocumentation overload emits, in order, the opening line with the short description, the
 * long description lines, parameter and return tags where they apply, and the closing line, all
 * shifted right by the given number of spaces. Application and Namespace produce no output. Write
 * errors surface as IllegalStateException.
 */
package mivevex.cpp;

import java.io.IOException;
import java.io.Writer;

public final class DoxygenDocumentor implements CppDocumentor {

   //
   // Attributes
   //

   private Writer writer;

   //
   // Methods
   //

   public void setWriter(Writer writerValue) {
      // Must be called before any writeDocumentation call; with no writer set, the first write
      // throws a NullPointerException.
      writer = writerValue;
   }
   
   // visitor /////////////////////////////////////////////////////////////////
   
   public void writeDocumentation(Application object, int indent) {
   }
   
   public void writeDocumentation(Namespace object, int indent) {
   }
   
   public void writeDocumentation(ClassDatatype object, int indent) {
      writeShortDescription(object.getShortDescription(), indent);
      writeLongDescription(object.getLongDescription(), indent);
      writeEndDocumentation(indent);
   }
   
   public void writeDocumentation(Constructor object, int indent) {
      writeShortDescription(object.getShortDescription(), indent);
      writeLongDescription(object.getLongDescription(), indent);
      Variable[] parameters = object.getParameters();
      for(int i = 0; i < parameters.length; i++) {
         writeParameter(parameters[i], indent);
      }
      writeEndDocumentation(indent);
   }

   public void writeDocumentation(Destructor object, int indent) {
      writeShortDescription(object.getShortDescription(), indent);
      writeLongDescription(object.getLongDescription(), indent);
      writeEndDocumentation(indent);
   }
   
   public void writeDocumentation(Function object, int indent) {
      writeShortDescription(object.getShortDescription(), indent);
      writeLongDescription(object.getLongDescription(), indent);
      Variable[] parameters = object.getParameters();
      for(int i = 0; i < parameters.length; i++) {
         writeParameter(parameters[i], indent);
      }
      // Compares by reference with the shared VOID instance; a return tag appears only for a
      // non-void type that also has a description.
      if (object.getDatatype() != BasicDatatype.VOID) {
         String returnDescription = object.getReturnDescription();
         if (returnDescription != null) {
            writeReturn(returnDescription, indent);
         }
      }
      writeEndDocumentation(indent);
   }
   
   public void writeDocumentation(Variable object, int indent) {
      writeShortDescription(object.getShortDescription(), indent);
      writeLongDescription(object.getLongDescription(), indent);
      writeEndDocumentation(indent);
   }
   
   public void writeDocumentation(TypedefDatatype object, int indent) {
      writeShortDescription(object.getShortDescription(), indent);
      writeLongDescription(object.getLongDescription(), indent);
      writeEndDocumentation(indent);
   }
   
   public void writeDocumentation(EnumDatatype object, int indent) {
      writeShortDescription(object.getShortDescription(), indent);
      writeLongDescription(object.getLongDescription(), indent);
      writeEndDocumentation(indent);
   }
   
   // helper methods //////////////////////////////////////////////////////////

   protected void write(String output) {
      // Turns the checked IOException into an unchecked IllegalStateException carrying it as the
      // cause, so the documentation methods need no throws clause.
      try {
         writer.write(output);
      }
      catch(IOException ioException) {
         IllegalStateException ise = new IllegalStateException();
         ise.initCause(ioException);
         throw ise;
      }
   }
   
   protected void write(char output) {
      try {
         writer.write(output);
      }
      catch(IOException ioException) {
         IllegalStateException ise = new IllegalStateException();
         ise.initCause(ioException);
         throw ise;
      }
   }
   
   protected void writeIndent(int indent) {
      for (int i = 0; i < indent; i++) {
         write(' ');
      }
   }

   /**
    * With indent 2 and line "text", this writes two spaces, " * text" and the newline; an empty
    * line still leaves " * ".
    */
   protected void writeDocumentationLine(String line, int indent) {
      writeIndent(indent);
      write(" * ");
      write(line);
      write(Settings.newLine);
   }

   protected void writeStartDocumentation(int indent) {
      writeIndent(indent);
      write("/**");
      write(Settings.newLine);
   }

   protected void writeEndDocumentation(int indent) {
      writeIndent(indent);
      write(" */");
      write(Settings.newLine);
   }

   /**
    * Always opens the block, even for a null summary. A summary is trimmed and gets a period
    * appended only if it lacks one, e.g. "  Frees memory " becomes " * Frees memory.", followed by
    * a blank comment line.
    */
   protected void writeShortDescription(String shortDescription, int indent) {
      writeStartDocumentation(indent);
      if (shortDescription != null) {
         shortDescription = shortDescription.trim();
         writeIndent(indent);
         write(" * ");
         write(shortDescription);
         if (!shortDescription.endsWith(".")) {
            write('.');
         }
         write(Settings.newLine);
         writeDocumentationLine("", indent);
      }
   }

   /**
    * A null array writes nothing; otherwise every line is written unchanged, followed by one blank
    * separator line.
    */
   protected void writeLongDescription(String[] longDescription, int indent) {
      if (longDescription != null) {
         for(int i = 0; i < longDescription.length; i++) {
            writeDocumentationLine(longDescription[i], indent);
         }
         writeDocumentationLine("", indent);
      }
   }

   /**
    * Writes the parameter name and its short description as stored, with no trimming or added
    * period.
    */
   protected void writeParameter(Variable parameter, int indent) {
      writeIndent(indent);
      write(" * @param ");
      write(parameter.getName());
      String shortDescription = parameter.getShortDescription();
      if (shortDescription != null) {
         write(" " + shortDescription);
      }
      write(Settings.newLine);
   }

   protected void writeReturn(String description, int indent) {
      writeIndent(indent);
      write(" * @return ");
      write(description);
      write(Settings.newLine);
   }

}
