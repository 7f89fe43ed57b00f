/*
 * Holds an interval comparison built from three simple expressions, low, item and high, plus a low
 * and a high operator. Setters, called from within the package, store each expression as an owned
 * child and each operator as a referenced child. The datatype is always LOGICAL, and qualifiable
 * factors are gathered from all three expressions.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Instances of this class are created and populated within this package;
 * its attributes have no public setters.
 * <p>
 * This class is not thread-safe.
 */
public final class Interval extends ExpressObject implements SimpleFactor
{
   /**
    * All three operands must be set before getQualifiableFactors is called, since it dereferences
    * each of them.
    */
   private SimpleExpression intervalLow;
   private SimpleExpression intervalItem;
   private SimpleExpression intervalHigh;

   private Operator lowOperator;
   private Operator highOperator;

   Interval() {}

   public SimpleExpression getIntervalLow()
   {
      return this.intervalLow;
   }

   void setIntervalLow(SimpleExpression newIntervalLow)
   {
      assert newIntervalLow != null;

      this.intervalLow = newIntervalLow;
      
      this.addOwnedChild(newIntervalLow);
   }

   public SimpleExpression getIntervalItem()
   {
      return this.intervalItem;
   }

   void setIntervalItem(SimpleExpression newIntervalItem)
   {
      assert newIntervalItem != null;

      this.intervalItem = newIntervalItem;
      
      this.addOwnedChild(newIntervalItem);
   }

   public SimpleExpression getIntervalHigh()
   {
      return this.intervalHigh;
   }

   void setIntervalHigh(SimpleExpression newIntervalHigh)
   {
      assert newIntervalHigh != null;

      this.intervalHigh = newIntervalHigh;
      
      this.addOwnedChild(newIntervalHigh);
   }

   public Operator getLowOperator()
   {
      return this.lowOperator;
   }

   void setLowOperator(Operator newLowOperator)
   {
      // Only LESS_THAN or LESS_THAN_OR_EQUAL is accepted here; the check runs only when assertions
      // are enabled.
      assert newLowOperator.equals(Operator.LESS_THAN) || newLowOperator.equals(Operator.LESS_THAN_OR_EQUAL);

      this.lowOperator = newLowOperator;
      
      // Operators are added as referenced children, unlike the expressions, which are added as
      // owned children.
      this.addReferencedChild(newLowOperator);
   }

   public Operator getHighOperator()
   {
      return this.highOperator;
   }

   void setHighOperator(Operator newHighOperator)
   {
      // The same two-operator rule as the low operator applies, again enforced only by assertion.
      assert newHighOperator.equals(Operator.LESS_THAN) || newHighOperator.equals(Operator.LESS_THAN_OR_EQUAL);

      this.highOperator = newHighOperator;
      
      this.addReferencedChild(newHighOperator);
   }

   /**
    * An interval is always of datatype {@link LogicalDatatype}.
    */
   public Datatype getDatatype()
   {
      return LogicalDatatype.getDatatype();
   }

   /**
    * Returns the qualifiable factors of the three simple expressions of this interval.
    */
   public QualifiableFactor[] getQualifiableFactors()
   {
      // Factors are appended in low, item, high order, and duplicates are kept; for example, one,
      // two and zero factors give an array of three.
      List factors = new LinkedList();
      factors.addAll(Arrays.asList(this.getIntervalLow().getQualifiableFactors()));
      factors.addAll(Arrays.asList(this.getIntervalItem().getQualifiableFactors()));
      factors.addAll(Arrays.asList(this.getIntervalHigh().getQualifiableFactors()));
      
      return (QualifiableFactor[])factors.toArray(new QualifiableFactor[factors.size()]);
   }

   @Override
   public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
   {
      assert visitor != null;

     visitor.visit(this, data);
   }
}
