/*
 * Turns a tree of model nodes into the text of a C++ implementation file by visiting each node and
 * writing to a Writer. The data argument passed down through every visit picks a mode: REF writes
 * a node's name with the qualifiers it needs, and the other mode tokens select declarations,
 * parameters, initializer lists or array dimensions. The shared fields currentClass and
 * currentNamespace are set on entering a class, file or namespace, and they decide which "Class::"
 * and "Namespace::" prefixes get written or left out. A class or file visit writes optional
 * boilerplate, then sorted include lines collected by getClassHeaders and the getHeaders
 * overloads, then the member definitions in a fixed order. A writer must be set with setWriter
 * before any visit that writes output.
 */
package mivevex.cpp;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class CppImplementationVisitor implements CppVisitor {

    /**
     * Mode tokens passed as the data argument. Most checks compare them with ==, so a caller must
     * pass these constants (or getREF()); a string with the same text but built at run time would
     * match only the equals checks in the ArrayDatatype visit. REF asks a node for its name,
     * qualified as needed, as used inside expressions and types.
     */
    private static final String REF = "ref";
    /**
     * Marks an inner class and the members written for it: the class visit skips the file prelude,
     * and constructors, destructors and functions get an extra outer-class prefix.
     */
    private static final String INNER = "inner";
    /**
     * Makes a variable write its type and name without any initial value, as needed in parameter
     * lists.
     */
    private static final String PARAMETER = "parameter";
    /**
     * Makes a variable write only "name = value", with no type, for the second and later variables
     * of a for-loop initializer.
     */
    private static final String INIT_LIST = "init_list";
    /**
     * Makes a variable write "name(args)" from its constructor value, as one entry of a
     * constructor's member initializer list.
     */
    private static final String CONSTRUCTOR_INIT = "constructor_init";
    /**
     * Makes an array type write one "*" per dimension, as used for array-typed returns, function
     * pointers and modified types.
     */
    private static final String FUNCTION_DIMENSION = "function_dimension";
    /**
     * Makes an array type write one "[size]" or "[]" per dimension after a variable's name.
     */
    private static final String VARIABLE_DIMENSION = "variable_dimension";

    /**
     * All output goes through write() into this writer; nothing is buffered inside the visitor.
     */
    private Writer writer;
    private String boilerplate;
    /**
     * Number of spaces that writeIndent emits; every braced body raises it by Settings.getIndent()
     * before its contents and lowers it by the same amount afterwards.
     */
    private int indent;
    /**
     * Namespace whose names are written without a qualifier in REF mode. It is set by namespace,
     * file and top-level class visits and is not restored when they finish.
     */
    private Namespace currentNamespace;
    /**
     * Class whose members are being written; it supplies the "Class::" prefix of definitions and
     * suppresses qualifiers on its own names in REF mode. The class visit saves and restores it
     * around nested visits.
     */
    private ClassDatatype currentClass;
    /**
     * Passed to every Utility.getHeader call, so it affects both the file's own include line and
     * every collected header name.
     */
    private boolean groupIncludes;

    /**
     * The flag is kept for the visitor's lifetime and forwarded to each Utility.getHeader call.
     */
    public CppImplementationVisitor(boolean includeGrouping) {
        groupIncludes = includeGrouping;
    }

    /**
     * Same as passing false to the other constructor.
     */
    public CppImplementationVisitor() {
        groupIncludes = false;
    }

    /**
     * Must be called before visiting; every visit writes through this writer.
     */
    public void setWriter(Writer newWriter) {
        writer = newWriter;
    }

    public void setBoilerplate(String newBoilerplate) {
        boilerplate = newBoilerplate;
    }

    /**
     * Writes nothing for an application node.
     */
    public void visit(Application node, Object data) {
    }

    /**
     * Writes one of three things depending on the mode. Example with an array of 3 arrays of 4
     * int: VARIABLE_DIMENSION gives "[3][4]", FUNCTION_DIMENSION gives "**", and any other mode
     * gives just "int", because the element type and the dimensions are written at different
     * points of a declaration.
     */
    public void visit(ArrayDatatype node, Object data) {
        // The mode is compared with equals on data itself, so data must be non-null when an array
        // type is visited.
        if (data.equals(VARIABLE_DIMENSION)) {
            if (node.isUnsized()) {
                write("[]");
            } else {
                write("[" + node.getSize() + "]");
            }
            // Recursion only goes into nested array levels, so each level adds one bracket pair
            // and the element type is never written in this mode.
            if (node.getDatatype() instanceof ArrayDatatype) {
                node.getDatatype().acceptVisitor(this, data);
            }
        } else if (data.equals(FUNCTION_DIMENSION)) {
            // Each dimension is written as a pointer
            write("*");
            if (node.getDatatype() instanceof ArrayDatatype) {
                node.getDatatype().acceptVisitor(this, data);
            }
        } else {
            // Any other mode writes only the innermost element type in REF form; callers such as
            // the Variable, Function and ModifiedDatatype visits add the dimensions separately.
            node.getDatatype().acceptVisitor(this, REF);
        }
    }

    /**
     * Writes a brace initializer such as "{1, 2, 3}"; an empty literal array gives "{}". Each
     * literal gets the incoming data.
     */
    public void visit(ArrayLiteral node, Object data) {
        write("{");
        Literal[] literals = node.getLiterals();
        for (int i = 0; i < literals.length; i++) {
            if (i > 0) {
                write(", ");
            }
            literals[i].acceptVisitor(this, data);
        }
        write("}");
    }

    public void visit(BaseClass node, Object data) {
    }

    public void visit(BasicDatatype node, Object data) {
        write(node.getName());
    }

    /**
     * The braces sit at the enclosing indent and the contents one level deeper; local variable
     * declarations are written before the statements.
     */
    public void visit(Block node, Object data) {
        writeIndent();
        write("{" + Settings.newLine);
        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);

        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }

    public void visit(BlockComment node, Object data) {
        writeIndent();
        write("/*");
        String[] lines = node.getCommentLines();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                write(Settings.newLine);
                writeIndent();
                write("  ");
            }
            write(lines[i]);
        }
        write("*/" + Settings.newLine);
    }

    public void visit(BreakStatement node, Object data) {
        writeIndent();
        write("break;" + Settings.newLine);
    }

    /**
     * Writes the label and indents the body one level under it; no braces are written, and the
     * indent is lowered again at the end.
     */
    public void visit(Case node, Object data) {
        writeIndent();
        write("case " + node.getLabel() + ":" + Settings.newLine);
        incrementIndent();

        visitStatements(node, data);

        // A synthesized break statement ends the case when the node is marked break-ended;
        // otherwise control falls through to the next label in the generated code.
        if (node.isBreakEnded()) {
            new BreakStatement().acceptVisitor(this, data);
        }

        decrementIndent();
    }

    /**
     * The exception node receives the incoming data, so it is written as a full declaration, for
     * example "catch (const Error &e) {".
     */
    public void visit(Catch node, Object data) {
        writeIndent();
        write("catch (");
        node.getException().acceptVisitor(this, data);
        write(") ");
        write("{" + Settings.newLine);

        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);
        
        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }

    /**
     * Writes one base or member initializer such as "Base(a, b)". The type and each argument are
     * in REF mode, so the type is qualified only as far as currentNamespace and currentClass
     * require.
     */
    public void visit(ClassConstructor node, Object data) {
        node.getDatatype().acceptVisitor(this, REF);
        write("(");
        Operand[] parameters = node.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                write(", ");
            }
            parameters[i].acceptVisitor(this, REF);
        }
        write(")");
    }

    /**
     * Plays two roles. In REF mode it writes the class name with any namespace or enclosing-class
     * qualifier. In any other mode it writes the class's definitions: for a top-level class an
     * include prelude first, then constructors, destructor, conversion functions, functions,
     * friend functions and the variables carrying the 0x200 bit.
     */
    public void visit(ClassDatatype node, Object data) {
        if (data != REF) {
            // The previous class is saved so that an inner-class visit, which replaces
            // currentClass, gives the outer class back when it returns.
            ClassDatatype savedClass = currentClass;
            currentClass = node;
            CppObject parent = node.getParent();
            if (parent instanceof Namespace) {
                currentNamespace = (Namespace) parent;
            }
            // Only a top-level class writes boilerplate, includes and the using directive; an
            // INNER visit writes only definitions into the file already begun.
            if (data != INNER) {
                if (boilerplate != null && !boilerplate.equals("")) {
                    write("/*" + Settings.newLine);
                    write(boilerplate);
                    write("*/" + Settings.newLine);
                    write(Settings.newLine);
                }
                // The class's own header is written first and on its own, ahead of the sorted
                // list; getClassHeaders removes this header from its result so it does not appear
                // twice.
                write("#include " + Utility.getHeader(node, groupIncludes) + Settings.newLine);
                write(Settings.newLine);
                // Headers of every class that the class declaration refers to, as reported by
                // CppDeclarationVisitor, are added so that the definitions can use those types.
                Set preDefHeaders = new HashSet();
                    // Include the headers of all referenced classes
                    Set preDefs = CppDeclarationVisitor.getReferencedClasses(node);
                    Iterator iterator = preDefs.iterator();
                    while (iterator.hasNext()) {
                        ClassDatatype preDef = (ClassDatatype) iterator.next();
                        preDefHeaders.add( Utility.getHeader(preDef, groupIncludes));
                    }

                // Three sources are merged in one set, which drops duplicates; sorting the array
                // then gives a stable alphabetical include order whatever order the HashSet
                // iterates in.
                Set headerSet = getClassHeaders(node);
                headerSet.addAll(preDefHeaders);
                headerSet.addAll(node.getImplementationIncludes());
                String[] headers = (String[]) headerSet.toArray(new String[headerSet.size()]);
                Arrays.sort(headers);
                for (int i = 0; i < headers.length; i++) {
                    // Null or empty header names are skipped, yet one blank line still follows the
                    // list whenever the array has any entries.
                    if (headers[i] != null && !headers[i].equals("")) {
                        write("#include " + headers[i] + Settings.newLine);
                    }
                }
                if (headers.length > 0) {
                    write(Settings.newLine);
                }

                // A using directive is written because REF mode leaves out the qualifier for names
                // in currentNamespace, and the generated code needs them to resolve.
                if (parent instanceof Namespace) {
                    write("using namespace ");
                    write(((Namespace) parent).getName());
                    write(";" + Settings.newLine);
                    write(Settings.newLine);
                }
            }

            // Definitions come out in a fixed order: constructors, destructor, conversion
            // functions, functions, friend functions, then the variables with the 0x200 bit. Each
            // is followed by a blank line.
            Constructor[] constructorsArray = node.getConstructors();
            for (int i = 0; i < constructorsArray.length; i++) {
                constructorsArray[i].acceptVisitor(this, data);
                write(Settings.newLine);
            }
            Destructor classDestructor = node.getDestructor();
            if (classDestructor != null) {
                classDestructor.acceptVisitor(this, data);
                write(Settings.newLine);
            }

            ConversionFunction[] conversionFunctionsArray = node.getConversionFunctions();
            for (int i = 0; i < conversionFunctionsArray.length; i++) {
                conversionFunctionsArray[i].acceptVisitor(this, data);
                write(Settings.newLine);
            }

            Function[] functionsArray = node.getFunctions();
            for (int i = 0; i < functionsArray.length; i++) {
                // A template function is written only when bit 1 of its modifier is set.
                // getClassHeaders applies the same test, so includes are collected only for the
                // bodies that are actually written.
                if (!functionsArray[i].isTemplateFunction() || (functionsArray[i].getModifier() & 1) != 0) {
                    functionsArray[i].acceptVisitor(this, data);
                    write(Settings.newLine);
                }
            }

            Function[] friendFunctionsArray = node.getFriendFunctions();
            for (int i = 0; i < friendFunctionsArray.length; i++) {
                // A friend function is written only by the class for which isDefiningClass is
                // true, so a friend shared by several classes gets one definition.
                if ((!friendFunctionsArray[i].isTemplateFunction() || (friendFunctionsArray[i].getModifier() & 1) != 0) &&
                   friendFunctionsArray[i].isDefiningClass(node)) {
                    friendFunctionsArray[i].acceptVisitor(this, data);
                    write(Settings.newLine);
                }              
            }

            Variable[] variablesArray = node.getVariables();
            for (int i = 0; i < variablesArray.length; i++) {
                int modifier = variablesArray[i].getModifier();
                // Only variables with the 0x200 bit get a definition line here; the others are
                // reached through constructor initializer lists in CONSTRUCTOR_INIT mode.
                if ((modifier & 0x200) > 0) {
                    variablesArray[i].acceptVisitor(this, data);
                    write(";" + Settings.newLine);
                }
            }
            // The saved class comes back, so an outer class visit carries on with its own
            // currentClass after an inner class finishes.
            currentClass = savedClass;
        } else {
            // REF mode: a class in a namespace other than currentNamespace is prefixed with that
            // namespace's path, and a nested class is prefixed with its enclosing type unless that
            // type is currentClass. Example: class B in namespace n while currentNamespace is m
            // gives "n::B"; with currentNamespace n it gives "B".
            CppObject parent = node.getParent();
            if (parent instanceof Namespace) {
                if (!((Namespace)parent).equals(currentNamespace)) {
                    ((Namespace)parent).acceptVisitor(this, REF);
                    write("::");
                }
            } else if (parent instanceof Datatype) {
                if (!parent.equals(currentClass)) {
                    ((Datatype)parent).acceptVisitor(this, REF);
                    write("::");
                }
            }
            write(node.getName());
        }
    }

    /**
     * Each statement writes its own indent and line ending, so nothing is added between them.
     */
    public void visit(CompoundStatement node, Object data) {
        Statement[] statements = node.getStatements();
        for (int i = 0; i < statements.length; i++) {
            statements[i].acceptVisitor(this, data);
        }
    }

    /**
     * Writes a full constructor definition. Example for class Foo with parameter "int a", base
     * initializer Base(a) and a member x with constructor value (0): "Foo::Foo(int a) : Base(a),
     * x(0) {", then the locals and statements, then "}". The "explicit " prefix is written when
     * bit 0x10 of the modifier is set.
     */
    public void visit(Constructor node, Object data) {
        writeIndent();
        if ((node.getModifier() & 0x10) > 0) {
            write("explicit ");
        }
        // For an inner class the constructor's parent is the inner class and the grandparent is
        // the outer type, whose name is added in front, giving "Outer::Inner::Inner(".
        if (data == INNER) {
            CppObject parent = node.getParent().getParent();
            if (parent instanceof Datatype) {
                write(((Datatype) parent).getName() + "::");
            }
        }
        // The datatype's name is written twice: once as the qualifier and once as the
        // constructor's own name.
        write(node.getDatatype().getName() + "::");
        write(node.getDatatype().getName() + "(");
        Variable[] parameters = node.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                write(", ");
            }
            parameters[i].acceptVisitor(this, PARAMETER);
        }
        write(")");
        // The flag records whether " : " has been written yet, so base initializers and member
        // initializers share one list with commas between them and only one colon in front.
        boolean first = true;
        ClassConstructor[] classConstructors = node.getClassConstructors();
        if (classConstructors.length > 0) {
            write(" : ");
            for (int i = 0; i < classConstructors.length; i++) {
                if (!first) {
                    write(", ");
                }
                classConstructors[i].acceptVisitor(this, data);
                first = false;
            }
        }
        // Non-static members with a constructor value go into the initializer list
        CppObject parent = node.getParent();
        if (parent instanceof ClassDatatype) {
            ClassDatatype parentClass = (ClassDatatype) parent;
            Variable[] variables = parentClass.getVariables();
            for (int i = 0; i < variables.length; i++) {
                Variable variable = variables[i];
                if ((variable.getModifier() & 0x200) == 0 && variable.getConstructorValue() != null) {
                    if (!first) {
                        write(", ");
                    } else {
                        write(" : ");
                    }
                    variable.acceptVisitor(this, CONSTRUCTOR_INIT);
                    first = false;
                }
            }
        }

        write(" {" + Settings.newLine);

        incrementIndent();

        // Locals are declared one per line at the body's indent, before any statement.
        Variable[] variables = node.getVariables();
        for (int i = 0; i < variables.length; i++) {
            writeIndent();
            variables[i].acceptVisitor(this, data);
            write(";" + Settings.newLine);
        }

        Statement[] statements = node.getStatements();
        for (int i = 0; i < statements.length; i++) {
            statements[i].acceptVisitor(this, data);
        }

        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }

    /**
     * Writes "continue;" on its own line at the current indent.
     */
    public void visit(ContinueStatement node, Object data) {
        writeIndent();
        write("continue;" + Settings.newLine);
    }

    /**
     * REF mode writes nothing. Otherwise writes a definition such as "Foo::operator int () const
     * {", taking the class name from currentClass, so this is only reached inside a class or file
     * visit that has set it.
     */
    public void visit(ConversionFunction node, Object data) {
        if (data != REF) {
            int modifier = node.getModifier();
            if ((modifier & 0x40) > 0) {
                write("inline ");
            }
            write(currentClass.getName() + "::operator ");
            // Bit 0x10000 puts "const " before the target type, while bit 8 adds " const" after
            // the parameter list.
            if ((modifier & 0x10000) > 0) {
                write("const ");
            }
            node.getDatatype().acceptVisitor(this, REF);
            write(" ");

            // An array target type is written as its element type followed by one "*" per
            // dimension.
            if (node.getDatatype() instanceof ArrayDatatype) {
                node.getDatatype().acceptVisitor(this, FUNCTION_DIMENSION);
            }

            // Bits 0x2000 and 0x4000 add "&" and "*" after the type, in that order when both are
            // set.
            if ((modifier & 0x2000) > 0) {
                write("&");
            }
            if ((modifier & 0x4000) > 0) {
                write("*");
            }
            write("()");
            if ((modifier & 8) > 0) {
                write(" const");
            }
            if ((modifier & 0x1000) > 0) {
                write(" volatile");
            }
            // A throw clause, when present, comes after the qualifiers and before the opening
            // brace.
            ThrowClause throwClause = node.getThrowClause();
            if (throwClause != null) {
                write(" ");
                throwClause.acceptVisitor(this, data);
            }
            write(" {" + Settings.newLine);
            incrementIndent();
            // The body is laid out like a function's: locals first, one per line, then the
            // statements.
            Variable[] variables = node.getVariables();
            for (int i = 0; i < variables.length; i++) {
                writeIndent();
                variables[i].acceptVisitor(this, data);
                write(";" + Settings.newLine);
            }
            Statement[] statements = node.getStatements();
            for (int i = 0; i < statements.length; i++) {
                statements[i].acceptVisitor(this, data);
            }
            decrementIndent();
            writeIndent();
            write("}" + Settings.newLine);
        }
    }

    /**
     * Writes one implementation file for all classes of a file node. It writes boilerplate, the
     * file's own include, the merged and sorted headers of every class (leaving out the file's own
     * header), a guarded memory-manager include and a using directive. It then writes each class's
     * definitions and goes into its inner classes in INNER mode.
     */
    public void visit(CppFile node, Object data) {
        ClassDatatype[] cppClasses = node.getCppClasses();
        ClassDatatype savedClass = currentClass;
        CppObject parent = node.getParent();
        if (parent instanceof Namespace) {
                currentNamespace = (Namespace) parent;
        }
        if (boilerplate != null && !boilerplate.equals("")) {
            write("/*" + Settings.newLine);
            write(boilerplate);
            write("*/" + Settings.newLine);
            write(Settings.newLine);
        }

            Set preDefHeaders = new HashSet();
            Set headerSet = new HashSet();
            // The file's own header is written first and then skipped inside the sorted list by
            // the check below.
            String currentHeader = Utility.getHeader(node, groupIncludes);
            write("#include " + currentHeader + Settings.newLine);

            // For each class, the headers of classes it refers to and its implementation includes
            // go into one set, and the headers its bodies need go into another; both are merged
            // before sorting.
            for (int i = 0; i < cppClasses.length; i++) {
              currentClass = cppClasses[i];
              write(Settings.newLine);
              // Include the headers of all referenced classes
                Set preDefs = CppDeclarationVisitor.getReferencedClasses(currentClass);
                Iterator iterator = preDefs.iterator();
                while (iterator.hasNext()) {
                    ClassDatatype preDef = (ClassDatatype) iterator.next();
                    preDefHeaders.add( Utility.getHeader(preDef, groupIncludes));
                }

                // Implementation includes are merged here for every class in the file, not only
                // for the first.
                preDefHeaders.addAll(currentClass.getImplementationIncludes());
                headerSet.addAll(getClassHeaders(currentClass));
            }

            headerSet.addAll(preDefHeaders);
            String[] headers = (String[]) headerSet.toArray(new String[headerSet.size()]);
            Arrays.sort(headers);
            for (int i = 0; i < headers.length; i++) {
                if (headers[i] != null && !headers[i].equals("") && !headers[i].equals(currentHeader)) {
                    write("#include " + headers[i] + Settings.newLine);
                }
            }
            if (headers.length > 0) {
                write(Settings.newLine);
            }
            // The memory-manager include is wrapped in #ifdef USE_MEMORYMANAGER, so it takes
            // effect only when that macro is defined at build time, and it comes after every other
            // include.
            write("#ifdef USE_MEMORYMANAGER" + Settings.newLine);
            write("#include <Tools/MemoryManager/mmgr.h>" + Settings.newLine);
            write("#endif" + Settings.newLine);
            if (parent instanceof Namespace) {
                    write("using namespace ");
                    write(((Namespace) parent).getName());
                    write(";" + Settings.newLine);
                    write(Settings.newLine);
            }

        // Each class in turn becomes currentClass while its definitions are written, which gives
        // the "Class::" prefixes and the unqualified REF names for that class.
        for (int indexClass = 0; indexClass < cppClasses.length; indexClass++) {
            currentClass = cppClasses[indexClass];

            Constructor[] constructorsArray = currentClass.getConstructors();
            for (int i = 0; i < constructorsArray.length; i++) {
                constructorsArray[i].acceptVisitor(this, data);
                write(Settings.newLine);
            }
            Destructor classDestructor = currentClass.getDestructor();
            if (classDestructor != null) {
                classDestructor.acceptVisitor(this, data);
                write(Settings.newLine);
            }

            ConversionFunction[] conversionFunctionsArray = currentClass.getConversionFunctions();
            for (int i = 0; i < conversionFunctionsArray.length; i++) {
                conversionFunctionsArray[i].acceptVisitor(this, data);
                write(Settings.newLine);
            }

            Function[] functionsArray = currentClass.getFunctions();
            for (int i = 0; i < functionsArray.length; i++) {
                // The same template filter as in the class visit and in getClassHeaders; friend
                // functions are not written in this loop.
                if (!functionsArray[i].isTemplateFunction() || (functionsArray[i].getModifier() & 1) != 0) {
                    functionsArray[i].acceptVisitor(this, data);
                    write(Settings.newLine);
                }
            }

            Variable[] variablesArray = currentClass.getVariables();
            for (int i = 0; i < variablesArray.length; i++) {
                int modifier = variablesArray[i].getModifier();
                // Here a variable with the 0x200 bit gets a definition only when it has a value or
                // a constructor value, whereas the class visit writes every such variable.
                if ((modifier & 0x200) > 0 && (variablesArray[i].getValue() != null || variablesArray[i].getConstructorValue() != null)) {
                variablesArray[i].acceptVisitor(this, data);
                write(";" + Settings.newLine);
                }
            }

            // Inner classes are visited in INNER mode, so they add no prelude; their headers are
            // already part of the list because getClassHeaders recurses into inner classes.
            ClassDatatype[] innerClassesArray = currentClass.getInnerClasses();
            for (int i = 0; i < innerClassesArray.length; i++) {
                innerClassesArray[i].acceptVisitor(this, INNER);
            }
            currentClass = savedClass;
        }
    }

    /**
     * A type defined inside a class is prefixed with that class in REF form plus "::", then the
     * underlying datatype is visited with the incoming data.
     */
    public void visit(DefinedDatatype node, Object data) {
        if (node.getParent() instanceof ClassDatatype) {
            ClassDatatype parentClass = (ClassDatatype) node.getParent();
            parentClass.acceptVisitor(this, REF);
            write("::");
        }
        node.getDatatype().acceptVisitor(this, data);
    }

    /**
     * Writes "Foo::~Foo() {" with the locals and statements; for an inner class (INNER mode) the
     * outer type's name comes first, as in the constructor visit.
     */
    public void visit(Destructor node, Object data) {
        writeIndent();
        if (data == INNER) {
            CppObject parent = node.getParent().getParent();
            if (parent instanceof Datatype) {
                write(((Datatype) parent).getName() + "::");
            }
        }
        write(node.getDatatype().getName() + "::");
        write("~" + node.getDatatype().getName() + "(");
        write(") {" + Settings.newLine);
        incrementIndent();
        Variable[] variables = node.getVariables();
        for (int i = 0; i < variables.length; i++) {
            writeIndent();
            variables[i].acceptVisitor(this, data);
            write(";" + Settings.newLine);
        }
        Statement[] statements = node.getStatements();
        for (int i = 0; i < statements.length; i++) {
            statements[i].acceptVisitor(this, data);
        }
        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }

    /**
     * Writes "else {" at the current indent, with the block's locals and statements one level
     * deeper.
     */
    public void visit(Else node, Object data) {
        writeIndent();
        write("else {" + Settings.newLine);

        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);
        
        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }

    /**
     * Writes "else if (condition) {"; the condition gets the incoming data, and its operands are
     * then written in REF mode by the Expression visit.
     */
    public void visit(ElseIf node, Object data) {
        writeIndent();
        write("else if (");
        node.getCondition().acceptVisitor(this, data);
        write(") ");
        write("{" + Settings.newLine);

        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);
        
        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }

    /**
     * Only REF mode writes anything: the enum name, qualified by a namespace other than
     * currentNamespace or by an enclosing type other than currentClass.
     */
    public void visit(EnumDatatype node, Object data) {
        if (data == REF) {
            CppObject parent = node.getParent();
            if (parent instanceof Namespace) {
                if (!((Namespace)parent).equals(currentNamespace)) {
                    ((Namespace)parent).acceptVisitor(this, REF);
                    write("::");
                }
            } else if (parent instanceof Datatype) {
                if (!parent.equals(currentClass)) {
                    ((Datatype)parent).acceptVisitor(this, REF);
                    write("::");
                }
            }
            write(node.getName());
        }
    }

    /**
     * Writes one expression without adding parentheses, so grouping in the output comes only from
     * explicit PARENTHESES nodes. Every operand is visited in REF mode, so variables and functions
     * appear as names, not declarations. A null operator writes operand1 alone, and an operator
     * that matches none of the branches writes nothing.
     */
    public void visit(Expression node, Object data) {
        Operator operator = node.getOperator();
        if (operator == null) {
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" = ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_ADD) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" += ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_SUBTRACT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" -= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_MULTIPLY) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" *= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_DIVIDE) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" /= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_MODULUS) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" %= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_SHIFT_LEFT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" <<= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_SHIFT_RIGHT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" >>= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_BIT_AND) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" &= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_BIT_OR) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" |= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ASSIGN_BIT_XOR) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" ^= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.MINUS) {
            write("-");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.PLUS) {
            write("+");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.ADD) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" + ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.SUBTRACT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" - ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.MULTIPLY) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" * ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.DIVIDE) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" / ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.MODULUS) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" % ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.PRE_INCREMENT) {
            write("++");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.PRE_DECREMENT) {
            write("--");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.POST_INCREMENT) {
            node.getOperand1().acceptVisitor(this, REF);
            write("++");
        } else if (operator == Operator.POST_DECREMENT) {
            node.getOperand1().acceptVisitor(this, REF);
            write("--");
        } else if (operator == Operator.GT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" > ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.GTEQ) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" >= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.LT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" < ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.LTEQ) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" <= ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.EQUAL) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" == ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.NOT_EQUAL) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" != ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.AND) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" && ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.OR) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" || ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.NOT) {
            write("!");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.BIT_AND) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" & ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.BIT_OR) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" | ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.BIT_XOR) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" ^ ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.BIT_NOT) {
            write("~");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.SHIFT_RIGHT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" >> ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.SHIFT_LEFT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" << ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.TERNARY) {
            node.getOperand1().acceptVisitor(this, REF);
            write(" ? ");
            node.getOperand2().acceptVisitor(this, REF);
            write(" : ");
            node.getOperand3().acceptVisitor(this, REF);
        } else if (operator == Operator.ADDRESS) {
            write("&");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.DEREFERENCE) {
            write("*");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.SIZEOF) {
            write("sizeof(");
            node.getOperand1().acceptVisitor(this, REF);
            write(")");
        } else if (operator == Operator.COMMA) {
            node.getOperand1().acceptVisitor(this, REF);
            write(", ");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.DOT) {
            node.getOperand1().acceptVisitor(this, REF);
            write(".");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.ARROW) {
            node.getOperand1().acceptVisitor(this, REF);
            write("->");
            node.getOperand2().acceptVisitor(this, REF);
        } else if (operator == Operator.INDEX) {
            node.getOperand1().acceptVisitor(this, REF);
            write("[");
            // The index operand is optional, so INDEX with no second operand writes "a[]".
            Operand operand = node.getOperand2();
            if (operand != null) {
                operand.acceptVisitor(this, REF);
            }
            write("]");
        } else if (operator == Operator.PARENTHESES) {
            write("(");
            node.getOperand1().acceptVisitor(this, REF);
            write(")");
        } else if (operator == Operator.OPERATOR_PARENTHESES) {
            node.getOperand1().acceptVisitor(this, REF);
            write("(");
            // Writes a call-like form "f(x)"; with no second operand it writes "f()".
            Operand operand = node.getOperand2();
            if (operand != null) {
                operand.acceptVisitor(this, REF);
            }
            write(")");
        } else if (operator == Operator.NEW) {
            write("new ");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.DELETE) {
            write("delete ");
            node.getOperand1().acceptVisitor(this, REF);
        } else if (operator == Operator.CAST) {
            // Writes a C-style cast as "(T) (x)", with operand1 as the type and operand2 as the
            // value.
            write("(");
            node.getOperand1().acceptVisitor(this, REF);
            write(") (");
            node.getOperand2().acceptVisitor(this, REF);
            write(")");
        } else if (operator == Operator.DYNAMIC_CAST) {
            // The C++ casts put the target type between spaced angle brackets, for example
            // "dynamic_cast< Foo * > (p)".
            write("dynamic_cast< ");
            node.getOperand1().acceptVisitor(this, REF);
            write(" > (");
            node.getOperand2().acceptVisitor(this, REF);
            write(")");
        } else if (operator == Operator.CONST_CAST) {
            write("const_cast< ");
            node.getOperand1().acceptVisitor(this, REF);
            write(" > (");
            node.getOperand2().acceptVisitor(this, REF);
            write(")");
        } else if (operator == Operator.STATIC_CAST) {
            write("static_cast< ");
            node.getOperand1().acceptVisitor(this, REF);
            write(" > (");
            node.getOperand2().acceptVisitor(this, REF);
            write(")");
        } else if (operator == Operator.REINTERPRET_CAST) {
            write("reinterpret_cast< ");
            node.getOperand1().acceptVisitor(this, REF);
            write(" > (");
            node.getOperand2().acceptVisitor(this, REF);
            write(")");
        } else if (operator == Operator.IN) {
           // Writes a scope-resolution pair "outer::inner" from the two operands.
           node.getOperand1().acceptVisitor(this, REF);
           write("::");
           node.getOperand2().acceptVisitor(this, REF);
        }
    }

    /**
     * Writes the expression on its own indented line and ends it with ";".
     */
    public void visit(ExpressionStatement node, Object data) {
        writeIndent();
        node.getExpression().acceptVisitor(this, data);
        write(";" + Settings.newLine);
    }

    /**
     * Writes "for (init; conditions; increments) {" on one line, then the loop body's locals and
     * statements one level deeper.
     */
    public void visit(For node, Object data) {
        writeIndent();
        write("for (");

        // If any items are declared in the for statement, write those
        Variable[] initializationVariables = node.getInitializationVariables();
        for (int i = 0; i < initializationVariables.length; i++) {
            if (i == 0) {
                // The first variable is written in a type,name,value manner
                // to ensure correct syntax
                initializationVariables[i].acceptVisitor(this, data);
            } else {
                // If there are more than one variable switch to a list syntax
                write(", ");
                initializationVariables[i].acceptVisitor(this, INIT_LIST);
            }
        }

        // Write any initializations for the for statement
        Expression[] initializations = node.getInitializations();
        for (int i = 0; i < initializations.length; i++) {
            // If there are no initialization variables for the for statement then
            // no comma is written before the next entry, this prevents leading
            // commas to appear if the first initialization field is left blank
            if (initializationVariables.length > 0 || i > 0) {
                write(", ");
            }
            initializations[i].acceptVisitor(this, data);
        }
        write("; ");

        // Write any conditions
        Expression[] conditions = node.getConditions();
        // Several conditions are joined with "&&", so conditions "i < n" and "ok" give "i < n &&
        // ok"; no conditions leave the middle section empty, as in "for (; ; )".
        for (int i = 0; i < conditions.length; i++) {
            if (i > 0) {
                write(" && ");
            }
            conditions[i].acceptVisitor(this, data);
        }

        write("; ");

        // Write any increments
        Expression[] increments = node.getIncrements();
        // Several increments are joined with commas, for example "++i, --j".
        for (int i = 0; i < increments.length; i++) {
            if (i > 0) {
                write(", ");
            }
            increments[i].acceptVisitor(this, data);
        }

        write(") ");
        write("{" + Settings.newLine);

        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);
        
        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }
    
    /**
     * REF mode writes the function name, qualified like other names. Any other mode writes the
     * full definition. Example with inline and const bits, return type int, in class Foo: "inline
     * int Foo::get(int a) const {", then the locals, the statements and "}".
     */
    public void visit(Function node, Object data) {
        if (data == REF) {
            CppObject parent = node.getParent();
            if (parent instanceof Namespace) {
                if (!parent.equals(currentNamespace)) {
                    ((Namespace)parent).acceptVisitor(this, REF);
                    write("::");
                }
            } else if (parent instanceof Datatype) {
                if (!parent.equals(currentClass)) {
                    ((Datatype)parent).acceptVisitor(this, REF);
                    write("::");
                }
            }
            write(node.getName());
        } else {
            // A function with bit 0x800 in its modifier writes nothing at all in definition mode.
            if ((node.getModifier() & 0x800) > 0) {
                return;
            }
            // A friend function is written only when currentClass is its defining class; an
            // ordinary member always passes this check.
            if (!node.isFriendFunction() || node.isDefiningClass(currentClass)) {            
                writeIndent();
    
                // Template functions get a "template <class T, class U> " prefix, one "class"
                // entry per generic datatype.
                if (node.isTemplateFunction()) {
                    write("template <");
                    GenericDatatype[] genericDatatypes = node.getGenericDatatypes();
                    for (int i = 0; i < genericDatatypes.length; i++) {
                        if (i>0) {
                            write(", ");
                        }
                        write("class " + genericDatatypes[i].getName());
                    }
                    write("> ");
                }
    
                int modifier = node.getModifier();
                
                // The exported name is written before every other specifier.
                if (node.isExported()) {
                    write(node.getExportedName() + " ");
                }
    
                if ((modifier & 0x40) > 0) {
                    write("inline ");
                }
                if ((modifier & 0x10000) > 0) {
                    write("const ");
                }
                node.getDatatype().acceptVisitor(this, REF);
                write(" ");
    
                // An array return type is written as its element type followed by one "*" per
                // dimension.
                if (node.getDatatype() instanceof ArrayDatatype) {
                    node.getDatatype().acceptVisitor(this, FUNCTION_DIMENSION);
                }
    
                if ((modifier & 0x2000) > 0) {
                    write("&");
                }
                if ((modifier & 0x4000) > 0) {
                    write("*");
                }
    
                // A friend function is qualified by its namespace, when Utility finds one, rather
                // than by a class; other functions get the class name from currentClass, with the
                // outer class added in front in INNER mode.
                if (node.isFriendFunction()) {
                    Namespace functionNamespace = Utility.getNamespace(node);
                    if (functionNamespace != null) {
                        functionNamespace.acceptVisitor(this, REF);
                        write("::");
                    } 
                } else {
                    if (data == INNER) {
                      CppObject parent = node.getParent().getParent();
                      if (parent instanceof Datatype) {
                          write(((Datatype) parent).getName() + "::");
                      } 
                    }
    
                    write(currentClass.getName() + "::");
                }
    
                write(node.getName() + "(");
                Variable[] parameters = node.getParameters();
                for (int i = 0; i < parameters.length; i++) {
                    if (i > 0) {
                        write(", ");
                    }
                    parameters[i].acceptVisitor(this, PARAMETER);
                }
                write(")");
    
                if ((modifier & 8) > 0) {
                    write(" const");
                }
                if ((modifier & 0x1000) > 0) {
                    write(" volatile");
                }
                // A throw clause goes after the const and volatile qualifiers, for example "void
                // Foo::run() const throw(Error) {".
                ThrowClause throwClause = node.getThrowClause();
                if (throwClause != null) {
                    write(" ");
                    throwClause.acceptVisitor(this, data);
                }
                write(" {" + Settings.newLine);
    
                incrementIndent();
    
                Variable[] variables = node.getVariables();
                for (int i = 0; i < variables.length; i++) {
                    writeIndent();
                    variables[i].acceptVisitor(this, data);
                    write(";" + Settings.newLine);
                }
    
                Statement[] statements = node.getStatements();
                for (int i = 0; i < statements.length; i++) {
                    statements[i].acceptVisitor(this, data);
                }
    
                decrementIndent();
                writeIndent();
                write("}" + Settings.newLine);
            }
        }
    }
    
    /**
     * Writes a call as callee followed by its REF-mode arguments in parentheses. With no function
     * object, the callee is the stored expression, such as a function pointer. An unqualified call
     * writes the bare name, and so does a qualified call on the right of "." or "->", because the
     * object already supplies the scope; any other qualified call gets its namespace or class
     * prefix from the REF visit.
     */
    public void visit(FunctionCall node, Object data) {
        if (node.getFunction() != null) {
            Object parent = node.getParent();
            if (!node.isQualified()) {
                write(node.getFunction().getName());
            } else
            if (parent instanceof Expression) {
                Operand operand2 = ((Expression)parent).getOperand2();
                Operator operator = ((Expression)parent).getOperator();
                if (node == operand2 && (operator == Operator.DOT || operator == Operator.ARROW)) {
                    write(node.getFunction().getName());
                } else {
                    node.getFunction().acceptVisitor(this, REF);
                }
            } else {
                node.getFunction().acceptVisitor(this, REF);
            }
        } else {
            node.getExpression().acceptVisitor(this, REF);
        }
        write("(");

        Operand[] parameters = node.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                write(", ");
            }
            parameters[i].acceptVisitor(this, REF);
        }
        write(")");
    }

    /**
     * Here data is not a mode token but the Variable being declared, whose name goes inside the
     * parentheses. Example for variable cb: "int (*cb)(int a)"; with a class datatype Foo it
     * becomes "int (Foo::*cb)(int a)". Any other data leaves the name out, giving a bare type such
     * as "int (*)(int a)".
     */
    public void visit(FunctionPointer node, Object data) {
        node.getDatatype().acceptVisitor(this, REF);
        write(" ");
        if (node.getDatatype() instanceof ArrayDatatype) {
            node.getDatatype().acceptVisitor(this, FUNCTION_DIMENSION);
        }
        int modifier = node.getModifier();
        if ((modifier & 0x2000) > 0) {
            write("&");
        }
        if ((modifier & 0x4000) > 0) {
            write("*");
        }

        if (node.getClassDatatype() != null) {
            write("(" + node.getClassDatatype().getName() + "::*");
        } else {
            write("(*");
        }
        if (data instanceof Variable) {
            ((Variable)data).acceptVisitor(this, REF);
        }
        write(")(");
        Variable[] parameters = node.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                write(", ");
            }
            parameters[i].acceptVisitor(this, PARAMETER);
        }
        write(")");
    }

    /**
     * Writes only the generic type's name.
     */
    public void visit(GenericDatatype node, Object data) {
        write(node.getName());
    }

    /**
     * Writes "goto label;" using the target label's name.
     */
    public void visit(GotoStatement node, Object data) {
        writeIndent();
        write("goto " + node.getLabel().getName() + ";" + Settings.newLine);
    }

    /**
     * Writes the if block, then each else-if, then the else block, each with its own braces at the
     * same indent, so "} else" never shares a line.
     */
    public void visit(If node, Object data) {
        writeIndent();
        write("if (");
        node.getCondition().acceptVisitor(this, data);
        write(") ");
        write("{" + Settings.newLine);

        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);

        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);

        ElseIf[] elseIfs = node.getElseIfs();
        for (int i = 0; i < elseIfs.length; i++) {
            elseIfs[i].acceptVisitor(this, data);
        }

        Else elseStatement = node.getElse();
        if (elseStatement != null) {
            elseStatement.acceptVisitor(this, data);
        }
    }

    /**
     * Writes "name:" on its own line at the current indent.
     */
    public void visit(Label node, Object data) {
        writeIndent();
        write(node.getName() + ":" + Settings.newLine);
    }

    /**
     * Line comments are written without indentation, and the text follows "//" directly.
     */
    public void visit(LineComment node, Object data) {
        write("//" + node.getCommentLine() + Settings.newLine);
    }

    /**
     * A literal's value text is written exactly as stored, so it must already be valid C++ (quotes
     * and suffixes included).
     */
    public void visit(Literal node, Object data) {
        write(node.getValue());
    }

    /**
     * Writes a type with qualifiers. Example: int with bits 8 and 0x2000 gives "const int &". Bit
     * 0x4000 adds "*" and bit 0x8000 adds "* const". A trailing space always follows the base
     * type.
     */
    public void visit(ModifiedDatatype node, Object data) {
        int modifier = node.getModifier();
        if ((modifier & 8) > 0) {
            write("const ");
        }
        node.getDatatype().acceptVisitor(this, REF);
        write(" ");
        if (node.getDatatype() instanceof ArrayDatatype) {
            node.getDatatype().acceptVisitor(this, FUNCTION_DIMENSION);
        }
        if ((modifier & 0x2000) > 0) {
            write("&");
        }
        if ((modifier & 0x4000) > 0) {
            write("*");
        }
        if ((modifier & 0x8000) > 0) {
            write("* const");
        }
    }

    /**
     * Non-REF mode makes this namespace current and writes every class in it with the same data.
     * REF mode writes the path of enclosing namespaces down to this one, stopping at
     * currentNamespace. Example: namespace b inside a gives "b" when a is current and "a::b" when
     * an unrelated namespace is current.
     */
    public void visit(Namespace node, Object data) {
        if (data != REF) {
            currentNamespace = node;
            ClassDatatype[] classes = node.getClasses();
            assert (classes != null);
            for (int i = 0; i < classes.length; i++) {
                classes[i].acceptVisitor(this, data);
            }
        } else {
            CppObject parent = node.getParent();
            if (parent instanceof Namespace) {
                if (!((Namespace) parent).equals(currentNamespace)) {
                    ((Namespace) parent).acceptVisitor(this, REF);
                    write("::");
                }
            }
            String name = node.getName();
            // A namespace without a name writes no name text.
            if (name != null) {
                write(name);
            }
        }
    }

    /**
     * Operators are written by the Expression visit, so visiting one on its own writes nothing.
     */
    public void visit(Operator node, Object data) {
    }

    /**
     * Writes "return;" when there is no expression and "return value;" otherwise, with the value
     * in REF mode.
     */
    public void visit(ReturnStatement node, Object data) {
        writeIndent();
        write("return");
        Expression expression = node.getExpression();
        if (expression != null) {
            write(" ");
            expression.acceptVisitor(this, REF);
        }
        write(";" + Settings.newLine);
    }

    /**
     * Writes a template instance with spaces inside the angle brackets, for example "List< int >".
     * A nested instance therefore ends in "> >" rather than ">>".
     */
    public void visit(SpecificDatatype node, Object data) {
        node.getGenericClass().acceptVisitor(this, REF);
        write("< ");
        Datatype[] datatypes = node.getActualTypes();
        assert (datatypes != null);
        for (int i = 0; i < datatypes.length; i++) {
            if (i > 0) {
                write(", ");
            }
            datatypes[i].acceptVisitor(this, REF);
        }
        write(" >");
    }

    /**
     * A plain statement node writes an empty statement, ";", on its own line.
     */
    public void visit(Statement node, Object data) {
        writeIndent();
        write(";" + Settings.newLine);
    }

    /**
     * Writes a switch. The locals of the switch and of every case are declared straight after
     * "switch(x) {", at the switch's own indent and before any label, so each one is in scope for
     * every case. The switch's own statements become the default branch, which is left out when
     * there are none.
     */
    public void visit(Switch node, Object data) {
        writeIndent();
        write("switch(");
        node.getOperand().acceptVisitor(this, REF);
        write(") {" + Settings.newLine);
        visitVariables(node, data);

        Case[] cases = node.getCases();
        for (int i = 0; i < cases.length; i++) {
            visitVariables(cases[i], data);
        }
        for (int i = 0; i < cases.length; i++) {
            cases[i].acceptVisitor(this, data);
        }
        if (node.getStatements().length > 0) {
            writeIndent();
            write("default:" + Settings.newLine);
            incrementIndent();

            visitStatements(node, data);

            decrementIndent();
        }
        writeIndent();
        write("}" + Settings.newLine);
    }

    /**
     * Writes a dynamic exception specification such as "throw(A, B)"; an empty list writes
     * "throw()".
     */
    public void visit(ThrowClause node, Object data) {
        write("throw(");
        Datatype[] throwDatatypes = node.getDatatypes();
        for (int i = 0; i < throwDatatypes.length; i++) {
            if (i > 0) {
                write(", ");
            }
            throwDatatypes[i].acceptVisitor(this, REF);
        }
        write(")");
    }

    /**
     * Writes "throw expr;" with the expression in REF mode.
     */
    public void visit(ThrowStatement node, Object data) {
        assert (node.getExpression() != null);
        writeIndent();
        write("throw ");
        node.getExpression().acceptVisitor(this, REF);
        write(";" + Settings.newLine);
    }

    /**
     * Writes the try block, then every catch in order, each one starting on its own line.
     */
    public void visit(Try node, Object data) {
        writeIndent();
        write("try {" + Settings.newLine);
        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);
        
        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
        Catch[] catches = node.getCatches();
        assert (catches != null);
        assert (catches.length > 0);
        for (int i = 0; i < catches.length; i++) {
            catches[i].acceptVisitor(this, data);
        }
    }

    /**
     * REF mode writes the typedef name; a typedef inside a type is prefixed with that type even
     * when it is currentClass. Other modes write nothing.
     */
    public void visit(TypedefDatatype node, Object data) {
        if (data == REF) {
            CppObject parent = node.getParent();
            if (parent instanceof Namespace) {
                if (!((Namespace)parent).equals(currentNamespace)) {
                    ((Namespace)parent).acceptVisitor(this, REF);
                    write("::");
                }
            } else if (parent instanceof Datatype) {
                    ((Datatype)parent).acceptVisitor(this, REF);
                    write("::");
            }
            write(node.getName());
        }
    }

    /**
     * Writes nothing; with assertions enabled, visiting a union fails the assertion.
     */
    public void visit(UnionDatatype node, Object data) {
        assert false;
    }

    /**
     * Writes a variable in one of four forms chosen by data: REF (the qualified name), INIT_LIST
     * ("name = value"), CONSTRUCTOR_INIT ("name(args)"), or a full declaration. A member with the
     * 0x200 bit is qualified in REF mode even inside its own class, while other members of
     * currentClass are written bare.
     */
    public void visit(Variable node, Object data) {
        if (data == REF) {
            CppObject parent = node.getParent();
            if (parent instanceof Namespace) {
                if (!parent.equals(currentNamespace)) {
                    ((Namespace)parent).acceptVisitor(this, REF);
                    write("::");
                }
            } else if (parent instanceof Datatype) {
                int modifier = node.getModifier();
                if (!parent.equals(currentClass) || (modifier & 0x200) > 0) {
                    ((Datatype)parent).acceptVisitor(this, REF);
                    write("::");
                }
            }
            if (node.getName() != null) {
                write(node.getName());
            }
        } else {
            // An INIT_LIST entry from a class gets a "Class::" prefix; a for-loop variable
            // normally has no class parent and writes just "j = 5".
            if (data == INIT_LIST) {
                CppObject parent = node.getParent();
                if (parent instanceof ClassDatatype) {
                    write(((ClassDatatype) parent).getName() + "::");
                }
                write(node.getName());
                Expression value = node.getValue();
                if (value != null) {
                    write(" = ");
                    value.acceptVisitor(this, data);
                }
            } else if (data == CONSTRUCTOR_INIT) {
                // A variable without a constructor value writes nothing in this mode, so the
                // Constructor visit filters on it before visiting.
                if (node.getConstructorValue() != null) {
                    write(node.getName());
                    write("(");
                    Operand[] parameters = node.getConstructorValue().getParameters();
                    for (int i = 0; i < parameters.length; i++) {
                        if (i > 0) {
                            write(", ");
                        }
                        parameters[i].acceptVisitor(this, REF);
                    }
                    write(")");
                }
            } else {
                int modifier = node.getModifier();
                // The class export name is written only for a class member with the 0x200 bit and
                // without bit 8, and only when currentClass is exported.
                if ((node.getParent() instanceof ClassDatatype) && currentClass.isExported() && (modifier & 0x200) > 0 && (modifier & 8) == 0) {
                    write(currentClass.getExportedName() + " ");
                }
                // Storage and cv keywords come before the type in this order: mutable, register,
                // volatile, const.
                if ((modifier & 0x80) > 0) {
                    write("mutable ");
                }
                if ((modifier & 0x100) > 0) {
                    write("register ");
                }
                if ((modifier & 0x1000) > 0) {
                    write("volatile ");
                }
                if ((modifier & 8) > 0) {
                    write("const ");
                }
                node.getDatatype().acceptVisitor(this, REF);
                write(" ");
                if ((modifier & 0x2000) > 0) {
                    write("&");
                }
                if ((modifier & 0x4000) > 0) {
                    write("*");
                }
                if ((modifier & 0x8000) > 0) {
                    write("* const");
                }
                // A class member is defined outside its class, so its name gets the class prefix,
                // for example "int Foo::count = 0".
                CppObject parent = node.getParent();
                if (parent instanceof ClassDatatype) {
                    write(((ClassDatatype) parent).getName() + "::");
                }
                write(node.getName());

                // Array dimensions follow the name, for example "int table[3][4]".
                if (node.getDatatype() instanceof ArrayDatatype) {
                    node.getDatatype().acceptVisitor(this, VARIABLE_DIMENSION);
                }
                // Parameters never get an initializer here. Otherwise a constructor value takes
                // precedence over a plain value, giving "Foo f(1, 2)" rather than "Foo f = ...".
                if (data != PARAMETER) {
                    if (node.getConstructorValue() != null) {
                        write("(");
                        Operand[] parameters = node.getConstructorValue().getParameters();
                        for (int i = 0; i < parameters.length; i++) {
                            if (i > 0) {
                                write(", ");
                            }
                            parameters[i].acceptVisitor(this, REF);
                        }
                        write(")");
                    } else {
                        Expression value = node.getValue();
                        if (value != null) {
                            write(" = ");
                            value.acceptVisitor(this, data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes "while (condition) {" with the locals and statements one level deeper and the closing
     * brace at the loop's indent.
     */
    public void visit(While node, Object data) {
        writeIndent();
        write("while (");
        node.getCondition().acceptVisitor(this, data);
        write(") ");
        write("{" + Settings.newLine);

        incrementIndent();

        visitVariables(node, data);
        visitStatements(node, data);
        
        decrementIndent();
        writeIndent();
        write("}" + Settings.newLine);
    }

    /**
     * An IOException is wrapped as the cause of an unchecked IllegalStateException, since the
     * visit methods declare no checked exceptions; the failure stops the whole visit.
     */
    private void write(String output) {
        try {
            writer.write(output);
        } catch (IOException ioException) {
            IllegalStateException ise = new IllegalStateException();
            ise.initCause(ioException);
            throw ise;
        }
    }

    /**
     * Same wrapping as the String overload; writeIndent uses this one for each space.
     */
    private void write(char output) {
        try {
            writer.write(output);
        } catch (IOException ioException) {
            IllegalStateException ise = new IllegalStateException();
            ise.initCause(ioException);
            throw ise;
        }
    }

    /**
     * Every increment in the visits is paired with a decrementIndent after the body, so the indent
     * is back to its earlier value once a braced construct is written.
     */
    private void incrementIndent() {
        indent += Settings.getIndent();
    }

    protected void decrementIndent() {
        indent -= Settings.getIndent();
    }

    /**
     * Lets a caller start output at a given indentation, for example when the text is placed
     * inside other generated code.
     */
    protected void setIndent(int newIndent) {
        indent = newIndent;
    }

    /**
     * Lets a caller that visits a member directly supply the class used for "Class::" prefixes and
     * for unqualified REF names.
     */
    protected void setCurrentClass(ClassDatatype newClass) {
        currentClass = newClass;
    }

    /**
     * Lets a caller set the namespace whose names are written without a qualifier, before visiting
     * nodes outside a namespace or class visit.
     */
    protected void setCurrentNamespace(Namespace newNamespace) {
        currentNamespace = newNamespace;
    }

    /**
     * Writes one space per indent unit; at indent 0 nothing is written.
     */
    private void writeIndent() {
        for (int i = 0; i < indent; i++) {
            write(' ');
        }
    }

    /**
     * Writes each local of the block as a declaration on its own indented line ending in ";".
     */
    private void visitVariables(Block block, Object data) {
        Variable[] variables = block.getVariables();
        for (int i = 0; i < variables.length; i++) {
                writeIndent();
                variables[i].acceptVisitor(this, data);
                write(";" + Settings.newLine);
        }
    }

    /**
     * Statements write their own indentation, so they are simply visited in order.
     */
    private void visitStatements(Block block, Object data) {
        Statement[] statements = block.getStatements();
        for (int i = 0; i < statements.length; i++) {
            statements[i].acceptVisitor(this, data);
        }
    }
    /**
     * Return a set containing the headers referenced by the implementation
     * of the given class and its inner classes.
     *
     * @param classDatatype  the class to search
     * @return  a set containing the referenced headers
     */
    Set getClassHeaders(ClassDatatype classDatatype) {
        Set headers = new HashSet();

        // Only the initial values of the class's variables are scanned here; member bodies are
        // scanned below.
        Variable[] classVariables = classDatatype.getVariables();
        for (int i = 0; i < classVariables.length; i++) {
            Expression value = classVariables[i].getValue();
            if (value != null) {
                headers.addAll(getHeaders(value));
              }
        }

        Constructor[] constructors = classDatatype.getConstructors();
        for (int i = 0; i < constructors.length; i++) {
            Variable[] variables = constructors[i].getVariables();
            for (int j = 0; j < variables.length; j++) {
                headers.addAll(getHeaders(variables[j].getDatatype()));
                Expression value = variables[j].getValue();
                if (value != null) {
                    headers.addAll(getHeaders(value));
                }
            }
            Statement[] statements = constructors[i].getStatements();
            for (int j = 0; j < statements.length; j++) {
                headers.addAll(getHeaders(statements[j]));
            }
        }
        Destructor destructor = classDatatype.getDestructor();
        if (destructor != null) {
            Variable[] variables = destructor.getVariables();
            for (int j = 0; j < variables.length; j++) {
                headers.addAll(getHeaders(variables[j].getDatatype()));
                Expression value = variables[j].getValue();
                if (value != null) {
                    headers.addAll(getHeaders(value));
                }
            }
            Statement[] statements = destructor.getStatements();
            for (int j = 0; j < statements.length; j++) {
                headers.addAll(getHeaders(statements[j]));
            }
        }
        ConversionFunction[] conversionFunctions = classDatatype.getConversionFunctions();
        for (int i = 0; i < conversionFunctions.length; i++) {
            Variable[] variables = conversionFunctions[i].getVariables();
            for (int j = 0; j < variables.length; j++) {
                headers.addAll(getHeaders(variables[j].getDatatype()));
                Expression value = variables[j].getValue();
                if (value != null) {
                    headers.addAll(getHeaders(value));
                }
            }
            Statement[] statements = conversionFunctions[i].getStatements();
            for (int j = 0; j < statements.length; j++) {
                headers.addAll(getHeaders(statements[j]));
            }
        }
        Function[] functions = classDatatype.getFunctions();
        for (int i = 0; i < functions.length; i++) {
            // Same template filter as the definition loops, so headers come only from function
            // bodies that get written.
            if (!functions[i].isTemplateFunction() || (functions[i].getModifier() & 1) != 0) {
                Variable[] variables = functions[i].getVariables();
                for (int j = 0; j < variables.length; j++) {
                    headers.addAll(getHeaders(variables[j].getDatatype()));
                    Expression value = variables[j].getValue();
                    if (value != null) {
                        headers.addAll(getHeaders(value));
                    }
                }
                Statement[] statements = functions[i].getStatements();
                for (int j = 0; j < statements.length; j++) {
                    headers.addAll(getHeaders(statements[j]));
                }
            }
        }
        Function[] friendFunctions = classDatatype.getFriendFunctions();
        for (int i = 0; i < friendFunctions.length; i++) {
            // Friend functions count only for their defining class, matching the friend loop in
            // the class visit.
            if ((!friendFunctions[i].isTemplateFunction() || (friendFunctions[i].getModifier() & 1) != 0) &&
               friendFunctions[i].isDefiningClass(classDatatype)) {
                Variable[] variables = friendFunctions[i].getVariables();
                for (int j = 0; j < variables.length; j++) {
                    headers.addAll(getHeaders(variables[j].getDatatype()));
                    Expression value = variables[j].getValue();
                    if (value != null) {
                        headers.addAll(getHeaders(value));
                    }
                }
                Statement[] statements = friendFunctions[i].getStatements();
                for (int j = 0; j < statements.length; j++) {
                    headers.addAll(getHeaders(statements[j]));
                }
            }        
        }

        // The class's own header is removed because the class and file visits write it separately
        // on the first include line.
        headers.remove(Utility.getHeader(classDatatype, groupIncludes));
        ClassDatatype[] innerClasses = classDatatype.getInnerClasses();

       // Inner-class headers are merged in, each with its own header already removed by the
       // recursive call, so one file's include list covers the whole class nest.
       if (innerClasses.length > 0) {
            for (int i=0; i<innerClasses.length; i++) {
                headers.addAll(getClassHeaders(innerClasses[i]));
            }
        }

        return headers;
      }

    /**
     * Return a set containing all the headers which are referenced within the
     * given statement object.
     *
     * @param statement  the statement to search
     * @return  a set containing the referenced headers
     */
    Set getHeaders(Statement statement) {
        // Each statement kind adds the headers of the expressions or declarations it holds. The
        // Block and CompoundStatement checks are separate ifs, so a statement matched in the chain
        // above can still add its block locals and nested statements.
        Set headers = new HashSet();

        if (statement instanceof ExpressionStatement) {
            headers.addAll(getHeaders(((ExpressionStatement) statement).getExpression()));
        } else if (statement instanceof ReturnStatement) {
            headers.addAll(getHeaders(((ReturnStatement) statement).getExpression()));
        } else if (statement instanceof ThrowStatement) {
            headers.addAll(getHeaders(((ThrowStatement) statement).getExpression()));
        } else if (statement instanceof Catch) {
            Catch catchStatement = (Catch) statement;
            headers.addAll(getHeaders(catchStatement.getException().getDatatype()));
        } else if (statement instanceof ElseIf) {
            ElseIf elseIf = (ElseIf) statement;
            headers.addAll(getHeaders(elseIf.getCondition()));
        } else if (statement instanceof For) {
            For forStatement = (For) statement;
            Variable[] variables = forStatement.getInitializationVariables();
            for (int i = 0; i < variables.length; i++) {
                headers.addAll(getHeaders(variables[i].getDatatype()));
                Expression value = variables[i].getValue();
                if (value != null) {
                    headers.addAll(getHeaders(value));
                }
            }
            Expression[] initializations = forStatement.getInitializations();
            for (int i = 0; i < initializations.length; i++) {
                headers.addAll(getHeaders(initializations[i]));
            }
            Expression[] conditions = forStatement.getConditions();
            for (int i = 0; i < conditions.length; i++) {
                headers.addAll(getHeaders(conditions[i]));
            }
            Expression[] increments = forStatement.getIncrements();
            for (int i = 0; i < increments.length; i++) {
                headers.addAll(getHeaders(increments[i]));
            }
        } else if (statement instanceof If) {
            If ifStatement = (If) statement;
            headers.addAll(getHeaders(ifStatement.getCondition()));
            // A null else matches no instanceof test and yields an empty set.
            headers.addAll(getHeaders(ifStatement.getElse()));
            ElseIf[] elseIfs = ifStatement.getElseIfs();
            for (int i = 0; i < elseIfs.length; i++) {
                headers.addAll(getHeaders(elseIfs[i]));
            }
        } else if (statement instanceof While) {
            While whileStatement = (While) statement;
            headers.addAll(getHeaders(whileStatement.getCondition()));
        }

        // Block locals add headers for both their types and their initial values.
        if (statement instanceof Block) {
            Block block = (Block) statement;
            Variable[] variables = block.getVariables();
            for (int i = 0; i < variables.length; i++) {
                headers.addAll(getHeaders(variables[i].getDatatype()));
                Expression value = variables[i].getValue();
                if (value != null) {
                    headers.addAll(getHeaders(value));
                }
            }
        }
        if (statement instanceof CompoundStatement) {
            CompoundStatement compoundStatement = (CompoundStatement) statement;
            Statement[] statements = compoundStatement.getStatements();
            for (int i = 0; i < statements.length; i++) {
                headers.addAll(getHeaders(statements[i]));
            }
        }

        return headers;
    }

    /**
     * Return a set containing all the headers which are referenced within the
     * given expression object.
     *
     * @param expression    the expression to search
     * @return  a set containing the referenced headers
     */
    Set getHeaders(Expression expression) {
        // A null expression yields an empty set; each of the three operands is searched, and
        // absent ones add nothing.
        Set headers = new HashSet();
        if (expression != null) {
            headers.addAll(getHeaders(expression.getOperand1()));
            headers.addAll(getHeaders(expression.getOperand2()));
            headers.addAll(getHeaders(expression.getOperand3()));
        }
        return headers;
    }

    /**
     * Return a set containing all the headers which are referenced within the
     * given operand object.
     *
     * @param operand   the operand to search
     * @return  a set containing the referenced headers
     */
    private Set getHeaders(Operand operand) {
        // An explicit header on a function or variable is used as is. Otherwise a member takes its
        // owner's headers, and a namespace-level item with a file becomes a quoted include made
        // from the namespace path, "/", the file and ".h"; for path p and file f that is
        // "\"p/f.h\"".
        Set headers = new HashSet();
        if (operand instanceof Datatype) {
            headers.addAll(getHeaders((Datatype) operand));
        } else if (operand instanceof Expression) {
            headers.addAll(getHeaders((Expression) operand));
        } else if (operand instanceof Function) {
            String header = ((Function)operand).getHeader();
            if (header != null) {
                headers.add(header);
            } else {
                CppObject parent = ((Function)operand).getParent();
                if (parent instanceof Datatype) {
                    headers.addAll(getHeaders((Datatype)parent));
                } else if (parent instanceof Namespace) {
                    String file = ((Function)operand).getFile();
                    if (file != null) {
                        headers.add("\"" + Namespace.getNamespacePath((Namespace)parent) + "/" + file + ".h\"");
                    } else {
                        // A namespace function with no file falls back to the headers of its
                        // defining class, if it has one.
                        ClassDatatype definingClass = ((Function)operand).getDefiningClass();
                        if (definingClass != null) {
                            headers.addAll(getHeaders(definingClass));
                        }
                    }
                }
            }
            // The return type and parameter types of a referenced function add their headers too.
            headers.addAll(getHeaders(((Function) operand).getDatatype()));

            Variable[] parameters = ((Function) operand).getParameters();
            for (int i = 0; i < parameters.length; i++) {
                headers.addAll(getHeaders(parameters[i].getDatatype()));
            }
        } else if (operand instanceof FunctionCall) {
            // A call adds the headers of its function or callee expression (whichever is null adds
            // nothing) and of every argument.
            headers.addAll(getHeaders(((FunctionCall) operand).getFunction()));
            headers.addAll(getHeaders(((FunctionCall) operand).getExpression()));

            Operand[] parameters = ((FunctionCall) operand).getParameters();
            for (int j = 0; j < parameters.length; j++) {
                headers.addAll(getHeaders(parameters[j]));
            }
        } else if (operand instanceof ClassConstructor) {
            headers.addAll(getHeaders(((ClassConstructor) operand).getDatatype()));
            Operand[] parameters = ((ClassConstructor) operand).getParameters();
            for (int j = 0; j < parameters.length; j++) {
                headers.addAll(getHeaders(parameters[j]));
            }
        } else if (operand instanceof Variable) {
            String header = ((Variable)operand).getHeader();
            if (header != null) {
                headers.add(header);
            } else {
                CppObject parent = ((Variable)operand).getParent();
                if (parent instanceof Datatype) {
                    headers.addAll(getHeaders((Datatype)parent));
                } else if (parent instanceof Namespace) {
                    String file = ((Variable)operand).getFile();
                    // A namespace-level variable without its own header must name a file; the
                    // include is built the same way as for functions.
                    assert(file != null);
                    headers.add("\"" + Namespace.getNamespacePath((Namespace)parent) + "/" + file + ".h\"");
                }
            }
        }
        return headers;
    }

    /**
     * Return a set containing all the headers which are referenced within the
     * given datatype object.
     *
     * @param datatype  the datatype to search
     * @return  a set containing the referenced headers
     */
    Set getHeaders(Datatype datatype) {
        // Only class types name a header directly, and only when they are not nested in another
        // class. Arrays, modified types and function pointers pass through to their underlying
        // types, and template instances add the generic class and every actual type; other
        // datatypes add nothing.
        Set headers = new HashSet();
        if (datatype instanceof ArrayDatatype) {
            headers.addAll(getHeaders(((ArrayDatatype) datatype).getDatatype()));
        } else if (datatype instanceof ClassDatatype) {
            CppObject parent = datatype.getParent();
            if (!(parent instanceof ClassDatatype)) {
                headers.add(Utility.getHeader((ClassDatatype) datatype, groupIncludes));
            }
        } else if (datatype instanceof FunctionPointer) {
            headers.addAll(getHeaders(((FunctionPointer) datatype).getDatatype()));
            Variable[] parameters = ((FunctionPointer) datatype).getParameters();
            for (int i = 0; i < parameters.length; i++) {
                headers.addAll(getHeaders(parameters[i].getDatatype()));
            }
        } else if (datatype instanceof ModifiedDatatype) {
            headers.addAll(getHeaders(((ModifiedDatatype) datatype).getDatatype()));
        } else if (datatype instanceof SpecificDatatype) {
            headers.addAll(getHeaders(((SpecificDatatype) datatype).getGenericClass()));
            Datatype[] actualTypes = ((SpecificDatatype) datatype).getActualTypes();
            for (int i = 0; i < actualTypes.length; i++) {
                headers.addAll(getHeaders(actualTypes[i]));
            }
        }
        return headers;
    }

    /**
     * Exposes the REF token so other code can ask for name-only output using the exact object the
     * identity checks expect.
     */
    public static String getREF() {
        return REF;
    }

    /**
     * Writes a type nested in another type as "Base::Inner", with the base type in REF form so it
     * carries its own qualifiers.
     */
    public void visit(InnerDatatype node, Object data) {
        node.getBasetype().acceptVisitor(this, REF);
        write("::" + node.getInnerName());
    }

    // Write the template parameter type
    public void visit(TemplateParameterDatatype node, Object data) {
        assert(node.getName() != null) : "TemplateParameterDatatype";
        write(node.getName());
    }

}
