package mivevex.parser;

/** A Datatype which is both instantiatable and usable as an
 *  underlying datatype.
 */

public interface ConcreteDatatype extends InstantiatableDatatype, UnderlyingDatatype
{
}
