/*
 * These tests run the generator's main as a separate java process and check its exit status, its
 * console output and the files it writes. generate writes SCHEMA to a new temporary file. It
 * passes that file with -f and an output directory with -o, then appends the test's own options.
 * run starts the child JVM and records stdout and stderr into fields. Those fields, and out,
 * always hold the most recent run, so each assertion reads the results of the call just before it.
 * Tests that call generate twice reuse the same "out" path, so their second set of checks depends
 * on the second run rewriting the files.
 */
package mivevex.generator.express2lightcpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the generator's main in its own JVM, as the command line does, on a small edition 1 schema.
 */
public class ExpressCppGeneratorTest {

	/**
	 * The schema covers a STRING typedef, an enumeration, and a select over a type, an entity and
	 * a lower-case entity. It also has an abstract supertype with one subtype, optional and
	 * derived attributes, and inverses over a LIST, a BAG, a SET and a single reference
	 * (Bin.shelf). An inverse on crate points at Rack.places, whose elements are the select
	 * measure.
	 */
	private static final String SCHEMA = "SCHEMA shop;\n"
			+ "TYPE label = STRING; END_TYPE;\n"
			+ "TYPE colour = ENUMERATION OF (red, green); END_TYPE;\n"
			+ "TYPE measure = SELECT (label, Bin, crate); END_TYPE;\n"
			+ "ENTITY Item ABSTRACT SUPERTYPE OF (Tool);\n"
			+ "  name : label;\n  note : OPTIONAL STRING;\n  tint : colour;\n  size : measure;\n"
			+ "INVERSE owners : SET [0:?] OF Bin FOR contents;\nEND_ENTITY;\n"
			+ "ENTITY Tool SUBTYPE OF (Item);\n  weight : REAL;\nDERIVE twice : REAL := 2.0 * weight;\n"
			+ "INVERSE kept : SET [0:?] OF Bin FOR spares;\nEND_ENTITY;\n"
			+ "ENTITY Bin;\n  contents : LIST [0:?] OF Item;\n  spares : BAG [0:?] OF Item;\nINVERSE shelf : Shelf FOR bins;\nEND_ENTITY;\n"
			+ "ENTITY Shelf;\n  bins : SET [0:?] OF Bin;\nEND_ENTITY;\n"
			+ "ENTITY crate;\nINVERSE racks : SET [0:?] OF Rack FOR places;\nEND_ENTITY;\n"
			+ "ENTITY Rack;\n  places : LIST [0:?] OF measure;\nEND_ENTITY;\n"
			+ "END_SCHEMA;\n";

	/** Documentation for three entities and a type, with a DOCTYPE whose DTD must not be fetched. */
	private static final String DOC = "<?xml version=\"1.0\"?>\n"
			+ "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n"
			+ "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body>\n"
			+ "<h4>1.1 ENTITY item</h4><p>Sold in the shop.</p><ul><li>name: what it is called</li></ul>\n"
			+ "<h4>1.3 TYPE colour</h4><p>The tint.</p>\n"
			+ "<h4>1.4 ENTITY mgm_rgb_component</h4><p>A colour component.</p>"
			+ "<h4>1.2 ENTITY bin</h4><p>A box.</p><ul><li>contents: the items in it</li></ul>\n</body></html>\n";

	/**
	 * Each test gets a new empty root folder. The newFile calls below create uniquely named files
	 * inside it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * This directory is not created by the tests. The tests that call out.list() rely on the run
	 * creating it, because list() returns null for a path that is not a directory.
	 */
	private File out;
	/**
	 * Text the last run printed to standard output, set by run.
	 */
	private String stdout;
	/**
	 * Text the last run printed to standard error. Several assertions pass it as their message, so
	 * a failure shows the generator's complaint.
	 */
	private String stderr;

	/** Runs the generator on SCHEMA into a fresh directory and returns its exit status. */
	private int generate(String... options) throws Exception {
		File schema = folder.newFile();
		Files.write(schema.toPath(), SCHEMA.getBytes());
		out = new File(folder.getRoot(), "out");
		// The caller's options go after -o and -f. For example, generate("-e", "2") runs the
		// generator with the arguments -o out -f schema -e 2.
		List<String> args = new ArrayList<String>(Arrays.asList("-o", out.getPath(), "-f", schema.getPath()));
		args.addAll(Arrays.asList(options));
		return run(args.toArray(new String[0]));
	}

	private int run(String... args) throws Exception {
		// The child uses the same java installation and classpath as the test JVM. The exit status
		// can then be asserted, and ending that process cannot end the test run.
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), ExpressCppGenerator.class.getName()));
		command.addAll(Arrays.asList(args));
		File outFile = folder.newFile();
		File errFile = folder.newFile();
		// Output goes to files instead of pipes, so a child that prints a lot cannot stall on a
		// full pipe while the test waits.
		Process process = new ProcessBuilder(command).redirectOutput(outFile).redirectError(errFile).start();
		int status = process.waitFor();
		// Both files are read only after waitFor returns, so they hold everything the child
		// printed.
		stdout = new String(Files.readAllBytes(outFile.toPath()));
		stderr = new String(Files.readAllBytes(errFile.toPath()));
		return status;
	}

	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(out, path).toPath()));
	}

	@Test
	public void writesTheClassesTypesDataSetReaderAndWriter() throws Exception {
		assertEquals(stderr, 0, generate());
		String item = read("include/shop/Item.h");
		assertTrue(item.contains("class SHOP_DLL_DEF Item : public Step::BaseEntity"));
		assertTrue(item.contains("label m_name;"));
		assertTrue(item.contains("label getName();"));
		assertTrue(item.contains("void setName(const label &value);"));
		assertTrue(item.contains("measure *getSize();"));
		// The inverse owners, a SET of Bin, becomes a Step::Set of Step::ObsPtr< Bin >, returned
		// by reference.
		assertTrue(item.contains("Step::Set< Step::ObsPtr< Bin > > &getOwners();"));
		assertTrue(read("include/shop/Tool.h").contains("class SHOP_DLL_DEF Tool : public Item"));
		// contents is the attribute that Item.owners inverts, so its getter returns the generated
		// Inverted_Bin_contents_type instead of a plain list.
		assertTrue(read("include/shop/Bin.h").contains("Inverted_Bin_contents_type &getContents();"));
		assertTrue(read("src/shop/Bin.cc").contains("inverse->m_owners.insert(mOwner);"));
		String types = read("include/shop/DefinedTypes.h");
		assertTrue(types.contains("typedef std::string label;"));
		// Each enumerator is prefixed with the type name, and a colour_UNSET token is added after
		// the schema's own items.
		assertTrue(types.replaceAll("\\s+", " ").contains("enum colour { colour_red, colour_green, colour_UNSET, };"));
		assertTrue(read("include/shop/measure.h").contains("Bin *getBin();"));
		assertTrue(read("include/shop/ExpressDataSet.h").contains("Step::RefPtr< Tool > createTool(bool isVolatile = false);"));
		// clone<Entity> calls the entity's protected copy
		assertTrue(read("include/shop/Tool.h").contains("friend class ExpressDataSet;"));
		// the classes added to the namespace get their implementation includes
		assertTrue(read("src/shop/measure.cc").contains("#include <Step/SPFFunctions.h>"));
		assertTrue(read("src/shop/FalseVisitor.cc").contains("#include <Step/logger.h>"));
		// The reader maps an entity's upper-case name to its load function.
		assertTrue(read("src/shop/SPFReader.cc").contains("m_Str2LoadFn[\"TOOL\"] = &SPFReader::loadTOOL;"));
		String writer = read("src/shop/SPFWriter.cc");
		assertTrue(writer.contains("void SPFWriter::writeTool(Tool *obj) {"));
		// the abstract Item has no map in the data set
		assertTrue(writer.contains("m_Tool_Map") && !writer.contains("m_Item_Map"));
		// Enumeration values are written as the upper-case item between dots, as in .GREEN.
		assertTrue(writer.contains("m_out << \".GREEN.\";"));
		assertTrue(read("src/shop/Item.cc").contains("m_name = Step::spfToString(arg);"));
		assertTrue(stdout.contains("Generating C++ code for schema shop"));
	}

	@Test
	public void errorsStopWithTheirMessage() throws Exception {
		File schema = folder.newFile();
		Files.write(schema.toPath(), "SCHEMA bad;\nENTITY a;\n  x : missing_type;\nEND_ENTITY;\nEND_SCHEMA;\n".getBytes());
		out = new File(folder.getRoot(), "bad");
		assertEquals(1, run("-o", out.getPath(), "-f", schema.getPath()));
		assertTrue(stderr, stderr.contains("missing_type"));
		// An undefined type makes the run exit with status 1, and nothing is left in the output
		// directory.
		assertEquals(0, out.list().length);

		// These runs use the valid SCHEMA, so the failure comes from the option alone: edition 2
		// here, and a missing file given to -c below.
		assertEquals(1, generate("-e", "2"));
		assertTrue(stderr.contains("Edition 2 not supported"));
		assertEquals(1, generate("-c", "no_such_file"));
		assertTrue(stderr.contains("File not found"));
	}

	@Test
	public void helpNeedsNoOtherOption() throws Exception {
		assertEquals(0, run("-h"));
		assertTrue(stdout.contains("usage: java -jar express2lightcpp.jar"));
		// -h alone, with no -f or -o, prints the usage line and writes nothing to stderr.
		assertEquals("", stderr);
	}

	@Test
	public void parseOnlyWritesNothing() throws Exception {
		assertEquals(0, generate("-p"));
		// -p still leaves an existing, empty output directory.
		assertEquals(0, out.list().length);
	}

	@Test
	public void groupedIncludesPutHeadersBesideSources() throws Exception {
		assertEquals(0, generate("-g"));
		assertFalse(new File(out, "include").exists());
		// With -g no include directory exists, and the header sits in src/shop next to its source.
		assertTrue(read("src/shop/Item.h").contains("#include \"shopDLL.h\""));
	}

	@Test
	public void accessorOptionsAddConstGettersAndDerives() throws Exception {
		assertEquals(0, generate());
		// The first run, without options, has no const getter for name and no getter for the
		// derived attribute twice. The second run, with -C and -d, adds both, and the REAL twice
		// comes out as double.
		assertFalse(read("include/shop/Item.h").contains("getName() const"));
		assertFalse(read("include/shop/Tool.h").contains("getTwice"));
		assertEquals(0, generate("-C", "-d"));
		assertTrue(read("include/shop/Item.h").contains("const label getName() const;"));
		assertTrue(read("include/shop/Tool.h").contains("virtual double getTwice();"));
	}

	@Test
	public void undoRedoRecordsChangesAndKeepsInverses() throws Exception {
		assertEquals(0, generate());
		assertTrue(read("src/shop/Item.cc").contains("m_name = value;"));
		// With -u the setter no longer assigns directly. It records a change in the data set, and
		// a setName_ method is generated with a doit flag.
		assertEquals(stderr, 0, generate("-u"));
		String item = read("src/shop/Item.cc");
		assertFalse(item.contains("m_name = value;"));
		assertTrue(item.contains("m_expressDataSet->addChange(functor, parameter);"));
		assertTrue(item.contains("void Item::setName_(bool doit, const Step::BaseParameter &param) {"));
		String bins = read("src/shop/Bin.cc") + read("src/shop/Shelf.cc");
		assertTrue(bins.contains("void Inverted_Bin_contents_type::push_back(const Step::RefPtr< Item > &value) {"));
		assertTrue(bins.contains("Inverted_Bin_contents_type::iterator Inverted_Bin_contents_type::erase("));
		assertTrue(bins.contains("Inverted_Bin_spares_type::size_type Inverted_Bin_spares_type::erase("));
		// kept is declared on Tool while spares holds Item, so the inverse is cast to Tool before
		// m_kept is changed.
		assertTrue(bins.contains("((Tool *) (inverse))->m_kept.erase(mOwner);"));
		// shelf is a single reference, not a collection, so it is cleared by setting it to NULL.
		assertTrue(bins.contains("inverse->m_shelf = NULL;"));
		assertTrue(bins.contains("m_bins.setOwner(this);"));
		// a select's getters are named after the EXPRESS alternative
		assertTrue(read("src/shop/Rack.cc").contains("inverse->getcrate()"));
	}

	@Test
	public void boilerplateAndStepLibraryShapeTheFiles() throws Exception {
		File boilerplate = folder.newFile();
		Files.write(boilerplate.toPath(), "Copyright notice\n".getBytes());
		assertEquals(0, generate("-b", boilerplate.getPath()));
		// The boilerplate file's text is placed at the very top of a source file, inside a C
		// comment.
		assertTrue(read("src/shop/Item.cc").startsWith("/*\nCopyright notice\n*/"));
		assertTrue(read("src/shop/CMakeLists.txt").contains("INCLUDE(UseStep)"));
		assertTrue(read("CMakeLists.txt").contains("FIND_PACKAGE(Step REQUIRED)"));
		// This run has -n and no -b, so neither the leading comment nor any Step reference appears
		// in the sub-directory's CMakeLists.txt.
		assertEquals(0, generate("-n"));
		assertFalse(read("src/shop/Item.cc").startsWith("/*"));
		assertFalse(read("src/shop/CMakeLists.txt").contains("Step"));
	}

	@Test
	public void verbosityOptions() throws Exception {
		assertEquals(0, generate("-q"));
		// -q prints nothing on stdout, and -v lists entities such as Tool.
		assertEquals("", stdout);
		assertEquals(0, generate("-v"));
		assertTrue(stdout.contains("entity Tool"));
	}

	@Test
	public void viewpointSchemaIsTheOneGenerated() throws Exception {
		File schema = folder.newFile();
		// The file holds two schemas, and -s other names the one to generate. Only include/other
		// appears, and no shop directory is written.
		Files.write(schema.toPath(), (SCHEMA + "SCHEMA other;\nENTITY Thing;\n  x : INTEGER;\nEND_ENTITY;\nEND_SCHEMA;\n").getBytes());
		out = new File(folder.getRoot(), "other");
		assertEquals(stderr, 0, run("-o", out.getPath(), "-f", schema.getPath(), "-s", "other"));
		assertTrue(new File(out, "include/other/Thing.h").exists());
		assertFalse(new File(out, "include/shop").exists());
	}

	@Test
	public void inverseLinkReadsTheInvertedAttributeOfASupertype() throws Exception {
		File schema = folder.newFile();
		// owner is declared on base, and holder's inverse names derived, so the link has to be
		// found through the supertype's attribute.
		Files.write(schema.toPath(), ("SCHEMA lib;\nENTITY base;\n  owner : holder;\n  name : STRING;\nEND_ENTITY;\n"
				+ "ENTITY derived SUBTYPE OF (base);\n  size : INTEGER;\nEND_ENTITY;\n"
				+ "ENTITY holder;\nINVERSE owned : SET [0:?] OF derived FOR owner;\nEND_ENTITY;\nEND_SCHEMA;\n").getBytes());
		out = new File(folder.getRoot(), "lib");
		assertEquals(stderr, 0, run("-o", out.getPath(), "-f", schema.getPath()));
		// owner is the first parameter of a derived record
		assertTrue(read("src/lib/SPFReader.cc").contains("currentRef = Step::getIdParam(m_currentObj->getArgs()->at(0));"));
	}

	@Test
	public void xhtmlDocumentationGoesIntoTheHeaders() throws Exception {
		File doc = folder.newFile();
		Files.write(doc.toPath(), DOC.getBytes());
		assertEquals(0, generate());
		// Without -i the headers carry none of the documentation text.
		assertFalse(read("include/shop/Item.h").contains("Sold in the shop"));
		assertEquals(stderr, 0, generate("-i", doc.getPath()));
		String item = read("include/shop/Item.h");
		// The section heading and its XHTML body become the entity's comment. The list item that
		// starts with "name:" is also placed on the comment of m_name.
		assertTrue(item.contains("     * 1.1 ENTITY item<p>Sold in the shop.</p><ul><li>name: what it is called</li></ul>\n"));
		assertTrue(item.contains("         * name: what it is called\n         * \n         */\n        label m_name;"));
		// the document's last section, closed by the end of the body
		String bin = read("include/shop/Bin.h");
		assertTrue(bin.contains("     * 1.2 ENTITY bin<p>A box.</p><ul><li>contents: the items in it</li></ul>\n     * \n     */\n"));
		assertTrue(bin.contains("* contents: the items in it\n         * \n         */\n        Inverted_Bin_contents_type m_contents;"));
		// A TYPE section goes into DefinedTypes.h, just above the enum it documents.
		assertTrue(read("include/shop/DefinedTypes.h").contains(" * 1.3 TYPE colour<p>The tint.</p>\n * \n */\nenum colour {"));
	}

	@Test
	public void xhtmlParserPrintsItsItem() throws Exception {
		File doc = folder.newFile();
		Files.write(doc.toPath(), DOC.getBytes());
		// XHTMLParser.main runs inside the test JVM, so System.out is swapped for a buffer and
		// restored in finally, even if main throws.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			XHTMLParser.main(new String[] {doc.getPath()});
		} finally {
			System.setOut(console);
		}
		// Of the four sections, only mgm_rgb_component is printed, after a dashed line: its name,
		// then its heading and body.
		assertEquals("-----------------------\nmgm_rgb_component\n1.4 ENTITY mgm_rgb_component<p>A colour component.</p>\n", printed.toString());
	}
}
