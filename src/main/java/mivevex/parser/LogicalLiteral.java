/*
 * Provides exactly three shared logical literal instances, since the constructor is private. Each
 * instance reports the single LogicalDatatype instance as its datatype and has no qualifiable
 * factors.
 */
package mivevex.parser;

/**
 * Represents an <code>EXP_logical_literal</code>. The logical state of FALSE, UNKNOWN, or
 * TRUE.
 * <br>
 * This class derives from <code>ExpressObject</code> and implements <code>
 * Literal</code>.
 *
 */
public final class LogicalLiteral extends ExpressObject implements Literal {
  public static final LogicalLiteral FALSE = new LogicalLiteral();
  public static final LogicalLiteral UNKNOWN = new LogicalLiteral();
  public static final LogicalLiteral TRUE = new LogicalLiteral();

  static {
    FALSE.setRepresentation("FALSE");
    UNKNOWN.setRepresentation("UNKNOWN");
    TRUE.setRepresentation("TRUE");
  }

  private String representation;

  private LogicalLiteral() {}

  public String getRepresentation() {
    return representation;
  }

  void setRepresentation(String newRepresentation) {
    representation = newRepresentation;
  }

  public Datatype getDatatype() {
    return LogicalDatatype.getDatatype();
  }

  /**
   * Returns a new empty array rather than null, so callers can loop over the result without a
   * check.
   */
  public QualifiableFactor[] getQualifiableFactors() {
    return new QualifiableFactor[0];
  }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
    assert(visitor != null);
    visitor.visit(this, data);
  }
}
