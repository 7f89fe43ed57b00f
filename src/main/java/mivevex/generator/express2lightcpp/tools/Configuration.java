/*
 * Turns command-line arguments into generator settings with Commons CLI. getOptions declares the
 * accepted options, the constructor parses the arguments against them, checks the named files and
 * directory, and stores the results in fields that the getters then only read. Input and output
 * options are required unless help is asked for; after -h every field keeps its default. Any
 * failed check ends the process with status 1 once every check has printed its error.
 */
package mivevex.generator.express2lightcpp.tools;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.OptionGroup;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

public class Configuration {

	/**
	 * XHTML documentation files from -i, or null if none were given.
	 */
	private String[] xhtmlfilenames = null;
	private String boilerplatefile = null;
	private boolean parseOnly = false;
	/**
	 * EXPRESS edition, 1 unless -e says otherwise; only 1 passes validation.
	 */
	private int edition = 1;
	private File complexesFile = null;
	private File outputDirectory = null;
	private boolean verbose = false;
	private boolean quiet = false;
	private boolean groupedIncludes = false;
	private boolean noStep = false;
	private boolean undoRedo = false;

	/**
	 * One File per -f value; null when help was requested.
	 */
	private File[] files;
	private String viewpointSchemaName;

	private boolean generateDerives;

	private boolean constget = false;
	
	/**
	 * Parse errors other than a missing required option, such as giving both -q and -v, reach the
	 * caller as ParseException.
	 */
	public Configuration(String[] args) throws ParseException {
		CommandLineParser parser = new PosixParser();
		CommandLine line = null;
		try {
			line = parser.parse(getOptions(), args);
		} catch (MissingOptionException exp) {
			// Usage is printed for every missing option; with -h or --help among the raw arguments
			// the constructor then returns with all fields at their defaults instead of throwing.
			Configuration.printUsage(getOptions());
			// -h needs none of the required options
			if (Arrays.asList(args).contains("-h") || Arrays.asList(args).contains("--help")) {
				return;
			}
			throw exp;
		}
		// -h given together with all required options prints the usage and leaves every field at
		// its default.
		if (!line.hasOption("h")) {

			boolean optionError = false;
			
			// files gets one File per -f value, in the same order; every entry is checked so that
			// all bad paths are reported before the process exits.
			String[] fileNames = line.getOptionValues("f");
			files = new File[fileNames.length];
			for (int i = 0 ; i < fileNames.length ; i++) {
				files[i] = new File(fileNames[i]);
				if (!files[i].exists()) {
					System.err.println("ERROR: File not found");
					System.err.println(" " + files[i].getPath());
					optionError = true;
				} else if (!files[i].canRead()) {
					System.err.println("ERROR: File is not readable");
					System.err.println(" " + files[i].getPath());
					optionError = true;
				}
			}
			
			// Output directory
			outputDirectory = new File(line.getOptionValue("o"));
			// An existing path must be a writable directory; a missing one is created together
			// with its parents.
			if (!outputDirectory.exists()) {
				// The directory is only created when no input file check failed, so a bad -f value
				// leaves the file system untouched.
				if (!optionError) {
					if (!outputDirectory.mkdirs()) {
						System.err.println("ERROR: Unable to create directory");
						System.err.println(" " + outputDirectory.getPath());
						optionError = true;
					}
				}
			} else if (!outputDirectory.isDirectory()) {
				System.err.println("ERROR: Not a directory");
				System.err.println(" " + outputDirectory.getPath());
				optionError = true;
			} else if (!outputDirectory.canWrite()) {
				System.err.println("ERROR: Directory is not writable");
				System.err.println(" " + outputDirectory.getPath());
				optionError = true;
			}
			
			//Complexes file
			complexesFile = null;
			if (line.hasOption("c")) {
				// Only existence is checked for the complexes file.
				complexesFile = new File(line.getOptionValue("c"));
				if (!complexesFile.exists()) {
					System.err.println("ERROR: File not found");
					System.err.println(" " + complexesFile.getPath());
					optionError = true;
				}
			}
			
			//Edition
			edition = 1;
			// Edition stays 1 without -e. With "2" the value is accepted but reported as
			// unsupported; "3" or "abc" leaves incorrectEditionValue true and prints the range
			// message and usage; all three set optionError.
			if (line.hasOption("e")) {
				boolean incorrectEditionValue = true;
				try {
					edition = Integer.parseInt(line.getOptionValue("e"));
					if (edition == 1) {
						incorrectEditionValue = false;
					} else if (edition == 2) {
						incorrectEditionValue = false;
						System.err.println("ERROR: Edition 2 not supported");
						optionError = true;
					}
				} catch (NumberFormatException e) {
					incorrectEditionValue = true;
				}
				if (incorrectEditionValue) {
					System.err.println("ERROR: Edition argument must be 1 or 2");
					optionError = true;
					Configuration.printUsage(getOptions());
				}
			}
			
			if (line.hasOption("s")) {
				viewpointSchemaName = line.getOptionValue("s"); 
			}
			
			// The exit comes after all checks so that each problem is printed in one run; the
			// flags below are read only when every check passed.
			if(optionError) {
				System.exit(1);
				Configuration.printUsage(getOptions());
			}

			// Null when -i is absent; with -i the values are split at commas, so "a.xhtml,b.xhtml"
			// gives two names.
			xhtmlfilenames = line.getOptionValues("i");
			if (line.hasOption("b")) {
				boilerplatefile = line.getOptionValue("b");
			} 
			
			if (line.hasOption("p")) {
				parseOnly = true;
			}
			
			if (line.hasOption("d")) {
				generateDerives = true;
			} 
			
			// -q and -v are exclusive at parse time, so at most one of verbose and quiet ends up
			// true.
			if(line.hasOption("v")) {
				verbose = true;
			} 
			
			if(line.hasOption("q")) {
				quiet = true;
			}  
			
			if (line.hasOption("g")) {
				groupedIncludes  = true;
			} 
			
			if (line.hasOption("n")) {
				noStep  = true;
			} 
			
			if (line.hasOption("u")) {
				undoRedo  = true;
			} 
			
			if (line.hasOption("C")) {
				setConstget(true);
			} 
		} else {
			Configuration.printUsage(getOptions());
		}
	}
	
	/**
	 * OptionBuilder keeps its settings in static fields, and create() builds the option from them
	 * and then clears them, so each option's calls must come right before its own create(), and
	 * isRequired is set explicitly for each.
	 */
	private static Options getOptions() {

		Options options = new Options();

		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "print this message" );
		OptionBuilder.withLongOpt( "help" );
		Option help = OptionBuilder.create("h");
		
		// -o and -f are the only required options; -f takes any number of values.
		OptionBuilder.isRequired(true);
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("directory");
		OptionBuilder.withDescription( "directory generated files are written to" );
		OptionBuilder.withLongOpt( "outputDirectory" );
		Option directory = OptionBuilder.create("o");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("schema");
		OptionBuilder.withDescription("the viewpoint schema");
		OptionBuilder.withLongOpt("schema");
		Option schema = OptionBuilder.create("s");
		
		OptionBuilder.isRequired(true);
		OptionBuilder.hasArgs();
		OptionBuilder.withArgName("files");
		OptionBuilder.withDescription( "EXPRESS input file(s)" );
		OptionBuilder.withLongOpt( "files" );
		Option files = OptionBuilder.create("f");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "don't display progress messages" );
		OptionBuilder.withLongOpt( "quiet" );
		Option quiet = OptionBuilder.create("q");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "display more progress messages" );
		OptionBuilder.withLongOpt( "verbose" );
		Option verbose = OptionBuilder.create("v");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "Parse only" );
		OptionBuilder.withLongOpt( "parse" );
		Option parse = OptionBuilder.create("p");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("file");
		OptionBuilder.withDescription( "file listing the instantiable complex entity datatypes" );
		OptionBuilder.withLongOpt( "complexes" );
		Option complexes = OptionBuilder.create("c");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("1 | 2");
		OptionBuilder.withDescription( "edition of EXPRESS (default is 1)" );
		OptionBuilder.withLongOpt( "edition" );
		Option edition = OptionBuilder.create("e");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "put the include files in the same folders than the source files" );
		OptionBuilder.withLongOpt( "groupIncludes" );
		Option groupIncludes = OptionBuilder.create("g");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "Don't generate Step ressources" );
		OptionBuilder.withLongOpt( "dontGenererateStep" );
		Option dontGenererateStep = OptionBuilder.create("n");

		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "Generates the framework with undo/redo facility" );
		OptionBuilder.withLongOpt( "generateUndoRedo" );
		Option generateUndoRedo = OptionBuilder.create("u");

		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "Generates the framework alsowith const getters facility" );
		OptionBuilder.withLongOpt( "generateConstGet" );
		Option generateConstGet = OptionBuilder.create("C");

		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "Generates the framework with derives declaration" );
		OptionBuilder.withLongOpt( "generateDerives" );
		Option generateDerives = OptionBuilder.create("d");

		OptionBuilder.isRequired(false);
		OptionBuilder.withArgName("XHTML file");
		OptionBuilder.withDescription( "include documentation from the XHTML file" );
		OptionBuilder.withLongOpt( "includeXHTMLdocumentation" );
		// hasArgs with a comma separator lets one -i argument carry several file names.
		OptionBuilder.hasArgs();
		OptionBuilder.withValueSeparator(',');
		Option includeXHTMLdocumentation = OptionBuilder.create("i");
		
		OptionBuilder.isRequired(false);
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("boilerplate file");
		OptionBuilder.withDescription( "include boilerplate file in files headers" );
		OptionBuilder.withLongOpt( "boilerplate" );
		Option boilerplate = OptionBuilder.create("b");
		
		options.addOption(help);
		options.addOption(schema);
		options.addOption(directory);
		options.addOption(files);
		options.addOption(complexes);
		options.addOption(edition);
		options.addOption(parse);
		options.addOption(groupIncludes);
		options.addOption(dontGenererateStep);
		options.addOption(generateUndoRedo);
		options.addOption(generateConstGet);
		options.addOption(generateDerives);
		options.addOption(includeXHTMLdocumentation);
		options.addOption(boilerplate);
		
		// Putting -q and -v in one group makes the parser reject the two together.
		OptionGroup verbosity = new OptionGroup();
		verbosity.addOption(quiet);
		verbosity.addOption(verbose);
		options.addOptionGroup(verbosity);
		
		return options;		
	}
	
	/**
	 * Prints to standard output with a width of 100 columns and options indented by 4; the final
	 * true adds a generated usage line listing the options.
	 */
	private static void printUsage(Options options) {
		HelpFormatter formatter = new HelpFormatter();
		formatter.setLeftPadding(4);
		formatter.setWidth(100);
		formatter.printHelp( "java -jar express2lightcpp.jar", "  options:", options, "", true );
	}
	
	public String[] getXhtmlfilenames() {
		return xhtmlfilenames;
	}
	
	public String getBoilerplatefile() {
		return boilerplatefile;
	}
	
	public boolean isParseOnly() {
		return parseOnly;
	}
	
	public int getEdition() {
		return edition;
	}
	
	public File getComplexesFile() {
		return complexesFile;
	}
	
	public File getOutputDirectory() {
		return outputDirectory;
	}
	
	public boolean isVerbose() {
		return verbose;
	}
	
	public boolean isQuiet() {
		return quiet;
	}
	
	public boolean isGroupedIncludes() {
		return groupedIncludes;
	}
	
	public boolean isNoStep() {
		return noStep;
	}
	
	public boolean isUndoRedo() {
		return undoRedo;
	}
	
	public File[] getFiles() {
		return files;
	}
	
	public String getViewpointSchemaName() {
		return viewpointSchemaName;
	}
	
	public boolean isGenerateDerives() {
		return generateDerives ;
	}

	/**
	 * The only setter; the constructor uses it for -C, and a caller may change the flag
	 * afterwards.
	 */
	public void setConstget(boolean constget) {
		this.constget = constget;
	}

	public boolean isConstget() {
		return constget;
	}
	
}
