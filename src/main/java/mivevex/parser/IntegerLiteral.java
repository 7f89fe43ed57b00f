package mivevex.parser;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instances of this class are created and populated within this package;
 * its attributes have no public setters.
 * <p>
 * This class is not thread-safe.
 */
public final class IntegerLiteral extends RealLiteral
{
   IntegerLiteral() {}

   @Override
   void setRepresentation(String newRepresentation)
   {
      assert newRepresentation != null;
      // Only one or more digits 0-9 pass, so a sign, a decimal point or an empty string is
      // rejected when assertions are enabled.
      assert isInteger(newRepresentation);

      this.assignRepresentation(newRepresentation);
   }

   private static boolean isInteger(String s)
   {
      assert s != null;

      // The pattern is compiled on each call.
      Pattern p = Pattern.compile("\\d+");
      // Create a matcher with an input string
      Matcher m = p.matcher(s);
      return m.matches();
   }

   /**
    * Returns the value of this IntegerLiteral represented as a {@link java.math.BigInteger}.
    */
   @Override
   public Number getValue()
   {
      // BigInteger accepts any length without overflow; leading zeros are allowed, so "007" gives
      // 7.
      return new BigInteger(this.getRepresentation());
   }

   @Override
   public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
   {
      assert visitor != null;

     visitor.visit(this, data);
   }
}
