package mivevex.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Represents the entity datatype.
 */
public final class EntityDatatype extends NamedDatatype implements SelectOrEntityDatatype, InstantiatableDatatype,
        SupertypeTerm {

    private int edition;

    /**
     * This flag is kept separately from instantiatable, and each is changed only through its own
     * setter.
     */
    private boolean abstractEntity = false;

    private boolean instantiatable = true;

    /**
     * Declaration order is preserved. getEntitySupertypes and setupDatatypes walk supertypes in
     * this order.
     */
    private List immediateSupertypesList = new LinkedList();

    private List immediateSubtypesList = new LinkedList();

    private List subtypeConstraintList = new LinkedList();

    /**
     * This holds the subtypes, the supertypes and the entity itself. It is filled only by
     * setSubtypeSupertypeGraph, and it starts empty.
     */
    private List subtypeSupertypeGraphList = new LinkedList();

    private LinkedList derivedAttributeList = new LinkedList();

    private LinkedList explicitAttributeList = new LinkedList();

    private LinkedList inverseAttributeList = new LinkedList();

    private LinkedList attributeDerivedRedeclarationList = new LinkedList();

    private LinkedList attributeExplicitRedeclarationList = new LinkedList();

    private LinkedList attributeInverseRedeclarationList = new LinkedList();

    private LinkedList uniqueRuleList = new LinkedList();

    /**
     * Constructs a new EntityDatatype
     * 
     * @param editionValue
     *            EXPRESS edition
     */
    EntityDatatype(int editionValue) {
        // Check arguments.
        if (editionValue < 1 || editionValue > 2) {
            throw new IllegalArgumentException("Edition must be either 1 or 2");
        }
        edition = editionValue;
    }

    /**
     * Returns the edition (version) of the EXPRESS language.
     * 
     * <p>
     * The version can be either:
     * <ul>
     * <li>1, for EXPRESS defined in IS 10303-11
     * <li>2, for EXPRESS defined in TC 1.
     * </ul>
     * 
     * @return version
     */
    int getEdition() {
        return edition;
    }

    /**
     * Returns true if this entity is an abstract supertype, false otherwise.
     * 
     * @return Abstract
     */
    public boolean isAbstractEntity() {
        return abstractEntity;
    }

    /**
     * Updates the attribute that indicates if this entity is an abstract supertype or not.
     * 
     * @param abstractEntityValue
     *            true if this entity is an abstract supertype
     */
    void setAbstractEntity(boolean abstractEntityValue) {
        abstractEntity = abstractEntityValue;
    }

    /**
     * Returns true if entity can be instantiated, false otherwise.
     * @return Instantiatable
     */
    public boolean isInstantiatable() {
        return instantiatable;
    }

    /**
     * Updates the attribute that indicates if this entity is instantiatable or not.
     * 
     * @param instantiatableValue
     *            true if this entity is instantiatable.
     */
    void setInstantiatable(boolean instantiatableValue) {
        instantiatable = instantiatableValue;
    }

    /**
     * Returns the EXPRESS entities that this entity inherits directly from.
     * 
     * <p>
     * This list maintains the order in which the supertypes were added.
     * @return immediate supertypes
     */
    public EntityDatatype[] getImmediateEntitySupertypes() {
        return (EntityDatatype[]) immediateSupertypesList.toArray(new EntityDatatype[immediateSupertypesList.size()]);
    }

    /**
     * Returns true if this entity is a root entity.
     * 
     * <p>
     * A root entity is one that inherits from no other entity.
     * 
     * @return true if this entity is a root entity
     */
    public boolean isRoot() {
        // Only entity supertypes count here. An entity that belongs to a select but has no SUBTYPE
        // OF is still a root.
        if (immediateSupertypesList.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns all entities that this entity inherits from, directly or indirectly.
     * 
     * <p>
     * The list includes immediate supertypes plus the supertypes of all immediate supertypes, recursively.
     * 
     * @return supertypes
     */
    public EntityDatatype[] getEntitySupertypes() {
        // Ancestors are gathered depth-first, and each one is placed before the subtype that
        // reached it. The removeAll drops ancestors already collected through an earlier branch.
        // For example, with B and C both subtypes of A and D a subtype of B and C, D yields A, B,
        // C. The recursion assumes the supertype graph has no cycle; a cycle would recurse without
        // end.
        List supertypes = new LinkedList();
        EntityDatatype[] immediateSupertypes = getImmediateEntitySupertypes();
        for (int i = 0; i < immediateSupertypes.length; i++) {
            List partialSupertypes = new LinkedList();
            partialSupertypes.addAll(Arrays.asList(immediateSupertypes[i].getEntitySupertypes()));
            partialSupertypes.removeAll(supertypes); // Remove entities already in supertypes
            supertypes.addAll(partialSupertypes); // Add the rest to the array
            supertypes.add(immediateSupertypes[i]); // Add immediateSupertypes[i]
        }
        return (EntityDatatype[]) supertypes.toArray(new EntityDatatype[supertypes.size()]);
    }

    /**
     * Returns the root entities from which this entity inherits.
     * 
     * <p>
     * This list contains:
     * <ul>
     * <li>Itself if this entity is a root entity.
     * <li>All root entities of this entity's supertypes.
     * </ul>
     * 
     * @return root entities
     */
    public EntityDatatype[] getRootEntityDatatypes() {
        List roots = new LinkedList();
        // The roots found among the supertypes come first, and this entity comes last, only when
        // it is itself a root. For example, with D a subtype of B and C, which are both subtypes
        // of A, D yields A, and A yields A.
        EntityDatatype[] supertypes = getEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            if (supertypes[i].isRoot()) {
                roots.add(supertypes[i]);
            }
        }
        if (isRoot()) {
            roots.add(this);
        }
        return (EntityDatatype[]) roots.toArray(new EntityDatatype[roots.size()]);
    }

    /**
     * Adds an immediate supertype and registers this entity as its immediate subtype.
     * 
     * @param newImmediateSupertype
     *            immediate supertype
     */
    void addImmediateSupertype(EntityDatatype newImmediateSupertype) {
        // This assert is the only null check, so it applies only when assertions are enabled. The
        // back-link is added to the supertype here, which keeps both directions consistent. The
        // supertype is registered as a referenced child, not an owned one, unlike attributes and
        // constraints.
        assert newImmediateSupertype != null;
        immediateSupertypesList.add(newImmediateSupertype);
        addReferencedChild(newImmediateSupertype);
        // The subtype list of the supertype grows in the order these calls happen. That is why
        // getImmediateEntitySubtypes may differ from the SUBTYPE OF order.
        newImmediateSupertype.addImmediateSubtype(this);
    }

    /* JAVADOC:INHERIT */
    public SelectOrEntityDatatype[] getImmediateSubtypes() {
        return getImmediateEntitySubtypes();
    }

    /**
     * Returns the EXPRESS entities that directly inherit from this entity.
     * 
     * <p>
     * Note that the order is not necessarilly the same as the order of which
     * the entities are listed in their respective SUBTYPE OF declarations.
     * @return immediate subtypes
     */
    public EntityDatatype[] getImmediateEntitySubtypes() {
        return (EntityDatatype[]) immediateSubtypesList.toArray(new EntityDatatype[immediateSubtypesList.size()]);
    }

    /**
     * Returns true if this entity is a leaf entity.
     * 
     * <p>
     * A leaf entity is one that no other entity inherits from directly.
     * 
     * @return true if this entity is a leaf entity
     */
    public boolean isLeaf() {
        if (immediateSubtypesList.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns all entities that directly or indirectly inherit from this entity.
     * 
     * <p>
     * The list includes immediate subtypes plus all their subtypes, recursively.
     * 
     * @return subtypes
     */
    public EntityDatatype[] getEntitySubtypes() {
        // This mirrors getEntitySupertypes going downward: each subtype's descendants come before
        // the subtype itself, and descendants shared by two branches are kept only once. For
        // example, with B and C both subtypes of A and D a subtype of B and C, A yields D, B, C.
        List subtypes = new LinkedList();
        EntityDatatype[] immediateSubtypes = getImmediateEntitySubtypes();
        for (int i = 0; i < immediateSubtypes.length; i++) {
            List partialSubtypes = new LinkedList();
            partialSubtypes.addAll(Arrays.asList(immediateSubtypes[i].getEntitySubtypes()));
            partialSubtypes.removeAll(subtypes); // Remove entities already in subtypes
            subtypes.addAll(partialSubtypes); // Add the rest to the array
            subtypes.add(immediateSubtypes[i]); // Add immediateSubtypes[i]
        }
        return (EntityDatatype[]) subtypes.toArray(new EntityDatatype[subtypes.size()]);
    }

    /**
     * Adds an immediate subtype.
     * 
     * @param newImmediateSubtype
     *            subtype
     */
    void addImmediateSubtype(EntityDatatype newImmediateSubtype) {
        assert newImmediateSubtype != null;
        // Only the subtype side is updated here. Calling this outside addImmediateSupertype would
        // leave the subtype without a matching supertype entry.
        immediateSubtypesList.add(newImmediateSubtype);
    }

    /* JAVADOC:INHERIT */
    public SelectOrEntityDatatype[] getImmediateSupertypes() {
        // Select and entity supertypes are merged through a HashSet, so duplicates collapse and no
        // order is kept. getImmediateEntitySupertypes keeps declaration order instead.
        Set supertypes = new HashSet();
        supertypes.addAll(Arrays.asList(getImmediateSelectSupertypes()));
        supertypes.addAll(Arrays.asList(getImmediateEntitySupertypes()));
        return (SelectOrEntityDatatype[]) supertypes.toArray(new SelectOrEntityDatatype[supertypes.size()]);
    }

    /**
     * Returns the subtype constraints to which this entity is subject.
     * @return subtype constraints
     */
    public SubtypeConstraint[] getSubtypeConstraints() {
        return (SubtypeConstraint[]) subtypeConstraintList.toArray(new SubtypeConstraint[subtypeConstraintList.size()]);
    }

    /**
     * Adds a subtype constraint to this entity.
     * 
     * @param newSubtypeConstraint
     *            subtype constraint
     */
    void addSubtypeConstraint(SubtypeConstraint newSubtypeConstraint) {
        assert newSubtypeConstraint != null;
        subtypeConstraintList.add(newSubtypeConstraint);
        // The constraint is owned by this entity, while supertypes are only referenced.
        addOwnedChild(newSubtypeConstraint);
    }

    /**
     * Returns the complete list of this entity's subtypes, supertypes and the entity itself.
     * 
     * <p>
     * Subtypes, supertypes and self are those entities that are considered during entity instantiation.
     * @return subtype-supertype graph
     */
    public EntityDatatype[] getSubtypeSupertypeGraph() {
        return (EntityDatatype[]) subtypeSupertypeGraphList.toArray(new EntityDatatype[subtypeSupertypeGraphList.size()]);
    }

    /**
     * Returns true if the entity is in this entity's subtype-supertype graph, otherwise returns false.
     * 
     * <p>
     * An entity is in this entity's subtype-supertype graph if it is an entity that directly or indirectly inherits from
     * this entity, an entity that this entity directly or indirectly inherits, or this entity itself.
     * 
     * @param entityDatatype
     *            entity to be checked
     * @return is the entity in this entity's subtype-supertype graph
     */
    public boolean inSubtypeSupertypeGraph(EntityDatatype entityDatatype) {
        return subtypeSupertypeGraphList.contains(entityDatatype);
    }

    /**
     * Sets the complete list of this entity's subtypes, supertypes and the entity itself.
     * 
     * @param subtypeSupertypeGraph
     *            list of subtypes, supertypes and self
     */
    void setSubtypeSupertypeGraph(List subtypeSupertypeGraph) {
        // The given list is stored as is rather than copied, so later changes the caller makes to
        // it show through every graph-based query. Until this is called the graph is empty:
        // inSubtypeSupertypeGraph is false even for this entity, and every getAccessible method
        // returns an empty array.
        subtypeSupertypeGraphList = subtypeSupertypeGraph;
    }

    /**
     * Returns the derived attributes declared in this entity.
     * @return derived attributes
     */
    public DerivedAttribute[] getDerivedAttributes() {
        return (DerivedAttribute[]) derivedAttributeList.toArray(new DerivedAttribute[0]);
    }

    /**
     * Returns the derived attributes declared in this entity's supertypes.
     * @return derived attributes
     */
    public DerivedAttribute[] getSupertypeDerivedAttributes() {
        // The order follows getEntitySupertypes, so the attributes of more distant ancestors come
        // first.
        List supertypeAttributes = new LinkedList();
        // Derived attributes in supertypes.
        EntityDatatype[] supertypes = getEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            supertypeAttributes.addAll(Arrays.asList(supertypes[i].getDerivedAttributes()));
        }
        return (DerivedAttribute[]) supertypeAttributes.toArray(new DerivedAttribute[supertypeAttributes.size()]);
    }

    /**
     * Returns the derived attributes declared in this entity's subtypes.
     * @return derived attributes
     */
    public DerivedAttribute[] getSubtypeDerivedAttributes() {
        // The order follows getEntitySubtypes, so the attributes of deeper descendants come first.
        List subtypeAttributes = new LinkedList();
        // Derived attributes in subtypes
        EntityDatatype[] subtypes = getEntitySubtypes();
        for (int i = 0; i < subtypes.length; i++) {
            subtypeAttributes.addAll(Arrays.asList(subtypes[i].getDerivedAttributes()));
        }
        return (DerivedAttribute[]) subtypeAttributes.toArray(new DerivedAttribute[subtypeAttributes.size()]);
    }

    /**
     * Returns the derived attributes that this entity can access, directly or indirectly.
     * @return derived attributes
     */
    public DerivedAttribute[] getAccessibleDerivedAttributes() {
        List accessibleAttributes = new LinkedList();
        // Derived attributes in subtype-supertype graph.
        EntityDatatype[] graph = getSubtypeSupertypeGraph();
        // Because the graph holds this entity too, the result includes its own attributes.
        // Entities are not deduplicated here, so the result follows the graph's contents exactly.
        for (int i = 0; i < graph.length; i++) {
            accessibleAttributes.addAll(Arrays.asList(graph[i].getDerivedAttributes()));
        }
        return (DerivedAttribute[]) accessibleAttributes.toArray(new DerivedAttribute[accessibleAttributes.size()]);
    }

    /**
     * Adds a derived attribute.
     * 
     * @param newDerivedAttribute
     *            derived attribute
     */
    void addDerivedAttribute(DerivedAttribute newDerivedAttribute) {
        assert newDerivedAttribute != null;
        derivedAttributeList.add(newDerivedAttribute);
        addOwnedChild(newDerivedAttribute);
    }

    /**
     * Returns the explicit attributes declared in this entity.
     * @return explicit attributes
     */
    public ExplicitAttribute[] getExplicitAttributes() {
        return (ExplicitAttribute[]) explicitAttributeList.toArray(new ExplicitAttribute[explicitAttributeList.size()]);
    }

    /**
     * Returns the explicit attributes declared in this entity's supertypes.
     * @return explicit attributes
     */
    public ExplicitAttribute[] getSupertypeExplicitAttributes() {
        List supertypeAttributes = new LinkedList();
        // Explicit attributes in supertypes.
        EntityDatatype[] supertypes = getEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            supertypeAttributes.addAll(Arrays.asList(supertypes[i].getExplicitAttributes()));
        }
        return (ExplicitAttribute[]) supertypeAttributes.toArray(new ExplicitAttribute[supertypeAttributes.size()]);
    }

    /**
     * Returns the explicit attributes declared in this entity's subtypes.
     * @return explicit attributes
     */
    public ExplicitAttribute[] getSubtypeExplicitAttributes() {
        List subtypeAttributes = new LinkedList();
        // Explicit attributes in subtypes
        EntityDatatype[] subtypes = getEntitySubtypes();
        for (int i = 0; i < subtypes.length; i++) {
            subtypeAttributes.addAll(Arrays.asList(subtypes[i].getExplicitAttributes()));
        }
        return (ExplicitAttribute[]) subtypeAttributes.toArray(new ExplicitAttribute[subtypeAttributes.size()]);
    }

    /**
     * Returns the explicit attributes that this entity can access, directly or indirectly.
     * @return explicit attributes
     */
    public ExplicitAttribute[] getAccessibleExplicitAttributes() {
        List accessibleAttributes = new LinkedList();
        // Explicit attributes in subtype-supertype graph.
        EntityDatatype[] graph = getSubtypeSupertypeGraph();
        for (int i = 0; i < graph.length; i++) {
            accessibleAttributes.addAll(Arrays.asList(graph[i].getExplicitAttributes()));
        }
        return (ExplicitAttribute[]) accessibleAttributes.toArray(new ExplicitAttribute[accessibleAttributes.size()]);
    }

    /**
     * Adds an explicit attribute to this entity.
     * 
     * @param newExplicitAttribute
     *            explicit attribute
     */
    void addExplicitAttribute(ExplicitAttribute newExplicitAttribute) {
        assert newExplicitAttribute != null;
        explicitAttributeList.add(newExplicitAttribute);
        addOwnedChild(newExplicitAttribute);
    }

    /**
     * Returns the inverse attributes declared in this entity.
     * 
     * @return inverse attributes
     */
    public InverseAttribute[] getInverseAttributes() {
        return (InverseAttribute[]) inverseAttributeList.toArray(new InverseAttribute[0]);
    }

    /**
     * Returns the inverse attributes declared in this entity's supertypes.
     * 
     * @return inverse attributes
     */
    public InverseAttribute[] getSupertypeInverseAttributes() {
        List supertypeAttributes = new LinkedList();
        EntityDatatype[] supertypes = getEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            supertypeAttributes.addAll(Arrays.asList(supertypes[i].getInverseAttributes()));
        }
        return (InverseAttribute[]) supertypeAttributes.toArray(new InverseAttribute[supertypeAttributes.size()]);
    }

    /**
     * Returns the inverse attributes declared in this entity's subtypes.
     * 
     * @return inverse attributes
     */
    public InverseAttribute[] getSubtypeInverseAttributes() {
        List subtypeAttributes = new LinkedList();
        EntityDatatype[] subtypes = getEntitySubtypes();
        for (int i = 0; i < subtypes.length; i++) {
            subtypeAttributes.addAll(Arrays.asList(subtypes[i].getInverseAttributes()));
        }
        return (InverseAttribute[]) subtypeAttributes.toArray(new InverseAttribute[subtypeAttributes.size()]);
    }

    /**
     * Returns the inverse attributes that this entity can access, directly or indirectly.
     * 
     * @return inverse attributes
     */
    public InverseAttribute[] getAccessibleInverseAttributes() {
        List accessibleAttributes = new LinkedList();
        EntityDatatype[] graph = getSubtypeSupertypeGraph();
        for (int i = 0; i < graph.length; i++) {
            accessibleAttributes.addAll(Arrays.asList(graph[i].getInverseAttributes()));
        }
        return (InverseAttribute[]) accessibleAttributes.toArray(new InverseAttribute[accessibleAttributes.size()]);
    }

    /**
     * Adds an inverse attribute declaration to this entity declaration.
     * 
     * @param newInverseAttribute
     *            inverse attribute
     */
    void addInverseAttribute(InverseAttribute newInverseAttribute) {
        assert newInverseAttribute != null;
        // Store the InverseAttribute
        inverseAttributeList.add(newInverseAttribute);
        addOwnedChild(newInverseAttribute);
    }

    /**
     * Returns the attributes declared in this entity.
     * 
     * <p>
     * This list does not contain the redeclared attributes.
     * 
     * @return attributes
     */
    public Attribute[] getAttributes() {
        // The order is explicit, then derived, then inverse, and findAttribute returns the first
        // name match in that order. Redeclarations are kept in separate lists and are not
        // included.
        List allAttributes = new LinkedList();
        allAttributes.addAll(Arrays.asList(getExplicitAttributes()));
        allAttributes.addAll(Arrays.asList(getDerivedAttributes()));
        allAttributes.addAll(Arrays.asList(getInverseAttributes()));
        return (Attribute[]) allAttributes.toArray(new Attribute[allAttributes.size()]);
    }

    /**
     * Returns the attributes declared in this entity's supertypes.
     * 
     * <p>
     * These attributes are accessible from this entity.
     * 
     * @return attributes
     */
    public Attribute[] getSupertypeAttributes() {
        List allAttributes = new LinkedList();
        allAttributes.addAll(Arrays.asList(getSupertypeExplicitAttributes()));
        allAttributes.addAll(Arrays.asList(getSupertypeDerivedAttributes()));
        allAttributes.addAll(Arrays.asList(getSupertypeInverseAttributes()));
        return (Attribute[]) allAttributes.toArray(new Attribute[allAttributes.size()]);
    }

    /**
     * Returns the attributes declared in this entity's subtypes.
     * 
     * <p>
     * These attributes are accessible from this entity.
     * 
     * @return attributes
     */
    public Attribute[] getSubtypeAttributes() {
        List allAttributes = new LinkedList();
        allAttributes.addAll(Arrays.asList(getSubtypeExplicitAttributes()));
        allAttributes.addAll(Arrays.asList(getSubtypeDerivedAttributes()));
        allAttributes.addAll(Arrays.asList(getSubtypeInverseAttributes()));
        return (Attribute[]) allAttributes.toArray(new Attribute[allAttributes.size()]);
    }

    /**
     * Returns the attributes that can be accessed from this entity.
     * 
     * @return attributes
     */
    public Attribute[] getAccessibleAttributes() {
        List accessibleAttributes = new LinkedList();
        // This collects the explicit, derived and inverse attributes of each graph entity in turn.
        // It depends on setSubtypeSupertypeGraph having been called.
        EntityDatatype[] graph = getSubtypeSupertypeGraph();
        for (int i = 0; i < graph.length; i++) {
            accessibleAttributes.addAll(Arrays.asList(graph[i].getAttributes()));
        }
        return (Attribute[]) accessibleAttributes.toArray(new Attribute[accessibleAttributes.size()]);
    }

    /**
     * Returns the derived attribute redeclarations in this entity.
     * @return attribute redeclarations
     */
    public AttributeDerivedRedeclaration[] getAttributeDerivedRedeclarations() {
        return (AttributeDerivedRedeclaration[]) attributeDerivedRedeclarationList.toArray(new AttributeDerivedRedeclaration[0]);
    }

    /**
     * Adds an derived attribute redeclaration to this entity declaration.
     * 
     * @param newAttributeDerivedRedeclaration
     *            the redeclaration
     */
    void addAttributeDerivedRedeclaration(AttributeDerivedRedeclaration newAttributeDerivedRedeclaration) {
        assert newAttributeDerivedRedeclaration != null;
        attributeDerivedRedeclarationList.add(newAttributeDerivedRedeclaration);
        addOwnedChild(newAttributeDerivedRedeclaration);
    }

    /**
     * Returns the explicit attribute redeclarations in this entity.
     * 
     * @return attribute redeclarations
     */
    public AttributeExplicitRedeclaration[] getAttributeExplicitRedeclarations() {
        return (AttributeExplicitRedeclaration[]) attributeExplicitRedeclarationList.toArray(new AttributeExplicitRedeclaration[0]);
    }

    /**
     * Adds an attribute redeclaration to this entity declaration.
     * 
     * @param newAttributeExplicitRedeclaration
     *            the redeclaration
     */
    void addAttributeExplicitRedeclaration(AttributeExplicitRedeclaration newAttributeExplicitRedeclaration) {
        assert newAttributeExplicitRedeclaration != null;
        attributeExplicitRedeclarationList.add(newAttributeExplicitRedeclaration);
        addOwnedChild(newAttributeExplicitRedeclaration);
    }

    /**
     * Returns the inverse attribute redeclarations in this entity.
     * 
     * @return attribute redeclarations
     */
    public AttributeInverseRedeclaration[] getAttributeInverseRedeclarations() {
        return (AttributeInverseRedeclaration[]) attributeInverseRedeclarationList.toArray(new AttributeInverseRedeclaration[0]);
    }

    /**
     * Adds an inverse attribute redeclaration to this entity declaration.
     * 
     * @param newAttributeInverseRedeclaration
     *            the redeclaration
     */
    void addAttributeInverseRedeclaration(AttributeInverseRedeclaration newAttributeInverseRedeclaration) {
        assert newAttributeInverseRedeclaration != null;
        attributeInverseRedeclarationList.add(newAttributeInverseRedeclaration);
        addOwnedChild(newAttributeInverseRedeclaration);
    }

    /**
     * Returns the attribute redeclarations made in this entity.
     * @return redeclarations
     */
    public AttributeRedeclaration[] getAttributeRedeclarations() {
        // The order is explicit, derived, then inverse. Lookups by name or attribute return the
        // first match in that order.
        List allRedeclarations = new LinkedList();
        allRedeclarations.addAll(Arrays.asList(getAttributeExplicitRedeclarations()));
        allRedeclarations.addAll(Arrays.asList(getAttributeDerivedRedeclarations()));
        allRedeclarations.addAll(Arrays.asList(getAttributeInverseRedeclarations()));
        return (AttributeRedeclaration[]) allRedeclarations.toArray(new AttributeRedeclaration[allRedeclarations.size()]);
    }

    /**
     * Returns the unique rules that this entity declared.
     * @return unique rules
     */
    public UniqueRule[] getUniqueRules() {
        return (UniqueRule[]) uniqueRuleList.toArray(new UniqueRule[0]);
    }

    /**
     * Adds an unique rule to this entity.
     * @param newUniqueRule
     *            unique rule
     */
    void addUniqueRule(UniqueRule newUniqueRule) {
        assert newUniqueRule != null;
        uniqueRuleList.add(newUniqueRule);
        addOwnedChild(newUniqueRule);
    }

    /**
     * Finds the explicit attribute with the specified name that is declared in this entity.
     * 
     * <p>
     * The name is not cAse-sensitive.
     * 
     * @param id
     *            name of the explicit attribute searched for
     * @return explicit attribute, or null if attribute does not exist
     */
    public ExplicitAttribute findExplicitAttribute(String id) {
        // Check own explicit attributes.
        ExplicitAttribute[] attributes = getExplicitAttributes();
        for (int i = 0; i < attributes.length; i++) {
            // The match ignores case. A null id never matches, because equalsIgnoreCase returns
            // false for null, so the result is null.
            if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(id)) {
                return attributes[i];
            }
        }
        // Not found
        return null;
    }

    /**
     * Finds the attribute with the specified name that is declared in this entity.
     * 
     * <p>
     * The name is not case-sensitive.
     * 
     * @param id
     *            name of the attribute searched for
     * @return attribute, or null if attribute does not exist
     */
    public Attribute findAttribute(String id) {
        // Check own attributes.
        Attribute[] attributes = getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(id)) {
                return attributes[i];
            }
        }
        // Not found.
        return null;
    }

    /**
     * Returns true if the attribute with the specified name is declared in this entity.
     * 
     * <p>
     * Declared additionally by an entity means not inherited.
     * 
     * @param id
     *            name of the attribute
     * @return True if attribute with name id is declared in this entity
     */
    public boolean isAttributeDeclared(String id) {
        if (findAttribute(id) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the given attribute is declared by this entity.
     * 
     * <p>
     * Declared additionally by an entity means not inherited.
     * 
     * @param attribute
     *            attribute
     * @return True if attribute is declared in this entity
     */
    public boolean isAttributeDeclared(Attribute attribute) {
        // Membership uses the equals and hashCode of Attribute. Only attributes declared here
        // count; inherited ones do not.
        Set attributes = new HashSet(Arrays.asList(getAttributes()));
        return attributes.contains(attribute);
    }

    /**
     * Finds the attributes with the specified name that are declared in this entity, in any of its supertypes or in
     * any of its subtypes.
     * 
     * <p>
     * The name is not case-sensitive.
     * 
     * @param attributeName
     *            name of the attribute searched for
     * @return attributes found in this entity, its supertypes and its subtypes
     */
    public Attribute[] findDirectAttribute(String attributeName) {
        // The HashSet collapses an attribute reached twice. Each entity contributes at most its
        // first match from findAttribute, and the result has no defined order.
        Set selectedAttributes = new HashSet();
        // Look in self.
        Attribute attribute = findAttribute(attributeName);
        if (attribute != null) {
            selectedAttributes.add(attribute);
        }
        // Look in supertypes.
        EntityDatatype[] supertypes = getEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            Attribute supertypeAttribute = supertypes[i].findAttribute(attributeName);
            if (supertypeAttribute != null) {
                selectedAttributes.add(supertypeAttribute);
            }
        }
        // Look in subtypes.
        EntityDatatype[] subtypes = getEntitySubtypes();
        for (int i = 0; i < subtypes.length; i++) {
            Attribute subtypeAttribute = subtypes[i].findAttribute(attributeName);
            if (subtypeAttribute != null) {
                selectedAttributes.add(subtypeAttribute);
            }
        }
        // Return found attributes.
        return (Attribute[]) selectedAttributes.toArray(new Attribute[selectedAttributes.size()]);
    }

    /**
     * Returns the attributes with the specified name that this entity can access.
     * 
     * <p>
     * An attribute can be accessed if it is declared in this entity or any directly or indirectly related entity.
     * 
     * @param id
     *            name of the attribute
     * @return attributes
     */
    public Attribute[] findAccessibleAttribute(String id) {
        // Unlike findDirectAttribute, every attribute with a matching name is kept, including
        // several from one entity.
        Set selectedAttributes = new HashSet();
        Attribute[] attributes = getAccessibleAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(id)) {
                selectedAttributes.add(attributes[i]);
            }
        }
        return (Attribute[]) selectedAttributes.toArray(new Attribute[selectedAttributes.size()]);
    }

    /**
     * Returns the attributes with the specified name declared in this entity's supertypes.
     * 
     * @param id
     *            name of the attribute
     * @return attributes
     */
    public Attribute[] findSupertypeAttribute(String id) {
        Set selectedAttributes = new HashSet();
        Attribute[] attributes = getSupertypeAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(id)) {
                selectedAttributes.add(attributes[i]);
            }
        }
        return (Attribute[]) selectedAttributes.toArray(new Attribute[selectedAttributes.size()]);
    }

    /**
     * Returns the attribute with the specified name declared in this entity's subtypes.
     * 
     * @param id
     *            name of the attribute
     * @return attributes
     */
    public Attribute[] findSubtypeAttribute(String id) {
        Set selectedAttributes = new HashSet();
        Attribute[] attributes = getSubtypeAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(id)) {
                selectedAttributes.add(attributes[i]);
            }
        }
        return (Attribute[]) selectedAttributes.toArray(new Attribute[selectedAttributes.size()]);
    }

    /**
     * Returns the attribute redeclaration in this entity that redeclares the attribute whose name is id. For editions
     * greater than 1, a redeclaration that renames the attribute to id also matches.
     * 
     * @param id
     *            id of attribute that is redeclared
     * @return redeclaration, or null if none is found
     */
    public AttributeRedeclaration findAttributeRedeclaration(String id) {
        // Check own redeclarations.
        AttributeRedeclaration[] redeclarations = getAttributeRedeclarations();
        for (int i = 0; i < redeclarations.length; i++) {
            // Try declared identifier first.
            Identifier identifier = redeclarations[i].getRedeclaredAttribute().getIdentifier();
            if (identifier.getRepresentation().equalsIgnoreCase(id)) {
                return redeclarations[i];
            }
            // If edition is bigger than 1, then additionally check
            // if redeclaration was renamed.
            if (getEdition() > 1) {
                Identifier renameIdentifier = redeclarations[i].getRenameIdentifier();
                if (renameIdentifier != null) {
                    if (renameIdentifier.getRepresentation().equalsIgnoreCase(id)) {
                        return redeclarations[i];
                    }
                }
            }
        }
        // Not found.
        return null;
    }

    /**
     * Returns true if the attribute with the specified is redeclared in this entity. The id refers to the named of the
     * redeclared attribute.
     * 
     * @param id
     *            id of the attribute redeclared
     * @return True if the attribute is redeclared (or True, if edition is greater than 1 and a redeclaration in this
     *         entity renames an attribute to id)
     */
    public boolean isAttributeRedeclared(String id) {
        if (findAttributeRedeclaration(id) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the redeclaration that redeclares the specified attribute in this entity.
     * 
     * <p>
     * If the attribute redeclared in this entity was declared in a supertype, then the redeclaration is found in this
     * entity's list of local redeclarations.
     * 
     * @param attribute
     *            redeclared attribute
     * @return redeclaration, or null if attribute is not redeclared in this entity
     */
    public AttributeRedeclaration findAttributeRedeclaration(Attribute attribute) {
        // Check own redeclarations.
        AttributeRedeclaration[] redeclarations = getAttributeRedeclarations();
        for (int i = 0; i < redeclarations.length; i++) {
            // Matching uses equals on the redeclared attribute rather than its name, so renames
            // play no part here.
            if (redeclarations[i].getRedeclaredAttribute().equals(attribute)) {
                return redeclarations[i];
            }
        }
        // Not found.
        return null;
    }

    /**
     * Returns true if the given attribute is redeclared in this entity.
     * 
     * @param attribute
     *            redeclared attribute
     * @return true if the given attribute is redeclared in this entity, otherwise false
     */
    public boolean isAttributeRedeclared(Attribute attribute) {
        if (findAttributeRedeclaration(attribute) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns all redeclarations of the specified attribute, declared in this entity's supertypes and in this entity.
     * 
     * @param attribute
     *            redeclared attribute
     * @return redeclarations
     */
    public AttributeRedeclaration[] findAttributeRedeclarations(Attribute attribute) {
        // Look in supertypes.
        List redeclarations = new LinkedList();
        // Supertype redeclarations come first, in getEntitySupertypes order, and the local one
        // comes last. Each entity contributes at most one, the first match in its own list.
        EntityDatatype[] supertypes = getEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            AttributeRedeclaration redeclaration = supertypes[i].findAttributeRedeclaration(attribute);
            if (redeclaration != null) {
                redeclarations.add(redeclaration);
            }
        }
        // Look in self.
        AttributeRedeclaration localRedeclaration = findAttributeRedeclaration(attribute);
        if (localRedeclaration != null) {
            redeclarations.add(localRedeclaration);
        }
        // Return.
        return (AttributeRedeclaration[]) redeclarations.toArray(new AttributeRedeclaration[redeclarations.size()]);
    }

    /**
     * Returns the datatype of the given attribute in this entity.
     * 
     * <p>
     * If the attribute is redeclared in this entity or its supertypes, then the common specialisation of the
     * redeclared datatypes is returned, otherwise the original datatype.
     * 
     * @param attribute
     *            entity attribute
     * @return datatype, or null if the redeclared datatypes have no common specialisation
     */
    public Datatype getAttributeEffectiveDatatype(Attribute attribute) {
        // The effective datatype is taken only from the redeclared datatypes, never from the
        // original declaration, once at least one redeclaration exists in this entity or its
        // supertypes.
        AttributeRedeclaration[] redeclarations = findAttributeRedeclarations(attribute);
        Datatype effectiveDatatype;
        if (redeclarations.length != 0) {
            List datatypes = new LinkedList();
            for (int i = 0; i < redeclarations.length; i++) {
                datatypes.add(redeclarations[i].getDatatype());
            }
            effectiveDatatype = this.findCommonSpecialisation((Datatype[]) datatypes.toArray(new Datatype[datatypes.size()]));
            // An indeterminate result means the redeclared datatypes share no specialisation. It
            // is reported as null, so callers must handle null.
            if (effectiveDatatype instanceof IndeterminateDatatype) {
                effectiveDatatype = null;
            }
        } else {
            effectiveDatatype = attribute.getDatatype();
        }
        return effectiveDatatype;
    }

    /**
     * Returns true if the given redeclaration is directly declared by this entity, otherwise false.
     * 
     * @param redeclaration
     *            redeclaration
     * @return true if the given redeclaration is directly declared by this entity
     */
    public boolean definesAttributeRedeclaration(AttributeRedeclaration redeclaration) {
        // Only redeclarations made in this entity count; those in supertypes return false.
        Set redeclarations = new HashSet(Arrays.asList(getAttributeRedeclarations()));
        return redeclarations.contains(redeclaration);
    }

    /* JAVADOC:INHERIT */
    @Override
    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        // The caller passes an empty array, not null, when there are no specialisations.
        assert additionalSpecialisationDatatypes != null;
        // Setup itself.
        // Set itself as generalisation of all specialisations.
        addSpecialisationDatatypes(additionalSpecialisationDatatypes);
        // Collect all specialisations.
        // This becomes the specialisation datatypes for supertypes.
        Set specialisationsWithMe = new HashSet();
        specialisationsWithMe.addAll(Arrays.asList(getSpecialisationDatatypes()));
        specialisationsWithMe.add(this);
        // This snapshot of specialisations plus self is passed unchanged to every immediate
        // supertype.
        Datatype[] specialisations = (Datatype[]) specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]);
        // Process generalisations.
        Set generalisationsWithMe = new HashSet();
        generalisationsWithMe.add(this);
        EntityDatatype[] supertypes = getImmediateEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            // Setup supertypes.
            Datatype[] generalisations = supertypes[i].setupDatatypes(specialisations);
            // Remember generalisation.
            addGeneralisationDatatypes(generalisations);
            // Collect generalisations for own generalisation datatypes.
            generalisationsWithMe.addAll(Arrays.asList(generalisations));
        }
        // If no supertype, then set the generic (entity) datatype to be the parent for this entity.
        if (supertypes.length == 0) {
            Datatype[] generalisations;
            if (getEdition() == 1) {
                generalisations = GenericDatatype.getDatatype().setupDatatypes(
                        (Datatype[]) specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]));
            } else {
                generalisations = GenericEntityDatatype.getDatatype().setupDatatypes(
                        (Datatype[]) specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]));
            }
            // Remember generalisations.
            addGeneralisationDatatypes(generalisations);
            // Collect generalisations for own generalisation datatypes
            generalisationsWithMe.addAll(Arrays.asList(generalisations));
        }
        // The return value holds this entity plus every generalisation collected above it, and it
        // becomes the caller's generalisations. Because it is built from a HashSet, no order is
        // kept.
        return (Datatype[]) generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
    }

    /* JAVADOC:INHERIT */
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        // Double dispatch: the visitor's overload for EntityDatatype handles this entity.
        visitor.visit(this, data);
    }

}
