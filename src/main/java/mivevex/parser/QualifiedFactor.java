/*
 * Models a factor followed by a chain of qualifiers and works out the datatype of the whole
 * expression. The parser sets the factor once through setQualifiableFactor, then appends
 * qualifiers in order through addQualifier. Both setters register their argument in the
 * ExpressObject child tree. When the factor is an Attribute, the datatype lookup climbs to the
 * nearest EntityDatatype ancestor, so that lookup expects this node to sit inside an entity.
 */
package mivevex.parser;

import java.util.LinkedList;

public final class QualifiedFactor extends ExpressObject implements Primary {
    private QualifiableFactor qualifiableFactor;
    private LinkedList qualifierList = new LinkedList();
    
   
    QualifiedFactor() {
    }

    
    public QualifiableFactor getQualifiableFactor() {
        return this.qualifiableFactor;
    }

    /**
     * FunctionCall and Self factors become owned children of this node; any other factor kind is
     * attached only as a referenced child, so the ownership recorded in the tree depends on the
     * factor kind.
     */
    void setQualifiableFactor(QualifiableFactor qualifiableFactorValue) {
        assert qualifiableFactorValue != null;
        this.qualifiableFactor = qualifiableFactorValue;
        if (qualifiableFactorValue instanceof FunctionCall) {
            this.addOwnedChild((ExpressObject) qualifiableFactorValue);
        }
        else if (qualifiableFactorValue instanceof Self) {
            this.addOwnedChild((ExpressObject) qualifiableFactorValue);
        }
        else {
            this.addReferencedChild((ExpressObject) qualifiableFactorValue);
        }
    }
    

    /**
     * Returns a new array in the order qualifiers were added, or an empty array when none were
     * added.
     */
    public Qualifier[] getQualifiers() {
        return (Qualifier[]) this.qualifierList.toArray(new Qualifier[0]);
    }
    
    void addQualifier(Qualifier qualifierValue) {
        assert qualifierValue != null;
        this.qualifierList.add(qualifierValue);
        this.addOwnedChild((ExpressObject) qualifierValue);
    }
    
    
    /**
     * For an Attribute factor, the attribute's own datatype is replaced by the one the nearest
     * EntityDatatype ancestor reports through getAttributeEffectiveDatatype; other factor kinds
     * keep their own getDatatype result.
     */
    public Datatype getQualifiableFactorDatatype() {
        Datatype datatype = this.qualifiableFactor.getDatatype();
        if (this.qualifiableFactor instanceof Attribute) {
            Attribute attribute = (Attribute) this.qualifiableFactor;
            EntityDatatype qualifierContext = 
                    (EntityDatatype) this.getAncestor(EntityDatatype.class);
            assert qualifierContext != null;
            datatype = 
                    qualifierContext.getAttributeEffectiveDatatype(
                    attribute);
        }
        return datatype;
    }
    
    /**
     * Only the last qualifier decides the result: with qualifiers [a, b] the datatype is b's, and
     * with no qualifiers it falls back to getQualifiableFactorDatatype.
     */
    public Datatype getDatatype() {
        Qualifier[] qualifiers = this.getQualifiers();
        Datatype datatype = this.getQualifiableFactorDatatype();
        if (qualifiers.length != 0) {
            datatype = qualifiers[qualifiers.length - 1].getDatatype();
        }
        return datatype;
    }
    
    
    /**
     * Returns just the head factor in a one-element array; the qualifiers are not searched for
     * further factors.
     */
    public QualifiableFactor[] getQualifiableFactors() {
        QualifiableFactor[] qualifiableFactors = new QualifiableFactor[1];
        qualifiableFactors[0] = this.getQualifiableFactor();
        return qualifiableFactors;
    }
    
    
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }

}
