/*
 * Holds the text of a remark together with its kind, which is one of the two int constants.
 */
package mivevex.parser;

public final class Remark extends ExpressObject {
    public static final int EMBEDDED = 1;
    public static final int TAIL     = 2;
    private int kind;
    private String representation;
    
    
    Remark() {
    }
    

    public int getKind() {
        return this.kind;
    }
    
    /**
     * Only EMBEDDED (1) and TAIL (2) pass the assertions; a remark whose kind was never set reads
     * as 0.
     */
    void setKind(int kind) {
        assert kind >= EMBEDDED;
        assert kind <= TAIL;
        this.kind = kind;
    }

    public String getRepresentation() {
        return this.representation;
    }

    void setRepresentation(String representation) {
        assert representation != null;
        this.representation = representation;
    }
    
    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
