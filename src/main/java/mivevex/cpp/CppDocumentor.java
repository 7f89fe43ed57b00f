/*
 * Writes documentation for the named kinds of model objects, with one overload per kind, each
 * taking an int offset.
 */
package mivevex.cpp;

import java.io.Writer;

public interface CppDocumentor {

	/**
	 * No writeDocumentation overload takes a Writer, so this setter is the interface's only way to
	 * supply one.
	 */
	void setWriter(Writer writer);

	void writeDocumentation(Application cppObject, int offset);

	void writeDocumentation(ClassDatatype cppObject, int offset);

	void writeDocumentation(Constructor cppObject, int offset);

	void writeDocumentation(Destructor cppObject, int offset);

	void writeDocumentation(Function cppObject, int offset);

	void writeDocumentation(Namespace cppObject, int offset);

	void writeDocumentation(Variable cppObject, int offset);

	void writeDocumentation(TypedefDatatype cppObject, int offset);

	void writeDocumentation(EnumDatatype cppObject, int offset);

}
