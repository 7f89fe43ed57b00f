package mivevex.cpp;

/**
 * Represents one line comment before a certain C++
 * object such as class, function or a variable.  This implementation
 * contains a single line only. Such comments are created using
 * double-slash in C++.
 */
public final class LineComment extends Comment {
   
   /**
    * Contains the actual comment line.
    */
   private String line = "";

   /**
    * Creates an empty comment.
    */
   public LineComment() {
      // The line starts as an empty string, so a default comment returns "" rather than null.
      super();
   }

   /**
    * Creates an comment with given text.
    * @param commentLine line of comment.
    */
   public LineComment(final String commentLine) {
      // Passing null replaces the empty default with null.
      super();
      setCommentLine(commentLine);
   }

   /**
    * Gets text of this comment line.
    * @return an instance of String.
    */
   public String getCommentLine() { return this.line; }
   
   /**
    * Sets content of this comment line.
    */
   public void setCommentLine(final String commentLine) { this.line = commentLine; }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
