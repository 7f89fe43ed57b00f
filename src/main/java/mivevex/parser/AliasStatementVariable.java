package mivevex.parser;

import java.util.LinkedList;

/**
 * Provides access to the variable being aliased by an ALIAS statement.  It is in many ways
 * similar to the regular Variable object but provides a visitorAccept method joining it to the
 * statement to which it belongs.
 * 4.10
 * 
 * @see AliasStatement
 */
public final class AliasStatementVariable extends Variable
{
	private General general;
	private LinkedList qualifierList = new LinkedList();

	
	AliasStatementVariable()
	{
		super();
	}
	
	
	/**
	 * Obtain the general variable which these represent.
	 * 4.10
	 * 
	 * @return the general variable which these represent
	 * 
	 * @see #setGeneral(General)
	 */
	public General	getGeneral()
	{
		return general;
	}
	
	
	
	void setGeneral(General newGeneral)
	{
		assert newGeneral != null;
		
		general = newGeneral;
		// The general variable is referenced rather than owned, unlike the qualifiers, so it is
		// linked to but not adopted into this subtree.
		addReferencedChild((ExpressObject)newGeneral);
	}
	
  
	/**
	 * Obtain an array of the qualifiers which these contain.
	 * 4.10
	 * 
	 * @return an array of the qualifiers which these contain
	 * 
	 * @see #addQualifier(Qualifier)
	 */
	public Qualifier[] getQualifiers()
	{
		return (Qualifier[])qualifierList.toArray(new Qualifier[0]);
	}


	
	void addQualifier(Qualifier newQualifier)
	{
		assert newQualifier != null;
		
		qualifierList.add(newQualifier);
		addOwnedChild((ExpressObject)newQualifier);
	}
	
	
	/**
	 * Obtain the datatype which these represent.
	 * 4.10
	 * 
	 * @return the datatype which these represent
	 */
	public Datatype getDatatype()
	{
		// The last qualifier decides the type: with qualifiers q1, q2 the result is q2's datatype.
		// The general's datatype is used only when there are no qualifiers, yet getGeneral() is
		// dereferenced either way, so setGeneral must have been called first.
		Qualifier[]  qualifiers = getQualifiers();
		Datatype     datatype   = getGeneral().getDatatype();
		
		if (qualifiers.length != 0)
			datatype = qualifiers[qualifiers.length - 1].getDatatype();
			
		return datatype;
	}
	
	
	/**
	 * Provides an opportunity for visitors to visit these.
	 * 
	 * @param visitor  the visitor vouching to visit these
	 * @param data     additional data which the visitor may use or create during the visit
	 */
	@Override
	public void visitorAccept(ExpressObjectVisitorInterface visitor, Object data)
	{
		assert visitor != null;
	
		visitor.visit(this, data);
	}
	
	
	
}
