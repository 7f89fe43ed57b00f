package mivevex.parser;

/**
 * A shared interface for all model objects to support the datatype
 * available functionality.
 *
 */
public interface Datatype
{

  /**
   * Visitor accept method.  See <TT>ExpressObjectVisitorInterface</TT>.
   *
   */
  public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data );

  /** returns the datatypes that this datatype is generalises */
  public Datatype[] getGeneralisationDatatypes();

  /** returns whether the major datatype is a generalisation of the Datatype
   */

  public boolean hasGeneralisationDatatype(Datatype major);

  /** returns the datatypes that are specialisations of the Datatype
   */

  public Datatype[] getSpecialisationDatatypes();

  /** returns whether the minor datatype is a specialisation of the Datatype */

  public boolean hasSpecialisationDatatype(Datatype minor);

  /** returns all datatypes that can exist as the same physical instance */

  public Datatype[] getAllDatatypes();

  /** returns list of TypeOfRepresentations that may apply to objects of this datatype */

  public String[] getTypeOfRepresentations();

  /**
   * Return an ExpressObject containing the datatype
   */
  public ExpressObject getParent();

  /** Returns true if the datatype has a parent */

  public boolean hasParent();

}
