/*
 * These tests cover the EXPRESS front end. parse runs ExpressParser.parseSource on one or more
 * files and returns any report it writes to a StringWriter. syntaxError expects that call to throw
 * ModelProblemException, and it captures what the parser printed to System.err. The other tests
 * drive the lexer, the edition-2 parser and the tree walker directly. They check the token types
 * and text the lexer produces, and that the walker accepts the parser's tree.
 */
package mivevex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Test;

import antlr.Token;

/**
 * The EXPRESS front end: lexer, edition-2 parser and the tree that the tree walker reads
 * (shapes2.exp uses and references base2.exp).
 */
public class Express2SyntaxTest
{
	static File resource( String name ) throws Exception
	{
		// The name is looked up relative to this class's package. A missing resource gives a null
		// URL and so a NullPointerException here.
		return new File( Express2SyntaxTest.class.getResource( name ).toURI() );
	}

	/** Parses and checks the files as the program does and returns the reports it writes. */
	static String parse( int edition, int reports, File... files ) throws Exception
	{
		StringWriter out = new StringWriter();
		// Most callers pass 0 for reports and care only whether parsing and checking throw.
		new ExpressParser().parseSource( files, null, edition, null, false, reports, out );
		return out.toString();
	}

	/** Parses a file that must fail and returns what the parser printed on System.err. */
	static String syntaxError( int edition, File file ) throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The PrintStream flushes on each println, so the buffer already holds the parser's
		// message when it is read below.
		System.setErr( new PrintStream( printed, true ) );
		try
		{
			parse( edition, 0, file );
			// fail throws AssertionError, which the ModelProblemException catch does not catch, so
			// a file that parses makes the test fail.
			fail( "no syntax error" );
		}
		catch ( ModelProblemException expected )
		{
			// the location is printed by the parser, the exception tells that it failed
		}
		finally
		{
			System.setErr( err );
		}
		return printed.toString();
	}

	@Test
	public void twoSchemasGiveXmlWithEveryDeclaration() throws Exception
	{
		// shapes2.exp uses items of base2.exp, so the two files are parsed together.
		String xml = parse( 2, ExpressParser.REPORT_XML, resource( "shapes2.exp" ), resource( "base2.exp" ) );
		for ( String expected : new String[] { "<OneOf", "<SubtypeConstraint", "<TotalOver", "<ExplicitAttribute",
				"<DerivedAttribute", "<InverseAttribute", "<AttributeExplicitRedeclaration", "square_form", "<UniqueRule",
				"<DomainRule", "<EnumerationItem", "curved", "<SelectDatatype", "<ListDatatype",
				"<NonConstructedDatatype", "<ModelSpecificConstant", "<BinaryLiteral", "it's",
				"<ModelSpecificFunction", "<ModelSpecificProcedure", "<Rule", "<CaseStatement", "<RepeatStatement",
				"<IfStatement", "<ProcedureCallStatement", "<EscapeStatement", "<CompoundStatement", "<Interval",
				"<QueryExpression", "shapes on a drawing", "form &amp; kind", "nested", "named_item", "text", "double_it" } )
		{
			assertTrue( expected, xml.contains( expected ) );
		}
		// ANDOR starts a right operand of the expression, AND one of the factor
		assertTrue( xml.matches( "(?s).*</OneOf>\\s*</SupertypeFactor>\\s*<SupertypeExpression.*" ) );
		assertTrue( xml.matches( "(?s).*</EntityDatatype>\\s*<SupertypeFactor.*" ) );
	}

	@Test
	public void anExtensionBringsTheItemsOfItsBase() throws Exception
	{
		File used = new File( Files.createTempDirectory( "express" ).toFile(), "used.exp" );
		Files.write( used.toPath(), ( "SCHEMA s;\nTYPE a = EXTENSIBLE ENUMERATION OF (red);\nEND_TYPE;\n"
				+ "TYPE b = ENUMERATION BASED_ON a WITH (blue);\nEND_TYPE;\nEND_SCHEMA;\n"
				+ "SCHEMA t;\nUSE FROM s (b);\nENTITY e;\n  c : b;\nWHERE\n  w : c <> red;\nEND_ENTITY;\nEND_SCHEMA;\n" ).getBytes() );
		// The test passes if no exception is thrown. The check c <> red needs red, which b gets
		// from a.
		parse( 2, 0, used );
	}

	@Test
	public void syntaxErrorNamesFileLineAndColumn() throws Exception
	{
		File bad = new File( Files.createTempDirectory( "express" ).toFile(), "bad.exp" );
		Files.write( bad.toPath(), "SCHEMA s;\nENTITY e;\n  a : ;\nEND_ENTITY;\nEND_SCHEMA;\n".getBytes() );
		assertTrue( syntaxError( 2, bad ).startsWith( "bad.exp:3:7: " ) );
		// a character no token starts with is reported by the lexer
		Files.write( bad.toPath(), "SCHEMA s;\nENTITY e;\n  a : INTEGER @;\nEND_ENTITY;\nEND_SCHEMA;\n".getBytes() );
		try
		{
			parse( 2, 0, bad );
			fail( "no lexical error" );
		}
		catch ( ModelProblemException expected )
		{
			// Unlike a parser error, the lexer's error comes back in the exception message. In "
			// a : INTEGER @;", INTEGER fills columns 7 to 13, so '@' is at column 15.
			assertTrue( expected.getMessage(), expected.getMessage().endsWith( "bad.exp: unexpected char: '@' line 3 column : 15" ) );
		}
	}

	@Test
	public void treeWalkerAcceptsTheTree() throws Exception
	{
		Express_Lexer lexer = new Express_Lexer( new FileInputStream( resource( "shapes2.exp" ) ) );
		// The token and AST node classes are set before parsing, so every node the walker reads is
		// a MintASTNode.
		lexer.setTokenObjectClass( "antlr.CommonToken" );
		Express2_Syntax parser = new Express2_Syntax( lexer );
		parser.getASTFactory().setASTNodeClass( "mivevex.parser.MintASTNode" );
		parser.setASTNodeClass( "mivevex.parser.MintASTNode" );
		parser.syntax();
		assertTrue( !parser.hasErrors() );
		new Express2_TreeWalker().syntax( parser.getAST() );
	}

	@Test
	public void lexerKeepsTextAndSkipsRemarks() throws Exception
	{
		Express_Lexer lexer = new Express_Lexer( new ByteArrayInputStream( ( "Ab_1 ABS :=: :<>: := <* || ** <> <= 1 1.5 "
				+ "2.e3 %0101 'it''s' \"00000041\" (* a (* b *) *) -- t\nx" ).getBytes() ) );
		// Each token is compared with the type and text at the same index. Ab_1 and x share a
		// type, and 1.5 and 2.e3 share another. The nested remark and the -- comment up to the
		// line break produce no tokens. The final entry, with null text, is the token returned
		// after the input ends.
		int[] types = { 344, 4, 137, 138, 136, 144, 154, 132, 146, 145, 346, 347, 347, 345, 348, 349, 344, 1 };
		String[] texts = { "Ab_1", "ABS", ":=:", ":<>:", ":=", "<*", "||", "**", "<>", "<=", "1", "1.5", "2.e3", "%0101",
				"'it''s'", "\"00000041\"", "x", null };
		for ( int i = 0; i < types.length; i++ )
		{
			Token token = lexer.nextToken();
			// The expected text is the assertion message, so a failure names the token that did
			// not match.
			assertEquals( texts[i], types[i], token.getType() );
			assertEquals( texts[i], token.getText() );
		}
	}
}
