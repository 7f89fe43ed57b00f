package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The distinct component of an <TT>EnumerationExpression</TT>
 * which corresponds to combination of a factor and it's
 * repetitions.
 * <P><TT><PRE>
 *
 *      Element = Expression ':' SimpleExpression
 * </PRE></TT></P>
 *
 */
public final class Element extends ExpressObject
{
  /**
   * The base expression in the reference.
   */
  private Expression expression;

  /**
   * A simple expression containing the repetition.
   */
  private SimpleExpression repetition;

  /**
   * Creates an uninitialised Element.
   *
   */

  Element()
    {
      super();
    }


  /**
   * Returns the base expression for the reference.
   *
   * @return The Expression for the reference.
   */

  public Expression getExpression()
    {
      return expression;
    }


  /**
   * Sets the base expression for the reference.  This is to be
   * added after creation by the conversion from tokens where the
   * main structure is created first.  This should only be done on
   * an uninitialised reference.
   *
   * @param newExpression The Expression for the reference.
   */

  void setExpression(Expression newExpression)
    {
      assert newExpression != null;

      expression = newExpression;

      // The expression and the repetition are both owned by the element.
      addOwnedChild(newExpression);
    }


  /**
   * Returns the repetition expression for the reference.
   *
   * @return The repetition value.
   */

  public SimpleExpression getRepetition()
    {
      return repetition;
    }


  /**
   * Sets the get repetition for the Element.  This is to be
   * added after creation by the conversion from tokens where the
   * main structure is created first.  This should only be done on
   * an uninitialised Element.
   *
   * @param newRepetition The repetition value.
   */

  void setRepetition(SimpleExpression newRepetition)
    {
      assert newRepetition != null;

      repetition = newRepetition;

      addOwnedChild(newRepetition);
    }

  /**
   * Gets the complete list of qualifiable factors in the expression
   * followed by those in the repetition, if any.
   *
   *
   * @return An array of QualifiableFactor objects.
   */

  public QualifiableFactor[] getQualifiableFactors()
    {
      List factors = new LinkedList();
      // The expression must already be set, or this dereferences null. The expression's factors
      // always come first.
      factors.addAll(Arrays.asList(getExpression().getQualifiableFactors()));

      // The repetition is optional, so an element without one contributes only its expression's
      // factors. For example, x : n gives x's factors, then n's.
      if( getRepetition() != null )
       {
         factors.addAll(Arrays.asList(getRepetition().getQualifiableFactors()));
       }

      return( (QualifiableFactor[])factors.toArray(new QualifiableFactor[factors.size()]));
    }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
    {
      assert visitor != null;
      visitor.visit(this, data);
    }
}
