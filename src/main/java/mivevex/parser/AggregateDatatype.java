/*
 * Models the generic AGGREGATE datatype, which holds an element (parameter) datatype and an
 * optional type label, and supplies static queries used across the datatype model. The is* tests
 * classify a datatype by its runtime class. The has* tests, getAggregation and getElementDatatype
 * unwrap non-constructed types to their ultimate underlying datatype, fan out over select and
 * complex-type members, and recurse until they find a match. The filter* methods combine these
 * helpers with generalisation and specialisation links to pick compatible aggregations out of a
 * candidate array, while setupDatatypes links this instance into the generalisation graph through
 * the generic datatype.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AggregateDatatype extends GeneralizedDatatype
  implements ConcreteDatatype
{
  /**
   * Optional label; it stays null until setTypeLabel is called.
   */
  private TypeLabel typeLabel;
  /**
   * Element datatype of the aggregate; null until setParameterDatatype runs, so
   * getParameterDatatype can return null on a fresh instance.
   */
  private ParameterDatatype elementDatatype;

  AggregateDatatype()
  {
    // only interface methods of enclosing package have access
  }

  public ParameterDatatype getParameterDatatype()
  {
    return elementDatatype;
  }

  /**
   * Built-in or named datatypes are attached only as referenced children, and any other element
   * datatype as an owned child. The argument must also be an ExpressObject, or the casts throw
   * ClassCastException.
   */
  void setParameterDatatype(final ParameterDatatype newElementDatatype)
  {
    assert newElementDatatype != null;
    this.elementDatatype = newElementDatatype;
    if (((ExpressObject)newElementDatatype).isBuiltInOrNamedDatatype()) {
      addReferencedChild((ExpressObject)newElementDatatype);
    }
    else {
      addOwnedChild((ExpressObject)newElementDatatype);
    }
  }

  public TypeLabel getTypeLabel()
  {
    return typeLabel;
  }

  /**
   * A label that already has a parent is attached only as a reference rather than being owned a
   * second time; an unparented label becomes an owned child here.
   */
  void setTypeLabel(final TypeLabel newTypeLabel)
  {
    assert newTypeLabel != null;
    this.typeLabel = newTypeLabel;
    if (newTypeLabel.hasParent()) {
      addReferencedChild(newTypeLabel);
    }
    else {
      addOwnedChild(newTypeLabel);
    }
  }

  /**
   * A new single-entry array is built on each call, so a caller changing it does not affect later
   * calls.
   */
  public String[] getTypeOfRepresentations()
  {
    return new String[] { "AGGREGATE" };
  }

  /**
   * Adds the given specialisations, then hands all known specialisations plus this instance to the
   * generic datatype, which returns the generalisations; those are recorded here and returned
   * together with this instance. For example, with existing specialisations {S1} and argument
   * {S2}, the generic datatype receives {S1, S2, this}; if it returns {G}, G is added as a
   * generalisation and {G, this} is returned. The HashSets drop duplicates, so the array order is
   * unspecified.
   */
  @Override
  Datatype[] setupDatatypes(final Datatype[] additionalSpecialisationDatatypes)
  {
    assert additionalSpecialisationDatatypes != null;
    addSpecialisationDatatypes(additionalSpecialisationDatatypes);
    final Set specialisationsWithMe = new HashSet();
    specialisationsWithMe.addAll(Arrays.asList(getSpecialisationDatatypes()));
    specialisationsWithMe.add(this);
    final Datatype[] specialisations = (Datatype[])specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]);
    final Datatype[] generalisations = GenericDatatype.getDatatype().setupDatatypes(specialisations);
    addGeneralisationDatatypes(generalisations);
    final Set generalisationsWithMe = new HashSet();
    generalisationsWithMe.addAll(Arrays.asList(generalisations));
    generalisationsWithMe.add(this);
    return (Datatype[])generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
  }

  @Override
  public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
  {
    assert visitor != null;
    visitor.visit(this, data);
  }

  /**
   * Accepts concrete aggregations, general aggregations and AGGREGATE itself; null gives false.
   */
  public static boolean isAggregation(final Datatype datatype)
  {
    return
      (datatype instanceof AggregationDatatype) ||
      (datatype instanceof GeneralAggregationDatatype) ||
      (datatype instanceof AggregateDatatype);
  }

  /**
   * Checks the datatype itself first. Otherwise it unwraps a non-constructed datatype to its
   * ultimate underlying datatype, asks a select for its aggregation members, or searches the
   * components of a complex type. Any other datatype, including null, yields false.
   */
  public static boolean hasAggregation(final Datatype datatype)
  {
    boolean result = false;
    if (isAggregation(datatype)) {
      result = true;
    }
    else { // in case we have an aggregation within something else ...
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        result = hasAggregation(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          // A select is tested here by whether getAllAggregationDatatypes returns anything, not by
          // recursing over its selections as the other has* methods do.
          final Datatype[] aggregationDatatypes = ((SelectDatatype)datatype).getAllAggregationDatatypes();
          result = (aggregationDatatypes.length != 0);
        }
        else {
          if (datatype instanceof ComplexTypeDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            result = hasAggregation(possibleDatatypes);
          }
        }
      }
    }
    return result;
  }

  /**
   * Stops at the first member that holds an aggregation; an empty array gives false.
   */
  private static boolean hasAggregation(final Datatype[] possibleDatatypes)
  {
    boolean result = false;
    for (int i = 0; (i < possibleDatatypes.length) && !result; i++)
    {
      result = hasAggregation(possibleDatatypes[i]);
    }
    return result;
  }

  /**
   * Returns the datatype itself when it is an aggregation. Otherwise it unwraps a non-constructed
   * type or merges the aggregations of a select or complex type. Any other datatype, including
   * null, is returned unchanged, so the result is not always an aggregation.
   */
  public static Datatype getAggregation(final Datatype datatype)
  {
    Datatype aggregation = null;
    if (isAggregation(datatype)) {
      aggregation = datatype;
    }
    else {
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        aggregation = AggregateDatatype.getAggregation(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          final Datatype[] aggregationDatatypes = ((SelectDatatype)datatype).getAllAggregationDatatypes();
          aggregation = AggregateDatatype.getAggregation(aggregationDatatypes);
        }
        else {
          if (datatype instanceof ComplexTypeDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            aggregation = AggregateDatatype.getAggregation(possibleDatatypes);
          }
          else {
            aggregation = datatype;
          }
        }
      }
    }
    return aggregation;
  }

  /**
   * Keeps only members that contain an aggregation and resolves each one to its aggregation.
   * Exactly one match is returned bare, and zero or several are wrapped in a new
   * ComplexTypeDatatype. For example, members {LIST, INTEGER, SET} give a complex type of LIST and
   * SET, and {INTEGER} alone gives an empty complex type.
   */
  private static Datatype getAggregation(final Datatype[] possibleAggregations)
  {
    final ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();
    for (int i = 0; i < possibleAggregations.length; i++) {
      if (hasAggregation(possibleAggregations[i])) {
        complexDatatype.addComponentDatatype(getAggregation(possibleAggregations[i]));
      }
    }
    Datatype datatype;
    if (complexDatatype.getComponentDatatypes().length == 1) {
      datatype = complexDatatype.getComponentDatatypes()[0];
    }
    else {
      datatype = complexDatatype;
    }
    return datatype;
  }

  /**
   * Narrower than isAggregation: only the AGGREGATE datatype itself qualifies.
   */
  public static boolean isAggregate(final Datatype datatype)
  {
    return datatype instanceof AggregateDatatype;
  }

  public static boolean hasAggregate(final Datatype datatype)
  {
    boolean result = false;
    if (isAggregate(datatype)) {
      result = true;
    }
    else { // in case we have an aggregate within something else ...
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        result = hasAggregate(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          // Selects are searched through all their selections here, not through
          // getAllAggregationDatatypes as in hasAggregation.
          final Datatype[] possibleDatatypes = ((SelectDatatype)datatype).getSelections();
          result = hasAggregate(possibleDatatypes);
        }
        else {
          if (datatype instanceof ComplexTypeDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            result = hasAggregate(possibleDatatypes);
          }
        }
      }
    }
    return result;
  }

  private static boolean hasAggregate(final Datatype[] possibleDatatypes)
  {
    boolean result = false;
    for (int i = 0; (i < possibleDatatypes.length) && !result; i++)
    {
      result = hasAggregate(possibleDatatypes[i]);
    }
    return result;
  }

  public static boolean isArray(Datatype datatype)
  {
    return (datatype instanceof GeneralArrayDatatype) || (datatype instanceof ArrayDatatype);
  }

  public static boolean hasArray(final Datatype datatype)
  {
    boolean result = false;
    if (isArray(datatype)) {
      result = true;
    }
    else { // in case we have an array within something else ...
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        result = hasArray(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          final Datatype[] possibleDatatypes = ((SelectDatatype)datatype).getSelections();
          result = hasArray(possibleDatatypes);
        }
        else {
          if (datatype instanceof ComplexTypeDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            result = hasArray(possibleDatatypes);
          }
        }
      }
    }
    return result;
  }

  private static boolean hasArray(final Datatype[] possibleDatatypes)
  {
    boolean result = false;
    for (int i = 0; (i < possibleDatatypes.length) && !result; i++)
    {
      result = hasArray(possibleDatatypes[i]);
    }
    return result;
  }

  public static boolean isBag(Datatype datatype)
  {
    return (datatype instanceof GeneralBagDatatype) || (datatype instanceof BagDatatype);
  }

  /**
   * A set also satisfies this test, so hasBag is true for any datatype containing either a bag or
   * a set; hasSet has no matching rule that accepts bags.
   */
  public static boolean hasBag(final Datatype datatype)
  {
    boolean result = false;
    if (isBag(datatype) || isSet(datatype)) {
      result = true; // sets can also be treated as bags
    }
    else { // in case we have a bag within something else ...
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        result = hasBag(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          final Datatype[] possibleDatatypes = ((SelectDatatype)datatype).getSelections();
          result = hasBag(possibleDatatypes);
        }
        else {
          if (datatype instanceof ComplexTypeDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            result = hasBag(possibleDatatypes);
          }
        }
      }
    }
    return result;
  }

  private static boolean hasBag(final Datatype[] possibleDatatypes)
  {
    boolean result = false;
    for (int i = 0; (i < possibleDatatypes.length) && !result; i++)
    {
      result = hasBag(possibleDatatypes[i]);
    }
    return result;
  }

  public static boolean isList(Datatype datatype)
  {
    return (datatype instanceof GeneralListDatatype) || (datatype instanceof ListDatatype);
  }

  public static boolean hasList(final Datatype datatype)
  {
    boolean result = false;
    if (isList(datatype)) {
      result = true;
    }
    else {
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        result = hasList(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          final Datatype[] possibleDatatypes = ((SelectDatatype)datatype).getSelections();
          result = hasList(possibleDatatypes);
        }
        else {
          if (datatype instanceof ComplexTypeDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            result = hasList(possibleDatatypes);
          }
        }
      }
    }
    return result;
  }

  private static boolean hasList(final Datatype[] possibleDatatypes)
  {
    boolean result = false;
    for (int i = 0; (i < possibleDatatypes.length) && !result; i++)
    {
      result = hasList(possibleDatatypes[i]);
    }
    return result;
  }

  public static boolean isSet(Datatype datatype)
  {
    return (datatype instanceof GeneralSetDatatype) || (datatype instanceof SetDatatype);
  }

  public static boolean hasSet(final Datatype datatype)
  {
    boolean result = false;
    if (isSet(datatype)) {
      result = true;
    }
    else { // in case we have a set within something else ...
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        result = hasSet(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          final Datatype[] possibleDatatypes = ((SelectDatatype)datatype).getSelections();
          result = hasSet(possibleDatatypes);
        }
        else {
          if (datatype instanceof ComplexTypeDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            result = hasSet(possibleDatatypes);
          }
        }
      }
    }
    return result;
  }

  private static boolean hasSet(final Datatype[] possibleDatatypes)
  {
    boolean result = false;
    for (int i = 0; (i < possibleDatatypes.length) && !result; i++)
    {
      result = hasSet(possibleDatatypes[i]);
    }
    return result;
  }

  /**
   * For an aggregation, the element datatype is read directly. Otherwise it is found by unwrapping
   * a non-constructed type or by collecting the element types of a select's aggregations or a
   * complex type's components. When nothing is found, including for null, an empty
   * ComplexTypeDatatype is returned, so this method never returns null.
   */
  public static Datatype getElementDatatype(final Datatype datatype)
  {
    Datatype elementDatatype = null;
    if (isAggregation(datatype)) {
      elementDatatype = getElementDatatype_(datatype);
    }
    else {
      if (datatype instanceof NonConstructedDatatype) {
        final Datatype underlyingDatatype = ((NonConstructedDatatype)datatype).getUltimateUnderlyingDatatype();
        elementDatatype = getElementDatatype(underlyingDatatype);
      }
      else {
        if (datatype instanceof SelectDatatype) {
          final Datatype[] aggregationDatatypes = ((SelectDatatype)datatype).getAllAggregationDatatypes();
          elementDatatype = getElementDatatype(aggregationDatatypes);
        }
        else {
          if (datatype instanceof ComplexDatatype) {
            final Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype).getComponentDatatypes();
            elementDatatype = getElementDatatype(possibleDatatypes);
          }
        }
      }
    }
    if (elementDatatype == null) {
      elementDatatype = new ComplexTypeDatatype();
    }
    return elementDatatype;
  }

  /**
   * Unlike getAggregation, every member contributes one component, and the result is always a
   * complex type, even for a single member; a non-aggregation member contributes an empty complex
   * type.
   */
  private static Datatype getElementDatatype(final Datatype[] possibleAggregations)
  {
    final ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();
    for (int i = 0; i < possibleAggregations.length; i++) {
      complexDatatype.addComponentDatatype(getElementDatatype(possibleAggregations[i]));
    }
    return complexDatatype;
  }

  /**
   * Each aggregation class exposes its element type through a different accessor, so this dispatch
   * picks the right one; AggregationDatatype resolves its element type through its edition.
   */
  private static Datatype getElementDatatype_(final Datatype datatype)
    throws IllegalArgumentException
  {
    if (!isAggregation(datatype)) {
      throw new IllegalArgumentException("Not an aggregate datatype");
    }
    Datatype elementDatatype = null;
    if (datatype instanceof AggregateDatatype) {
      elementDatatype = ((AggregateDatatype)datatype).getParameterDatatype();
    }
    else if (datatype instanceof GeneralAggregationDatatype) {
      elementDatatype = ((GeneralAggregationDatatype)datatype).getParameterDatatype();
    }
    else if (datatype instanceof AggregationDatatype) {
      elementDatatype = ((AggregationDatatype)datatype).getElementDatatype();
    }
    assert elementDatatype != null;
    return elementDatatype;
  }

  /**
   * Keeps the candidates for which datatypesSame2 holds against the given aggregation; duplicates
   * collapse and the order is unspecified. A first argument that is not an aggregation throws
   * IllegalArgumentException.
   */
  public static Datatype[] filterSameDatatype2(final Datatype datatype, final Datatype[] datatypes)
  {
    if (!isAggregation(datatype)) {
      throw new IllegalArgumentException("Not an aggregate datatype");
    }
    final Set filtered = new HashSet();
    for (int i = 0; i < datatypes.length; i++) {
      if (datatypesSame2(datatype, datatypes[i])) {
        filtered.add(datatypes[i]);
      }
    }
    return (Datatype[])filtered.toArray(new Datatype[filtered.size()]);
  }

  /**
   * A candidate aggregation is kept when this element type lists the candidate's element type as a
   * generalisation. It is also kept when the element types are the same and either a set meets a
   * bag or a non-AGGREGATE aggregation meets AGGREGATE. For example, with a set as datatype and a
   * bag whose element type datatypesSame matches, the bag is kept. Candidates that are not
   * aggregations are skipped.
   */
  public static Datatype[] filterGeneralisationDatatype(final Datatype datatype, final Datatype[] datatypes)
  {
    if (!isAggregation(datatype)) {
      throw new IllegalArgumentException("Not an aggregate datatype");
    }
    final Datatype elementDatatype = getElementDatatype(datatype);
    final Set filtered = new HashSet();
    for (int i = 0; i < datatypes.length; i++) {
      if (isAggregation(datatypes[i])) {
        final Datatype aggregateElementDatatype = getElementDatatype(datatypes[i]);
        if (elementDatatype.hasGeneralisationDatatype(getElementDatatype(datatypes[i])) ||
          (datatypesSame(elementDatatype, aggregateElementDatatype) && isSet(datatype) && isBag(datatypes[i])) ||
          (datatypesSame(elementDatatype, aggregateElementDatatype) && (!isAggregate(datatype)) && isAggregate(datatypes[i]))
          ) {
          filtered.add(datatypes[i]);
        }
      }
    }
    return (Datatype[])filtered.toArray(new Datatype[filtered.size()]);
  }

  /**
   * Mirror of filterGeneralisationDatatype: a candidate is kept through a specialisation link
   * between element types, or, with equal element types, when a bag meets a set or AGGREGATE meets
   * a concrete aggregation.
   */
  public static Datatype[] filterSpecialisationDatatype(final Datatype datatype, final Datatype[] datatypes)
    throws IllegalArgumentException
  {
    if (!isAggregation(datatype)) {
      throw new IllegalArgumentException("Not an aggregate datatype");
    }
    final Datatype elementDatatype = getElementDatatype(datatype);
    final Set filtered = new HashSet();
    for (int i = 0; i < datatypes.length; i++) {
      if (isAggregation(datatypes[i])) {
        final Datatype aggregateElementDatatype = getElementDatatype(datatypes[i]);
        if (elementDatatype.hasSpecialisationDatatype(getElementDatatype(datatypes[i])) ||
          (datatypesSame(elementDatatype, aggregateElementDatatype) && isBag(datatype) && isSet(datatypes[i])) ||
          (datatypesSame(elementDatatype, aggregateElementDatatype) && isAggregate(datatype) && (! isAggregate(datatypes[i])))
          ) {
          filtered.add(datatypes[i]);
        }
      }
    }
    return (Datatype[])filtered.toArray(new Datatype[filtered.size()]);
  }

} // end of AggregateDatatype class
