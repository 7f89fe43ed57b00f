/*
 * Abstract checked-exception base; its constructors pass any message and cause unchanged to
 * Exception.
 */
package mivevex;

public abstract class AbstractMivevexException extends Exception
{
	public AbstractMivevexException()
	{
		super();
	}

	public AbstractMivevexException(String message)
	{
		super(message);
	}

	public AbstractMivevexException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
