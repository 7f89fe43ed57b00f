/*
 * Holds a model constant's value expression and the identifications that name it; each is passed
 * to addOwnedChild as it is set or added.
 */
package mivevex.parser;

import java.util.LinkedList;

/** Constant specific to a model. */
public final class ModelSpecificConstant extends Constant {

    private Expression expression;
    private LinkedList identificationList = new LinkedList();

    ModelSpecificConstant(int editionValue) {
        // The edition value goes straight to Constant; this class does not read it.
        super(editionValue);
    }

    public Expression getExpression() {
        return expression;
    }

    void setExpression(Expression newExpression) {
        assert newExpression != null;

        // The expression stays null until this is called, and a later call replaces the field.
        expression = newExpression;
        addOwnedChild(newExpression);
    }

    /** Get the Identification objects identifying this ModelSpecificConstant. */
    public Identification[] getIdentifications() {
        // The array is in the order addIdentification was called.
        return (Identification[]) identificationList.toArray(new Identification[0]);
    }

    void addIdentification(Identification newIdentification) {
        assert newIdentification != null;

        identificationList.add(newIdentification);
        addOwnedChild(newIdentification);
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
