/*
 * A variable ranging over the instances of an entity. It stores the populating entity, registered
 * as a referenced child, and a set datatype, and sends visitors to their PopulationVariable
 * overload.
 */
package mivevex.parser;

public final class PopulationVariable
extends Variable
{
    private EntityDatatype entity;
    private SetDatatype datatype;
    
    PopulationVariable() {
    }
    
    public EntityDatatype getPopulatingEntity() {
        return entity;
    }
    
    /**
     * Registers the entity as a referenced child on every call, so calling this twice registers
     * both entities.
     */
    void setPopulatingEntity(EntityDatatype newEntity) {
        assert newEntity != null;
        this.entity = newEntity;
        this.addReferencedChild(newEntity);
    }

    /**
     * Declared as Datatype, but holds only a SetDatatype or null.
     */
    public Datatype getDatatype() {
        return datatype;
    }
    
    void setDatatype(SetDatatype datatype) {
        assert datatype != null;
        this.datatype = datatype;
    }
    
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor,
            Object data) {
        assert visitor != null;
        visitor.visit(this, data);
    }
}
