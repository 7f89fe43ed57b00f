package mivevex.parser;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A visitor for EXPRESS objects with responsibility for printing representation
 * of datatypes in viewpoints of interpreted model.
 */
public final class PrintDatatypesVisitor extends DefaultExpressObjectVisitor
{
	/** Output stream for printing the output representation. */
	private PrintWriter output;

	/** Whether full details are needed or not. */
	private boolean fullDetails;

	/** A processed model. */
	private Model model;

	/** Requested edition of EXPRESS (<code>1</code> ~ Ed 1, <code>2</code> ~ Ed 2) */
	private int edition;
	
	/** A list of aggregations already processed. */
	private Set aggregationsDisplayed = new HashSet();

	/**
	 * Creates a visitor for printing the model's datatypes.
	 * @param output an output stream for printing output data to a text file (NOT NULL)
	 * @param fullDetails show full details or not
	 * @param edition requested EXPRESS edition (<code>1</code> or <code>2</code>)
	 */
	PrintDatatypesVisitor(Writer output, boolean fullDetails, int edition) {
		// Check parameter.
		if ((edition < 1) || (edition > 2))
			throw new IllegalArgumentException("Edition must be either 1 or 2");

		this.edition = edition;
		// Auto-flush makes every println flush the underlying writer.
		this.output = new PrintWriter(output, true /* auto-flush */);
		this.fullDetails = fullDetails;
	}
	
	/**
	 * Returns the EXPRESS edition associated with the visitor.
	 * @return the EXPRESS edition
	 */
	public int getEdition() {
		return edition;
	}

	// DefaultExpressObjectVisitor /////////////////////////////////////////////

	/**
	 * Traverses the symbol table and exports datatypes to the file.
	 * @param model a model (NOT NULL)
	 * @param obj a user's object
	 */
	@Override
	public void visit(Model model, Object obj) {
		// Save our model.
		this.model = model;

		// List all aggregates (separately for various kinds of aggregation). 
		printAggregationDatatypes();

		// List all defined datatypes.
		printDefinedDatatypes();

		// List entities. For edition greater than 1 also generic entity datatype.
		printEntityDatatypes();
		// The edition is restricted to 1 or 2 by the constructor, so this runs only for edition 2.
		if (getEdition() != 1)
			printGenericEntityDatatype();

		// List generic and all simple datatypes.
		printGenericDatatype();
		// The generic datatype has no heading of its own and prints right after the entity
		// section.
		printSimpleDatatypes();
		
		// List all supertype/subtype trees.
		printSubtypeSupertypeGraphs();
	}

	/**
	 * Prints definitions for all aggregation datatypes.
	 */
	private void printAggregationDatatypes()
	{
		// Aggregate.
		output.println("Aggregates:");
		Datatype[] aggregateDatatypes = model.getAggregateDatatypes();
		for (int i = 0; i < aggregateDatatypes.length; i++) {
			printAggregationDatatype(aggregateDatatypes[i]);
		}
		output.println();

		// Array.
		output.println("Arrays:");
		Datatype[] arrayDatatypes = model.getArrayDatatypes();
		for (int i = 0; i < arrayDatatypes.length; i++) {
			printAggregationDatatype(arrayDatatypes[i]);
		}
		output.println();

		// Bag.
		output.println("Bags:");
		Datatype[] bagDatatypes = model.getBagDatatypes();
		for (int i = 0; i < bagDatatypes.length; i++) {
			printAggregationDatatype(bagDatatypes[i]);
		}
		output.println();

		// List.
		output.println("Lists:");
		Datatype[] listDatatypes = model.getListDatatypes();
		for (int i = 0; i < listDatatypes.length; i++) {
			printAggregationDatatype(listDatatypes[i]);
		}
		output.println();

		// Set.
		output.println("Sets:");
		Datatype[] setDatatypes = model.getSetDatatypes();
		for (int i = 0; i < setDatatypes.length; i++) {
			printAggregationDatatype(setDatatypes[i]);
		}
		output.println();
	}

	/**
	 * Prints a definition of a single aggregate datatype.
	 * @param aggregationDatatype an aggregation datatype (NOT NULL)
	 */
	private void printAggregationDatatype(Datatype aggregationDatatype)
	{
		assert AggregateDatatype.isAggregation(aggregationDatatype);
		// Duplicates are detected with ExpressObject.containsDatatype on a fresh array copy, not
		// Set.contains. The set is shared by all five kinds and by repeated visit calls. A
		// datatype listed under two kinds therefore prints only under the first heading reached.
		if (!ExpressObject.containsDatatype((Datatype[])aggregationsDisplayed.toArray(new Datatype[aggregationsDisplayed.size()]), aggregationDatatype)) {
			output.println(ExpressObject.getDatatypeRepresentation(aggregationDatatype));
			if (fullDetails) {
				printFullDetails(aggregationDatatype);
			}
			aggregationsDisplayed.add(aggregationDatatype);
		}
	}

	/**
	 * Prints definition of all defined types.
	 */
	private void printDefinedDatatypes()
	{
		output.println("Defined datatypes:");
		DefinedDatatype[] definedDatatypes = model.getDefinedDatatypes();
		for (int i = 0; i < definedDatatypes.length; i++) {
			printDefinedDatatype(definedDatatypes[i]);
		}
		output.println();
	}
	
	/**
	 * Prints definition of a single defined datatype.
	 * @param definedDatatype a defined datatype object (NOT NULL)
	 */
	private void printDefinedDatatype(DefinedDatatype definedDatatype)
	{
		output.println(ExpressObject.getDatatypeRepresentation(definedDatatype));
		if (fullDetails) {
			// Enumeration or select datatype?
			if (definedDatatype instanceof EnumerationDatatype) {
				output.println("  items:");
				EnumerationItem[] items = ((EnumerationDatatype)definedDatatype).getEnumerationItems(); 
				for (int i = 0; i < items.length; i++) {
					output.print("    ");
					// An item with no viewpoint identifier is shown by its original identifier in
					// parentheses.
					if (items[i].getModelIdentifier() != null) {
						output.println(items[i].getModelIdentifier().getRepresentation());
					} else {
						output.print("unnamed in viewpoint (");
						output.print(items[i].getOriginalIdentifier().getRepresentation());
						output.println(")");
					}
				}
			} else if (definedDatatype instanceof SelectDatatype) {
				output.println("  selections:");
				NamedDatatype[] selections = ((SelectDatatype)definedDatatype).getSelections();
				for (int i = 0; i < selections.length; i++) {
					output.print("    ");
					if (selections[i].getModelIdentifier() != null) {
						output.println(selections[i].getModelIdentifier().getRepresentation());
					} else {
						output.print("unnamed in viewpoint (");
						output.print(selections[i].getOriginalIdentifier().getRepresentation());
						output.println(")");
					}
				}
			}

			// Generalisations and specialisations follow the items or selections list.
			printFullDetails(definedDatatype);
		}
	}

	/**
	 * Prints definition of all entities.
	 */
	private void printEntityDatatypes()
	{
		output.println("Entity datatypes:");
		EntityDatatype[] entityDatatypes = model.getEntityDatatypes();
		for (int i = 0; i < entityDatatypes.length; i++) {
			printEntityDatatype(entityDatatypes[i]);
		}
		output.println();
	}
	
	/**
	 * Prints definition of a single entity datatype.
	 * @param entityDatatype an entity datatype (NOT NULL)
	 */
	private void printEntityDatatype(EntityDatatype entityDatatype)
	{
		output.println(ExpressObject.getDatatypeRepresentation(entityDatatype));
		if (fullDetails) {
			printFullDetails(entityDatatype);
		}
	}

	/**
	 * Prints definition of the generic datatype.
	 */
	private void printGenericDatatype()
	{
		output.println(ExpressObject.getDatatypeRepresentation(GenericDatatype.getDatatype()));
		if (fullDetails) {
			printFullDetails(GenericDatatype.getDatatype());
		}
	}

	/**
	 * Prints definition of the generic entity datatype.
	 */
	private void printGenericEntityDatatype()
	{
		output.println(ExpressObject.getDatatypeRepresentation(GenericEntityDatatype.getDatatype()));
		if (fullDetails) {
			printFullDetails(GenericEntityDatatype.getDatatype());
		}
	}

	/**
	 * Prints definition of all simple datatypes.
	 */
	private void printSimpleDatatypes()
	{
		output.println("Simple datatypes:");
		printSimpleDatatype(BinaryDatatype.getDatatype());
		printSimpleDatatype(BooleanDatatype.getDatatype());
		printSimpleDatatype(IntegerDatatype.getDatatype());
		printSimpleDatatype(LogicalDatatype.getDatatype());
		printSimpleDatatype(NumberDatatype.getDatatype());
		printSimpleDatatype(RealDatatype.getDatatype());
		printSimpleDatatype(StringDatatype.getDatatype());
		output.println();
	}

	/**
	 * Prints definition of a single simple datatype.
	 * @param simpleDatatype a simple datatype (NOT NULL)
	 */
	private void printSimpleDatatype(SimpleDatatype simpleDatatype)
	{
		output.println(ExpressObject.getDatatypeRepresentation(simpleDatatype));
		if (fullDetails) {
			printFullDetails(simpleDatatype);
		}
	}

	/**
	 * Prints full detail for a selected datatype, i.e. its generalisation and
	 * specialisation datatypes.
	 * @param datatype a datatype (NOT NULL)
	 */
	private void printFullDetails(Datatype datatype) 
	{
		output.println("  generalisations:");
		Datatype[] generalisations = datatype.getGeneralisationDatatypes();
		for (int i = 0; i < generalisations.length; i++) {
			output.println("    " + ExpressObject.getDatatypeRepresentation(generalisations[i]));
		}
		output.println("  specialisations:");
		Datatype[] specialisations = datatype.getSpecialisationDatatypes();
		for (int i = 0; i < specialisations.length; i++) {
			output.println("    " + ExpressObject.getDatatypeRepresentation(specialisations[i]));
		}
	}

	/**
	 * Prints all supertype/subtype graphs, each graph only once.
	 */
	private void printSubtypeSupertypeGraphs()
	{	
		// The set is local to each call. A root already contained in an earlier root's graph is
		// skipped, so two roots of one graph print a single block.
		Set printedEntities = new HashSet();
		EntityDatatype[] rootEntityDatatypes = model.getRootEntityDatatypes();
		for (int i = 0; i < rootEntityDatatypes.length; i++)
		{
			if (!printedEntities.contains(rootEntityDatatypes[i])) {
				output.println("Subtype/supertype graph:");
				EntityDatatype[] graph = rootEntityDatatypes[i].getSubtypeSupertypeGraph();
				printedEntities.addAll(Arrays.asList(graph));
				for (int j = 0; j < graph.length; j++) {
					output.println("    " + ExpressObject.getDatatypeRepresentation(graph[j]));
				}
				output.println();
			}
		}
	}
}
