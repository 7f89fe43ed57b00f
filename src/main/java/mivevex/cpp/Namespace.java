package mivevex.cpp;

import java.util.ArrayList;

/**
 * Represents a scope for holding global variables, functions and classes.
 */
public final class Namespace extends NamedObject implements Comparable {

   /**
    * Each list owns its children. The add methods set the child's parent to this namespace, and
    * most remove methods clear it.
    */
   private ArrayList variables = new ArrayList();
   
   private ArrayList functions = new ArrayList();
   
   private ArrayList classes = new ArrayList();
   
   private ArrayList<TypedefDatatype> typedefs = new ArrayList<TypedefDatatype>();
   
   private ArrayList cppFiles = new ArrayList();
   
   private ArrayList namespaces = new ArrayList();
   
   public Namespace() { 
      super();
   }

   public Namespace(final String name) {
      super();
      setName(name);
   }

   /**
    * Joins names from the outermost namespace with "::", for example "Calc::Basic". Any parent
    * that is not a namespace ends the chain.
    */
   public String getQualifiedName() {
     final CppObject parent = getParent();
     if (parent instanceof Namespace) {
        return ((Namespace)parent).getQualifiedName() + "::" + getName();
     }
     else {
        return getName();
     }
   }

   public Variable[] getVariables() {
      return (Variable[])this.variables.toArray(new Variable[this.variables.size()]);
   }

   /**
    * Linear search that returns the first variable with exactly this name, or null.
    */
   public Variable getVariable(final String variableName) {
      if (variableName == null) {
         throw new IllegalArgumentException("variableName must not be null");
      }

      Variable result = null;
      final Variable[] variableArray = getVariables();
      for (int i = 0; i < variableArray.length; i++) {
         if (variableName.equals(variableArray[i].getName())) {
            result = variableArray[i];
            break;
         }
      }
      return result;
   }

   /**
    * The parent is set before adding. The variable is not taken out of any earlier parent, and
    * adding it twice lists it twice.
    */
   public void addVariable(final Variable variable) {
      variable.setParent(this);
      this.variables.add(variable);
   }

   /**
    * The parent is cleared only if the variable was actually in this list.
    */
   public void removeVariable(final Variable variable) {
      if (this.variables.remove(variable)) {
         variable.setParent(null);
      }
   }

   /**
    * Gets an array of functions located in this namespace.
    * @return an array of instances of Function class.
    */
   public Function[] getFunctions() { 
      return (Function[])this.functions.toArray(new Function[this.functions.size()]);
   }

   /**
    * Gets a function with the given name and parameters.
    * @param functionName a name of requested function.
    * @return an instance of Function or <code>null</code> 
    *         if no function with given name.
    */
   public Function getFunction(final String functionName, final Datatype[] parameterTypes) {
      // A null or empty parameterTypes matches only a function with no parameters. Otherwise the
      // counts must be equal and each parameter type must equal the given type at the same
      // position. The first match in insertion order wins.
      if (functionName == null) {
         throw new IllegalArgumentException("functionName must not be null");
      }

      Function result = null;
      final Function[] functionArray = getFunctions();
      for (int i = 0; i < functionArray.length; i++) {
         if (functionName.equals(functionArray[i].getName())) {
            final Variable[] parameters = functionArray[i].getParameters();
            if (parameterTypes == null || 
                parameterTypes.length == 0)
            {
               if (parameters.length == 0) {
                  result = functionArray[i];
               }
            }
            else if (parameterTypes.length == parameters.length) {
               boolean parametersEqual = true;
               for (int j = 0; j < parameters.length; j++) {
                  // Uses the datatype's own equals, so the name-based rule of GenericDatatype and
                  // the datatype-plus-modifier rule of ModifiedDatatype apply here.
                  if (!parameters[j].getDatatype().equals(parameterTypes[j])) 
                  {
                     parametersEqual = false;
                     break;
                  }
               }
               if (parametersEqual) {
                  result = functionArray[i];
               }
            }

            // Stops at the first overload that matched, even if later ones share the name.
            if (result != null) {
               break;
            }
         }
      }
      return result;
   }

   public void addFunction(final Function function) {
      function.setParent(this);
      this.functions.add(function);
   }

   /**
    * Removes a function from this namespace.
    * @param function a function to be removed.
    */
   public void removeFunction(final Function function) {
      if (this.functions.remove(function)) {
         function.setParent(null);
      }
   }

   /**
    * Gets an array of typdefs located in this namespace.
    * @return an array of instances of TypedefDatatype class.
    */
   public TypedefDatatype[] getTypedefs() { 
      return this.typedefs.toArray(new TypedefDatatype[this.typedefs.size()]);
   }

   /**
    * Gets a typedef with the given name.
    * @param typedefName a name of requested typedef.
    * @return an instance of TypedefDatatype or <code>null</code> 
    *         if no typedef with given name.
    */
   public TypedefDatatype getTypedef(final String typedefName) {
      if (typedefName == null) {
         throw new IllegalArgumentException("typedefName must not be null");
      }

      TypedefDatatype result = null;
      final TypedefDatatype[] typedefArray = getTypedefs();
      // Returns the first typedef with this name, or null.
      for (int i = 0; i < typedefArray.length; i++) {
         if (typedefName.equals(typedefArray[i].getName())) {
            result = typedefArray[i]; break;
         }
      }
      return result;
   }

   /**
    * Adds a typedef to this namespace.
    * @param typedefDatatype a typedef to add.
    */
   public void addTypedef(final TypedefDatatype typedefDatatype) {
      // Same ownership rule as addVariable: the parent is set, and duplicates are not checked.
      typedefDatatype.setParent(this);
      this.typedefs.add(typedefDatatype);
   }

   /**
    * Removes a typedef from this namespace.
    * @param typedefDatatype a typedef to be removed.
    */
   public void removeTypedef(final TypedefDatatype typedefDatatype) {
      if (this.typedefs.remove(typedefDatatype)) {
         typedefDatatype.setParent(null);
      }
   }

   /**
    * Gets an array of classes located in this namespace.
    * @return an array of instances of ClassDatatype class.
    */
   public ClassDatatype[] getClasses() { 
      return (ClassDatatype[])this.classes.toArray(new ClassDatatype[this.classes.size()]);
   }

   /**
    * Gets a class with the given name.
    * @param className a name of requested class.
    * @return an instance of ClassDatatype or <code>null</code> 
    *         if no class with given name.
    */
   public ClassDatatype getClass(final String className) {
      if (className == null) {
         throw new IllegalArgumentException("className must not be null");
      }

      ClassDatatype result = null;
      final ClassDatatype[] classArray = getClasses();
      for (int i = 0; i < classArray.length; i++) {
         // Returns the first class with this name, or null.
         if (className.equals(classArray[i].getName())) {
            result = classArray[i]; break;
         }
      }
      return result;
   }

   /**
    * Adds a class to this namespace.
    * @param classDatatype a class to add.
    */
   public void addClass(final ClassDatatype classDatatype) {
      classDatatype.setParent(this);
      this.classes.add(classDatatype);
   }

   /**
    * Removes a class from this namespace.
    * @param classDatatype a class to be removed.
    */
   public void removeClass(final ClassDatatype classDatatype) {
      if (this.classes.remove(classDatatype)) {
         classDatatype.setParent(null);
      }
   }

   public void addCppFile(final CppFile cFile) {
      // The file's parent becomes this namespace.
      cFile.setParent(this);
      this.cppFiles.add(cFile);
   }

   /**
    * Removes a file from this namespace.
    * @param cFile a file to be removed.
    */
   public void removeCppFile(final CppFile cFile) {
      this.cppFiles.remove(cFile);
   }  

   /**
    * Gets an array of files located in this namespace.
    * @return an array of instances of CppFile class.
    */
   public CppFile[] getCppFiles() { 
      return (CppFile[])this.cppFiles.toArray(new CppFile[this.cppFiles.size()]);
   }

   /**
    * Gets an array of namespaces located in this namespace.
    * @return an array of instances of Namespace class.
    */
   public Namespace[] getNamespaces() { 
      return (Namespace[])this.namespaces.toArray(new Namespace[this.namespaces.size()]);
   }

   /**
    * Gets a namespace with the given name.
    * @param namespaceName a name of requested namespace.
    * @return an instance of Namespace or <code>null</code> 
    *         if no namespace with given name.
    */
   public Namespace getNamespace(final String namespaceName) {
      if (namespaceName == null) {
         throw new IllegalArgumentException("namespaceName must not be null");
      }

      Namespace result = null;
      final Namespace[] namespaceArray = getNamespaces();
      for (int i = 0; i < namespaceArray.length; i++) {
         if (namespaceName.equals(namespaceArray[i].getName())) {
            result = namespaceArray[i]; break;
         }
      }
      return result;
   }

   /**
    * Adds a namespace to this namespace.
    * @param namespace a namespace to add.
    */
   public void addNamespace(final Namespace namespace) {
      namespace.setParent(this);
      // The child's qualified name and namespace path now include this namespace's name.
      this.namespaces.add(namespace);
   }

   /**
    * Removes a namespace from this namespace.
    * @param namespace a namespace to be removed.
    */
   public void removeNamespace(final Namespace namespace) {
      if (this.namespaces.remove(namespace)) {
         namespace.setParent(null);
      }
   }

   /**
    * Gets path of this namespace separated by forward
    * slashes from root namespace, e.g. "Calc/Basic".
    */
   protected static String getNamespacePath(final Namespace namespace) {
      // For Basic inside Calc at the root, this gives "Calc/Basic".
      final Object parent = namespace.getParent();
      if (parent instanceof Namespace) {
         return getNamespacePath((Namespace)parent) + "/" + namespace.getName();
      }
      else {
         // Parents other than namespaces are ignored.
         return namespace.getName();
      }
   }


   /**
   * Compares namespaces based on their parent and name.
   * @param o instance of Namespace object.
   * @return boolean flag.
   */
  public boolean equals(final Object o) {
    // Namespaces are equal when their names match and their parents are both null or equal. For
    // namespace parents this recurses up the whole chain, so two namespaces named Basic match only
    // under equal parents.
    if (this == o) {
      return true;
    }
    else if (o instanceof Namespace) {
      final Object parent = getParent();
      if ((parent == null && ((Namespace)o).getParent() == null) || 
          (parent != null && parent.equals(((Namespace)o).getParent()))) 
      {
        final String name = getName();
        assert name != null;
        return name.equals(((Namespace)o).getName());
      }
      else {
      	return false;
      }
    }
    else {
      return false;
    }
  }
  
  /**
   * Gets a hash code that depends on name and parent.
   * @return integer hash code.
   */
  public int hashCode() {
    // Adds the parent's hash, consistent with equals. Moving a namespace changes its hash, so do
    // not re-parent it while it sits in a hash-based set or map.
    final String name = getName();
    assert name != null;
    final Object parent = getParent();
    if (parent == null) {
      return name.hashCode();
    }
    else {
      return name.hashCode() + parent.hashCode();
    }
  }
  
  /** 
   * Compares two namespaces using comparisons of their 
   * parent objects as a primary sort key and comparison 
   * of names as a secondary key.
   * @param o an instance of Namespace object to compare against.
   * @return a value conforming to
   *            {@link java.util.Comparator#compare(Object,Object)}.
   */
  public int compareTo(final Object o) {
    // Throws ClassCastException if o is not a Namespace. Namespaces at the root sort before nested
    // ones, so root "Z" sorts before Basic under Calc. If this namespace's parent is neither null
    // nor a namespace, the plain name comparison is the result.
    int result = getName().compareTo(((Namespace)o).getName());
    final Object parent1 = getParent();
    final Object parent2 = ((Namespace)o).getParent();
    if (parent1 == null) {
      if (parent2 == null) {
        result = getName().compareTo(((Namespace)o).getName());
      }
      else {
        result = -1;
      }
    }
    else if (parent1 instanceof Namespace) {
      if (parent2 instanceof Namespace) {
        // Recursing orders by the whole chain from the root down, and the name decides only when
        // the parents are equal.
        final int parentCompare = ((Namespace)parent1).compareTo((Namespace)parent2);
        if (parentCompare == 0) {
          result = getName().compareTo(((Namespace)o).getName());
        }
        else {
          result = parentCompare;
        }
      }
      else {
        result = 1;
      }
    }
    return result;
  }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
}
