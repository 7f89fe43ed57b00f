package mivevex.parser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents an <code>EXP_logical</code>.
 * <br>
 * This class derives from <code>SimpleDatatype</code>.
 *
 */
public final class LogicalDatatype extends SimpleDatatype {
  /**
   * This is the single shared LOGICAL datatype. The private constructor prevents any other
   * instance.
   */
  private static LogicalDatatype logicalDatatype = new LogicalDatatype();

  private LogicalDatatype() {}

  public static LogicalDatatype getDatatype() {
    return logicalDatatype;
  }

  public String[] getTypeOfRepresentations() {
    return new String[] {"LOGICAL"};
  }

  @Override
  Datatype[] setupDatatypes(Datatype[] additionalSpecialisationDatatypes) {
    assert(additionalSpecialisationDatatypes != null);

    // Process the specialisation datatypes
    addSpecialisationDatatypes(additionalSpecialisationDatatypes);

    // Compute the specialisation array including self
    Set specialisationsWithMe = new HashSet();
    specialisationsWithMe.addAll(Arrays.asList(getSpecialisationDatatypes()));
    specialisationsWithMe.add(this);
    Datatype[] specialisations = (Datatype[])specialisationsWithMe.toArray(
      new Datatype[specialisationsWithMe.size()]);

    // Compute the generalisation datatypes.  Recursively compute the generalisation
    // datatypes' generalisations, too.
    Datatype[] generalisations =
      GenericDatatype.getDatatype().setupDatatypes(specialisations);
    // Must run before returning, so this datatype already knows its generalisations when the
    // caller uses the result.
    addGeneralisationDatatypes(generalisations);

    // Compute the generalisation array including self
    Set generalisationsWithMe = new HashSet();
    generalisationsWithMe.addAll(Arrays.asList(generalisations));
    generalisationsWithMe.add(this);
    return (Datatype[])generalisationsWithMe.toArray(
      new Datatype[generalisationsWithMe.size()]);
  }

  @Override
  public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
    assert(visitor != null);
    visitor.visit(this, data);
  }
}
