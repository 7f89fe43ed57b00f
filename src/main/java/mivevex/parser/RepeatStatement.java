/*
 * Models a repeat loop: an increment control variable, while and until conditions, and an ordered
 * body of statements. Each setter or adder stores its part and registers it as an owned child. A
 * control part stays null until its setter runs. The body is returned as a new array in the order
 * the statements were added.
 */
package mivevex.parser;

import java.util.LinkedList;

public final class RepeatStatement extends ExpressObject implements Statement {
    private IncrementControlVariable incrementControlVariable;
    private Expression whileControl;
    private Expression untilControl;
    private LinkedList statementList = new LinkedList();
    
    
    RepeatStatement() {
    }
    

    public IncrementControlVariable getIncrementControlVariable() {
        return this.incrementControlVariable;
    }

    void setIncrementControlVariable(
        IncrementControlVariable incrementControlVariableValue) {
        assert incrementControlVariableValue != null;
        this.incrementControlVariable = incrementControlVariableValue;
        this.addOwnedChild(incrementControlVariableValue);
    }

    public Expression getWhileControl() {
        return this.whileControl;
    }

    void setWhileControl(Expression whileControlValue) {
        assert whileControlValue != null;
        this.whileControl = whileControlValue;
        this.addOwnedChild(whileControlValue);
    }

    public Expression getUntilControl() {
        return this.untilControl;
    }

    void setUntilControl(Expression untilControlValue) {
        assert untilControlValue != null;
        this.untilControl = untilControlValue;
        this.addOwnedChild(untilControlValue);
    }

    public Statement[] getStatements() {
        return (Statement[]) this.statementList.toArray(new Statement[0]);
    }

    /**
     * The cast means every Statement added here must also extend ExpressObject; any other
     * implementation makes the cast throw ClassCastException.
     */
    void addStatement(Statement statement) {
        assert statement != null;
        this.statementList.add(statement);
        this.addOwnedChild((ExpressObject) statement);
    }
    

    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }


}
