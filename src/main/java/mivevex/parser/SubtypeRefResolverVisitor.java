/*
 * Walks a MintASTNode tree depth-first and, at every node of token type 303, resolves the name
 * held by each of its type-206 children against the containing or outer scope, looking only at
 * type-204 declarations. A found declaration is stored on the name node, while a miss is reported
 * through Messages and sets the flag that hasErrors returns. The flag is never cleared, so errors
 * from repeated visits add up in one instance.
 */
package mivevex.parser;

/**
 * Resolve the types referred to by SUPERTYPE_RULEs actually being referred to, nothing else.
 *
 */
class SubtypeRefResolverVisitor implements ExpressTokenTypes {

    // Token types whose subtrees are not descended into.
    private static int[] blockedObjects = {236, 193, 285, 216, 266, 311, 202, 304};

    private boolean errorsDetected;

    public void visit( MintASTNode astNode ) {
        if
        (
            astNode.isType( 303 )
        ) {
            // Walks the type-206 children in sibling order until getSiblingByType returns null.
            for
            (
                MintASTNode supertype = astNode.getChildByType( 206 );
                supertype != null;
                supertype = supertype.getSiblingByType( 206 )
            ) {
                MintASTNode supertypeName = supertype.getChildByType( 344 );

                String id = supertypeName.getText();
                // Only declarations of type 204 qualify, so a same-named declaration of another
                // kind does not resolve the name.
                MintASTNode resolution = astNode.findInContainingOrOuterScope( id, new int[]{ 204 } );

                if ( resolution != null ) {
                    supertypeName.setResolution( resolution );
                } else {
                    // Traversal goes on after a miss, so every unresolved name is reported in one
                    // pass.
                    errorsDetected = true;
                    Messages.error( "No valid resolution for " + id, supertypeName );
                }
            }
        }

        // A blocked node itself has already been handled above; only its subtree is skipped.
        if
        (
            ! astNode.isType( blockedObjects )
        ) {
            for
            (
                MintASTNode child = (MintASTNode) astNode.getFirstChild();
                child != null;
                child = (MintASTNode) child.getNextSibling()
            ) {
                visit( child );
            } // for
        } // if

    }


    public boolean hasErrors() {
        return errorsDetected;
    }

}
