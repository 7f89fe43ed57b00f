/*
 * Models one additive expression node as a Term, an optional add-like operator and a right-hand
 * SimpleExpression, so a chain such as a + b - c nests to the right. The parser sets the left
 * operand, then the operator, then the right operand; setRightOperand asserts that the operator is
 * already set. getDatatype infers the result type from both operand types and the operator.
 * getQualifiableFactors gathers factors from both sides in left-to-right order.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * SimpleExpression ::= Term ( AddLikeOp Term )*
 *
 */
public final class SimpleExpression
	extends ExpressObject
{
	/**
	 * Null when the expression is a single Term; getDatatype and getQualifiableFactors then ignore
	 * the right operand.
	 */
	private Operator operator;

	private Term leftOperand;
	private SimpleExpression rightOperand;


		SimpleExpression()
		{
		}


	public Operator getOperator()
	{
		return operator;
	}

	void setOperator(final Operator newOperator)
	{
		assert Operator.isAddLikeOperator(newOperator);

		operator = newOperator;
		// Registered as a referenced child, unlike the operands, which are owned.
		addReferencedChild(newOperator);
	}

	public Term getLeftOperand()
	{
		return leftOperand;
	}

	void setLeftOperand(final Term newLeftOperand)
	{
		assert newLeftOperand != null;

		leftOperand = newLeftOperand;
		addOwnedChild(newLeftOperand);
	}

	public SimpleExpression getRightOperand()
	{
		return rightOperand;
	}

	void setRightOperand(final SimpleExpression newRightOperand)
	{
		assert newRightOperand != null;
		assert getOperator() != null;

		rightOperand = newRightOperand;
		addOwnedChild(newRightOperand);
	}

	public Datatype getDatatype()
	{
		Datatype datatype = null;
		// The left operand must be set before this is called; otherwise the getter returns null
		// and this line throws.
		final Datatype lhsDatatype = getLeftOperand().getDatatype();

		if(getOperator() == null)
		{
			datatype = lhsDatatype;
		}
		else
		{
			final Datatype rhsDatatype = getRightOperand().getDatatype();

			// An indeterminate type on either side makes the whole result indeterminate before any
			// operator rule runs.
			if(lhsDatatype.equals(IndeterminateDatatype.getDatatype()) || rhsDatatype.equals(IndeterminateDatatype.getDatatype()))
			{
				datatype = IndeterminateDatatype.getDatatype();
			}
			else if(operator.equals(Operator.ADD))
			{
				// Collects every result type the operands allow. Several candidates can be added
				// here, and the block after the branches narrows the result.
				final ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();

				datatype = complexDatatype;
	
				// Both operands must have specialisation of BINARY
				if(areTypeCompatible(lhsDatatype, BinaryDatatype.getDatatype()) && areTypeCompatible(rhsDatatype, BinaryDatatype.getDatatype()))
				{
					complexDatatype.addComponentDatatype(BinaryDatatype.getDatatype());
				}
	
				// Both operands must have specialisation of NUMBER
				if(hasDatatype(lhsDatatype, IntegerDatatype.getDatatype()) && hasDatatype(rhsDatatype, IntegerDatatype.getDatatype()))
				{
					complexDatatype.addComponentDatatype(IntegerDatatype.getDatatype());
				}
				else if(areTypeCompatible(lhsDatatype, NumberDatatype.getDatatype()) && areTypeCompatible(rhsDatatype, NumberDatatype.getDatatype()))
				{
					complexDatatype.addComponentDatatype(RealDatatype.getDatatype());
				}
	
				// Both operands must have specialisation of STRING
				if(areTypeCompatible(lhsDatatype, StringDatatype.getDatatype()) && areTypeCompatible(rhsDatatype, StringDatatype.getDatatype()))
				{
					complexDatatype.addComponentDatatype(StringDatatype.getDatatype());
				}
	
				// The right operand must have the same base as the left operand and the left operand must be an aggregate type
				if(AggregateDatatype.hasAggregation(lhsDatatype))
				{
					if(areTypeCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), rhsDatatype))
					{
						complexDatatype.addComponentDatatype(lhsDatatype);
					}

					if(AggregateDatatype.hasAggregation(rhsDatatype))
					{
						complexDatatype.addComponentDatatype(lhsDatatype);
					}
				}

				// The left operand must have the same base as the right operand and the right operand must be an aggregate type
				if(AggregateDatatype.hasAggregation(rhsDatatype) && areTypeCompatible(lhsDatatype, AggregateDatatype.getElementDatatype(rhsDatatype)))
				{
					complexDatatype.addComponentDatatype(rhsDatatype);
				}
			}
			else if(operator.equals(Operator.SUBTRACT))
			{
				// Subtraction has no BINARY or STRING rule, and an aggregate left operand is kept
				// as a candidate whatever the right operand is.
				final ComplexTypeDatatype complexDatatype = new ComplexTypeDatatype();

				datatype = complexDatatype;

				// Both operands must have specialisation of NUMBER
				if(hasDatatype(lhsDatatype, IntegerDatatype.getDatatype()) && hasDatatype(rhsDatatype, IntegerDatatype.getDatatype()))
				{
					complexDatatype.addComponentDatatype(IntegerDatatype.getDatatype());
				}
				else if(areTypeCompatible(lhsDatatype, NumberDatatype.getDatatype()) && areTypeCompatible(rhsDatatype, NumberDatatype.getDatatype()))
				{
					complexDatatype.addComponentDatatype(RealDatatype.getDatatype());
				}
				if(AggregateDatatype.hasAggregation(lhsDatatype))
				{
					complexDatatype.addComponentDatatype(lhsDatatype);
				}
			}
			else if(operator.equals(Operator.OR) || operator.equals(Operator.XOR))
			{
				// OR and XOR yield LOGICAL regardless of the operand types.
				datatype = LogicalDatatype.getDatatype();
			}
			else
			{
				// With assertions disabled, any other operator leaves datatype null.
				assert false;
			}
		}

		// Technique for determining best ComplexType: if there is only one option left, than this type
		if(datatype instanceof ComplexTypeDatatype)
		{
			final ComplexTypeDatatype complexDatatype = (ComplexTypeDatatype) datatype;

			// Example: for INTEGER + INTEGER, if only the INTEGER rule added a component, the
			// result is INTEGER itself. With zero or several components, the ComplexTypeDatatype
			// is returned unchanged.
			if(complexDatatype.getComponentDatatypes().length == 1)
			{
				datatype = complexDatatype.getComponentDatatypes()[0];
			}
		}

		return datatype;
	}

	public QualifiableFactor[] getQualifiableFactors()
	{
		QualifiableFactor[] qualifiableFactors = null;

		if(getOperator() == null)
		{
			// Returns the left operand's own array without copying it.
			qualifiableFactors = getLeftOperand().getQualifiableFactors();
		}
		else
		{
			// Left factors are added before right factors, which keeps source order through the
			// right-nested chain.
			final List factors = new LinkedList();

			factors.addAll(Arrays.asList(getLeftOperand().getQualifiableFactors()));
			factors.addAll(Arrays.asList(getRightOperand().getQualifiableFactors()));

			qualifiableFactors = (QualifiableFactor[]) factors.toArray(new QualifiableFactor[factors.size()]);
		}

		return qualifiableFactors;
	}

	public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
	{
		assert visitor != null;

		// Double dispatch: the compiler picks the visitor overload for SimpleExpression from the
		// static type of this.
		visitor.visit(this, data);
	}
}
