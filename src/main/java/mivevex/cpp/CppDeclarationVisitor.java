package mivevex.cpp;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class writes a cpp header file to a text file. It writes out the header
 * file if it is a declaration.
 */
public final class CppDeclarationVisitor implements CppVisitor {

    /**
     * Describes a datatype which should be written out as a reference.
     */
    private static final String REF = "ref";

    /**
     * Describes an inner class which isn't defined in the file.
     */
    private static final String INNER = "inner";

    /**
     * Describes a datatype of a function parameter.
     */
    private static final String PARAMETER = "parameter";

    /**
     * Describes a multidimensional datatype of a function.
     */
    private static final String FUNCTION_DIMENSION = "function_dimension";

    /**
     * Describes a multidimensional datatype of a variable.
     */
    private static final String VARIABLE_DIMENSION = "variable_dimension";

    /**
     * The writer which is used for output.
     */
    private Writer writer;

    /**
     * The boilerplate which is used for all files.
     */
    private String boilerplate;

    /**
     * The documentor which writes the documentation.
     */
    private CppDocumentor documentor;

    /**
     * The indent which is needed for the current object.
     */
    private int indent;

    /**
     * The current namespace which is active for the current cpp object.
     */
    private Namespace currentNamespace;

    /**
     * The current class which is active.
     */
    private ClassDatatype currentClass;

    /**
     * A implementation visitor is used for writing out templates.
     */
    private CppImplementationVisitor implementationVisitor = new CppImplementationVisitor();

    /**
     * Should includes be grouped in the file.
     */
    private boolean groupIncludes;

    /**
     * Creates a declaration visitor.
     *
     * @param documentor the documentor which should be used.
     * @param groupIncludes should includes be grouped.
     */
    public CppDeclarationVisitor(CppDocumentor documentor, boolean groupIncludes) {
        this.documentor = documentor;
        this.groupIncludes = groupIncludes;
        implementationVisitor = new CppImplementationVisitor(groupIncludes);
    }

    /**
     * Sets the writer of the visitor and notifies the implementation visitor and the documentor.
     *
     * @param writerValue the new writer.
     */
    public void setWriter(Writer writerValue) {
        writer = writerValue;
        implementationVisitor.setWriter(writerValue);
        documentor.setWriter(writerValue);
    }

    /**
     * Sets the boilerplate.
     *
     * @param boilerplateValue the new boilerplate.
     */
    public void setBoilerplate(String boilerplateValue) {
        boilerplate = boilerplateValue;
    }

    /**
     * Writes out an application.
     *
     * @param node the application to write out.
     * @param data optional user data object.
     */
    public void visit(Application node, Object data) {
    }

    /**
     * Writes out the datatype of an array.
     *
     * @param node the array datatype.
     * @param data optional user data object.
     */
    public void visit(ArrayDatatype node, Object data) {
        // data must not be null here, because equals is called on it. In VARIABLE_DIMENSION mode
        // each dimension follows the variable name, so a 3 by 4 array gives "[3][4]". In
        // FUNCTION_DIMENSION mode each dimension becomes one "*", so a two-dimensional return type
        // gives "**". In any other mode only the element type is written, and the caller adds the
        // dimensions.
        if (data.equals(VARIABLE_DIMENSION)) {
            if (node.isUnsized()) {
                write("[]");
            } else {
                write("[" + node.getSize() + "]");
            }
            // The recursion continues only through nested arrays. The element type is written by
            // the REF call in the other branch.
            if (node.getDatatype() instanceof ArrayDatatype) {
                node.getDatatype().acceptVisitor(this, data);
            }

        } else if (data.equals(FUNCTION_DIMENSION)) {
            write("*");
            if (node.getDatatype() instanceof ArrayDatatype) {
                node.getDatatype().acceptVisitor(this, data);
            }

        } else {
            // The element type is written as a reference, so a class element yields its name
            // rather than a full declaration.
            node.getDatatype().acceptVisitor(this, REF);
        }
    }

    /**
     * Writing out an array doesn't need to be implemented because it
     * is needed in the definition file.
     *
     * @param node the array of expressions.
     * @param data optional user data object.
     */
    public void visit(ArrayLiteral node, Object data) {
        // Statement and expression nodes are not expected in a declaration. With assertions
        // disabled this call writes nothing.
        assert false;
    }

    /**
     * Writes out a single base class.
     *
     * @param node the single base class.
     * @param data optional user data object.
     */
    public void visit(BaseClass node, Object data) {
        int modifier = node.getModifier();
        // Bit 0x400 makes the base virtual. Only the first of bits 1, 2 and 4 is written, checked
        // in that order. With none set, no access specifier appears.
        if ((modifier & 0x400) > 0) {
            write("virtual ");
        }
        if ((modifier & 1) > 0) {
            write("private ");
        } else if ((modifier & 2) > 0) {
            write("protected ");

        } else if ((modifier & 4) > 0) {
            write("public ");
        }
        node.getClassDefinition().acceptVisitor(this, REF);
    }

    /**
     * Writes out a basic datatype.
     *
     * @param node the basic datatype.
     * @param data optional user data object.
     */
    public void visit(BasicDatatype node, Object data) {
        write(node.getName());
    }

    /**
     * Writing out a block isn't needed because it is only needed for in the definition file.
     *
     * @param node the block to write out.
     * @param data optional user data object.
     */
    public void visit(Block node, Object data) {
        assert false;
    }

    /**
     * Writes out a block comment.
     *
     * @param node the block comment to write out.
     * @param data optional user data object.
     */
    public void visit(BlockComment node, Object data) {
        writeIndent();
        write("/*");
        // get comment lines
        String[] lines = node.getCommentLines();
        // output comment lines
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

    /**
     * Writing out a break statement isn't needed because it is only needed for in the definition file.
     *
     * @param node a block of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(BreakStatement node, Object data) {
        assert false;
    }

    /**
     * Writing out a case isn't needed because it is only needed for in the definition file.
     *
     * @param node a block of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Case node, Object data) {
        assert false;
    }

    /**
     * Writing out a catch isn't needed because it is only needed for in the definition file.
     *
     * @param node a catch of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Catch node, Object data) {
        assert false;
    }

    /**
     * Writing out a class constructor isn't needed because it is only needed for in the definition file.
     *
     * @param node a class constructor because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(ClassConstructor node, Object data) {
        assert false;
    }

    /**
     * Writes out a class datatype, its comment and the declaration of its
     * member functions. The class also writes out namespaces
     * which can include the class integrated classes defined by the
     * datatypes, friend classes, prototypes of integrated classes
     * required by references or pointers and prototypes of non-integrated
     * classes.
     *
     * @param node the class datatype.
     * @param data optional user data object.
     */
    public void visit(ClassDatatype node, Object data) {
        // The mode in data is compared by identity, so callers must pass the REF and INNER
        // constants themselves, not equal strings. REF writes only the qualified name. INNER
        // writes a nested class with no guard or forward declarations. A CppFile writes the class
        // without guard, includes or namespace blocks, because the file visit emits those. Any
        // other value writes a standalone header.
        if (data != REF) {
            String defineString = getDefineString(node);
            CppObject parent = node.getParent();
            ClassDatatype savedClass = currentClass;
            // The set is sorted so the forward declarations come out in a stable order, and its
            // elements must be mutually comparable for the TreeSet. Entries from other namespaces
            // are removed from it below. What stays is declared inside the class's own namespace
            // at the forward-declaration loop further down.
            Set<Datatype> preDefs = new TreeSet(getReferencedClasses(node));
            Iterator<Datatype> iterator = preDefs.iterator();
            currentClass = node;
            if (data != INNER) {
                if (!(data instanceof CppFile)) {
                    if (parent instanceof Namespace) {
                        currentNamespace = (Namespace) parent;
                    }
                    // write out boilerplate
                    if (boilerplate != null && !boilerplate.equals("")) {
                        write("/*" + Settings.newLine);
                        write(boilerplate);
                        write("*/" + Settings.newLine);
                        write(Settings.newLine);
                    }

                    write("#ifndef " + defineString + Settings.newLine);
                    write("#define " + defineString + Settings.newLine);
                    write(Settings.newLine);

                    // group referenced classes of other namespaces by namespace
                    List<Namespace> classNamespaces = new ArrayList<Namespace>();
                    List<HashSet<ClassDatatype>> classSets = new ArrayList<HashSet<ClassDatatype>>();
                    Set<String> preDefHeaders = new HashSet<String>();
                    while (iterator.hasNext()) {
                        ClassDatatype preDef = (ClassDatatype) iterator.next();
                        // The header of every class that only needs a forward declaration is
                        // recorded here. That header is later removed from the include list, so a
                        // class named only by pointer or reference is declared, not included.
                        preDefHeaders.add(Utility.getHeader(preDef, groupIncludes));
                        Namespace namespace = Utility.getNamespace(preDef);
                        // Classes outside the current namespace are grouped per namespace in
                        // first-seen order. The same index in classNamespaces and classSets
                        // identifies a namespace and its set of classes.
                        if (!currentNamespace.equals(namespace)) {
                            if (!classNamespaces.contains(namespace)) {
                                classNamespaces.add(namespace);
                                classSets.add(new HashSet<ClassDatatype>());
                            }
                            classSets.get(classNamespaces.indexOf(namespace)).add(preDef);
                            iterator.remove();
                        }
                    }

                    String[] includes = node.getIncludes();
                    Arrays.sort(includes);
                    for (int i = 0; i < includes.length; i++) {
                        write("#include " + includes[i] + Settings.newLine);
                    }
                    if (includes.length > 0) {
                        write(Settings.newLine);
                    }

                    // write out include of the prototypes
                    Set<String> headers = getClassHeaders(node);
                    // Headers listed explicitly on the class and headers of forward-declared
                    // classes are dropped. This way each header appears at most once and a forward
                    // declaration is never doubled by an include.
                    headers.removeAll(Arrays.asList(includes));
                    headers.removeAll(preDefHeaders);
                    String[] headersArray = headers.toArray(new String[headers.size()]);
                    Arrays.sort(headersArray);
                    for (int i = 0; i < headersArray.length; i++) {
                        // A null or empty header means the type needs no include line.
                        if (headersArray[i] != null && !headersArray[i].equals("")) {
                            write("#include " + headersArray[i] + Settings.newLine);
                        }
                    }
                    if (headersArray.length > 0) {
                        write(Settings.newLine);
                    }

                    // write out integrated class names
                    for (int i = 0; i < classNamespaces.size(); i++) {
                        Namespace savedNamespace = currentNamespace;
                        Namespace namespace = classNamespaces.get(i);
                        currentNamespace = namespace;
                        if (namespace != null) {
                            String name = namespace.getName();
                            writeIndent();
                            if (name != null) {
                                write("namespace " + name + " {" + Settings.newLine);
                            } else {
                                write("namespace {" + Settings.newLine);
                            }
                            write(Settings.newLine);
                            incrementIndent();
                        }
                        Iterator<ClassDatatype> classes = ((Set) classSets.get(i)).iterator();
                        while (classes.hasNext()) {
                            writeIndent();
                            ClassDatatype preDef = classes.next();
                            if (preDef.isTemplateClass()) {
                                write("template<");
                                GenericDatatype[] genericDatatypes = preDef.getGenericDatatypes();
                                for (int j = 0; j < genericDatatypes.length; j++) {
                                    if (j > 0) {
                                        write(", ");
                                    }
                                    write("class " + genericDatatypes[j].getName());
                                }
                                write("> ");
                            }
                            write("class ");
                            // The bare name is written, not the REF form, because the declaration
                            // already sits inside its own namespace block.
                            write(preDef.getName());
                            write(";" + Settings.newLine);
                        }
                        write(Settings.newLine);

                        if (namespace != null) {
                            decrementIndent();
                            writeIndent();
                            write("}" + Settings.newLine);
                            write(Settings.newLine);
                        }
                        currentNamespace = savedNamespace;
                    }

                    //  write out prototypes of friend function
                    boolean classReferencedByFriend = false;
                    List<Namespace> functionNamespaces = new ArrayList<Namespace>();
                    List<ArrayList<Function>> functionLists = new ArrayList<ArrayList<Function>>();
                    Function[] friendFunctions = node.getFriendFunctions();
                    List<Function> preDefFunctions = new ArrayList<Function>();
                    for (int i = 0; i < friendFunctions.length; i++) {
                        classReferencedByFriend = classReferencedByFriend || isClassReferenced(node, friendFunctions[i]);
                        Namespace namespace = Utility.getNamespace(friendFunctions[i]);
                        if (!currentNamespace.equals(namespace)) {
                            if (!functionNamespaces.contains(namespace)) {
                                functionNamespaces.add(namespace);
                                functionLists.add(new ArrayList<Function>());
                            }
                            functionLists.get(functionNamespaces.indexOf(namespace)).add(friendFunctions[i]);
                        } else {
                            preDefFunctions.add(friendFunctions[i]);
                        }
                    }

                    // A friend prototype that names this class in its signature needs the class
                    // declared first. So a forward declaration of the class is emitted in its own
                    // namespace before those prototypes.
                    if (classReferencedByFriend) {
                        if (currentNamespace != null) {
                            String name = currentNamespace.getName();
                            writeIndent();
                            if (name != null) {
                                write("namespace " + name + " {" + Settings.newLine);
                            } else {
                                write("namespace {" + Settings.newLine);
                            }
                            write(Settings.newLine);
                            incrementIndent();
                        }
                        writeIndent();
                        write("class ");
                        node.acceptVisitor(this, REF);
                        write(";" + Settings.newLine);
                        write(Settings.newLine);
                        if (currentNamespace != null) {
                            decrementIndent();
                            writeIndent();
                            write("}" + Settings.newLine);
                            write(Settings.newLine);
                        }
                    }

                    // Friend functions from other namespaces are declared as plain prototypes
                    // inside their namespace. REF suppresses the friend keyword, as seen in the
                    // Function visit.
                    for (int i = 0; i < functionNamespaces.size(); i++) {
                        Namespace savedNamespace = currentNamespace;
                        Namespace namespace = functionNamespaces.get(i);
                        currentNamespace = namespace;
                        if (namespace != null) {
                            String name = namespace.getName();
                            writeIndent();
                            if (name != null) {
                                write("namespace " + name + " {" + Settings.newLine);
                            } else {
                                write("namespace {" + Settings.newLine);
                            }
                            write(Settings.newLine);
                            incrementIndent();
                        }
                        Iterator functions = functionLists.get(i).iterator();
                        while (functions.hasNext()) {
                            Function function = (Function) functions.next();
                            function.acceptVisitor(this, REF);
                        }
                        write(Settings.newLine);

                        if (namespace != null) {
                            decrementIndent();
                            writeIndent();
                            write("}" + Settings.newLine);
                            write(Settings.newLine);
                        }
                        currentNamespace = savedNamespace;
                    }

                    // write out main namespace
                    if (currentNamespace != null) {
                        String name = currentNamespace.getName();
                        writeIndent();
                        if (name != null) {
                            write("namespace " + name + " {" + Settings.newLine);
                        } else {
                            write("namespace {" + Settings.newLine);
                        }
                        write(Settings.newLine);
                        incrementIndent();
                    }
                }

                // write out references to cpp classes (if class is used by ref)
                iterator = preDefs.iterator();
                while (iterator.hasNext()) {
                    writeIndent();
                    ClassDatatype preDef = (ClassDatatype) iterator.next();
                    // A template class must be forward-declared with its full parameter list. For
                    // example, a two-parameter template becomes "template<class K, class V> class
                    // Map;".
                    if (preDef.isTemplateClass()) {
                        write("template<");
                        GenericDatatype[] genericDatatypes = preDef.getGenericDatatypes();
                        for (int j = 0; j < genericDatatypes.length; j++) {
                            if (j > 0) {
                                write(", ");
                            }
                            write("class " + genericDatatypes[j].getName());
                        }
                        write("> ");
                    }
                    write("class ");
                    preDef.acceptVisitor(this, REF);
                    write(";" + Settings.newLine);
                }
                if (preDefs.size() > 0) {
                    write(Settings.newLine);
                }
            }

            // write comment
            Comment comment = node.getComment();
            if (comment != null) {
                comment.acceptVisitor(this, data);
            }

            documentor.writeDocumentation(node, indent);

            // write class
            writeIndent();
            write("class " + (node.isExported() ? node.getExportedName() + " " : "") + node.getName() + " ");
            BaseClass[] baseClassArray = node.getBaseClasses();
            if (baseClassArray.length > 0) {
                write(": ");
                baseClassArray[0].acceptVisitor(this, data);
                for (int i = 1; i < baseClassArray.length; i++) {
                    write(", ");
                    baseClassArray[i].acceptVisitor(this, data);
                }
                write(" ");
            }
            write("{" + Settings.newLine);

            // create string writers for each public, private and protected part
            Writer savedWriter = writer;
            StringWriter privateMembers = new StringWriter();
            StringWriter protectedMembers = new StringWriter();
            StringWriter publicMembers = new StringWriter();
            incrementIndent();

            // write out using declarations
            setWriter(publicMembers);
            String[] usingDeclarations = node.getUsingDeclarations();
            for (int i = 0; i < usingDeclarations.length; i++) {
                writeIndent();
                write("using " + usingDeclarations[i] + ";" + Settings.newLine);
            }

            // write out all defined datatypes
            DefinedDatatype[] definedTypesArray = node.getDefinedDatatypes();
            for (int i = 0; i < definedTypesArray.length; i++) {
                // Bit 1 selects private, bit 2 protected, and anything else public. Bit 1 is
                // tested first, so a member carrying both bits is private. The same rule is used
                // for every kind of member below.
                if ((definedTypesArray[i].getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    writeIndent();
                    definedTypesArray[i].acceptVisitor(this, data);

                } else if ((definedTypesArray[i].getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    writeIndent();
                    definedTypesArray[i].acceptVisitor(this, data);

                } else {
                    setWriter(publicMembers);
                    writeIndent();
                    definedTypesArray[i].acceptVisitor(this, data);
                }
            }
            // write out all typedefs types
            TypedefDatatype[] typedefTypesArray = node.getTypedefDatatypes();
            // No indent is written here because the typedef visit writes its own.
            for (int i = 0; i < typedefTypesArray.length; i++) {
                setWriter(publicMembers);
                typedefTypesArray[i].acceptVisitor(this, data);
            }

            // write out member variables
            Variable[] variablesArray = node.getVariables();
            for (int i = 0; i < variablesArray.length; i++) {
                if ((variablesArray[i].getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    // The documentation is written before the indent because the documentor
                    // receives the indent value itself.
                    documentor.writeDocumentation(variablesArray[i], indent);
                    writeIndent();
                    variablesArray[i].acceptVisitor(this, data);
                    write(";" + Settings.newLine);
                } else if ((variablesArray[i].getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    documentor.writeDocumentation(variablesArray[i], indent);
                    writeIndent();
                    variablesArray[i].acceptVisitor(this, data);
                    write(";" + Settings.newLine);
                } else {
                    setWriter(publicMembers);
                    documentor.writeDocumentation(variablesArray[i], indent);
                    writeIndent();
                    variablesArray[i].acceptVisitor(this, data);
                    write(";" + Settings.newLine);
                }
            }

            // write out constructors
            Constructor[] constructorsArray = node.getConstructors();
            for (int i = 0; i < constructorsArray.length; i++) {
                if ((constructorsArray[i].getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    constructorsArray[i].acceptVisitor(this, data);
                } else if ((constructorsArray[i].getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    constructorsArray[i].acceptVisitor(this, data);
                } else {
                    setWriter(publicMembers);
                    constructorsArray[i].acceptVisitor(this, data);
                }
            }

            // write out destructor
            Destructor classDestructor = node.getDestructor();
            if (classDestructor != null) {
                if ((classDestructor.getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    classDestructor.acceptVisitor(this, data);
                } else if ((classDestructor.getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    classDestructor.acceptVisitor(this, data);
                } else {
                    setWriter(publicMembers);
                    classDestructor.acceptVisitor(this, data);
                }
            }

            // write out conversion functions
            ConversionFunction[] conversionFunctionsArray = node.getConversionFunctions();
            for (int i = 0; i < conversionFunctionsArray.length; i++) {
                if ((conversionFunctionsArray[i].getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    conversionFunctionsArray[i].acceptVisitor(this, data);
                } else if ((conversionFunctionsArray[i].getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    conversionFunctionsArray[i].acceptVisitor(this, data);
                } else {
                    setWriter(publicMembers);
                    conversionFunctionsArray[i].acceptVisitor(this, data);
                }
            }

            // write out member functions
            Function[] functionsArray = node.getFunctions();
            for (int i = 0; i < functionsArray.length; i++) {
                if ((functionsArray[i].getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    functionsArray[i].acceptVisitor(this, data);
                } else if ((functionsArray[i].getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    functionsArray[i].acceptVisitor(this, data);
                } else {
                    setWriter(publicMembers);
                    functionsArray[i].acceptVisitor(this, data);
                }
            }

            // write external functions
            Function[] externalFunctionsArray = node.getExternalFunctions();
            for (int i = 0; i < externalFunctionsArray.length; i++) {
                if ((externalFunctionsArray[i].getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    externalFunctionsArray[i].acceptVisitor(this, data);
                } else if ((externalFunctionsArray[i].getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    externalFunctionsArray[i].acceptVisitor(this, data);
                } else {
                    setWriter(publicMembers);
                    externalFunctionsArray[i].acceptVisitor(this, data);
                }
            }

            // write out friend functions
            Function[] friendFunctionsArray = node.getFriendFunctions();
            for (int i = 0; i < friendFunctionsArray.length; i++) {
                if ((friendFunctionsArray[i].getModifier() & 1) > 0) {
                    setWriter(privateMembers);
                    friendFunctionsArray[i].acceptVisitor(this, data);
                } else if ((friendFunctionsArray[i].getModifier() & 2) > 0) {
                    setWriter(protectedMembers);
                    friendFunctionsArray[i].acceptVisitor(this, data);
                } else {
                    setWriter(publicMembers);
                    friendFunctionsArray[i].acceptVisitor(this, data);
                }
            }

            // write out friend classes
            ClassDatatype[] friendClassesArray = node.getFriendClasses();
            for (int i = 0; i < friendClassesArray.length; i++) {
                setWriter(publicMembers);
                writeIndent();
                write("friend class ");
                friendClassesArray[i].acceptVisitor(this, REF);
                write(";" + Settings.newLine);
            }

            // write out inner classes
            ClassDatatype[] innerClassesArray = node.getInnerClasses();
            for (int i = 0; i < innerClassesArray.length; i++) {
                setWriter(publicMembers);
                // Inner classes are written in INNER mode into the public buffer at the deeper
                // indent. The nested visit saves and restores the writer it finds, so the public
                // buffer is current again afterwards.
                innerClassesArray[i].acceptVisitor(this, INNER);
            }
            // The indent is decremented before the labels are written. The labels then sit at
            // class level, while the buffered members were written one step deeper.
            decrementIndent();

            // write out the members in the old writer
            setWriter(savedWriter);
            StringBuffer privateMembersBuffer = privateMembers.getBuffer();
            StringBuffer protectedMembersBuffer = protectedMembers.getBuffer();
            StringBuffer publicMembersBuffer = publicMembers.getBuffer();

            // write out stringbuffers according to the order defined in the settings
            if (Settings.getMembersOrder()) {
                if (publicMembersBuffer.length() > 0) {
                    writeIndent();
                    write("public:" + Settings.newLine);
                    write(publicMembersBuffer.toString());
                }
                if (protectedMembersBuffer.length() > 0) {
                    if (publicMembersBuffer.length() > 0) {
                        write(Settings.newLine);
                    }
                    writeIndent();
                    write("protected:" + Settings.newLine);
                    write(protectedMembersBuffer.toString());
                }
                if (privateMembersBuffer.length() > 0) {
                    if (publicMembersBuffer.length() > 0 || protectedMembersBuffer.length() > 0) {
                        write(Settings.newLine);
                    }
                    writeIndent();
                    write("private:" + Settings.newLine);
                    write(privateMembersBuffer.toString());
                }
                write(Settings.newLine);
            } else {
                if (privateMembersBuffer.length() > 0) {
                    write(privateMembersBuffer.toString());
                }
                if (protectedMembersBuffer.length() > 0) {
                    if (privateMembersBuffer.length() > 0) {
                        write(Settings.newLine);
                    }
                    writeIndent();
                    write("protected:" + Settings.newLine);
                    write(protectedMembersBuffer.toString());
                }
                if (publicMembersBuffer.length() > 0) {
                    if (privateMembersBuffer.length() > 0 || protectedMembersBuffer.length() > 0) {
                        write(Settings.newLine);
                    }
                    writeIndent();
                    write("public:" + Settings.newLine);
                    write(publicMembersBuffer.toString());
                }
                write(Settings.newLine);
            }
            writeIndent();
            write("};" + Settings.newLine);
            write(Settings.newLine);

            // write out all template functions inline
            implementationVisitor.setIndent(indent);
            implementationVisitor.setCurrentClass(currentClass);
            implementationVisitor.setCurrentNamespace(currentNamespace);
            for (int i = 0; i < functionsArray.length; i++) {
                if (functionsArray[i].isTemplateFunction() && ((functionsArray[i].getModifier() & 1) == 0)) {
                    functionsArray[i].acceptVisitor(implementationVisitor, data);
                    write(Settings.newLine);
                }
            }

            // For a CppFile the file visit closes the namespace and the guard. INNER classes never
            // write a guard.
            if (!(data instanceof CppFile)) {
                if (parent instanceof Namespace) {
                    decrementIndent();
                    writeIndent();
                    write("}" + Settings.newLine);
                    write(Settings.newLine);
                }
                if (data != INNER) {
                    write("#endif // " + defineString + Settings.newLine);
                }
            }
            // currentClass is restored so that returning from an inner class leaves the outer
            // class current again.
            currentClass = savedClass;
        } else {
            CppObject parent = node.getParent();
            // Qualification goes only as far as the first ancestor equal to currentNamespace. For
            // example, with current namespace a, class Foo in a::c is written "c::Foo", and from
            // an unrelated namespace it is written "a::c::Foo".
            if (parent instanceof Namespace && !((Namespace) parent).equals(currentNamespace)) {
                ((Namespace) parent).acceptVisitor(this, REF);
                write("::");
            }
            assert node.getName() != null : "ClassDatatype";
            write(node.getName());
        }
    }

    /**
     * Writing out a compound statement isn't needed because it is only needed for in the definition file.
     *
     * @param node the compound statement of expressions or statements.
     * @param data optional user data object.
     */
    public void visit(CompoundStatement node, Object data) {
        assert false;
    }

    /**
     * Writes out a class constructor.
     *
     * @param node the constructor to write.
     * @param data optional user data object.
     */
    public void visit(Constructor node, Object data) {
        documentor.writeDocumentation(node, indent);

        writeIndent();
        // Bit 0x10 writes explicit. The constructor name comes from the class written by
        // reference. Parameters use PARAMETER mode so their default values are written.
        if ((node.getModifier() & 0x10) > 0) {
            write("explicit ");
        }
        node.getDatatype().acceptVisitor(this, REF);
        write("(");
        Variable[] parameters = node.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                write(", ");
            }
            parameters[i].acceptVisitor(this, PARAMETER);
        }
        write(");" + Settings.newLine);
    }

    /**
     * Writing out a continue statement isn't needed because it is only needed for in the definition file.
     *
     * @param node a continue statement.
     * @param data optional user data object.
     */
    public void visit(ContinueStatement node, Object data) {
        assert false;
    }

    /**
     * Writes out a conversion function.
     *
     * @param node the conversion function to write.
     * @param data optional user data object.
     */
    public void visit(ConversionFunction node, Object data) {
        Comment comment = node.getComment();
        if (comment != null) {
            comment.acceptVisitor(this, data);
        }
        writeIndent();

        int modifier = node.getModifier();
        // Bit 0x800 writes both "virtual" and the trailing "= 0". For example, bits 0x800,
        // 0x10000, 0x2000 and 8 on type Foo give "virtual operator const Foo &() const = 0;".
        if ((modifier & 0x40) > 0) {
            write("inline ");
        }
        if ((modifier & 0x200) > 0) {
            write("static ");
        }
        if ((modifier & 0x400) > 0) {
            write("virtual ");
        }
        if ((modifier & 0x800) > 0) {
            write("virtual ");
        }
        write("operator ");

        if ((modifier & 0x10000) > 0) {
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
        write("()");
        if ((modifier & 8) > 0) {
            write(" const");
        }
        if ((modifier & 0x1000) > 0) {
            write(" volatile");
        }
        ThrowClause throwClause = node.getThrowClause();
        if (throwClause != null) {
            write(" ");
            throwClause.acceptVisitor(this, data);
        }
        if ((modifier & 0x800) > 0) {
            write(" = 0");
        }
        write(";" + Settings.newLine);
    }

    /**
     * Writes out the cpp file.
     *
     * @param node the cpp file to write out.
     * @param data optional user data object.
     */
    public void visit(CppFile node, Object data) {
        // currentNamespace is changed only when the file sits in a namespace. Otherwise the
        // previous value stays in effect for everything written below.
        CppObject parent = node.getParent();
        if (parent instanceof Namespace) {
            currentNamespace = (Namespace) parent;
        }

        // write the boilerplate
        if (boilerplate != null && !boilerplate.equals("")) {
            write("/*" + Settings.newLine);
            write(boilerplate);
            write("*/" + Settings.newLine);
            write(Settings.newLine);
        }

        // create the define-string for an include file
        String defineString = getDefineString(node);

        write("#ifndef " + defineString + Settings.newLine);
        write("#define " + defineString + Settings.newLine);

        // output include_header
        String[] includes = node.getIncludes();
        ClassDatatype[] cppClasses = node.getCppClasses();
        List<Namespace> classNamespaces = new ArrayList<Namespace>();
        List<HashSet<Datatype>> classSets = new ArrayList<HashSet<Datatype>>();
        Set<String> preDefHeaders = new HashSet<String>();
        Set<String> includeList = new HashSet<String>();
        // The includes of the file and of all its classes are merged in a HashSet. Duplicates
        // vanish, and the written order follows the set, not the source.
        includeList.addAll(Arrays.asList(includes));

        List<String> headerList = new ArrayList<String>();
        boolean classReferencedByFriend = false;
        List functionNamespaces = new ArrayList();
        List functionLists = new ArrayList();

        for (int indexClass = 0; indexClass < cppClasses.length; indexClass++) {
            ClassDatatype currentNode = cppClasses[indexClass];
            Set<Datatype> preDefs = new TreeSet(getReferencedClasses(currentNode));
            Iterator<Datatype> iterator = preDefs.iterator();
            // After this loop currentClass is left at the last class of the file. Each class sets
            // it again when it is visited below.
            currentClass = currentNode;

            includes = currentNode.getIncludes();

            // group referenced classes of other namespaces by namespace
            while (iterator.hasNext()) {
                ClassDatatype preDef = (ClassDatatype) iterator.next();
                preDefHeaders.add(Utility.getHeader(preDef, groupIncludes));
                Namespace namespace = Utility.getNamespace(preDef);
                if (!currentNamespace.equals(namespace)) {
                    if (!classNamespaces.contains(namespace)) {
                        classNamespaces.add(namespace);
                        classSets.add(new HashSet<Datatype>());
                    }
                    classSets.get(classNamespaces.indexOf(namespace)).add(preDef);
                    iterator.remove();
                }
            }

            includeList.addAll(Arrays.asList(includes));
            headerList.addAll(getClassHeaders(currentNode));

            if (classReferencedByFriend) {
                if (currentNamespace != null) {
                    String name = currentNamespace.getName();
                    writeIndent();
                    if (name != null) {
                        write("namespace " + name + " {" + Settings.newLine);
                    } else {
                        write("namespace {" + Settings.newLine);
                    }
                    write(Settings.newLine);
                    incrementIndent();
                }
                writeIndent();
                write("class ");
                currentNode.acceptVisitor(this, REF);
                write(";" + Settings.newLine);
                write(Settings.newLine);
                if (currentNamespace != null) {
                    decrementIndent();
                    writeIndent();
                    write("}" + Settings.newLine);
                    write(Settings.newLine);
                }
            }
        }

        // write out include files
        Iterator<String> iteratorInclude = includeList.iterator();
        while (iteratorInclude.hasNext()) {
            write("#include " + iteratorInclude.next() + Settings.newLine);
        }
        if (includeList.size() > 0) {
            write(Settings.newLine);
        }

        // write out include of the prototypes
        headerList.removeAll(includeList);
        headerList.removeAll(preDefHeaders);
        headerList = new ArrayList<String>(new LinkedHashSet<String>(headerList));
        headerList.remove("");
        for (int i = 0; i < headerList.size(); i++) {
            if (headerList.get(i) != null) {
                write("#include " + headerList.get(i) + Settings.newLine);
            }
        }
        if (headerList.size() > 0) {
            write(Settings.newLine);
        }

        // write out integrated class names
        for (int i = 0; i < classNamespaces.size(); i++) {
            Namespace savedNamespace = currentNamespace;
            Namespace namespace = classNamespaces.get(i);
            currentNamespace = namespace;
            if (namespace != null) {
                String name = namespace.getName();
                writeIndent();
                if (name != null) {
                    write("namespace " + name + " {" + Settings.newLine);
                } else {
                    write("namespace {" + Settings.newLine);
                }
                write(Settings.newLine);
                incrementIndent();
            }
            currentNamespace = savedNamespace;
            Iterator classes = ((Set) classSets.get(i)).iterator();
            while (classes.hasNext()) {
                writeIndent();
                ClassDatatype preDef = (ClassDatatype) classes.next();
                if (preDef.isTemplateClass()) {
                    write("template<");
                    GenericDatatype[] genericDatatypes = preDef.getGenericDatatypes();
                    for (int j = 0; j < genericDatatypes.length; j++) {
                        if (j > 0) {
                            write(", ");
                        }
                        write("class " + genericDatatypes[j].getName());
                    }
                    write("> ");
                }
                write("class ");
                write(preDef.getName());
                write(";" + Settings.newLine);
            }
            write(Settings.newLine);

            if (namespace != null) {
                decrementIndent();
                writeIndent();
                write("}" + Settings.newLine);
                write(Settings.newLine);
            }
        }

        // write out prototypes of functions
        for (int i = 0; i < functionNamespaces.size(); i++) {
            Namespace savedNamespace = currentNamespace;
            Namespace namespace = (Namespace) functionNamespaces.get(i);
            currentNamespace = namespace;
            if (namespace != null) {
                String name = namespace.getName();
                writeIndent();
                if (name != null) {
                    write("namespace " + name + " {" + Settings.newLine);
                } else {
                    write("namespace {" + Settings.newLine);
                }
                write(Settings.newLine);
                incrementIndent();
            }
            Iterator functions = ((List) functionLists.get(i)).iterator();
            while (functions.hasNext()) {
                Function function = (Function) functions.next();
                function.acceptVisitor(this, REF);
            }
            write(Settings.newLine);
            if (namespace != null) {
                decrementIndent();
                writeIndent();
                write("}" + Settings.newLine);
                write(Settings.newLine);
            }
            currentNamespace = savedNamespace;
        }

        if (currentNamespace != null) {
            String name = currentNamespace.getName();
            writeIndent();
            if (name != null) {
                write("namespace " + name + " {" + Settings.newLine);
            } else {
                write("namespace {" + Settings.newLine);
            }
            write(Settings.newLine);
            incrementIndent();
        }

        String[] fwDecls = node.getFwDecls();
        for (int i = 0; i < fwDecls.length; i++) {
            // These declarations are written without indent, directly after the namespace is
            // opened.
            write("class " + fwDecls[i] + ";" + Settings.newLine);
        }
        Datatype[] types = node.getDefinedTypes();
        for (int i = 0; i < types.length; i++) {
            types[i].acceptVisitor(this, data);
        }

        // write out classes
        for (int indexClass = 0; indexClass < cppClasses.length; indexClass++) {
            ClassDatatype currentNode = cppClasses[indexClass];
            // Passing the file as data makes each class skip its own guard, include and namespace
            // handling.
            currentNode.acceptVisitor(this, node);
        }

        if (parent instanceof Namespace) {
            decrementIndent();
            writeIndent();
            write("}" + Settings.newLine);
            write(Settings.newLine);
        }
        write("#endif // " + defineString + Settings.newLine);
    }

    /**
     * Writes out a defined datatype.
     *
     * @param node the defined datatype.
     * @param data optional user data object.
     */
    public void visit(DefinedDatatype node, Object data) {
        // data is passed through so a type defined inside a class, such as an enum or union, is
        // written in full rather than by name. The caller writes the indent for the first line.
        node.getDatatype().acceptVisitor(this, data);
    }

    /**
     * Writes out a destructor.
     *
     * @param node the destructor to write.
     * @param data optional user data object.
     */
    public void visit(Destructor node, Object data) {
        writeIndent();
        if ((node.getModifier() & 0x400) > 0) {
            write("virtual ");
        }
        write("~");
        node.getDatatype().acceptVisitor(this, REF);
        write("();" + Settings.newLine);
    }

    /**
     * Writing out a else isn't needed because it is only needed for in the definition file.
     *
     * @param node a else of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Else node, Object data) {
        assert false;
    }

    /**
     * Writing out a else if isn't needed because it is only needed for in the definition file.
     *
     * @param node a else of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(ElseIf node, Object data) {
        assert false;
    }

    /**
     * Writes out a enum datatype.
     *
     * @param node the enum datatype.
     * @param data optional user data object.
     */
    public void visit(EnumDatatype node, Object data) {
        if (data != REF) {
            // The documentation uses indent 0, and no indent precedes "enum", because the caller
            // has already indented the first line. Every token, including the last, is followed by
            // a comma.
            documentor.writeDocumentation(node, 0);

            write("enum " + node.getName() + " {" + Settings.newLine);
            String[] tokens = node.getTokens();

            incrementIndent();
            for (int i = 0; i < tokens.length; i++) {
                writeIndent();
                write(tokens[i] + "," + Settings.newLine);
            }
            decrementIndent();
            writeIndent();
            write("};" + Settings.newLine + Settings.newLine);
        } else {
            write(node.getName());
        }
    }

    /**
     * Writing out a expression isn't needed because it is only needed for in the definition file.
     *
     * @param node a expression of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Expression node, Object data) {
        assert false;
    }

    /**
     * Writing out a expression statement isn't needed because it is only needed for in the definition file.
     *
     * @param node a expression-statement of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(ExpressionStatement node, Object data) {
        assert false;
    }

    /**
     * Writing out a for statement isn't needed because it is only needed for in the definition file.
     *
     * @param node a for statement because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(For node, Object data) {
        assert false;
    }

    /**
     * Writes out a member function.
     *
     * @param node the function to write.
     * @param data optional user data object.
     */
    public void visit(Function node, Object data) {
        Comment comment = node.getComment();
        if (comment != null) {
            comment.acceptVisitor(this, data);
        }

        documentor.writeDocumentation(node, indent);

        writeIndent();
        if (node.isTemplateFunction()) {
            write("template <");
            GenericDatatype[] genericDatatypes = node.getGenericDatatypes();
            for (int i = 0; i < genericDatatypes.length; i++) {
                if (i > 0) {
                    write(", ");
                }
                write("class " + genericDatatypes[i].getName());
            }
            write("> ");
        }
        // Under REF the friend keyword is left out, so the same visit serves as a plain prototype
        // before the class.
        if (node.isFriendFunction() && data != REF) {
            write("friend ");
        }

        int modifier = node.getModifier();
        if (node.isExported()) {
            write(node.getExportedName() + " ");
        }
        if ((modifier & 0x40) > 0) {
            write("inline ");
        }
        if ((modifier & 0x200) > 0) {
            write("static ");
        }
        if ((modifier & 0x400) > 0) {
            write("virtual ");
        }
        if ((modifier & 0x800) > 0) {
            write("virtual ");
        }
        if ((modifier & 0x10000) > 0) {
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
        // A friend from another namespace is qualified in the class body, for example "friend void
        // a::f(Foo x);".
        if (node.isFriendFunction()) {
            Namespace namespace = Utility.getNamespace(node);
            if (!currentNamespace.equals(namespace)) {
                namespace.acceptVisitor(this, REF);
                write("::");
            }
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
        ThrowClause throwClause = node.getThrowClause();
        if (throwClause != null) {
            write(" ");
            throwClause.acceptVisitor(this, data);
        }
        if ((modifier & 0x800) > 0) {
            write(" = 0");
        }
        write(";" + Settings.newLine);
    }

    /**
     * Writing out a function call isn't needed because it is only needed for in the definition file.
     *
     * @param node a functoin call because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(FunctionCall node, Object data) {
        assert false;
    }

    /**
     * Writes out a function pointer type which can be
     * used in declaration which accept function pointer.
     *
     * @param node the function pointer type.
     * @param data optional user data object.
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
        // The output is "Ret (*name)(params)", or "Ret (Cls::*name)(params)" for member pointers.
        // The name is written only when data is a Variable.
        if (node.getClassDatatype() != null) {
            write("(" + node.getClassDatatype().getName() + "::*");
        } else {
            write("(*");
        }
        if (data instanceof Variable) {
            ((Variable) data).acceptVisitor(this, REF);
        }

        write(")(");
        Variable[] parameters = node.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                write(", ");
            }
            // Parameters are visited with null, which is neither REF nor PARAMETER. So they are
            // written with type and name but without default values.
            parameters[i].acceptVisitor(this, null);
        }
        write(")");
    }

    /**
     * Writes out a generic datatype of a class template.
     *
     * @param node the generic datatype.
     * @param data optional user data object.
     */
    public void visit(GenericDatatype node, Object data) {
        assert node.getName() != null : "GenericDatatype";
        write(node.getName());
    }

    /**
     * Writing out a goto statement isn't needed because it is only needed for in the definition file.
     *
     * @param node a goto statement of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(GotoStatement node, Object data) {
        assert false;
    }

    /**
     * Writing out a if statement isn't needed because it is only needed for in the definition file.
     *
     * @param node a if of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(If node, Object data) {
        assert false;
    }

    /**
     * Writing out a label isn't needed because it is only needed for in the definition file.
     *
     * @param node a block of labels because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Label node, Object data) {
        assert false;
    }

    /**
     * Writes out a line comment.
     *
     * @param node the line comment to write out.
     * @param data optional user data object.
     */
    public void visit(LineComment node, Object data) {
        writeIndent();
        // No space is added after "//". The comment text is written exactly as stored.
        write("//" + node.getCommentLine() + Settings.newLine);
    }

    /**
     * Writing out a literal has to be handled in the implementation file.
     *
     * @param node a literal.
     * @param data optional user data object.
     */
    public void visit(Literal node, Object data) {
        assert false;
    }

    /**
     * Writes out a modified datatype.
     *
     * @param node the modified datatype.
     * @param data optional user data object.
     */
    public void visit(ModifiedDatatype node, Object data) {
        int modifier = node.getModifier();

        // Bit 8 writes const in front of the type. For example, bits 8 and 0x2000 on Foo give
        // "const Foo &".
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
     * Writes out a namespace.
     *
     * @param node the namespace.
     * @param data optional user data object.
     */
    public void visit(Namespace node, Object data) {
        if (data != REF) {
            // currentNamespace is set and not restored. Later REF writes qualify relative to this
            // namespace until something else changes it.
            currentNamespace = node;
            String name = node.getName();
            writeIndent();
            if (name != null) {
                write("namespace " + name + " {" + Settings.newLine);
            } else {
                write("namespace {" + Settings.newLine);
            }
            write(Settings.newLine);
            incrementIndent();
            Variable[] variables = node.getVariables();
            for (int i = 0; i < variables.length; i++) {
                variables[i].acceptVisitor(this, data);
            }
            Function[] functions = node.getFunctions();
            for (int i = 0; i < functions.length; i++) {
                functions[i].acceptVisitor(this, data);
            }
            decrementIndent();
            writeIndent();
            write("}" + Settings.newLine);
            write(Settings.newLine);
        } else {
            // Under REF only the path is written. A namespace with a null name contributes
            // nothing.
            CppObject parent = node.getParent();
            if (parent instanceof Namespace && !((Namespace) parent).equals(currentNamespace)) {
                ((Namespace) parent).acceptVisitor(this, REF);
                write("::");
            }
            String name = node.getName();
            if (name != null) {
                write(name);
            }
        }
    }

    /**
     * Writing out a class operator isn't needed because it is only needed for in the definition file.
     *
     * @param node a operator of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Operator node, Object data) {
        assert false;
    }

    /**
     * Writing out a return isn't needed because it is only needed for in the definition file.
     *
     * @param node a return statement because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(ReturnStatement node, Object data) {
        assert false;
    }

    /**
     * Writes out a specific datatype which is a actual datatypes of a generic class template.
     *
     * @param node the specific datatype to write.
     * @param data optional user data object.
     */
    public void visit(SpecificDatatype node, Object data) {
        node.getGenericClass().acceptVisitor(this, REF);
        // The space before ">" keeps nested template arguments from forming a ">>" token. For
        // example, a vector of vectors of int is written "vector< vector< int > >".
        write("< ");
        Datatype[] datatypes = node.getActualTypes();
        for (int i = 0; i < datatypes.length; i++) {
            if (i > 0) {
                write(", ");
            }
            datatypes[i].acceptVisitor(this, REF);
        }
        write(" >");
    }

    /**
     * Writing out a statment isn't needed because it is only needed for in the definition file.
     *
     * @param node a block of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Statement node, Object data) {
        assert false;
    }

    /**
     * Writing out a switch isn't needed because it is only needed for in the definition file.
     *
     * @param node a switch of statements because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Switch node, Object data) {
        assert false;
    }

    /**
     * Writes out a throw-clause.
     *
     * @param node the throw-clause to write.
     * @param data optional user data object.
     */
    public void visit(ThrowClause node, Object data) {
        // An empty clause is written as "throw()".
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
     * Writing out a throw isn't needed because it is only needed for in the definition file.
     *
     * @param node a throw statement because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(ThrowStatement node, Object data) {
        assert false;
    }

    /**
     * Writes out a typedef-datatype.
     *
     * @param node the typedef-datatype.
     * @param data optional user data object.
     */
    public void visit(TypedefDatatype node, Object data) {
        if (data == REF) {
            if (data == REF) {
                CppObject parent = node.getParent();
                if (parent instanceof Namespace && !((Namespace) parent).equals(currentNamespace)) {
                    ((Namespace) parent).acceptVisitor(this, REF);
                    write("::");
                }
                assert node.getName() != null : "Typedef";
                if (node.getName() != null) {
                    write(node.getName());
                }
            }
        } else {
            documentor.writeDocumentation(node, indent);
            writeIndent();
            write("typedef ");
            node.getActualType().acceptVisitor(this, REF);
            // Each typedef is followed by a blank line.
            write(" " + node.getName() + ";" + Settings.newLine + Settings.newLine);
        }
    }

    /**
     * Writing out a try/catch statement isn't needed because it is only needed for in the definition file.
     *
     * @param node a try statement because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(Try node, Object data) {
        assert false;
    }

    /**
     * Writes out a union datatype with its variables.
     *
     * @param node the union datatype.
     * @param data optional user data object.
     */
    public void visit(UnionDatatype node, Object data) {
        if (data != REF) {
            // No indent is written before "union", so the caller positions the first line. Members
            // get the union as data, which gives full declarations but no default values.
            write("union " + node.getName() + " {" + Settings.newLine);
            Variable[] variables = node.getVariables();

            incrementIndent();
            for (int i = 0; i < variables.length; i++) {
                writeIndent();
                variables[i].acceptVisitor(this, node);
                write(";" + Settings.newLine);
            }
            decrementIndent();
            writeIndent();
            write("};" + Settings.newLine);

        } else {
            CppObject parent = node.getParent();
            if (parent instanceof Namespace && !((Namespace) parent).equals(currentNamespace)) {
                ((Namespace) parent).acceptVisitor(this, REF);
                write("::");
            }
            assert node.getName() != null : "Union";
            if (node.getName() != null) {
                write(node.getName());
            }
        }
    }

    /**
     * Writes out a variable.
     *
     * @param node the variable.
     * @param data optional user data object.
     */
    public void visit(Variable node, Object data) {
        // Identity comparison with REF: only the constant selects the name-only form.
        if (data == REF) {
            CppObject parent = node.getParent();
            if (parent instanceof Namespace && !((Namespace) parent).equals(currentNamespace)) {
                ((Namespace) parent).acceptVisitor(this, REF);
                write("::");
            }
            assert node.getName() != null : "Variable";
            if (node.getName() != null) {
                write(node.getName());
            }
        } else {
            Comment comment = node.getComment();
            if (comment != null) {
                comment.acceptVisitor(this, data);
            }

            int modifier = node.getModifier();
            // The specifiers are written in a fixed order before the type. Pointer and reference
            // marks come after the type, and the dimensions come after the name. For example, bits
            // 0x200 and 8 on a 4-element int array give "static const int table[4]". The caller
            // adds the ";".
            if ((modifier & 0x80) > 0) {
                write("mutable ");
            }
            if ((modifier & 0x100) > 0) {
                write("register ");
            }
            if ((modifier & 0x200) > 0) {
                write("static ");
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

            assert node.getName() != null : "Variable";

            if (node.getName() != null) {
                write(node.getName());
            }

            if (node.getDatatype() instanceof ArrayDatatype) {
                node.getDatatype().acceptVisitor(this, VARIABLE_DIMENSION);
            }

            // Default values are written only for parameters, and they are written by the
            // implementation visitor, which knows how to render expressions.
            if (data == PARAMETER) {
                Expression value = node.getValue();
                if (value != null) {
                    write(" = ");
                    value.acceptVisitor(implementationVisitor, data);
                }
            }
        }
    }

    /**
     * Writing out a while isn't needed because it is only needed for in the definition file.
     *
     * @param node a while statement because it is a declaration file.
     * @param data optional user data object.
     */
    public void visit(While node, Object data) {
        assert false;
    }

    /**
     * Writes out a string.
     *
     * @param output the string to write out.
     */
    private void write(String output) {
        try {
            writer.write(output);
        } catch (IOException ioException) {
            // The visit methods declare no checked exceptions, so the IOException is rethrown
            // unchecked with the original as its cause.
            IllegalStateException ise = new IllegalStateException();
            ise.initCause(ioException);
            throw ise;
        }
    }

    /**
     * Writes out a character.
     *
     * @param output the character to write out.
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
     * Increments the indent.
     */
    protected void incrementIndent() {
        // The indent counts spaces. Every increment must be matched by a decrement, or everything
        // written afterwards shifts.
        indent += Settings.getIndent();
    }

    /**
     * Decrements the indent.
     */
    protected void decrementIndent() {
        indent -= Settings.getIndent();
    }

    /**
     * Writes out indents according to the settings.
     */
    private void writeIndent() {
        // With a step of 4, for example, two open levels give 8 spaces per line.
        for (int i = 0; i < indent; i++) {
            write(' ');
        }
    }

    /**
     * Gathers all headers required by a class which are required by base classes,
     * variables, constructors, conversion functions and functions.
     *
     * @param classDatatype The class to inspect.
     * @return A set of include paths.
     */
    private Set<String> getClassHeaders(ClassDatatype classDatatype) {
        Set<String> headers = new HashSet<String>();
        BaseClass[] baseClasses = classDatatype.getBaseClasses();
        for (int i = 0; i < baseClasses.length; i++) {
            headers.addAll(implementationVisitor.getHeaders(baseClasses[i].getClassDefinition()));
        }
        Variable[] variables = classDatatype.getVariables();
        for (int i = 0; i < variables.length; i++) {
            headers.addAll(implementationVisitor.getHeaders(variables[i].getDatatype()));
        }
        Constructor[] constructors = classDatatype.getConstructors();
        for (int i = 0; i < constructors.length; i++) {
            Variable[] parameters = constructors[i].getParameters();
            for (int j = 0; j < parameters.length; j++) {
                headers.addAll(implementationVisitor.getHeaders(parameters[j].getDatatype()));
                if (parameters[j].getValue() != null) {
                    headers.addAll(implementationVisitor.getHeaders(parameters[j].getValue()));
                }
            }
        }
        ConversionFunction[] conversionFunctions = classDatatype.getConversionFunctions();
        for (int i = 0; i < conversionFunctions.length; i++) {
            headers.addAll(implementationVisitor.getHeaders(conversionFunctions[i].getDatatype()));
            ThrowClause throwClause = conversionFunctions[i].getThrowClause();
            if (throwClause != null) {
                Datatype[] datatypes = throwClause.getDatatypes();
                for (int j = 0; j < datatypes.length; j++) {
                    headers.addAll(implementationVisitor.getHeaders(datatypes[j]));
                }
            }
        }
        Function[] functions = classDatatype.getFunctions();
        for (int i = 0; i < functions.length; i++) {
            headers.addAll(getClassHeaders(functions[i]));
        }

        Function[] friendFunctions = classDatatype.getFriendFunctions();
        for (int i = 0; i < friendFunctions.length; i++) {
            headers.addAll(getClassHeaders(friendFunctions[i]));
        }
        // The class's own header is removed so a header never includes itself.
        headers.remove(Utility.getHeader(classDatatype, groupIncludes));
        return headers;
    }

    /**
     * Gathers all header required by a function which are required by inner datatypes, parameters of a template.
     *
     * @param function The function to inspect.
     * @return A set of include paths.
     */
    private Set<String> getClassHeaders(Function function) {
        Set<String> headers = new HashSet<String>();
        headers.addAll(implementationVisitor.getHeaders(function.getDatatype()));
        Variable[] parameters = function.getParameters();
        for (int j = 0; j < parameters.length; j++) {
            headers.addAll(implementationVisitor.getHeaders(parameters[j].getDatatype()));
            if (parameters[j].getValue() != null) {
                headers.addAll(implementationVisitor.getHeaders(parameters[j].getValue()));
            }
        }
        ThrowClause throwClause = function.getThrowClause();
        if (throwClause != null) {
            Datatype[] datatypes = throwClause.getDatatypes();
            for (int j = 0; j < datatypes.length; j++) {
                headers.addAll(implementationVisitor.getHeaders(datatypes[j]));
            }
        }
        // Body variables and statements are scanned only for non-private template functions. These
        // are the functions written inline after the class, so only their bodies need headers in
        // the header file.
        if (function.isTemplateFunction() && (function.getModifier() & 1) == 0) {
            Variable[] functionVariables = function.getVariables();
            for (int j = 0; j < functionVariables.length; j++) {
                headers.addAll(implementationVisitor.getHeaders(functionVariables[j].getDatatype()));
                Expression value = functionVariables[j].getValue();
                if (value != null) {
                    headers.addAll(implementationVisitor.getHeaders(value));
                }
            }

            Statement[] statements = function.getStatements();
            for (int j = 0; j < statements.length; j++) {
                headers.addAll(implementationVisitor.getHeaders(statements[j]));
            }
        }
        return headers;
    }

    /**
     * Get real referenced classes (not included classes).
     *
     * @param classDatatype The class to handle.
     * @return A set of Datatype.
     */
    public static Set<Datatype> getReferencedClasses(ClassDatatype classDatatype) {
        // Two sets are built: classes used by value, which need a full include, and classes used
        // through a pointer, a reference or a template instance whose actual types need no
        // include. Base classes always count as value uses.
        Set<Datatype> pointerOrRefClasses = new HashSet<Datatype>();
        Set<Datatype> classes = new HashSet<Datatype>();
        BaseClass[] baseClasses = classDatatype.getBaseClasses();
        for (int i = 0; i < baseClasses.length; i++) {
            classes.addAll(getReferencedClasses(baseClasses[i].getClassDefinition()));
        }
        Variable[] variables = classDatatype.getVariables();
        for (int i = 0; i < variables.length; i++) {
            if (isReferencedSpecificDatatype(variables[i].getDatatype()) || isReferenceOrPointer(variables[i].getModifier())) {
                pointerOrRefClasses.addAll(getReferencedClasses(variables[i].getDatatype()));
            } else {
                classes.addAll(getReferencedClasses(variables[i].getDatatype()));
            }
        }
        Constructor[] constructors = classDatatype.getConstructors();
        for (int i = 0; i < constructors.length; i++) {
            Variable[] parameters = constructors[i].getParameters();
            for (int j = 0; j < parameters.length; j++) {
                if (isReferencedSpecificDatatype(parameters[j].getDatatype()) || isReferenceOrPointer(parameters[j].getModifier())) {
                    pointerOrRefClasses.addAll(getReferencedClasses(parameters[j].getDatatype()));
                } else {
                    classes.addAll(getReferencedClasses(parameters[j].getDatatype()));
                }
            }
        }
        ConversionFunction[] conversionFunctions = classDatatype.getConversionFunctions();
        for (int i = 0; i < conversionFunctions.length; i++) {
            if (isReferencedSpecificDatatype(conversionFunctions[i].getDatatype()) || isReferenceOrPointer(conversionFunctions[i].getModifier())) {
                pointerOrRefClasses.addAll(getReferencedClasses(conversionFunctions[i].getDatatype()));
            } else {
                classes.addAll(getReferencedClasses(conversionFunctions[i].getDatatype()));
            }
            ThrowClause throwClause = conversionFunctions[i].getThrowClause();
            if (throwClause != null) {
                Datatype[] datatypes = throwClause.getDatatypes();
                for (int j = 0; j < datatypes.length; j++) {
                    // Throw-clause types carry no member modifier, so the datatype's own modifier
                    // decides whether the type is used by pointer or reference.
                    if (isReferenceOrPointer(datatypes[j])) {
                        pointerOrRefClasses.addAll(getReferencedClasses(datatypes[j]));
                    } else {
                        classes.addAll(getReferencedClasses(datatypes[j]));
                    }
                }
            }
        }
        Function[] functions = classDatatype.getFunctions();
        for (int i = 0; i < functions.length; i++) {
            // A function that overrides a base function with a different return type needs that
            // type complete. So the type counts as a value use even when it is returned by pointer
            // or reference.
            if (isCovariantReturnType(functions[i])) {
                classes.addAll(getReferencedClasses(functions[i].getDatatype()));
            } else if (isReferencedSpecificDatatype(functions[i].getDatatype()) || isReferenceOrPointer(functions[i].getModifier())) {
                pointerOrRefClasses.addAll(getReferencedClasses(functions[i].getDatatype()));
            } else {
                classes.addAll(getReferencedClasses(functions[i].getDatatype()));
            }
            Variable[] parameters = functions[i].getParameters();
            for (int j = 0; j < parameters.length; j++) {
                if (isReferencedSpecificDatatype(parameters[j].getDatatype()) || isReferenceOrPointer(parameters[j].getModifier())) {
                    pointerOrRefClasses.addAll(getReferencedClasses(parameters[j].getDatatype()));
                } else {
                    classes.addAll(getReferencedClasses(parameters[j].getDatatype()));
                }
            }
            ThrowClause throwClause = functions[i].getThrowClause();
            if (throwClause != null) {
                Datatype[] datatypes = throwClause.getDatatypes();
                for (int j = 0; j < datatypes.length; j++) {
                    if (isReferenceOrPointer(datatypes[j])) {
                        pointerOrRefClasses.addAll(getReferencedClasses(datatypes[j]));
                    } else {
                        classes.addAll(getReferencedClasses(datatypes[j]));
                    }
                }
            }
        }
        Function[] friendFunctions = classDatatype.getFriendFunctions();
        for (int i = 0; i < friendFunctions.length; i++) {
            if (isCovariantReturnType(friendFunctions[i])) {
                classes.addAll(getReferencedClasses(friendFunctions[i].getDatatype()));
            } else if (isReferencedSpecificDatatype(friendFunctions[i].getDatatype()) || isReferenceOrPointer(friendFunctions[i].getModifier())) {
                pointerOrRefClasses.addAll(getReferencedClasses(friendFunctions[i].getDatatype()));
            } else {
                classes.addAll(getReferencedClasses(friendFunctions[i].getDatatype()));
            }
            Variable[] parameters = friendFunctions[i].getParameters();
            for (int j = 0; j < parameters.length; j++) {
                if (isReferencedSpecificDatatype(parameters[j].getDatatype()) || isReferenceOrPointer(parameters[j].getModifier())) {
                    pointerOrRefClasses.addAll(getReferencedClasses(parameters[j].getDatatype()));
                } else {
                    classes.addAll(getReferencedClasses(parameters[j].getDatatype()));
                }
            }
            ThrowClause throwClause = friendFunctions[i].getThrowClause();
            if (throwClause != null) {
                Datatype[] datatypes = throwClause.getDatatypes();
                for (int j = 0; j < datatypes.length; j++) {
                    if (isReferenceOrPointer(datatypes[j])) {
                        pointerOrRefClasses.addAll(getReferencedClasses(datatypes[j]));
                    } else {
                        classes.addAll(getReferencedClasses(datatypes[j]));
                    }
                }
            }
        }
        // With the setting on, friend classes are forward-declared like pointer uses, unless they
        // are also used by value.
        if (Settings.isFriendClassesIncluded()) {
            ClassDatatype[] friendClasses = classDatatype.getFriendClasses();
            for (int i = 0; i < friendClasses.length; i++) {
                pointerOrRefClasses.add(friendClasses[i]);
            }
        }
        pointerOrRefClasses.remove(classDatatype);
        // A class that is used both by value and through a pointer or reference anywhere in the
        // class is removed here. Such a class needs a full include, so only classes that are never
        // used by value come back for a forward declaration. The class itself is also removed,
        // because it never needs to forward-declare itself.
        pointerOrRefClasses.removeAll(classes);
        return pointerOrRefClasses;
    }

    /**
     * Gets if a supplied datatype is a specific type whose actual types need no include.
     *
     * @param datatype The datatype to inspect.
     * @return True if it is a specific datatype whose actual types need no include otherwise false.
     */
    private static boolean isReferencedSpecificDatatype(Datatype datatype) {
        if (datatype instanceof SpecificDatatype) {
            SpecificDatatype specificDatatype = (SpecificDatatype) datatype;
            return !specificDatatype.isActualTypesNeedInclude();
        } else {
            return false;
        }
    }

    /**
     * Get real referenced classes (not included classes).
     *
     * @param datatype The datatype to handle.
     * @return A set of Datatype.
     */
    public static Set<Datatype> getReferencedClasses(Datatype datatype) {
        Set<Datatype> referencedClasses = new HashSet<Datatype>();
        // Only classes defined in the model are collected. External classes are skipped because
        // they come from includes. Basic and generic types yield an empty set. Function pointers,
        // template instances, arrays and modified types are unwrapped recursively.
        if (datatype instanceof FunctionPointer) {
            referencedClasses.addAll(getReferencedClasses(((FunctionPointer) datatype).getDatatype()));
            Variable[] parameters = ((FunctionPointer) datatype).getParameters();
            for (int i = 0; i < parameters.length; i++) {
                referencedClasses.addAll(getReferencedClasses(parameters[i].getDatatype()));
            }
        } else if (datatype instanceof SpecificDatatype) {
            ClassDatatype genericClass = ((SpecificDatatype) datatype).getGenericClass();
            if (!genericClass.isExternal()) {
                referencedClasses.add(genericClass);
            }
            Datatype[] actualTypes = ((SpecificDatatype) datatype).getActualTypes();
            for (int i = 0; i < actualTypes.length; i++) {
                referencedClasses.addAll(getReferencedClasses(actualTypes[i]));
            }
        } else if (datatype instanceof ClassDatatype) {
            if (!((ClassDatatype) datatype).isExternal()) {
                referencedClasses.add(datatype);
            }
        } else if (datatype instanceof ArrayDatatype) {
            referencedClasses.addAll(getReferencedClasses(((ArrayDatatype) datatype).getDatatype()));
        } else if (datatype instanceof ModifiedDatatype) {
            referencedClasses.addAll(getReferencedClasses(((ModifiedDatatype) datatype).getDatatype()));
        }
        return referencedClasses;
    }

    /**
     * Gets if a class is used by a specific function.
     *
     * @param classDatatype The class to handle.
     * @param function      The function to search if the class is used.
     * @return True if it is used otherwise false.
     */
    public static boolean isClassReferenced(ClassDatatype classDatatype, Function function) {
        boolean result = false;
        // The checks stop at the first hit: return type, then parameters, then throw types.
        if (isClassReferenced(classDatatype, function.getDatatype())) {
            result = true;
        }
        if (!result) {
            Variable[] parameters = function.getParameters();
            for (int j = 0; j < parameters.length; j++) {
                if (isClassReferenced(classDatatype, parameters[j].getDatatype())) {
                    result = true;
                    break;
                }
            }
        }
        if (!result) {
            ThrowClause throwClause = function.getThrowClause();
            if (throwClause != null) {
                Datatype[] datatypes = throwClause.getDatatypes();
                for (int j = 0; j < datatypes.length; j++) {
                    if (isClassReferenced(classDatatype, datatypes[j])) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Gets if a class is used by a specific datatype.
     *
     * @param classDatatype The class to handle.
     * @param datatype      The datatype to search if the class in datatype is used.
     * @return True if it is used otherwise false.
     */
    public static boolean isClassReferenced(ClassDatatype classDatatype, Datatype datatype) {
        boolean returnValue = false;
        // Basic and generic types never name a class. Any kind not listed trips the assertion, and
        // with assertions disabled it counts as not referenced.
        if (datatype instanceof BasicDatatype) {
            returnValue = false;

        } else if (datatype instanceof GenericDatatype) {
            returnValue = false;

        } else if (datatype instanceof FunctionPointer) {
            if (isClassReferenced(classDatatype, ((FunctionPointer) datatype).getDatatype())) {
                returnValue = true;
            } else {
                Variable[] parameters = ((FunctionPointer) datatype).getParameters();
                for (int i = 0; i < parameters.length; i++) {
                    if (isClassReferenced(classDatatype, parameters[i].getDatatype())) {
                        returnValue = true;
                        break;
                    }
                }
            }
        } else if (datatype instanceof SpecificDatatype) {
            if (classDatatype.equals(((SpecificDatatype) datatype).getGenericClass())) {
                returnValue = true;
            } else {
                Datatype[] actualTypes = ((SpecificDatatype) datatype).getActualTypes();
                for (int i = 0; i < actualTypes.length; i++) {
                    if (isClassReferenced(classDatatype, actualTypes[i])) {
                        returnValue = true;
                        break;
                    }
                }
            }
        } else if (datatype instanceof ClassDatatype) {
            if (classDatatype.equals((ClassDatatype) datatype)) {
                returnValue = true;
            }
        } else if (datatype instanceof ArrayDatatype) {
            if (isClassReferenced(classDatatype, ((ArrayDatatype) datatype).getDatatype())) {
                returnValue = true;
            }
        } else if (datatype instanceof ModifiedDatatype) {
            if (isClassReferenced(classDatatype, ((ModifiedDatatype) datatype).getDatatype())) {
                returnValue = true;
            }
        } else {
            assert false;
        }
        return returnValue;
    }

    /**
     * Gets if a modifer is a reference or pointer.
     *
     * @param modifier The modifier to inspect.
     * @return True if the modifier is a reference or pointer otherwise false.
     */
    private static boolean isReferenceOrPointer(int modifier) {
        // These are the same bits that are written as "&", "*" and "* const" elsewhere. Changing
        // one side without the other makes pointer uses look like value uses.
        if (((modifier & 0x4000) > 0) ||
            ((modifier & 0x8000) > 0) ||
            ((modifier & 0x2000) > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets if a datatype is a reference or pointer.
     *
     * @param datatype The datatype to inspect.
     * @return True if the datatype is a reference or pointer otherwise false.
     */
    private static boolean isReferenceOrPointer(Datatype datatype) {
        if (datatype instanceof ModifiedDatatype) {
            return isReferenceOrPointer(((ModifiedDatatype) datatype).getModifier());
        } else {
            return false;
        }
    }

    /**
     * Gets if a function overrides a base class function with a different (covariant) return type.
     *
     * @param function The function to inspect.
     * @return True if the function has a covariant return type which has to be included otherwise false.
     */
    private static boolean isCovariantReturnType(Function function) {
        Object parent = function.getParent();
        if (parent instanceof ClassDatatype) {
            BaseClass[] baseClasses = ((ClassDatatype) parent).getBaseClasses();
            for (int i = 0; i < baseClasses.length; i++) {
                // getClass returns null for base definitions that are neither classes nor template
                // instances, and those are skipped.
                ClassDatatype baseClass = getClass(baseClasses[i].getClassDefinition());
                if (baseClass != null && isCovariantReturnType(baseClass, function)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gets if a function overrides a non-private function of the class or its base classes
     * with a different (covariant) return type.
     *
     * @param classDatatype The class to handle.
     * @param function      The function to test if it has a covariant return type.
     * @return True if the function has a covariant return type which has to be included otherwise false.
     */
    private static boolean isCovariantReturnType(ClassDatatype classDatatype, Function function) {
        // The first non-private function with an equal signature decides. If its return type is
        // the same, the result is false right away, without looking at deeper base classes.
        // Private functions, marked by bit 1, are ignored.
        Function[] functions = classDatatype.getFunctions();
        for (int i = 0; i < functions.length; i++) {
            if ((functions[i].getModifier() & 1) == 0) {
                if (functions[i].signatureEquals(function)) {
                    return !functions[i].getDatatype().equals(function.getDatatype());
                }
            }
        }

        BaseClass[] baseClasses = classDatatype.getBaseClasses();
        for (int i = 0; i < baseClasses.length; i++) {
            ClassDatatype baseClass = getClass(baseClasses[i].getClassDefinition());
            if (baseClass != null && isCovariantReturnType(baseClass, function)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets a class datatype from a datatype.
     *
     * @param datatype The datatype which to handle.
     * @return null the datatype is no class otherwise the class is returned.
     */
    private static ClassDatatype getClass(Datatype datatype) {
        ClassDatatype returnValue = null;
        if (datatype instanceof ClassDatatype) {
            returnValue = (ClassDatatype) datatype;
        } else if (datatype instanceof SpecificDatatype) {
            // A template instance is reduced to its generic class, so overrides declared in the
            // template are found.
            returnValue = getClass(((SpecificDatatype) datatype).getGenericClass());
        }
        return returnValue;
    }

    /**
     * Adds the names of the named parents and of the object to a list.
     *
     * @param names  The list to which the names are added.
     * @param object The object for which the names are specified.
     */
    private void getNamePath(List<String> names, CppObject object) {
        if (object instanceof NamedObject) {
            // The recursion runs before the add, so outer names come first. The walk stops at the
            // first ancestor that is not a NamedObject.
            getNamePath(names, object.getParent());
            names.add(((NamedObject) object).getName());
        }
    }

    /**
     * Gets the definition string for a cpp file or header.
     *
     * @param classOrFile The class or file for which the string is created.
     * @return Returns the definition string.
     */
    private String getDefineString(CppObject classOrFile) {
        StringBuffer sb = new StringBuffer();
        List<String> namePath = new ArrayList<String>();
        getNamePath(namePath, classOrFile);
        // The names run from the outermost named ancestor inward, uppercased and joined with "_".
        // For example, class Parser in namespace expr gives "EXPR_PARSER_H".
        for (int i = 0; i < namePath.size(); i++) {
            sb.append(namePath.get(i).toUpperCase() + "_");
        }
        sb.append("H");
        return sb.toString();
    }

    /**
     * Write out the inner datatype.
     *
     * @param node the inner datatype.
     * @param data optional user data object.
     */
    public void visit(InnerDatatype node, Object data) {
        assert node.getBasetype() != null : "InnerDatatype";
        assert node.getInnerName() != null : "InnerDatatype";
        // The output is the base type by reference followed by "::" and the inner name, for
        // example "Outer::Node".
        node.getBasetype().acceptVisitor(this, REF);
        write("::");
        write(node.getInnerName());

    }

    /**
     * Write out the template parameter datatype.
     *
     * @param node the template parameter datatype.
     * @param data optional user data object.
     */
    public void visit(TemplateParameterDatatype node, Object data) {
        assert node.getName() != null : "TemplateParameterDatatype";
        write(node.getName());
    }
}
