/*
 * Represents the EXPRESS STRING type: one shared instance stands for plain STRING, and further
 * instances carry an owned width specification. setupDatatypes sends all hierarchy registration to
 * the shared instance and links it to the generic type.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * StringDatatype ::= STRING ( WIDTH INTEGER FIXED? )?
 *
 */
public final class StringDatatype
	extends SimpleDatatype
{
	/**
	 * The shared plain STRING. Other StringDatatype instances defer their hierarchy to it, both
	 * here and in SimpleDatatype's getters.
	 */
	private static StringDatatype stringDatatype = new StringDatatype();

	private WidthSpecification widthSpecification;


		StringDatatype()
		{
		}


	public static StringDatatype getDatatype()
	{
		return stringDatatype;
	}

	public WidthSpecification getWidthSpecification()
	{
		return widthSpecification;
	}

	void setWidthSpecification(final WidthSpecification newWidthSpecification)
	{
		assert newWidthSpecification != null;

		widthSpecification = newWidthSpecification;
		addOwnedChild(newWidthSpecification);
	}

	public String[] getTypeOfRepresentations()
	{
		return new String[]{"STRING"};
	}

	Datatype[] setupDatatypes(final Datatype[] additionalSpecialisationDatatypes)
	{
		assert additionalSpecialisationDatatypes != null;

		Datatype[] generalisations;

		// A non-shared instance, such as a STRING with a width, delegates to the shared one, so
		// the sets are filled only there.
		if(this != getDatatype())
		{
			generalisations = getDatatype().setupDatatypes(additionalSpecialisationDatatypes);
		}
		else
		{
			addSpecialisationDatatypes(additionalSpecialisationDatatypes);

			final Set specialisationsWithMe = new HashSet();
			specialisationsWithMe.addAll(Arrays.asList(additionalSpecialisationDatatypes));
			specialisationsWithMe.add(this);

			final Datatype[] specialisations = (Datatype[]) specialisationsWithMe.toArray(new Datatype[specialisationsWithMe.size()]);
			// Passes STRING and its specialisations up to the shared GenericDatatype, whose result
			// is recorded as generalisations. Example: given {S}, STRING records S as a
			// specialisation and sends {S, STRING}; if {G} comes back, STRING records G and
			// returns {G, STRING}.
			final Datatype[] generalisationsWithoutMe = GenericDatatype.getDatatype().setupDatatypes(specialisations);

			addGeneralisationDatatypes(generalisationsWithoutMe);

			final Set generalisationsWithMe = new HashSet();
			generalisationsWithMe.addAll(Arrays.asList(generalisationsWithoutMe));
			generalisationsWithMe.add(this);

			generalisations = (Datatype[]) generalisationsWithMe.toArray(new Datatype[generalisationsWithMe.size()]);
		}

		return generalisations;
	}

	public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
	{
		assert visitor != null;

		visitor.visit(this, data);
	}
}
