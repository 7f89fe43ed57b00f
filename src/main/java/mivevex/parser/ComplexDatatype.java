/*
 * Models a datatype made of several component datatypes that are kept in a flat, duplicate-free
 * list. Adding a complex datatype merges in its components instead of nesting it. The query
 * methods build their answers by forming the union of each component's results in a set. As a
 * result, the returned arrays hold no duplicates and have no defined order.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Represents the <em>complex datatype</em> interface.
 *
 */
public abstract class ComplexDatatype extends ExpressObject
	implements Datatype {
	/**
	 * Never holds a ComplexDatatype itself, since addComponentDatatype flattens those, and it
	 * holds each datatype at most once.
	 */
	private List/*Datatype*/ componentDatatypesList = new LinkedList();

	/**
	 * Package private to prevent instantiation outside this package.
	 */
	ComplexDatatype() {
		// Do nothing
	}

	/**
	 * Returns the component datatypes of this complex datatype.
	 */
	public final Datatype[] getComponentDatatypes() {
		return (Datatype[])componentDatatypesList.toArray(new Datatype[0]);
	}

	/**
	 * Adds the given datatype, or all component datatypes of a given complex
	 * datatype, unless already present.
	 */
	void addComponentDatatype(Datatype newDatatype) {
		assert newDatatype != null;

		// Flattening example: adding complex A with components X and Y to a datatype that already
		// holds X recurses over X and Y, so only Y is added, leaving X, Y.
		if (newDatatype instanceof ComplexDatatype) {
			addComponentDatatypes(((ComplexDatatype)newDatatype)
				.getComponentDatatypes());
		} else {
			// The membership test runs on an array snapshot of the current components.
			Datatype[] componentDatatypes = (Datatype[])componentDatatypesList
				.toArray(new Datatype[componentDatatypesList.size()]);

			if (!containsDatatype(componentDatatypes, newDatatype)) {
				componentDatatypesList.add(newDatatype);

				// Components are registered as referenced rather than owned children, since the
				// same datatype can belong to other complex datatypes.
				addReferencedChild((ExpressObject)newDatatype);
			}
		}
	}

	/**
	 * Adds each of the given datatypes as component datatypes.
	 */
	final void addComponentDatatypes(Datatype[] newDatatypes) {
		assert newDatatypes != null;

		for (int index = 0; index < newDatatypes.length; index++) {
			addComponentDatatype(newDatatypes[index]);
		}
	}

	/**
	 * Returns a string representation of all Identification TYPE_OF clauses of
	 * the NamedDatatype instances in the given complex datatype as expressed
	 * by SCHEMA_NAME.ENTITY_NAME string form.
	 */
	public final String[] getTypeOfRepresentations() {
		// A set so that a type name reached through several components is reported only once.
		Set representations = new HashSet();

		Datatype[] components = getComponentDatatypes();

		for (int index = 0; index < components.length; index++) {
			if (components[index] instanceof NamedDatatype) {
				Identification[] identifications =
					((NamedDatatype)components[index]).getIdentifications();

				for (int jindex = 0; jindex < identifications.length; jindex++) {
					// Forms SCHEMA.ENTITY from the scoping schema and the identification names,
					// for example schema s1 and entity Point give S1.POINT after upper-casing.
					String type = identifications[jindex].getScopingSchema()
						.getIdentifier().getRepresentation() + "." +
						identifications[jindex].getIdentifier().getRepresentation();

					// Resolve type name case
					representations.add(type.toUpperCase());
				}
			} else {
				// Components that are not named datatypes supply their own representations.
				representations.addAll(Arrays.asList(components[index]
					.getTypeOfRepresentations()));
			}
		}

		return (String[])representations.toArray(
			new String[representations.size()]);
	}

	/**
	 * Union of the generalisations of every component; empty when there are no components.
	 */
	public final Datatype[] getGeneralisationDatatypes() {
		Set generalisations = new HashSet();

		Datatype[] componentDatatypes = getComponentDatatypes();

		for (int index = 0; index < componentDatatypes.length; index++) {
			generalisations.addAll(Arrays.asList(componentDatatypes[index]
				.getGeneralisationDatatypes()));
		}

		return (Datatype[])generalisations.toArray(
			new Datatype[generalisations.size()]);
	}

	public final boolean hasGeneralisationDatatype(Datatype datatype) {
		return containsDatatype(getGeneralisationDatatypes(), datatype);
	}

	public final Datatype[] getSpecialisationDatatypes() {
		Set specialisations = new HashSet();

		Datatype[] componentDatatypes = getComponentDatatypes();

		for (int index = 0; index < componentDatatypes.length; index++) {
			specialisations.addAll(Arrays.asList(componentDatatypes[index]
				.getSpecialisationDatatypes()));
		}

		return (Datatype[])specialisations.toArray(
			new Datatype[specialisations.size()]);
	}

	public final boolean hasSpecialisationDatatype(Datatype datatype) {
		return containsDatatype(getSpecialisationDatatypes(), datatype);
	}

	/**
	 * Components, their generalisations and the indeterminate datatype are merged, so the result
	 * is never empty even with no components.
	 */
	public final Datatype[] getAllDatatypes() {
		Set datatypes = new HashSet();

		datatypes.addAll(Arrays.asList(getComponentDatatypes()));
		datatypes.addAll(Arrays.asList(getGeneralisationDatatypes()));
		datatypes.add(IndeterminateDatatype.getDatatype());

		return (Datatype[])datatypes.toArray(
			new Datatype[datatypes.size()]);
	}

	/**
	 * Checks the flat component list directly using equals. A complex datatype was flattened when
	 * added, so it matches only if it is equal to one stored component.
	 */
	public final boolean containsDatatype(Datatype datatype) {
		assert datatype != null;

		return componentDatatypesList.contains(datatype);
	}
}
