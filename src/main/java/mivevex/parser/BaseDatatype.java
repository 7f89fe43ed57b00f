package mivevex.parser;

/**
 * Interface for a base datatype.
 */
public interface BaseDatatype extends Datatype {
}
