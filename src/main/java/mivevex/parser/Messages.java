package mivevex.parser;

/**
 * <code>Messages</code> is used to print error and warning messages. Errors are output
 * to the standard error and warnings to the standard output. In addition, a human
 * friendly description of the offending object is output.
 * <br>
 * All methods are static.
 *
 */
public final class Messages {

  /**
   * Private constructor that throws <code>UnsupportedOperationException</code> to prevent
   * constructing a <code>Messages</code> object.
   */
  private Messages() {
    // Throwing here also blocks creation through reflection.
    throw new UnsupportedOperationException();
  }

  /**
   * Prints out the error message and the <code>MintASTNode</code> offending object before
   * exiting.
   *
   * @param message the error message to print.
   * @param node the offending node to print.
   */
  public static void errorWithExit(String message, MintASTNode node) {
    error(message, node);
    // Exit status 1 after printing, so the errorWithExit variants never return to the caller.
    System.exit(1);
  }

  public static void error(String message, MintASTNode node) {
    errorHead(message);
    // AST nodes have no ExpressObject, so the raw token text serves as the description.
    error(node.getFilename(), node.getLine(), node.getColumn(), node.getText());
  }

  /**
   * Prints out the error message and the <code>MintASTNode</code> offending objects
   * before exiting.
   *
   * @param message the error message to print.
   * @param nodes the offending nodes to print.
   */
  public static void errorWithExit(String message, MintASTNode[] nodes) {
    error(message, nodes);
    System.exit(1);
  }

  public static void error(String message, MintASTNode[] nodes) {
    errorHead(message);
    for (int i = 0; i < nodes.length; i++) {
      error(nodes[i].getFilename(), nodes[i].getLine(), nodes[i].getColumn(),
        nodes[i].getText());
    }
  }

  /**
   * Prints out the error message and the <code>ExpressObject</code> offending object
   * before exiting.
   *
   * @param message the error message to print.
   * @param object the offending object to print.
   */
  public static void errorWithExit(String message, ExpressObject object) {
    error(message, object);
    System.exit(1);
  }

  public static void error(String message, ExpressObject object) {
    errorHead(message);
    error(object);
  }

  /**
   * Prints out the error message and the <code>ExpressObject</code> offending objects
   * before exiting.
   *
   * @param message the error message to print.
   * @param objects the offending objects to print.
   */
  public static void errorWithExit(String message, ExpressObject[] objects) {
    error(message, objects);
    System.exit(1);
  }

  public static void error(String message, ExpressObject[] objects) {
    errorHead(message);
    for (int i = 0; i < objects.length; i++) error(objects[i]);
  }

  /**
   * Prints out the error message and the <code>Datatype</code> offending object before
   * exiting.
   *
   * @param message the error message to print.
   * @param datatype the offending datatype to print.
   */
  public static void errorWithExit(String message, Datatype datatype) {
    error(message, datatype);
    System.exit(1);
  }

  public static void error(String message, Datatype datatype) {
    errorHead(message);
    error(datatype);
  }

  /**
   * Prints out the error message and the <code>Datatype</code> offending objects before
   * exiting.
   *
   * @param message the error message to print.
   * @param datatypes the offending datatypes to print.
   */
  public static void errorWithExit(String message, Datatype[] datatypes) {
    error(message, datatypes);
    System.exit(1);
  }

  public static void error(String message, Datatype[] datatypes) {
    errorHead(message);
    for (int i = 0; i < datatypes.length; i++) error(datatypes[i]);
  }

  private static void errorHead(String message) {
    System.err.println("ERROR: " + message);
  }

  /**
   * Typed as Object so the Datatype overloads can share this method. Every argument must still be
   * an ExpressObject at runtime, or the cast throws ClassCastException.
   */
  private static void error(Object object) {
    Source source = ((ExpressObject)object).getSource();
    String filename = null;
    // These -1 sentinels mean that when there is no source, only the description is printed.
    int lineNumber = -1;
    int columnNumber = -1;

    if (source != null) {
      filename = source.getFileName();
      lineNumber = source.getLineNumber();
      columnNumber = source.getColumnNumber();
    }

    error(filename, lineNumber, columnNumber, getDescription(object));
  }

  private static void error(String filename, int lineNumber, int columnNumber,
    String objectId) {
    System.err.print("  ");
    // Prints "file 12.5: desc". A column below 1 gives "file 12: desc". A line of 0 or less prints
    // no position. A null or empty filename is left out.
    if (filename != null && !filename.equals("")) {
      System.err.print(filename + " ");
    }
    if (lineNumber > 0) {
      if (columnNumber < 1) {
        System.err.print(lineNumber + ": ");
      }
      else {
        System.err.print(lineNumber + "." + columnNumber + ": ");
      }
    }

    System.err.println(objectId);
  }

  /**
   * Prints out the warning message and the <code>MintASTNode</code> offending object.
   *
   * @param message the warning message to print.
   * @param node the offending node to print.
   */
  public static void warning(String message, MintASTNode node) {
    warningHead(message);
    warning(node.getFilename(), node.getLine(), node.getColumn(), node.getText());
  }

  /**
   * Prints out the warning message and the <code>MintASTNode</code> offending objects.
   *
   * @param message the warning message to print.
   * @param nodes the offending nodes to print.
   */
  public static void warning(String message, MintASTNode[] nodes) {
    warningHead(message);
    for (int i = 0; i < nodes.length; i++) {
      warning(nodes[i].getFilename(), nodes[i].getLine(), nodes[i].getColumn(),
        nodes[i].getText());
    }
  }

  /**
   * Prints out the warning message and the <code>ExpressObject</code> offending object.
   *
   * @param message the warning message to print.
   * @param object the offending object to print.
   */
  public static void warning(String message, ExpressObject object) {
    warningHead(message);
    warning(object);
  }

  /**
   * Prints out the warning message and the <code>ExpressObject</code> offending objects.
   *
   * @param message the warning message to print.
   * @param objects the offending objects to print.
   */
  public static void warning(String message, ExpressObject[] objects) {
    warningHead(message);
    for (int i = 0; i < objects.length; i++) warning(objects[i]);
  }

  private static void warningHead(String message) {
    // Warnings go to standard output and errors to standard error, so their relative order can
    // differ when both streams are captured together.
    System.out.println("WARNING: " + message);
  }

  private static void warning(Object object) {
    Source source = ((ExpressObject)object).getSource();
    String filename = null;
    int lineNumber = -1;
    int columnNumber = -1;

    if (source != null) {
      filename = source.getFileName();
      lineNumber = source.getLineNumber();
      columnNumber = source.getColumnNumber();
    }

    warning(filename, lineNumber, columnNumber, getDescription(object));
  }

  private static void warning(String filename, int line, int column, String objectId) {
    System.out.print("  ");
    if (filename != null && !filename.equals("")) {
      System.out.print(filename + " ");
    }
    if (line > 0) {
      if (column < 1) {
        System.out.print(line + ": ");
      }
      else {
        System.out.print(line + "." + column + ": ");
      }
    }
    System.out.println(objectId);
  }

  /**
   * For a datatype, the description is its EXPRESS representation. For other objects, it is the
   * simple class name plus an identifier for the listed kinds. The first matching instanceof
   * branch wins.
   */
  private static String getDescription(Object object) {
    StringBuffer id = new StringBuffer();

    if (object instanceof Datatype) {
      id.append("Datatype (");
      id.append(ExpressObject.getDatatypeRepresentation((Datatype)object));
      id.append(")");
    }
    else {
      String fullClassName = object.getClass().getName();
      // Escaped because a bare "." is a regex that matches any character. A nested class keeps its
      // "$" segment.
      String[] classNameElements = fullClassName.split("\\.");
      String className = classNameElements[classNameElements.length - 1];
      id.append(className);
      if (object instanceof Algorithm) {
        id.append(" (");
        id.append(((Algorithm)object).getModelIdentifier().getRepresentation());
        id.append(")");
      }
      else if (object instanceof AlgorithmCall) {
        id.append(" (");
        id.append(((AlgorithmCall)object).getAlgorithm().getModelIdentifier()
          .getRepresentation());
        id.append(")");
      }
      else if (object instanceof Attribute) {
        id.append(" (");
        id.append(((Attribute)object).getIdentifier().getRepresentation());
        id.append(")");
      }
      else if (object instanceof AttributeQualifier) {
        id.append(" (");
        id.append(((AttributeQualifier)object).getIdentifier().getRepresentation());
        id.append(")");
      }
      else if (object instanceof AttributeRedeclaration) {
        id.append(" (");
        id.append(ExpressObject.getDatatypeRepresentation((
          (AttributeRedeclaration)object).getDatatype()));
        id.append(")");
      }
      else if (object instanceof TypeLabel) {
        id.append(" (");
        id.append(((TypeLabel)object).getIdentifier().getRepresentation());
        id.append(")");
      }
    }

    return id.toString();
  }
}
