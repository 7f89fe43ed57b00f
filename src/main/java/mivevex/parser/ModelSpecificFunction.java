/*
 * Holds the nested declarations, local variables, statements and identifications of a function
 * defined in a model. Each kind has its own list, which a package-level add method appends to
 * before handing the same object to addOwnedChild. Getters copy a list into a new array in
 * insertion order, so getStatements yields statements in the order addStatement received them.
 * Unlike Model's adders, none of these assert against duplicates, so adding the same object twice
 * lists it twice.
 */
package mivevex.parser;

import java.util.LinkedList;

/** Algorithm specific to a model. */
public final class ModelSpecificFunction extends Function implements AlgorithmHead {

    private LinkedList constantList = new LinkedList();
    private LinkedList entityDatatypeList = new LinkedList();
    /**
     * Nested functions use this same class, so functions can contain functions through
     * addFunction.
     */
    private LinkedList functionList = new LinkedList();
    private LinkedList procedureList = new LinkedList();
    private LinkedList definedDatatypeList = new LinkedList();
    private LinkedList localVariableList = new LinkedList();
    /**
     * This order is the order of the addStatement calls; nothing here reorders it.
     */
    private LinkedList statementList = new LinkedList();
    private LinkedList identificationList = new LinkedList();

    /**
     * Package-private, so only parser code in this package creates functions.
     */
    ModelSpecificFunction() {
        super();
    }

    public ModelSpecificConstant[] getConstants() {
        return (ModelSpecificConstant[]) constantList.toArray(new ModelSpecificConstant[0]);
    }

    void addConstant(ModelSpecificConstant newConstant) {
        assert newConstant != null;

        constantList.add(newConstant);
        // The constant is passed to addOwnedChild here, whereas Model.addConstant only records
        // constants in its list.
        addOwnedChild(newConstant);
    }

    public EntityDatatype[] getEntityDatatypes() {
        return (EntityDatatype[]) entityDatatypeList.toArray(new EntityDatatype[0]);
    }

    void addEntityDatatype(EntityDatatype newEntityDatatype) {
        assert newEntityDatatype != null;

        entityDatatypeList.add(newEntityDatatype);
        addOwnedChild(newEntityDatatype);
    }

    public ModelSpecificFunction[] getFunctions() {
        return (ModelSpecificFunction[]) functionList.toArray(new ModelSpecificFunction[0]);
    }

    void addFunction(ModelSpecificFunction newFunction) {
        assert newFunction != null;

        functionList.add(newFunction);
        // The nested function is passed to addOwnedChild here, whereas Model.addFunction only
        // lists functions.
        addOwnedChild(newFunction);
    }

    public ModelSpecificProcedure[] getProcedures() {
        return (ModelSpecificProcedure[]) procedureList.toArray(new ModelSpecificProcedure[0]);
    }

    void addProcedure(ModelSpecificProcedure newProcedure) {
        assert newProcedure != null;

        procedureList.add(newProcedure);
        addOwnedChild(newProcedure);
    }

    public DefinedDatatype[] getDefinedDatatypes() {
        return (DefinedDatatype[]) definedDatatypeList.toArray(new DefinedDatatype[0]);
    }

    void addDefinedDatatype(DefinedDatatype newDefinedDatatype) {
        assert newDefinedDatatype != null;

        definedDatatypeList.add(newDefinedDatatype);
        // Enumeration, select and non-constructed types declared inside the function all share
        // this one list, unlike Model, which keeps separate lists per kind.
        addOwnedChild(newDefinedDatatype);
    }

    public LocalVariable[] getLocalVariables() {
        return (LocalVariable[]) localVariableList.toArray(new LocalVariable[0]);
    }

    void addLocalVariable(LocalVariable newLocalVariable) {
        assert newLocalVariable != null;

        localVariableList.add(newLocalVariable);
        addOwnedChild(newLocalVariable);
    }

    public Statement[] getStatements() {
        return (Statement[]) statementList.toArray(new Statement[0]);
    }

    void addStatement(Statement newStatement) {
        assert newStatement != null;

        statementList.add(newStatement);
        // The Statement is cast to ExpressObject before addOwnedChild; a Statement that is not an
        // ExpressObject fails here with ClassCastException.
        addOwnedChild((ExpressObject) newStatement);
    }

    /** Get the Identification objects identifying this ModelSpecificFunction. */
    public Identification[] getIdentifications() {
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

        // Resolves to the visitor's overload for ModelSpecificFunction; this method itself does
        // not walk the nested lists.
        visitor.visit(this, data);
    }
}
