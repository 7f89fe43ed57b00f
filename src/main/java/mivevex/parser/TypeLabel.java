/*
 * Represents a type label that owns its identifier, and works out which concrete datatype the
 * label is bound to in a call. getConfiguredDatatype walks the formal parameter's datatype and the
 * actual datatype in lockstep, peeling one aggregate layer from each side per step. The walk stops
 * at a generic datatype, at an aggregate that carries this label, or at any other formal type. An
 * IllegalArgumentException results when the actual type lacks an aggregation where the formal has
 * one, or when no layer names this label.
 */
package mivevex.parser;

/**
 * Instances represent type labels.
 *
 */
public final class TypeLabel extends ExpressObject {

    /**
     * The identifer.
     */
    private Identifier identifier;


    /**
     * Constructor.
     */
    TypeLabel() {
        super();
    }


    /**
     * Get the identifer.
     * @return The identifer, never <code>null</code>.
     */
    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Set the identifer.
     * @param newIdentifier The identifer, not <code>null</code>.
     */
    void setIdentifier( Identifier newIdentifier ) {
        assert newIdentifier != null;
        identifier = newIdentifier;
        addOwnedChild( newIdentifier );
    }


    public Datatype getConfiguredDatatype( FormalParameter formalParameter, Datatype actualDatatype )
        throws IllegalArgumentException {
        Datatype formalPart = formalParameter.getDatatype();
        Datatype actualPart = actualDatatype;
        Datatype configuredPart = null;
        boolean finished = false;

        // For example, with formal AGGREGATE:L OF GENERIC:G and actual LIST OF INTEGER: if this is
        // L, the first pass matches and returns the aggregation taken from the list; if this is G,
        // the first pass descends to the generic and the integer, and the second pass returns the
        // integer.
        while ( ! finished ) {
            if ( formalPart instanceof GenericDatatype ) {
                TypeLabel formalLabel = ( (GenericDatatype) formalPart ).getTypeLabel();

                // A generic with no label or with another label ends the walk, leaving
                // configuredPart null, which leads to the exception below.
                if ( ( formalLabel != null ) && ( formalLabel.equals( this ) ) ) {
                    configuredPart = actualPart;
                }

                finished = true;
            } else if ( AggregateDatatype.isAggregate( formalPart ) ) {
                // The formal side still has an aggregate layer, so the actual side must have one
                // as well for the two types to be peeled together.
                if ( ! AggregateDatatype.hasAggregation( actualPart ) ) {
                    throw new IllegalArgumentException
                    (
                        "Actual parameter datatype is not consistent with formal parameter" +
                        " datatype"
                    );
                }

                TypeLabel formalLabel = ( (AggregateDatatype) formalPart ).getTypeLabel();

                // After a match the element types below are still fetched, but the loop exits
                // because finished is set.
                if ( ( formalLabel != null ) && ( formalLabel.equals( this ) ) ) {
                    configuredPart = AggregateDatatype.getAggregation( actualPart );
                    finished = true;
                }

                formalPart = AggregateDatatype.getElementDatatype( formalPart );
                actualPart = AggregateDatatype.getElementDatatype( actualPart );
            } else if ( AggregateDatatype.isAggregation( formalPart ) ) {
                if ( ! AggregateDatatype.hasAggregation( actualPart ) ) {
                    throw new IllegalArgumentException
                    (
                        "Actual parameter datatype is not consistent with formal parameter" +
                        " datatype"
                    );
                }

                formalPart = AggregateDatatype.getElementDatatype( formalPart );
                actualPart = AggregateDatatype.getElementDatatype( actualPart );
            } else {
                // Any other formal type cannot contain the label, so the walk ends without a
                // binding.
                finished = true;
            }
        } // while

        if ( configuredPart == null ) {
            throw new IllegalArgumentException
            (
                "Formal parameter does not define/use type label " + getIdentifier()
                    .getRepresentation()
            );
        }

        return configuredPart;
    }

    public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data ) {
        assert visitor != null;
        visitor.visit( this, data );
    }


}
