/*
 * Declares what a qualifiable factor exposes: its datatype and visitor dispatch with an argument.
 */
package mivevex.parser;

public interface QualifiableFactor {
	public Datatype getDatatype();

	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object arg);
}
