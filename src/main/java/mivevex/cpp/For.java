/*
 * Models a C++ for loop as a Block with four ordered lists: initialization expressions, declared
 * initialization variables, conditions and increments. Constructors fill them from single items or
 * from arrays, choosing either expressions or variables for the initialization part, and the add
 * and remove methods edit each list separately. Getters return new array copies, and the loop body
 * comes from the inherited Block.
 */
package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

public final class For extends Block {

   //
   // Attributes
   //

   private List  initializations = new ArrayList();
   /**
    * Kept apart from initializations, so a loop can declare variables and also hold expressions;
    * each constructor fills only one of the two.
    */
   private List  initializationVariables = new ArrayList();
   private List  conditions = new ArrayList();
   private List  increments = new ArrayList();

   //
   // Constructors
   //

   public For() {
   }
   
   /**
    * Each argument is stored even when null, so passing null adds a null element to that list
    * rather than leaving it empty.
    */
   public For(Expression initialization, Expression condition,
                                                          Expression increment) {
      addInitialization(initialization);
      addCondition(condition);
      addIncrement(increment);
   }

   /**
    * Uses the variable-declaration form of initialization, leaving initializations empty.
    */
   public For(Variable initialization, Expression condition,
                                                          Expression increment) {
      addInitializationVariable(initialization);
      addCondition(condition);
      addIncrement(increment);
   }

   /**
    * Empty arrays leave the matching list empty; a null array throws a NullPointerException when
    * its length is read.
    */
   public For(Expression[] initialization,
                         Expression[] condition, Expression[] increment) {
      for(int i = 0; i < initialization.length; i++) {
         addInitialization(initialization[i]);
      }
      for(int i = 0; i < condition.length; i++) {
         addCondition(condition[i]);
      }
      for(int i = 0; i < increment.length; i++) {
         addIncrement(increment[i]);
      }
   }

   public For(Variable[] initialization,
                         Expression[] condition, Expression[] increment) {
      for(int i = 0; i < initialization.length; i++) {
         addInitializationVariable(initialization[i]);
      }
      for(int i = 0; i < condition.length; i++) {
         addCondition(condition[i]);
      }
      for(int i = 0; i < increment.length; i++) {
         addIncrement(increment[i]);
      }
   }
   
   //
   // Methods
   //

   // accessing ///////////////////////////////////////////////////////////////

   public Variable[] getInitializationVariables () {
      // Returns a fresh array, so edits to it do not reach the stored list.
      return (Variable[]) initializationVariables.toArray(
                     new Variable[initializationVariables.size()]);
   }

   public void addInitializationVariable (Variable initializationVariable) {
      initializationVariables.add(initializationVariable);
   }

   public void removeInitializationVariable (
                                                Variable initializationVariable){
      initializationVariables.remove(initializationVariable);
   }

   public void removeAllInitializationVariables () {
      initializationVariables.clear();
   }

   public Expression[] getInitializations () {
      return (Expression[])
                  initializations.toArray(new Expression[initializations.size()]);
   }

   public void addInitialization (Expression initialization) {
      initializations.add(initialization);
   }

   /**
    * Removes only the first equal element and does nothing when none matches; the other remove
    * methods behave the same way.
    */
   public void removeInitialization (Expression initialization) {
      initializations.remove(initialization);
   }

   public void removeAllInitializations () {
      initializations.clear();
   }

   public Expression[] getConditions () {
      return (Expression[])
                        conditions.toArray(new Expression[conditions.size()]);
   }

   public void addCondition (Expression condition) {
      conditions.add(condition);
   }

   public void removeCondition (Expression condition) {
      conditions.remove(condition);
   }

   public void removeAllConditions () {
      conditions.clear();
   }

   public Expression[] getIncrements () {
      return (Expression[]) increments.toArray(new Expression[increments.size()]);
   }

   public void addIncrement (Expression increment) {
      increments.add(increment);
   }

   public void removeIncrement (Expression increment) {
      increments.remove(increment);
   }

   public void removeAllIncrements () {
      increments.clear();
   }

   // visiting ////////////////////////////////////////////////////////////////
   
   public void acceptVisitor(CppVisitor visitor, Object data) {
      visitor.visit(this, data);
   }

}
