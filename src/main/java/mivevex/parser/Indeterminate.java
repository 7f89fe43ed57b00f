package mivevex.parser;

/**
 * Instances of this class are created within this package.
 * <p>
 * This class is not thread-safe.
 */
public final class Indeterminate extends ExpressObject implements QualifiableFactor
{
   /**
    * Package-private; its datatype is always the IndeterminateDatatype singleton.
    */
   Indeterminate() {}

   /**
    * An indeterminate is of datatype {@link IndeterminateDatatype}.
    */
   public Datatype getDatatype()
   {
      return IndeterminateDatatype.getDatatype();
   }

   @Override
   public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
   {
      assert visitor != null;

     visitor.visit(this, data);
   }
}
