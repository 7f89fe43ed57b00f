package mivevex.parser;

/**
 * Primary of expression is defined as follows (ISO-10303-11, 11.2).
 * <p>
 * <pre><b>primary</b> <i>(non-terminal)</i>
 *   : [qualifiable factor](factors.html)
 *   | [literal](literals.html)
 *   | [aggregate initializer](aggregate-intializer.html)
 *   | [entity constructor](entity-constructor.html)
 *   | enumeration reference
 * ;
 * </pre>
 * The interface is used to mark different types of expressions. Primary and
 * unary operand share the same type due to the precedence of both; all unary
 * operands are also primary but not vice versa.
 * </p>
 */
public interface Primary extends UnaryOperand {
	/**
	 * Calls the visitor with specific user's object.
	 * @param visitor a visitor (NOT NULL)
	 * @param arg a user's object
	 */
	public abstract void visitorAccept(ExpressObjectVisitorInterface visitor, Object arg);
}
