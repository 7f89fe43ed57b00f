/*
 * Walks an AST depth-first in pre-order, giving a scope table to every node whose type is listed
 * in scopingObjects and registering the identifier declared by each recognised node type in the
 * nearest enclosing scope table. Because a node's table is created before its children are
 * visited, every enclosing scoping node already owns a table when a descendant declaration is
 * processed. A repeated identifier is reported through Messages instead of being registered, and
 * sets errorsDetected. hasErrors reads that flag once visit has returned. Each recognised
 * declaration also records its identifier on the node through setId.
 */
package mivevex.parser;

import antlr.collections.AST;

/**
 * This class is used to create and store ancestral scope information on MintASTNodes.
 * This information will be used in later stages of the linking process.
 *
 * @see MintASTNode
 */
class ScopeCreatorVisitor implements ExpressTokenTypes {
    /**
     * Set to true if any error occurs in the visit.
     */
    private boolean errorsDetected;

    /**
     * Indicates if any error occurred during the visit.
     *
     * @return true if any error occured
     */
    public boolean hasErrors() {
        // The flag is never reset, so an instance reused across several visit calls reports an
        // error from any earlier walk.
        return errorsDetected;
    }

    /**
     * The visit method performs the actual checking.
     *
     * @param node The node to be visited and checked
     */
    public void visit(AST node) {
        // A node that is not a MintASTNode is not inspected itself, but the loop at the end still
        // descends into its children.
        if (node instanceof MintASTNode) {
            MintASTNode mNode = (MintASTNode) node;
            // The table is created before the declaration checks below and before the recursion,
            // so declarations inside this node find it as their nearest scope table.
            if (mNode.isType(scopingObjects)) {
                mNode.createScopeTable();
            }
            // This declaration is registered only when the child of type 176 is present; otherwise
            // the node is left without an id.
            if (mNode.isType(175)) {
                MintASTNode attributeIdNode = mNode.getChildByType(176);
                if (attributeIdNode != null) {
                    String id = attributeIdNode.getChildByType(344).getText();
                    addIfNotDuplicate(mNode, id, "9.2 a) Duplicate declaration of identifier " + id);
                    mNode.setId(id);
                }
            } else if (mNode.isType(192)) {
                String id = mNode.getChildByType(195).getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(200)) {
                MintASTNode label = mNode.getChildByType(new int[]{244, 335});
                if (label != null) {
                    String id = label.getChildByType(344).getText();
                    // The message is chosen by the kind of the nearest scope-table owner, so a
                    // label directly under a type-311 node gets the label-specific message.
                    if (mNode.getAncestorWithScopeTable().isType(311)) {
                        addIfNotDuplicate(mNode, id, "9.1 e) Duplicate declaration of label " + id);
                    } else {
                        addIfNotDuplicate(mNode, id, "9.2 a) Duplicate declaration of identifier " + id);
                    }
                    mNode.setId(id);
                }
            } else if (mNode.isType(204)) {
                String id = mNode.getChildByType(205).getChildByType(206).getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(207)) {
                String id = mNode.getChildByType(344).getText();
                // Registered without a duplicate lookup, so a repeated identifier here never
                // produces an error or sets errorsDetected.
                mNode.addAncestralScopeEntry(id, mNode);
                mNode.setId(id);
            } else if (mNode.isType(216)) {
                String id = mNode.getChildByType(217).getChildByType(218).getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(260)) {
                String id = mNode.getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(163)) {
                String id = mNode.getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(266)) {
                String id = mNode.getChildByType(267).getChildByType(268).getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(334)) {
                MintASTNode attributeIdNode = mNode.getChildByType(176);
                if (attributeIdNode != null) {
                    String id = attributeIdNode.getChildByType(344).getText();
                    addIfNotDuplicate(mNode, id, "9.2.3.4 f) Duplicate declaration of identifier " + id);
                    mNode.setId(id);
                }
            } else if (mNode.isType(285)) {
                String id = mNode.getChildByType(286).getChildByType(287).getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(289)) {
                String id = mNode.getChildByType(290).getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(311)) {
                String id = mNode.getChildByType(312).getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            } else if (mNode.isType(313)) {
                String id = mNode.getChildByType(314).getChildByType(344).getText();
                // Type 313 is registered only under a type-214 ancestor. Outside one, nothing is
                // registered and no id is set.
                MintASTNode formalParameter = mNode.getAncestorByType(214);
                if (formalParameter != null) {
                    MintASTNode decl = mNode.getAncestorByType(new int[]{216, 266});
                    // Looks up the name from the nearest 216 or 266 ancestor, restricted to
                    // type-313 entries, so only the first occurrence is registered. Later
                    // occurrences with the same name are skipped silently, without an error.
                    MintASTNode resolution = decl.findInContainingScope(id, new int[]{313});
                    if (resolution == null) {
                        mNode.addAncestralScopeEntry(id, mNode);
                        mNode.setId(id);
                    }
                }
            } else if (mNode.isType(318)) {
                // Only a node with a type-244 child declares a name. It is added without a
                // duplicate check.
                if (mNode.getChildByType(244) != null) {
                    String id = mNode.getChildByType(244).getChildByType(344).getText();
                    mNode.addAncestralScopeEntry(id, mNode);
                    mNode.setId(id);
                }
            } else if (mNode.isType(321)) {
                String id = mNode.getChildByType(344).getText();
                addIfNotDuplicate(mNode, id, "10.1 b) An identifier may only be declared once");
                mNode.setId(id);
            }
        }

        // Children are visited after the node's own processing (pre-order), so their lookups see
        // this node's table and its entry.
        for (AST child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            visit(child);
        }
    }

    private void addIfNotDuplicate(MintASTNode mNode, String id, String message) {
        // The lookup starts at the nearest node that owns a scope table, not at mNode itself.
        MintASTNode previousDeclaration = mNode.getAncestorWithScopeTable().findInContainingScope(id);
        if (previousDeclaration != null) {
            // On a clash the new node is not entered, so the earlier declaration keeps the name.
            // The error references the scope owner, the earlier declaration and the new node, in
            // that order. The caller still calls setId on the rejected node.
            error(message, new MintASTNode[]{mNode.getAncestorWithScopeTable(), previousDeclaration, mNode});
        } else {
            mNode.addAncestralScopeEntry(id, mNode);
        }
    }

    /**
     * Both error overloads forward to Messages and set the shared flag that hasErrors reports.
     */
    private void error(String message, MintASTNode node) {
        Messages.error(message, node);
        errorsDetected = true;
    }

    private void error(String message, MintASTNode[] nodes) {
        Messages.error(message, nodes);
        errorsDetected = true;
    }

    // Token types of the nodes that open a scope table of their own
    private static int[] scopingObjects = {
        309,
        289,
        216,
        285,
        266,
        204,
        311,
        272,
        172,
        280
    };
}
