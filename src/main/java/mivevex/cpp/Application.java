package mivevex.cpp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * <p>
 * Root of a C++ application, modelled in an object-oriented manner.
 * </p>
 * 
 * <p>
 * This class acts as a "file" with the C++ code, in the sense that a Java file
 * is a root of Java code.
 * </p>
 * 
 * <p>
 * Adding a Namespace or Class sets its parent to this object; removing one
 * that is present clears its parent.
 * </p>
 * 
 */
public final class Application extends CppObject
{
	/**
	 * Arbitrary String that may come before everything in the C++ publication
	 * (i.e., before declaring namespaces and classes), for example the
	 * "boilerplate" comments.
	 */
	private String boilerplate = "";
	
	/**
	 * List of Namespaces that make up the publication or, in other words, the
	 * highest-level List of entities in the C++ code.
	 */
	private ArrayList<Namespace> namespaces = new ArrayList<Namespace>();
	
	/**
	 * List of high-level Classes that make up the publication or, in other words,
	 * a List of entities in the C++ code when namespaces are not wanted.
	 */
	private ArrayList<ClassDatatype> classes = new ArrayList<ClassDatatype>();

	/**
	 * List of libraries to include (these define where to look for the basic
	 * Datatypes, like string). Each String is the name of the library (e.g.,
	 * "stdlib.h"), sans the preceding "#include" and the enclosing greater-than
	 * and less-than symbols.
	 */
	private ArrayList<String> libraries = new ArrayList<String>();
	
	/**
	 * Returns the "boilerplate" String (i.e., the arbitrary String that may come
	 * before everything in the C++ publication).
	 * 
	 * @return String containing the "boilerplate" comments
	 */
	public String getBoilerplate()
	{
		return boilerplate;
	}
	
	/**
	 * Sets the "boilerplate" String to the provided String (see
	 * <code>setBoilerplate(Reader)</code> for reading from input streams). This
	 * can be comments in a publication that are only at the beginning of
	 * the file.
	 * 
	 * @param boilerplateValue "boilerplate" comments as a String
	 */
	public void setBoilerplate(String boilerplateValue)
	{
		// The value is stored as given. Null is not rejected and comes back from getBoilerplate.
		boilerplate = boilerplateValue;
	}
	
	/**
	 * Sets the "boilerplate" String to whatever is in the given Reader (this is
	 * more convenient than <code>setBoilerplate(String)</code>). Each line read
	 * is followed by the configured line separator.
	 * 
	 * @param boilerplateReader Reader containing the comments
	 * @throws IOException
	 */
	public void setBoilerplate(Reader boilerplateReader) throws IOException
	{
		// readLine strips line terminators, so Settings.newLine is appended after every line,
		// including the last. For example, "a\nb" becomes "a" + newLine + "b" + newLine. An empty
		// Reader yields "".
		StringBuffer buffer = new StringBuffer();
		// The wrapper is never closed here, so closing the given Reader stays with the caller.
		BufferedReader reader = new BufferedReader(boilerplateReader);
		
		for(String line = reader.readLine(); line != null; line = reader.readLine())
		{
			buffer.append(line);
			buffer.append(Settings.newLine);
		}
		
		// Both setters end in the same assignment, so the String overload is the single place the
		// field changes.
		setBoilerplate(buffer.toString());
	}
	
	/**
	 * Returns all of the Namespaces in the application (e.g., those that were
	 * added by calls to addNamespace).
	 * 
	 * @return All added Namespaces in the application
	 */
	public Namespace[] getNamespaces()
	{
		// A fresh array on each call. Editing it does not change the list, though the elements are
		// the same Namespace objects.
		return namespaces.toArray(new Namespace[namespaces.size()]);
	}
	
	/**
	 * Gets the Namespace for the requested name, searching the application's
	 * Namespaces (i.e., those added by calls to addNamespace). This is a linear
	 * search.
	 * 
	 * @param namespaceName Namespace name being searched for
	 * @return Namespace for the given name if found, otherwise null
	 */
	public Namespace getNamespace(String namespaceName)
	{
		// Checked up front because equals is called on namespaceName. Otherwise a null would only
		// fail when at least one Namespace exists.
		if(namespaceName == null) throw new IllegalArgumentException("namespace must not be null");
		
		Namespace result = null;
		Namespace[] namespaceArray = getNamespaces();
		
		for(int i = 0; i < namespaceArray.length; i++)
		{
			// With duplicate names, the first Namespace added wins. One with a null name never
			// matches.
			if(namespaceName.equals(namespaceArray[i].getName()))
			{
				result = namespaceArray[i];
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Adds the given Namespace to the collection of Namespaces and sets the
	 * Namespace's parent to this object.
	 * 
	 * @param namespace Namespace to add to List of added Namespaces
	 */
	public void addNamespace(Namespace namespace)
	{
		namespace.setParent(this);
		// The parent is set before the add, so a null argument throws before the list changes.
		// Adding the same Namespace twice lists it twice.
		namespaces.add(namespace);
	}
	
	/**
	 * Removes the given Namespace from the collection of Namespaces and clears
	 * its parent. (Does nothing if the Namespace is not in the List.)
	 * 
	 * @param namespace Namespace to remove from List of Namespaces
	 */
	public void removeNamespace(Namespace namespace)
	{
		// remove drops only the first equal entry and returns false when absent. The parent is
		// therefore cleared only for a Namespace that was listed.
		if(namespaces.remove(namespace))
		{
			namespace.setParent(null);
		}
	}
	
	/**
	 * Returns all of the Classes in the application (e.g., those that were added
	 * by calls to addClass).
	 * 
	 * @return All added Classes in the application
	 */
	public ClassDatatype[] getClasses()
	{
		return classes.toArray(new ClassDatatype[classes.size()]);
	}
	
	/**
	 * Gets the Class for the requested name, searching the application's
	 * Classes (i.e., those added by calls to addClass). This is a linear
	 * search.
	 * 
	 * @param className Name of the Class being searched for
	 * @return Class for the given name if found, otherwise null
	 */
	public ClassDatatype getClass(String className)
	{
		// Checked before the loop for the same reason as in getNamespace.
		if(className == null) throw new IllegalArgumentException("className must not be null");
		
		ClassDatatype result = null;
		ClassDatatype[] classArray = getClasses();
		
		for(int i = 0; i < classArray.length; i++)
		{
			// The first Class added with a matching name wins. A Class with a null name never
			// matches.
			if(className.equals(classArray[i].getName()))
			{
				result = classArray[i];
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * <p>
	 * Adds the given Class Datatype to the collection of Classes and sets its
	 * parent to this object.
	 * </p>
	 * 
	 * <p>
	 * High-level classes are only wanted if the C++ code does not implement any
	 * Namespaces.
	 * </p>
	 * 
	 * @param classDatatype Class Datatype to add to the List of high-level
	 * Classes
	 */
	public void addClass(ClassDatatype classDatatype)
	{
		// A null argument throws here before the list changes. Nothing stops Classes being added
		// while Namespaces exist.
		classDatatype.setParent(this);
		classes.add(classDatatype);
	}
	
	/**
	 * Removes the given Class Datatype from the collection of high-level
	 * Classes and clears its parent. (Does nothing if the Class is not in the
	 * List.)
	 * 
	 * @param classDatatype Class Datatype to remove from the List of
	 * high-level Classes
	 */
	public void removeClass(ClassDatatype classDatatype)
	{
		// The parent is cleared only when an equal entry was actually removed.
		if(classes.remove(classDatatype))
		{
			classDatatype.setParent(null);
		}
	}
	
	/**
	 * Returns all of the library Strings added to the application
	 * (i.e., those added by calls to addLibrary).
	 * 
	 * @return Library names
	 */
	public String[] getLibraries()
	{
		return libraries.toArray(new String[libraries.size()]);
	}
	
	/**
	 * Adds the given library name String to the collection of library names.
	 * The library name need not be bound by brackets.
	 * 
	 * @param library Library name to be added to collection of libraries
	 */
	public void addLibrary(String library)
	{
		// There is no null or duplicate check. A library added twice is listed twice, and
		// removeLibrary drops one copy per call.
		libraries.add(library);
	}
	
	/**
	 * Removes the given library name from the collection of libraries. (Does
	 * nothing if the library name is not in the List.)
	 * 
	 * @param library Library name to be removed from List of libraries
	 */
	public void removeLibrary(String library)
	{
		libraries.remove(library);
	}
}
