package mivevex.cpp;

/**
 *	Class aggregating utility functions.
 *
 *  Never meant to be instantiated.
 */
public final class Utility 
{
	
	/**
	 * Private constructor to prevent instantiation of this class
	 */
	private Utility()
	{
	}
    
	/**
	 * Returns a suitable header reference for a given class.
	 *
	 * @return suitable header reference for the given class
	 */
	public static String getHeader(ClassDatatype cls, final boolean groupIncludes)
	{
		Object parent = cls.getParent();
		String path;
		
		if( parent instanceof CppFile )
		{
			// The header of the enclosing file is used; a header set
			// on the class itself is ignored in this case
			path = Utility.getHeader( (CppFile)parent, groupIncludes );
		}
		else
		{
			path = cls.getHeader();
			// Fallback when no explicit header is set: uses the file name, or the class name, with
			// a fixed ".h" suffix rather than Settings.getHeaderFileExtension().
			if( path == null )
			{
				String name = cls.getName();
				String file = cls.getFile();
				if( file != null )
				{
					name = file;
				}
				
				// For class Foo whose namespace path is "a/b", this gives "\"a/b/Foo.h\"". With
				// groupIncludes set, the directory is dropped, giving "\"Foo.h\"".
				if( parent instanceof Namespace && (!groupIncludes) )
				{
					path = "\"" + Namespace.getNamespacePath( (Namespace)parent ) + "/" + name + ".h\"";
				}
				else
				{
					path = "\"" + name + ".h\"";
				}
			}
		}
		
		return path;
	}
    
	/**
	 * Returns the header file path of a given cppfile.
	 *
	 * @param cppFile the cppfile for which the header is to be returned
	 * @return the header path of the given cppfile
	 */
	public static String getHeader(CppFile cppFile, final boolean groupIncludes)
	{
		// An explicit header is returned unchanged, without quotes being added.
		String path = cppFile.getHeader();
		if( path == null )
		{
			String name = cppFile.getName();
			String file = cppFile.getFile();
			if( file != null )
			{
				name = file;
			}
			
			Object parent = cppFile.getParent();
			if( parent instanceof Namespace && (!groupIncludes) )
			{
				path = "\"" + Namespace.getNamespacePath( (Namespace)parent ) + "/" + name + ".h\"";
			}
			else
			{
				path = "\"" + name + ".h\"";
			}
		}
		
		return path;
	}
	
	/**
	 * Returns the nearest enclosing namespace for a given object.
	 *
	 * @param obj the object for which the parent namespace is to be obtained
	 * @return parent namespace or null if there is no enclosing namespace
	 */
	public static Namespace getNamespace( CppObject obj )
	{
		Namespace namespace = null;
		// Walks up the parents recursively and returns null once the root has no parent. obj
		// itself must not be null.
		CppObject parent = obj.getParent();
		
		if( parent instanceof Namespace )
		{
			namespace = (Namespace)parent;
		}
		else if( parent == null )
		{
			namespace = null;
		}
		else
		{
			namespace = Utility.getNamespace( parent );
		}
		
		return namespace;
	}
}
