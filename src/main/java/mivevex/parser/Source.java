package mivevex.parser;

/**
 * Source define the original location of an ExpressObject.
 *
 */
public final class Source
	extends ExpressObject
{
	/**
	 * The fields stay null or zero until they are set. The setters accept any value without range
	 * checks.
	 */
	private String fileName;
	private int lineNumber;
	private int columnNumber;


		Source()
		{
		}


	/**
	 * Returns name of file in which the ExpressObject was found.
	 */
	public String getFileName()
	{
		return fileName;
	}

	void setFileName(final String newFileName)
	{
		fileName = newFileName;
	}

	/**
	 * Return line number of the ExpressObject.
	 */
	public int getLineNumber()
	{
		return lineNumber;
	}

	void setLineNumber(int newLineNumber)
	{
		lineNumber = newLineNumber;
	}

	/**
	 * Return column number of the ExpressObject.
	 */
	public int getColumnNumber()
	{
		return columnNumber;
	}

	void setColumnNumber(int newColumnNumber)
	{
		columnNumber = newColumnNumber;
	}

	public void visitorAccept(final ExpressObjectVisitorInterface visitor, final Object data)
	{
		assert visitor != null;

		visitor.visit(this, data);
	}
}
