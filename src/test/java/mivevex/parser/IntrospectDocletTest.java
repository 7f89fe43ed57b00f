/*
 * Runs the JDK documentation tool in-process over mivevex.parser, with the host doclet loaded from
 * target/classes. It then reads the EXPRESS schema that the run writes to introspection.ex. The
 * checks are that the expected select type and entity are present, helper types are absent, and
 * ExpressParser can parse the file without throwing.
 */
package mivevex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * javadoc with the host doclet over mivevex.parser, as the README runs it. IntrospectDoclet writes
 * introspection.ex into the working directory, so the file is removed afterwards.
 */
public class IntrospectDocletTest
{
	@Test
	public void javadocWritesASchemaTheParserReads() throws Exception
	{
		File file = new File( "introspection.ex" );
		try
		{
			// The source path includes the generated ANTLR sources so that the package's generated
			// classes resolve during the run. A status other than 0 means javadoc or the doclet
			// failed.
			int status = ToolProvider.getSystemDocumentationTool().run( null, null, null, "-quiet", "-package",
					"-doclet", "javadochost.IntrospectHostDoclet", "-docletpath", "target/classes",
					"-sourcepath", "src/main/java" + File.pathSeparator + "target/generated-sources/antlr",
					"-classpath", System.getProperty( "java.class.path" ), "mivevex.parser" );
			assertEquals( 0, status );
			String text = new String( Files.readAllBytes( file.toPath() ), "UTF-8" );
			assertTrue( text, text.contains( "\nTYPE MivevexQualifier\n    = SELECT (MivevexAttributeQualifier,\n"
					+ "              MivevexGroupQualifier,\n              MivevexIndexQualifier);\nEND_TYPE;\n" ) );
			assertTrue( text, text.contains( "\nENTITY MivevexAttribute\n"
					+ "     ABSTRACT SUPERTYPE OF (ONEOF (MivevexDerivedAttribute,\n"
					+ "                                   MivevexExplicitAttribute,\n"
					+ "                                   MivevexInverseAttribute))\n"
					+ "    SUBTYPE OF (MivevexExpressObject);\n  baseDatatype : MivevexBaseDatatype;\n"
					+ "  identifier : MivevexIdentifier;\n  parameterDatatype : MivevexParameterDatatype;\n"
					+ "END_ENTITY;\n" ) );
			// helper types (visitor interface, token types) and non-ExpressObject classes stay out
			assertFalse( text, text.contains( "Interface" ) || text.contains( "Types" ) || text.contains( "Messages" ) );
			// The written schema must parse without an exception; the model and the reports are
			// not inspected.
			new ExpressParser().parseSource( new File[] { file }, null, 1, null, false, 0, new StringWriter() );
		}
		finally
		{
			file.delete();
		}
	}
}
