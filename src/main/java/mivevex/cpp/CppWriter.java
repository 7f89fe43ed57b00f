/*
 * Generates a C++ source tree on disk from an Application model: a header and an implementation
 * file for each class, and build files to compile them. writeToDirectory lays out include/ and
 * src/ folders per namespace and writes per-namespace Makefiles plus a root Makefile.
 * writeToDirectory_CMake also writes a DLL export-macro header and the namespace's CppFiles, then
 * per-namespace and root CMake files. The two visitor fields are reused for every file: the
 * boilerplate is set once per run, and each output file gets its own writer set on a visitor just
 * before that visitor is called. Every file is opened through ConditionalFileWriter when
 * conditionalWrite is true, otherwise through a plain FileWriter, and is then flushed and closed.
 */
package mivevex.cpp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class CppWriter {
	/**
	 * Produces header content; built once per CppWriter and shared by writeClass and writeCppFile.
	 */
	private CppDeclarationVisitor definitionVisitor;
	/**
	 * Produces implementation content; like definitionVisitor, it is reused for every class and
	 * CppFile.
	 */
	private CppImplementationVisitor implementationVisitor;

	public CppWriter() {
		// Defaults to a NullDocumentor and groupIncludes false.
		this(new NullDocumentor(), false);
	}

	/**
	 * This groupIncludes only reaches the visitors; the folder layout in writeToDirectory_CMake
	 * follows that method's own groupIncludes argument.
	 */
	public CppWriter(CppDocumentor documentor, boolean groupIncludes) {
		definitionVisitor = new CppDeclarationVisitor(documentor, groupIncludes);
		implementationVisitor = new CppImplementationVisitor(groupIncludes);
	}

	/**
	 * @param conditionalWrite write a file to disk in any case (false) or only if the new file has a different
	 * content (true). 
	 */
	public void writeToDirectory(Application application,
			File outputDirectory,
			boolean conditionalWrite,
			boolean visualCpp) throws IOException {
		// The boilerplate must be set on both shared visitors before any file is visited, because
		// the same visitors write every class below.
		definitionVisitor.setBoilerplate(application.getBoilerplate());
		implementationVisitor.setBoilerplate(application.getBoilerplate());

		// Output goes to outputDirectory/include/<namespace> for headers and
		// outputDirectory/src/<namespace> for sources.
		File includeDir = new File(outputDirectory, "include");
		File srcDir = new File(outputDirectory, "src");

		Namespace[] namespaces = application.getNamespaces();
		for (int i = 0; i<namespaces.length; i++) {
			File namespaceIncludeDir = new File(includeDir, namespaces[i].getName());
			File namespaceSrcDir = new File(srcDir, namespaces[i].getName());

			// mkdirs also creates the include and src parents when they are missing.
			namespaceIncludeDir.mkdirs();
			namespaceSrcDir.mkdirs();

			// write classes
			ClassDatatype[] classes = namespaces[i].getClasses();
			for (int j = 0; j<classes.length; j++) {
				// The header lands in the include folder and the implementation in the src folder,
				// named by the class name or its file override.
				writeClass(classes[j], namespaceIncludeDir, namespaceSrcDir, conditionalWrite);
			}

			// write makefile for the source folder
			writeMakefile(namespaces[i], application.getLibraries(), namespaceSrcDir, conditionalWrite, visualCpp);			
		}

		// write makefile for the root folder
		writeMakefile(application.getLibraries(), outputDirectory, conditionalWrite, visualCpp);
	}

	/**
	 * @param conditionalWrite write a file to disk in any case (false) or only if the new file has a different
	 * content (true). 
	 */
	public void writeToDirectory_CMake(Application application,
			File outputDirectory,
			boolean conditionalWrite,
			boolean groupIncludes) throws IOException {
		definitionVisitor.setBoilerplate(application.getBoilerplate());
		implementationVisitor.setBoilerplate(application.getBoilerplate());

		File includeDir = new File(outputDirectory, "include");
		File srcDir = new File(outputDirectory, "src");
		// With groupIncludes, headers go under src, so a class Foo in namespace Geo has its header
		// and implementation both in src/Geo.
		if (groupIncludes) {
			includeDir = srcDir;
		}

		// Created even when there are no namespaces.
		srcDir.mkdirs();

		// namespaces[0] names the root CMake project after the loop, so an empty array ends in an
		// ArrayIndexOutOfBoundsException there.
		Namespace[] namespaces = application.getNamespaces();
		for (int i = 0; i<namespaces.length; i++) {
			File namespaceIncludeDir = new File(includeDir, namespaces[i].getName());
			File namespaceSrcDir = new File(srcDir, namespaces[i].getName());

			namespaceIncludeDir.mkdirs();
			namespaceSrcDir.mkdirs();

			// write DLL definition file
			File dllFile = new File(namespaceIncludeDir, namespaces[i].getName().toLowerCase() + "DLL" + Settings.getHeaderFileExtension());
			Writer writer = null;
			if (conditionalWrite)
				writer = ConditionalFileWriter.create(dllFile);
			else writer = new FileWriter(dllFile);

			// Namespace "Geo" defines GEO_DLL_DEF in this header, and generated declarations can
			// use it for exporting.
			writeDllDefFile(namespaces[i].getName(), writer);

			writer.flush();
			writer.close();


			// write classes
			ClassDatatype[] classes = namespaces[i].getClasses();
			for (int j = 0; j<classes.length; j++) {
				// Under groupIncludes, includeDir already equals srcDir, so both branches pass the
				// same folder; the explicit branch makes that plain.
				if (groupIncludes)
					writeClass(classes[j], namespaceSrcDir, namespaceSrcDir, conditionalWrite);
				else writeClass(classes[j], namespaceIncludeDir, namespaceSrcDir, conditionalWrite);
			}

			// write CppFiles
			CppFile[] cppFiles = namespaces[i].getCppFiles();
			for (int j = 0; j<cppFiles.length; j++) {
				// CppFiles take namespaceIncludeDir, which under groupIncludes is the same folder
				// as namespaceSrcDir.
				writeCppFile(cppFiles[j], namespaceIncludeDir, namespaceSrcDir, conditionalWrite);
			}

			// write CMake file for the source folder
			writeCMake(namespaces[i], application.getLibraries(), namespaceSrcDir, namespaces[i].getName(), conditionalWrite, groupIncludes);			
		}

		// write CMake file for the root folder
		writeCMake(application.getLibraries(), outputDirectory, namespaces[0].getName(), conditionalWrite, groupIncludes);
	}

	/**
	 * Emits a preprocessor block for <UPPER>_DLL_DEF. Under MSVC it is empty when _STATIC_<UPPER>
	 * is defined. It becomes dllexport when <name>_EXPORTS or <UPPER>_EXPORTS is defined, and
	 * dllimport otherwise. On other compilers it is empty. For "Geo", CMake's Geo_EXPORTS define
	 * for the shared target named Geo selects dllexport.
	 */
	private void writeDllDefFile(String name, Writer writer) throws IOException {
		String upper = name.toUpperCase();
		writer.write("#ifdef _MSC_VER" + Settings.newLine);
		writer.write("#\tpragma warning(disable : 4251) // [...] needs to have dll-interface");
		writer.write("\t\t\t\t\t\t\t\t//  to be used by clients of [...]" + Settings.newLine);
		writer.write("#\tifdef _STATIC_" + upper + Settings.newLine);
		writer.write("#\t\tdefine " + upper + "_DLL_DEF" + Settings.newLine);
		writer.write("#\telse" + Settings.newLine);
		writer.write("#\t\tif defined(" + name + "_EXPORTS) || defined(" + upper + "_EXPORTS)" + Settings.newLine);
		writer.write("#\t\t\tdefine " + upper + "_DLL_DEF __declspec(dllexport)" + Settings.newLine);
		writer.write("#\t\telse" + Settings.newLine);
		writer.write("#\t\t\tdefine " + upper + "_DLL_DEF __declspec(dllimport)" + Settings.newLine);			
		writer.write("#\t\tendif" + Settings.newLine);
		writer.write("#\tendif" + Settings.newLine);
		writer.write("#else" + Settings.newLine);
		writer.write("#\tdefine " + upper + "_DLL_DEF" + Settings.newLine);
		writer.write("#endif" + Settings.newLine);
	}

	/**
	 * Writes the root Makefile with all, depend and clean targets. Each target recurses into
	 * src/<lib> for every entry of the libraries array, not of the namespace list.
	 */
	private void writeMakefile(String[] libs, File directory, boolean conditionalWrite, boolean visualCpp) throws IOException {
		File makefileFile = new File(directory, "Makefile");
		Writer makefile = null;

		if (conditionalWrite)
			makefile = ConditionalFileWriter.create(makefileFile);
		else makefile = new FileWriter(makefileFile);


		// write 'all'
		makefile.write("all:");
		makefile.write(Settings.newLine);

		for (int i = 0; i<libs.length; i++) {
			// The path is relative to the root folder where make runs; File.toString uses the
			// platform separator, such as src\Geo on Windows.
			File srcDir = new File("src", libs[i]);
			writeLibCommand(makefile, srcDir, "all", visualCpp);
		}

		// write 'depend'
		makefile.write(Settings.newLine);
		makefile.write("depend:");
		makefile.write(Settings.newLine);

		for (int i = 0; i<libs.length; i++) {
			File srcDir = new File("src", libs[i]);
			writeLibCommand(makefile, srcDir, "depend", visualCpp);
		}

		// write 'clean'
		makefile.write(Settings.newLine);
		makefile.write("clean:");
		makefile.write(Settings.newLine);

		for (int i = 0; i<libs.length; i++) {
			File srcDir = new File("src", libs[i]);
			writeLibCommand(makefile, srcDir, "clean", visualCpp);
		}

		makefile.flush();
		makefile.close();
	}

	/**
	 * For Visual C++ it changes into the folder, runs $(MAKE) <command> there and then goes back
	 * up. Otherwise it emits a single line such as "$(MAKE) -C src/Geo all".
	 */
	private void writeLibCommand(Writer makefile, File libDirectory, String command, boolean visualCpp) throws IOException {
		if (visualCpp) {
			makefile.write("\t@cd ");
			makefile.write(libDirectory.toString());
			makefile.write(Settings.newLine);
			makefile.write("\t$(MAKE) ");
			makefile.write(command);
			makefile.write(Settings.newLine);
			// Two levels up, matching the src/<lib> depth built by the caller.
			makefile.write("\t@cd ../..");
			makefile.write(Settings.newLine);
		}
		else {
			makefile.write("\t$(MAKE) -C ");
			makefile.write(libDirectory.toString());
			makefile.write(" ");
			makefile.write(command);
			makefile.write(Settings.newLine);
		}
	}

	/**
	 * Writes src/<namespace>/Makefile, which compiles every class object and archives the objects
	 * into ../../lib.
	 */
	private void writeMakefile(Namespace namespace, String[] libraries, File directory, boolean conditionalWrite, boolean visualCpp) throws IOException {
		File makefileFile = new File(directory, "Makefile");
		Writer makefile = null;

		if (conditionalWrite)
			makefile = ConditionalFileWriter.create(makefileFile);
		else makefile = new FileWriter(makefileFile);

		makefile.write("INCLUDE =");
		// From src/<namespace>, ../../include reaches the shared include root.
		makefile.write(" -I../../include");
		if (visualCpp)
			makefile.write(" -I\"%VCINSTALLDIR%/include\"");
		makefile.write(Settings.newLine);
		makefile.write("CPPFLAGS = $(INCLUDE) ");
		if (visualCpp)
			makefile.write("/EHsc /GR /W3");
		else makefile.write("-ansi -pedantic -Wall");
		makefile.write(Settings.newLine);
		makefile.write(Settings.newLine);

		ClassDatatype[] classes = namespace.getClasses();
		File library;
		if (visualCpp)
			library = new File("../../lib", namespace.getName() + ".lib");
		else library = new File("../../lib", "lib" + namespace.getName() + ".a");
		
		makefile.write("TARGET = " + library);
		makefile.write(Settings.newLine);
		
		// Integer division: 120 classes give 2, so the lists are OBJS0..OBJS2 and the Visual C++
		// sublibraries are TARGET0..TARGET2. Fewer than 50 classes give 0 and a single list.
		int targetCount = classes.length / 50;
		// Sublibraries are only declared for Visual C++ with at least 50 classes; other builds
		// archive everything into one TARGET.
		if (visualCpp && targetCount>0) {
			for (int i = 0; i<=targetCount;i++){
				File sublibrary = new File("../../lib", namespace.getName() + "_"+i+".lib");
				makefile.write("TARGET" + i + " = " + sublibrary);
				makefile.write(Settings.newLine);
			}
		}
		
		makefile.write(Settings.newLine);

		// write object file lists, 50 objects per list
		makefile.write("OBJS0 =");
		int count = 0;
		for (int i = 0; i<classes.length; i++) {
			// for each class, write OBJ file
			String name = classes[i].getName();
			// Uses the same file override as writeClass, so object names match the generated
			// source names.
			if (classes[i].getFile() != null) // use the file name if one is set
				name = classes[i].getFile();
			
			makefile.write(" " + name);
			if (visualCpp)
				makefile.write(".obj");
			else makefile.write(".o");
			
			// Every 50th object closes the current list and opens the next. 120 classes give OBJS0
			// and OBJS1 with 50 each and OBJS2 with 20; exactly 100 leaves OBJS2 empty. The number
			// of lists opened always equals targetCount + 1.
			if (i%50==49) {
				makefile.write(Settings.newLine);
				count++;
				makefile.write("OBJS" + count + " =");
			}
		}
		
		makefile.write(Settings.newLine);
		makefile.write("OBJS = ");
		// OBJS concatenates OBJS0..OBJS<targetCount>, each of which the loop above has defined.
		for (int i = 0; i<=targetCount; i++){
			makefile.write("$(OBJS" +i+ ") ");
		}
		
		makefile.write(Settings.newLine);
		makefile.write(Settings.newLine);

		// write 'all'
		makefile.write("all: $(TARGET)");
		makefile.write(Settings.newLine);

		// write the target
		makefile.write(Settings.newLine);
		
		// The main library is archived from the sublibraries; NMAKE's $** expands to all
		// dependents, so the sublibraries are then deleted.
		if (visualCpp && targetCount!=0){
			makefile.write("$(TARGET): ");
			for (int i = 0; i<=targetCount; i++){
				makefile.write("$(TARGET" +i+ ") ");
			}
			
			makefile.write(Settings.newLine);
			makefile.write("\t$(AR) $(ARFLAGS)/OUT:$@ $**");
			makefile.write(Settings.newLine);
			makefile.write("\t$(RM) $**");
			makefile.write(Settings.newLine);
			makefile.write(Settings.newLine);
			
			for (int i = 0; i<=targetCount; i++){
				// Each sublibrary TARGETi is built from its own list OBJSi.
				makefile.write("$(TARGET"+i+"): $(OBJS"+i+")"); 
				makefile.write(Settings.newLine);
				makefile.write("\t$(AR) $(ARFLAGS)/OUT:$@ $**");
				makefile.write(Settings.newLine);
				makefile.write(Settings.newLine);
			}
		}
		else {
			makefile.write("$(TARGET): $(OBJS)");
			makefile.write(Settings.newLine);
			if (visualCpp)
				makefile.write("\t$(AR) $(ARFLAGS)/OUT:$@ $**");
			else makefile.write("\t$(AR) $(ARFLAGS) $@ $^");
			makefile.write(Settings.newLine);
			makefile.write(Settings.newLine);			
		}

		// write 'depend'
		if (!visualCpp){
			makefile.write("depend:");
			makefile.write(Settings.newLine);
			makefile.write("\tmakedepend $(INCLUDE) *"+Settings.getCppFileExtension());
			makefile.write(Settings.newLine);
			makefile.write(Settings.newLine);
		}

		// write 'clean'
		makefile.write("clean:");
		makefile.write(Settings.newLine);
		
		// One $(RM) for each object list, so clean covers the split lists as well.
		for (int i = 0; i<=targetCount;i++){
			makefile.write("\t$(RM) $(OBJS"+i+")");
			makefile.write(Settings.newLine);
		}
		
		makefile.write("\t$(RM) $(TARGET)");
		makefile.write(Settings.newLine);
		makefile.write(Settings.newLine);

		// write implicit rules
		if (visualCpp){
			makefile.write(Settings.newLine);
			makefile.write(Settings.getCppFileExtension());
			makefile.write(".obj");
			makefile.write(":");
			makefile.write(Settings.newLine);
			makefile.write("\t$(CCC) $(CXXFLAGS) $(CPPFLAGS) /TP /c $<");
			makefile.write(Settings.newLine);
		}

		makefile.flush();
		makefile.close();
	}

	/**
	 * Writes the namespace CMake file: a project named projectShortName, globbed sources and
	 * headers, a shared library, its links and install rules.
	 */
	private void writeCMake(Namespace namespace, String[] libraries, File namespaceSrcDir, String projectShortName, 
			boolean conditionalWrite, boolean groupIncludes) throws IOException {
		File cmakefile = new File(namespaceSrcDir, Settings.cmakefileName);
		Writer writer = null;

		if (conditionalWrite)
			writer = ConditionalFileWriter.create(cmakefile);
		else writer = new FileWriter(cmakefile);

		writer.write("PROJECT(" + projectShortName + ")"  + Settings.newLine);
		writer.write(Settings.newLine);

		writer.write("FILE (GLOB PROJECT_SOURCES " + "*"+Settings.getCppFileExtension() +")"  + Settings.newLine);
		writer.write(Settings.newLine);

		writer.write("FILE (GLOB PROJECT_INCLUDES ");
		// Without groupIncludes, headers are globbed from ../../include/<namespace>/; with it,
		// from the source folder itself.
		if (!groupIncludes)
			writer.write("../../include/" + namespace.getName() + "/");

		writer.write("*" + Settings.getHeaderFileExtension() + " "); 
		writer.write(")"  + Settings.newLine);
		writer.write(Settings.newLine);
		
		// include "Use*.cmake" for each library
		if (libraries != null) {
			for (String library : libraries) {
				// The project's own name is skipped so it neither includes its own Use module nor
				// links to itself.
				if (!library.equals(projectShortName))
					writer.write("INCLUDE(Use" + library + ")"  + Settings.newLine);
			}
		}

		writer.write("ADD_LIBRARY(" + projectShortName + " SHARED ${PROJECT_SOURCES} ${PROJECT_INCLUDES})"  + Settings.newLine);
		writer.write(Settings.newLine);
		writer.write(Settings.newLine);

		// write _LIBRARIES variables for each library
		boolean stepFound = false;
		writer.write("TARGET_LINK_LIBRARIES(" + projectShortName + " ");
		if (libraries != null) {
			for (String library : libraries) {
				if (!library.equals(projectShortName))
					writer.write("${" + library.toUpperCase() + "_LIBRARIES} ");
				if (library.equals("Step"))
					stepFound = true;
			}
		}
		else writer.write("Step ");
		
		// Other libraries without Step get Step linked by name.
		if (libraries != null && libraries.length > 0 && !stepFound)
			writer.write("Step ");

		writer.write(")" + Settings.newLine);

		writer.write("SET_TARGET_PROPERTIES(" + projectShortName + " PROPERTIES PROJECT_LABEL \"Library " + projectShortName  + "\")"  + Settings.newLine);

		// write install options, i.e. where to copy the generated libs
		writer.write("INSTALL(TARGETS " + projectShortName + Settings.newLine);
		writer.write("        RUNTIME DESTINATION bin" + Settings.newLine);
		writer.write("        LIBRARY DESTINATION lib" + Settings.newLine);
		writer.write("        ARCHIVE DESTINATION lib)" + Settings.newLine);

		writer.write(Settings.newLine);

		writer.flush();
		writer.close();
	}

	/**
	 * Writes the root CMake file: module path, install prefix, output folders, include root,
	 * subdirectories and a FIND_PACKAGE for each library other than projectShortName.
	 */
	private void writeCMake(String[] libraries, File outputDirectory, String projectShortName, 
			boolean conditionalWrite, boolean groupIncludes) throws IOException {
		File cmakefile = new File(outputDirectory, Settings.cmakefileName);
		Writer writer = null;

		if (conditionalWrite)
			writer = ConditionalFileWriter.create(cmakefile);
		else writer = new FileWriter(cmakefile);

		writer.write("cmake_minimum_required(VERSION 2.4)" + Settings.newLine);
		writer.write("FILE(TO_CMAKE_PATH ${CMAKE_HOME_DIRECTORY}/CMake ELCPP_MODULE_PATH)" + Settings.newLine);
		writer.write("SET (CMAKE_MODULE_PATH ${CMAKE_MODULE_PATH} ${ELCPP_MODULE_PATH})" + Settings.newLine);
		writer.write(Settings.newLine);
		
		writer.write("FILE(TO_CMAKE_PATH ${CMAKE_HOME_DIRECTORY} ELCPP_INSTALL_PREFIX)" + Settings.newLine);
		// The install prefix is the source tree root, so INSTALL destinations bin and lib resolve
		// inside it.
		writer.write("SET (CMAKE_INSTALL_PREFIX ${ELCPP_INSTALL_PREFIX} CACHE PATH ${ELCPP_INSTALL_PREFIX})" 
				+ Settings.newLine);
		writer.write(Settings.newLine);
		
		writer.write("SET(EXECUTABLE_OUTPUT_PATH ${CMAKE_HOME_DIRECTORY}/bin CACHE PATH  ${CMAKE_HOME_DIRECTORY}/bin)" + 
				Settings.newLine);
				
		writer.write("IF(WIN32)" + Settings.newLine );
		// On Windows, libraries share bin with executables; elsewhere they go to lib.
		writer.write("SET(LIBRARY_OUTPUT_PATH ${CMAKE_HOME_DIRECTORY}/bin CACHE PATH ${CMAKE_HOME_DIRECTORY}/bin)" + 
				Settings.newLine );
		writer.write("ELSE(WIN32)" + Settings.newLine );
		writer.write("SET(LIBRARY_OUTPUT_PATH ${CMAKE_HOME_DIRECTORY}/lib CACHE PATH ${CMAKE_HOME_DIRECTORY}/lib)" + 
				Settings.newLine );
		writer.write("ENDIF(WIN32)" + Settings.newLine );
		writer.write(Settings.newLine);
		
		// Debug builds get a D suffix, so the target Geo becomes GeoD.
		writer.write("SET(CMAKE_DEBUG_POSTFIX \"D\")" + Settings.newLine );
		writer.write(Settings.newLine);
		
		// The include root must match where headers were written: src under groupIncludes, include
		// otherwise.
		if (groupIncludes)
			writer.write("INCLUDE_DIRECTORIES(${CMAKE_HOME_DIRECTORY}/src)" + Settings.newLine);
		else writer.write("INCLUDE_DIRECTORIES(${CMAKE_HOME_DIRECTORY}/include)" + Settings.newLine);
		
		writer.write("" + Settings.newLine);
		writer.write("PROJECT(Mivevex_generated_libraries)" + Settings.newLine);
		writer.write("SUBDIRS(src)" +Settings.newLine);
		// The tests subdirectory is only added, with testing enabled, when that folder exists at
		// configure time.
		writer.write("IF(IS_DIRECTORY ${CMAKE_HOME_DIRECTORY}/tests)" + Settings.newLine);
		writer.write("  ENABLE_TESTING()" + Settings.newLine);
		writer.write("  SUBDIRS(tests)" + Settings.newLine);
		writer.write("ENDIF(IS_DIRECTORY ${CMAKE_HOME_DIRECTORY}/tests)" + Settings.newLine);
				
		writer.write(Settings.newLine);
		writer.write(Settings.newLine);
		
		// require a package for each library
		if (libraries != null) {
			for (String library : libraries) {
				if (!library.equals(projectShortName))
					writer.write("FIND_PACKAGE(" + library + " REQUIRED)" + Settings.newLine);
			}
		}
		
		writer.write(Settings.newLine);
		writer.write(Settings.newLine);

		writer.flush();
		writer.close();
	}

	/**
	 * Writes one class as a header into includeDirectory and an implementation into srcDirectory,
	 * both named by the file override when set, else the class name.
	 */
	private void writeClass(ClassDatatype classDatatype, File includeDirectory,
			File srcDirectory, boolean conditionalWrite) throws IOException {
		String name = classDatatype.getName();
		
		// use the file name if one is set
		String file = classDatatype.getFile();
		if (file != null)
			name = file;
		
		File definitionFile = new File(includeDirectory, name + Settings.getHeaderFileExtension());
		Writer definitionWriter = null;

		if (conditionalWrite)
			definitionWriter = ConditionalFileWriter.create(definitionFile);
		else definitionWriter = new FileWriter(definitionFile);

		// The shared visitor gets this file's writer before visiting; the second argument is
		// passed as null.
		definitionVisitor.setWriter(definitionWriter);
		definitionVisitor.visit(classDatatype, null);

		definitionWriter.flush();
		definitionWriter.close();

		File implementationFile = new File(srcDirectory, name + Settings.getCppFileExtension());
		Writer implementationWriter = null;
		
		if (conditionalWrite)
			implementationWriter = ConditionalFileWriter.create(implementationFile);
		else implementationWriter = new FileWriter(implementationFile);
		
		// The implementation visitor is switched to the new writer only after the header writer is
		// closed.
		implementationVisitor.setWriter(implementationWriter);
		implementationVisitor.visit(classDatatype, null);

		implementationWriter.flush();
		implementationWriter.close();
	}

	/**
	 * Works like writeClass for a CppFile, except that the implementation file is skipped when the
	 * CppFile has no CppClasses.
	 */
	private void writeCppFile(CppFile cppFile, File includeDirectory,
			File srcDirectory, boolean conditionalWrite) throws IOException {
		String name = cppFile.getName();
		
		// use the file name if one is set
		String file = cppFile.getFile();
		if (file != null)
			name = file;
		
		File definitionFile = new File(includeDirectory, name + Settings.getHeaderFileExtension());
		Writer definitionWriter = null;

		if (conditionalWrite)
			definitionWriter = ConditionalFileWriter.create(definitionFile);
		else definitionWriter = new FileWriter(definitionFile);

		definitionVisitor.setWriter(definitionWriter);
		definitionVisitor.visit(cppFile, null);

		definitionWriter.flush();
		definitionWriter.close();

		// With no classes, only the header is written and no implementation file is created.
		if (cppFile.getCppClasses().length == 0)
			return;
		
		File implementationFile = new File(srcDirectory, name + Settings.getCppFileExtension());
		Writer implementationWriter = null;
		
		if (conditionalWrite)
			implementationWriter = ConditionalFileWriter.create(implementationFile);
		else implementationWriter = new FileWriter(implementationFile);
		
		implementationVisitor.setWriter(implementationWriter);
		implementationVisitor.visit(cppFile, null);

		implementationWriter.flush();
		implementationWriter.close();
	}
}
