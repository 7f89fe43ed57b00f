package mivevex.parser;

/**
 * Interface to be inherited by AST classes representing terms of the supertype expression.
 *
 */
public interface SupertypeTerm {

    /**
     * Lets a visitor dispatch on the concrete term class, such as a nested SupertypeExpression.
     */
    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data );

}
