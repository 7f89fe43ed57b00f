/*
 * Contract every qualifier meets: report a datatype and accept a visitor.
 */
package mivevex.parser;

public interface Qualifier {

    public Datatype getDatatype();
    
    public void visitorAccept(ExpressObjectVisitorInterface visitor,
            Object data);

}
