/*
 * Stand-in for the old javadoc Doclet API (com.sun.javadoc, gone from JDK 13 on), written for
 * this project: only what mivevex.parser.IntrospectDoclet calls. javadochost.IntrospectHostDoclet
 * presents it over the javadoc model of JDK 17.
 */
package com.sun.javadoc;

/** A package of the javadoc run; its classes are those the run includes. */
public interface PackageDoc {
  /** @return the included class or interface of that simple name, or null */
  ClassDoc findClass(String className);

  ClassDoc[] interfaces();

  /** @return the included classes that are not interfaces, enums, exceptions or errors */
  ClassDoc[] ordinaryClasses();
}
