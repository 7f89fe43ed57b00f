/*
 * Drives ExpressParser through its Java API against bundled EXPRESS sources. A shared helper
 * parses zoo1.exp, optionally with complex-entity lines and report flags. The tests check the
 * returned model, the text of each static report writer and the AST window. They also check the
 * exact messages for semantic errors and for rejected complex-entity lines. Semantic errors come
 * from Express2SyntaxTest.syntaxError, and its result is compared with the whole printed message.
 */
package mivevex.parser;

import static mivevex.parser.Express2SyntaxTest.resource;
import static mivevex.parser.Express2SyntaxTest.syntaxError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Assume;
import org.junit.Test;

/**
 * The parser as a Java API, the AST viewer and the checks that stop a parse (zoo1.exp).
 */
public class ExpressParserApiTest
{
	private static Model parse( String complexes, int reports ) throws Exception
	{
		// A reader is made only when complex-entity text is given; otherwise that argument stays
		// null. Reports go into a fresh StringWriter that is dropped, so callers only get the
		// returned model.
		return new ExpressParser().parseSource( new File[] { resource( "zoo1.exp" ) }, null, 1,
				complexes == null ? null : new StringReader( complexes ), false, reports, new StringWriter() );
	}

	@Test
	public void parseSourceGivesTheModelThatTheReportsWrite() throws Exception
	{
		Model model = parse( null, 0 );
		assertEquals( "zoo", model.getViewpointSchema().getIdentifier().getRepresentation() );
		assertEquals( 7, model.getEntityDatatypes().length );
		StringWriter out = new StringWriter();
		ExpressParser.writeMetricsReport( model, out );
		ExpressParser.writeDatatypes( model, out, true, 1 );
		ExpressParser.writeXmlRepresentation( model, out );
		ExpressParser.writePart21Representation( model, out );
		ExpressParser.writePart22Dictionary( model, out );
		// All five writers append to one writer, metrics first. Each fragment is only checked with
		// contains, so the order of the reports in the output is not tested.
		for ( String expected : new String[] { "  entities: 7\n", "SetDatatype[animal]\n  generalisations:\n",
				"<EntityDatatype id=", "FILE_SCHEMA(('INTROSPECTION'));", "MIVEVEXSOURCE(1,'zoo1.exp',29)",
				"NAMED_TYPE('ringed',(),#0)" } )
		{
			assertTrue( expected, out.toString().contains( expected ) );
		}
	}

	@Test
	public void astViewerWindowIsShown() throws Exception
	{
		// needs a display: the CI runs the tests under Xvfb
		Assume.assumeFalse( GraphicsEnvironment.isHeadless() );
		// REPORT_AST makes the parse open a window titled Debug AST. The loop looks for it among
		// every frame of the JVM and disposes it so it does not outlive the test; if none is
		// showing, the test fails.
		parse( null, ExpressParser.REPORT_AST );
		for ( Frame frame : Frame.getFrames() )
		{
			if ( frame.getTitle().equals( "Debug AST" ) && frame.isShowing() )
			{
				frame.dispose();
				return;
			}
		}
		fail( "no AST window" );
	}

	@Test
	public void semanticErrorsNameTheRuleAndWhere() throws Exception
	{
		// Each expected text is the whole message. It gives the rule number and wording, then one
		// indented line per involved declaration with file, line.column and grammar rule or
		// object. Here that is three declarations of one identifier.
		assertEquals( "ERROR: 10.1 b) An identifier may only be declared once\n  duplicate1.exp 1.1: schema_decl\n"
				+ "  duplicate1.exp 2.1: entity_decl\n  duplicate1.exp 4.1: type_decl\n",
				syntaxError( 1, resource( "duplicate1.exp" ) ) );
		assertEquals( "ERROR: No valid resolution for b\n  unresolved1.exp 3.7: b\n",
				syntaxError( 1, resource( "unresolved1.exp" ) ) );
		assertEquals( "ERROR: 9.2.1.2 a) Expression is not assignment compatible with derived attribute\n"
				+ "  mismatch1.exp 4.3: DerivedAttribute (y)\n  Datatype (IntegerDatatype)\n  Datatype (StringDatatype)\n",
				syntaxError( 1, resource( "mismatch1.exp" ) ) );
		// a REPEAT with an increment control may not run; one that ends with UNTIL runs once
		assertEquals( "ERROR: 19.5.1 a) Return statement must occur in all execution paths of a function\n"
				+ "  repeat1.exp 2.1: ModelSpecificFunction (f)\n", syntaxError( 1, resource( "repeat1.exp" ) ) );
	}

	@Test
	public void badComplexEntityLinesAreRejected() throws Exception
	{
		// Each case pairs a complex-entity line with the exact message of the ConversionException
		// it must cause. In the first case the unqualified dog is reported as ZOO.DOG.
		String[][] cases = { { "cat & dog", "ZOO.DOG is not an interfaced entity" },
				{ "zoo.cat & cage", "zoo.cat & cage contains an invalid combination" } };
		for ( String[] c : cases )
		{
			try
			{
				parse( c[0], 0 );
				// Reaching fail means the line was accepted. The AssertionError it throws is not a
				// ConversionException, so the catch does not swallow it and the test fails with
				// the line as message.
				fail( c[0] );
			}
			catch ( ConversionException expected )
			{
				assertEquals( c[1], expected.getMessage() );
			}
		}
	}
}
