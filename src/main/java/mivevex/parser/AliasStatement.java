package mivevex.parser;

import java.util.LinkedList;

/**
 * Provides an alternate name for a variable or formal parameter. 
 * 4.10
 * 
 * @todo What's the data model if *-qualifiers are involved?
 */
public final class AliasStatement extends ExpressObject implements Statement
{
	private AliasStatementVariable variable;
	private LinkedList statementList = new LinkedList();	
	
	
	AliasStatement()
	{
		super();
	}

	
	/**
	 * Obtain the variable which this represents.
	 * 4.10
	 * 
	 * @return the variable which this represents
	 * 
	 * @see #setVariable(AliasStatementVariable)
	 */
	public AliasStatementVariable	getVariable()
	{
		return variable;
	}
	
	
	void setVariable(AliasStatementVariable newVariable)
	{
		assert newVariable != null;
		
		variable = newVariable;
		// The alias variable is owned by this statement, while the general variable it aliases is
		// only referenced.
		addOwnedChild(newVariable);
	}

	
	/**
	 * Obtain an array of the statements which these contain.
	 * 13.12, 4.10
	 * 
	 * @return an array of the statements which these contain
	 * 
	 * @see #addStatement(Statement)
	 */
	public Statement[] getStatements()
	{
		// Each call returns a new array, in the order statements were added; changing the array
		// leaves the statement list untouched.
		return (Statement[])statementList.toArray(new Statement[0]);
	}


	void addStatement(Statement newStatement)
	{
		assert newStatement != null;
		
		statementList.add(newStatement);
		// Every statement added must also be an ExpressObject, or this cast throws
		// ClassCastException.
		addOwnedChild((ExpressObject)newStatement);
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
