package mivevex.parser;

import antlr.collections.AST;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to print the scope tables stored on MintASTNodes.
 *
 * @see MintASTNode
 */
class ScopePrinterVisitor {
    ScopePrinterVisitor(Writer writer) {
        // Autoflush is on, so each println reaches the writer at once without a flush call.
        output = new PrintWriter(writer, true);
    }

    /**
     * Prints the scope table of the node and of all its descendants.
     *
     * @param node The node to be visited and printed
     */
    public void visit(AST node) {
        if (node instanceof MintASTNode) {
            MintASTNode mNode = (MintASTNode) node;
            if (mNode.hasScopeTable()) {
                output.println();
                output.println(mNode.getDescription() + " has table");
                Map m = mNode.getScopeTable();
                // Entries appear in the iteration order of the returned Map, which this class does
                // not control.
                for (Iterator i = m.keySet().iterator(); i.hasNext();) {
                    Object key = i.next();
                    Object entry = m.get(key);
                    // A key that is not a String or a value that is not a MintASTNode prints a
                    // placeholder line instead of throwing ClassCastException.
                    if (key instanceof String && entry instanceof MintASTNode) {
                        output.println("    " + (String) key + " --> " + ((MintASTNode) entry).getDescription());
                    } else {
                        output.println("    " + "Erroneous entry");
                    }
                }
            }
        }

        // Pre-order: a node's table is printed before those of its descendants.
        for (AST child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            visit(child);
        }
    }

    private PrintWriter output;
}
