/*
 * Abstract base for comment nodes; each subclass supplies its own visitor dispatch.
 */
package mivevex.cpp;

public abstract class Comment extends CppObject {
    public abstract void acceptVisitor(CppVisitor visitor, Object data);
}
