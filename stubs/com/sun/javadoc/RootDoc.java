/*
 * Stand-in for the old javadoc Doclet API (com.sun.javadoc, gone from JDK 13 on), written for
 * this project: only what mivevex.parser.IntrospectDoclet calls. javadochost.IntrospectHostDoclet
 * presents it over the javadoc model of JDK 17.
 */
package com.sun.javadoc;

/** The javadoc run. */
public interface RootDoc {
  /** @return the named package, or null if javadoc does not know it */
  PackageDoc packageNamed(String name);
}
