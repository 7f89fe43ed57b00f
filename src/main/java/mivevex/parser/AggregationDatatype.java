/*
 * Base for concrete aggregation datatypes, which come in two editions: edition 1 keeps a base
 * datatype and edition 2 an instantiatable datatype, and getElementDatatype reads the field that
 * matches the edition. Each instance also keeps its own sets of generalisation and specialisation
 * datatypes. These are filled by the add methods and by setupDatatypes, which hands the
 * specialisations to the generic datatype and records the generalisations it returns.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class AggregationDatatype
  extends ExpressObject
  implements BaseDatatype, UnderlyingDatatype, ConcreteDatatype
{
  /**
   * Fixed at construction to 1 or 2; it decides which element getter succeeds.
   */
  private int edition;
  private BaseDatatype elementDatatype1;
  private InstantiatableDatatype elementDatatype2;
  private BoundSpecification boundSpecification;

  /**
   * Both sets belong to each instance; every entry is checked with containsDatatype before
   * insertion, not only by Set equality.
   */
  private final Set generalisationDatatypes = new HashSet();

  private final Set specialisationDatatypes = new HashSet();

  /**
   * Any value other than 1 or 2, such as 0 or 3, throws IllegalArgumentException.
   */
  AggregationDatatype(final int editionValue)
  {
    if ((editionValue < 1) || (editionValue > 2)) {
      throw new IllegalArgumentException("Edition must be either 1 or 2");
    }
    this.edition = editionValue;
  }

  public final int getEdition()
  {
    return edition;
  }

  /**
   * Edition 2 instances throw UnsupportedOperationException; edition 1 instances return null until
   * setBaseDatatype runs.
   */
  public final BaseDatatype getBaseDatatype()
  {
    if (edition != 1) {
      throw new UnsupportedOperationException("Only Edition 1 aggregation datatypes do not have a base datatype");
    }
    return elementDatatype1;
  }

  /**
   * Built-in or named datatypes are attached as referenced children and others as owned children;
   * the setter does not check the edition.
   */
  final void setBaseDatatype(final BaseDatatype newElementDatatype)
  {
    assert newElementDatatype != null;
    this.elementDatatype1 = newElementDatatype;
    if (((ExpressObject)newElementDatatype).isBuiltInOrNamedDatatype()) {
      addReferencedChild((ExpressObject)newElementDatatype);
    }
    else {
      addOwnedChild((ExpressObject)newElementDatatype);
    }
  }

  public final InstantiatableDatatype getInstantiatableDatatype()
  {
    // Edition 1 instances throw UnsupportedOperationException; edition 2 instances return null
    // until the setter runs.
    if (edition < 2) {
      throw new UnsupportedOperationException("Edition 1 aggregation datatypes do not have an instantiatable datatype");
    }
    return elementDatatype2;
  }

  final void setInstantiatableDatatype(final InstantiatableDatatype newInstantiatableDatatype)
  {
    assert newInstantiatableDatatype != null;
    this.elementDatatype2 = newInstantiatableDatatype;
    if (((ExpressObject)newInstantiatableDatatype).isBuiltInOrNamedDatatype()) {
      addReferencedChild((ExpressObject)newInstantiatableDatatype);
    }
    else {
      addOwnedChild((ExpressObject)newInstantiatableDatatype);
    }
  }

  public final Datatype getElementDatatype()
  {
    // Calls only the getter that matches the edition, so neither getter's exception can occur
    // here.
    return (getEdition() == 1) ? getBaseDatatype() : getInstantiatableDatatype();
  }

  public final BoundSpecification getBoundSpecification()
  {
    return boundSpecification;
  }

  final void setBoundSpecification(final BoundSpecification newBoundSpecification)
  {
    assert newBoundSpecification != null;
    this.boundSpecification = newBoundSpecification;
    addOwnedChild(newBoundSpecification);
  }

  public final Datatype[] getGeneralisationDatatypes()
  {
    return (Datatype[])generalisationDatatypes.toArray(new Datatype[generalisationDatatypes.size()]);
  }

  public final boolean hasGeneralisationDatatype(final Datatype datatype)
  {
    return containsDatatype(getGeneralisationDatatypes(), datatype);
  }

  /**
   * Duplicates are filtered through containsDatatype over a fresh array copy, so each addition
   * makes a pass over the current set.
   */
  protected final void addGeneralisationDatatype(final Datatype additionalGeneralisationDatatype)
  {
    assert additionalGeneralisationDatatype != null;
    if (!hasGeneralisationDatatype(additionalGeneralisationDatatype)) {
      generalisationDatatypes.add(additionalGeneralisationDatatype);
    }
  }

  protected final void addGeneralisationDatatypes(final Datatype[] additionalGeneralisationDatatypes)
  {
    assert additionalGeneralisationDatatypes != null;
    for (int i = 0; i < additionalGeneralisationDatatypes.length; i++) {
      if (!hasGeneralisationDatatype(additionalGeneralisationDatatypes[i])) {
        generalisationDatatypes.add(additionalGeneralisationDatatypes[i]);
      }
    }
  }

  public final Datatype[] getSpecialisationDatatypes()
  {
    return (Datatype[])specialisationDatatypes.toArray(new Datatype[specialisationDatatypes.size()]);
  }

  public final boolean hasSpecialisationDatatype(final Datatype datatype)
  {
    return containsDatatype(getSpecialisationDatatypes(), datatype);
  }

  protected final void addSpecialisationDatatype(final Datatype additionalSpecialisationDatatype)
  {
    assert additionalSpecialisationDatatype != null;
    if (!hasSpecialisationDatatype(additionalSpecialisationDatatype)) {
      specialisationDatatypes.add(additionalSpecialisationDatatype);
    }
  }

  protected final void addSpecialisationDatatypes(final Datatype[] additionalSpecialisationDatatypes)
  {
    assert additionalSpecialisationDatatypes != null;
    for (int i = 0; i < additionalSpecialisationDatatypes.length; i++) {
      if (!hasSpecialisationDatatype(additionalSpecialisationDatatypes[i])) {
        specialisationDatatypes.add(additionalSpecialisationDatatypes[i]);
      }
    }
  }

  /**
   * Returns this instance plus its generalisations and specialisations, with duplicates removed
   * and in unspecified order.
   */
  public final Datatype[] getAllDatatypes()
  {
    final Set datatypes = new HashSet();
    datatypes.add(this);
    datatypes.addAll(Arrays.asList(getGeneralisationDatatypes()));
    datatypes.addAll(Arrays.asList(getSpecialisationDatatypes()));
    return (Datatype[])datatypes.toArray(new Datatype[datatypes.size()]);
  }

  /**
   * Follows the same steps as the AGGREGATE datatype's setupDatatypes. It records the new
   * specialisations, lets the generic datatype compute generalisations from them plus this
   * instance, stores those, and returns them with this instance added.
   */
  final Datatype[] setupDatatypes(final Datatype[] additionalSpecialisationDatatypes)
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

} // end of AggregationDatatype class
