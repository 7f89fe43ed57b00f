/*
 * Describes a callable algorithm by its identifiers and formal parameters, with a type label
 * lookup.
 */
package mivevex.parser;

public interface Algorithm
{
  public Identifier getOriginalIdentifier();

  public Identifier getModelIdentifier();

  public FormalParameter[] getFormalParameters();

  public int findTypeLabel(final TypeLabel paramTypeLabel) throws IllegalArgumentException;

} // end of Algorithm interface
