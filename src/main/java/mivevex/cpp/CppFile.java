/*
 * Holds the contents of one C++ source unit: include and forward-declaration strings, classes,
 * global variables, functions and defined types, along with comment, header and file values and an
 * external flag. Adding a class, variable, function or defined type also makes this file its
 * parent, while strings are stored as given. The array getters return fresh copies, and
 * acceptVisitor routes the file to a CppVisitor.
 */
package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

public class CppFile extends NamedObject {

	private String header;

	private String file;
	private boolean external;

	private Comment comment;

	/**
	 * Raw lists; the typed casts in the getters hold because each add method stores only its own
	 * element type.
	 */
	private List includes = new ArrayList();

	private List variables = new ArrayList();
	
	private List functions = new ArrayList();
	private List definedTypes = new ArrayList();
	private List fwDecls = new ArrayList();
	private List cppClasses = new ArrayList();

	public CppFile() { }
	/**
	 * The name goes through NamedObject's setter; every other field starts empty or null.
	 */
	public CppFile(String name) {
		setName(name);
	}

	public void acceptVisitor(CppVisitor visitor, Object data) {
		visitor.visit(this, data);
	}

	public void addInclude(String include) {
		includes.add(include);
	}


	public void removeInclude(String include) {
		// Removes only the first equal string; a string that is not present is ignored.
		includes.remove(include);
	}

	public String[] getIncludes() {
		return (String[]) includes.toArray(new String[includes.size()]);
	}


	public void addCppClass(ClassDatatype cppClass) {
		// The parent is set before the class is stored; removeCppClass and the other remove
		// methods leave the parent still pointing at this file.
		cppClass.setParent(this);
		cppClasses.add(cppClass);
	}

	public void removeCppClass(ClassDatatype cppClass) {
		cppClasses.remove(cppClass);
	}

	public ClassDatatype[] getCppClasses() {
		return (ClassDatatype[]) cppClasses.toArray(new ClassDatatype[cppClasses.size()]);
	}


	public void addFwDecl(String fwDecl) {
		fwDecls.add(fwDecl);
	}

	public void removeFwDecl(String fwDecl) {
		fwDecls.remove(fwDecl);
	}

	public String[] getFwDecls() {
		return (String[]) fwDecls.toArray(new String[fwDecls.size()]);
	}

	public void addVariable(Variable variable) {
		variable.setParent(this);
		variables.add(variable);
	}

	public void removeVariable(Variable variable) {
		variables.remove(variable);
	}

	public void addFunction(Function function) {
		function.setParent(this);
		functions.add(function);
	}

	public void removeFunction(Function function) {
		functions.remove(function);
	}

	public void addDefinedType(Datatype definedType) {
		definedType.setParent(this);
		definedTypes.add(definedType);
	}

	public void removeDefinedType(Datatype definedType) {
		definedTypes.remove(definedType);
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public Datatype[] getDefinedTypes() {
		return (Datatype[])definedTypes.toArray(new Datatype[definedTypes.size()]);
	}

}
