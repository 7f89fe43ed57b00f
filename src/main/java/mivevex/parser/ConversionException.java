package mivevex.parser;

/**
 * This exception is thrown when an unexpected node is discovered in the
 * output from the parser.  This will normally be because a sub-node
 * hasn't been handled by higher levels in the conversion process.
 *
 */
public class ConversionException extends InternalParserException
{

  /**
   * A parser exception is created, describing a problem relating to a
   *        syntax subtree.
   *
   * @param node the MIntAST Node which caused the problem
   */
  ConversionException(MintASTNode node)
  {
    // The message is the node description followed by " child was not expected". A null node
    // throws NullPointerException before the superclass constructor runs.
    super(new StringBuilder().append(node.getDescription()).append( " child was not expected").toString());
  }

  /**
   * A parser exception is created, describing a problem relating to a
   *  general algorithmic problem or assertion failure.
   *
   * @param message the description of the problem
   */
  ConversionException(String message)
  {
    super(message);
  }
}
