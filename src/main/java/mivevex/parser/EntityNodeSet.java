package mivevex.parser;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Used to build up a set of MIntAstNode objects associated with entities.
 * This object is used by implementations of the Conversion patter when a
 * list of relevant entity objects is required to be returned from a visit()
 * method.
 *
 */

class EntityNodeSet extends HashSet
                    implements ExpressTokenTypes
{
  /**
   * Constructs an empty EntityNodeSet appropriate for use in a bottom-up
   * visit.
   *
   */
  EntityNodeSet()
  {
  }   // EntityNodeSet


  /**
   * Constructs an EntityNodeSet appropriate for use in a bottom-up visit.
   * The passed entity is to be an entity.
   *
   * @param entity the entity to contain in the set
   */
  EntityNodeSet(MintASTNode entity)
  {
    assert entity != null;
    assert entity.isType(204);   // entity definition node


    // These overloads are chosen at compile time. An add, remove or contains made through a Set or
    // HashSet reference reaches the inherited method and skips these assertions.
    add(entity);

  }   // EntityNodeSet


  /**
   * Constructs an EntityNodeSet appropriate for use in a bottom-up visit.
   * The passed entities are to be added to a new set.
   *
   * @param entities the entities to contain in the set
   */
  EntityNodeSet(MintASTNode[] entities)
  {
    assert entities != null;

    for(int i = 0; i < entities.length; i++)
    {
      add(entities[i]);
    }

  }   // EntityNodeSet


  /**
   * Constructs a shallow copy of the set of entities.
   *
   */
  EntityNodeSet myClone()
  {
    // The copy holds the same node objects, so removing from it leaves this set unchanged.
    return new EntityNodeSet((MintASTNode[])toArray(new MintASTNode[0]));

  }   // myClone


  /**
   * Returns true if another object is a set holding the same entities as
   * this EntityNodeSet.
   *
   * @param obj the object to test for equality.
   *
   */
  @Override
  public boolean equals(Object obj)
  {
    return super.equals(obj);

  }   // equals


  /**
   * Returns the hashcode for this EntityNodeSet.
   *
   */
  @Override
  public int hashCode()
  {
    return super.hashCode();

  }   // hashCode


  /**
   * Adds the a MIntASTNode entity to the set.
   *
   * @param e the MIntASTNode to add
   */
  public void add(MintASTNode e)
  {
    assert e != null;
    assert e.isType(204);

    super.add(e);

  }   // add


  /**
   * Adds the an array of MIntASTNode entities to the set.
   *
   * @param entities the MIntASTNode entities to add
   */
  public void add(MintASTNode[] entities)
  {
    assert entities != null;

    for(int i = 0; i < entities.length; i++)
    {
      add(entities[i]);
    }

  }   // add


  /**
   * Removes a MIntASTNode entity from the set.
   *
   * @param e the MIntASTNode to remove
   */
  public void remove(MintASTNode e)
  {
    assert e != null;
    assert e.isType(204);

    super.remove(e);

  }   // remove


  /**
   * Adds the contents of the passed EntitySet to this set.
   *
   * @param ce the entity set to add to this set
   *
   */
  public void add(EntityNodeSet ce)
  {
    assert ce != null;

    // addAll is called directly, so the entries of ce are not asserted again here.
    super.addAll(ce);

  }  // add


  /**
   * Gets the entity set.
   *
   */
  public Set getEntitys()
  {
    return this;
  }   // getEntitys


  /**
   * Returns whether or not the set contains the specified entity.
   *
   * @param e the MIntAstNode representing an entity to check
   * @return true if the entity is in the set
   */
  public boolean contains(MintASTNode e)
  {
    assert e != null;
    assert e.isType(204);

    return super.contains(e);

  }   // contains


  /**
   * Returns whether or not the set contains all the entities in a
   * EntityNodeSet.
   *
   */
  public boolean containsAll(EntityNodeSet ce)
  {
    return super.containsAll(ce.getEntitys());

  }   // containsAll


  /**
   * Returns whether or not the set contains any of the entities in an
   * EntityNodeSet.
   *
   */
  public boolean containsSome(EntityNodeSet ce)
  {
    boolean result = false;

    Iterator i = ce.iterator();
    // The search stops at the first shared entity. An empty ce gives false.
    while(i.hasNext() && result == false)
    {
      result  = contains((MintASTNode)i.next());
    }

    return result;
  }   // containsSome


  /**
   * Returns the full identifiers of the entities, sorted alphabetically
   * ignoring case and joined by " &amp; ".
   *
   */
  @Override
  public String toString()
  {
    String result = "";

    // This works on a copy because each entity is removed once it has been written.
    EntityNodeSet temp = myClone();
    // This is a repeated minimum search, quadratic in the set size. For example, entities b and a
    // in scope S give "S.A & S.B".
    while(temp.size() > 0)
    {
      //Declare lowest searching variable
      MintASTNode current = null;
      String currentFullId = null;

      //Iterate through current entities searching with lowest
      Iterator i = temp.getEntitys().iterator();
      while(i.hasNext())
      {
        MintASTNode e = (MintASTNode)i.next();
        String eFullId = getFullEntityId(e);

        //If current not set - set to current else do checking
        if(current == null)
        {
          current = e;
          currentFullId = eFullId;
        }
        else
        {
          if(eFullId.compareToIgnoreCase(currentFullId)<0)
          {
            current = e;
            currentFullId = eFullId;
          }
        }
      }

      result = new StringBuilder().append(result).append(currentFullId).append(" & ").toString();
      temp.remove(current);
    }

    //strip the trailing separator, if any entity was written
    if (result.length() >= 3)
    {
      // This removes the final " & " (three characters). An empty set yields an empty string.
      result = result.substring(0, result.length()-3);
    }

    return result;
  }


  /**
   * Generates a unique ID for the given entity
   * as a EXPRESS identifier.
   */
  static String getFullEntityId(MintASTNode entity)
  {
    assert entity != null;
    assert entity.isType(204);

    // An entity e inside scope F below the schema gives "F.E". Directly in the schema, it gives
    // "E".
    String result = getScopeHierarchy(entity);
      result = result.concat((entity.getId()).toUpperCase());

   return result.toString();

  } // getFullEntityId()

  /**
   * Builds the dot separated, upper case identifiers of the enclosing
   * scopes below the schema.
   */
  private static String getScopeHierarchy(MintASTNode node)
  {
    assert node != null;

    String result = null;

    MintASTNode scoper = node.getAncestorWithScopeTable();

    // The recursion stops at the schema or when no scoped ancestor exists, so the schema name
    // never appears.
    if ((scoper != null) && (scoper.isType(309) == false))   // 309: schema definition node
    {
      result = getScopeHierarchy(scoper);
      result = result.concat(scoper.getId().toUpperCase());
      result = result.concat(".");
    }
    else
    {
      result = "";  //No enclosing scope below the schema
    }

    assert result != null;

    return result;
  }


}   // EntityNodeSet
