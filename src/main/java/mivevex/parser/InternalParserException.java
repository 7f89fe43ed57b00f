package mivevex.parser;

/**
 * Signals an internal error of the parser.
 */
public class InternalParserException extends ParserException
{
   InternalParserException() {}

   InternalParserException(String message)
   {
      super(message);
   }

   InternalParserException(String message, Exception cause)
   {
      super(message, cause);
   }

   /**
    * Implementation of {@link Object#toString} that appends the message of the cause, if any.
    */
   @Override
   public final String toString()
   {
      // The result is this exception's toString, then ": " and the cause's message; a cause with
      // no message appends "null".
      StringBuffer message = new StringBuffer();

      message.append(super.toString());

      if (this.getCause() != null)
      {
         message.append(": ");
         message.append(this.getCause().getMessage());
      }

      return message.toString();
   }
}
