package mivevex.parser;

/**
 * Statement ::=
 * ( AliasStatement | CaseStatement | CompoundStatement | EscapeStatement | IfStatement | NullStatement
 * | ProcedureCallStatement | RepeatStatement | ReturnStatement | SkipStatement )
 * 	 . In the parser these object are adapted to use this interface to simplify parsing.
 *
 */
public interface Statement
{
	/**
	 * This is the only shared behaviour. Statement kinds are told apart by the visit overload each
	 * class calls.
	 */
	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data);
}
