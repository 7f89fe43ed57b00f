package mivevex.parser;

/** Marker interface for constructed datatypes.
 *
 */

public interface ConstructedDatatype
{
}
