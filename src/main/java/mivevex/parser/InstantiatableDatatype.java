package mivevex.parser;

/**
 * Marker interface for datatypes that can be instantiated.
 */
public interface InstantiatableDatatype extends Datatype
{
}
