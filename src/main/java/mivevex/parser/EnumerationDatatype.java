package mivevex.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A Express enumeration datatype.
 */

public final class EnumerationDatatype extends DefinedDatatype implements ConstructedDatatype
{
    /**
     * The enumeration this one extends, or null when it extends none. isExtension tests only this
     * field.
     */
    private EnumerationDatatype basedOn;

    private boolean extensible;

    // Set of local enumeration items
    private List localEnumerationItemList;

    // Set of all enumeration items inherited by this type
    private List enumerationItemList;

    /*
     * Construction
     */

    // This instantiation is for internal use only. Instances should be
    // instantiated through SchemaBuilder.
    EnumerationDatatype()
    {
        // Both lists start empty, so the array getters return zero-length arrays before any item
        // is added.
        localEnumerationItemList = new LinkedList();
        enumerationItemList = new LinkedList();
    }

    /*
     * Public access
     */

    /**
     * Returns the enumeration datatype the type is based on, if any.
     * @return The enumeration datatype the type is based on, if any.
     */

    public EnumerationDatatype getBasedOn()
    {
        return basedOn;
    }

    /**
     * Returns true if the enumeration datatype is an extension based on another
     * enumeration datatype.
     * @return True if the enumeration datatype is an extension beased on
     *          another enumeration datatype, otherwise false.
     */

    public boolean isExtension()
    {
        if(basedOn != null)
            return true;
        return false;
    }

    void setBasedOn(EnumerationDatatype basedOnValue)
    {
        basedOn = basedOnValue;
        // The base is added as a referenced child, not an owned one. Calling this again adds a
        // further reference and leaves the earlier one in place.
        addReferencedChild(basedOnValue);
    }

    /**
     * Returns true if this datatype is extensible by an extension type.
     * @return True if this datatype is extensible.
     */

    public boolean isExtensible()
    {
        return extensible;
    }

    void setExtensible(boolean extensibleValue)
    {
        extensible = extensibleValue;
    }

    /**
     * Returns an array of all the enumeration items locally declared by this
     * enumeration. (The parent is the defining enumeration).
     * @return Array of all the enumeration items locally declared by this
     *          enumeration.
     */

    public EnumerationItem[] getLocalEnumerationItems()
    {
        return (EnumerationItem[])localEnumerationItemList.toArray(new EnumerationItem[localEnumerationItemList.size()]);
    }

    void addLocalEnumerationItem(EnumerationItem newEnumerationItem)
    {
        assert newEnumerationItem != null;

        // An item that already has a parent is only referenced here, so it keeps its existing
        // parent. An item with no parent becomes owned by this datatype.
        localEnumerationItemList.add(newEnumerationItem);
        if(newEnumerationItem.hasParent())
        {
            // The EnumerationItem has already been linked to another Express
            // Object
            addReferencedChild(newEnumerationItem);
        }
        else
        {
            addOwnedChild(newEnumerationItem);
        }
    }

    /**
     * Returns an array of all enumeration items available to this datatype
     * including those inherited from EXTENSIBLE enumerations and enumerations
     * it is based on.
     * @return Array of all enumeration items available to this datatype.
     */

    public EnumerationItem[] getEnumerationItems()
    {
        return (EnumerationItem[])enumerationItemList.toArray(new EnumerationItem[enumerationItemList.size()]);
    }

    /**
     * NOTE: EnumerationItem has already been added as child.
     * @param newEnumerationItem The new EnumerationItem to add to this
     *      EnumerationDatatype.
     */

    void addEnumerationItem(EnumerationItem newEnumerationItem)
    {
        assert newEnumerationItem != null;

        // The contains check skips an item that reaches this type along more than one inheritance
        // path, so it is listed and referenced once.
        if(!enumerationItemList.contains(newEnumerationItem))
        {
            enumerationItemList.add(newEnumerationItem);
            addReferencedChild(newEnumerationItem);
        }
    }

    /*
     * Clean up
     */

    /**
     * Setup references and add 'this' datatype to the list of specialisations.
     * Propagate the datatypes to the datatypes it is based on.
     * @return This datatype and any and all datatypes it specialises.
     */

    Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes)
    {
        // Recursion climbs the basedOn chain to the generic datatype. Example: B based on A passes
        // {B, B's specialisations} to A, A passes those plus A to the generic type, and B receives
        // back {generic, A, B}.
        assert additionalSpecialisationDatatypes != null;

        // Start with additional datatypes - usually specialisations.
        addSpecialisationDatatypes(additionalSpecialisationDatatypes);

        // Pass all special datatypes to this datatype
        Set specialisationsWithMe = new HashSet();
        specialisationsWithMe.addAll((Collection)Arrays.asList(getSpecialisationDatatypes()));
        // The set drops duplicates, and this datatype is added so that every type above records it
        // as a specialisation.
        specialisationsWithMe.add(this);
        Datatype[] specialisations = (Datatype[])specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]);

        // Get generalisations of this datatype
        Datatype[] generalisations;
        if(isExtension())
        {
            generalisations = getBasedOn().setupDatatypes(specialisations);
        }
        else
        {
            // Always have generic datatype 'G'
            generalisations = GenericDatatype.getDatatype().setupDatatypes(specialisations);
        }
        addGeneralisationDatatypes(generalisations);

        // Add generalisations to this item as well.
        Set generalisationsWithMe = new HashSet();
        generalisationsWithMe.addAll((Collection)Arrays.asList(generalisations));
        // This datatype is included in the result so the caller one level down records it as a
        // generalisation too.
        generalisationsWithMe.add(this);
        return (Datatype[])generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
    }

    /*
     * ExpressObject
     */

    /**
     * Accepts an ExpressObjectVisitorInterface to visit this EnumerationDatatype.
     * @param visitor The ExpressObjectVisitorInterface which wants to visit
     *          this EnumerationDatatype.
     * @param data Data in and out.
     */

    public void visitorAccept(ExpressObjectVisitorInterface visitor,
        Object data)
    {
        assert visitor != null;

        visitor.visit(this, data);
    }
}
