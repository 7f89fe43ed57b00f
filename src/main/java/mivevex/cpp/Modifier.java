package mivevex.cpp;

/**
 * Defines a set of modifiers which can be used by C++ 
 * structures managed by this library.
 */
public abstract class Modifier
{
	/**
	 * Defines private access for class members: both 
         * variables and methods.
	 */
	public static final int PRIVATE    = 1;

	/**
	 * Defines protected access for class members: both 
     * variables and methods.
	 */
   public static final int PROTECTED  = 1 << 1;
	/**
	 * Defines public access for class members: both 
     * variables and methods.
	 */

	public static final int PUBLIC     = 1 << 2;

        /**
         * Each constant is a distinct bit, so a set of modifiers is their OR and is tested with &.
         * For example, CONST | STATIC is 520.
         */
        public static final int CONST         = 1 << 3;
        public static final int EXPLICIT      = 1 << 4;
        public static final int EXPORT        = 1 << 5;
        public static final int INLINE        = 1 << 6;
        public static final int MUTABLE       = 1 << 7;
        public static final int REGISTER      = 1 << 8;
        public static final int STATIC        = 1 << 9;
        public static final int VIRTUAL      = 1 << 10;
        public static final int PURE_VIRTUAL = 1 << 11;
        public static final int VOLATILE     = 1 << 12;
        public static final int REFERENCE    = 1 << 13;
        /**
         * New flags must take an unused bit, or addModifier and removeModifier will mix them up.
         */
        public static final int POINTER      = 1 << 14;
        /** This modifier is used for constant pointers:
         * char*const str;
         */
        public static final int CONST_POINTER  = 1 << 15;
        /** This modifier is used for data types (e.g. parameters, result type):
         * void f(const int a);
         */
        public static final int CONST_TYPE  = 1 << 16;
}
