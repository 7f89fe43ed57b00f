/*
 * Models an EXPRESS list datatype whose only extra state is the unique-elements flag, which starts
 * false until setUniqueElements changes it.
 */
package mivevex.parser;

/**
 * Represents an <code>EXP_list</code>.
 *
 */
public final class ListDatatype extends AggregationDatatype {
  private boolean uniqueElements = false;

  ListDatatype(int editionValue) {
    super(editionValue);
  }

  public boolean isUniqueElements() {
    return uniqueElements;
  }

  void setUniqueElements(boolean newUniqueElements) {
    uniqueElements = newUniqueElements;
  }

  /**
   * Builds a new one-element array on each call, so changing a returned array does not affect
   * later calls.
   */
  public String[] getTypeOfRepresentations() {
    return new String[] {"LIST"};
  }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
    assert(visitor != null);
    visitor.visit(this, data);
  }
}
