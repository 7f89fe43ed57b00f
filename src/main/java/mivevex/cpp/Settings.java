package mivevex.cpp;

/**
 *  Settings for the code generation. 
 *
 */
public final class Settings
{
	
	/**
	 * Number of spaces per indentation level. All settings here are static, so a change applies to
	 * all code generated afterwards in the same JVM. No range check is done.
	 */
	private static int indent = 4;

	/**
	 * Taken from the JVM running the generator, so generated files get that host's line endings,
	 * not the target platform's.
	 */
	public final static String newLine = System.getProperty("line.separator"); 

	/** Maximum length for file names on UNIX **/
	public static final int maximumFilenameLengthUnix = 255;
	
	/** Maximum length for file names on Win32 **/
	public static final int maximumFilenameLengthWin32 = 56;
	
	/**
	 * Stored with the leading dot; the setter neither adds nor checks the dot.
	 */
	private static String headerFileExtension = ".h";
	
	private static String cppFileExtension = ".cc";

	/** Extension for object files (*.o) on UNIX-like platforms **/
	public static final String objectFileExtensionUnix = ".o";

	/** Extension for object files (*.obj) on Win32 **/
	public static final String objectFileExtensionWin32 = ".obj";
	
	/** Extension for library files (*.a) on UNIX-like platforms **/
	public static final String libraryFileExtensionUnix = ".a";

	/** Extension for library files (*.lib) on Win32 **/
	public static final String libraryFileExtensionWin32 = ".lib";
	
	/** Prefix for library files (lib*.a) on UNIX-like platforms **/
	public static final String libraryFilePrefixUnix = "lib";

	/** Prefix for library files (*.lib) on Win32 **/
	public static final String libraryFilePrefixWin32 = "";

	/** Name of generated Makefile **/
	public static final String makefileName = "Makefile";

	/**
	 * Unlike makefileName, this is public and not final, so any caller can reassign it.
	 */
	public static String cmakefileName = "CMakeLists.txt";
	
	/** Standard compiler flags on UNIX-like platforms **/
	public final static String cppFlagsUnix = "-ansi -pedantic -Wall";

	/** Standard compiler flags on Win32 **/
	public final static String cppFlagsWin32 = "/EHsc /GR /W3";
	
	/** Maximum number of C++ files which may be passed to a single compiler call from a Makefile **/
	public static final int maximumCommandLineFiles = 50;
	
	private static boolean friendClassesIncluded = true;

	/** Flag selecting the order in which class members are generated; defaults to false. **/
	private static boolean membersOrder = false;
    
	/**
	 *	Gets file extension used to auto-generated C++ source files.
	 * 	@return file extension including the dot, e.g ".c"
	 */
	public static String getCppFileExtension()
	{
		return cppFileExtension;
	}
    
	/**
	 *	Sets file extension to be used to auto-generated C++ source files.
	 * 	@param cppFileExtension file extension including the dot, e.g ".c"
	 */
	public static void setCppFileExtension( final String cppFileExtension )
	{
		// Stored as given, including null; no dot is added, so callers must pass ".cc" rather than
		// "cc".
		Settings.cppFileExtension = cppFileExtension;
	}
    
	/**
	 *	Gets file extension used to auto-generated C++ header files.
	 * 	@return file extension including the dot, e.g ".hh"
	 */
	public static String getHeaderFileExtension()
	{
		return headerFileExtension;
	}
    
	/**
	 *	Sets file extension to be used to auto-generated C++ header files.
	 * 	@param headerFileExtension file extension including the dot, e.g ".hh"
	 */
	public static void setHeaderFileExtension( final String headerFileExtension )
	{
		Settings.headerFileExtension = headerFileExtension;
	}

	/**
	 * Returns whether friend classes are included in class headers;
	 * defaults is true.
	 * @return whether friend classes are included
	 */
	public static boolean isFriendClassesIncluded() 
	{
		return friendClassesIncluded;
	}

	/**
	 * Sets whether friend classes are included in class headers;
	 * defaults is true.
	 */
	public static void setFriendClassesIncluded( final boolean friendClassesIncluded )
	{
		Settings.friendClassesIncluded = friendClassesIncluded;
	}

	/**
	 * Gets the number of spaces used as indentation for the code generator.
	 * @return the indentation
	 */
	public static int getIndent() 
	{
		return indent;
	}

	/**
	 * Sets the number of spaces used as indentation for the code generator.
	 * @param indent the indentation to set
	 */
	public static void setIndent(int indent) 
	{
		// Stored without validation, so zero or negative values are accepted.
		Settings.indent = indent;
	}
	
	/**
	 * Gets the flag selecting the order with which members are generated.
	 * @return the members order flag
	 */
	public static boolean getMembersOrder() {
	    return membersOrder;
	}

	/**
	 * Sets the flag controlling the order of generated members.
	 * 
	 * @param _membersOrder order with which members will be generated
	 */
    public static void setMembersOrder(boolean _membersOrder) {
		membersOrder = _membersOrder;
    }
	
}
