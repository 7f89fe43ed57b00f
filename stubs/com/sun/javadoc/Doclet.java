/*
 * Stand-in for the old javadoc Doclet API (com.sun.javadoc, gone from JDK 13 on), written for
 * this project: only what mivevex.parser.IntrospectDoclet calls. javadochost.IntrospectHostDoclet
 * presents it over the javadoc model of JDK 17.
 */
package com.sun.javadoc;

/** Base class of a doclet; the doclet declares its own static start(RootDoc). */
public abstract class Doclet {
}
