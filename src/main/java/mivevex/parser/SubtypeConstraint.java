/*
 * Holds a parsed subtype constraint: its identifier, an abstract-supertype flag, and the supertype
 * expression and TOTAL_OVER parts. Each object setter asserts a non-null value and registers it as
 * an owned child, while the flag setter only stores the boolean.
 */
package mivevex.parser;

/**
 * SubtypeConstraint ::= ABSTRACT? SUPERTYPE OF? supertype_constraint
 * [ constraint_expression ]
 *
 */
public final class SubtypeConstraint
	extends ExpressObject
{
	private Identifier modelIdentifier;
	/**
	 * False unless setAbstractSupertype sets it.
	 */
	private boolean abstractSupertype;
	/**
	 * This and totalOver stay null unless their setters are called, so readers must check for
	 * null.
	 */
	private SupertypeExpression supertypeExpression;
	private TotalOver totalOver;


		SubtypeConstraint()
		{
		}


	/**
	 * Identifier of the constraint.
	 */
	 public Identifier getModelIdentifier()
	 {
	 	return modelIdentifier;
	 }

	 void setModelIdentifier(final Identifier newIdentifier)
	 {
	 	assert newIdentifier != null;

	  	modelIdentifier = newIdentifier;
	  	addOwnedChild(newIdentifier);
	 }

	/**
	 * Determines if the constrained entity is an abstract supertype.
	 */
	public boolean isAbstractSupertype()
	{
		return abstractSupertype;
	}

	void setAbstractSupertype(final boolean newValue)
	{
		abstractSupertype = newValue;
	}

	/**
	 * Owned SupertypeExpression.
	 */
	public SupertypeExpression getSupertypeExpression()
	{
		return supertypeExpression;
	}

	void setSupertypeExpression(final SupertypeExpression newSupertypeExpression)
	{
		assert newSupertypeExpression != null;

		supertypeExpression = newSupertypeExpression;
		addOwnedChild(newSupertypeExpression);
	}

	/**
	 * Owned TotalOver.
	 */
	public TotalOver getTotalOver()
	{
		return totalOver;
	}

	void setTotalOver(final TotalOver newTotalOver)
	{
		assert newTotalOver != null;

		totalOver = newTotalOver;
		addOwnedChild(newTotalOver);
	}

	public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
	{
		assert visitor != null;

		visitor.visit(this, data);
	}
}
