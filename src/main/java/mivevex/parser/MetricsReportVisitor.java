package mivevex.parser;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Collects model size figures while a visit runs and prints them as an indented report when the
 * model visit finishes. The counters are never reset, so a second model visited with the same
 * instance reports running totals.
 */
public final class MetricsReportVisitor
        extends DefaultExpressObjectVisitor
{
    /**
     * The output the report is written to.
     */
    private PrintWriter output;

    /**
     * Counts the total number of attribute declarations encountered.
     */
    private int attributeCount;

    /**
     * Counts the total number of attribute redeclarations encountered.
     */
    private int redeclarationCount;

    /**
     * Counts the total number of domain rules encountered.
     */
    private int domainRuleCount;

    /**
     * Counts the total number of complex entity data types with multiple leaves encountered.
     */
    private int multipleLeafComplexCount;

    /**
     * Counts the total number of unique rules encountered.
     */
    private int uniqueRuleCount;

    /**
     * Constructs and initialises the object.
     *
     * @param writer the default output for results.
     */
    public MetricsReportVisitor(final Writer writer)
    {
        // Autoflush is on, so each println reaches the writer at once. The writer is not closed
        // here, so the caller still owns it.
        output = new PrintWriter(writer, true);
    }

    /**
     * Visits a complex entity data type
     *
     * @param visited the visited complex entity data type.
     * @param data    the context data, <code>null</code> allowed.
     */
    public void visit(final ComplexEntityDatatype visited,
                      final Object data)
    {
        super.visit(visited, data);

        // Only complex types with two or more leaves count; one leaf or none is not counted.
        if (visited.getLeaves().length > 1)
        {
            multipleLeafComplexCount++;
        }
    }

    /**
     * Visits an entity data type
     *
     * @param visited the visited entity data type.
     * @param data    the context data, <code>null</code> allowed.
     */
    public void visit(final EntityDatatype visited,
                      final Object data)
    {
        super.visit(visited, data);

        attributeCount += visited.getAttributes().length;
        redeclarationCount += visited.getAttributeRedeclarations().length;
        // Domain rules are summed from entity, non-constructed and select types into one total, so
        // this figure is not a count of entities alone.
        domainRuleCount += visited.getDomainRules().length;
        uniqueRuleCount += visited.getUniqueRules().length;
    }

    /**
     * Visits a model
     *
     * @param visited the visited model.
     * @param data    the context data, <code>null</code> allowed.
     */
    public void visit(final Model visited,
                      final Object data)
    {
        // The superclass visit runs before anything is printed, so any entity, complex, select and
        // non-constructed types it visits are already in the counters below.
        super.visit(visited, data);

        // Each figure goes on its own line. The figures read from the model count its arrays
        // directly, while the others come from the counters built up during the visit.
        output.println(new StringBuilder().append("Model ").append(visited
                                                .getViewpointSchema()
                                                .getIdentifier().getRepresentation()).toString());
        output.println(new StringBuilder().append("  constants: ").append(visited
                                                .getConstants().length).toString());
        output.println(new StringBuilder().append(
                "  enumeration data types: ").append(visited
                .getEnumerationDatatypes().length).toString());
        output.println(new StringBuilder().append(
                "  non-constructed data types: ").append(visited
                .getNonConstructedDatatypes().length).toString());
        output.println(new StringBuilder().append("  select data types: ").append(visited
                                                .getSelectDatatypes().length).toString());
        output.println(new StringBuilder().append(
                "  defined data types: ").append(visited
                .getDefinedDatatypes().length).toString());
        output.println(new StringBuilder().append("  entities: ").append(visited
                                                .getEntityDatatypes().length).toString());
        output.println(new StringBuilder().append("  attributes: ").append(attributeCount).toString());
        output.println(new StringBuilder().append(
                "  attribute redeclarations: ").append(redeclarationCount).toString());
        output.println(new StringBuilder().append(
                "  aggregate data types: ").append(visited.getAggregateDatatypes().length).toString());
        output.println(new StringBuilder().append("  functions: ").append(visited.getFunctions().length).toString());
        output.println(new StringBuilder().append("  procedures: ").append(visited.getProcedures().length).toString());
        output.println(new StringBuilder().append("  domain rules: ").append(domainRuleCount).toString());
        output.println(new StringBuilder().append("  unique rules: ").append(uniqueRuleCount).toString());
        output.println(new StringBuilder().append("  global rules: ").append(visited.getRules().length).toString());
        output.println(new StringBuilder().append("  schemas: ").append(visited.getSchemas().length).toString());
        output.println(new StringBuilder().append(
                "  complex data types with multiple leaves: ").append(multipleLeafComplexCount).toString());
    }

    /**
     * Visits a non-constructed data type
     *
     * @param visited the visited non-constructed data type.
     * @param data    the context data, <code>null</code> allowed.
     */
    public void visit(final NonConstructedDatatype visited,
                      final Object data)
    {
        super.visit(visited, data);

        domainRuleCount += visited.getDomainRules().length;
    }

    /**
     * Visits a select data type
     *
     * @param visited the visited select data type.
     * @param data    the context data, <code>null</code> allowed.
     */
    public void visit(final SelectDatatype visited,
                      final Object data)
    {
        super.visit(visited, data);

        domainRuleCount += visited.getDomainRules().length;
    }
}
