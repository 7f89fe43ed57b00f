package mivevex.parser;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.Doclet;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Type;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
  * JDK Javadoc tool Doclet for generating the Mivevex object model in 
  * introspective format.
  *
  */
public final class IntrospectDoclet extends Doclet {
  /**
   * The constructor points this at standard output, but start() is static and always replaces it
   * with the file stream before any output is written.
   */
  private static PrintStream printer = null;

  // Uses TreeSet; guaranteed sorted order
  private static TreeSet classSet = new TreeSet();
  private static TreeSet interfaceSet = new TreeSet();
  /**
   * Holds both the kept interfaces and the kept classes. It is the candidate pool for the members
   * of each SELECT.
   */
  private static TreeSet allSet = new TreeSet();
  
  private static final String ENTITY_PREFIX = "Mivevex";
  
  /** Sets standard output as the default output destination.
   */
  public IntrospectDoclet() {
    printer = System.out;
  }

  /**
    * Java 2 JDK Doclet method.
    *
    * @param root the program class hierarchy information
    * @return true if successful
    */
  public static boolean start(RootDoc root) {
    assert(root != null);
    boolean result = true;
    
    try {
      // Opens introspection.ex in the current working directory. If the file cannot be opened,
      // returning false makes javadoc report the run as failed.
      printer = new PrintStream(new FileOutputStream("introspection.ex"));
    }
    catch (IOException ex) {
      return false;
    }
    
    printer.println("SCHEMA introspection;");
    printer.println("(* Note that constants, such as the ADD operator, will be output as instances");
    printer.println("and so are not included in the model.*)");
    printer.println();
    
    // Collect the classes and interfaces
    PackageDoc parserPackage = root.packageNamed("mivevex.parser");
    // This assumes the javadoc run includes the mivevex.parser package, because packageNamed
    // returns null for a package it was not given.
    ClassDoc expressObject = parserPackage.findClass("ExpressObject");
    
    // Build interfaces hierarchy sets
    ClassDoc[] interfaces = parserPackage.interfaces();
    for (int i = 0; i < interfaces.length; i++) {
      if (!isExcluded(interfaces[i])) {
        allSet.add(interfaces[i]);
        interfaceSet.add(interfaces[i]);
      }
    }

    // Build classes hierarchy set: all classes in parser package except
    // non-ExpressObjects
    ClassDoc[] classes = parserPackage.ordinaryClasses();

    for (int i = 0; i < classes.length; i++) {
      // Only ExpressObject descendants become entities. The javadoc subclassOf test also accepts
      // ExpressObject itself.
      if (!isExcluded(classes[i]) && classes[i].subclassOf(expressObject)) {
        allSet.add(classes[i]);
        classSet.add(classes[i]);
      }
    }
      
    // Consolidate by walking the TreeSets, creating the
    // introspection file entries

    // All interfaces first
    Iterator i = interfaceSet.iterator();
    while (i.hasNext()) {
      outputInterface((ClassDoc)i.next());
    }
    
    // Then all classes
    Iterator j = classSet.iterator();
    while (j.hasNext()) {
      outputClass((ClassDoc)j.next());
    }
    
    // Schema end
    printer.println();
    printer.println("END_SCHEMA;");
    printer.close();
    
    return result;
  }

  /**
    * Determines if possible class is excluded from output.
    *
    * @param possible the class to check
    * @return true if the class is to be excluded
    */
  private static boolean isExcluded(ClassDoc possible) {
    boolean result = false;
    String typeName = possible.typeName();
    
    // Removes helper types by naming convention. For example, ExpressObjectVisitorInterface is
    // dropped because it ends in "Interface".
    if (typeName.endsWith("Types") || typeName.endsWith("Interface"))
      result = true;
      
    return result;
  }
  
  /**
    * Determines if the given interface extends from another interface.
    * 
    * @param extender the interface that may or may not
    * extend from the other interface
    * @param extendee the interface that may or may not be extended from
    * @return true if the extender extends from the extendee
    */
  private static boolean extendsInterface(ClassDoc extender, ClassDoc extendee) {
    // Checks only the interfaces declared directly on the extender, using identity comparison.
    // Inherited or indirect interfaces do not count.
    boolean result = false;
    ClassDoc[] interfaces = extender.interfaces();
    
    int i=0;
    while (i<interfaces.length && !result) {
      result = (interfaces[i] == extendee);

      i++;
    }

    return result;
  }
  
  /**
    * Outputs the given interface into the introspection file.
    *
    * @param currentInterface the interface to output
    */
  private static void outputInterface(ClassDoc currentInterface) {
    // Select set of extending classes
    boolean firstSelection = true;
    
    printer.println();
    printer.print("TYPE ");
    printer.println(convertTypeName(currentInterface));
    printer.print("    = SELECT (");
    
    // Both classes and interfaces that directly implement this interface become SELECT members. If
    // there are none, the output is "SELECT ();".
    Iterator j = allSet.iterator();
    while (j.hasNext()) {
      ClassDoc possibleSelection = (ClassDoc)j.next();
      if (extendsInterface(possibleSelection, currentInterface)) {
        if (!firstSelection) {
          printer.println(",");
          printer.print("              ");
        }
        
        firstSelection = false;
        printer.print(convertTypeName(possibleSelection));
      }
    }
    
    printer.println(");");
    printer.println("END_TYPE;");
  }
  
  /**
    * Outputs the given class into the introspection file.
    *
    * @param currentClass the class to output
    */
  private static void outputClass(ClassDoc currentClass) {
    // Collect supertype definition
    boolean firstSubtype = true;
    boolean firstSupertype = true;

    printer.println();
    printer.print("ENTITY ");
    printer.print(convertTypeName(currentClass));
      
    // Search for extending classes
    Iterator j = classSet.iterator();
    while (j.hasNext()) {
      ClassDoc possibleSubtype = (ClassDoc)j.next();
      // Only direct subclasses are listed. Deeper descendants appear under their own parent's
      // ONEOF.
      if (possibleSubtype.superclass() == currentClass) {
        if (firstSubtype) {
          printer.println();
          
          if (currentClass.isAbstract())
            printer.print("     ABSTRACT SUPERTYPE OF (ONEOF (");
          else
            printer.print("              SUPERTYPE OF (ONEOF (");
            
          firstSubtype = false;
        }
        else {
          printer.println(",");
          printer.print("                                   ");
        }
          
        printer.print(convertTypeName(possibleSubtype));
      }
    }
    
    // Close supertype definition if necessary
    if (!firstSubtype)
      printer.print("))");

    // Output any parent classes
    ClassDoc superClass = currentClass.superclass();
    // Compares the simple name only, so any direct child of java.lang.Object gets no SUBTYPE OF
    // clause.
    if (!superClass.typeName().equals("Object")) {
      printer.println();
      printer.print("    SUBTYPE OF (" + convertTypeName(superClass) + ")");
    }
    
    printer.println(";");
      
    // Build attribute map
    TreeMap methodMap = new TreeMap();    
    
    // Determine which attributes are used
    MethodDoc[] methods = currentClass.methods();
    
    // Holds the property suffixes that have a mutator. For example, setName adds "Name", and
    // addItem adds "Items" so that a getItems getter qualifies.
    Set setMethods = new HashSet();
    
      String setMethodPrefix = "set";
      String addMethodPrefix = "add";
      String getMethodPrefix = "get";
      String isMethodPrefix = "is";
    
    for (int i=0; i<methods.length; i++) {
      String name = methods[i].name();
    
      if (name.startsWith(setMethodPrefix)) {
        setMethods.add(name.substring(setMethodPrefix.length()));
      }
      
      if (name.startsWith(addMethodPrefix)) {
        setMethods.add(name.substring(addMethodPrefix.length()) + "s");
      }
    }
    
    for (int i=0; i<methods.length; i++) {
      String name = methods[i].name();
    
      // A getter becomes an attribute only if it is non-static, takes no parameters, has a
      // matching set/add suffix, and does not override an inherited method. This stops an
      // inherited attribute from being repeated in a subtype.
      if (!methods[i].isStatic() &&
          name.startsWith(getMethodPrefix) && 
          setMethods.contains(name.substring(getMethodPrefix.length())) && 
          (methods[i].overriddenMethod() == null) && 
          (methods[i].parameters().length == 0)) {
        // Keyed by method name, so attributes print in alphabetical order.
        methodMap.put(methods[i].name(), methods[i]);
      }
    }
    
    // Output non-Boolean attributes
    Iterator i = methodMap.keySet().iterator();
    while (i.hasNext()) {
      outputMethod((MethodDoc)methodMap.get(i.next()));
    }

    // Output Boolean attributes
    methodMap = new TreeMap();    
    for (int k=0; k<methods.length; k++) {
      String name = methods[k].name();
    
      // Unlike getters, the parameter count is not checked here. The attribute keeps its "is"
      // prefix, so setUniqueElements plus isUniqueElements prints "isUniqueElements : BOOLEAN;".
      if (!methods[k].isStatic() &&
          name.startsWith(isMethodPrefix) && 
          setMethods.contains(name.substring(isMethodPrefix.length())) && 
          (methods[k].overriddenMethod() == null)) {
        methodMap.put(methods[k].name(), methods[k]);
      }
    }

    i = methodMap.keySet().iterator();
    while (i.hasNext()) {
      MethodDoc currentMethod = (MethodDoc)methodMap.get(i.next());
      String methodName = currentMethod.name();

      printer.println("  " + methodName + " : BOOLEAN;");
    }
              
    // Output this class to file
    printer.println("END_ENTITY;");
  }
  
  /**
    * Outputs the given methods as appropriate into the introspection file.
    *
    * @param currentMethod the method to output
    */
  private static void outputMethod(MethodDoc currentMethod) {
    String methodName = currentMethod.name();
    // Drops the "get" prefix and lower-cases the next letter, so getParameterDatatype becomes
    // "parameterDatatype".
    String attributeName = methodName.substring(3,4).toLowerCase() + 
      methodName.substring(4);

    printer.print("  " + attributeName + " : ");
    
    Type returnType = currentMethod.returnType();
    String commentText = currentMethod.commentText();
    
    // Check to see if attribute is sequence or scalar
    if (returnType.dimension().length() == 0) {
      if (commentText.indexOf("null") != -1)
        printer.print("OPTIONAL ");
    }
    else {
      if ((commentText.indexOf("null") != -1) &&
          (commentText.indexOf("empty") == -1)) {
        printer.print("OPTIONAL ");
      }  
      
      printer.print("LIST [");

      if (commentText.indexOf("empty") == -1) {
        printer.print("1");
      }
      else {
        printer.print("0");
      }

      printer.print(" : ?] OF ");
    }
    
    printer.print(convertTypeName(returnType));
    printer.println(";");
  }
  
  /**
    * Converts the given JavaDoc type to a string or data type name
    * suitable for use in a schema namespace.
    *
    * @param currentType the type to evaluate
    * @return converted type name
    */
  private static String convertTypeName(Type currentType) {
    String result = null;
    // qualifiedTypeName has no array brackets, so String[] maps to STRING. Any other type gets the
    // prefix, so ParameterDatatype becomes MivevexParameterDatatype.
    String baseType = currentType.qualifiedTypeName();
    
    if (baseType.equals("int"))
      result = "INTEGER";
    else if (baseType.equals("java.lang.String"))
      result = "STRING";
    else
      result = ENTITY_PREFIX + currentType.typeName();
      
    return result;
  }
}
