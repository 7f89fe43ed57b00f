package mivevex.cpp;

import java.util.ArrayList;
import java.util.List;

/**
 * A C-like or block comment (this is different from the "block"
 * Statement). It may contain multiple lines, which are represented
 * by a list of Strings.
 */
public final class BlockComment extends Comment
{
	/**
	 * Lines of the BlockComment (each line is a separate String).
	 */
	private List<String> lines = new ArrayList<String>();
	
	/**
	 * Constructs an empty Comment instance. To fill it, try
	 * <code>BlockComment(String)</code>.
	 */
	public BlockComment()
	{
		// With no lines, getCommentLines returns an empty array.
		;
	}
	
	/**
	 * Constructs a Comment instance with the provided String as its
	 * first line.
	 * 
	 * @param commentLine String representing one line of the Comment.
	 */
	public BlockComment(String commentLine)
	{
		// A null line is stored as given.
		addCommentLine(commentLine);
	}
	
	/**
	 * Returns the BlockComment's lines, one String per line. It is
	 * constructed via <code>addCommentLine(String)</code>.
	 * 
	 * @return BlockComment's lines
	 */
	public String[] getCommentLines()
	{
		return lines.toArray(new String[lines.size()]);
	}
	
	/**
	 * Adds the given String as a comment line to the BlockComment.
	 * It should be only a line of text to be commented.
	 * 
	 * @param commentLine A String to use as a line of comment
	 */
	public void addCommentLine(String commentLine)
	{
		// Each call adds one entry. A String containing line breaks still counts as a single line
		// here.
		lines.add(commentLine);
	}
	
	/**
	 * @see mivevex.cpp.CppObject#acceptVisitor(CppVisitor, Object)
	 */
	@Override
	public void acceptVisitor(CppVisitor visitor, Object data)
	{
		visitor.visit(this, data);
	}
}
