package mivevex.parser;

/**
 * Provides access to a combination of local variable declarations (section 13.6) and previously 
 * declared constants, functions, and procedures.
 * 
 * @see LocalVariable
 */
public interface AlgorithmHead
{
	/**
	 * Obtain an array of the model-specific constants which these are defined.
	 * 13.6
	 * 
	 * @return an array of the model-specific constants which these are defined
	 */
	ModelSpecificConstant[] getConstants();

	/**
	 * Obtain an array of the model-specific defined datatypes which these are defined.
	 * 13.6
	 * 
	 * @return an array of the model-specific defined datatypes which these are defined
	 */
	DefinedDatatype[] getDefinedDatatypes();

	/**
	 * Obtain an array of the model-specific entity datatypes which these are defined.
	 * 13.6
	 * 
	 * @return an array of the model-specific entity datatypes which these are defined
	 */
	EntityDatatype[] getEntityDatatypes();

	/**
	 * Obtain an array of the model-specific functions which these are defined.
	 * 13.6
	 * 
	 * @return an array of the model-specific functions which these are defined
	 */
	ModelSpecificFunction[] getFunctions();

	/**
	 * Obtain an array of the local variables which these are defined.
	 * 13.6
	 * 
	 * @return an array of the local variables which these are defined
	 */
	LocalVariable[] getLocalVariables();

	/**
	 * Obtain an array of the model-specific procedures which these are defined.
	 * 13.6
	 * 
	 * @return an array of the model-specific procedures which these are defined
	 */
	ModelSpecificProcedure[] getProcedures();
}
