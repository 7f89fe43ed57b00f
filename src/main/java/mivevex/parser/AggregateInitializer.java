/*
 * Represents an aggregate initializer expression as an ordered list of owned elements, whose
 * qualifiable factors are gathered in element order.
 */
package mivevex.parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class AggregateInitializer
  extends ExpressObject
  implements SimpleFactor
{
  /**
   * One AGGREGATE datatype with the generic datatype as parameter is built once in the static
   * block and shared by every initializer, so getDatatype returns the same instance each time.
   */
  private static AggregateDatatype ad = new AggregateDatatype();
  private LinkedList elementList = new LinkedList();

  static { // class initializer
    ad.setParameterDatatype(GenericDatatype.getDatatype());
  }

  AggregateInitializer()
  {
    // only interface methods of enclosing package have access
  }

  public Element[] getElements()
  {
    return (Element[])(elementList.toArray(new Element[0]));
  }

  void addElement(final Element newElement)
  {
    assert newElement != null;
    // The order of addition is kept for getElements and getQualifiableFactors.
    elementList.add(newElement);
    addOwnedChild(newElement);
  }

  public Datatype getDatatype()
  {
    return ad;
  }

  public QualifiableFactor[] getQualifiableFactors()
  {
    final List factors = new LinkedList();
    final Element[] elements = getElements();
    for (int i = 0; i < elements.length; i++) {
      factors.addAll(Arrays.asList(elements[i].getQualifiableFactors()));
    }
    return (QualifiableFactor[])factors.toArray(new QualifiableFactor[factors.size()]);
  }

  @Override
  public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
  {
    assert visitor != null;
    visitor.visit(this, data);
  }

} // end of AggregateInitializer class
