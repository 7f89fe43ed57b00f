/*
 * Models a rule as a container of declarations, local variables, statements and populations, each
 * kept in its own list in the order the parser adds them. Every adder appends to its list and
 * registers the item as an owned child, so the ExpressObject tree mirrors the lists. Each getter
 * copies its list into a new typed array, which is empty when nothing was added. The model
 * identifier is the exception: it becomes owned only when no other node has claimed it yet.
 */
package mivevex.parser;

import java.util.LinkedList;

public final class Rule extends ExpressObject implements AlgorithmHead {
    private Identifier originalIdentifier;
    private Identifier modelIdentifier;
    /**
     * These raw lists are filled only by their matching adders, which keeps the array casts in the
     * getters valid.
     */
    private LinkedList constantList = new LinkedList();
    private LinkedList domainRuleList = new LinkedList();
    private LinkedList entityDatatypeList = new LinkedList();
    private LinkedList functionList = new LinkedList();
    private LinkedList procedureList = new LinkedList();
    private LinkedList definedDatatypeList = new LinkedList();
    private LinkedList localVariableList = new LinkedList();
    private LinkedList statementList = new LinkedList();
    private LinkedList populationList = new LinkedList();
    
    
    Rule() {
    }
    

    public Identifier getOriginalIdentifier() {
        return this.originalIdentifier;
    }

    /**
     * The original identifier is always owned by the rule, unlike the model identifier.
     */
    void setOriginalIdentifier(Identifier originalIdentifierValue) {
        assert originalIdentifierValue != null;
        this.originalIdentifier = originalIdentifierValue;
        this.addOwnedChild(originalIdentifierValue);
    }

    public Identifier getModelIdentifier() {
        return this.modelIdentifier;
    }

    /**
     * An identifier that already has a parent is attached only as a referenced child; otherwise
     * this rule becomes its owner. This gives a shared identifier object a single owner.
     */
    void setModelIdentifier(Identifier modelIdentifierValue) {
        assert modelIdentifierValue != null;
        this.modelIdentifier = modelIdentifierValue;
        if (modelIdentifierValue.hasParent()) {
            this.addReferencedChild(modelIdentifierValue);
        }
        else {
            this.addOwnedChild(modelIdentifierValue);
        }
    }

    /**
     * Passing a zero-length typed array makes toArray allocate one of the right size and element
     * type, so the cast to ModelSpecificConstant[] succeeds; every other getter here relies on the
     * same behaviour.
     */
    public ModelSpecificConstant[] getConstants() {
        return (ModelSpecificConstant[]) this.constantList.toArray(new ModelSpecificConstant[0]);
    }

    void addConstant(ModelSpecificConstant constant) {
        assert constant != null;
        this.constantList.add(constant);
        this.addOwnedChild(constant);
    }

    public DomainRule[] getDomainRules() {
        return (DomainRule[]) this.domainRuleList.toArray(new DomainRule[0]);
    }

    void addDomainRule(DomainRule domainRule) {
        assert domainRule != null;
        this.domainRuleList.add(domainRule);
        this.addOwnedChild(domainRule);
    }

    public EntityDatatype[] getEntityDatatypes() {
        return (EntityDatatype[]) this.entityDatatypeList.toArray(new EntityDatatype[0]);
    }

    void addEntityDatatype(EntityDatatype entityDatatype) {
        assert entityDatatype != null;
        this.entityDatatypeList.add(entityDatatype);
        this.addOwnedChild(entityDatatype);
    }

    public ModelSpecificFunction[] getFunctions() {
        return (ModelSpecificFunction[]) this.functionList.toArray(new ModelSpecificFunction[0]);
    }

    void addFunction(ModelSpecificFunction function) {
        assert function != null;
        this.functionList.add(function);
        this.addOwnedChild(function);
    }

    public ModelSpecificProcedure[] getProcedures() {
        return (ModelSpecificProcedure[]) this.procedureList.toArray(new ModelSpecificProcedure[0]);
    }

    void addProcedure(ModelSpecificProcedure procedure) {
        assert procedure != null;
        this.procedureList.add(procedure);
        this.addOwnedChild(procedure);
    }

    public DefinedDatatype[] getDefinedDatatypes() {
        return (DefinedDatatype[]) this.definedDatatypeList.toArray(new DefinedDatatype[0]);
    }

    void addDefinedDatatype(DefinedDatatype definedDatatype) {
        assert definedDatatype != null;
        this.definedDatatypeList.add(definedDatatype);
        this.addOwnedChild(definedDatatype);
    }

    public LocalVariable[] getLocalVariables() {
        return (LocalVariable[]) this.localVariableList.toArray(new LocalVariable[0]);
    }

    void addLocalVariable(LocalVariable variable) {
        assert variable != null;
        this.localVariableList.add(variable);
        this.addOwnedChild(variable);
    }

    public Statement[] getStatements() {
        return (Statement[]) this.statementList.toArray(new Statement[0]);
    }

    /**
     * The cast requires every Statement added here to be an ExpressObject; any other
     * implementation would throw ClassCastException.
     */
    void addStatement(Statement statement) {
        assert statement != null;
        this.statementList.add(statement);
        this.addOwnedChild((ExpressObject) statement);
    }

    public PopulationVariable[] getPopulations() {
        return (PopulationVariable[]) this.populationList.toArray(new PopulationVariable[0]);
    }

    /**
     * The list itself keeps duplicates, so adding the same population twice lists it twice.
     */
    void addPopulation(PopulationVariable population) {
        assert population != null;
        this.populationList.add(population);
        this.addOwnedChild(population);
    }
    
    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }

}
