/*
 * Stand-in for the old javadoc Doclet API (com.sun.javadoc, gone from JDK 13 on), written for
 * this project: only what mivevex.parser.IntrospectDoclet calls. javadochost.IntrospectHostDoclet
 * presents it over the javadoc model of JDK 17.
 */
package com.sun.javadoc;

/** A method. */
public interface MethodDoc {
  String name();

  boolean isStatic();

  /** @return the method of a superclass that this overrides, or null */
  MethodDoc overriddenMethod();

  Parameter[] parameters();

  Type returnType();

  /** @return the doc comment without its block tags, "" if there is none */
  String commentText();
}
