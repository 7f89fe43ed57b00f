package mivevex.parser;

import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.TokenStreamRecognitionException;
import antlr.debug.misc.ASTFrame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.OptionGroup;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

/**
 * Provides a simple API to parse one or more EXPRESS files (subsequently interpreted collectively as a model). A number of
 * reports are available providing useful information about the model.
 */
public final class ExpressParser implements ExpressTokenTypes
{
	// CONSTANTS

	public static final int REPORT_CEDTS = 0x1;

	public static final int REPORT_XML = 0x2;

	public static final int REPORT_PART21 = 0x4;

	public static final int REPORT_DICTIONARY = 0x8;

	/**
	 * All report constants are distinct single bits, so callers combine them with OR.
	 */
	public static final int REPORT_SCOPETABLES = 0x400;

	public static final int REPORT_RESOLUTIONS = 0x800;

	public static final int REPORT_DATATYPES = 0x1000;

	/**
	 * This has effect only together with REPORT_DATATYPES.
	 */
	public static final int REPORT_FULLDATATYPES = 0x2000;

	public static final int REPORT_METRICS = 0x4000;

	// Used by debug report
	protected static final int REPORT_AST = 0x10000;

	// CLASS VARIABLES

	// Defines the options required by the Apache CLI
	private static final Options options;

	// Only option that has to be treated differently. Needed by parseArgs().
	private static Option helpOption;

	// Used in handleComplexes() to extract all of the identifiers in a complex entity datatype specification.
	private static final Pattern scopedNamePattern = Pattern
			.compile("[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)*");

	// THE CODE

	static
	{
		// Building the options also assigns helpOption, which parseArgs asserts is set.
		options = createOptions();
	}

	/**
	 * This is false unless set through the constructor, so semantic errors abort the parse by
	 * default.
	 */
	private boolean sourceIsAp;
	
	/**
	 * This is true by default. It is passed only to phase 2 of the API loader.
	 */
	private boolean checkRule9213d = true;

	/**
	 * Default constructor - source is not an AP
	 */
	public ExpressParser()
	{
	}

	/**
	 * Constructor allowing correctness of source to be specified
	 * 
	 * @param sourceIsApValue
	 *            true if AP, false otherwise
	 */
	public ExpressParser( boolean sourceIsApValue )
	{
		this.sourceIsAp = sourceIsApValue;
	}

	/**
	 * Performs a parse of the EXPRESS files(s).
	 * 
	 * @param files
	 *            zero or more files to be parsed as EXPRESS source. If zero files are indicated in filenames, stdin is
	 *            used as the source of EXPRESS.
	 * @param schemaId
	 *            the schema, if any, to use as the viewpoint schema. If null, the first schema is used.
	 * @param edition
	 *            the edition of EXPRESS language specification to use for parsing the source. Must be one of values 1 or 2,
	 *            designating the 1st and 2nd editions respectively.
	 * @param complexSpecifications
	 *            if not null a reader opened on a text file providing a list of the instantiatable complex entity datatypes.
	 * @param verbose
	 *            true if verbose messages to indicate progress of parsing should be generated, false otherwise
	 * @param reports
	 *            any reports to be generated as a result of this call. The bits of the reports variable should be ORed
	 *            together as required, and is the combination of the constants declared in this class. If 0, no reports are
	 *            generated.
	 * @param output
	 *            the writer to send reports to.
	 * @return the model built from the EXPRESS source
	 * @throws ModelProblemException
	 *             if an error occurred during the parse.
	 * @throws InternalParserException
	 *             if an internal error has occurred.
	 * @throws IOException
	 *             if a error occurs parsing the complex entities
	 */
	public Model parseSource( File[] files, String schemaId, int edition, Reader complexSpecifications,
			boolean verbose, int reports, Writer output ) throws ModelProblemException, InternalParserException,
			IOException
	{
		// The edition is checked before any input is read, so a bad value fails without consuming
		// stdin.
		if ( edition < 1 || edition > 2 )
		{
			throw new IllegalArgumentException( "Edition must be either 1 or 2" );
		}

		MintASTNode syntax = null;
		Model model = null;
		EvaluatedSet independent = new EvaluatedSet();
		EvaluatedSet dependent = new EvaluatedSet();

		// Step 1) Parse and build syntax model representing EXPRESS source
		if ( files != null && files.length != 0 )
		{
			for ( int i = 0; i < files.length; i++ )
			{
				// Do file at a time and combine
				if ( verbose )
				{
					System.out.println( "Parsing model source from " + files[i].getName() );
				}
				InputStream in = new FileInputStream( files[i] );
				MintASTNode partialAST;
				try
				{
					partialAST = parseStream( in, files[i].getName(), edition );
				}
				finally
				{
					in.close();
				}

				// The first file's root becomes the root of the combined tree. Later iterations
				// rely on syntax being non-null here.
				if ( i == 0 )
				{
					syntax = partialAST;
				}
				else
				{
					// Later files contribute their root's first child, appended under the first
					// file's root. All files then form one tree, so Step 2 resolves references
					// across files.
					syntax.addChild( (MintASTNode) partialAST.getFirstChild() );
				}
			}
		}
		else
		{
			if ( verbose )
			{
				System.out.println( "Parsing model source from stdin" );
			}
			syntax = parseStream( System.in, "stdin", edition );
		}

		assert ( syntax != null );

		// Hook to show the abstract syntax tree in a viewer (not documented).
		if ( ( reports & REPORT_AST ) != 0 )
		{
			ASTFrame astViewer = new ASTFrame( "Debug AST", syntax );
			astViewer.setVisible( true );
		}

		// Step 2) Add scopes and resolve symbols
		setupScopesAndResolveSymbols( syntax, verbose, reports, output );

		// Step 3) Check subtype constraints
		if ( verbose )
		{
			System.out.println( "Subtype constraints" );
		}
		SubtypeConstraintVisitor scv = new SubtypeConstraintVisitor();
		scv.visit( syntax );

		if ( scv.hasErrors() )
		{
			throw new ModelProblemException( "Invalid ??? detected" );
		}

		// Step 4) Identify the viewpoint schema.
		MintASTNode viewpointSchema = null;

		if ( schemaId != null )
		{
			// Only nodes of type 289 are searched. An unknown id raises ResolutionException
			// carrying that id.
			viewpointSchema = syntax.findInContainingOrOuterScope( schemaId, new int[]
			{ 289 } );
			if ( viewpointSchema == null )
			{
				throw new ResolutionException( schemaId );
			}
		}
		else
		{
			// With no schema id, the first child of type 289 under the combined root is used.
			// Appended children come after the first file's own children.
			viewpointSchema = syntax.getChildByType( 289 );
			if ( viewpointSchema == null )
			{
				throw new ResolutionException( "first schema in file" );
			}
		}

		// Step 5) Resolve implicit interface & obtain set of declarations that make it up
		Set interfacedDeclarations = handleImplicitInterface( syntax, viewpointSchema );

		// Step 6) Handle processing of complex entity datatypes. This can either be done by using Annex B & C of STEP Part 41,
		// or by using data supplied in a text file.
		if ( complexSpecifications == null )
		{
			if ( verbose )
			{
				System.out.println( "Performing Annexes B and C analysis" );
			}
			// Incrementally adds components of complex entities to instanatiable sets
			new AnnexC( syntax, interfacedDeclarations, independent, dependent );
		}
		else
		{
			if ( verbose )
			{
				System.out.println( "Processing complex entity datatype specificiations" );
			}
			// The reader is wrapped only to get readLine. This method does not close it.
			handleComplexes( syntax, viewpointSchema, interfacedDeclarations, independent, dependent, new BufferedReader(
					complexSpecifications ) );
		}

		if ( verbose )
		{
			System.out.println( "Entity/Complex entity instanaces allowed by model" );
			System.out.println( "  independent: " + independent.size() );
			System.out.println( "  dependent: " + dependent.size() );
		}

		// Step 7) Load the model API
		model = loadApi( syntax, viewpointSchema, edition, interfacedDeclarations, independent, dependent, verbose, reports,
				output );

		checkModel( model, verbose );

		// Step 8) Optionally generate one or more reports
		if ( reports != 0 )
		{
			if ( verbose )
			{
				System.out.println( "Generating reports" );
			}
			generateReports( model, independent, dependent, reports, output );
		}

		return model;
	}
	
	
	public boolean isCheckRule9213d() {
		return checkRule9213d;
	}
	
	public void setCheckRule9213d(boolean b) {
		this.checkRule9213d = b;
	}

	// Phase 1 - Parser
	private MintASTNode parseStream( InputStream in, String description, int edition ) throws ModelProblemException,
			InternalParserException
	{
		assert ( in != null );
		assert ( edition == 1 || edition == 2 );

		Express_Lexer lexer = new Express_Lexer( in );
		// The token class must be set before a parser starts pulling tokens.
		lexer.setTokenObjectClass( "antlr.CommonToken" );
		lexer.setFilename( description );

		MintASTNode syntaxTree = null;

		// The call is static, so the value is shared by every parse. It is set before each stream
		// is parsed.
		MintASTNode.setWorkingFilename( description );

		try
		{
			if ( edition == 1 )
			{
				Express_Syntax syntaxParser = new Express_Syntax( lexer );
				// Both the factory and the parser are given the node class so every tree node is a
				// MintASTNode, which the casts of getAST() below rely on.
				syntaxParser.getASTFactory().setASTNodeClass( "mivevex.parser.MintASTNode" );
				syntaxParser.setASTNodeClass( "mivevex.parser.MintASTNode" );
				syntaxParser.syntax();

				// The parser can report errors without throwing, so the flag is checked
				// separately.
				if ( syntaxParser.hasErrors() )
				{
					throw new ModelProblemException( "Errors detected during parsing of EXPRESS source" );
				}
				syntaxTree = (MintASTNode) syntaxParser.getAST();
			}
			else
			{
				Express2_Syntax syntaxParser = new Express2_Syntax( lexer );
				syntaxParser.getASTFactory().setASTNodeClass( "mivevex.parser.MintASTNode" );
				syntaxParser.setASTNodeClass( "mivevex.parser.MintASTNode" );
				syntaxParser.syntax();

				if ( syntaxParser.hasErrors() )
				{
					throw new ModelProblemException( "Errors detected during parsing of EXPRESS source" );
				}
				syntaxTree = (MintASTNode) syntaxParser.getAST();
			}
		}
		catch ( RecognitionException re )
		{
			throw new ModelProblemException( "Problem while parsing EXPRESS source", re );
		}
		catch ( TokenStreamRecognitionException tsre )
		{
			// This catch must stay before the TokenStreamException one because it is a subclass.
			// The lexer's recognition error it wraps supplies the file, line and column.
			throw new ModelProblemException( "Problem while parsing EXPRESS source : " + tsre.recog.getFilename() + ": " + tsre.getMessage() + " line "
					+ tsre.recog.line + " column : " + tsre.recog.column, tsre );
		}
		catch ( TokenStreamException tse )
		{
			throw new ModelProblemException( "Problem while parsing EXPRESS source : " + tse.getMessage(), tse );
		}

		return syntaxTree;
	}

	/**
	 * Phase 2 - Scope creation and symbol resolution.
	 */
	private void setupScopesAndResolveSymbols( MintASTNode syntax, boolean verbose, int reports, Writer writer )
			throws ModelProblemException, InternalParserException
	{
		// Step 1) Adding scope tables for each scope.
		if ( verbose )
		{
			System.out.println( "Adding scope tables to namescope elements" );
		}
		ScopeCreatorVisitor scoper = new ScopeCreatorVisitor();
		scoper.visit( syntax );

		if ( scoper.hasErrors() )
		{
			throw new ModelProblemException( "Duplicate declarations detected" );
		}

		// Step 2) Resolving schema references
		if ( verbose )
		{
			System.out.println( "Resolving schema references" );
		}

		SchemaRefResolverVisitor srr = new SchemaRefResolverVisitor();
		srr.visit( syntax );

		// Step 3) Import all referenced and used objects into viewpoint schema
		if ( verbose )
		{
			System.out.println( "Importing referenced and used objects into viewpoint schema" );
		}

		ImportationVisitor imv = new ImportationVisitor();
		imv.visit( syntax );

		if ( imv.hasErrors() )
		{
			throw new ModelProblemException( "Semantic errors detected (Importation)" );
		}

		// Step 4) Insert enumeration ids into the schema scope tables
		if ( verbose )
		{
			System.out.println( "Inserting enumeration identifiers into schema scope tables" );
		}

		EnumerationImportationVisitor eiv = new EnumerationImportationVisitor();
		eiv.visit( syntax );

		if ( eiv.hasErrors() )
		{
			throw new ModelProblemException( "Semantic errors detected (Enumeration ids)" );
		}

		// Step 5) Resolve supertypes in subtype clauses
		if ( verbose )
		{
			System.out.println( "Resolving supertype references in subtype clause" );
		}

		SubtypeRefResolverVisitor srrv = new SubtypeRefResolverVisitor();
		srrv.visit( syntax );
		if ( srrv.hasErrors() )
		{
			throw new ModelProblemException( "Semantic errors detected (Supertype reference resolution)" );
		}

		// Step 6) Attribute inheritance
		if ( verbose )
		{
			System.out.println( "Inheriting supertype attributes into entities" );
		}

		AttributeInheritanceVisitor attributeInheritance = new AttributeInheritanceVisitor();
		attributeInheritance.visit( syntax );
		if ( attributeInheritance.hasErrors() )
		{
			throw new ModelProblemException( "Semantic errors detected (Attribute inheritance)" );
		}

		// Step 7) Resolve remaining non-attribute qualifier references
		if ( verbose )
		{
			System.out.println( "Resolving remaining non-attribute qualifier references" );
		}
		PreAnnexCResolverVisitor pacrv = new PreAnnexCResolverVisitor();
		pacrv.visit( syntax );
		if ( pacrv.hasErrors() )
		{
			throw new ModelProblemException( "Invalid references detected" );
		}

		// Optional scope table and resolution reports
		if ( ( reports & REPORT_SCOPETABLES ) != 0 )
		{
			ScopePrinterVisitor spv = new ScopePrinterVisitor( writer );
			spv.visit( syntax );
		}

		if ( ( reports & REPORT_RESOLUTIONS ) != 0 )
		{
			ResolutionPrinterVisitor rpv = new ResolutionPrinterVisitor( writer );
			rpv.visit( syntax );
		}
	}

	/**
	 * Load the API.
	 */
	private Model loadApi( MintASTNode syntax, MintASTNode viewpointSchema, int edition,
			Set interfacedDeclarations, EvaluatedSet independent, EvaluatedSet dependent, boolean verbose, int reports,
			Writer writer ) throws ModelProblemException, InternalParserException
	{
		// Step 1) Load the model using phase 1 of the API loader, then run the phase 1 semantic checks.
		if ( verbose )
		{
			System.out.println( "Loading model API (Phase 1)" );
		}

		ApiLoaderPhase1 loader1 = new ApiLoaderPhase1( syntax, viewpointSchema, edition, interfacedDeclarations,
				independent, dependent );
		if ( loader1.hasErrors() )
		{
			throw new ModelProblemException( "Semantic errors detected (API Load Phase 1)" );
		}

		Model model = loader1.getModel();

		if ( verbose )
		{
			System.out.println( "Performing phase 1 semantic checks" );
		}

		CheckPhase1Visitor checkerPhase1 = new CheckPhase1Visitor();
		checkerPhase1.visit( model, null );

		if ( checkerPhase1.hasErrors() )
		{
			throw new ModelProblemException( "Semantic errors detected (Phase 1)" );
		}

		// Step 2) Complete the model using phase 2 of the API loader.
		if ( verbose )
		{
			System.out.println( "Loading model API (Phase 2)" );
		}

		ApiLoaderPhase2 loaderPhase2 = new ApiLoaderPhase2();
		loaderPhase2.setAttributes( loader1.getAttributes() );
		loaderPhase2.setCheckRule9213d( this.checkRule9213d );
		loaderPhase2.visit( model, null );
		// For an AP source, errors from this phase and from the three checks in checkModel are
		// tolerated. Errors from parsing, scoping, interfacing and phase 1 still throw.
		if ( loaderPhase2.hasErrors() && ! this.sourceIsAp )
		{
			throw new ModelProblemException( "Semantic errors detected (API Load Phase 2)" );
		}

		if ( ( reports & REPORT_DATATYPES ) != 0 )
		{
			writeDatatypes( model, writer, ( reports & REPORT_FULLDATATYPES ) != 0, edition );
		}

		return model;
	}

	private void checkModel( Model model, boolean verbose ) throws ModelProblemException
	{
		// Check datatypes
		if ( verbose )
		{
			System.out.println( "Checking datatype compatibility" );
		}

		DatatypeCompatibilityCheckVisitor datatypeChecker = new DatatypeCompatibilityCheckVisitor( verbose );
		datatypeChecker.visit( model, null );

		if ( datatypeChecker.hasErrors() && ! this.sourceIsAp )
		{
			throw new ModelProblemException( "Semantic errors detected (Datatype)" );
		}

		// Check some of the values
		if ( verbose )
		{
			System.out.println( "Performing (some) value checks" );
		}

		ValueCheckVisitor valueChecker = new ValueCheckVisitor();
		valueChecker.visit( model, null );

		if ( valueChecker.hasErrors() && ! this.sourceIsAp )
		{
			throw new ModelProblemException( "Semantic errors detected (Value)" );
		}

		// Final phase semantic checks
		if ( verbose )
		{
			System.out.println( "Performing (some) final phase semantic checks" );
		}

		SemanticCheck2Visitor semanticChecker2 = new SemanticCheck2Visitor();
		semanticChecker2.visit( model, null );

		if ( semanticChecker2.hasErrors() && ! this.sourceIsAp )
		{
			throw new ModelProblemException( "Semantic errors detected (Final)" );
		}
	}

	/**
	 * Generates the requested reports.
	 */
	private void generateReports( Model model, EvaluatedSet independent, EvaluatedSet dependent,
			int reports, Writer output )
	{
		// Report 1 - complex entities formed using Annex B & C of STEP Part 41
		if ( ( reports & REPORT_CEDTS ) != 0 )
		{
			printComplexEntities( output, independent, dependent );
		}

		// Report 2 - Part 21 file
		if ( ( reports & REPORT_PART21 ) != 0 )
		{
			writePart21Representation( model, output );
		}

		// Report 3 - Part 22 dictionary schema
		if ( ( reports & REPORT_DICTIONARY ) != 0 )
		{
			writePart22Dictionary( model, output );
		}

		// Report 4 - Metrics
		if ( ( reports & REPORT_METRICS ) != 0 )
		{
			writeMetricsReport( model, output );
		}

		// Report 5 - XML representation.
		if ( ( reports & REPORT_XML ) != 0 )
		{
			// Write the XML representation.
			writeXmlRepresentation( model, output );
		}
	}

	/**
	 * Reads complex entity datatype specifications from a text file, one per line, and adds each to the independent or
	 * dependent set.
	 */
	private void handleComplexes( MintASTNode syntax, MintASTNode viewpointSchema, Set interfacedDeclarations,
			EvaluatedSet independent, EvaluatedSet dependent, BufferedReader complexes ) throws IOException,
			ConversionException
	{
		assert ( syntax != null );
		assert ( syntax.isType( 309 ) );
		assert ( viewpointSchema != null );
		assert ( viewpointSchema.isType( 289 ) );
		assert ( independent != null );
		assert ( dependent != null );
		assert ( interfacedDeclarations != null );

		MintASTNode schemaIdNode = viewpointSchema.getChildByType( 290 );
		assert ( schemaIdNode != null );
		// The schema id is upper-cased to match the upper-cased names below, since unqualified
		// names are prefixed with it.
		String schemaId = schemaIdNode.getChildByType( 344 ).getText().toUpperCase();

		// Map the full ids of the interfaced entities to their declarations, numbering their node sets as needed.
		HashMap nameToEntity = new HashMap();
		// Node set numbers start at 1 because numberNodeSet asserts a positive number. Entities
		// sharing a root supertype end up sharing that root's number. For example, if root R has
		// subtypes S1 and S2 and S1 is numbered first with 1, then R and S1 get 1 and S2 inherits
		// 1 from R. The 2 that S2's call was given is never used, so gaps in the numbering are
		// expected.
		int currentNodeSetNumber = 1;
		for ( Iterator i = interfacedDeclarations.iterator(); i.hasNext(); )
		{
			MintASTNode node = (MintASTNode) i.next();
			if ( node.isType( 204 ) )
			{
				nameToEntity.put( EntityNodeSet.getFullEntityId( node ), node );

				// Used as classifier - entity nodes are given their node set numbers as required
				if ( ! node.hasNodeSetNumbers() )
				{
					// Only unnumbered entities consume a number. Set iteration order is
					// unspecified, so the actual numbers may vary between runs. Which entities
					// share a number does not vary.
					numberNodeSet( node, currentNodeSetNumber++ ) ;
				}
			}
		}

		// For each line: every named entity must be interfaced, the entities must share a node set number, and the complex
		// entity datatype is independent if any of its entities is independent.
		for ( String line = complexes.readLine(); line != null; line = complexes.readLine() )
		{
			boolean independentCet = false;
			Set theNodeSetNumbers = null;
			EntityNodeSet newCet = new EntityNodeSet();

			// Every identifier-shaped word on the line is taken as an entity name, and other
			// characters act as separators. For example, in schema AP with the line "a & b", the
			// names checked are AP.A and AP.B.
			Matcher matcher = scopedNamePattern.matcher( line );
			while ( matcher.find() )
			{
				String name = matcher.group().toUpperCase();
				String scopedName;

				// A name without a dot is taken to be declared in the viewpoint schema. A dotted
				// name is used as written.
				if ( name.indexOf( "." ) == -1 )
				{
					scopedName = schemaId + "." + name;
				}
				else
				{
					scopedName = name;
				}

				// scopedName must be an interfaced entity
				if ( !nameToEntity.containsKey( scopedName ) )
				{
					// A single unknown name stops processing of the whole file with a
					// ConversionException.
					throw new ConversionException( scopedName + " is not an interfaced entity" );
				}

				MintASTNode theEntity = (MintASTNode) nameToEntity.get( scopedName );
				if ( theNodeSetNumbers == null )
				{
					// The first entity on the line seeds the candidate numbers. Each later entity
					// narrows them with retainAll.
					theNodeSetNumbers = new HashSet( theEntity.getNodeSetNumbers() );
				}
				else
				{
					// Keep only the node set numbers shared by all entities so far
					theNodeSetNumbers.retainAll( theEntity.getNodeSetNumbers() );
					// An empty intersection means the entities on this line have no common root
					// supertype. The whole line is rejected, and lines already added to
					// independent or dependent stay there.
					if ( theNodeSetNumbers.isEmpty() )
					{
						throw new ConversionException( line + " contains an invalid combination" );
					}
				}

				newCet.add( theEntity );
				// The complex entity datatype holds each named entity and all of its supertypes,
				// not just the names written on the line.
				newCet.add( getAllSupertypes( theEntity ) );
				
				// Only entities named on the line decide independence. A supertype added above
				// does not make the datatype independent.
				if ( syntax.getIndependentEntities().contains( theEntity ) )
				{
					independentCet = true;
				}
			} // while

			// A line naming no entity adds nothing
			if ( theNodeSetNumbers == null )
			{
				continue;
			}
			
			if ( independentCet )
			{
				independent.add( newCet );
			}
			else
			{
				dependent.add( newCet );
			}
		} // for loop over lines in complexes file.
	}

	/**
	 * Numbers the node set of node. An entity without supertypes gets nodeSetNumber if it has no numbers yet; otherwise its
	 * unnumbered supertypes are numbered first and node gets the node set numbers of all its supertypes.
	 */
	private void numberNodeSet( MintASTNode node, int nodeSetNumber )
	{
		assert ( node != null );
		assert ( node.isType( 204 ) );
		assert ( nodeSetNumber > 0 );

		MintASTNode[] supertypes = getSupertypes( node );
		if ( supertypes.length != 0 )
		{
			// Composite case
			for ( int i = 0; i < supertypes.length; i++ )
			{
				if ( ! supertypes[i].hasNodeSetNumbers() )
				{
					numberNodeSet( supertypes[i], nodeSetNumber );
				}
				// Each supertype is numbered before its numbers are copied, so a subtype always
				// carries the union of its roots' numbers. An entity with two unrelated roots
				// carries two numbers.
				node.addNodeSetNumbers( supertypes[i].getNodeSetNumbers() );
			}
		}
		else
		{
			// Atomic case
			if ( ! node.hasNodeSetNumbers() )
			{
				node.setNodeSetNumber( nodeSetNumber );
			}
		}
	}

	/**
	 * Gets the supertypes of node (immediate only).
	 */
	private MintASTNode[] getSupertypes( MintASTNode node )
	{
		assert ( node != null );
		assert ( node.isType( 204 ) );

		MintASTNode headNode = node.getChildByType( 205 );
		assert ( headNode != null );

		MintASTNode subsuperNode = headNode.getChildByType( 301 );
		assert ( subsuperNode != null );

		MintASTNode subtypeNode = subsuperNode.getChildByType( 303 );

		// A set drops a supertype named twice, and the order of the result is unspecified. With no
		// subtype clause, an empty array is returned.
		Set supertypes = new HashSet();
		if ( subtypeNode != null )
		{
			// For each supertype reference, take the entity declaration its id resolves to.
			MintASTNode entityRefNode = subtypeNode.getChildByType( 206 );
			assert ( entityRefNode != null );

			// Each supertype reference is a sibling of type 206 under the subtype clause. Its id
			// must already resolve to an entity declaration.
			for ( ; entityRefNode != null; entityRefNode = entityRefNode.getSiblingByType( 206 ) )
			{
				MintASTNode entityIdNode = entityRefNode.getChildByType( 344 );
				assert ( entityIdNode != null );
				MintASTNode resolution = entityIdNode.getResolution();
				assert ( resolution != null );
				assert ( resolution.isType( 204 ) );

				supertypes.add( resolution );
			} // for loop over supertypes
		} // if node has supertypes

		return (MintASTNode[]) supertypes.toArray( new MintASTNode[supertypes.size()] );
	}

	/**
	 * Gets the supertypes of node (recursive version).
	 */
	private MintASTNode[] getAllSupertypes( MintASTNode node )
	{
		assert ( node != null );
		assert ( node.isType( 204 ) );

		// First get any supertypes of node (could be none if it is a atomic entity.
		MintASTNode[] immediateSupertypes = getSupertypes( node );

		// For each of node's supertypes, finds it's supertypes. This will add to the set of supertypes identified.
		Set allSupertypes = new HashSet();
		// The set merges shared ancestors. For example, if D has supertypes B and C, both of which
		// have supertype A, the result is {B, C, A}, each once.
		allSupertypes.addAll( Arrays.asList( immediateSupertypes ) );
		for ( int i = 0; i < immediateSupertypes.length; i++ )
		{
			allSupertypes.addAll( Arrays.asList( getAllSupertypes( immediateSupertypes[i] ) ) );
		}

		return (MintASTNode[]) allSupertypes.toArray( new MintASTNode[allSupertypes.size()] );
	}

	/**
	 * Writes a report of the datatypes present in the model.
	 */
	public static void writeDatatypes( Model model, Writer output, boolean fullDetails, int edition )
	{
		// The edition is checked again because this public method can be called without
		// parseSource.
		if ( edition < 1 || edition > 2 )
		{
			throw new IllegalArgumentException( "Edition must be either 1 or 2" );
		}

		PrintDatatypesVisitor reportDatatypes = new PrintDatatypesVisitor( output, fullDetails, edition );
		reportDatatypes.visit( model, null );
	}

	/**
	 * Writes the Part 21 representation of the model.
	 * 
	 * @param model
	 *            the EXPRESS model to write
	 * @param output
	 *            where to write the part21 representation to
	 */
	public static void writePart21Representation( Model model, Writer output )
	{
		P21PrinterVisitor ppv = new P21PrinterVisitor( output );
		model.visitorAccept( ppv, null );
	}

	public static void writePart22Dictionary( Model model, Writer output )
	{
		Part22DictionaryVisitor pdv = new Part22DictionaryVisitor( output );
		model.visitorAccept( pdv, null );
	}

	public static void writeMetricsReport( Model model, Writer output )
	{
		MetricsReportVisitor mrv = new MetricsReportVisitor( output );
		model.visitorAccept( mrv, null );
	}

	public static void writeXmlRepresentation( Model model, Writer output )
	{
		XmlPrinterVisitor xpv = new XmlPrinterVisitor( output );
		model.visitorAccept( xpv, null );
	}

	/**
	 * Generates a simple text-based report upon the complex entities that have been identified in the model during the
	 * parsing process.
	 */
	private void printComplexEntities( Writer writer, EvaluatedSet independent, EvaluatedSet dependent )
	{
		assert ( writer != null );
		assert ( independent != null );
		assert ( dependent != null );

		// Autoflush makes each println push its text on to the given writer.
		PrintWriter output = new PrintWriter( writer, true );

		output.println( "INDEPENDENT COMPLEX ENTITY DATATYPES" );
		output.println( independent );
		output.println();

		output.println( "DEPENDENT COMPLEX ENTITY DATATYPES" );
		output.println( dependent );
		output.println();
	}

	/**
	 * Records the independent entities of the viewpoint schema and determines the declarations interfaced into it.
	 * 
	 * @param syntax
	 *            the root of the syntax model.
	 * @param viewpointSchema
	 *            the viewpoint schema.
	 * @return the interfaced declarations.
	 * @throws ResolutionException
	 */
	private Set handleImplicitInterface( MintASTNode syntax, MintASTNode viewpointSchema )
			throws ResolutionException
	{
		assert ( syntax != null );
		assert ( syntax.isType( 309 ) );
		assert ( viewpointSchema != null );
		assert ( viewpointSchema.isType( 289 ) );

		// The independent entity collection is created here, before any entity is added to it.
		syntax.createIndependentEntities();

		// Step 1) Collect the independent entities of the viewpoint schema
		for ( Iterator i = viewpointSchema.getScopeTable().keySet().iterator(); i.hasNext(); )
		{
			String key = (String) i.next();
			MintASTNode object = viewpointSchema.getScopeEntry( key );

			// Entities in the schema's scope table that are not dependent are independent
			if ( object.isType( 204 ) && ! viewpointSchema.containsDependent( key ) )
			{
				syntax.addIndependentEntity( object );
			}
		}

		// Step 2) Implicitly interface
		ImplicitInterfacer ii = new ImplicitInterfacer( viewpointSchema );

		return ii.getInterfacedDeclarations();
	}

	/**
	 * Create the options for the parser.
	 * 
	 * @return the options
	 */
	private static Options createOptions()
	{
		// Defines an Options object to parse the command line.
		Options result = new Options();

		// Allows -h and -help.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg( false );
		OptionBuilder.withDescription( "Display help information" );
		OptionBuilder.withLongOpt( "help" );
		// OptionBuilder keeps its settings in static fields until create() resets them. Each
		// option's calls must therefore run as an unbroken sequence.
		helpOption = OptionBuilder.create( "h" );

		// Allows -f and -fileset.
		OptionBuilder.isRequired( true );
		OptionBuilder.hasArgs();
		OptionBuilder.withArgName( "fileset" );
		OptionBuilder.withDescription( "The file(s) containing the EXPRESS model" );
		OptionBuilder.withLongOpt( "fileset" );
		Option fileSetOption = OptionBuilder.create( "f" );

		// Allows -s and -schema.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg();
		OptionBuilder.withArgName( "schema" );
		OptionBuilder.withDescription( "Viewpoint schema for model analysis" );
		OptionBuilder.withLongOpt( "schema" );
		Option schemaOption = OptionBuilder.create( "s" );

		// Allows long-only option of disabling check of rule 9.2.1.3 d)
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg( false );
		OptionBuilder.withDescription( "(Advanced) Disable EXPRESS rule 9.2.1.3 d)" );
		OptionBuilder.withLongOpt( "disable-9213d" );
		// With no short name given, this option exists only as --disable-9213d.
		Option disable9213dOption = OptionBuilder.create();

		// Allows -e and -edition.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg();
		OptionBuilder.withArgName( "edition" );
		OptionBuilder.withDescription( "Edition of EXPRESS (1 or 2)" );
		OptionBuilder.withLongOpt( "edition" );
		Option editionOption = OptionBuilder.create( "e" );

		// Allows -c and -complexes.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg();
		OptionBuilder.withArgName( "complexes" );
		OptionBuilder.withDescription( "File specifying complex entity datatypes" );
		OptionBuilder.withLongOpt( "complexes" );
		Option complexesOption = OptionBuilder.create( "c" );

		// Allows -q and -quiet.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg( false );
		OptionBuilder.withDescription( "Don't display messages about progress of parsing" );
		OptionBuilder.withLongOpt( "quiet" );
		Option quietOption = OptionBuilder.create( "q" );

		// Allows -v and -verbose.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg( false );
		OptionBuilder.withDescription( "Display messages about progress of parsing" );
		OptionBuilder.withLongOpt( "verbose" );
		Option verboseOption = OptionBuilder.create( "v" );

		// Allows -r and -reportset.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArgs();
		OptionBuilder.withArgName( "reportset" );
		// This lets several report names be given in one argument, as in "-r cedt,xml".
		OptionBuilder.withValueSeparator( ',' );
		OptionBuilder.withDescription( "Report(s) to be produced on successful parse"
				+ System.getProperty( "line.separator" ) + "cedt - instantiatable complex entity datatypes"
				+ System.getProperty( "line.separator" ) + "xml - xml representation of model"
				+ System.getProperty( "line.separator" ) + "part21 - part 21 representation of model"
				+ System.getProperty( "line.separator" ) + "dictionary - part 21 data for Part 22 dictionary"
				+ System.getProperty( "line.separator" ) + "all - synonum for cedt, xml and part21"
				+ System.getProperty( "line.separator" ) + "scopeTables - contents of scope tables"
				+ System.getProperty( "line.separator" ) + "resolutions - resolutions for identifer references"
				+ System.getProperty( "line.separator" ) + "datatypes - datatypes present in model"
				+ System.getProperty( "line.separator" ) + "fullDatatypes - datatypes present in model with details"
				+ System.getProperty( "line.separator" ) + "metrics - metrics about the model" );
		OptionBuilder.withLongOpt( "reportset" );
		Option reportOption = OptionBuilder.create( "r" );

		// Allows -o and -output.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg();
		OptionBuilder.withArgName( "output" );
		OptionBuilder.withDescription( "Where reports are written to; default System.out" );
		OptionBuilder.withLongOpt( "output" );
		Option outputOption = OptionBuilder.create( "o" );

		// Allows -a and -ap.
		OptionBuilder.isRequired( false );
		OptionBuilder.hasArg( false );
		OptionBuilder.withArgName( "ap" );
		OptionBuilder.withDescription( "Source is AP - will have errors" );
		OptionBuilder.withLongOpt( "ap" );
		Option apOption = OptionBuilder.create( "a" );

		result.addOption( helpOption );
		result.addOption( fileSetOption );
		result.addOption( schemaOption );
		result.addOption( editionOption );
		result.addOption( complexesOption );
		// -q and -v are mutually exclusive. Giving both makes the full parse fail, which prints
		// usage and exits with status 1.
		OptionGroup verbosity = new OptionGroup();
		verbosity.addOption( quietOption );
		verbosity.addOption( verboseOption );
		result.addOptionGroup( verbosity );
		result.addOption( apOption );
		result.addOption( reportOption );
		result.addOption( outputOption );
		result.addOption( disable9213dOption );
		
		return result;
	}

	/**
	 * Run the parser.
	 * 
	 * @throws IOException
	 */
	public static void main( String[] args ) throws InternalParserException, IOException
	{
		CommandLine arguments = parseArgs( args );
		String filenames[] = null;
		File files[] = null;
		String schemaId = null;
		int edition = 1;
		BufferedReader complexSpecifications = null;
		boolean verbose = false, apSource = false;
		int reports = 0;
		Writer output = null;
		boolean okay = true;

		// Pick out the options parsed onto the command line.
		if ( arguments.hasOption( "f" ) )
		{
			filenames = arguments.getOptionValues( "fileset" );
			files = new File[filenames.length];
			for ( int i = 0; i < filenames.length; i++ )
			{
				files[i] = new File( filenames[i] );
				if ( ! files[i].exists() )
				{
					System.err.println( filenames[i] + " not found" );
					// Every missing file is reported before exiting, not just the first.
					okay = false;
				}
			}
		}

		// If any of the files don't exist, exit with an error.
		if ( !okay )
		{
			System.exit( 1 );
		}

		if ( arguments.hasOption( "s" ) )
		{
			schemaId = arguments.getOptionValue( "schema" );
		}

		if ( arguments.hasOption( "e" ) )
		{
			// A non-numeric edition throws NumberFormatException out of main. A number other than
			// 1 or 2 is rejected by parseSource.
			edition = Integer.valueOf( arguments.getOptionValue( "edition" ) ).intValue();
		}

		if ( arguments.hasOption( "c" ) )
		{
			complexSpecifications = new BufferedReader( new FileReader( arguments.getOptionValue( "complexes" ) ) );
		}

		if ( arguments.hasOption( "q" ) )
		{
			// verbose is already false by default. The option group keeps -q and -v from both
			// appearing.
			verbose = false;
		}
		if ( arguments.hasOption( "v" ) )
		{
			verbose = true;
		}

		if ( arguments.hasOption( "a" ) )
		{
			apSource = true;
		}

		// The flag is reused here for report names. All invalid names are listed before usage is
		// printed.
		okay = true;
		if ( arguments.hasOption( "r" ) )
		{
			// Process all of the option's parsed by the CLI.
			String[] reportArgs = arguments.getOptionValues( "reportset" );
			for ( int i = 0; i < reportArgs.length; i++ )
			{
				boolean processed = false;
				// "all" sets the CEDT, XML, Part 21 and dictionary bits.
				if ( reportArgs[i].equalsIgnoreCase( "cedt" ) || reportArgs[i].equalsIgnoreCase( "all" ) )
				{
					reports |= REPORT_CEDTS;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "xml" ) || reportArgs[i].equalsIgnoreCase( "all" ) )
				{
					reports |= REPORT_XML;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "part21" ) || reportArgs[i].equalsIgnoreCase( "all" ) )
				{
					reports |= REPORT_PART21;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "dictionary" ) || reportArgs[i].equalsIgnoreCase( "all" ) )
				{
					reports |= REPORT_DICTIONARY;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "scopeTables" ) )
				{
					reports |= REPORT_SCOPETABLES;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "datatypes" ) )
				{
					reports |= REPORT_DATATYPES;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "fullDatatypes" ) )
				{
					// The full flag is consulted only when the datatypes bit is set, so both bits
					// are set.
					reports |= REPORT_DATATYPES;
					reports |= REPORT_FULLDATATYPES;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "metrics" ) )
				{
					reports |= REPORT_METRICS;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "resolutions" ) )
				{
					reports |= REPORT_RESOLUTIONS;
					processed = true;
				}

				if ( reportArgs[i].equalsIgnoreCase( "ast" ) )
				{
					reports |= REPORT_AST;
					processed = true;
				}

				if ( !processed )
				{
					System.out.println( "Invalid report type: " + reportArgs[i] );
					okay = false;
				}
			}

		}

		if ( !okay )
		{
			printUsage();
			System.exit( 1 );
		}

		if ( arguments.hasOption( "o" ) )
		{
			// FileWriter replaces any existing file of that name.
			output = new FileWriter( arguments.getOptionValue( "output" ) );
		}
		else
		{
			output = new OutputStreamWriter( System.out );
		}

		// Now everything is setup, run the parser
		try
		{
			ExpressParser parser = new ExpressParser( apSource );
			if ( arguments.hasOption( "disable-9213d" ) )
			{
				parser.setCheckRule9213d( false );
			}
			
			parser.parseSource( files, schemaId, edition, complexSpecifications, verbose, reports, output );
		}
		catch ( ModelProblemException mpe )
		{
			// Only the message is printed, and main then returns normally. Other exceptions
			// propagate out of main.
			System.err.println( mpe.getMessage() );
		}
		finally
		{
			output.flush();
			if ( arguments.hasOption( "o" ) )
			{
				output.close();
			}
		}
	}

	/**
	 * Parses the command line arguments. Prints usage and exits if help is requested or the command line is invalid.
	 * 
	 * @param args
	 *            command line arguments.
	 */
	private static CommandLine parseArgs( String[] args )
	{
		// Uses the PosixParser to parse the command line looking for -h or -help. A ParseException here is ignored.
		assert ( options != null );
		assert ( helpOption != null );
		assert ( args != null );

		Options helpRequest = new Options();
		helpRequest.addOption( helpOption );
		try
		{
			// This pass knows only -h, so -h works even when the required -f is absent. Any other
			// option throws here, which is why the exception is ignored.
			CommandLine line = new PosixParser().parse( helpRequest, args, false );
			if ( line.hasOption( "h" ) )
			{
				printUsage();
				System.exit( 0 );
			}
		}
		catch ( ParseException e )
		{
			// Ignore
		}

		// Now try to parse the command line fully
		CommandLine line = null;
		try
		{
			// The full option set is used here. A missing -f, an unknown option, or both -q and -v
			// ends in usage and exit status 1.
			line = new PosixParser().parse( options, args, false );

			String[] unprocessedArgs = line.getArgs();
			// Leftover arguments that are not options are rejected rather than taken as file
			// names.
			if ( unprocessedArgs.length != 0 )
			{
				System.out.print( "parser: invalid argument(s): " );
				for ( int i = 0; i < unprocessedArgs.length; i++ )
				{
					System.out.print( unprocessedArgs[i] );
					if ( i + 1 < unprocessedArgs.length )
					{
						System.out.print( ", " );
					}
				}
				System.out.println();
				printUsage();
				System.exit( 1 );
			}
		}
		catch ( ParseException exp )
		{
			// oops, something unexpected happened with the command line
			System.out.println( "parser: " + exp.getMessage() );
			printUsage();
			System.exit( 1 );
		}

		// This catches -h when the help-only pass threw on another option before reaching it.
		if ( line.hasOption( "h" ) )
		{
			printUsage();
			System.exit( 0 );
		}

		return line;
	}

	/**
	 * Prints the usage help.
	 */
	private static void printUsage()
	{
		assert ( options != null );

		// Generates the help string.
		HelpFormatter formatter = new HelpFormatter();
		// Passing true makes HelpFormatter generate the usage line from the options.
		formatter.printHelp( "java -jar parser.jar", null, options, null, true );
	}
}
