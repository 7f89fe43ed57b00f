package mivevex.parser;

import static mivevex.parser.Express2SyntaxTest.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The parser program as a user starts it: a separate JVM, since main exits.
 */
public class ExpressParserStartTest
{
	/** Runs ExpressParser.main in a new JVM; returns the exit code followed by everything it printed. */
	static String run( String... args ) throws Exception
	{
		List<String> command = new ArrayList<String>( Arrays.asList(
				new File( System.getProperty( "java.home" ), "bin/java" ).getPath(), "-cp",
				System.getProperty( "java.class.path" ), ExpressParser.class.getName() ) );
		command.addAll( Arrays.asList( args ) );
		// Standard error is merged into the same stream, so one read drains both in the order
		// written. Reading to end of stream before waitFor keeps the child from blocking on a full
		// pipe.
		Process process = new ProcessBuilder( command ).redirectErrorStream( true ).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try ( InputStream in = process.getInputStream() )
		{
			in.transferTo( out );
		}
		// For example, run("-h") gives "0\n" followed by the usage text. Putting the exit code
		// first lets tests check it with startsWith.
		return process.waitFor() + "\n" + out.toString( "UTF-8" );
	}

	@Test
	public void helpPrintsUsage() throws Exception
	{
		String result = run( "-h" );
		assertTrue( result, result.startsWith( "0\n" ) );
		assertTrue( result, result.contains( "usage: java -jar parser.jar" ) );
		assertTrue( result, result.contains( "--fileset" ) );
	}

	@Test
	public void missingFileIsReported() throws Exception
	{
		String result = run( "-f", "no-such-file.exp" );
		// The whole output is compared: exit code 1 and one line naming the file, so nothing else
		// may be printed.
		assertEquals( "1\nno-such-file.exp not found\n", result );
	}

	@Test
	public void viewpointSchemaIsChosenAndAnUnknownOneReported() throws Exception
	{
		String shop = resource( "shop2.exp" ).getPath(), units = resource( "units2.exp" ).getPath();
		// the first schema by default: the subtype constraint on item keeps its supertype from units,
		// the one on tin, which shop doesn't use, stays out; so does the rule over tin, while the rule
		// over measured alone comes in
		String result = run( "-e", "2", "-f", shop, units, "-r", "cedt,metrics" );
		assertTrue( result, result.startsWith( "0\n" ) && result.contains( "DATATYPES\nSHOP.FRAGILE & SHOP.ITEM & UNITS.MEASURED\n"
				+ "SHOP.GIFT & SHOP.ITEM & UNITS.MEASURED\nSHOP.ITEM & UNITS.MEASURED\n\nDEPENDENT" ) );
		assertTrue( result, result.contains( "global rules: 1\n" ) );
		// With -s units the viewpoint becomes units, so its tin hierarchy forms the complex
		// datatypes instead of shop's entities.
		result = run( "-e", "2", "-f", shop, units, "-s", "units", "-r", "cedt" );
		assertTrue( result, result.contains( "DATATYPES\nUNITS.CAN & UNITS.TIN\nUNITS.JAR & UNITS.TIN\nUNITS.TIN\n\nDEPENDENT" ) );
		result = run( "-e", "2", "-f", shop, units, "-s", "store", "-r", "cedt" );
		// An unknown schema is reported and no report is written; the exit code is not checked for
		// this case.
		assertTrue( result, result.contains( "store could not be resolved\n" ) && !result.contains( "DATATYPES" ) );
	}

	@Test
	public void complexEntityDatatypesFromAFile() throws Exception
	{
		// dotted names as the cedt report prints them and names of the viewpoint schema; ringed has
		// two roots, each line keeps both for the next
		String result = run( "-f", resource( "zoo1.exp" ).getPath(), "-c", resource( "zoo1.cx" ).getPath(), "-r", "cedt" );
		// The dependent section must be empty: its heading is followed directly by the blank line
		// that ends the report.
		assertTrue( result, result.contains( "INDEPENDENT COMPLEX ENTITY DATATYPES\nZOO.ANIMAL & ZOO.BIRD & ZOO.PET\n"
				+ "ZOO.ANIMAL & ZOO.BIRD & ZOO.RINGED & ZOO.TAGGED\nZOO.ANIMAL & ZOO.CAT & ZOO.PET\n\n"
				+ "DEPENDENT COMPLEX ENTITY DATATYPES\n\n" ) );
	}

	@Test
	public void reportsGoToTheOutputFileOrStdout() throws Exception
	{
		String zoo = resource( "zoo1.exp" ).getPath();
		File file = File.createTempFile( "reports", ".txt" );
		// The first run sends its reports to the temporary file, and the check on result below
		// shows none of them reached stdout.
		String result = run( "-f", zoo, "-r", "scopeTables,resolutions,fullDatatypes", "-o", file.getPath() );
		String reports = new String( Files.readAllBytes( file.toPath() ), "UTF-8" );
		// The file is read and deleted before any assertion, so a failing check leaves no
		// temporary file behind.
		file.delete();
		assertFalse( result, result.contains( "has table" ) );
		// Without -o the second run's reports appear in its stdout and are matched against result.
		result = run( "-f", zoo, "-r", "datatypes,metrics" );
		for ( String expected : new String[] { "Object of type entity_decl(cage)  at zoo1.exp:33,1 has table\n"
				+ "    inmates --> Object of type attribute_decl at zoo1.exp:34,3\n",
				"Object of type tagged at zoo1.exp:30,21 has resolution\n    Object of type entity_decl(tagged)  at zoo1.exp:26,1\n",
				"Lists:\nListDatatype[RealDatatype]\n  generalisations:\n" } )
		{
			assertTrue( expected, reports.contains( expected ) );
		}
		// The two List entries differ: fullDatatypes, written to the file, prints the
		// generalisations of each datatype, while datatypes prints the datatype alone followed by
		// a blank line.
		for ( String expected : new String[] { "Lists:\nListDatatype[RealDatatype]\n\n",
				"Model zoo\n  constants: 0\n  enumeration data types: 0\n  non-constructed data types: 1\n"
						+ "  select data types: 0\n  defined data types: 1\n  entities: 7\n  attributes: 3\n",
				"  domain rules: 1\n", "  complex data types with multiple leaves: 3\n" } )
		{
			assertTrue( expected, result.contains( expected ) );
		}
	}

	@Test
	public void progressApSourceAndRule9213d() throws Exception
	{
		// -v adds progress lines naming the source file and the analysis step.
		String result = run( "-v", "-f", resource( "zoo1.exp" ).getPath() );
		assertTrue( result, result.contains( "Parsing model source from zoo1.exp\n" )
				&& result.contains( "Performing Annexes B and C analysis\n" ) );
		// an AP source: later errors are printed and the reports still written
		result = run( "-q", "-a", "-f", resource( "mismatch1.exp" ).getPath(), "-r", "metrics" );
		// The last condition shows that -q suppresses the progress lines, while the metrics report
		// still prints Model s after the error.
		assertTrue( result, result.contains( "ERROR: 9.2.1.2 a)" ) && result.contains( "Model s\n" )
				&& !result.contains( "Parsing model source" ) );
		String inverse = resource( "inverse1.exp" ).getPath();
		result = run( "-f", inverse );
		assertTrue( result, result.contains( "ERROR: 9.2.1.3 d) Inverted attribute name not unique within subtype/supertype graph\n"
				+ "  inverse1.exp 4.3: InverseAttribute (parts)\n" ) );
		// --disable-9213d turns off only that check: the same file then parses without errors and
		// the cedt report lists S.HOLDER.
		result = run( "--disable-9213d", "-f", inverse, "-r", "cedt" );
		assertTrue( result, !result.contains( "ERROR" ) && result.contains( "S.HOLDER\n" ) );
	}
}
