/*
 * Writes an Express model as an ISO 10303-21 exchange file, with one entity instance per model
 * node and nodes numbered in the order they are first met. Visiting the root Model writes the
 * header, queues the model, and then repeatedly prints the lowest-numbered queued node through
 * reflection. Each node found inside an attribute is printed as "#id" and queued in turn, so every
 * node reachable through printed attributes is written exactly once before the trailer closes the
 * file. The id map, processed set and queue are shared state for one run, so an instance serves a
 * single model.
 */
package mivevex.parser;

import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/*-
 * Prints the Express model in P21 format.
 */
public final class P21PrinterVisitor
implements ExpressObjectVisitorInterface
{
    /**
     * Prepended, upper-cased, to each class's simple name to form the part's entity name; for
     * PopulationVariable the part is named MIVEVEXPOPULATIONVARIABLE.
     */
    private static final String ENTITY_PREFIX = "Mivevex";
    /**
     * Maps each node to its instance number; a node keeps its first number for the whole run, so
     * repeated references print the same #id. Lookup relies on the nodes' equals and hashCode.
     */
    private HashMap nodeToIdMap = new HashMap();
    /**
     * Nodes whose instance line is already written; getNodeIdAndAdd does not queue these again,
     * which keeps cycles in the model from printing a node twice.
     */
    private HashSet processedNodes = new HashSet();
    /**
     * Nodes waiting to be printed, keyed by Integer id so firstKey yields the lowest number; newly
     * met nodes always get numbers above every existing one, so they queue behind current work.
     */
    private TreeMap toBeProcessed = new TreeMap();
    /**
     * Last number handed out; it starts at 0, so the model root becomes #1.
     */
    private int lastId;
    /**
     * Set on the first Model visit; after that, a Model met as an attribute value is printed as a
     * reference instead of restarting the file.
     */
    private boolean processingStarted;
    private PrintWriter output;

    /**
     * Autoflush is on, so text reaches the writer at each println, which is the end of every
     * header line and every instance line.
     */
    public P21PrinterVisitor(Writer writer) {
        output = new PrintWriter(writer, true);
    }

    /**
     * Every node type other than Model behaves the same way: when met as an attribute value it
     * prints only "#id" and is queued, and its full contents are written later by processNext.
     */
    public void visit(AggregateDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AggregateInitializer node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AliasStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AliasStatementVariable node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ArrayDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AssignmentStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AttributeDerivedRedeclaration node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AttributeExplicitRedeclaration node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AttributeInverseRedeclaration node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(AttributeQualifier node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BagDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BinaryDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BinaryLiteral node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BooleanDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BoundSpecification node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BuiltInConstant node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BuiltInFunction node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(BuiltInProcedure node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(CaseAction node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(CaseStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ComplexEntityDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ComplexTypeDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(CompoundStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(DerivedAttribute node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(DomainRule node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Element node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(EntityConstructor node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(EntityDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(EnumerationDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(EnumerationItem node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(EscapeStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ExplicitAttribute node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Expression node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Factor node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(FormalParameter node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(FunctionCall node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(GeneralArrayDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(GeneralBagDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(GeneralListDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(GeneralSetDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(GenericDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(GenericEntityDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(GroupQualifier node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Identification node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Identifier node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(IfStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(IncrementControlVariable node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Indeterminate node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(IndeterminateDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(IndexQualifier node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(IntegerDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(IntegerLiteral node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Interval node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(InverseAttribute node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ListDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(LocalVariable node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(LogicalDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(LogicalLiteral node, Object data) {
        defaultVisit(node, data);
    }

    /**
     * The first call drives the whole output: header, model queued as #1, queue drained, trailer.
     * The header must precede and the trailer must follow every instance line.
     */
    public void visit(Model node, Object data) {
        if (!processingStarted) {
            processingStarted = true;
            printHeader("Filename TBD");
            getNodeIdAndAdd(node);
            // processNext may queue more nodes while it runs, so the size is rechecked on every
            // pass; the loop ends once nothing reachable is left unwritten.
            while (toBeProcessed.size() > 0) {
                processNext();
            }
            printTail();
        } else {
            defaultVisit(node, data);
        }
    }

    public void visit(ModelSpecificConstant node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ModelSpecificFunction node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ModelSpecificProcedure node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(NonConstructedDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(NullStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(NumberDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(OneOf node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Operator node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(PopulationVariable node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ProcedureCallStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(QualifiedFactor node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(QueryExpression node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(QueryExpressionVariable node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(RealDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(RealLiteral node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Remark node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(RepeatStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(ReturnStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Rule node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Schema node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SchemaVersionId node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SelectDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Self node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SetDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SimpleExpression node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SkipStatement node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Source node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(StringDatatype node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(StringLiteral node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SubtypeConstraint node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SupertypeExpression node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(SupertypeFactor node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(Term node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(TotalOver node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(TypeLabel node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(UnaryOperation node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(UniqueRule node, Object data) {
        defaultVisit(node, data);
    }

    public void visit(WidthSpecification node, Object data) {
        defaultVisit(node, data);
    }

    /**
     * Prints the reference for a node met as an attribute value and queues it unless already
     * written; the node's own attributes are not printed here.
     */
    private void defaultVisit(ExpressObject node, Object data) {
        output.print("#" + getNodeIdAndAdd(node));
    }

    /**
     * Writes one complete instance line for the lowest-numbered queued node in the
     * complex-instance form #id=(PART(...)PART(...)); with one part per class, from the runtime
     * class up to but excluding Object.
     */
    private void processNext() {
        Object key = toBeProcessed.firstKey();
        ExpressObject node = (ExpressObject)toBeProcessed.get(key);
        // Keyed by the upper-cased fully qualified class name, so parts come out in alphabetical
        // order, not hierarchy order; e.g. MIVEVEX.PARSER.POPULATIONVARIABLE sorts before
        // MIVEVEX.PARSER.VARIABLE.
        Map superClassMap = new TreeMap();
        for (Class superClass = node.getClass();
             superClass != Object.class;
             superClass = superClass.getSuperclass()) {
            superClassMap.put(superClass.getName().toUpperCase(),
                              superClass);
        }
        Iterator i = superClassMap.entrySet().iterator();
        // Uses getNodeId rather than getNodeIdAndAdd because the node already has its number and
        // is still in the queue.
        output.print("#" + getNodeId(node) + "=(");
        while (i.hasNext()) {
            Map.Entry superClassMapEntry = (Map.Entry)i.next();
            Class superClass = (Class)superClassMapEntry.getValue();
            String superClassName = (String)superClassMapEntry.getKey();
            // Keeps only the text after the last dot of the upper-cased qualified name, so the
            // package does not appear in the entity name.
            output.print(ENTITY_PREFIX.toUpperCase()
                    + superClassName.substring(
                                superClassName.lastIndexOf(".") + 1));
            output.print("(");
            boolean firstAttribute = true;
            // Sorted by method name, so attributes print in a stable alphabetical order within
            // each part.
            TreeMap getMethodMap =
                new TreeMap();
            // Only methods declared on this class itself are taken, so each attribute appears
            // under the part of the class that declares its getter.
            Method[] methodArray = superClass.getDeclaredMethods();
            Set setMethods = new HashSet();
            String setMethodPrefix = "set";
            String addMethodPrefix = "add";
            String getMethodPrefix = "get";
            String isMethodPrefix = "is";
            int j;
            // Collects attribute names that have a writer on this class: setX yields X, and addX
            // yields Xs, so addItem makes getItems count. Writers of any visibility count.
            for (j = 0; j < methodArray.length; ++j) {
                Method currentMethod = methodArray[j];
                String currentMethodName = currentMethod.getName();
                if (currentMethodName.startsWith(setMethodPrefix)) {
                    setMethods.add(currentMethodName.substring(
                                    setMethodPrefix.length()));
                }
                if (currentMethodName.startsWith(addMethodPrefix)) {
                    setMethods.add(
                            currentMethodName.substring(
                                    addMethodPrefix.length()) + "s");
                }
            }
            // A getter becomes an attribute only if it is non-static, public, takes no arguments,
            // and its name after "get" matches a collected writer name; e.g. getDatatype qualifies
            // when setDatatype exists.
            for (j = 0; j < methodArray.length; ++j) {
                Method currentMethod = methodArray[j];
                String currentMethodName = currentMethod.getName();
                if (Modifier.isStatic(currentMethod.getModifiers())
                        || currentMethod.getDeclaringClass() != superClass) {
                    continue;
                }
                if (!currentMethodName.startsWith(getMethodPrefix)) {
                    continue;
                }
                if (!setMethods.contains(currentMethodName.substring(
                            getMethodPrefix.length()))) {
                    continue;
                }
                if (!Modifier.isPublic(currentMethod.getModifiers())) {
                    continue;
                }
                Class[] parameters = currentMethod.getParameterTypes();
                if (parameters.length != 0) {
                    continue;
                }
                getMethodMap.put(currentMethod.getName(), currentMethod);
            }
            Iterator getMethodIterator = getMethodMap.keySet().iterator();
            while (getMethodIterator.hasNext()) {
                Method currentMethod =
                    (Method)getMethodMap.get(getMethodIterator.next());
                // Stays null when the call fails, so a failed getter prints $.
                Object returnValue = null;
                try {
                    returnValue = currentMethod.invoke(node);
                } catch (IllegalAccessException e) {
                    System.err.println(node.getClass().getName()
                            + "." + currentMethod.getName() + " failed");
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    System.err.println(node.getClass().getName()
                            + "." + currentMethod.getName() + " failed");
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    // An UnsupportedOperationException thrown by the getter is treated as "no
                    // value" and prints $ without a message; every other failure is reported on
                    // standard error and also prints $.
                    Throwable realException = e.getTargetException();
                    if (!(realException instanceof
                                UnsupportedOperationException)) {
                        System.err.println(node.getClass().getName()
                                + "." + currentMethod.getName() + " failed");
                        realException.printStackTrace();
                    }
                }
                // Commas go only between attributes, and the flag is shared by the get pass and
                // the is pass, so separators stay correct across both.
                if (firstAttribute) {
                    firstAttribute = false;
                } else {
                    output.print(",");
                }
                Class returnType = currentMethod.getReturnType();
                // Null prints as the unset marker $. Arrays print as a parenthesised list whose
                // elements are cast to ExpressObject and visited, so each element prints as #id.
                if (returnValue == null) {
                    output.print("$");
                } else if (returnType.isArray()) {
                    output.print("(");
                    boolean firstListItem = true;
                    Object[] valueSubNodes =
                        (Object[])returnValue;
                    // Reuses j, which the finished method loop no longer needs; the is pass below
                    // resets it to 0.
                    for (j = 0; j < valueSubNodes.length; ++j) {
                        if (firstListItem) {
                            firstListItem = false;
                        } else {
                            output.print(",");
                        }
                        ((ExpressObject)valueSubNodes[j]).visitorAccept(this, null);
                    }
                    output.print(")");
                } else if (returnValue instanceof ExpressObject) {
                    ((ExpressObject)returnValue).visitorAccept(this, null);
                } else if (returnValue instanceof String) {
                    // Strings are quoted and escaped by encodeString; values of any other type,
                    // such as numbers, print with toString.
                    output.print(encodeString(((String)returnValue)));
                } else {
                    output.print(returnValue.toString());
                }
            }
            // Second pass: isX methods with a matching setX or addX print as .T. or .F. ($ when no
            // value is obtained), after all getX attributes of this class.
            getMethodMap =
                new TreeMap();
            // Applies the same filters as the get pass, but to the "is" prefix and against the
            // same writer names; e.g. isOptional qualifies only alongside a setOptional on this
            // class.
            for (j = 0; j < methodArray.length; ++j) {
                Method currentMethod = methodArray[j];
                String currentMethodName = currentMethod.getName();
                if (Modifier.isStatic(currentMethod.getModifiers())
                        || currentMethod.getDeclaringClass() != superClass) {
                    continue;
                }
                if (!currentMethodName.startsWith(isMethodPrefix)) {
                    continue;
                }
                if (!setMethods.contains(currentMethodName.substring(
                            isMethodPrefix.length()))) {
                    continue;
                }
                if (!Modifier.isPublic(currentMethod.getModifiers())) {
                    continue;
                }
                Class[] parameters = currentMethod.getParameterTypes();
                if (parameters.length != 0) {
                    continue;
                }
                getMethodMap.put(currentMethod.getName(),
                                                 currentMethod);
            }
            getMethodIterator = getMethodMap.keySet().iterator();
            while (getMethodIterator.hasNext()) {
                Method currentMethod =
                    (Method)getMethodMap.get(getMethodIterator.next());
                Object returnValue = null;
                try {
                    returnValue = currentMethod.invoke(node);
                } catch (IllegalAccessException e) {
                    System.err.println(superClass.getName()
                            + "." + currentMethod.getName() + " failed");
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    System.err.println(superClass.getName()
                            + "." + currentMethod.getName() + " failed");
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    // Unlike the get pass, every invocation failure here, including
                    // UnsupportedOperationException, is reported before $ is printed.
                    System.err.println(superClass.getName()
                            + "." + currentMethod.getName() + " failed");
                    e.printStackTrace();
                }
                if (firstAttribute) {
                    firstAttribute = false;
                } else {
                    output.print(",");
                }
                // Primitive boolean results arrive boxed from invoke, so the cast holds; null
                // means the call failed.
                Boolean logicalValue = (Boolean)returnValue;
                if (logicalValue == null) {
                    output.print("$");
                } else if (logicalValue.booleanValue()) {
                    output.print(".T.");
                } else {
                    output.print(".F.");
                }
            }
            // Closes this class's part before the next class in alphabetical order begins.
            output.print(")");
        }
        output.println(");");
        // The node is removed and marked written only after printing. If the node refers to itself
        // during its own printing, it is re-queued under the same key, and this removal clears
        // that entry.
        toBeProcessed.remove(key);
        processedNodes.add(node);
    }

    /**
     * Builds a P21 string literal: single quotes are doubled, backslashes are doubled, and code
     * points 0x00 to 0x1F are written as \X\ followed by two hex digits, all inside single quotes.
     * E.g. it's, a tab, then ok becomes 'it''s\X\09ok'.
     */
    private static String encodeString(String original) {
        String result = original;
        result = result.replaceAll("'", "''");
        // Backslashes must be doubled before the control-character steps; otherwise the
        // backslashes those steps insert would be doubled as well.
        result = result.replaceAll("\\\\", "\\\\\\\\");
        // Each replacement is escaped once for Java and once for regex replacement syntax, so the
        // output holds a single \X\ before the hex digits.
        result = result.replaceAll("\\x00", "\\\\X\\\\00");
        result = result.replaceAll("\\x01", "\\\\X\\\\01");
        result = result.replaceAll("\\x02", "\\\\X\\\\02");
        result = result.replaceAll("\\x03", "\\\\X\\\\03");
        result = result.replaceAll("\\x04", "\\\\X\\\\04");
        result = result.replaceAll("\\x05", "\\\\X\\\\05");
        result = result.replaceAll("\\x06", "\\\\X\\\\06");
        result = result.replaceAll("\\x07", "\\\\X\\\\07");
        result = result.replaceAll("\\x08", "\\\\X\\\\08");
        result = result.replaceAll("\\x09", "\\\\X\\\\09");
        result = result.replaceAll("\\x0A", "\\\\X\\\\0A");
        result = result.replaceAll("\\x0B", "\\\\X\\\\0B");
        result = result.replaceAll("\\x0C", "\\\\X\\\\0C");
        result = result.replaceAll("\\x0D", "\\\\X\\\\0D");
        result = result.replaceAll("\\x0E", "\\\\X\\\\0E");
        result = result.replaceAll("\\x0F", "\\\\X\\\\0F");
        result = result.replaceAll("\\x10", "\\\\X\\\\10");
        result = result.replaceAll("\\x11", "\\\\X\\\\11");
        result = result.replaceAll("\\x12", "\\\\X\\\\12");
        result = result.replaceAll("\\x13", "\\\\X\\\\13");
        result = result.replaceAll("\\x14", "\\\\X\\\\14");
        result = result.replaceAll("\\x15", "\\\\X\\\\15");
        result = result.replaceAll("\\x16", "\\\\X\\\\16");
        result = result.replaceAll("\\x17", "\\\\X\\\\17");
        result = result.replaceAll("\\x18", "\\\\X\\\\18");
        result = result.replaceAll("\\x19", "\\\\X\\\\19");
        result = result.replaceAll("\\x1A", "\\\\X\\\\1A");
        result = result.replaceAll("\\x1B", "\\\\X\\\\1B");
        result = result.replaceAll("\\x1C", "\\\\X\\\\1C");
        result = result.replaceAll("\\x1D", "\\\\X\\\\1D");
        result = result.replaceAll("\\x1E", "\\\\X\\\\1E");
        result = result.replaceAll("\\x1f", "\\\\X\\\\1F");
        result = "'" + result + "'";
        return result;
    }

    /**
     * Returns the node's number, handing out the next one on first sight without queuing the node.
     */
    private Integer getNodeId(ExpressObject node) {
        Integer result = null;
        if (!nodeToIdMap.containsKey(node)) {
            result = new Integer(++lastId);
            nodeToIdMap.put(node, result);
        } else {
            result = (Integer)nodeToIdMap.get(node);
        }
        return result;
    }

    /**
     * Numbers the node and queues it unless it is already written; putting an already-queued node
     * again just overwrites the same key with the same node.
     */
    private Integer getNodeIdAndAdd(ExpressObject node) {
        Integer result = getNodeId(node);
        if (!processedNodes.contains(node)) {
            toBeProcessed.put(result, node);
        }
        return result;
    }

    private static String getClassName(ExpressObject node) {
        assert node != null;
        String fullClassName = node.getClass().getName();
        String lastPart = fullClassName.substring(
                fullClassName.lastIndexOf(".") + 1);
        return lastPart;
    }

    /**
     * Writes the fixed HEADER section, with the argument as the file name and the current time as
     * the timestamp, then opens the DATA section that the instance lines go into.
     */
    private void printHeader(String inputFileName) {
        output.println("ISO-10303-21;");
        output.println("HEADER;");
        output.print("FILE_DESCRIPTION(('P21 version of OSSEXPRESS API'),");
        output.println(" '1');");
        output.println("FILE_NAME('" + inputFileName + "',");
        output.println("'" + timeToString() + "',");
        output.println("('Author TBD'),");
        output.println("('Organization TBD'),");
        output.println("'Version TBD',");
        output.println("'Originating System TBD',");
        output.println("'Authorization TBD');");
        output.println("FILE_SCHEMA(('INTROSPECTION'));");
        output.println("ENDSEC;");
        output.println("DATA;");
    }

    /**
     * Current local time in the form year-month-day, a literal T, then hour:minute:second, with no
     * zone.
     */
    private static String timeToString() {
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        return(formatter.format(now));
    }

    /**
     * Closes the DATA section and the exchange structure; it must run after the queue is fully
     * drained.
     */
    private void printTail() {
        output.println("ENDSEC;");
        output.println("END-ISO-10303-21;");
    }
}
