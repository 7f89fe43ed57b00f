/*
 * Models a destructor of a class: it holds the owning ClassDatatype, a modifier bitmask, local
 * variables, an ordered statement body and documentation text, and hands itself to a CppVisitor.
 * Callers build the body through the add, set and remove methods, and readers get array snapshots
 * of the lists.
 */
package mivevex.cpp;

import java.util.ArrayList;

public final class Destructor extends CppObject 
                                 implements StatementList, Documentable {

   //
   // Attributes
   //

   private ClassDatatype        datatype;
   private int                  modifier;
   private ArrayList            variables = new ArrayList();
   private ArrayList            statements = new ArrayList();
   private Comment              comment;
   private String               shortDescription;
   private String[]             longDescription;

   //
   // Constructors
   //

   public Destructor(ClassDatatype datatypeValue) {
      // Starts with no modifier bits set.
      this(datatypeValue, 0);
   }

   public Destructor(ClassDatatype datatypeValue, int modifierValue) {
      setDatatype(datatypeValue);
      setModifier(modifierValue);
   }

   //
   // Methods
   //

   // accessing ///////////////////////////////////////////////////////////////

   public int getModifier () {
      return modifier;
   }

   public void setModifier (int modifier) {
      this.modifier = modifier;
   }

   /**
    * Adds the mask only when none of its bits are already set, e.g. 4 plus 2 gives 6, while adding
    * 6 to 4 changes nothing because bit 4 overlaps.
    */
   public void addModifier(int modifier) {
      if ((this.modifier & modifier) == 0) {
         this.modifier += modifier;
      }
   }

   /**
    * Subtracts the mask only when all of its bits are set; with a one-bit flag that clears just
    * that bit, e.g. 6 minus 2 gives 4.
    */
   public void removeModifier(int modifier) {
      if ((this.modifier & modifier) == modifier) {
         this.modifier -= modifier;
      }
   }

   public Datatype getDatatype () {
      return datatype;
   }

   /**
    * Takes a ClassDatatype, while getDatatype returns it as the wider Datatype.
    */
   public void setDatatype (ClassDatatype datatypeValue) {
      this.datatype = datatypeValue;
   }

   /**
    * Builds a new array on each call, so changing the returned array does not change the stored
    * list.
    */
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

   public void addStatement (Statement statement) {
      statements.add(statement);
   }

   /**
    * Inserts before the given position and shifts later statements; an index below 0 or above the
    * current size throws IndexOutOfBoundsException.
    */
   public void addStatement (int index, Statement statement) {
      statements.add(index, statement);
   }

   /**
    * Removes only the first statement equal to the argument; unlike the int overload, it does
    * nothing when none matches.
    */
   public void removeStatement (Statement statement) {
      statements.remove(statement);
   }

   /**
    * Removes by position and throws IndexOutOfBoundsException for an index outside the list.
    */
   public void removeStatement (int index) {
      statements.remove(index);
   }

   public void removeAllStatements () {
      statements.clear();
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
   
   // visiting ////////////////////////////////////////////////////////////////
   
   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

}
