/*
 * Walks an ANTLR tree depth-first and prints each MintASTNode that has a resolution, together with
 * the description of that resolution.
 */
package mivevex.parser;

import antlr.collections.AST;

import java.io.PrintWriter;
import java.io.Writer;

class ResolutionPrinterVisitor {
    private PrintWriter output;

    
    ResolutionPrinterVisitor(Writer writer) {
        // Autoflush is on, so each println reaches the writer immediately.
        this.output = new PrintWriter(writer, true);
    }

    
    /**
     * A parent is reported before its children, which follow in sibling order; nodes that are not
     * MintASTNodes are not printed, but their children are still walked.
     */
    public void visit(AST node) {
        if (node instanceof MintASTNode) {
            MintASTNode mNode = (MintASTNode) node;
            if (mNode.hasResolution()) {
                this.output.println();
                this.output.println(mNode.getDescription() +
                        " has resolution");
                MintASTNode resolution = mNode.getResolution();
                this.output.println("    " +
                        resolution.getDescription());
            }
        }

        for (AST child = node.getFirstChild(); child != null; child =
             child.getNextSibling()) {
            this.visit(child);
        }
    }
}
