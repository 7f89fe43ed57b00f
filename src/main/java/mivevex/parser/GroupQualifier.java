package mivevex.parser;

/**
 * GROUP_QUALIFIER is a direct-derived EXPRESS grammar term representing a
 * qualifier which restricts a datatype to the view of a named entity within
 * its subtype/supertype graph.
 *
 */
public final class GroupQualifier extends ExpressObject implements Qualifier {

	/**
	 * Entity reference.
	 */
	private EntityDatatype entityDatatype;

	/**
	 * Default constructor for private usage.
	 */
	GroupQualifier() {
		// just make constructor
	}

	/**
	 * Returns the entity datatype.
	 *
	 * @return EntityDatatype
	 */
	public EntityDatatype getEntityDatatype() {
		return entityDatatype;
	}

	/**
	 * Initialise the entity datatype.
	 *
	 * @param newEntityDatatype EntityDatatype.
	 */
	void setEntityDatatype(EntityDatatype newEntityDatatype) {
		assert newEntityDatatype != null;

		entityDatatype = newEntityDatatype;

		// The entity is referenced, not owned, by this qualifier.
		addReferencedChild(newEntityDatatype);
	}

	/**
	 * Validating a group qualifier is about ensuring that the qualified
	 * datatype can be qualified by a group and lies in the same
	 * subtype/supertype graph.  If not valid, an error is reported.
	 *
	 * @param qualifiableDatatype datatype to qualify.
	 * @return <code>true</code> if valid.
	 */
	boolean validate(Datatype qualifiableDatatype) {
		assert qualifiableDatatype != null;

		boolean valid = false;

		// First the kind is checked: the datatype itself, or at least one component of a
		// ComplexTypeDatatype, must be groupable. Only then is the subtype/supertype graph tested.
		if (isValidDatatype(qualifiableDatatype)) {
			valid = true;
		} else if (qualifiableDatatype instanceof ComplexTypeDatatype) {
			// Check all children
			Datatype[] possibleDatatypes = ((ComplexTypeDatatype) qualifiableDatatype).getComponentDatatypes();

			// The loop stops at the first component that can be group-qualified.
			for (int i = 0; i < possibleDatatypes.length && ! valid; i++) {
				valid = isValidDatatype(possibleDatatypes[i]);
			}
		}

		if (valid) {
			// Exactly one error is reported on failure, either for the graph here or for the kind
			// below, never both.
			valid = validateRelationship(qualifiableDatatype);

			if (! valid) {
				// The cast assumes every datatype reaching this point is an ExpressObject.
				Messages.error("Not in same subtype/supertype graph", new ExpressObject[]{
					this, (ExpressObject) qualifiableDatatype, getEntityDatatype()
				});
			}
		} else {
			Messages.error("Invalid qualifiable datatype for group qualifier", new ExpressObject[]{
				this, (ExpressObject) qualifiableDatatype
			});
		}

		return valid;
	}

	/**
	 * Return whether this group relationship is okay within the subtype/supertype graph.
	 *
	 * @param qualifiableDatatype datatype to qualify.
	 * @return <code>true</code> if valid.
	 */
	private boolean validateRelationship(Datatype qualifiableDatatype) {
		boolean valid = false;

		if (qualifiableDatatype instanceof EntityDatatype) {
			valid = ((EntityDatatype) qualifiableDatatype).inSubtypeSupertypeGraph(this.getEntityDatatype());

		} else if (qualifiableDatatype instanceof GenericDatatype) {
			// Generics can convert to anything in a GROUP qualifier
			valid = true;

		// Could be a select, okay so long as one family has same entity
		} else if (qualifiableDatatype instanceof SelectDatatype) {
			// A select is valid when at least one of its entities shares the graph. An empty
			// entity list leaves it false.
			EntityDatatype[] entityDatatypes = ((SelectDatatype) qualifiableDatatype).getAllEntityDatatypes();
			valid = false;

			for (int i = 0; i < entityDatatypes.length && ! valid; i++) {
				if (entityDatatypes[i].inSubtypeSupertypeGraph(this.getEntityDatatype())) {
					valid = true;
				}
			}

		// Could be an aggregation. Validate each enclosed datatype.
		} else if (qualifiableDatatype instanceof ComplexTypeDatatype) {
			// Check all enclosed datatypes, any fits
			Datatype[] possibleDatatypes = ((ComplexTypeDatatype) qualifiableDatatype).getComponentDatatypes();
			valid = false;

			for (int i = 0; i < possibleDatatypes.length && ! valid; i++) {
				// Components of other kinds are skipped rather than reported. Nested
				// ComplexTypeDatatype components fail isValidDatatype, so they are skipped too.
				if (isValidDatatype(possibleDatatypes[i])) {
					valid = validateRelationship(possibleDatatypes[i]);
				}
			}

		// Should not have any unhandled cases
		} else {
			// Every kind accepted by isValidDatatype has a branch above. The assertion flags a new
			// accepted kind that lacks a branch here.
			Messages.error("Unhandled qualifiable datatype "
					+ getDatatypeRepresentation(qualifiableDatatype), this);
			assert false;
		}

		return valid;
	}

	/**
	 * Some datatypes are never valid.  This method returns true only if the
     * datatype is an EntityDatatype or a SelectDatatype of EntityDatatypes
	 * (where there is at least one EntityDatatype in it) or if the datatype is
     * a GenericDatatype.
     *
     * @param qualifiableDatatype datatype to qualify.
	 * @return <code>true</code> if qualifiableDatatype can be qualified by a
	 *         GroupQualifier.
	 */
	private boolean isValidDatatype(Datatype qualifiableDatatype) {
		assert qualifiableDatatype != null;

		boolean validDatatype = false;

		if (qualifiableDatatype instanceof EntityDatatype) {
			validDatatype = true;

		} else if (qualifiableDatatype instanceof SelectDatatype) {
            EntityDatatype[] entityDatatypes =
					((SelectDatatype) qualifiableDatatype).getAllEntityDatatypes();
            // A select with no entity members cannot be group-qualified.
            validDatatype = (entityDatatypes.length != 0);

        } else if (qualifiableDatatype instanceof GenericDatatype) {
            validDatatype = true;
		}

		return validDatatype;
	}

	/**
	 * (non-Javadoc)
	 * @see mivevex.parser.Qualifier#getDatatype()
	 */
	public Datatype getDatatype() {
		return getEntityDatatype();
	}

    /**
     * (non-Javadoc)
     *
     * @see mivevex.parser.ExpressObject#visitorAccept(mivevex.parser.ExpressObjectVisitorInterface,
     * java.lang.Object)
     */
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
/* vim: set ts=4 et sw=4: */
