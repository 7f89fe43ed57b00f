/*
 * Models a schema of edition 1 or 2, with its identifier, a version id, and ordered lists of its
 * declarations and rules. The edition is fixed at construction and controls whether getVersionId
 * may be called. The setters and adders store each part and register it as an owned child of the
 * schema. The getters return new typed arrays in insertion order.
 */
package mivevex.parser;

import java.util.LinkedList;

public final class Schema extends ExpressObject {
    private int edition;
    private Identifier identifier;
    private SchemaVersionId versionId;
    /**
     * These raw lists are filled only by their matching adders, so the casts in the getters hold.
     */
    private LinkedList constantList = new LinkedList();
    private LinkedList entityDatatypeList = new LinkedList();
    private LinkedList functionList = new LinkedList();
    private LinkedList procedureList = new LinkedList();
    private LinkedList definedDatatypeList = new LinkedList();
    private LinkedList ruleList = new LinkedList();
    
    
    /**
     * Rejects any edition outside 1..2 immediately; for example, 0 or 3 throws
     * IllegalArgumentException, so later code can assume one of the two values.
     */
    Schema(int editionValue) {
        if ((editionValue < 1) ||
            (editionValue > 2)) {
            throw new IllegalArgumentException(
                    "Edition must be either 1 or 2");
        }
        this.edition = editionValue;
    }
    

    public int getEdition() {
        return this.edition;
    }

    
    public Identifier getIdentifier() {
        return this.identifier;
    }

    void setIdentifier(Identifier identifierValue) {
        assert identifierValue != null;
        this.identifier = identifierValue;
        this.addOwnedChild(identifierValue);
    }

    public SchemaVersionId getVersionId() {
        // An edition 1 schema throws here instead of returning null, so callers must check
        // getEdition first; an edition 2 schema whose version id was never set returns null.
        if (this.edition < 2) {
            throw new UnsupportedOperationException(
                    "Edition 1 schemas to not include a version id");
        }
        return this.versionId;
    }

    /**
     * The edition is not checked here; only getVersionId checks it.
     */
    void setVersionId(SchemaVersionId versionIdValue) {
        assert versionIdValue != null;
        this.versionId = versionIdValue;
        this.addOwnedChild(versionIdValue);
    }

    public ModelSpecificConstant[] getConstants() {
        return (ModelSpecificConstant[]) this.constantList.toArray(new ModelSpecificConstant[0]);
    }

    void addConstant(ModelSpecificConstant constant) {
        assert constant != null;
        this.constantList.add(constant);
        this.addOwnedChild(constant);
    }

    public DefinedDatatype[] getDefinedDatatypes() {
        return (DefinedDatatype[]) this.definedDatatypeList.toArray(new DefinedDatatype[0]);
    }

    void addDefinedDatatype(DefinedDatatype definedDatatype) {
        assert definedDatatype != null;
        this.definedDatatypeList.add(definedDatatype);
        this.addOwnedChild(definedDatatype);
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

    public Rule[] getRules() {
        return (Rule[]) this.ruleList.toArray(new Rule[0]);
    }

    void addRule(Rule rule) {
        assert rule != null;
        this.ruleList.add(rule);
        this.addOwnedChild(rule);
    }
    
    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }

}
