package mivevex.parser;

/**
 * The definition of a defined data type from EXPRESS.
 */

public abstract class DefinedDatatype extends NamedDatatype
                                       implements UnderlyingDatatype,
                                                  ConcreteDatatype
{

  /**
   * Creates an uninitialised defined data type to allow subclasses to set
   * the values.
   *
   *
   */

  DefinedDatatype()
    {
      // The class is abstract and this constructor is package-private, so only subclasses in this
      // package create instances.
      super(  );
    }

}
