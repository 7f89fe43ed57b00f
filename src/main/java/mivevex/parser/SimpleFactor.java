package mivevex.parser;

/**
 * Defines the methods for a Factor. A factor is the smallest part of an expression.
 *
 */
public interface SimpleFactor
{
	/** Denotes the data type of the object. */
	public Datatype getDatatype();

	/**
	 * Returns the qualifiable factors contained in this factor.
	 */
	public QualifiableFactor[] getQualifiableFactors();

	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data);
}
