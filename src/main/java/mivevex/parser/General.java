package mivevex.parser;

/**
 * General is the abstract syntax tree abstract class for an EXPRESS entity
 * generalized datatype.
 *
 */
public interface General extends QualifiableFactor {

    //
    // Structure programming class interface
    //
    /**
      * Allows a visitor access to the corresponding visit method for an entity
      * generalized datatype.
      *
      * @param visitor   the visitor.
      * @param data   data that is to be passed unchanged through the visitor
      *               methods.
      */
    public abstract void visitorAccept(ExpressObjectVisitorInterface visitor, Object data);
}
