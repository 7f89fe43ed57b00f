/*
 * Holds a schema version id as plain text; a Schema owns it through setVersionId.
 */
package mivevex.parser;

public final class SchemaVersionId extends ExpressObject {
    private String id;
    
    
    SchemaVersionId() {
    }
    

    public String getRepresentation() {
        return this.id;
    }

    /**
     * The text is stored exactly as given; its format is not checked.
     */
    void setRepresentation(String idValue) {
        assert idValue != null;
        this.id = idValue;
    }

    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }


}
