/*
 * Marker interface for datatypes, adding nothing to Datatype.
 */
package mivevex.parser;

public interface ParameterDatatype
extends Datatype
{
}
