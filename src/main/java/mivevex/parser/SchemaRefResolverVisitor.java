/*
 * Walks a MintASTNode tree, and for nodes of two given token types resolves the schema reference
 * found two levels below them. The reference is resolved by looking up its text among nodes of one
 * token type in the containing or outer scopes. A failed lookup throws ResolutionException, which
 * ends the whole walk, and children of the blocked node types are skipped.
 */
package mivevex.parser;

import antlr.collections.AST;

class SchemaRefResolverVisitor implements ExpressTokenTypes {
    // token types of nodes whose children are not visited
    private static int[] blockedObjects = new int[] {
        193, 197, 285};
    

    public void visit(AST node) throws ResolutionException {
        if (node instanceof MintASTNode) {
            MintASTNode mNode = (MintASTNode) node;
            if (mNode.isType(new int[] {275, 320})) {
                MintASTNode schemaRefNode =
                        mNode.
                        getChildByType(290).
                        getChildByType(344);
                String id = schemaRefNode.getText();
                MintASTNode resolution =
                        mNode.
                        findInContainingOrOuterScope(id, new int[] {
                        289}
                        );
                if (resolution == null) {
                    throw new ResolutionException(schemaRefNode);
                }
                // The resolution is recorded on the reference node, not on the node being visited.
                schemaRefNode.setResolution(resolution);
            }
            // Nodes that are not MintASTNodes are neither resolved nor descended into, so their
            // whole subtree is skipped as well.
            if (! mNode.isType(blockedObjects)) {
                for (AST child = mNode.getFirstChild(); child != null; child =
                     child.getNextSibling()) {
                    this.visit(child);
                }
            }
        }
    }
}
