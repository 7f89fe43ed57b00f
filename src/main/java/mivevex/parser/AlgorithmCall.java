package mivevex.parser;

/**
 * Gives the algorithm being called and the datatypes of its formal and actual parameters.
 */
public interface AlgorithmCall
{
  public Algorithm getAlgorithm();

  public Datatype[] getFormalDatatypes();

  public Datatype[] getActualDatatypes();

} // end of AlgorithmCall interface
