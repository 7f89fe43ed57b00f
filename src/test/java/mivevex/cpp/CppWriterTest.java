/*
 * These tests check what CppWriter writes for a one-class model. Each test builds a ClassDatatype
 * and hands it to write. That method wraps the class in an Application with namespace demo and
 * writes it into the test's temporary folder. It then has g++ syntax-check the source and returns
 * the header and source text for the test to search. Several checks collapse whitespace runs to
 * single spaces, so only the tokens and their order matter, not indentation or line breaks.
 */
package mivevex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CppWriterTest {

	/**
	 * JUnit creates a fresh empty folder before each test and deletes it afterwards, so files
	 * written by one test are never seen by another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Writes the class in namespace "demo" and returns its header followed by its source. */
	private String write(ClassDatatype cls) throws Exception {
		Application app = new Application();
		Namespace ns = new Namespace("demo");
		app.addNamespace(ns);
		ns.addClass(cls);
		File dir = folder.getRoot();
		// The paths read back below are include/demo/<name>.h and src/demo/<name>.cc, both taken
		// relative to this folder.
		new CppWriter().writeToDirectory_CMake(app, dir, false, false);
		// the written header and source are C++ that g++ accepts
		Process gpp = new ProcessBuilder("g++", "-fsyntax-only", "-I", "include", "src/demo/" + cls.getName() + ".cc")
				.directory(dir).inheritIO().start();
		// inheritIO sends g++'s diagnostics to the test console, and a non-zero status fails the
		// test before any content is checked.
		assertEquals(0, gpp.waitFor());
		// The header text comes first, so a contains check cannot tell which of the two files
		// holds the fragment.
		return new String(Files.readAllBytes(new File(dir, "include/demo/" + cls.getName() + ".h").toPath()))
				+ new String(Files.readAllBytes(new File(dir, "src/demo/" + cls.getName() + ".cc").toPath()));
	}

	@Test
	public void typedefIsDeclaredInItsClass() throws Exception {
		ClassDatatype cls = new ClassDatatype("Shape");
		TypedefDatatype length = new TypedefDatatype("Length");
		length.setActualType(BasicDatatype.DOUBLE);
		cls.addTypedefDatatype(length);
		assertTrue(write(cls).contains("typedef double Length;"));
	}

	@Test
	public void enumIsDeclaredWithItsTokens() throws Exception {
		ClassDatatype cls = new ClassDatatype("Shape");
		EnumDatatype color = new EnumDatatype();
		color.setName("Color");
		color.addToken("RED");
		color.addToken("GREEN");
		cls.addDefinedDatatype(new DefinedDatatype(Modifier.PUBLIC, color));
		// The expected text keeps a comma after the last token, GREEN.
		assertTrue(write(cls).replaceAll("\\s+", " ").contains("enum Color { RED, GREEN, };"));
	}

	@Test
	public void casesEndWithBreak() throws Exception {
		ClassDatatype cls = new ClassDatatype("Shape");
		Function f = new Function("code", BasicDatatype.VOID);
		Variable c = new Variable("c", BasicDatatype.INT);
		f.addParameter(c);
		Switch sw = new Switch(c);
		// Case "1" has no statements, yet the expected text still gives it a break, so an empty
		// case does not fall through into case 2.
		Case one = new Case("1");
		sw.addCase(one);
		Case two = new Case("2");
		two.addStatement(new ExpressionStatement(new Expression(c, Operator.ASSIGN, new Literal("0"))));
		sw.addCase(two);
		f.addStatement(sw);
		cls.addFunction(f);
		assertTrue(write(cls).replaceAll("\\s+", " ").contains("switch(c) { case 1: break; case 2: c = 0; break; }"));
	}

	@Test
	public void memberInitializersFollowAColon() throws Exception {
		ClassDatatype cls = new ClassDatatype("Shape");
		Variable sides = new Variable("sides", BasicDatatype.INT);
		ClassConstructor three = new ClassConstructor(BasicDatatype.INT);
		// The literal 3, given as an argument of an int ClassConstructor, shows up as sides(3) in
		// the initializer list of the default Constructor.
		three.addParameter(new Literal("3"));
		sides.setConstructorValue(three);
		cls.addVariable(sides);
		cls.addConstructor(new Constructor(cls));
		assertTrue(write(cls).contains("Shape::Shape() : sides(3) {"));
	}

	@Test
	public void aRemovedInnerClassIsNotWritten() throws Exception {
		ClassDatatype cls = new ClassDatatype("Shape");
		ClassDatatype corner = new ClassDatatype("Corner");
		cls.addInnerClass(corner);
		cls.addInnerClass(new ClassDatatype("Edge"));
		// Corner is removed after both classes are added, so the check shows that removeInnerClass
		// keeps it out of the output while Edge stays.
		cls.removeInnerClass(corner);
		String written = write(cls);
		assertTrue(written.contains("Edge") && !written.contains("Corner"));
	}
}
