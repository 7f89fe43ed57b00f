package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents variable of function pointer type.  This notation is used in C++.
 *
 *<PRE>
 *   int (*add)(int,int) = &::add;
 *    (*add)(1,2);
 *</PRE>
 */
public final class FunctionPointer extends Datatype implements TypedObject {
   private int modifier;
   private Datatype datatype;
   /**
    * Parameter variables in declaration order.
    */
   private List parameters = new ArrayList();
   /** Contains class for pointer-to-member function. */
   private ClassDatatype classDatatype = null;
   
   public FunctionPointer() {
      super();
   }

   /**
    * Copies the modifier, the return datatype and the parameters from the function. A new Variable
    * is built from each parameter, so adding to or removing from this list does not touch the
    * function's list.
    */
   public FunctionPointer(final Function function)
   {
      setModifier(function.getModifier());
      setDatatype(function.getDatatype());
      final Variable[] parameterValues = function.getParameters();
      for(int i=0; i<parameterValues.length; i++) {
         addParameter(new Variable(parameterValues[i]));
      }
   }
   
   public int getModifier() { return this.modifier; }
   
   public void setModifier(final int modifierValue) { this.modifier = modifierValue; }
   
   /**
    * Adds the bits only when none of them is set yet. For a single flag this equals a bitwise OR,
    * so adding Modifier.CONST twice leaves 8, not 16.
    */
   public void addModifier(final int modifierValue) {
      if ((this.modifier&modifierValue)==0) {
         this.modifier += modifierValue;
      }
   }
   
   public Datatype getDatatype() {
      return this.datatype;
   }
   
   public void setDatatype(final Datatype datatypeValue) { 
      this.datatype = datatypeValue; 
   }

   public Variable[] getParameters() {
      // Returns a new array, so changes to it do not reach this pointer.
      return (Variable[])this.parameters.toArray(new Variable[this.parameters.size()]);
   }
   
   public void addParameter(final Variable parameter) { this.parameters.add(parameter); }
   
   public void removeParameter(final Variable parameter) { this.parameters.remove(parameter); }
   
   public void removeAllParameters() { this.parameters.clear(); }

   /**
    * Function pointer doesn't require header file. Returns {@code null}.
    * @return {@code null}
    */
   public String getHeader() {
      return null;
   }
   
   public void acceptVisitor(final CppVisitor visitor, final Object data) {
      visitor.visit(this, data);
   }
   
   /**
    * @return Returns the classDatatype that contains when pointer to member.
    */
   public ClassDatatype getClassDatatype() {
      return this.classDatatype;
   }
   
   /**
    * For pointer-to-member functions, sets a name of class for member-function.
    * @param classDatatype The classDatatype to set.
    */
   public void setClassDatatype(final ClassDatatype classDatatype) {
      this.classDatatype = classDatatype;
   }
}
