/*
 * Base for datatypes that carry a name. It stores the identifiers and identifications that name
 * the type, its domain rules, the select types that directly include it, and sets of generalising
 * and specialising datatypes. Subclasses fill the two datatype sets through protected add methods,
 * which skip any entry that containsDatatype already reports. getAllDatatypes merges this type
 * with both sets, and getTypeOfRepresentations turns that merged set into upper-case
 * schema-qualified names. Select membership is stored one level deep and expanded recursively by
 * getAllSelects.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/** Datatype with a name. */
public abstract class NamedDatatype extends ExpressObject implements BaseDatatype, ParameterDatatype {

    /**
     * Passed to addOwnedChild when set, and null until setOriginalIdentifier is called.
     */
    private Identifier originalIdentifier;
    /**
     * May be an identifier that already has a parent; see setModelIdentifier.
     */
    private Identifier modelIdentifier;
    /**
     * The initial identification, kept apart from identificationList; setIdentification adds it
     * neither to that list nor to addOwnedChild.
     */
    private Identification identification;
    private LinkedList identificationList = new LinkedList();
    private LinkedList domainRuleList = new LinkedList();
    /**
     * Holds only direct select supertypes; transitive ones come from getAllSelects.
     */
    private List immediateSelectsList = new LinkedList();

    /**
     * Insertion is guarded by containsDatatype, and getters return set order, not insertion order.
     */
    private final Set generalisationDatatypes = new HashSet();
    private final Set specialisationDatatypes = new HashSet();

    NamedDatatype() {
        super();
        // The explicit null matches the default, which getIdentification documents as the unset
        // result.
        this.identification = null;
    }

    /** The Identifier as it was originally specified. */
    public final Identifier getOriginalIdentifier() {
        return originalIdentifier;
    }

    final void setOriginalIdentifier(Identifier newOriginalIdentifier) {
        assert newOriginalIdentifier != null;

        originalIdentifier = newOriginalIdentifier;
        addOwnedChild(newOriginalIdentifier);
    }

    /** The Identifier as it is used within the model. */
    public final Identifier getModelIdentifier() {
        return modelIdentifier;
    }

    final void setModelIdentifier(Identifier newModelIdentifier) {
        assert newModelIdentifier != null;

        modelIdentifier = newModelIdentifier;
        // An identifier that already has a parent is only referenced from here, while one without
        // a parent is passed to addOwnedChild.
        if (newModelIdentifier.hasParent())
            addReferencedChild(newModelIdentifier);
        else
            addOwnedChild(newModelIdentifier);
    }

    /** Get the initial Identification of this NamedDatatype.
     * 
     * @return Null if no Identification has been set.
     */
    public final Identification getIdentification() {
        return identification;
    }

    final void setIdentification(Identification newIdentification) {
        assert newIdentification != null;
        // Because this is not added to identificationList, getIdentifications lists it only if
        // addIdentification is also called with it.
        identification = newIdentification;
    }

    /** Every Identification of this NamedDatatype.
     * 
     * @see #getIdentification()
     */
    public final Identification[] getIdentifications() {
        return (Identification[]) identificationList.toArray(new Identification[identificationList.size()]);
    }

    final void addIdentification(Identification newIdentification) {
        assert newIdentification != null;

        identificationList.add(newIdentification);
        addOwnedChild(newIdentification);
    }

    /** The Identifications (base type names) that can represent this NamedDatatype . */
    public final String[] getTypeOfRepresentations() {
        // A set removes duplicate names that come from overlapping datatypes; the result order is
        // not defined.
        final Set representations = new HashSet();
        final Datatype[] datatypes = getAllDatatypes();
        for (int i=0; i<datatypes.length; i++) {
            if (datatypes[i] instanceof NamedDatatype) {
                final Identification[] identifications = ((NamedDatatype) datatypes[i]).getIdentifications(); 
                for (int j=0; j<identifications.length; j++) {         
                    // Builds SCHEMA.NAME from the scoping schema and the identifier; for example,
                    // schema geo and identifier point become GEO.POINT after toUpperCase.
                    String type = identifications[j].getScopingSchema().getIdentifier().getRepresentation()
                                        + "."
                                        + identifications[j].getIdentifier().getRepresentation();
                    representations.add(type.toUpperCase());
                }
            }
            else
                if (!datatypes[i].equals(GenericDatatype.getDatatype()) &&
                    !datatypes[i].equals(IndeterminateDatatype.getDatatype())
                )
                    representations.addAll(Arrays.asList(datatypes[i].getTypeOfRepresentations()));
        }
        return (String[]) representations.toArray(new String[representations.size()]);
    }

    public final DomainRule[] getDomainRules() {
        return (DomainRule[]) domainRuleList.toArray(new DomainRule[domainRuleList.size()]);
    }

    final void addDomainRule(DomainRule newDomainRule) {
        assert newDomainRule != null;

        domainRuleList.add(newDomainRule);
        addOwnedChild(newDomainRule);
    }

    /** Get the closest direct SelectDatatype supertypes of this NamedDatatype .
     * 
     * @see #isImmediatelySelected()
     * @see #getAllSelects()
     */
    public final SelectDatatype[] getImmediateSelectSupertypes() {
        return (SelectDatatype[]) immediateSelectsList.toArray(new SelectDatatype[immediateSelectsList.size()]);
    }
    
    /** Check if the NamedDatatype is immediately selected.
     * 
     *  @see #getAllSelects() 
     */
    public final boolean isImmediatelySelected() {
        // True exactly when addImmediateSelect has been called at least once.
        if (immediateSelectsList.size() != 0) { 
            return true;
        }
        return false;
    }
    
    /** Get all SelectDatatype supertypes of this NamedDatatype .
     * 
     * @see #isImmediatelySelected()
     * @see #getImmediateSelectSupertypes()  
     */
    public final SelectDatatype[] getAllSelects() {
        final List selects = new LinkedList();
        // add all select types represented by the immediate selects recursively 
        final SelectDatatype[] immediateSelects = getImmediateSelectSupertypes();
        for (int i=0; i<immediateSelects.length; i++) {
            // The recursion climbs through each select's own select supertypes, so the select
            // hierarchy must be acyclic for this to end.
            final SelectDatatype[] partialSelects = immediateSelects[i].getAllSelects();        
            selects.addAll(Arrays.asList(partialSelects));
            // Ancestors come before the immediate select: if A is in S1 and S1 is in S2, the
            // result is [S2, S1]. A select reachable along two paths appears twice, since a List
            // keeps duplicates.
            selects.add(immediateSelects[i]);
        }
        return (SelectDatatype[]) selects.toArray(new SelectDatatype[selects.size()]);
    } 
    
    final void addImmediateSelect(SelectDatatype newImmediateSelect) {
        assert newImmediateSelect != null; 
        
        immediateSelectsList.add(newImmediateSelect);
        // The select is passed to addReferencedChild rather than addOwnedChild, unlike the
        // identifications and domain rules added here.
        addReferencedChild(newImmediateSelect);
    }

    /** Any Datatype that generalizes this NamedDatatype . */
    public final Datatype[] getGeneralisationDatatypes() {
        return (Datatype[]) generalisationDatatypes.toArray(new Datatype[generalisationDatatypes.size()]);
    }
    
    public final boolean hasGeneralisationDatatype(Datatype datatype) {
        // Copies the set into a new array on each check, so each guarded insertion costs a full
        // copy plus the containsDatatype scan.
        return containsDatatype(getGeneralisationDatatypes(), datatype);
    }
    
    protected final void addGeneralisationDatatype(Datatype additionalGeneralisationDatatype) {
        assert additionalGeneralisationDatatype != null;
        
        // Whether an entry is a duplicate is judged by containsDatatype, not only by the set's
        // equals and hashCode.
        if (!hasGeneralisationDatatype(additionalGeneralisationDatatype))
            generalisationDatatypes.add(additionalGeneralisationDatatype);
    }
    
    protected final void addGeneralisationDatatypes(Datatype[] additionalGeneralisationDatatypes) {
        assert additionalGeneralisationDatatypes != null;
        
        for (int i=0; i<additionalGeneralisationDatatypes.length; i++) {
            // Elements added earlier in this loop are already in the set when later elements of
            // the same array are checked.
            if (!hasGeneralisationDatatype(additionalGeneralisationDatatypes[i]))
                generalisationDatatypes.add(additionalGeneralisationDatatypes[i]);
        }
    }

    /** Any Datatype that specializes this NamedDatatype . */
    public final Datatype[] getSpecialisationDatatypes() {
        return (Datatype[]) specialisationDatatypes.toArray(new Datatype[specialisationDatatypes.size()]);
    }
    
    public final boolean hasSpecialisationDatatype(Datatype datatype) {
        return containsDatatype(getSpecialisationDatatypes(), datatype);
    }
    
    protected final void addSpecialisationDatatype(Datatype additionalSpecialisationDatatype) {
        assert additionalSpecialisationDatatype != null;
        
        // Same guard as addGeneralisationDatatype, applied to the specialisation set.
        if (!hasSpecialisationDatatype(additionalSpecialisationDatatype))
            specialisationDatatypes.add(additionalSpecialisationDatatype);
    }
    
    protected final void addSpecialisationDatatypes(Datatype[] additionalSpecialisationDatatypes) {
        assert additionalSpecialisationDatatypes != null;
        
        for (int i=0; i<additionalSpecialisationDatatypes.length; i++) {
            if (!hasSpecialisationDatatype(additionalSpecialisationDatatypes[i]))
                specialisationDatatypes.add(additionalSpecialisationDatatypes[i]);
        }
    }

    /** Any Datatypes that this NamedDatatype can represent.
     * 
     * This Datatype and its generalisation and specialisation
     * Datatypes are in the result set of this method.
     */
    public final Datatype[] getAllDatatypes() {
        final Set datatypes = new HashSet();
        // This datatype itself is always included, so the result has at least one element; entries
        // that fall in both sets are kept once by the HashSet.
        datatypes.add(this);
        datatypes.addAll(Arrays.asList(getGeneralisationDatatypes()));
        datatypes.addAll(Arrays.asList(getSpecialisationDatatypes()));       
        
        return (Datatype[]) datatypes.toArray(new Datatype[datatypes.size()]);
    }
    
    /**
     * Package-private and abstract: each concrete subclass must supply it, and only code in this
     * package can call it.
     */
    abstract Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes);
}
