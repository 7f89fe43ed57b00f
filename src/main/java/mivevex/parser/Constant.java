package mivevex.parser;

/**
 * The definition of a constant.  This is a superclass for the model specific
 * subclasses of the definition.
 * <BR>See:
 * <UL> <LI><TT>BaseDatatype</TT></LI>
 *      <LI><TT>InstantiableDatatype</TT></LI>
 * </UL>
 *
 */
public abstract class Constant extends ExpressObject
                                     implements QualifiableFactor
{
  /** The edition for the model containing the datatype. */
  private int edition;

  /** The identifier in the file for the constant. */
  private Identifier originalIdentifier;

  /**
   * The identifier used in the model for the constant.
   */
  private Identifier modelIdentifier;


  /** The base datatype for the constant.
   *  This is only relevant in an Edition 1 model.
   */
  private BaseDatatype baseDatatype;

  /** The datatype for the constant.  This is only
   *  not stored in an Edition 1 model.
   */
  private InstantiatableDatatype instantiatableDatatype;


  /**
   * Creates an uninitialised Constant.  The datatype and identification
   * values must be set separately.
   *
   *
   * @param editionValue An integer containing the requested edition of the model.
   *
   */

  Constant(int editionValue)
    {
      /** @note This doesn't test that this must be used by a complete
        *       model but that the edition is a complete EXPRESS edition.
        *       The schema should be tested later when its root is known.
        */
      if ( editionValue<1 || editionValue>2 )
        { throw new IllegalArgumentException("Edition must be either 1 or 2"); }
      else
        { edition = editionValue; }
    }

  /**
   * Returns the EXPRESS edition for the model which contains the
   * constant.
   *
   * @return An integer containing the edition value (i.e. 1 or 2).
   */

  public final int getEdition()
    {
      return edition;
    }


  /**
   * Returns the identifier for the Constant from the EXPRESS input file.
   *
   *
   * @return The Identifier for the Constant.
   */

  public final Identifier getOriginalIdentifier()
    {
      return originalIdentifier;
    }


  /**
   * Returns the EXPRESS base datatype for Edition 1 definition.
   *
   * @return The BaseDatatype for the constant.
   */

  public final BaseDatatype getBaseDatatype()
    {
      // Only edition 1 constants return a base datatype. Edition 2 callers must use
      // getInstantiatableDatatype or getDatatype.
      if (edition != 1)
      {
        throw new UnsupportedOperationException
                            ("Only Edition 1 explicit attributes have a base datatype");
      }

      return baseDatatype;
    }


  /**
   * Returns the identifier used for the Constant in the model defined by
   * the EXPRESS input file.
   *
   * @return The Identifier for the Constant.
   */

  public final Identifier getModelIdentifier()
    {
      return modelIdentifier;
    }

  /**
   * Returns the Edition 2+ InstantiatableDatatype definition for the
   * <i>Constant</i>.
   *
   * @return The InstantiatableDatatype for the <i>Constant</i>.
   */

  public final InstantiatableDatatype getInstantiatableDatatype()
    {
      // This mirrors getBaseDatatype: edition 1 constants throw here.
      if ( edition < 2)
      {
        throw new UnsupportedOperationException
            ("Edition 1 explicit attributes do not have a instantiatable datatype");
      }

      return instantiatableDatatype;
    }

  /**
   * Returns the Datatype of the Constant, regardless of the edition.
   *
   *
   * @return The Datatype.
   */

  public final Datatype getDatatype()
    { Datatype datatype;
      // Picking the getter that matches the edition means this never throws the
      // UnsupportedOperationException either getter raises for the other edition. It returns null
      // if the matching datatype was never set.
      if (getEdition() == 1)
      { datatype = getBaseDatatype() ; }
      else
      { datatype = getInstantiatableDatatype() ; }


      return datatype;
    }

  /**
   * Sets the identifier for the Constant.  This is to be added after
   * creation by the conversion from tokens where the main structure is
   * created first.  This should only be done on an uninitialised constant.
   *
   * @param newOriginalIdentifier The identifier for the Constant.
   */

  final void setOriginalIdentifier(Identifier newOriginalIdentifier)
    {
      assert newOriginalIdentifier != null;

      originalIdentifier = newOriginalIdentifier;

      // The original identifier is always owned by the constant, whatever its parent state.
      addOwnedChild(newOriginalIdentifier);
    }

  /**
   * Sets the Model Identifier for the Constant.   This is to be added after
   * creation by the conversion from tokens where the main structure is
   * created first.  This should only be done on an uninitialised constant.
   * An identifier that already has a parent is referenced, otherwise owned.
   *
   * @param newModelIdentifier The model identifier for the Constant.
   */

  final void setModelIdentifier(Identifier newModelIdentifier)
    {
      assert newModelIdentifier != null;

      modelIdentifier = newModelIdentifier;

      if (newModelIdentifier.hasParent())
        { addReferencedChild(newModelIdentifier); }
      else
        { addOwnedChild(newModelIdentifier); }
    }


  /**
   * Sets the Edition 1 BaseDatatype definition for the
   * <i>Constant</i>.  This is to be added after
   * creation by the conversion from tokens where the main structure is
   * created first.  This should only be done on an uninitialised constant.
   *
   * @param newBaseDatatype The base datatype for the Constant.
   */

  final void setBaseDatatype(BaseDatatype newBaseDatatype)
    {
      assert newBaseDatatype != null;

      // Unlike the identifier setters, this registers no child. The edition is not checked, so a
      // base datatype set on an edition 2 constant is never returned by any getter.
      baseDatatype = newBaseDatatype;
    }


  /**
   * Sets the Edition 2+ InstantiatableDatatype definition for the
   * <i>Constant</i>.  This is to be added after
   * creation by the conversion from tokens where the main structure is
   * created first.  This should only be done on an uninitialised constant.
   *
   * @param newInstantiatableDatatype The instantiatable datatype for the <i>Constant</i>.
   */

  final void setInstantiatableDatatype(InstantiatableDatatype newInstantiatableDatatype)
    {
      assert newInstantiatableDatatype != null;

      // There is no edition check here either, so on an edition 1 constant this value cannot be
      // reached through the getters.
      instantiatableDatatype = newInstantiatableDatatype;
    }

}
