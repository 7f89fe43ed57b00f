package mivevex.cpp;

/**
 * <p>
 * Stores individual instances for the basic Datatypes of C++. That is, it
 * should be sufficient to only have one instance of each of these types.
 * </p>
 * 
 * <p>
 * This class is final and its constructor private because the instances
 * advertise themselves as basic Datatypes, and creating new ones could be
 * misleading.
 * </p>
 * 
 */
public final class BasicDatatype extends Datatype
{
	/**
	 * The constructor is private, so these constants are the only instances of this class. Each is
	 * created once when the class loads.
	 */
	public static final BasicDatatype CHAR = new BasicDatatype("char");
	
	public static final BasicDatatype UNSIGNED_CHAR = new BasicDatatype("unsigned char");

	public static final BasicDatatype SIGNED_CHAR = new BasicDatatype("signed char");

	public static final BasicDatatype INT = new BasicDatatype("int");
	
	public static final BasicDatatype UNSIGNED_INT = new BasicDatatype("unsigned int");

	/**
	 * INT and SIGNED_INT are separate instances even though C++ treats both as the same type.
	 */
	public static final BasicDatatype SIGNED_INT = new BasicDatatype("signed int");

	public static final BasicDatatype SHORT_INT = new BasicDatatype("short int");

	public static final BasicDatatype UNSIGNED_SHORT_INT = new BasicDatatype("unsigned short int");
	
	public static final BasicDatatype SIGNED_SHORT_INT = new BasicDatatype("signed short int");

	public static final BasicDatatype LONG_INT = new BasicDatatype("long int");

	public static final BasicDatatype UNSIGNED_LONG_INT = new BasicDatatype("unsigned long int");
	
	public static final BasicDatatype SIGNED_LONG_INT = new BasicDatatype("signed long int");

	/**
	 * In C++, size_t is declared by standard headers such as cstddef rather than built into the
	 * language.
	 */
	public static final BasicDatatype SIZE_T = new BasicDatatype("size_t");

	public static final BasicDatatype FLOAT = new BasicDatatype("float");

	public static final BasicDatatype DOUBLE = new BasicDatatype("double");

	public static final BasicDatatype LONG_DOUBLE = new BasicDatatype("long double");

	public static final BasicDatatype VOID = new BasicDatatype("void");

	public static final BasicDatatype BOOL = new BasicDatatype("bool");
	
	public static final BasicDatatype WCHAR_T = new BasicDatatype("wchar_t");

	/**
	 * Protects this class' constructor
	 * 
	 * @param name The datatype's name
	 */
	private BasicDatatype(String name)
	{
		// Names use the C++ spelling, with single spaces between the words of multi-word types.
		setName(name);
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
