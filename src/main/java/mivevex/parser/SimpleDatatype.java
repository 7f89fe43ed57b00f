/*
 * Keeps, for each non-aggregate EXPRESS datatype, a set of generalisations and a set of
 * specialisations, and answers lookups on them. The shared instances returned by BinaryDatatype,
 * RealDatatype and StringDatatype.getDatatype() answer from their own sets. Any other Binary, Real
 * or String instance answers from its shared instance's sets plus that shared instance itself, so
 * only the shared instances need filling. Subclasses fill the sets through the protected add
 * methods, which skip anything the matching has-check already finds, and setupDatatypes is the
 * hook that drives this.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract base class for EXPRESS-Datatypes that are not aggregates as ENUMs and SELECT's
 *
 */
public abstract class SimpleDatatype
	extends ExpressObject
	implements BaseDatatype, ParameterDatatype, UnderlyingDatatype, ConcreteDatatype
{
	/**
	 * Raw sets of Datatype. The getters ignore these for non-shared Binary, Real and String
	 * instances, which read their shared instance's sets instead.
	 */
	private final Set generalisationDatatypes = new HashSet();
	private final Set specialisationDatatypes = new HashSet();


		/**
		 * Package-private, so instances are created only inside this package.
		 */
		SimpleDatatype()
		{
		}


	// BaseDatatype attributes

	/**
	 * Returns all BaseDatatypes that are a generalization of this Datatype(e.g. NUMBER is a generalization of
	 * INTEGER).
	 */
	public final Datatype[] getGeneralisationDatatypes()
	{
		Datatype[] generalisations;

		// Identity test: only the shared instance itself returns its own set, while for example a
		// STRING with a width falls through to the instanceof branch below.
		if(this == BinaryDatatype.getDatatype() || this == RealDatatype.getDatatype() || this == StringDatatype.getDatatype())
		{
			generalisations = (Datatype[]) generalisationDatatypes.toArray(new Datatype[generalisationDatatypes.size()]);
		}
		else if(this instanceof BinaryDatatype)
		{
			// Copies the shared BINARY's generalisations and adds the shared BINARY itself, so a
			// BINARY with a width generalises to plain BINARY. The Real and String branches below
			// repeat this for their own shared instance.
			Set includingBasic = new HashSet();
	
			includingBasic.addAll(Arrays.asList(BinaryDatatype.getDatatype().getGeneralisationDatatypes()));
			includingBasic.add(BinaryDatatype.getDatatype());
	
			generalisations = (Datatype[]) includingBasic.toArray(new Datatype[includingBasic.size()]);
		}
		else if(this instanceof RealDatatype)
		{
			Set includingBasic = new HashSet();
	
			includingBasic.addAll(Arrays.asList(RealDatatype.getDatatype().getGeneralisationDatatypes()));
			includingBasic.add(RealDatatype.getDatatype());
	
			generalisations = (Datatype[]) includingBasic.toArray(new Datatype[includingBasic.size()]);
		}
		else if(this instanceof StringDatatype)
		{
			Set includingBasic = new HashSet();
	
			// Example: if the shared STRING holds {G}, another STRING instance reports {G,
			// STRING}, and the HashSet keeps STRING only once.
			includingBasic.addAll(Arrays.asList(StringDatatype.getDatatype().getGeneralisationDatatypes()));
			includingBasic.add(StringDatatype.getDatatype());
	
			generalisations = (Datatype[]) includingBasic.toArray(new Datatype[includingBasic.size()]);
		}
		else
		{
			// Every other subtype reads its own set directly.
			generalisations = (Datatype[]) generalisationDatatypes.toArray(new Datatype[generalisationDatatypes.size()]);
		}

		return generalisations;
	}

	/**
	 * Determine if the given Datatype is a generalization of the current Datatype.
	 */
	public final boolean hasGeneralisationDatatype(final Datatype datatype)
	{
		// Rebuilds the full array on each call, so a non-shared Binary, Real or String instance is
		// checked against its shared instance's set plus that shared instance.
		return containsDatatype(getGeneralisationDatatypes(), datatype);
	}

	protected final void addGeneralisationDatatype(final Datatype additionalGeneralisationDatatype)
	{
		assert additionalGeneralisationDatatype != null;

		// The check goes through getGeneralisationDatatypes, so for a non-shared Binary, Real or
		// String instance, a datatype already known to its shared instance is not added here.
		if(!hasGeneralisationDatatype(additionalGeneralisationDatatype))
		{
			generalisationDatatypes.add(additionalGeneralisationDatatype);
		}
	}

	protected final void addGeneralisationDatatypes(final Datatype[] additionalGeneralisationDatatypes)
	{
		// The assert acts only when assertions are enabled; otherwise a null array fails at the
		// length read.
		assert additionalGeneralisationDatatypes != null;

		// Each element is tested separately against the growing set, so a datatype that appears
		// twice in the array is added at most once.
		for(int i = 0; i < additionalGeneralisationDatatypes.length; i++)
		{
			if(!hasGeneralisationDatatype(additionalGeneralisationDatatypes[i]))
			{
				generalisationDatatypes.add(additionalGeneralisationDatatypes[i]);
			}
		}
	}

	/**
	 * Returns all BaseDatatypes that are a specialisations of this Datatype(e.g. INTEGER is a specialisation of NUMBER).
	 */
	public final Datatype[] getSpecialisationDatatypes()
	{
		Datatype[] specialisations;

		// Uses the same identity test and branches as getGeneralisationDatatypes. A non-shared
		// instance also lists its shared instance here, so a STRING with a width reports plain
		// STRING as both a generalisation and a specialisation.
		if(this == BinaryDatatype.getDatatype() || this == RealDatatype.getDatatype() || this == StringDatatype.getDatatype())
		{
			specialisations = (Datatype[]) specialisationDatatypes.toArray(new Datatype[specialisationDatatypes.size()]);
		}
		else if(this instanceof BinaryDatatype)
		{
			Set includingBasic = new HashSet();
	
			includingBasic.addAll(Arrays.asList(BinaryDatatype.getDatatype().getSpecialisationDatatypes()));
			includingBasic.add(BinaryDatatype.getDatatype());
	
			specialisations = (Datatype[]) includingBasic.toArray(new Datatype[includingBasic.size()]);
		}
		else if(this instanceof RealDatatype)
		{
			Set includingBasic = new HashSet();
	
			includingBasic.addAll(Arrays.asList(RealDatatype.getDatatype().getSpecialisationDatatypes()));
			includingBasic.add(RealDatatype.getDatatype());
	
			specialisations = (Datatype[]) includingBasic.toArray(new Datatype[includingBasic.size()]);
		}
		else if(this instanceof StringDatatype)
		{
			Set includingBasic = new HashSet();
	
			includingBasic.addAll(Arrays.asList(StringDatatype.getDatatype().getSpecialisationDatatypes()));
			includingBasic.add(StringDatatype.getDatatype());
	
			specialisations = (Datatype[]) includingBasic.toArray(new Datatype[includingBasic.size()]);
		}
		else
		{
			specialisations = (Datatype[]) specialisationDatatypes.toArray(new Datatype[specialisationDatatypes.size()]);
		}

		return specialisations;
	}

	/**
	 * Determine if the given Datatype is a specialisation of the current Datatype.
	 */
	public final boolean hasSpecialisationDatatype(final Datatype datatype)
	{
		return containsDatatype(getSpecialisationDatatypes(), datatype);
	}

	protected final void addSpecialisationDatatype(final Datatype additionalSpecialisationDatatype)
	{
		assert additionalSpecialisationDatatype != null;

		// The duplicate check reads getSpecialisationDatatypes, mirroring
		// addGeneralisationDatatype.
		if(!hasSpecialisationDatatype(additionalSpecialisationDatatype))
		{
			specialisationDatatypes.add(additionalSpecialisationDatatype);
		}
	}

	protected final void addSpecialisationDatatypes(final Datatype[] additionalSpecialisationDatatypes)
	{
		assert additionalSpecialisationDatatypes != null;

		for(int i = 0; i < additionalSpecialisationDatatypes.length; i++)
		{
			if(!hasSpecialisationDatatype(additionalSpecialisationDatatypes[i]))
			{
				specialisationDatatypes.add(additionalSpecialisationDatatypes[i]);
			}
		}
	}

	/**
	 * Returns all BaseDatatypes which are, directly and indirectly, specialisation or generalisation of the current
	 * datatype.
	 */
	public final Datatype[] getAllDatatypes()
	{
		// A set, so that this datatype and anything listed on both sides appear only once; the
		// order of the returned array is unspecified.
		final Set datatypes = new HashSet();

		datatypes.add(this);
		datatypes.addAll(Arrays.asList(getGeneralisationDatatypes()));
		datatypes.addAll(Arrays.asList(getSpecialisationDatatypes()));

		return (Datatype[]) datatypes.toArray(new Datatype[datatypes.size()]);
	}

	/**
	 * Implemented by each subclass. StringDatatype's version registers the given specialisations
	 * on its shared instance and returns that instance's generalisations together with the
	 * instance itself.
	 */
	abstract Datatype[] setupDatatypes(final Datatype[] additionalSpecialisationDatatypes);
}
