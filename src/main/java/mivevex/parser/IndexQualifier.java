package mivevex.parser;

import java.util.HashSet;
import java.util.Set;

/**
 * Instances of this class are created and populated within this package;
 * its attributes have no public setters.
 * <p>
 * This class is not thread-safe.
 */
public final class IndexQualifier extends ExpressObject implements Qualifier
{
   private SimpleExpression index1;
   private SimpleExpression index2;

   /**
    * indexedDatatype is set by validate even when validation fails; elementDatatype is set only
    * when it succeeds.
    */
   private Datatype indexedDatatype;
   private Datatype elementDatatype;

   IndexQualifier() {}

   /**
    * Returns the first index.
    */
   public SimpleExpression getIndex1()
   {
      return this.index1;
   }

   void setIndex1(SimpleExpression newIndex1)
   {
      assert newIndex1 != null;

      this.index1 = newIndex1;
      
      this.addOwnedChild(newIndex1);
   }

   /**
    * Returns the second index.  If the result of this method is non-null then this IndexQualifier represents a range
    * qualifier.  Otherwise it represents an element qualifier.  Semantic checking for correct IndexQualifier
    * instantiation is deferred until {@link #validate}.
    */
   public SimpleExpression getIndex2()
   {
      return this.index2;
   }

   void setIndex2(SimpleExpression newIndex2)
   {
      assert newIndex2 != null;

      this.index2 = newIndex2;
      
      this.addOwnedChild(newIndex2);
   }

   /**
    * Returns the datatype of the entity being qualified by this IndexQualifier.
    */
   Datatype getIndexedDatatype()
   {
      return this.indexedDatatype;
   }

   /**
    * Checks that the qualified datatype can be qualified by this IndexQualifier and, if so, sets the datatype value
    * of this IndexQualifier; otherwise, reports an error.  Returns true if the datatype is valid.
    * 
    * @param qualifiableDatatype The datatype of the entity being qualified by this IndexQualifier.
    * @param assignee If true then this IndexQualifier represents an assignment (LHS); otherwise, false (RHS).
    *
    * <pre>
    * Pre-condition: qualifiableDatatype != null
    * </pre>
    */
   boolean validate(Datatype qualifiableDatatype, boolean assignee)
   {
      assert qualifiableDatatype != null;

      boolean rangeQualifier = this.getIndex2() != null;
      boolean validDatatype = false;

      this.indexedDatatype = qualifiableDatatype;

      if (this.isValidDatatype(qualifiableDatatype, assignee))
      {
      	validDatatype = true;
      }
      else if (qualifiableDatatype instanceof ComplexTypeDatatype)
      {
      	// If datatype is complex then it is valid if any of its component datatypes is valid.
      	Datatype[] possibleDatatypes = ((ComplexTypeDatatype)qualifiableDatatype).getComponentDatatypes();
      	// Stops at the first valid component; its element datatype is worked out later in
      	// setElementDatatype.
      	for (int i = 0; i < possibleDatatypes.length && !validDatatype; i++)
      	{
      		validDatatype = this.isValidDatatype(possibleDatatypes[i], assignee);
      	}
      }

      if (validDatatype)
      {
         // The whole datatype is passed, not the matching component, so every valid component
         // contributes an element datatype.
         this.setElementDatatype(qualifiableDatatype, assignee);
      }
      else if (rangeQualifier)
      {
         Messages.error("Invalid qualifiable datatype for range qualifier", new ExpressObject[] {this, (ExpressObject)qualifiableDatatype});
      }
      else
      {
         Messages.error("Invalid qualifiable datatype for element qualifier", new ExpressObject[] {this, (ExpressObject)qualifiableDatatype});
      }

      return validDatatype;
   }

   /**
    * Returns true if the specified datatype can be qualified by this IndexQualifier.
    * 
    * @param qualifiableDatatype The datatype to be checked for validity of this IndexQualifier.
    * @param assignee If true then this IndexQualifier represents an assignment (LHS); otherwise, false (RHS).
    *
    * <pre>
    * Pre-condition: qualifiableDatatype != null
    * </pre>
    */
   private boolean isValidDatatype(Datatype qualifiableDatatype, boolean assignee)
   {
      assert qualifiableDatatype != null;

      boolean rangeQualifier = this.getIndex2() != null;
      boolean validDatatype = false;

      // Element qualifiers suit aggregates, arrays and lists on either side, and bags and sets
      // only on the right-hand side. Range qualifiers suit only binary, string and indeterminate.
      // For example, a range on a LIST is rejected, while one on a STRING is accepted.
      if (AggregateDatatype.isAggregate(qualifiableDatatype) && !rangeQualifier)
      {
         validDatatype = true;
      }
      else if (AggregateDatatype.isArray(qualifiableDatatype) && !rangeQualifier)
      {
      	validDatatype = true;
      }
      else if (AggregateDatatype.isBag(qualifiableDatatype) && !rangeQualifier && !assignee)
      {
         validDatatype = true;
      }
      else if (qualifiableDatatype instanceof BinaryDatatype)
      {
      	validDatatype = true;
      }
      else if (qualifiableDatatype instanceof NonConstructedDatatype)
      {
         // A named type is judged by its ultimate underlying type, so a type defined over STRING
         // qualifies like STRING.
         UnderlyingDatatype underlyingDatatype = ((NonConstructedDatatype)qualifiableDatatype).getUltimateUnderlyingDatatype();
         validDatatype = this.isValidDatatype(underlyingDatatype, assignee);
      }
      else if (qualifiableDatatype instanceof SelectDatatype)
      {
      	// A select is valid if any one of its selections is valid.
      	NamedDatatype[] selections = ((SelectDatatype)qualifiableDatatype).getSelections();
      	for (int i = 0; i < selections.length && !validDatatype; i++)
      	{
      		validDatatype = this.isValidDatatype(selections[i], assignee);
      	}
      }
      else if (AggregateDatatype.isList(qualifiableDatatype) && !rangeQualifier)
      {
         validDatatype = true;
      }
      else if (AggregateDatatype.isSet(qualifiableDatatype) && !rangeQualifier && !assignee)
      {
         validDatatype = true;
      }
      else if (qualifiableDatatype instanceof StringDatatype)
      {
      	validDatatype = true;
      }
      else if (qualifiableDatatype instanceof IndeterminateDatatype)
      {
      	validDatatype = true;
      }
      
      return validDatatype;
   }

   /**
    * Sets the correct datatype for the datatype value of this IndexQualifier based on the specified element datatype.
    * 
    * @param qualifiableDatatype The datatype of the entity being qualified by this IndexQualifier.
    * @param assignee If true then this IndexQualifier represents an assignment (LHS); otherwise, false (RHS).
    *
    * <pre>
    * Pre-condition: qualifiableDatatype != null
    * </pre>
    */
   private void setElementDatatype(Datatype qualifiableDatatype, boolean assignee)
   {
      assert qualifiableDatatype != null;

      // The datatype as a whole is tried first; only when it fails is a complex datatype split
      // into components.
      if (this.isValidDatatype(qualifiableDatatype, assignee))
      {
         this.elementDatatype = getElementDatatype(qualifiableDatatype, assignee);
      }
      else if (qualifiableDatatype instanceof ComplexTypeDatatype)
      {
      	// If datatype is complex then the element datatypes of its valid component datatypes are collected.
      	Datatype[] possibleDatatypes = ((ComplexTypeDatatype)qualifiableDatatype).getComponentDatatypes();
         Set datatypes = new HashSet();
      	for (int i = 0; i < possibleDatatypes.length; i++)
      	{
      		if (this.isValidDatatype(possibleDatatypes[i], assignee))
            {
               // Possible to have duplicates as the qualifiable datatype is complex.
               datatypes.add(getElementDatatype(possibleDatatypes[i], assignee));
            }
      	}
      	
         // With no valid component elementDatatype stays unset and the assertion below fails;
         // validate calls this only after success.
         if (datatypes.size() > 0)
         {
            // Two components with the same element datatype give that datatype; two different ones
            // give a new complex datatype of both.
            if (datatypes.size() == 1)
            {
               this.elementDatatype = (Datatype)datatypes.iterator().next();
            }
            else
            {
               // Several possible element datatypes, so the element datatype is a complex datatype of all of them.
               ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();
               this.elementDatatype = complexDatatype;
               complexDatatype.addComponentDatatypes((Datatype[])datatypes.toArray(new Datatype[datatypes.size()]));
            }
         }
      }

      assert this.elementDatatype != null;
   }

   /**
    * Returns the correct datatype for the datatype value of this IndexQualifier based on the specified element datatype.  It is
    * assumed that the results of {@link #validate} confirm the data types and qualifiable datatype.
    * 
    * @param qualifiableDatatype The datatype of the entity being qualified by this IndexQualifier.
    * @param assignee If true then this IndexQualifier represents an assignment (LHS); otherwise, false (RHS).
    *
    * <pre>
    * Pre-condition: qualifiableDatatype != null
    * </pre>
    */
   private Datatype getElementDatatype(Datatype qualifiableDatatype, boolean assignee)
   {
      assert qualifiableDatatype != null;

      boolean rangeQualifier = this.getIndex2() != null;
      Datatype datatype = null;

      // Branch order mirrors isValidDatatype, so each assertion restates the condition that made
      // that branch valid there.
      if (AggregateDatatype.isAggregate(qualifiableDatatype))
      {
         assert !rangeQualifier;

         datatype = AggregateDatatype.getElementDatatype(qualifiableDatatype);
      }
      else if (AggregateDatatype.isArray(qualifiableDatatype))
      {
      	assert !rangeQualifier;

      	datatype = AggregateDatatype.getElementDatatype(qualifiableDatatype);
      }
      else if (AggregateDatatype.isBag(qualifiableDatatype))
      {
         assert !rangeQualifier && !assignee;

         datatype = AggregateDatatype.getElementDatatype(qualifiableDatatype);
      }
      else if (qualifiableDatatype instanceof BinaryDatatype)
      {
      	// Indexing a binary or string gives the same datatype for an element or a range.
      	datatype = BinaryDatatype.getDatatype();
      }
      else if (qualifiableDatatype instanceof NonConstructedDatatype)
      {
         UnderlyingDatatype underlyingDatatype = ((NonConstructedDatatype)qualifiableDatatype).getUltimateUnderlyingDatatype();
         datatype = this.getElementDatatype(underlyingDatatype, assignee);
      }
      else if (qualifiableDatatype instanceof SelectDatatype)
      {
      	NamedDatatype[] selections = ((SelectDatatype)qualifiableDatatype).getSelections();
         Set datatypes = new HashSet();
         for (int i = 0; i < selections.length; i++)
         {
            if (this.isValidDatatype(selections[i], assignee))
            {
               // Possible to have duplicates as several selections may have the same element datatype.
               datatypes.add(getElementDatatype(selections[i], assignee));
            }
         }

         // A select with no valid selection leaves datatype null and trips the assertion; validate
         // prevents this.
         if (datatypes.size() > 0)
         {
            if (datatypes.size() == 1)
            {
               datatype = (Datatype)datatypes.iterator().next();
            }
            else
            {
               // Several possible element datatypes, so the element datatype is a complex datatype of all of them.
               ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();
               datatype = complexDatatype;
               complexDatatype.addComponentDatatypes((Datatype[])datatypes.toArray(new Datatype[datatypes.size()]));
            }
         }
      }
      else if (AggregateDatatype.isList(qualifiableDatatype))
      {
         assert !rangeQualifier;

         datatype = AggregateDatatype.getElementDatatype(qualifiableDatatype);
      }
      else if (AggregateDatatype.isSet(qualifiableDatatype))
      {
         assert !rangeQualifier && !assignee;

         datatype = AggregateDatatype.getElementDatatype(qualifiableDatatype);
      }
      else if (qualifiableDatatype instanceof StringDatatype)
      {
      	datatype = StringDatatype.getDatatype();
      }
      else if (qualifiableDatatype instanceof IndeterminateDatatype)
      {
      	datatype = IndeterminateDatatype.getDatatype();
      }

      assert datatype != null;

      return datatype;
   }

   /**
    * Returns the datatype of the value selected by this IndexQualifier, as set by {@link #validate}.
    */
   public Datatype getDatatype()
   {
      return this.elementDatatype;
   }

   @Override
   public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
   {
      assert visitor != null;

     visitor.visit(this, data);
   }
}
