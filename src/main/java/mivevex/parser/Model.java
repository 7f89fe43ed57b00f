/*
 * Collects the top-level contents of a parsed EXPRESS model, with one list for each kind of
 * declaration. Package-level add methods fill the lists during parsing, and public getters read
 * them back. Each getter copies its list into a new array, so callers can change the array without
 * touching the model. Only schemas are also passed to addOwnedChild; the other adders just record
 * the object in the matching list. Root and leaf entity queries filter the single entity list on
 * demand rather than keeping separate lists.
 */
package mivevex.parser;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/** Container for the contents of an EXPRESS model. */
public final class Model extends ExpressObject {

    /**
     * Schemas in insertion order; each one is also handed to addOwnedChild when it is added.
     */
    private List schemaList = new LinkedList();
    /**
     * Complex entity datatypes are only recorded here; they are not passed to addOwnedChild.
     */
    private List complexEntityDatatypes = new LinkedList();
    /**
     * Held apart from schemaList, so it need not appear in getSchemas; it stays null until
     * setViewpointSchema is called.
     */
    private Schema viewpointSchema;
    private List constantList = new LinkedList();
    private List entityDatatypeList = new LinkedList();
    private List functionList = new LinkedList();
    private List procedureList = new LinkedList();
    private List enumerationDatatypeList = new LinkedList();
    private List nonConstructedDatatypeList = new LinkedList();
    private List selectDatatypeList = new LinkedList();
    private List ruleList = new LinkedList();
    /**
     * General aggregate datatypes, kept apart from the four kind-specific lists below;
     * addAggregateDatatype places nothing into those lists.
     */
    private List aggregateDatatypeList = new LinkedList();
    /**
     * The array, bag, list and set lists hold plain Datatype references; their adders use the
     * matching AggregateDatatype check to restrict what goes in, instead of relying on the element
     * type.
     */
    private List arrayDatatypeList = new LinkedList();
    private List bagDatatypeList = new LinkedList();
    private List listDatatypeList = new LinkedList();
    private List setDatatypeList = new LinkedList();

    /**
     * Package-private, so only code in this package can build a model.
     */
    Model() {
        super();
    }

    public ComplexEntityDatatype[] getComplexEntityDatatypes() {
        // With a zero-length array, toArray allocates a new array of the exact size and element
        // type; the cast holds as long as only ComplexEntityDatatype objects were added.
        return (ComplexEntityDatatype[]) complexEntityDatatypes.toArray(new ComplexEntityDatatype[0]);
    }

    void addComplexEntityDatatype(ComplexEntityDatatype newComplexEntityDatatype) {
        assert newComplexEntityDatatype != null;
        // A linear contains scan over the LinkedList; it runs only with assertions enabled, and
        // otherwise a duplicate is simply appended.
        assert !complexEntityDatatypes.contains(newComplexEntityDatatype);

        complexEntityDatatypes.add(newComplexEntityDatatype);
    }

    /** Return an array of all Schema objects. */
    public Schema[] getSchemas() {
        return (Schema[]) schemaList.toArray(new Schema[0]);
    }

    void addSchema(Schema newSchema) {
        assert newSchema != null;

        schemaList.add(newSchema);
        // Schemas are the only entries this class passes to addOwnedChild.
        addOwnedChild(newSchema);
    }

    public Schema getViewpointSchema() {
        return viewpointSchema;
    }

    /**
     * There is no null assertion here, so passing null resets the viewpoint schema to unset.
     */
    void setViewpointSchema(Schema newViewpointSchema) {
        viewpointSchema = newViewpointSchema;
    }

    public ModelSpecificConstant[] getConstants() {
        return (ModelSpecificConstant[]) constantList.toArray(new ModelSpecificConstant[0]);
    }

    void addConstant(ModelSpecificConstant newConstant) {
        assert newConstant != null;
        assert !constantList.contains(newConstant);

        constantList.add(newConstant);
    }

    public DefinedDatatype[] getDefinedDatatypes() {
        // Builds a fresh combined list on each call rather than keeping a stored one.
        final List definedDatatypes = new LinkedList();

        // The order is fixed: enumerations first, then non-constructed types, then selects. For
        // example, 2 enumerations, 1 non-constructed type and 3 selects fill indices 0-1, 2 and
        // 3-5.
        definedDatatypes.addAll(enumerationDatatypeList);
        definedDatatypes.addAll(nonConstructedDatatypeList);
        definedDatatypes.addAll(selectDatatypeList);

        return (DefinedDatatype[]) definedDatatypes.toArray(new DefinedDatatype[definedDatatypes.size()]);
    }

    public EntityDatatype[] getEntityDatatypes() {
        return (EntityDatatype[]) entityDatatypeList.toArray(new EntityDatatype[0]);
    }

    public EntityDatatype[] getRootEntityDatatypes() {
        // Collected in a HashSet, so the returned order follows hashing, not the order of
        // entityDatatypeList.
        final Set rootEntityDatatypes = new HashSet();
        for (final Iterator i = entityDatatypeList.iterator(); i.hasNext();) {
            final EntityDatatype entityDatatype = (EntityDatatype) i.next();
            // The model only filters here; whether an entity counts as a root is decided by
            // EntityDatatype.isRoot.
            if (entityDatatype.isRoot())
                rootEntityDatatypes.add(entityDatatype);
        }
        return (EntityDatatype[]) rootEntityDatatypes.toArray(new EntityDatatype[rootEntityDatatypes.size()]);
    }

    public EntityDatatype[] getLeafEntityDatatypes() {
        // Same filtering as getRootEntityDatatypes but on isLeaf, and the result order is likewise
        // set order.
        final Set leafEntityDatatypes = new HashSet();
        for (final Iterator i = entityDatatypeList.iterator(); i.hasNext();) {
            final EntityDatatype entityDatatype = (EntityDatatype) i.next();
            if (entityDatatype.isLeaf())
                leafEntityDatatypes.add(entityDatatype);
        }
        return (EntityDatatype[]) leafEntityDatatypes.toArray(new EntityDatatype[leafEntityDatatypes.size()]);
    }

    void addEntityDatatype(EntityDatatype newEntityDatatype) {
        assert newEntityDatatype != null;
        assert !entityDatatypeList.contains(newEntityDatatype);

        entityDatatypeList.add(newEntityDatatype);
    }

    public EnumerationDatatype[] getEnumerationDatatypes() {
        return (EnumerationDatatype[]) enumerationDatatypeList
                .toArray(new EnumerationDatatype[enumerationDatatypeList.size()]);
    }

    void addEnumerationDatatype(EnumerationDatatype newEnumerationDatatype) {
        assert newEnumerationDatatype != null;
        assert !enumerationDatatypeList.contains(newEnumerationDatatype);

        enumerationDatatypeList.add(newEnumerationDatatype);
    }

    public ModelSpecificFunction[] getFunctions() {
        return (ModelSpecificFunction[]) functionList.toArray(new ModelSpecificFunction[0]);
    }

    void addFunction(ModelSpecificFunction newFunction) {
        assert newFunction != null;
        assert !functionList.contains(newFunction);

        functionList.add(newFunction);
    }

    public NonConstructedDatatype[] getNonConstructedDatatypes() {
        return (NonConstructedDatatype[]) nonConstructedDatatypeList
                .toArray(new NonConstructedDatatype[nonConstructedDatatypeList.size()]);
    }

    void addNonConstructedDatatype(NonConstructedDatatype newNonConstructedDatatype) {
        assert newNonConstructedDatatype != null;
        assert !nonConstructedDatatypeList.contains(newNonConstructedDatatype);

        nonConstructedDatatypeList.add(newNonConstructedDatatype);
    }

    public ModelSpecificProcedure[] getProcedures() {
        return (ModelSpecificProcedure[]) procedureList.toArray(new ModelSpecificProcedure[0]);
    }

    void addProcedure(ModelSpecificProcedure newProcedure) {
        assert newProcedure != null;
        assert !procedureList.contains(newProcedure);

        procedureList.add(newProcedure);
    }

    public Rule[] getRules() {
        return (Rule[]) ruleList.toArray(new Rule[0]);
    }

    void addRule(Rule newRule) {
        assert newRule != null;
        assert !ruleList.contains(newRule);

        ruleList.add(newRule);
    }

    public SelectDatatype[] getSelectDatatypes() {
        return (SelectDatatype[]) selectDatatypeList.toArray(new SelectDatatype[selectDatatypeList.size()]);
    }

    void addSelectDatatype(SelectDatatype newSelectDatatype) {
        assert newSelectDatatype != null;
        assert !selectDatatypeList.contains(newSelectDatatype);

        selectDatatypeList.add(newSelectDatatype);
    }

    public AggregateDatatype[] getAggregateDatatypes() {
        return (AggregateDatatype[]) aggregateDatatypeList
                .toArray(new AggregateDatatype[aggregateDatatypeList.size()]);
    }

    void addAggregateDatatype(AggregateDatatype newAggregateDatatype) {
        // This adder has no duplicate assertion, so the same aggregate can be added twice and then
        // appears twice in getAggregateDatatypes.
        assert newAggregateDatatype != null;

        aggregateDatatypeList.add(newAggregateDatatype);
    }

    public Datatype[] getArrayDatatypes() {
        // The result is typed Datatype[], not AggregateDatatype[], because entries are only
        // required to pass AggregateDatatype.isArray.
        return (Datatype[]) arrayDatatypeList.toArray(new Datatype[arrayDatatypeList.size()]);
    }

    void addArrayDatatype(Datatype newArrayDatatype) {
        assert newArrayDatatype != null;
        // With assertions disabled, neither this kind check nor the null check runs.
        assert AggregateDatatype.isArray(newArrayDatatype);

        arrayDatatypeList.add(newArrayDatatype);
    }

    public Datatype[] getBagDatatypes() {
        return (Datatype[]) bagDatatypeList.toArray(new Datatype[bagDatatypeList.size()]);
    }

    void addBagDatatype(Datatype newBagDatatype) {
        assert newBagDatatype != null;
        // Same pattern as addArrayDatatype, with the kind checked by AggregateDatatype.isBag.
        assert AggregateDatatype.isBag(newBagDatatype);

        bagDatatypeList.add(newBagDatatype);
    }

    public Datatype[] getListDatatypes() {
        return (Datatype[]) listDatatypeList.toArray(new Datatype[listDatatypeList.size()]);
    }

    void addListDatatype(Datatype newListDatatype) {
        assert newListDatatype != null;
        // Same pattern again, with the kind checked by AggregateDatatype.isList.
        assert AggregateDatatype.isList(newListDatatype);

        listDatatypeList.add(newListDatatype);
    }

    public Datatype[] getSetDatatypes() {
        return (Datatype[]) setDatatypeList.toArray(new Datatype[setDatatypeList.size()]);
    }

    void addSetDatatype(Datatype newSetDatatype) {
        assert newSetDatatype != null;
        // Same pattern again, with the kind checked by AggregateDatatype.isSet.
        assert AggregateDatatype.isSet(newSetDatatype);

        setDatatypeList.add(newSetDatatype);
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;

        // Double dispatch: the call resolves to the visitor's overload for Model and passes data
        // through as given.
        visitor.visit(this, data);
    }
}
