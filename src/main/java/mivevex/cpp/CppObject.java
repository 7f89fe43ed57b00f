/*
 * Base for each model node, giving it a parent link and a string-keyed annotation store.
 */
package mivevex.cpp;

import java.util.HashMap;
import java.util.Map;

public abstract class CppObject {

	private CppObject parent;

	private Map annotationMap = new HashMap();


	public final CppObject getParent() {
		return parent;
	}

	public final void setParent(CppObject parentValue) {
		parent = parentValue;
	}

	/**
	 * Returns null for a key that was never set.
	 */
	public final Object getAnnotation(String key) {
		return annotationMap.get(key);
	}

	public final void setAnnotation(String key, Object annotation) {
		annotationMap.put(key, annotation);
	}

}
