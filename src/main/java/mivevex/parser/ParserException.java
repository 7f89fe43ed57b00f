/*
 * Abstract base for parser exceptions; its constructors are package-private, so only classes in
 * this package can extend it.
 */
package mivevex.parser;

import mivevex.AbstractMivevexException;

public abstract class ParserException
extends AbstractMivevexException
{
    ParserException() {
    }
    
    ParserException(String msg) {
        super(msg);
    }

    ParserException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
