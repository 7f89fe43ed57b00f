/*
 * Stand-in for the old javadoc Doclet API (com.sun.javadoc, gone from JDK 13 on), written for
 * this project: only what mivevex.parser.IntrospectDoclet calls. javadochost.IntrospectHostDoclet
 * presents it over the javadoc model of JDK 17.
 */
package com.sun.javadoc;

/** A type as written in a declaration. */
public interface Type {
  /** @return the name without package, such as "String" or "int" */
  String typeName();

  /** @return the name with package, such as "java.lang.String" or "int" */
  String qualifiedTypeName();

  /** @return "[]" for each array dimension, "" for a type that is not an array */
  String dimension();
}
