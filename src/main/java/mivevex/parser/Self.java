package mivevex.parser;

/**
 * Implements definition for language construct:
 *
 * <br><tt>Self -&gt; SELF</tt><br><br>
 *
 */
public final class Self extends ExpressObject implements QualifiableFactor {

    Self() {
    }

    /**
     * Returns type container associated with the self.
     * 
     * @return the type container associated with the self of this entity.
     * @postcondition result != null;
     */
    public Datatype getDatatype() {
        // SELF stands for the nearest enclosing named datatype, so the closest NamedDatatype
        // ancestor is returned as this expression's type.
        ExpressObject containerParent = getAncestor(NamedDatatype.class);
        assert containerParent != null;
        return (NamedDatatype) containerParent;
    }

/// STRUCTURAL MANIPULATION

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
