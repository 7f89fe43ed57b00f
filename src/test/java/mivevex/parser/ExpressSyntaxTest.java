/*
 * Parses shapes1.exp, requesting the complex-entity, XML, Part 21 and dictionary reports at once.
 * It checks that their combined text holds each kind of declaration and that instance references
 * tie aggregates to their element types. It also checks that a schema version id, which is
 * edition-2 syntax, gives an error prefixed with file:line:column.
 */
package mivevex.parser;

import static mivevex.parser.Express2SyntaxTest.parse;
import static mivevex.parser.Express2SyntaxTest.resource;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The edition-1 parser, the default edition (shapes1.exp).
 */
public class ExpressSyntaxTest
{
	/** The instance number of the first dictionary entry that matches. */
	private static String id( String report, String entry )
	{
		// The pattern matches an instance number such as #12, then = and an optional opening
		// parenthesis, then the given regex. find takes the first match in the report. If there is
		// none, the assertion fails with the entry as message.
		Matcher m = Pattern.compile( "(#\\d+)=\\(?" + entry ).matcher( report );
		assertTrue( entry, m.find() );
		return m.group( 1 );
	}

	@Test
	public void allReportsHoldEveryDeclaration() throws Exception
	{
		// Report flags are bits, so OR-ing them requests all four reports from one parse.
		String all = parse( 1, ExpressParser.REPORT_CEDTS | ExpressParser.REPORT_XML | ExpressParser.REPORT_PART21
				| ExpressParser.REPORT_DICTIONARY, resource( "shapes1.exp" ) );
		for ( String expected : new String[] { "SHAPES1.CIRCLE & SHAPES1.SHAPE", "SHAPES1.DRAWING",
				"MIVEVEXREMARK(1,' Edition-1 shapes. ')", "SCHEMA_DEFINITION('shapes1',$)", "WHERE_RULE('positive',",
				"ENUMERATION_TYPE(('round','angular'))", "NAMED_TYPE('shape_select'", "ATTRIBUTE('size',",
				"ATTRIBUTE('drawings',", "UNIQUENESS_RULE('ur1',", "GLOBAL_RULE('few_drawings'",
				"<ModelSpecificConstant", "<AggregateInitializer", "<ModelSpecificFunction", "<ModelSpecificProcedure",
				"<Rule", " where it sits" } )
		{
			assertTrue( expected, all.contains( expected ) );
		}
		// the redeclared attribute and the element type of each aggregate
		id( all, "ATTRIBUTE\\('form',#\\d+\\)EXPLICIT_ATTRIBUTE\\(#\\d+,#" );
		// The inner call finds the instance number of the element type's entry. The outer pattern
		// then needs an aggregation entry that refers to exactly that number. For example, if
		// distance is #5, it must find AGGREGATION_TYPE(#5)ARRAY_TYPE; the closing parenthesis
		// keeps #50 from matching.
		id( all, "AGGREGATION_TYPE\\(" + id( all, "DEFINED_TYPE\\(#\\d+\\)NAMED_TYPE\\('distance'" ) + "\\)ARRAY_TYPE" );
		id( all, "AGGREGATION_TYPE\\(" + id( all, "DEFINED_TYPE\\(#\\d+\\)NAMED_TYPE\\('point'" ) + "\\)LIST_TYPE" );
		id( all, "AGGREGATION_TYPE\\(" + id( all, "ENTITY_DEFINITION\\(.*NAMED_TYPE\\('shape'" ) + "\\)SET_TYPE" );
		id( all, "AGGREGATION_TYPE\\(" + id( all, "SIMPLE_TYPE\\(\\)STRING_TYPE" ) + "\\)BAG_TYPE" );
	}

	@Test
	public void editionTwoSyntaxIsAnError() throws Exception
	{
		// a schema version id is edition 2 only
		assertTrue( Express2SyntaxTest.syntaxError( 1, resource( "base2.exp" ) ).startsWith( "base2.exp:2:20: " ) );
	}
}
