/*
 * Represents a select datatype. It holds an edition (1 or 2), an optional select it is based on,
 * two flags, and two lists of selected named datatypes. addLocalSelection fills the local list and
 * makes each selected entity or defined type point back to this select. addSelection fills a
 * separate deduplicated list, which the entity, subtype and aggregation queries read. Attribute
 * lookups return nothing of the select's own and instead gather from the entity datatypes reached
 * through the selections, recursing into nested selects. setupDatatypes uses the local selections
 * to link this select upward to its base (or the generic datatype) and downward to its selections,
 * so those must be added before it runs.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class SelectDatatype extends DefinedDatatype implements SelectOrEntityDatatype, ConstructedDatatype {
    /**
     * Only editions 1 and 2 are accepted. For example, 0 or 3 throws IllegalArgumentException
     * before any field is set.
     */
    SelectDatatype(int editionValue) {
        if (editionValue < 1 || editionValue > 2) {
            throw new IllegalArgumentException("Edition must be either 1 or 2");
        }
        edition = editionValue;
    }

    public int getEdition() {
        return edition;
    }

    public SelectDatatype getBasedOn() {
        return basedOn;
    }

    /**
     * A select counts as an extension exactly when a base select has been set. setBasedOn(null)
     * turns it back into a non-extension.
     */
    public boolean isExtension() {
        if (basedOn != null) {
            return true;
        } else {
            return false;
        }
    }

    void setBasedOn(SelectDatatype basedOnValue) {
        basedOn = basedOnValue;
    }

    public boolean isExtensible() {
        return extensible;
    }

    void setExtensible(boolean extensibleValue) {
        extensible = extensibleValue;
    }

    public boolean isOnlyEntityDatatypes() {
        return onlyEntityDatatypes;
    }

    void setOnlyEntityDatatypes(boolean onlyEntityDatatypesValue) {
        onlyEntityDatatypes = onlyEntityDatatypesValue;
    }

    public NamedDatatype[] getLocalSelections() {
        // Returns a new array each call, so changing it does not alter the stored list.
        return (NamedDatatype[]) localSelectionList.toArray(new NamedDatatype[localSelectionList.size()]);
    }

    void addLocalSelection(NamedDatatype newSelection) {
        assert newSelection != null;
        // Unlike addSelection, no duplicate check is made here, so adding the same datatype twice
        // stores it twice.
        localSelectionList.add(newSelection);
        addReferencedChild(newSelection);

        // The back link is made only for entity and defined datatypes. Any other NamedDatatype is
        // stored but not told about this select.
        if (newSelection instanceof EntityDatatype) {
            ((EntityDatatype) newSelection).addImmediateSelect(this);
        } else if (newSelection instanceof DefinedDatatype) {
            ((DefinedDatatype) newSelection).addImmediateSelect(this);
        }
    }

    public NamedDatatype[] getSelections() {
        return (NamedDatatype[]) selectionList.toArray(new NamedDatatype[selectionList.size()]);
    }

    void addSelection(NamedDatatype newSelection) {
        assert newSelection != null;
        // Duplicates are detected with equals via LinkedList.contains, so a repeated datatype is
        // neither stored nor registered as a referenced child again.
        if (!selectionList.contains(newSelection)) {
            selectionList.add(newSelection);
            addReferencedChild(newSelection);
        }
    }

    /**
     * Flattens local selections, replacing each nested select by its own flattened selections and
     * keeping first-seen order without duplicates. For example, local [A, S] with S selecting [A,
     * B] gives [A, B], because A from S is skipped. This reads the local list, not the one filled
     * by addSelection.
     */
    public NamedDatatype[] getAllSelections() {
        List selections = new LinkedList();
        NamedDatatype[] localSelections = getLocalSelections();
        for (int i = 0; i < localSelections.length; i++) {
            if (localSelections[i] instanceof SelectDatatype) {
                NamedDatatype[] unionSelections = ((SelectDatatype) localSelections[i]).getAllSelections();
                for (int j = 0; j < unionSelections.length; j++) {
                    if (!selections.contains(unionSelections[j])) {
                        selections.add(unionSelections[j]);
                    }
                }
            } else {
                if (!selections.contains(localSelections[i])) {
                    selections.add(localSelections[i]);
                }
            }
        }
        return (NamedDatatype[]) selections.toArray(new NamedDatatype[selections.size()]);
    }

    public SelectOrEntityDatatype[] getImmediateSupertypes() {
        // A select's supertypes are only the selects that choose it, taken from the inherited
        // immediate-select list.
        return this.getImmediateSelectSupertypes();
    }

    /**
     * Applies the given visitor to the current expressObject.
     *
     * @param visitor The ExpressObjectVisitor that will visit this expressObject
     * @param data Any extra data for the visitor; may be <code>null</code>
     */
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }

    public DerivedAttribute[] getDerivedAttributes() {
        // A select declares no attributes itself. The accessible variants below collect them from
        // selected entities.
        return new DerivedAttribute[0];
    }

    public DerivedAttribute[] getAccessibleDerivedAttributes() {
        List accessibleAttributes = new LinkedList();
        // getAllEntityDatatypes includes entities reached through nested selects. The contains
        // check drops attributes met again through a second entity, keeping first-seen order.
        EntityDatatype[] entityDatatypes = this.getAllEntityDatatypes();
        for (int i = 0; i < entityDatatypes.length; i++) {
            DerivedAttribute[] derivedAttributes = entityDatatypes[i].getAccessibleDerivedAttributes();
            for (int j = 0; j < derivedAttributes.length; j++) {
                if (!accessibleAttributes.contains(derivedAttributes[j])) {
                    accessibleAttributes.add(derivedAttributes[j]);
                }
            }
        }
        return (DerivedAttribute[]) accessibleAttributes.toArray(new DerivedAttribute[accessibleAttributes.size()]);
    }

    public ExplicitAttribute[] getExplicitAttributes() {
        return new ExplicitAttribute[0];
    }

    public ExplicitAttribute[] getAccessibleExplicitAttributes() {
        List accessibleAttributes = new LinkedList();
        EntityDatatype[] entityDatatypes = this.getAllEntityDatatypes();
        for (int i = 0; i < entityDatatypes.length; i++) {
            ExplicitAttribute[] explicitAttributes = entityDatatypes[i].getAccessibleExplicitAttributes();
            for (int j = 0; j < explicitAttributes.length; j++) {
                if (!accessibleAttributes.contains(explicitAttributes[j])) {
                    accessibleAttributes.add(explicitAttributes[j]);
                }
            }
        }
        return (ExplicitAttribute[]) accessibleAttributes.toArray(new ExplicitAttribute[accessibleAttributes.size()]);
    }

    public InverseAttribute[] getInverseAttributes() {
        return new InverseAttribute[0];
    }

    public InverseAttribute[] getAccessibleInverseAttributes() {
        List accessibleAttributes = new LinkedList();
        EntityDatatype[] entityDatatypes = this.getAllEntityDatatypes();
        for (int i = 0; i < entityDatatypes.length; i++) {
            InverseAttribute[] inverseAttributes = entityDatatypes[i].getAccessibleInverseAttributes();
            for (int j = 0; j < inverseAttributes.length; j++) {
                if (!accessibleAttributes.contains(inverseAttributes[j])) {
                    accessibleAttributes.add(inverseAttributes[j]);
                }
            }
        }
        return (InverseAttribute[]) accessibleAttributes.toArray(new InverseAttribute[accessibleAttributes.size()]);
    }

    public Attribute[] getAttributes() {
        return new Attribute[0];
    }

    /**
     * Concatenates derived, explicit and inverse attributes in that order, with no duplicate
     * removal across the three groups.
     */
    public Attribute[] getAccessibleAttributes() {
        List accessibleAttributes = new LinkedList();
        accessibleAttributes.addAll((Collection) Arrays.asList(this.getAccessibleDerivedAttributes()));
        accessibleAttributes.addAll((Collection) Arrays.asList(this.getAccessibleExplicitAttributes()));
        accessibleAttributes.addAll((Collection) Arrays.asList(this.getAccessibleInverseAttributes()));
        return (Attribute[]) accessibleAttributes.toArray(new Attribute[accessibleAttributes.size()]);
    }

    /**
     * Only entities selected directly from the addSelection list are used, but for each one both
     * its own attributes and its subtype attributes are added. An attribute reached twice appears
     * twice.
     */
    public Attribute[] getSubtypeAttributes() {
        List subtypeAttributes = new LinkedList();
        EntityDatatype[] entityDatatypes = this.getEntityDatatypes();
        for (int i = 0; i < entityDatatypes.length; i++) {
            subtypeAttributes.addAll((Collection) Arrays.asList(entityDatatypes[i].getAttributes()));
            subtypeAttributes.addAll((Collection) Arrays.asList(entityDatatypes[i].getSubtypeAttributes()));
        }
        return (Attribute[]) subtypeAttributes.toArray(new Attribute[subtypeAttributes.size()]);
    }

    /**
     * Always null, so isAttributeDeclared(String) below is always false for a select.
     */
    public Attribute findAttribute(String id) {
        return null;
    }

    public boolean isAttributeDeclared(String id) {
        if (findAttribute(id) != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAttributeDeclared(Attribute attribute) {
        return false;
    }

    public Attribute[] findSupertypeAttribute(String id) {
        return new Attribute[0];
    }

    public Attribute[] findSubtypeAttribute(String id) {
        Set selectedAttributes = new HashSet();

        Attribute[] attributes = this.getSubtypeAttributes();
        for (int i = 0; i < attributes.length; i++) {
            // Names are compared case-insensitively. The HashSet drops repeats but keeps no order,
            // so the result array order is unspecified.
            if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(id)) {
                selectedAttributes.add(attributes[i]);
            }
        }

        return (Attribute[]) selectedAttributes.toArray(new Attribute[selectedAttributes.size()]);
    }

    public Attribute[] findDirectAttribute(String attributeName) {
        Set selectedAttributes = new HashSet();

        // Delegates to every entity reached through this select and nested selects, merging their
        // matches into a set.
        EntityDatatype[] subtypes = this.getAllEntityDatatypes();
        for (int i = 0; i < subtypes.length; i++) {
            Attribute[] subtypeAttributes = subtypes[i].findDirectAttribute(attributeName);
            selectedAttributes.addAll((Collection) Arrays.asList(subtypeAttributes));
        }
        return (Attribute[]) selectedAttributes.toArray(new Attribute[selectedAttributes.size()]);
    }

    public Attribute[] findAccessibleAttribute(String id) {
        Set selectedAttributes = new HashSet();

        Attribute[] attributes = this.getAccessibleAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(id)) {
                selectedAttributes.add(attributes[i]);
            }
        }

        return (Attribute[]) selectedAttributes.toArray(new Attribute[selectedAttributes.size()]);
    }

    public AttributeRedeclaration findAttributeRedeclaration(String id) {
        return null;
    }

    public boolean isAttributeRedeclared(String id) {
        if (findAttributeRedeclaration(id) != null) {
            return true;
        } else {
            return false;
        }
    }

    public AttributeRedeclaration findAttributeRedeclaration(Attribute attribute) {
        return null;
    }

    public boolean isAttributeRedeclared(Attribute attribute) {
        if (findAttributeRedeclaration(attribute) != null) {
            return true;
        } else {
            return false;
        }
    }

    public AttributeRedeclaration[] findAttributeRedeclarations(Attribute attribute) {
        return new AttributeRedeclaration[0];
    }

    /**
     * No redeclaration is consulted. The attribute's own declared datatype is returned as is.
     */
    public Datatype getAttributeEffectiveDatatype(Attribute attribute) {
        return attribute.getDatatype();
    }

    public Datatype[] getAggregationDatatypes() {
        Set aggregationDatatypes = new HashSet();

        NamedDatatype[] selections = this.getSelections();

        for (int i = 0; i < selections.length; i++) {
            // Only non-constructed selections are inspected. One counts when its ultimate
            // underlying datatype is an aggregation, and the set keeps each such datatype once.
            if (selections[i] instanceof NonConstructedDatatype) {
                UnderlyingDatatype underlyingDatatype = ((NonConstructedDatatype) selections[i]).getUltimateUnderlyingDatatype();
                if (AggregateDatatype.isAggregation(underlyingDatatype)) {
                    aggregationDatatypes.add(underlyingDatatype);
                }
            }
        }

        return (Datatype[]) aggregationDatatypes.toArray(new Datatype[aggregationDatatypes.size()]);
    }

    public Datatype[] getAllAggregationDatatypes() {
        Set aggregationDatatypes = new HashSet();
        aggregationDatatypes.addAll((Collection) Arrays.asList(this.getAggregationDatatypes()));

        NamedDatatype[] selections = this.getSelections();

        for (int i = 0; i < selections.length; i++) {
            if (selections[i] instanceof SelectDatatype) {
                // Adds the aggregations of nested selects recursively on top of this select's own,
                // so one level deeper per nested select.
                aggregationDatatypes.addAll((Collection) Arrays.asList(((SelectDatatype) selections[i]).getAllAggregationDatatypes()));
            }
        }
        return (Datatype[]) aggregationDatatypes.toArray(new Datatype[aggregationDatatypes.size()]);
    }

    public EntityDatatype[] getEntityDatatypes() {
        List entityDatatypes = new LinkedList();
        NamedDatatype[] selections = this.getSelections();
        for (int i = 0; i < selections.length; i++) {
            // Keeps only direct entity selections from the addSelection list, in list order.
            if (selections[i] instanceof EntityDatatype) {
                entityDatatypes.add(selections[i]);
            }
        }
        return (EntityDatatype[]) entityDatatypes.toArray(new EntityDatatype[entityDatatypes.size()]);
    }

    public EntityDatatype[] getAllEntityDatatypes() {
        List entityDatatypes = new LinkedList();
        entityDatatypes.addAll((Collection) Arrays.asList(this.getEntityDatatypes()));
        NamedDatatype[] selections = this.getSelections();
        for (int i = 0; i < selections.length; i++) {
            if (selections[i] instanceof SelectDatatype) {
                // Appends entities of nested selects recursively without removing duplicates. An
                // entity selected both directly and through a nested select appears twice; the
                // accessible-attribute methods dedupe their own results.
                entityDatatypes.addAll((Collection) Arrays.asList(((SelectDatatype) selections[i]).getAllEntityDatatypes()));
            }
        }
        return (EntityDatatype[]) entityDatatypes.toArray(new EntityDatatype[entityDatatypes.size()]);
    }

    public SelectOrEntityDatatype[] getImmediateSubtypes() {
        List subtypes = new LinkedList();
        NamedDatatype[] selections = this.getSelections();
        for (int i = 0; i < selections.length; i++) {
            // Entities and nested selects count as immediate subtypes; other selected types are
            // left out.
            if (selections[i] instanceof SelectOrEntityDatatype) {
                subtypes.add(selections[i]);
            }
        }
        return (SelectOrEntityDatatype[]) subtypes.toArray(new SelectOrEntityDatatype[subtypes.size()]);
    }

    /**
     * Links this select with its selections and its generalisations and
     * returns the generalisations including this select.
     */
    @Override
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;
        Datatype[] generalisations;
        Datatype[] specialisations;

        NamedDatatype[] localSelections = this.getLocalSelections();

        // The specialisations passed in (those of a select extending this one) are recorded first,
        // then each local selection together with all its own specialisations.
        addSpecialisationDatatypes(additionalSpecialisationDatatypes);
        for (int i = 0; i < localSelections.length; i++) {
            Set selectionWithSpecialisations = new HashSet();
            selectionWithSpecialisations.add(localSelections[i]);
            selectionWithSpecialisations.addAll((Collection) Arrays.asList(localSelections[i].getSpecialisationDatatypes()));
            addSpecialisationDatatypes((Datatype[]) selectionWithSpecialisations.toArray(new Datatype[selectionWithSpecialisations.size()]));
        }

        // Supertypes
        Set specialisationsWithMe = new HashSet();
        // This set, with the select itself added, is handed upward so the base select or the
        // generic datatype records all of them as specialisations.
        specialisationsWithMe.addAll((Collection) Arrays.asList(this.getSpecialisationDatatypes()));
        specialisationsWithMe.add(this);
        specialisations = (Datatype[]) specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]);

        // An extension recurses into its base, which returns its own generalisations plus itself.
        // Otherwise the chain ends at the generic datatype.
        if (isExtension()) {
            // This datatype is an extension: so follow the datatype this is based on
            generalisations = getBasedOn().setupDatatypes(specialisations);
        } else {
            // Not an extension: so generalise to the generic datatype
            generalisations = GenericDatatype.getDatatype().setupDatatypes(specialisations);
        }
        addGeneralisationDatatypes(generalisations);

        // Subtype
        for (int i = 0; i < localSelections.length; i++) {
            // Each local selection, and each of its entity or defined specialisations, gets this
            // select as a generalisation. Indeterminate specialisations are skipped.
            localSelections[i].addGeneralisationDatatype(this);
            Datatype[] selectionSpecialisations = localSelections[i].getSpecialisationDatatypes();
            for (int j = 0; j < selectionSpecialisations.length; j++) {
                if (selectionSpecialisations[j] instanceof EntityDatatype) {
                    ((EntityDatatype) selectionSpecialisations[j]).addGeneralisationDatatype(this);
                } else if (selectionSpecialisations[j] instanceof DefinedDatatype) {
                    ((DefinedDatatype) selectionSpecialisations[j]).addGeneralisationDatatype(this);
                } else if (selectionSpecialisations[j] instanceof IndeterminateDatatype) {
                    // Ignore
                } else {
                    // Any other kind of specialisation reaching this point is treated as
                    // impossible.
                    assert false;
                }
            }
        }

        // Special treatment for an E2 select to
        // set last common supertypes to this select!
        if (getEdition() > 1 && localSelections.length > 0) {
            Set commonSupertypes = new HashSet();
            for (int i = 0; i < localSelections.length; i++) {
                Set immediateSupertypes = new HashSet();
                if (localSelections[i] instanceof EntityDatatype) {
                    immediateSupertypes.addAll((Collection) Arrays.asList(((EntityDatatype) localSelections[i]).getImmediateEntitySupertypes()));
                } else if (localSelections[i] instanceof NonConstructedDatatype) {
                    immediateSupertypes.add(((NonConstructedDatatype) localSelections[i]).getUnderlyingDatatype());
                }
                if (i == 0) {
                    commonSupertypes.addAll(immediateSupertypes);
                } else {
                    commonSupertypes.retainAll(immediateSupertypes);
                }
            }

            // And link all common supertypes to this select
            for (Iterator i = commonSupertypes.iterator(); i.hasNext();) {
                // Each common supertype is set up with this select as a specialisation, making
                // this select a subtype of it.
                Datatype supertype = (Datatype) i.next();
                if (supertype instanceof NamedDatatype) {
                    ((NamedDatatype) supertype).setupDatatypes(new Datatype[]{this});
                } else if (supertype instanceof SimpleDatatype) {
                    ((SimpleDatatype) supertype).setupDatatypes(new Datatype[]{this});
                } else if (supertype instanceof AggregateDatatype) {
                    ((AggregateDatatype) supertype).setupDatatypes(new Datatype[]{this});
                } else {
                    assert false;
                }
            }
        }

        // The result is the generalisations plus this select. A select extending this one passes
        // the result to its own addGeneralisationDatatypes.
        Set generalisationsWithMe = new HashSet();
        generalisationsWithMe.addAll((Collection) Arrays.asList(generalisations));
        generalisationsWithMe.add(this);
        return (Datatype[]) generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
    }

    /**
     * Fixed in the constructor to 1 or 2. Only edition 2 triggers the common-supertype linking in
     * setupDatatypes.
     */
    private int edition;
    private SelectDatatype basedOn;
    private boolean extensible;
    private boolean onlyEntityDatatypes;
    /**
     * Filled by addLocalSelection, may hold repeats, and drives getAllSelections and
     * setupDatatypes.
     */
    private LinkedList localSelectionList = new LinkedList();
    /**
     * Filled by addSelection without repeats, and drives the entity, subtype and aggregation
     * queries.
     */
    private LinkedList selectionList = new LinkedList();
}
