package mivevex.parser;

/**
 * Represents an <code>EXP_literal</code>. Generic type representing all EXPRESS literal
 * types.
 * <br>
 * This interface derives from <code>Primary</code>.
 *
 */
public interface Literal extends Primary {
  /**
   * Lets any literal be dispatched to its matching visitor overload through this interface type.
   */
  void visitorAccept(ExpressObjectVisitorInterface visitor, Object data);
}
