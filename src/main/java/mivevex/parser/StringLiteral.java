/*
 * Holds a string literal's text and an encoded flag; its type is always the shared plain STRING,
 * never one with a width.
 */
package mivevex.parser;

/**
 * StringLiteral ::= STRING_LITERAL
 */
public final class StringLiteral
	extends ExpressObject
	implements Literal
{
	/**
	 * Stays false until the parser calls setEncoded.
	 */
	private boolean encoded = false;
	private String representation;


		StringLiteral()
		{
		}


	/**
	 * Determines if the StringLiteral is encoded.
	 */
	public boolean isEncoded()
	{
		return encoded;
	}

	void setEncoded(final boolean newEncoded)
	{
		encoded = newEncoded;
	}

	public String getRepresentation()
	{
		return representation;
	}

	void setRepresentation(final String newRepresentation)
	{
		representation = newRepresentation;
	}

	public Datatype getDatatype()
	{
		return StringDatatype.getDatatype();
	}

	public QualifiableFactor[] getQualifiableFactors()
	{
		// Returns a fresh empty array on each call, never null, so callers can concatenate factor
		// arrays without a null check.
		return new QualifiableFactor[0];
	}

	public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
	{
		assert visitor != null;

		visitor.visit(this, data);
	}
}
