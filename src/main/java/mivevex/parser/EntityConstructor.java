package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The creation of entity record which has the values of its attributes
 * specified in the expression.  It is used with its corresponding
 * reference entity datatype.
 *
 */
public final class EntityConstructor extends ExpressObject
                                     implements SimpleFactor
{
  /** The entity datatype from which the entity record is to be created.
   */
  private EntityDatatype entityDatatype;

  /** The set of parameters embedded in the constructed entity */
  private LinkedList parameterList = new LinkedList();


  /**
   * Creates an uninitialised EntityConstructor
   *
   */

  EntityConstructor()
    {
      super();
    }

  /**
   * Returns the entity datatype from which the entity type is to be
   * created.
   *
   *
   * @return The entity datatype.
   */

  public EntityDatatype getEntityDatatype()
    {
      return entityDatatype;
    }

  /**
   * Sets the entity datatype from which the entity is to be created.
   * This should only be done on an uninitialised constructor.
   * The entity datatype is referenced, not owned.
   *
   * @param newEntityDatatype The entity datatype.
   */

  void setEntityDatatype(EntityDatatype newEntityDatatype)
    {
      assert newEntityDatatype != null;

      entityDatatype = newEntityDatatype;

      // The datatype is referenced rather than owned, whereas the parameters are owned by the
      // constructor.
      addReferencedChild(newEntityDatatype);
    }

  /**
   * Returns an array containing the expressions for the parameters.
   *
   *
   * @return An array of the parameters.
   */

  public Expression[] getParameters()
    {
      // This returns a new array in the order addParameter was called.
      return (Expression[])parameterList.toArray(new Expression[0]);
    }

  /**
   * Appends a parameter Expression to the list held by the constructor.
   *
   * @param newParameter The Parameter Expression.
   */

  void addParameter(Expression newParameter)
    {
      assert newParameter != null;

      parameterList.add(newParameter);

      addOwnedChild(newParameter);
    }

  /**
   * Returns the Datatype of the EnityConstructor.
   *
   *
   * @return The Datatype.
   */

  public Datatype getDatatype()
    {
      // This is null until setEntityDatatype has been called.
      return getEntityDatatype();
    }

  /**
   * Gets the complete list of qualifiable factors in the parameters,
   * in parameter order.
   *
   *
   * @return An array of QualifiableFactor objects.
   */

  public QualifiableFactor[] getQualifiableFactors()
    {
      List factors = new LinkedList();
      Expression[] parameters = getParameters();
      for (int i=0; i<parameters.length; i++)
      {
        // Factors are concatenated in parameter order. For parameters (a, b + c), the result is
        // a's factors followed by those of b + c. With no parameters, the result is an empty
        // array.
        factors.addAll( Arrays.asList( parameters[i].getQualifiableFactors() ) );
      }

      return (QualifiableFactor[])factors.toArray(new QualifiableFactor[factors.size()]);

    }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
    {
      assert visitor != null;
      visitor.visit(this, data);
    }
}
