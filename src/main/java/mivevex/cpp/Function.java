/*
 * Models a C++ function: name, return type, modifier bitmask, parameters, local variables,
 * statement body, throw clause, friend classes and documentation text, plus export information.
 * Adding or removing parameters keeps a derived set of the generic types those parameters mention,
 * and that set decides whether the function is a template. Friend classes, together with a missing
 * header and file, yield the defining class. signatureEquals compares name and parameter types.
 */
package mivevex.cpp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Function extends NamedObject implements StatementList,
                                       TypedObject, Operand, Documentable {

   //
   // Attributes
   //

   private int                     modifier;
   private Datatype                datatype;
   private String                  header;
   private String                  file;
   private Comment                 comment;
   private List                    friendClasses = new ArrayList();
   private List                    parameters = new ArrayList();
   private ThrowClause             throwClause;
   /**
    * Derived from parameter datatypes only; addParameter, removeParameter and removeAllParameters
    * keep it in step, and the return type never contributes.
    */
   private Set                     genericDatatypes = new HashSet();
   private List                    variables = new ArrayList();
   private List                    statements = new ArrayList();
   private String                  shortDescription;
   private String[]                longDescription;
   private String                  returnDescription;
   private boolean                 exportedFunction;
   private String                  exportedName;

   //
   // Constructors
   //

   public Function() {
   }

   /**
    * Delegation chain: a missing modifier defaults to 0 and a missing return type to
    * BasicDatatype.VOID.
    */
   public Function(String name) {
      this(name, BasicDatatype.VOID);
   }

   public Function(String name, int modifier) {
      this(name, modifier, BasicDatatype.VOID);
   }

   public Function(String name, Datatype datatypeValue) {
      this(name, 0, datatypeValue);
   }

   public Function(String name, int modifierValue, Datatype datatypeValue) {
      setName(name);
      setModifier(modifierValue);
      setDatatype(datatypeValue);
   }
   
   /**
    * Copies the name, modifier, return type, each parameter through the Variable copy constructor,
    * and the exported flag; the exported name, body, variables, friend classes and descriptions
    * start empty. Re-adding the parameters rebuilds the generic type set.
    */
   public Function(Function function) {
      this(function.getName(), function.getModifier(), function.getDatatype());
      Variable[] parameterValues = function.getParameters();
      for(int i = 0; i < parameterValues.length; i++) {
         addParameter(new Variable(parameterValues[i]));
      }
      exportedFunction = function.exportedFunction;
   }

   //
   // Methods
   //

   // accessing ///////////////////////////////////////////////////////////////
   
   public boolean isExported() {
      return exportedFunction;
   }
   
   public String getExportedName() {
      return exportedName;
   }
   
   public void setExported(boolean b, String s) {
      exportedFunction = b;
      exportedName = s;
   }

   public int getModifier () {
      return modifier;
   }

   public void setModifier (int modifier) {
      this.modifier = modifier;
   }

   /**
    * Adds the mask only when none of its bits are set, e.g. 1 plus 4 gives 5, but adding 5 to 1
    * changes nothing.
    */
   public void addModifier(int modifier) {
      if ((this.modifier & modifier) == 0) {
         this.modifier += modifier;
      }
   }

   public void removeModifier(int modifier) {
      // Subtracts the mask only when all its bits are set, e.g. 6 minus 2 gives 4.
      if ((this.modifier & modifier) == modifier) {
         this.modifier -= modifier;
      }
   }

   /**
    * Never returns null: an unset type, as left by the no-argument constructor, reads as
    * BasicDatatype.VOID.
    */
   public Datatype getDatatype () {
      if (datatype == null) {
         return BasicDatatype.VOID;
      }
      return datatype;
   }

   public void setDatatype (Datatype datatypeValue) {
      this.datatype = datatypeValue;
   }
   
   public Comment getComment () {
      return comment;
   }

   public void setComment (Comment comment) {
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

   public String getReturnDescription() {
      return returnDescription;
   }

   public void setReturnDescription(String returnDescription) {
      this.returnDescription = returnDescription;
   }

   public String getHeader () {
      return header;
   }

   public void setHeader (String headerValue) {
      header = headerValue;
   }

   public String getFile () {
      return file;
   }

   public void setFile (String fileValue) {
      file = fileValue;
   }
   
   public ClassDatatype[] getFriendClasses () {
      return (ClassDatatype[])
                     friendClasses.toArray(new ClassDatatype[friendClasses.size()]);
   }

   /**
    * Package-private, so only classes in this package register friend classes; the first one added
    * is the one getDefiningClass reports.
    */
   void addFriendClass (ClassDatatype friendClass) {
      friendClasses.add(friendClass);
   }

   void removeFriendClass (ClassDatatype friendClass) {
      friendClasses.remove(friendClass);
   }

   /**
    * A function counts as a friend as soon as any class has been registered.
    */
   public boolean isFriendFunction() {
      if (friendClasses.size() > 0) {
         return true;
      }
      return false;
   }

   /**
    * True only when no header and no file are set, at least one friend class exists and the first
    * friend equals the argument; later friend classes are ignored.
    */
   public boolean isDefiningClass(ClassDatatype classDatatype) {
      if ((getHeader() == null) && (getFile() == null) &&
                      (friendClasses.size() > 0) &&
                      (friendClasses.get(0).equals(classDatatype))) {
         return true;
      }
      return false;
   }

   public ClassDatatype getDefiningClass() {
      if ((getHeader() == null) && (getFile() == null) &&
                                                    (friendClasses.size() > 0)) {
         return (ClassDatatype) friendClasses.get(0);
      }
      return null;
   }
   
   /**
    * Linear search returning the first parameter whose name equals the argument, or null when none
    * does; a parameter with a null name throws NullPointerException here.
    */
   public Variable getParameter(String name) {
      for(Iterator iterator = parameters.iterator(); iterator.hasNext(); ) {
         Variable v = (Variable) iterator.next();
         if (v.getName().equals(name)) {
            return v;
         }
      }
      return null;
   }

   public Variable[] getParameters () {
      return (Variable[]) parameters.toArray(new Variable[parameters.size()]);
   }

   /**
    * Appends the parameter and merges any generic types found in its datatype; a null parameter
    * throws NullPointerException after the list has already received it.
    */
   public void addParameter (Variable parameter) {
      parameters.add(parameter);
      genericDatatypes.addAll(getGenericDatatypes(parameter.getDatatype()));
   }

   public void addParameter (int index, Variable parameter) {
      parameters.add(index, parameter);
      genericDatatypes.addAll(getGenericDatatypes(parameter.getDatatype()));
   }

   /**
    * Rebuilds the generic set from the remaining parameters instead of removing this parameter's
    * types, since another parameter may still use the same type; e.g. with (T a, T b), removing a
    * keeps T.
    */
   public void removeParameter (Variable parameter) {
      parameters.remove(parameter);
      genericDatatypes.clear();
      Variable[] remainingParameters = getParameters();
      for(int i = 0; i < remainingParameters.length; i++) {
         genericDatatypes.addAll(getGenericDatatypes(remainingParameters[i].getDatatype()));
      }
   }

   public void removeAllParameters () {
      parameters.clear();
      genericDatatypes.clear();
   }

   public ThrowClause getThrowClause() {
      return throwClause;
   }
   
   public void setThrowClause(ThrowClause throwClauseValue) {
      throwClause = throwClauseValue;
   }

   public GenericDatatype[] getGenericDatatypes() {
      return (GenericDatatype[]) genericDatatypes.toArray(new GenericDatatype[genericDatatypes.size()]);
   }
   
   public Variable[] getVariables () {
      return (Variable[]) variables.toArray(new Variable[variables.size()]);
   }

   public void addVariable (Variable variable) {
      variables.add(variable);
   }

   public void removeVariable (Variable variable) {
      variables.remove(variable);
   }

   public void removeAllVariables () {
      variables.clear();
   }

   public Statement[] getStatements () {
      return (Statement[]) statements.toArray(new Statement[statements.size()]);
   }

   public Statement getStatement (int index) {
      return (Statement) statements.get(index);
   }

   public void setStatement (int index, Statement statement) {
      statements.set(index, statement);
   }

   public void addStatement (Statement statement) {
      statements.add(statement);
   }

   public void addStatement (int index, Statement statement) {
      statements.add(index, statement);
   }
   
   public void removeStatement (Statement statement) {
      statements.remove(statement);
   }

   public void removeStatement (int index) {
      statements.remove(index);
   }

   public void removeAllStatements () {
      statements.clear();
   }

   /**
    * True when any parameter mentions a generic type; a generic return type alone does not count.
    */
   public boolean isTemplateFunction() {
      if (genericDatatypes.size() > 0) {
         return true;
      }
      return false;
   }
   
   /**
    * Matches name, parameter count, and each parameter's datatype and modifier in order; parameter
    * names, return type, the function's own modifier and the body are not compared. E.g. f(int x)
    * and f(int y) match, while f(int) and f(int, int) do not.
    */
   public boolean signatureEquals(Function function) {
      if (this == function) {
        return true;
      }
      if (getName().equals(function.getName())) {
         Variable[] parameters1 = getParameters();
         Variable[] parameters2 = function.getParameters();
         if (parameters1.length == parameters2.length) {
            for(int i = 0; i < parameters1.length; i++) {
               if (!parameters1[i].getDatatype().equals(parameters2[i].getDatatype())) {
                  return false;
               }
               // Modifiers compare exactly, so the same type with different modifier bits is a
               // different signature.
               if (parameters1[i].getModifier() != parameters2[i].getModifier()) {
                  return false;
               }
            }
            return true;
         }
      }
      return false;
   }

   // visiting ////////////////////////////////////////////////////////////////
   
   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

   // private /////////////////////////////////////////////////////////////////
   
   private Set getGenericDatatypes(Datatype datatypeValue) {
      Set set = new HashSet();
      if (datatypeValue instanceof GenericDatatype) {
         set.add(datatypeValue);
      }
      else if (datatypeValue instanceof SpecificDatatype) {
         Datatype[] actualTypes = ((SpecificDatatype) datatypeValue).getActualTypes();
         for(int i = 0; i < actualTypes.length; i++) {
            set.addAll(getGenericDatatypes(actualTypes[i]));
         }
      }
      else if (datatypeValue instanceof ArrayDatatype) {
         set.addAll(getGenericDatatypes(((ArrayDatatype) datatypeValue).getDatatype()));
      }
      else if (datatypeValue instanceof ModifiedDatatype) {
         set.addAll(getGenericDatatypes(((ModifiedDatatype) datatypeValue).getDatatype()));
      }
      else if (datatypeValue instanceof FunctionPointer) {
         set.addAll(getGenericDatatypes(((FunctionPointer) datatypeValue).getDatatype()));
         Variable[] parameterValues = ((FunctionPointer) datatypeValue).getParameters();
         for(int i = 0; i < parameterValues.length; i++) {
            set.addAll(getGenericDatatypes(parameterValues[i].getDatatype()));
         }
      }
      return set;
   }
   
}
