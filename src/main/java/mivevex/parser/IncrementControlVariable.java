package mivevex.parser;

/**
 * Instances of this class are created and populated within this package;
 * its attributes have no public setters.
 * <p>
 * This class is not thread-safe.
 */
public final class IncrementControlVariable extends Variable
{
   /**
    * The bounds and increment are null until set; each setter rejects null and registers the value
    * as an owned child.
    */
   private SimpleExpression bound1;
   private SimpleExpression bound2;
   private SimpleExpression increment;

   IncrementControlVariable() {}

   /**
    * Returns the first bound expression for increment control.
    */
   public SimpleExpression getBound1()
   {
      return this.bound1;
   }

   void setBound1(SimpleExpression newBound1)
   {
      assert newBound1 != null;

      this.bound1 = newBound1;
      
      this.addOwnedChild(newBound1);
   }

   /**
    * Returns the second bound expression for increment control.
    */
   public SimpleExpression getBound2()
   {
      return this.bound2;
   }

   void setBound2(SimpleExpression newBound2)
   {
      assert newBound2 != null;

      this.bound2 = newBound2;
      
      this.addOwnedChild(newBound2);
   }

   /**
    * Returns the increment expression for increment control.
    */
   public SimpleExpression getIncrement()
   {
      return this.increment;
   }

   void setIncrement(SimpleExpression newIncrement)
   {
      assert newIncrement != null;

      this.increment = newIncrement;
      
      this.addOwnedChild(newIncrement);
   }

   /**
    * The datatype of an increment control variable is always NumberDatatype.
    */
   public Datatype getDatatype()
   {
      // Fixed regardless of the datatypes of the bound and increment expressions.
      return NumberDatatype.getDatatype();
   }

   @Override
   public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
   {
      assert visitor != null;

     visitor.visit(this, data);
   }
}
