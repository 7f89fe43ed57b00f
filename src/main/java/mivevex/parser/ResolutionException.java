/*
 * Reports a name that could not be resolved, built from an AST node's description or from plain
 * text; for example, "x" gives "x could not be resolved".
 */
package mivevex.parser;

public class ResolutionException extends ModelProblemException {

    
    ResolutionException(MintASTNode unresolvable) {
        super(unresolvable.getDescription() + " could not be resolved");
    }

    
    ResolutionException(String unresolvable) {
        super(unresolvable + " could not be resolved");
    }

}
