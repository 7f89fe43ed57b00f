/*
 * Signals a recursive datatype definition and collects the datatype definitions added to it.
 */
package mivevex.parser;

import java.util.LinkedList;
import java.util.List;

public class RecursiveDatatypeDefinitionException extends ModelProblemException {
    private final List datatypeDefinitions = new LinkedList();
    
    
    RecursiveDatatypeDefinitionException() {
        super("Recursive datatype definition");
    }
    
    
    final Datatype[] getDatatypeDefinitions() {
        return (Datatype[]) this.datatypeDefinitions.toArray(
                new Datatype[this.datatypeDefinitions.size()]);
    }
    
    /**
     * Inserts at the front, so the list comes out in reverse order of addition: adding A and then
     * B yields [B, A].
     */
    final void addDatatypeDefinition(Datatype datatype) {
        this.datatypeDefinitions.add(0, datatype);
    }    
}
