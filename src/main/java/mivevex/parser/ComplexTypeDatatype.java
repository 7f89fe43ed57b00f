package mivevex.parser;

/**
 * An anonymous datatype consisting of a set of TypeDatatype objects
 * which must all belong to the same subtype root.
 */

public final class ComplexTypeDatatype extends ComplexDatatype
{



  /**
   * Creates an uninitialised ComplexTypeDatatype.
   */

  ComplexTypeDatatype(  )
    {
      super(  );
    }

  @Override
  public void visitorAccept( ExpressObjectVisitorInterface visitor, Object data )
  {
    // This dispatches to the ComplexTypeDatatype overload of visit and passes data through
    // unchanged.
    assert visitor != null;
    visitor.visit( this, data );
  }

}
