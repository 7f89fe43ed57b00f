package mivevex.parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * An anonymous datatype consisting of a set of EntityDatatype
 * objects.  These must all be
 * subtypes or supertypes of each other.
 */

public final class ComplexEntityDatatype extends ComplexDatatype
{
  /**
   * Indicates whether this EntityDatatype had a
   * dependent keyword before.
   */
  private boolean dependent = false;


  /**
   * Indicates whether the datatype contains component datatypes whose
   * parent is not a schema.
   */
  private boolean nonSchema = false;

  /**
   * Storage of collection of attributeRedeclarations that apply to a given
   * attribute.
   */
  private HashMap effectiveRedeclarations;

  /** A temporary cache list for holding the component entity datatypes */
  private LinkedList componentEntityDatatypeList;


  /**
   * Creates an uninitialised ComplexEntityDatatype.
   */

  ComplexEntityDatatype()
    {
      super();
    }


  /**
   * Override of addComponentDatatype to check for non-schema
   */
  @Override
  void addComponentDatatype( Datatype newDatatype )
    {
      assert newDatatype != null;

      // The parent is checked only after the component is registered. Once any component has a
      // non-Schema parent, nonSchema stays true, because nothing in this class sets it back to
      // false.
      super.addComponentDatatype(newDatatype);
      if( !( newDatatype.getParent() instanceof Schema ) )
        { setNonSchema(true); }
    }

  /**
   * Returns the value of whether the dependent keyword had been placed before
   * this entity in the Expresss file.
   *
   *
   * @return The dependent identifier value.
   */

  public boolean isDependent()
    {
      return dependent;
    }

  /**
   * Sets whether the dependent keyword had been placed before this entity in
   * the EXPRESS input file.
   *
   *
   * @param newDependent The dependent identifier value.
   */

  void setDependent( boolean newDependent )
    {
      dependent = newDependent;
    }

  /**
   * Returns whether the datatype contains component datatypes whose parent
   * is not a schema.
   *
   * @return The indicator of schema constraint.
   */

  public boolean isNonSchema()
    {
      return nonSchema;
    }

  /**
   * Sets whether the datatype contains component datatypes whose parent
   * is not a schema.
   *
   * @param newNonSchema The schema constrained flag.
   */

  private void setNonSchema( boolean newNonSchema )
    {
      nonSchema = newNonSchema;
    }


  /* ********************** attribute access methods ********************** */


  /**
   * returns all the derived attributes of the component entities.
   */

  public DerivedAttribute[] getDerivedAttributes()
    {
      // The order follows getComponentEntityDatatypes, so with a single leaf the supertypes'
      // attributes come before the leaf's own. The explicit and inverse getters below follow the
      // same rule.
      List derivedAttributes = new LinkedList();
      EntityDatatype[] componentEntities = getComponentEntityDatatypes();
      for (int i=0; i<componentEntities.length; i++)
      {
        derivedAttributes.addAll(Arrays.asList(componentEntities[i].getDerivedAttributes()));

      }

      return (DerivedAttribute[]) derivedAttributes.toArray
                                  (new DerivedAttribute[derivedAttributes.size()]);
    }


  /**
   * returns all the explicit attributes of the component entities.
   */

  public ExplicitAttribute[] getExplicitAttributes()
    {
      List explicitAttributes = new LinkedList();
      EntityDatatype[] componentEntities = getComponentEntityDatatypes();
      for (int i=0; i<componentEntities.length; i++)
      {
        explicitAttributes.addAll(Arrays.asList(componentEntities[i].getExplicitAttributes()));

      }

      return (ExplicitAttribute[]) explicitAttributes.toArray
                                  (new ExplicitAttribute[explicitAttributes.size()]);
    }


  /**
   * returns all the inverse attributes of the component entities.
   */

  public InverseAttribute[] getInverseAttributes()
    {
      List inverseAttributes = new LinkedList();
      EntityDatatype[] componentEntities = getComponentEntityDatatypes();
      for (int i=0; i<componentEntities.length; i++)
      {
        inverseAttributes.addAll(Arrays.asList(componentEntities[i].getInverseAttributes()));

      }

      return (InverseAttribute[]) inverseAttributes.toArray
                                  (new InverseAttribute[inverseAttributes.size()]);
    }


  /**
   * returns all the attributes associated with this entity: explicit,
   * then derived, then inverse.
   */

  public Attribute[] getAttributes()
    {
      List allAttributes = new LinkedList();
      allAttributes.addAll(Arrays.asList(getExplicitAttributes()));
      allAttributes.addAll(Arrays.asList(getDerivedAttributes()));
      allAttributes.addAll(Arrays.asList(getInverseAttributes()));

      return (Attribute[]) allAttributes.toArray
                                  (new Attribute[allAttributes.size()]);
    }


  /**
   * returns all derived attributes associated with this entity matching the
   * given identifier, or an empty array.
   * Not all of the attributes returned may apply to this entity.
   *
   * @param id String containing the identifier to match
   */

  public DerivedAttribute[] findDerivedAttribute(String id)
  {
    // A HashSet drops duplicates but does not keep attribute order. Matching ignores case, so
    // "Name" and "NAME" both match. A null id matches nothing and gives an empty array.
    Set selectedAttributes = new HashSet();
    DerivedAttribute[] attributes = getDerivedAttributes();
    for (int i=0;i<attributes.length;i++)
    {
      if (attributes[i].getIdentifier().getRepresentation().
                          equalsIgnoreCase(id))
      {
        selectedAttributes.add(attributes[i]);
      }

    }
    return (DerivedAttribute[]) selectedAttributes.toArray
                                 (new DerivedAttribute[selectedAttributes.size()] );
  }

  /**
   * returns all explicit attributes associated with this entity matching the
   * given identifier, or an empty array.
   * Not all of the attributes returned may apply to this entity.
   *
   * @param id String containing the identifier to match
   */

  public ExplicitAttribute[] findExplicitAttribute(String id)
  {
    Set selectedAttributes = new HashSet();
    ExplicitAttribute[] attributes = getExplicitAttributes();
    for (int i=0;i<attributes.length;i++)
    {
      if (attributes[i].getIdentifier().getRepresentation().
                          equalsIgnoreCase(id))
      {
        selectedAttributes.add(attributes[i]);
      }

    }
    return (ExplicitAttribute[]) selectedAttributes.toArray
                                 (new ExplicitAttribute[selectedAttributes.size()] );
  }

  /**
   * returns all inverse attributes associated with this entity matching the
   * given identifier, or an empty array.
   * Not all of the attributes returned may apply to this entity.
   *
   * @param id String containing the identifier to match
   */

  public InverseAttribute[] findInverseAttribute(String id)
  {
    Set selectedAttributes = new HashSet();
    InverseAttribute[] attributes = getInverseAttributes();
    for (int i=0;i<attributes.length;i++)
    {
      if (attributes[i].getIdentifier().getRepresentation().
                          equalsIgnoreCase(id))
      {
        selectedAttributes.add(attributes[i]);
      }

    }
    return (InverseAttribute[]) selectedAttributes.toArray
                                 (new InverseAttribute[selectedAttributes.size()] );
  }

  /**
   * returns all attributes associated with this entity matching the
   * given identifier, or an empty array.
   * Not all of the attributes returned may apply to this entity.
   *
   * @param id String containing the identifier to match
   */

  public Attribute[] findAttribute(String id)
  {
    // This uses the same rules as findDerivedAttribute, applied to explicit, derived and inverse
    // attributes together.
    Set selectedAttributes = new HashSet();
    Attribute[] attributes = getAttributes();
    for (int i=0;i<attributes.length;i++)
    {
      if (attributes[i].getIdentifier().getRepresentation().
                          equalsIgnoreCase(id))
      {
        selectedAttributes.add(attributes[i]);
      }

    }
    return (Attribute[]) selectedAttributes.toArray
                                 (new Attribute[selectedAttributes.size()] );
  }


  /**
   * Returns all redeclarations that should be applied to the given attribute.
   * This includes those redeclaration on the intermediate types.
   */
  public AttributeRedeclaration[] getEffectiveRedeclarations(Attribute attribute)
  {
    assert attribute != null;
    // The attribute's parent must be an EntityDatatype that is a component here, or this cast
    // fails.
    assert containsDatatype((EntityDatatype) attribute.getParent());

    // The map is built once and then kept, so components added after the first call are not
    // reflected. Every attribute from getAttributes gets an empty set up front.
    if (effectiveRedeclarations == null)
    {
      effectiveRedeclarations = new HashMap();
      //create a set of sets populated with all the attributes,
      //so subsequent adding doesnt have to check if set exists
      Attribute[] allAttributesArray = getAttributes();
      for (int i=0; i<allAttributesArray.length; i++)
      {
        effectiveRedeclarations.put( allAttributesArray[i], new HashSet());
      }

      //find all the redeclarations and add them to the appropriate lists
      Datatype[] datatypes = getComponentDatatypes();
      for (int i=0; i<datatypes.length; i++)
      {
        Datatype datatype = datatypes[i];
        if (datatype instanceof EntityDatatype)
        {
           AttributeRedeclaration[] attributeRedeclarations =
                  ((EntityDatatype) datatype).getAttributeRedeclarations();
           for (int j=0; j<attributeRedeclarations.length; j++)
           {
             AttributeRedeclaration redeclaration = attributeRedeclarations[j];
             Attribute redeclaredAttribute = redeclaration.getRedeclaredAttribute();
             // The redeclared attribute must be one of getAttributes(). If it is not, get returns
             // null and add throws NullPointerException.
             Set redeclarationSet = (Set)effectiveRedeclarations.get(redeclaredAttribute);
             redeclarationSet.add(redeclaration);
           }
        }
      }
    }
    assert effectiveRedeclarations != null;
    // An attribute outside getAttributes() has no entry here. The array order follows HashSet
    // iteration, not component order.
    Set effectiveSet = (Set) effectiveRedeclarations.get( attribute );
    return (AttributeRedeclaration[]) effectiveSet.toArray
                                 (new AttributeRedeclaration[0] );
  }


  /**
   * Returns all attribute redeclarations of the given attribute, in the order
   * of the component entity datatypes.
   * These are the redeclaration that are directly defined on each of the component
   * datatypes that match the given attribute.
   */

  public AttributeRedeclaration[] findAttributeRedeclarations(Attribute attribute)
  {
     assert attribute != null;
     assert containsDatatype((EntityDatatype) attribute.getParent());

    // Components without a direct redeclaration are skipped, so the result can be shorter than the
    // component count, or empty.
    List redeclarations = new LinkedList();
    EntityDatatype[] componentEntities = getComponentEntityDatatypes();
    for (int i=0; i<componentEntities.length; i++)
    {
      AttributeRedeclaration redeclaration = componentEntities[i].findAttributeRedeclaration(attribute);
      if (redeclaration != null)
      { redeclarations.add(redeclaration); }
    }

    return (AttributeRedeclaration[]) redeclarations.toArray
                                (new AttributeRedeclaration[redeclarations.size()] );
  }


  /**
   * Determines the datatype for the given attribute when the datatypes have
   * been reduced via redeclarations.
   * Null is returned if no effective datatype can be determined.
   */

  public Datatype getAttributeEffectiveDatatype(Attribute attribute)
  {
    AttributeRedeclaration[] redeclarations = findAttributeRedeclarations(attribute);
    Datatype effectiveDatatype;
    if (redeclarations.length != 0 )
    {
      List datatypes = new LinkedList();
      for (int i=0; i<redeclarations.length; i++)
      { datatypes.add( redeclarations[i].getDatatype() );
      }
      // All the redeclared datatypes are combined. An IndeterminateDatatype result is reported to
      // callers as null.
      effectiveDatatype = findCommonSpecialisation( (Datatype[])
                                  datatypes.toArray( new Datatype[ datatypes.size() ]) );

      if ( effectiveDatatype instanceof IndeterminateDatatype )
      {
        effectiveDatatype = null;
      }
    }
    else
    { effectiveDatatype = attribute.getDatatype(); }

    return effectiveDatatype;
  }

  /**
   * Retrieves the leaf entities associated with this entity, sorted by name.
   * The leaves are the component entities that are not superseded by
   * another component entity in the specialisation hierarchy.
   */

  public EntityDatatype[] getLeaves()
  {
    Datatype[] components = getComponentDatatypes();
    List potentialLeaves = new LinkedList();
    for (int i = 0; i<components.length; i++)
    {
      // Non-entity components are ignored. The loop below walks a snapshot array because
      // potentialLeaves is changed inside it.
      if (components[i] instanceof EntityDatatype)
      { EntityDatatype[] currentLeaves = (EntityDatatype[])
                          potentialLeaves.toArray(new EntityDatatype[potentialLeaves.size()]);
        boolean potentialLeaf = true;
        for (int j=0; j<currentLeaves.length; j++)
        {
          if (components[i].hasSpecialisationDatatype(currentLeaves[j]))
          { potentialLeaf = false;
          }
          if (currentLeaves[j].hasSpecialisationDatatype(components[i]))
          { potentialLeaves.remove(currentLeaves[j]);
          }
        }

        if (potentialLeaf)
         { potentialLeaves.add(components[i]);   }
      }
    }
    // Sorting makes the result independent of the order in which components were added.
    Collections.sort(potentialLeaves, new EntityDatatypeComparator());

    return (EntityDatatype[]) potentialLeaves.toArray(
                        new EntityDatatype[potentialLeaves.size()]);
  }

  /**
   * calculates the leaf entity datatype for the Complex, returning null if
   * there is not exactly one leaf
   */

  public EntityDatatype getLeaf()
  {
    EntityDatatype[] leaves = getLeaves();
    // With no entity components, this assertion fails. With assertions disabled, null is returned.
    assert leaves.length > 0;
    EntityDatatype leaf = null;
    // Two or more leaves also give null.
    if (leaves.length == 1) { leaf = leaves[0] ; }

    return leaf;
  }


  /**
   * returns all the component entities.  When there is a single leaf, all
   * the supertypes of an entity are before that entity itself, ending with
   * the leaf.  When there is no single leaf, they are in component order.
   */
  public EntityDatatype[] getComponentEntityDatatypes()
  {
    // The list is cached on the first call, so later components are not seen. getLeaf works from
    // getComponentDatatypes rather than this method, so there is no recursion.
    if(componentEntityDatatypeList == null)
    {
      EntityDatatype identifiedLeafType = getLeaf();

      if ( identifiedLeafType == null )
      {
        // With several leaves, the entity components keep the order in which they were added.
        componentEntityDatatypeList = new LinkedList();
        Datatype[] datatypes = getComponentDatatypes();
        for (int i=0; i<datatypes.length; i++)
        {
          if (datatypes[i] instanceof EntityDatatype)
          { componentEntityDatatypeList.add(datatypes[i]); }
        }
      }
      else
      {
        // With one leaf, the list is built from that leaf's supertype chain, not from the
        // component list.
        componentEntityDatatypeList = calculateHierarchy(identifiedLeafType);
      }
    }

    assert componentEntityDatatypeList != null;

    return  (EntityDatatype[])
        componentEntityDatatypeList.toArray( new EntityDatatype[componentEntityDatatypeList.size()]);

  }

  /**
   * This lists the supertypes of node recursively, each one once, followed by node itself. For
   * example, take D with supertypes B and C, both under A. B gives [A, B]. C gives [A, C], which
   * becomes [C] once A is removed. The result is [A, B, C, D].
   */
  private static LinkedList calculateHierarchy(EntityDatatype node)
  {
    LinkedList result = new LinkedList();
    EntityDatatype[] supertypes = node.getImmediateEntitySupertypes();
    for (int i=0; i<supertypes.length; i++)
    {
      LinkedList partial = calculateHierarchy(supertypes[i]);
      partial.removeAll(result);
        //preserve "greatest first" with multiple inheritance
      result.addAll(partial);
    }

    result.add(node);
    return result;
  }

  @Override
  public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data )
  {
    assert visitor != null;
    visitor.visit( this, data );
  }

  /**
   * Entities are ordered by model identifier when it is set, and by original identifier otherwise.
   * String.compareTo is case-sensitive, so "Z" sorts before "a".
   */
  class EntityDatatypeComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      assert o1 instanceof EntityDatatype;
      assert o2 instanceof EntityDatatype;

      EntityDatatype entity1 = (EntityDatatype) o1;
      EntityDatatype entity2 = (EntityDatatype) o2;
      String name1;
      if (entity1.getModelIdentifier() != null)
      { name1 = entity1.getModelIdentifier().getRepresentation(); }
      else
      { name1 = entity1.getOriginalIdentifier().getRepresentation(); }
      String name2;
      if (entity2.getModelIdentifier() != null)
      { name2 = entity2.getModelIdentifier().getRepresentation(); }
      else
      { name2 = entity2.getOriginalIdentifier().getRepresentation(); }

      return name1.compareTo(name2);
    }

    @Override
    public boolean equals(Object obj)
    {
      return super.equals(obj);
    }
  }

}
