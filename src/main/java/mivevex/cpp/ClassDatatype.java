/*
 * Models a C++ class as a mutable tree node. It owns lists of constructors, conversion functions,
 * variables, functions, typedefs, defined types and template parameters, plus a single destructor.
 * On add it sets itself as each such member's parent, and it clears that link on a successful
 * remove. Most collection getters copy into a new array, but getImplementationIncludes returns the
 * backing list itself. Identity rests on name plus parent: equals, hashCode and compareTo all use
 * both, and the friend and inner class sets depend on that. Function lookup matches the name and
 * exact parameter types and can recurse through base classes, while visitors reach the node
 * through acceptVisitor.
 */
package mivevex.cpp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ClassDatatype extends Datatype
        implements Comparable, Documentable {

    private String header;
    private String file;
    /**
     * Only stored and reported through isExternal and setExternal; nothing else in this class
     * reads it.
     */
    private boolean external;
    private Comment comment;
    private String shortDescription;
    private String[] longDescription;

    /**
     * Kept in insertion order and may hold duplicates; removeInclude drops only the first equal
     * entry.
     */
    private List<String> includes = new ArrayList<String>();
    private List<String> implementationIncludes = new ArrayList<String>();

    private List<BaseClass> baseClasses = new ArrayList<BaseClass>();
    private List<Constructor> constructors = new ArrayList<Constructor>();
    private Destructor destructor;
    private List<ConversionFunction> conversionFunctions = new ArrayList<ConversionFunction>();
    private List<Variable> variables = new ArrayList<Variable>();
    private List<Function> localFunctions = new ArrayList<Function>();
    private List<Function> localExternalFunctions = new ArrayList<Function>();
    private List<Function> friendFunctions = new ArrayList<Function>();
    /**
     * Hash sets keyed by ClassDatatype.equals and hashCode, so two classes with the same name and
     * parent count as one entry, and the getters return them in no defined order.
     */
    private Set<ClassDatatype> friendClasses = new HashSet<ClassDatatype>();
    private Set<ClassDatatype> innerClasses = new HashSet<ClassDatatype>();
    private List<GenericDatatype> genericDatatypeList = new ArrayList<GenericDatatype>();

    /**
     * Written together by setExported; exportedName is kept even when the flag is false.
     */
    private boolean exportedClass;
    private String exportedName;

    private List<DefinedDatatype> definedDatatypes = new ArrayList<DefinedDatatype>();
    private List<TypedefDatatype> typedefDatatypes = new ArrayList<TypedefDatatype>();

    public ClassDatatype() {
        super();
    }

    public ClassDatatype(String name) {
        setName(name);
    }

    /**
     * Constructors taking a generic datatype go through addGenericDatatype, so that datatype gets
     * this class as parent and the class becomes a template class; a null generic datatype throws
     * NullPointerException there.
     */
    public ClassDatatype(String name, GenericDatatype genericDatatype) {
        setName(name);
        addGenericDatatype(genericDatatype);
    }

    public ClassDatatype(String name, boolean external) {
        setName(name);
        setExternal(external);
    }

    public ClassDatatype(String name, String header) {
        setName(name);
        setHeader(header);
    }

    public ClassDatatype(String name, GenericDatatype genericDatatype,
            String header) {
        setName(name);
        addGenericDatatype(genericDatatype);
        setHeader(header);
    }

    public ClassDatatype(String name, String header, boolean external) {
        setName(name);
        setHeader(header);
        setExternal(external);
    }

    public ClassDatatype(String name, GenericDatatype genericDatatype,
            String header, boolean external) {
        setName(name);
        addGenericDatatype(genericDatatype);
        setHeader(header);
        setExternal(external);
    }

    public boolean isExported() {
        return exportedClass;
    }

    public String getExportedName() {
        return exportedName;
    }

    /**
     * Stores both values at once; setExported(false, null) clears the export entirely.
     */
    public void setExported(boolean exported, String name) {
        exportedClass = exported;
        exportedName = name;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String[] getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String[] longDescription) {
        this.longDescription = longDescription;
    }

    /**
     * Returns a new array on each call, so editing it leaves the include list unchanged.
     */
    public String[] getIncludes() {
        return includes.toArray(new String[includes.size()]);
    }

    public void addInclude(String include) {
        includes.add(include);
    }

    public void removeInclude(String include) {
        includes.remove(include);
    }

    /**
     * Unlike getIncludes, this hands out the backing list itself, so adding or removing through it
     * changes this class directly.
     */
    public List<String> getImplementationIncludes() {
        return implementationIncludes;
    }

    public void addImplementationInclude(String implementationInclude) {
        implementationIncludes.add(implementationInclude);
    }

    public void removeImplementationInclude(String implementationInclude) {
        implementationIncludes.remove(implementationInclude);
    }

    public DefinedDatatype[] getDefinedDatatypes() {
        return definedDatatypes.toArray(new DefinedDatatype[definedDatatypes.size()]);
    }

    /**
     * The parent is set before the add; adding the same object twice puts it in the list twice.
     */
    public void addDefinedDatatype(DefinedDatatype definedDatatype) {
        definedDatatype.setParent(this);
        definedDatatypes.add(definedDatatype);
    }

    /**
     * The parent is cleared only when the datatype was actually in the list, so removing an object
     * that is not there leaves its parent as it was.
     */
    public void removeDefinedDatatype(DefinedDatatype definedDatatype) {
        if (definedDatatypes.remove(definedDatatype)) {
            definedDatatype.setParent(null);
        }
    }

    /**
     * Empties the list without touching the parents of the removed items.
     */
    public void removeAllDefinedDatatypes() {
        definedDatatypes.clear();
    }

    public TypedefDatatype[] getTypedefDatatypes() {
        return typedefDatatypes.toArray(new TypedefDatatype[typedefDatatypes.size()]);
    }

    public void addTypedefDatatype(TypedefDatatype typedefDatatype) {
        typedefDatatype.setParent(this);
        typedefDatatypes.add(typedefDatatype);
    }

    public void removeTypedefDatatype(TypedefDatatype typedefDatatype) {
        if (typedefDatatypes.remove(typedefDatatype)) {
            typedefDatatype.setParent(null);
        }
    }

    public void removeAllTypedefDatatypes() {
        typedefDatatypes.clear();
    }

    public BaseClass[] getBaseClasses() {
        return baseClasses.toArray(new BaseClass[baseClasses.size()]);
    }

    /**
     * Base classes are stored with no parent link; getAllFunctions walks them in the order they
     * were added.
     */
    public void addBaseClass(BaseClass baseClass) {
        baseClasses.add(baseClass);
    }

    public void removeBaseClass(BaseClass baseClass) {
        baseClasses.remove(baseClass);
    }

    public void removeAllBaseClasses() {
        baseClasses.clear();
    }

    public Constructor[] getConstructors() {
        return constructors.toArray(new Constructor[constructors.size()]);
    }

    public void addConstructor(Constructor constructor) {
        constructor.setParent(this);
        constructors.add(constructor);
    }

    public void removeConstructor(Constructor constructor) {
        if (constructors.remove(constructor)) {
            constructor.setParent(null);
        }
    }

    public void removeAllConstructors() {
        constructors.clear();
    }

    public Destructor getDestructor() {
        return destructor;
    }

    /**
     * Detaches the current destructor before attaching the new one, and passing null just detaches
     * it. Setting the same destructor again detaches and then reattaches it, so its parent ends up
     * as this class.
     */
    public void setDestructor(Destructor destructor) {
        if (this.destructor != null) {
            this.destructor.setParent(null);
        }
        if (destructor != null) {
            destructor.setParent(this);
        }
        this.destructor = destructor;
    }

    public ConversionFunction[] getConversionFunctions() {
        return conversionFunctions.toArray(new ConversionFunction[conversionFunctions.size()]);
    }

    public void addConversionFunction(ConversionFunction conversionFunction) {
        conversionFunction.setParent(this);
        conversionFunctions.add(conversionFunction);
    }

    public void removeConversionFunction(ConversionFunction conversionFunction) {
        if (conversionFunctions.remove(conversionFunction)) {
            conversionFunction.setParent(null);
        }
    }

    public void removeAllConversionFunctions() {
        conversionFunctions.clear();
    }

    public Variable[] getVariables() {
        return variables.toArray(new Variable[variables.size()]);
    }

    /**
     * Linear scan in insertion order that returns the first variable whose name equals the
     * argument, or null when none matches.
     */
    public Variable getVariable(String variableName) {

        if (variableName == null) {
            throw new IllegalArgumentException("variableName must not be null");
        }

        Variable result = null;

        Variable[] variableArray = getVariables();
        for (int i = 0; i < variableArray.length; i++) {
            if (variableName.equals(variableArray[i].getName())) {
                result = variableArray[i];
                break;
            }
        }

        return result;
    }

    public void addVariable(Variable variable) {
        variable.setParent(this);
        variables.add(variable);
    }

    public void removeVariable(Variable variable) {
        if (variables.remove(variable)) {
            variable.setParent(null);
        }
    }

    public void removeAllVariables() {
        variables.clear();
    }

    public Function[] getFunctions() {
        return localFunctions.toArray(new Function[localFunctions.size()]);
    }

    /**
     * Returns the first local function, in insertion order, whose name matches and whose parameter
     * datatypes equal parameterTypes position by position; base classes are not searched here.
     * Example: with f() and f(int) added, getFunction("f", null) skips f(int) and returns f(),
     * while passing a one-element array holding the int type returns f(int).
     */
    public Function getFunction(String functionName, Datatype[] parameterTypes) {

        if (functionName == null) {
            throw new IllegalArgumentException("functionName must not be null");
        }

        Function result = null;

        Function[] functionArray = getFunctions();
        for (int i = 0; i < functionArray.length; i++) {

            if (functionName.equals(functionArray[i].getName())) {

                Variable[] parameters = functionArray[i].getParameters();

                // A null or empty type array means no parameters, so only a function with zero
                // parameters matches.
                if ((parameterTypes == null) || (parameterTypes.length == 0)) {
                    if (parameters.length == 0) {
                        result = functionArray[i];
                    }
                } else {

                    if (parameterTypes.length == parameters.length) {

                        boolean parametersEqual = true;

                        // Datatype.equals decides each match, not reference identity, and the
                        // first differing position ends the check.
                        for (int j = 0; j < parameters.length; j++) {
                            if (!parameters[j].getDatatype().equals(parameterTypes[j])) {
                                parametersEqual = false;
                                break;
                            }
                        }

                        if (parametersEqual) {
                            result = functionArray[i];
                        }
                    }
                }

                // result is assigned only inside this name-matching branch, so returning here
                // yields the first overload that fits.
                if (result != null) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Collects matches depth first: at most one local match comes first, then, for each base class
     * in order, everything that class's own getAllFunctions returns. Example: if C derives from B,
     * B derives from A, and each declares g(), the result is C's g, then B's g, then A's g. An
     * empty array means no match anywhere, and a null name throws from getFunction.
     */
    public Function[] getAllFunctions(String functionName, Datatype[] parameterTypes) {

        List<Function> functions = new ArrayList<Function>();

        Function localFunction = getFunction(functionName, parameterTypes);
        if (localFunction != null) {
            functions.add(localFunction);
        }

        BaseClass[] basClasses = getBaseClasses();
        for (int i = 0; i < basClasses.length; i++) {
            Datatype baseClass = basClasses[i].getClassDefinition();
            // Base classes whose definition is not a ClassDatatype contribute nothing to the
            // result.
            if (baseClass instanceof ClassDatatype) {
                Function[] baseFunctions = ((ClassDatatype)baseClass).getAllFunctions(functionName, parameterTypes);
                functions.addAll(Arrays.asList(baseFunctions));
            }
        }

        return functions.toArray(new Function[functions.size()]);
    }

    public void addFunction(Function function) {
        function.setParent(this);
        localFunctions.add(function);
    }

    public void removeFunction(Function function) {
        if (localFunctions.remove(function)) {
            function.setParent(null);
        }
    }

    public void removeAllFunctions() {
        localFunctions.clear();
    }

    public Function[] getFriendFunctions() {
        return friendFunctions.toArray(new Function[friendFunctions.size()]);
    }

    /**
     * Applies the same matching rules as getFunction, but to the friend function list.
     */
    public Function getFriendFunction(String functionName, Datatype[] parameterTypes) {

        if (functionName == null) {
            throw new IllegalArgumentException("functionName must not be null");
        }

        Function result = null;

        Function[] functionArray = getFriendFunctions();
        for (int i = 0; i < functionArray.length; i++) {

            if (functionName.equals(functionArray[i].getName())) {

                Variable[] parameters = functionArray[i].getParameters();

                if ((parameterTypes == null) || (parameterTypes.length == 0)) {
                    if (parameters.length == 0) {
                        result = functionArray[i];
                    }
                } else {

                    if (parameterTypes.length == parameters.length) {

                        boolean parametersEqual = true;

                        for (int j = 0; j < parameters.length; j++) {
                            if (!parameters[j].getDatatype().equals(parameterTypes[j])) {
                                parametersEqual = false;
                                break;
                            }
                        }

                        if (parametersEqual) {
                            result = functionArray[i];
                        }
                    }
                }

                if (result != null) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Keeps the link two-way: the function also records this class, and removeFriendFunction
     * undoes both sides.
     */
    public void addFriendFunction(Function friendFunction) {
        friendFunctions.add(friendFunction);
        friendFunction.addFriendClass(this);
    }

    public void removeFriendFunction(Function friendFunction) {
        friendFunctions.remove(friendFunction);
        friendFunction.removeFriendClass(this);
    }

    public void removeAllFriendFunctions() {
        friendFunctions.clear();
    }

    public ClassDatatype[] getFriendClasses() {
        return friendClasses.toArray(new ClassDatatype[friendClasses.size()]);
    }

    /**
     * Searches by name only, so if two friends share a name under different parents, set iteration
     * order decides which one is returned.
     */
    public ClassDatatype getFriendClass(String className) {

        if (className == null) {
            throw new IllegalArgumentException("className must not be null");
        }

        ClassDatatype result = null;

        ClassDatatype[] classArray = getFriendClasses();
        for (int i = 0; i < classArray.length; i++) {
            if (className.equals(classArray[i].getName())) {
                result = classArray[i];
                break;
            }
        }

        return result;
    }

    /**
     * One-way: unlike addFriendFunction, the friend class is not told about this class. Adding an
     * equal class again leaves the set unchanged.
     */
    public void addFriendClass(ClassDatatype friendClass) {
        friendClasses.add(friendClass);
    }

    public void removeFriendClass(ClassDatatype friendClass) {
        friendClasses.remove(friendClass);
    }

    public void removeAllFriendClasses() {
        friendClasses.clear();
    }

    /**
     * Array order follows HashSet iteration, not insertion order.
     */
    public ClassDatatype[] getInnerClasses() {
        return innerClasses.toArray(new ClassDatatype[innerClasses.size()]);
    }

    public ClassDatatype getInnerClass(String className) {

        if (className == null) {
            throw new IllegalArgumentException("className must not be null");
        }

        ClassDatatype result = null;

        ClassDatatype[] classArray = getInnerClasses();
        for (int i = 0; i < classArray.length; i++) {
            if (className.equals(classArray[i].getName())) {
                result = classArray[i];
                break;
            }
        }

        return result;
    }

    /**
     * The parent is set before the add because hashCode and equals read getParent, and the set
     * files the class under the hash it has at insertion time.
     */
    public void addInnerClass(ClassDatatype innerClass) {
        innerClass.setParent(this);
        innerClasses.add(innerClass);
    }

    public void removeInnerClass(ClassDatatype innerClass) {
        innerClasses.remove(innerClass);
    }

    public void removeAllInnerClasses() {
        innerClasses.clear();
    }

    public GenericDatatype[] getGenericDatatypes() {
        return genericDatatypeList.toArray(new GenericDatatype[genericDatatypeList.size()]);
    }

    /**
     * Adding the first generic datatype is what makes isTemplateClass return true.
     */
    public void addGenericDatatype(GenericDatatype genericDatatype) {
        genericDatatype.setParent(this);
        genericDatatypeList.add(genericDatatype);
    }

    public void removeGenericDatatype(GenericDatatype genericDatatype) {
        if (genericDatatypeList.remove(genericDatatype)) {
            genericDatatype.setParent(null);
        }
    }

    public void removeAllGenericDatatypes() {
        genericDatatypeList.clear();
    }

    /**
     * True exactly when at least one generic datatype is present.
     */
    public boolean isTemplateClass() {
        if (genericDatatypeList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Two classes are equal when their names are equal and their parents are either both null or
     * equal by the parent's equals. Members, header and every other field are ignored, and an
     * object of another type is never equal.
     */
    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }

        if (other instanceof ClassDatatype) {
            Object parent = getParent();
            if ((parent == null && ((ClassDatatype)other).getParent() == null) || (parent != null && parent.equals(((ClassDatatype)other).getParent()))) {
                String name = getName();
                // When assertions are enabled they require a name; with them off, a null name
                // throws NullPointerException on the next line.
                assert (name != null);
                return name.equals(((ClassDatatype)other).getName());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals by using the name's hash, plus the parent's hash when there is a parent,
        // so equal classes get equal hashes.
        String name = getName();
        assert (name != null) : "ClassDatatype with no name";
        Object parent = getParent();
        if (parent == null) {
            return name.hashCode();
        } else {
            return name.hashCode() + parent.hashCode();
        }
    }

    /**
     * Orders by parent first and then by name. Classes with no parent come first, then classes
     * whose parent is a Namespace, then classes nested in another class. Within a group the
     * parents are compared recursively, and a tie falls back to name order. Example: a top-level
     * class B sorts before a class A inside namespace N, because parent1 is null and parent2 is
     * not, which gives -1. Passing anything other than a ClassDatatype throws ClassCastException.
     */
    public int compareTo(Object other) {

        int result = 0;

        Object parent1 = getParent();
        Object parent2 = ((ClassDatatype)other).getParent();

        if (parent1 == null) {
            if (parent2 == null) {
                result = getName().compareTo(((ClassDatatype)other).getName());
            } else {
                result = -1;
            }
        } else if (parent1 instanceof ClassDatatype) {
            if (parent2 instanceof ClassDatatype) {
                int parentCompare = ((ClassDatatype)parent1).compareTo(((ClassDatatype)parent2));
                if (parentCompare == 0) {
                    result = getName().compareTo(((ClassDatatype)other).getName());
                } else {
                    result = parentCompare;
                }
            } else {
                result = 1;
            }
        } else if (parent1 instanceof Namespace) {
            if (parent2 == null) {
                result = 1;
            } else if (parent2 instanceof Namespace) {
                int parentCompare = ((Namespace)parent1).compareTo(((Namespace)parent2));
                if (parentCompare == 0) {
                    result = getName().compareTo(((ClassDatatype)other).getName());
                } else {
                    result = parentCompare;
                }
            } else {
                result = -1;
            }
        } else {
            result = getName().compareTo(((ClassDatatype)other).getName());
        }

        return result;
    }

    /**
     * Double dispatch: the visitor's overload for ClassDatatype handles this node, and data is
     * passed through as given.
     */
    public void acceptVisitor(CppVisitor visitor, Object data) {
        visitor.visit(this, data);
    }

    /**
     * External functions live in their own list, get no parent link, and are not searched by
     * getFunction or getAllFunctions.
     */
    public void addExternalFunction(Function function) {
        localExternalFunctions.add(function);
    }

    public Function[] getExternalFunctions() {
        return localExternalFunctions.toArray(new Function[localExternalFunctions.size()]);
    }

    /**
     * Using declarations are kept as raw strings in insertion order, with duplicates allowed.
     */
    private List<String> usingDeclarations = new ArrayList<String>();

    public void addUsingDeclarations(String usingDeclarationsString) {
        usingDeclarations.add(usingDeclarationsString);
    }

    public String[] getUsingDeclarations() {
        return usingDeclarations.toArray(new String[usingDeclarations.size()]);
    }
}
