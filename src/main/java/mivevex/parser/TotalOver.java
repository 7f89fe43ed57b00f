package mivevex.parser;

import java.util.LinkedList;
import java.util.List;

/**
 * Instances represent the "TOTAL_OVER" construct.
 *
 */
public final class TotalOver extends ExpressObject {

    /**
     * The entity datatypes covered by the total over.
     */
    private List entityDatatypes = new LinkedList();


    /**
     * Constructor.
     */
    TotalOver() {
        super();
    }


    /**
     * Return the entity datatypes covered by the total over.
     * @return The entity datatypes as an array of &lt;EntityDatatype&gt;-instances.
     */
    public EntityDatatype[] getEntityDatatypes() {
        // Returns a new array in insertion order, so changing it does not affect this TotalOver.
        return (EntityDatatype[]) entityDatatypes
            .toArray( new EntityDatatype[ entityDatatypes.size() ] );
    }

    /**
     * Make an entity datatype being part of this total over.
     * @param newEntityDatatype The entity datatype to be added, not <code>null</code>.
     */
    void addEntityDatatype( EntityDatatype newEntityDatatype ) {
        assert newEntityDatatype != null;
        entityDatatypes.add( newEntityDatatype );
        // Entity datatypes are declared elsewhere and only referenced. Duplicates are not
        // filtered, so one entity can be listed twice.
        addReferencedChild( newEntityDatatype );
    }


    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        visitor.visit( this, data );
    }


}
