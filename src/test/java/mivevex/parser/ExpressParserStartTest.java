package mivevex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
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
		Process process = new ProcessBuilder( command ).redirectErrorStream( true ).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try ( InputStream in = process.getInputStream() )
		{
			in.transferTo( out );
		}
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
		assertEquals( "1\nno-such-file.exp not found\n", result );
	}
}
