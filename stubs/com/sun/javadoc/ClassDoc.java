/*
 * Stand-in for the old javadoc Doclet API (com.sun.javadoc, gone from JDK 13 on), written for
 * this project: only what mivevex.parser.IntrospectDoclet calls. javadochost.IntrospectHostDoclet
 * presents it over the javadoc model of JDK 17.
 */
package com.sun.javadoc;

/** A class or interface; one object stands for each, ordered by qualified name. */
public interface ClassDoc extends Type, Comparable<Object> {
  boolean isAbstract();

  /** @return true if this is the given class or one of its subclasses */
  boolean subclassOf(ClassDoc cd);

  /** @return the interfaces that this declares directly */
  ClassDoc[] interfaces();

  /** @return the superclass, or null for an interface or java.lang.Object */
  ClassDoc superclass();

  /** @return the included methods declared in this class, not inherited ones */
  MethodDoc[] methods();
}
