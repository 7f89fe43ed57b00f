/*
 * Serves as the base of every node in a parsed EXPRESS model tree and holds static helpers that
 * compare, combine and describe datatypes. Each node keeps an optional owning parent, an ordered
 * child list that mixes owned and referenced children, a set of nodes that reference it, its
 * remarks and an optional source. Ownership is built through addOwnedChild and addRemark, which
 * set the child's parent. Sibling positions and preceding-sibling lookups read the parent's child
 * list. The static helpers recurse through aggregate element types, defined types' underlying
 * types, select alternatives and complex-type components. Together they decide sameness,
 * containment, common specialisation or generalisation, and type or assignment compatibility.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

// Abstract ExpressObject class representing ISO EXPRESS objects.

public abstract class ExpressObject {
    /**
     * Owning node, or null for a root; set once through addOwnedChild, since that method asserts
     * the child has no parent yet and nothing here clears it.
     */
    private ExpressObject parent;
    /**
     * Remarks attached to this node in arrival order; each one is also added to childrenList as an
     * owned child.
     */
    private LinkedList remarkList;
    /**
     * Position in the parsed text, null until setSource is called; setSource rejects null, so once
     * set it can be replaced but not cleared.
     */
    private Source source;
    /**
     * Owned and referenced children together, in insertion order; getChildPosition and
     * getPrecedingNonRemark compute positions from this one list.
     */
    private LinkedList childrenList;
    /**
     * Nodes that listed this one through addReferencedChild; a HashSet, so a node that references
     * this one twice is held once and getReferencers returns no fixed order.
     */
    private HashSet referencers;


    /**
     * Package-private, so only classes in this package create nodes; each starts detached with
     * empty lists and no source.
     */
    ExpressObject() {
	this.parent = null;
	this.remarkList = new LinkedList();
	this.source = null;
	this.childrenList = new LinkedList();
	this.referencers = new HashSet();
    }


    // Returns true if the two datatypes are same memory locations or are
    //  structurially same, e.g. two "ARRAY OF INTEGER" are same
    //  but two "ARRAY [1:2] OF INTEGER" and "ARRAY [1:2] OF STRING" are not.
    public static boolean datatypesSame(Datatype datatype1, Datatype datatype2) {
	// Compares structurally. When both arguments are the same aggregate class, only their element
	// datatypes are compared recursively, so bounds and other aggregate settings play no part.
	// Mixed kinds such as an array against a list, and any non-aggregate pair, fall through to
	// equals.
	boolean same = false;
	
	// The instanceof checks are tried in order and the first pair that matches decides, so a pair
	// of subclasses is judged by the earliest branch that accepts both.
	if((datatype1 instanceof AggregateDatatype) && (datatype2 instanceof AggregateDatatype)) {
	    
	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof ArrayDatatype) && (datatype2 instanceof ArrayDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof GeneralArrayDatatype) && (datatype2 instanceof GeneralArrayDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof BagDatatype) && (datatype2 instanceof BagDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof GeneralBagDatatype) && (datatype2 instanceof GeneralBagDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof ListDatatype) && (datatype2 instanceof ListDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof GeneralListDatatype) && (datatype2 instanceof GeneralListDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof SetDatatype) && (datatype2 instanceof SetDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if((datatype1 instanceof GeneralSetDatatype) && (datatype2 instanceof GeneralSetDatatype)) {

	    same = ExpressObject.datatypesSame(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else {

	    // For non-aggregates, sameness is whatever equals gives, typically identity for shared
	    // built-in datatypes.
	    same = datatype1.equals(datatype2);
	}

	return same;
    }


    // Like datatypesSame, but aggregates are classified by their kind
    //  (aggregate, array, bag, list, set), so general and bounded forms
    //  of the same kind are compared by their element datatypes only.
    public static boolean datatypesSame2(Datatype datatype1, Datatype datatype2) {
	// Uses the AggregateDatatype kind predicates instead of concrete classes, so a bounded and a
	// general form of the same kind (say a bounded LIST and a general LIST) count as same when
	// their elements match.
	boolean same = false;
	
	if(AggregateDatatype.isAggregate(datatype1) && AggregateDatatype.isAggregate(datatype2)) {

	    same = ExpressObject.datatypesSame2(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if(AggregateDatatype.isArray(datatype1) && AggregateDatatype.isArray(datatype2)) {

	    same = ExpressObject.datatypesSame2(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if(AggregateDatatype.isBag(datatype1) && AggregateDatatype.isBag(datatype2)) {

	    same = ExpressObject.datatypesSame2(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if(AggregateDatatype.isList(datatype1) && AggregateDatatype.isList(datatype2)) {

	    same = ExpressObject.datatypesSame2(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else if(AggregateDatatype.isSet(datatype1) && AggregateDatatype.isSet(datatype2)) {

	    same = ExpressObject.datatypesSame2(AggregateDatatype.getElementDatatype(datatype1), AggregateDatatype.getElementDatatype(datatype2));
	} else {

	    same = datatype1.equals(datatype2);
	}

	return same;
    }


    // Returns true if the collection contains a datatype equal to datatype.
    public static boolean containsDatatype(Datatype[] datatypes, Datatype datatype) {
	// Linear scan with structural comparison rather than equals; an empty array yields false, and
	// the loop stops at the first match.
	boolean contained = false;

	{
	    int i = 0;

	    while((i < datatypes.length) && (!contained)) {

		contained = ExpressObject.datatypesSame(datatypes[i], datatype);

		i++;
	    }
	}
	
	return contained;
    }


    // Returns all commonly contained datatypes.
    public static Datatype[] commonDatatypes(Datatype[] collection1, Datatype[] collection2) {
	// Collects each element of collection2 that is structurally present in collection1. Example:
	// collection1 {A, B} and collection2 {B, C} give {B}. The HashSet drops duplicates only by
	// equals and loses the input order.
	Set intersection = new HashSet();

	for(int i = 0; i < collection2.length; i++) {

	    if(ExpressObject.containsDatatype(collection1, collection2[i])) {

		intersection.add(collection2[i]);
	    }
	}
	
	// The elements returned come from collection2, not their structural twins in collection1.
	return (Datatype[])intersection.toArray(new Datatype[intersection.size()]);
    }


    // Returns datatypes, and all included datatypes ignoring duplicates.
    public static Datatype[] includedDatatypes(Datatype[] collection1, Datatype[] collection2) {
	// Starts with every element of collection1, duplicates included, then appends each element of
	// collection2 not already present. Example: {A} with {B, A, B} yields {A, B}, in order.
	List union = new LinkedList(Arrays.asList(collection1));

	for(int i = 0; i < collection2.length; i++) {

	    // The snapshot is rebuilt on each pass so that elements appended earlier from collection2
	    // also block later duplicates within collection2.
	    Datatype[] datatypesSoFar = (Datatype[])union.toArray(new Datatype[union.size()]);
	    
	    if(!ExpressObject.containsDatatype(datatypesSoFar, collection2[i])) {

		union.add(collection2[i]);
	    }
	}
	
	return (Datatype[])union.toArray(new Datatype[union.size()]);
    }


    // Find the most general common specialisation.
    //  TODO possible exponential time algorithm, rewrite!
    public static Datatype findCommonSpecialisation(Datatype[] datatypes) {
	// TODO reduce to the most enumerative?
	Datatype specialisation = datatypes[0];
	// Stays null while the inputs form one specialisation chain. Once two unrelated inputs meet,
	// it holds the candidate set and the method switches to set mode for the remaining inputs.
	Datatype[] commonSpecialisations = null;

	// Precondition: datatypes is non-empty, since datatypes[0] is read first. A single input is
	// returned unchanged.
	for(int i = 1; i < datatypes.length; i++) {

	    if(commonSpecialisations != null) {

		// In set mode, each further input narrows the candidates to those that are that input
		// itself or one of its specialisations.
		commonSpecialisations = ExpressObject.commonDatatypes(commonSpecialisations, ExpressObject.includedDatatypes(datatypes[i].getSpecialisationDatatypes(), new Datatype[] {datatypes[i]}));
	    } else {

		// In chain mode, a more specialised input replaces the current pick. An input that is a
		// generalisation of the pick, or structurally the same, leaves the pick as it is.
		if(specialisation.hasSpecialisationDatatype(datatypes[i])) {
		    
		    specialisation = datatypes[i];
		} else if(!specialisation.hasGeneralisationDatatype(datatypes[i])
		    && !ExpressObject.datatypesSame(specialisation, datatypes[i])) {
		    
		    // Unrelated pair: candidates become the specialisations shared by both. Example: A
		    // with specialisations {B, C} and D with {C, E} give {C}. The assert records the
		    // expectation that such a pair always has one.
		    commonSpecialisations = ExpressObject.commonDatatypes(specialisation.getSpecialisationDatatypes(), datatypes[i].getSpecialisationDatatypes());
		    
		    assert(commonSpecialisations.length > 0);
		}
	    }
	}

	// Set mode leaves a candidate set, and the single result is drawn from it.
	if(commonSpecialisations != null) {

	    Set possibilities = new HashSet();
	    
	    for(int i = 0; i < commonSpecialisations.length; i++) {

		// A candidate survives only if it is a generalisation or specialisation of every other
		// candidate; candidates on separate branches are dropped.
		boolean possible = true;

		for(int j = 0; j < commonSpecialisations.length; j++) {

		    if(i != j) {

			if(!commonSpecialisations[i].hasGeneralisationDatatype(commonSpecialisations[j])
			    && !commonSpecialisations[i].hasSpecialisationDatatype(commonSpecialisations[j])) {
			    
			    possible = false;
			}
		    }
		}

		if(possible) {

		    possibilities.add(commonSpecialisations[i]);
		}
	    }

	    Datatype[] possibleDatatypes = (Datatype[])possibilities.toArray(new Datatype[possibilities.size()]);

	    // Precondition: at least one candidate passes the filter, because element zero is read
	    // directly.
	    Datatype mostGeneralised = possibleDatatypes[0];
	    
	    for(int i = 1; i < possibleDatatypes.length; i++) {

		// Moves to any later candidate that generalises the current one. The pass is single and
		// the set order is arbitrary, so it relies on the survivors being mutually related.
		if(mostGeneralised.hasGeneralisationDatatype(possibleDatatypes[i])) {

		    mostGeneralised = possibleDatatypes[i];
		}
	    }

	    specialisation = mostGeneralised;
	}

	return specialisation;
    }
    

    // Find the most specialised common generalisation.
    //  TODO possible exponential time algorithm, rewrite!
    public static Datatype findCommonGeneralisation(Datatype[] datatypes) {
	// TODO reduce to the most enumerative?
	Datatype generalisation = datatypes[0];
	// Mirror of findCommonSpecialisation with the two directions swapped: stays null while the
	// inputs form a generalisation chain and turns into a candidate set once two unrelated inputs
	// appear.
	Datatype[] commonGeneralisations = null;

	for(int i = 1; i < datatypes.length; i++) {

	    if(commonGeneralisations != null) {

		// Each further input narrows the candidates to that input itself or any of its
		// generalisations.
		commonGeneralisations = ExpressObject.commonDatatypes(commonGeneralisations, ExpressObject.includedDatatypes(datatypes[i].getGeneralisationDatatypes(), new Datatype[] {datatypes[i]}));
	    } else {

		// A more general input replaces the current pick. A more specialised or structurally equal
		// one is already covered and leaves the pick unchanged.
		if(generalisation.hasGeneralisationDatatype(datatypes[i])) {
		    
		    generalisation = datatypes[i];
		} else if(!generalisation.hasSpecialisationDatatype(datatypes[i])
		    && !ExpressObject.datatypesSame(generalisation, datatypes[i])) {

		    // Unrelated pair: candidates are their shared generalisations. Example: X with
		    // generalisations {G, H} and Y with {H, K} give {H}.
		    commonGeneralisations = ExpressObject.commonDatatypes(generalisation.getGeneralisationDatatypes(), datatypes[i].getGeneralisationDatatypes());
		    
		    assert(commonGeneralisations.length > 0);
		}
	    }
	}
	
	if(commonGeneralisations != null) {

	    Set possibilities = new HashSet();

	    for(int i = 0; i < commonGeneralisations.length; i++) {

		boolean possible = true;

		for(int j = 0; j < commonGeneralisations.length; j++) {

		    if(i != j) {

			// Keeps only candidates related in one direction or the other to all other candidates.
			if(!commonGeneralisations[i].hasGeneralisationDatatype(commonGeneralisations[j])
			    && !commonGeneralisations[i].hasSpecialisationDatatype(commonGeneralisations[j])) {

			    possible = false;
			}
		    }
		}

		if(possible) {

		    possibilities.add(commonGeneralisations[i]);
		}
	    }
	    
	    Datatype[] possibleDatatypes = (Datatype[])possibilities.toArray(new Datatype[possibilities.size()]);

	    // Precondition: at least one candidate survives, as element zero is read directly; the
	    // loop then steps towards the most specialised survivor.
	    Datatype mostSpecialised = possibleDatatypes[0];
	    
	    for(int i = 1; i < possibleDatatypes.length; i++) {

		if(mostSpecialised.hasSpecialisationDatatype(possibleDatatypes[i])) {

		    mostSpecialised = possibleDatatypes[i];
		}
	    }

	    generalisation = mostSpecialised;
	}
	
	return generalisation;
    }


    // Find the most general datatypes that the given ones can be
    //  specialised to.
    public static Datatype[] findCommonRoots(Datatype[] datatypes) {
	// TODO reduce to the most enumerative?

	Datatype[] commonDatatypes = ExpressObject.includedDatatypes(new Datatype[] {datatypes[0]}, datatypes[0].getGeneralisationDatatypes());
	
	// Precondition: non-empty input. Each input contributes itself plus all its generalisations,
	// and the running set is intersected with that, leaving the types every input can be viewed
	// as.
	for(int i = 1; i < datatypes.length; i++) {

	    Datatype[] datatypeWithGeneralisations = ExpressObject.includedDatatypes(new Datatype[] {datatypes[i]}, datatypes[i].getGeneralisationDatatypes());

	    commonDatatypes = ExpressObject.commonDatatypes(commonDatatypes, datatypeWithGeneralisations);
	}

	// The generic datatype is removed before picking roots, so it never appears in the result.
	Set possibleRootsSet = new HashSet(Arrays.asList(commonDatatypes));

	possibleRootsSet.remove(GenericDatatype.getDatatype());
	
	Datatype[] possibleRoots = (Datatype[])possibleRootsSet.toArray(new Datatype[possibleRootsSet.size()]);

	Set roots = new HashSet();

	// A candidate is a root only if none of the other candidates is one of its generalisations.
	// Example: from {R, S}, where R is a generalisation of S, only R remains. Several unrelated
	// roots can all be returned.
	for(int i = 0; i < possibleRoots.length; i++) {

	    boolean possible = true;

	    for(int j = 0; j < possibleRoots.length; j++) {

		if(i != j) {

		    if(possibleRoots[i].hasGeneralisationDatatype(possibleRoots[j])) {

			possible = false;
		    }
		}
	    }

	    if(possible) {

		roots.add(possibleRoots[i]);
	    }
	}
	
	Datatype[] rootsArray = (Datatype[])roots.toArray(new Datatype[roots.size()]);
	
	return rootsArray;
    }    


    // Returns true if datatype1 has datatype2 in a define for example.
    public static boolean hasDatatype(Datatype datatype1, Datatype datatype2) {
	// Searches datatype1 for datatype2 by structural sameness. It descends through a
	// nonconstructed datatype's underlying datatype, a select's alternatives and a complex type's
	// components.
	boolean result = false;

	if(ExpressObject.datatypesSame(datatype1, datatype2)) {

	    result = true;
	} else if(AggregateDatatype.hasAggregation(datatype1)) {

	    // Aggregates, entities and simple datatypes are leaves here: they match only through the
	    // sameness test above, and element datatypes are not searched.
	    result = false;
	} else if(datatype1 instanceof EntityDatatype) {

	    result = false;
	} else if(datatype1 instanceof NonConstructedDatatype) {

	    Datatype underlyingDatatype = ((NonConstructedDatatype)datatype1).getUnderlyingDatatype();

	    result = ExpressObject.hasDatatype(underlyingDatatype, datatype2);
	} else if(datatype1 instanceof SelectDatatype) {
	    
	    Datatype[] possibleDatatypes = ((SelectDatatype)datatype1).getSelections();
	    
	    result = ExpressObject.hasDatatype(possibleDatatypes, datatype2);
	} else if(datatype1 instanceof SimpleDatatype) {

	    result = false;
	} else if(datatype1 instanceof ComplexTypeDatatype) {

	    Datatype[] possibleDatatypes = ((ComplexTypeDatatype)datatype1).getComponentDatatypes();

	    result = ExpressObject.hasDatatype(possibleDatatypes, datatype2);
	} else {

	    // Any other datatype class is reported and trips the assertion. With assertions off it
	    // yields false.
	    Messages.error("Unhandled datatype in hasDatatype", datatype1);
	    
	    assert(false);
	}

	return result;
    }


    // Returns true if any of the given datatypes has datatype2.
    private static boolean hasDatatype(Datatype[] possibleDatatypes, Datatype datatype2) {
	boolean result = false;

	// Short-circuits at the first alternative that contains datatype2; an empty array yields
	// false.
	for(int i = 0; (i < possibleDatatypes.length) && (!result); i++) {

	    result = ExpressObject.hasDatatype(possibleDatatypes[i], datatype2);
	}

	return result;
    }


    // Returns true if the two datatypes are type compatible in either
    //  direction.  Enumerates the select constructs.
    public static boolean areTypeCompatible(Datatype lhsDatatype, Datatype rhsDatatype) {
	boolean compatible = false;

	// Tried in order: sameness by kind, specialisation in either direction, matching aggregate
	// kinds by element, then unwrapping lhs before rhs. The first branch whose condition holds
	// decides, even if its recursive answer is false.
	if(ExpressObject.datatypesSame2(lhsDatatype, rhsDatatype)) {

	    compatible = true;
	} else if(lhsDatatype.hasSpecialisationDatatype(rhsDatatype)) {

	    compatible = true;
	} else if(rhsDatatype.hasSpecialisationDatatype(lhsDatatype)) {

	    compatible = true;
	} else if(AggregateDatatype.isAggregate(lhsDatatype) && AggregateDatatype.isAggregate(rhsDatatype)) {

	    // Aggregates of the same kind are compatible when their elements are type compatible,
	    // checked recursively in either direction.
	    compatible = ExpressObject.areTypeCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isArray(lhsDatatype) && AggregateDatatype.isArray(rhsDatatype)) {

	    compatible = ExpressObject.areTypeCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isBag(lhsDatatype) && AggregateDatatype.isBag(rhsDatatype)) {

	    compatible = ExpressObject.areTypeCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isList(lhsDatatype) && AggregateDatatype.isList(rhsDatatype)) {

	    compatible = ExpressObject.areTypeCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isSet(lhsDatatype) && AggregateDatatype.isSet(rhsDatatype)) {

	    compatible = ExpressObject.areTypeCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(lhsDatatype instanceof NonConstructedDatatype) {
	    
	    // A nonconstructed datatype is reduced to its ultimate underlying datatype and then
	    // checked with the one-directional assignment rule, not with this symmetric one.
	    Datatype underlyingDatatype = ((NonConstructedDatatype)lhsDatatype).getUltimateUnderlyingDatatype();

	    compatible = ExpressObject.areAssignmentCompatible(underlyingDatatype, rhsDatatype);
	} else if(lhsDatatype instanceof SelectDatatype) {

	    Datatype[] possibleDatatypes = ((SelectDatatype)lhsDatatype).getSelections();

	    // A select is compatible if any alternative is; the loop ends at the first match.
	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areTypeCompatible(possibleDatatypes[i], rhsDatatype);
	    }
	} else if(rhsDatatype instanceof NonConstructedDatatype) {
	    
	    Datatype underlyingDatatype = ((NonConstructedDatatype)rhsDatatype).getUltimateUnderlyingDatatype();

	    compatible = ExpressObject.areAssignmentCompatible(lhsDatatype, underlyingDatatype);
	} else if(rhsDatatype instanceof SelectDatatype) {

	    Datatype[] possibleDatatypes = ((SelectDatatype)rhsDatatype).getSelections();

	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areTypeCompatible(lhsDatatype, possibleDatatypes[i]);
	    }
	} else if(lhsDatatype instanceof ComplexTypeDatatype) {

	    // Complex types are unwrapped after selects and nonconstructed datatypes on both sides.
	    // Any single component that is compatible is enough.
	    Datatype[] possibleDatatypes = ((ComplexTypeDatatype)lhsDatatype).getComponentDatatypes();

	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areTypeCompatible(possibleDatatypes[i], rhsDatatype);
	    }
	} else if(rhsDatatype instanceof ComplexTypeDatatype) {

	    Datatype[] possibleDatatypes = ((ComplexTypeDatatype)rhsDatatype).getComponentDatatypes();

	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areTypeCompatible(lhsDatatype, possibleDatatypes[i]);
	    }
	}

	return compatible;
    }


    // Returns true if lhsDatatype is generalisation of rhsDatatype.
    // Enumerates the select constructs.
    public static boolean areAssignmentCompatible(Datatype lhsDatatype, Datatype rhsDatatype) {
	boolean compatible = false;

	// Unlike areTypeCompatible, the early branches here do not unwrap rhs. Rhs nonconstructed
	// datatypes, selects and complex types are handled by the fallback checks after the chain.
	if(ExpressObject.datatypesSame2(lhsDatatype, rhsDatatype)) {

	    compatible = true;
	} else if(lhsDatatype.hasSpecialisationDatatype(rhsDatatype)) {

	    compatible = true;
	} else if(lhsDatatype.hasGeneralisationDatatype(rhsDatatype)) {

	    // Reached when rhs is a generalisation of lhs, so this accepts the narrowing direction as
	    // well.
	    compatible = true;

	    // Exception: a set on the left never takes a bag related to it this way.
	    if(AggregateDatatype.isSet(lhsDatatype) && AggregateDatatype.isBag(rhsDatatype)) {

		compatible = false;
	    } else {

		compatible = true;
	    }
	} else if(AggregateDatatype.isAggregate(lhsDatatype) && AggregateDatatype.isAggregate(rhsDatatype)) {

	    compatible = ExpressObject.areAssignmentCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isArray(lhsDatatype) && AggregateDatatype.isArray(rhsDatatype)) {

	    compatible = ExpressObject.areAssignmentCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isBag(lhsDatatype) && AggregateDatatype.isBag(rhsDatatype)) {

	    compatible = ExpressObject.areAssignmentCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isList(lhsDatatype) && AggregateDatatype.isList(rhsDatatype)) {

	    compatible = ExpressObject.areAssignmentCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(AggregateDatatype.isSet(lhsDatatype) && AggregateDatatype.isSet(rhsDatatype)) {

	    compatible = ExpressObject.areAssignmentCompatible(AggregateDatatype.getElementDatatype(lhsDatatype), AggregateDatatype.getElementDatatype(rhsDatatype));
	} else if(lhsDatatype instanceof EntityDatatype) {

	    // Entity to entity is accepted when they share a subtype/supertype graph. An entity lhs
	    // with a non-entity rhs stays false and is left to the fallback checks below.
	    EntityDatatype entityDatatype = ((EntityDatatype)lhsDatatype);
	    
	    if(rhsDatatype instanceof EntityDatatype) {

		compatible = entityDatatype.inSubtypeSupertypeGraph(((EntityDatatype)rhsDatatype));
	    }
	} else if(lhsDatatype instanceof NonConstructedDatatype) {
	    
	    // The lhs nonconstructed datatype is replaced by its ultimate underlying datatype, so a
	    // chain of defined types is skipped in one step.
	    Datatype underlyingDatatype = ((NonConstructedDatatype)lhsDatatype).getUltimateUnderlyingDatatype();

	    compatible = ExpressObject.areAssignmentCompatible(underlyingDatatype, rhsDatatype);
	} else if(lhsDatatype instanceof SelectDatatype) {

	    Datatype[] possibleDatatypes = ((SelectDatatype)lhsDatatype).getSelections();

	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areAssignmentCompatible(possibleDatatypes[i], rhsDatatype);
	    }
	} else if(lhsDatatype instanceof ComplexTypeDatatype) {

	    Datatype[] possibleDatatypes = ((ComplexTypeDatatype)lhsDatatype).getComponentDatatypes();

	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areAssignmentCompatible(possibleDatatypes[i], rhsDatatype);
	    }
	}

	// "An LHS which is an aggregation datatype may accept values from
	//  the set of nonconstructed datatypes whose underlying datatypes
	//  are assignment compatible with it.".
	if(!compatible && AggregateDatatype.isAggregation(lhsDatatype) && rhsDatatype instanceof NonConstructedDatatype) {
	    
	    // Applies only when the main chain failed. An aggregation on the left is retried against
	    // the rhs nonconstructed datatype's ultimate underlying datatype.
	    Datatype underlyingDatatype = ((NonConstructedDatatype)rhsDatatype).getUltimateUnderlyingDatatype();

	    compatible = ExpressObject.areAssignmentCompatible(lhsDatatype, underlyingDatatype);
	}

	// A select on the right is assignable if any one of its alternatives is.
	if(!compatible && (rhsDatatype instanceof SelectDatatype)) {

	    Datatype[] possibleDatatypes = ((SelectDatatype)rhsDatatype).getSelections();

	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areAssignmentCompatible(lhsDatatype, possibleDatatypes[i]);
	    }
	}

	// A complex type on the right is assignable if any one of its components is. These fallbacks
	// run in order and stop once one succeeds.
	if(!compatible && (rhsDatatype instanceof ComplexTypeDatatype)) {

	    Datatype[] possibleDatatypes = ((ComplexTypeDatatype)rhsDatatype).getComponentDatatypes();

	    for(int i = 0; (i < possibleDatatypes.length) && (!compatible); i++) {

		compatible = ExpressObject.areAssignmentCompatible(lhsDatatype, possibleDatatypes[i]);
	    }
	}

	return compatible;
    }


    // Returns a shallow copy of the given element datatype; built-in,
    //  named, string and binary datatypes are shared rather than copied.
    static Datatype cloneDatatypeElement(Datatype datatypeElement) {
	// Precondition: the argument is an ExpressObject, since it is cast for the built-in, named and
	// source checks.
	Datatype copy = null;

	// Built-in and named datatypes are shared, not duplicated, because they are single definitions
	// referred to from many places.
	if(((ExpressObject)datatypeElement).isBuiltInOrNamedDatatype()) {
    
	    copy = datatypeElement;
	} else if(datatypeElement instanceof GenericDatatype) {

	    GenericDatatype genericDatatype = (GenericDatatype)datatypeElement;
	
	    // The new generic datatype keeps only the type label.
	    GenericDatatype newGenericDatatype = new GenericDatatype();

	    copy = newGenericDatatype;

	    newGenericDatatype.setTypeLabel(genericDatatype.getTypeLabel());
	} else if(AggregateDatatype.isAggregate(datatypeElement)) {

	    // Aggregate kinds are copied as fresh general forms carrying at most the source; element
	    // datatypes and other settings are not copied here.
	    AggregateDatatype aggregateDatatype = new AggregateDatatype();

	    copy = aggregateDatatype;

	    // Source is copied only when present, since setSource asserts a non-null argument.
	    if(((ExpressObject)datatypeElement).getSource() != null) {

		aggregateDatatype.setSource(((ExpressObject)datatypeElement).getSource());
	    }
	} else if(AggregateDatatype.isArray(datatypeElement)) {

	    GeneralArrayDatatype arrayDatatype = new GeneralArrayDatatype();
	    
	    copy = arrayDatatype;

	    // Array, bag and set copies call setSource unconditionally, so with assertions on these
	    // elements are expected to carry a source.
	    arrayDatatype.setSource(((ExpressObject)datatypeElement).getSource());
	} else if(AggregateDatatype.isBag(datatypeElement)) {

	    GeneralBagDatatype bagDatatype = new GeneralBagDatatype();
	    
	    copy = bagDatatype;

	    bagDatatype.setSource(((ExpressObject)datatypeElement).getSource());
	} else if(AggregateDatatype.isList(datatypeElement)) {

	    GeneralListDatatype listDatatype = new GeneralListDatatype();
	    
	    copy = listDatatype;

	    Source listSource = ((ExpressObject)datatypeElement).getSource();

	    if(listSource != null) {

		listDatatype.setSource(listSource);
	    }
	} else if(AggregateDatatype.isSet(datatypeElement)) {

	    GeneralSetDatatype setDatatype = new GeneralSetDatatype();
	    
	    copy = setDatatype;

	    setDatatype.setSource(((ExpressObject)datatypeElement).getSource());
	} else if(datatypeElement instanceof StringDatatype) {

	    copy = datatypeElement;
	} else if(datatypeElement instanceof BinaryDatatype) {

	    copy = datatypeElement;
	}

	// An unmatched datatype class is printed with its diagnostic representation before the
	// assertion fails; with assertions off, null is returned.
	if(copy == null) {

	    System.err.println("Unhandled element datatype " + ExpressObject.getDatatypeRepresentation(datatypeElement));
	}

	assert(copy != null);

	return copy;
    }
    

    public final ExpressObject getParent() {
	return parent;
    }


    /**
     * Package-private and one-way: it rejects null, so a parent can be replaced here but never
     * removed.
     */
    final void setParent(ExpressObject newParent) {
	assert(newParent != null);

	this.parent = newParent;
    }


    public final boolean hasParent() {
	if(this.getParent() != null) {
	    return true;
	} else {
	    return false;
	}
    }


    /**
     * Returns a fresh array, so callers cannot modify the child list through it.
     */
    public final ExpressObject[] getChildren() {
	return (ExpressObject[])childrenList.toArray(new ExpressObject[0]);
    }


    /**
     * Ownership is exclusive: the assertion rejects a child that already has a parent. The child
     * is listed first, then its parent link is set.
     */
    final void addOwnedChild(ExpressObject child) {
	assert(child != null);
	assert(!child.hasParent());

	childrenList.add(child);
	child.setParent(this);
    }


    /**
     * The child keeps its own parent, if any, and records this node as a referencer. A child can
     * therefore be referenced from many nodes but owned by one.
     */
    final void addReferencedChild(ExpressObject child) {
	assert(child != null);
    
	childrenList.add(child);
	child.addReferencer(this);
    }


    public final ExpressObject[] getReferencers() {
	return (ExpressObject[])referencers.toArray(new ExpressObject[0]);
    }

    /**
     * Duplicate referencers collapse in the set, so repeated calls with the same node are
     * harmless.
     */
    final void addReferencer(ExpressObject newReferencer) {
	assert(newReferencer != null);

	referencers.add(newReferencer);
    }


    public final Remark[] getRemarks() {
	return (Remark[])remarkList.toArray(new Remark[0]);
    }


    /**
     * The remark is kept in remarkList and also owned as a child. It therefore appears in
     * getRemarks and getChildren and occupies a child position.
     */
    final void addRemark(Remark newRemark) {
	assert(newRemark != null);

	remarkList.add(newRemark);
	addOwnedChild(newRemark);
    }


    public final Source getSource() {
	return source;
    }


    /**
     * Null is rejected by assertion; callers with an optional source check for null first, as
     * cloneDatatypeElement does for lists.
     */
    final void setSource(Source newSource) {
	assert(newSource != null);

	this.source = newSource;
    }


    public final int getChildPosition(ExpressObject child) {
	assert(child != null);
	// Only owned children may be asked about. A merely referenced child whose parent is another
	// node fails this assertion.
	assert(child.getParent() == this);

	// Indexing starts from 0 but we want start from 1.
	return childrenList.indexOf(child) + 1;
    }


    /**
     * Returns 0 for a root node, so 0 means no position and real positions start at 1. Example:
     * with children [remark, X], X is at position 2.
     */
    public final int getPositionInParent() {
      int result = 0;

      if(this.hasParent()) {

        result = this.getParent().getChildPosition(this);
      }

      return result;
    }


    public abstract void visitorAccept(ExpressObjectVisitorInterface visitor, Object argument);


    /**
     * is this object a built-in, either a built-in named data object (constants 
     * etc), a built-in named function, a built-in literal or a built-in datatype?
     */
    final boolean isBuiltIn() {
        // Operators, built-in constants, functions, procedures and logical literals count by
        // class. Each built-in datatype counts by equals against its shared instance from
        // getDatatype.
        if (
            (this instanceof BuiltInConstant) ||
            (this instanceof BuiltInFunction) ||
            (this instanceof BuiltInProcedure) ||
            (this instanceof Operator) ||
            (this instanceof LogicalLiteral) ||
            this.equals(GenericDatatype.getDatatype()) ||
            this.equals(GenericEntityDatatype.getDatatype()) ||
            this.equals(BinaryDatatype.getDatatype()) ||
            this.equals(BooleanDatatype.getDatatype()) ||
            this.equals(IndeterminateDatatype.getDatatype()) ||
            this.equals(IntegerDatatype.getDatatype()) ||
            this.equals(LogicalDatatype.getDatatype()) ||
            this.equals(NumberDatatype.getDatatype()) ||
            this.equals(RealDatatype.getDatatype()) ||
            this.equals(StringDatatype.getDatatype())
        ) {
            return true;
        }

        return false;
    }


    /**
     * is this object a built-in or a named datatype (built-in datatype, entity 
     * datatype, type, etc)?
     */
    final boolean isBuiltInOrNamedDatatype() {
	// Used by cloneDatatypeElement to decide that a datatype is shared rather than copied.
	if(this.isBuiltIn() || this instanceof NamedDatatype) {
            return true;
        }

        return false;
    }


    /**
     * get the given ancestral class of this object.
     *
     * @param ancestralClass  |< ExpressObject
     *	              the class of the ancestor to retrieve, which must be an
     *	              ExpressObject.
     * @return the given ancestor of this object.
     */
    final ExpressObject getAncestor(Class ancestralClass) {
	assert(ancestralClass != null);
	assert(ExpressObject.class.isAssignableFrom(ancestralClass));

	// The search starts at the parent, so the node itself is never returned even if it matches.
	// Null means no ancestor of that class exists.
	ExpressObject result = this.getParent();

	while(!(result == null) && !((ancestralClass.isInstance(result)))) {
	    result = result.getParent();
	}

	return result;
    }


    /**
     * get the preceding sibling of this object, ignoring any comments
     *
     * @return the preceding sibling of this object.
     */
    final ExpressObject getPrecedingNonRemark() {
	ExpressObject result = null;

	// A root has no siblings and yields null.
	if(this.hasParent()) {

	    result = this.parent.getPrecedingNonRemark(this);
	}

	return result;
    }


    /**
     * get the preceding sibling of the given child, ignoring any comments
     *
     * @param child  |< ExpressObject
     *	          the child whose preceding sibling is to be resolved.
     * @return the preceding sibling of the given child.
     */
    private ExpressObject getPrecedingNonRemark(ExpressObject child) {
	assert(child != null);
	assert(child.getParent() == this);

	// The index comes from the shared child list, so referenced children count as siblings too.
	int childIndex = childrenList.indexOf(child);
	
	ExpressObject result = null;

	// Walks backwards from the child, skipping remarks. The result is null when every earlier
	// child is a remark or the child is first.
	for(int i = childIndex - 1; (i >= 0) && (result == null); i--) {

	    ExpressObject candidate = (ExpressObject)childrenList.get(i);

	    if(!(candidate instanceof Remark)) {

		result = candidate;
	    }
	}
    
	return result;
    }


    // Returns the datatype of the qualified object.
    static Datatype getDatatype(Datatype qualifiableDatatype, Qualifier[] qualifiers) {
	assert(qualifiableDatatype != null);
	assert(qualifiers != null);
	
	// Only the last qualifier's datatype matters, since each pass overwrites the previous one.
	// With no qualifiers the input datatype is returned unchanged.
	Datatype qualifiedDatatype = qualifiableDatatype;

	for(int i = 0; i < qualifiers.length; i++) {

	    qualifiedDatatype = qualifiers[i].getDatatype();
	}

	assert(qualifiedDatatype != null);

	return qualifiedDatatype;
    }


    // Returns the string representation of the datatype array.
    static String getDatatypeRepresentation(Datatype[] datatypes) {
	StringBuffer representation = new StringBuffer();
    
	representation.append("{");

	for(int i = 0; i < datatypes.length; i++) {
	
	    representation.append(ExpressObject.getDatatypeRepresentation(datatypes[i]));

	    // The separator goes only between elements: if two elements render as P and Q, the result
	    // is "{P, Q}", and an empty array gives "{}".
	    if(i + 1 < datatypes.length) {

		representation.append(", ");
	    }
	}

	representation.append("}");

	return representation.toString();
    }


    // Returns the string representation of the datatype for diagnostics,
    //  built from its unqualified class name and, for aggregates, its
    //  element datatypes.
    static String getDatatypeRepresentation(Datatype datatype) {
	StringBuffer representation = new StringBuffer();

	String fullClassName;
	
	// A null datatype is shown as "null" instead of failing, so diagnostics can print incomplete
	// types.
	if(datatype != null) {

	    fullClassName = datatype.getClass().getName();
	} else {

	    fullClassName = "null";
	}
    
	// Keeps only the last dot-separated part of the class name, dropping the package prefix.
	String[] classNameElements = fullClassName.split("\\.");
    
	String className = classNameElements[classNameElements.length - 1];

	if(datatype instanceof AggregateDatatype) {

	    AggregateDatatype aggregateDatatype = (AggregateDatatype)datatype;
      
	    representation.append(className);

	    if(aggregateDatatype.getTypeLabel() != null) {

		representation.append("(");
		
		representation.append(aggregateDatatype.getTypeLabel().getIdentifier().getRepresentation());

		representation.append(" ");

		// The label's hash code is appended so that two labels with the same identifier can be
		// told apart in the output.
		representation.append(aggregateDatatype.getTypeLabel().hashCode());

		representation.append(")");
	    }
      
	    representation.append("[");

	    // Aggregates show their parameter datatype in brackets, recursively, so nested aggregates
	    // print as nested brackets.
	    representation.append(ExpressObject.getDatatypeRepresentation(aggregateDatatype.getParameterDatatype()));

	    representation.append("]");
	} else if(datatype instanceof GeneralAggregationDatatype) {

	    representation.append(className + "[");

	    representation.append(ExpressObject.getDatatypeRepresentation(((GeneralAggregationDatatype)datatype).getParameterDatatype()));

	    representation.append("]");
	} else if(datatype instanceof AggregationDatatype) {

	    representation.append(className + "[");

	    // Other aggregations show their element datatype instead of a parameter datatype.
	    representation.append(ExpressObject.getDatatypeRepresentation(((AggregationDatatype)datatype).getElementDatatype()));

	    representation.append("]");
	} else if(datatype instanceof ComplexTypeDatatype) {

	    // A complex type prints only its components in braces, without its own class name.
	    representation.append(ExpressObject.getDatatypeRepresentation(((ComplexTypeDatatype)datatype).getComponentDatatypes()));
	} else if(datatype instanceof GenericDatatype) {

	    GenericDatatype genericDatatype = (GenericDatatype)datatype;
      
	    representation.append(className);

	    if(genericDatatype.getTypeLabel() != null) {

		representation.append("(");
		
		representation.append(genericDatatype.getTypeLabel().getIdentifier().getRepresentation());

		representation.append(" ");

		representation.append(genericDatatype.getTypeLabel().hashCode());

		representation.append(")");
	    }
	} else if(datatype instanceof GenericEntityDatatype) {

	    GenericEntityDatatype genericEntityDatatype = (GenericEntityDatatype)datatype;
      
	    representation.append(className);

	    if(genericEntityDatatype.getTypeLabel() != null) {

		representation.append("(");
		
		representation.append(genericEntityDatatype.getTypeLabel().getIdentifier().getRepresentation());

		representation.append(" ");

		representation.append(genericEntityDatatype.getTypeLabel().hashCode());

		representation.append(")");
	    }
	} else if(datatype instanceof NamedDatatype) {

	    NamedDatatype namedDatatype = (NamedDatatype)datatype;

	    // Named datatypes print their model identifier. Without one, the original identifier is
	    // wrapped in "unnamed in viewpoint (...)".
	    if(namedDatatype.getModelIdentifier() != null) {

		representation.append(namedDatatype.getModelIdentifier().getRepresentation());
	    } else {

		representation.append("unnamed in viewpoint (");
		
		representation.append(namedDatatype.getOriginalIdentifier().getRepresentation());
		
		representation.append(")");
	    }
	} else {

	    representation.append(className);
	}

	return representation.toString();
    }
}
