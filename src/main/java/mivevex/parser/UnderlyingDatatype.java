package mivevex.parser;

/**
 * Instances represent underlying datatypes.
 *
 */
public interface UnderlyingDatatype extends Datatype {
}
