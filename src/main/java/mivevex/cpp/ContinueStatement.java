/*
 * Statement node holding no data; its only behavior is visitor dispatch.
 */
package mivevex.cpp;

public final class ContinueStatement extends Statement {
	
	public void acceptVisitor(CppVisitor visitor, Object data) {
		visitor.visit(this, data);
	}
}
