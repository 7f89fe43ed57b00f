package mivevex.cpp;

/**
 *	Interface for objects holding a list of statements.
 *
 */
public interface StatementList
{
	
	/**
	 * Adds a statement to the end of the list.
	 * @param statement the Statement to be added to the end of the list
	 */
	public void addStatement( final Statement statement );
    
	/**
	 * Adds a statement at the given position.
	 * @param index the index to be used
	 * @param statement the Statement to be added to the given list position
	 */
	public void addStatement( final int index, final Statement statement );
    
	/**
	 * Removes the given statement from the list.
	 * @param statement the statement to be removed
	 */
	public void removeStatement( final Statement statement );
    
	/**
	 * Removes a statement having the given index.
	 * @param index the statement index
	 */
	public void removeStatement( final int index );
    
	/**
	 * Removes all statements.
	 */
	public void removeAllStatements();
    
	/**
	 * Returns all statements as an array. Note that the array doesn't make sense anymore when
	 * statements are added to or removed from this list.
	 * @return the statements.
	 */
	public Statement[] getStatements();
    
	/**
	 * Returns a statement with the given index.
	 * @param index the statement index
	 * @return the statement
	 */
	public Statement getStatement( final int index );
    
	/**
	 * Replaces the statement with the given index.
	 * @param index the index which statement shall be replaced
	 * @param statement the statement to be added at this position
	 */
	public void setStatement( final int index, final Statement statement );
	
}
