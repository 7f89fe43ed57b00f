header { package mivevex.parser; }

/**
 * EXPRESS lexer for both editions. Keywords match in any case, identifiers keep theirs.
 * Remarks are not handed on as tokens: each one is kept, with its delimiters and position,
 * against the token that follows it, where the parser picks it up (takeRemarks).
 */
class Express_Lexer extends Lexer;
options {
    importVocab = Express;
    exportVocab = Express_Lexer;
    caseSensitive = false;
    caseSensitiveLiterals = false;
    testLiterals = false;
    charVocabulary = '\u0000'..'\u00FF';
}

{
    private final java.util.Map remarks = new java.util.HashMap();
    private java.util.LinkedList pending = new java.util.LinkedList();

    private void remark(String text) {
        CommonToken r = new CommonToken(REMARK_SET, text);
        r.setLine(inputState.getTokenStartLine());
        r.setColumn(inputState.getTokenStartColumn());
        pending.add(r);
    }

    protected Token makeToken(int t) {
        Token token = super.makeToken(t);
        if (!pending.isEmpty()) {
            remarks.put(token, pending);
            pending = new java.util.LinkedList();
        }
        return token;
    }

    /** The remarks (as tokens holding their text and position) read before a token, or null. */
    java.util.LinkedList takeRemarks(Token token) {
        return (java.util.LinkedList) remarks.remove(token);
    }

    /** Hands the remarks of a token that is passed over on to the next one. */
    void carryRemarks(Token from, Token to) {
        java.util.LinkedList carried = takeRemarks(from);
        if (carried != null) {
            java.util.LinkedList own = takeRemarks(to);
            if (own != null) {
                carried.addAll(own);
            }
            remarks.put(to, carried);
        }
    }
}

SIMPLE_ID options { testLiterals = true; } : ('a'..'z') ('a'..'z'|'0'..'9'|'_')* ;

INTEGER_LITERAL
    : ('0'..'9')+
      ( '.' ('0'..'9')* ( 'e' ('+'|'-')? ('0'..'9')+ )? { $setType(REAL_LITERAL); } )?
    ;

BINARY_LITERAL : '%' ('0'|'1')+ ;

// A doubled quote inside the string reads as two strings next to each other.
SIMPLE_STRING_LITERAL
    : ( '\''
        ( '\n' { newline(); }
        | '\r' { if (LA(1) != '\n') newline(); }
        | ~('\''|'\n'|'\r')
        )*
        '\''
      )+
    ;

ENCODED_STRING_LITERAL : '"' ('0'..'9'|'a'..'f')+ '"' ;

// "(*" always opens an embedded remark.
LPAREN : '(' ( '*' REMARK_REST { remark($getText); $setType(Token.SKIP); } )? ;

// The rest of an embedded remark after its "(*": remarks nest.
protected REMARK_REST
    : ( options { generateAmbigWarnings = false; }
      : '(' ( options { greedy = true; } : '*' REMARK_REST )?
      | { LA(2) != ')' }? '*'
      | '\n' { newline(); }
      | '\r' { if (LA(1) != '\n') newline(); }
      | ~('('|'*'|'\n'|'\r')
      )*
      "*)"
    ;

// "--" opens a tail remark that runs to the end of the line.
MINUS : '-' ( '-' (~('\n'|'\r'))* { remark($getText); $setType(Token.SKIP); } )? ;

ASTERISK : '*' ( '*' { $setType(ASTERISK_ASTERISK); } )? ;

COLON
    : ':'
      ( ('=' ':')=> "=:" { $setType(COLON_EQUAL_COLON); }
      | '=' { $setType(COLON_EQUAL); }
      | ("<>:")=> "<>:" { $setType(COLON_LESSTHAN_GREATERTHAN_COLON); }
      )?
    ;

LESSTHAN
    : '<'
      ( '=' { $setType(LESSTHAN_EQUAL); }
      | '>' { $setType(LESSTHAN_GREATERTHAN); }
      | '*' { $setType(LESSTHAN_ASTERISK); }
      )?
    ;

GREATERTHAN : '>' ( '=' { $setType(GREATERTHAN_EQUAL); } )? ;

PIPE : '|' ( '|' { $setType(PIPE_PIPE); } )? ;

BACKSLASH : '\\' ;
COMMA : ',' ;
EQUAL : '=' ;
LBRACE : '{' ;
LSQUARE : '[' ;
PERIOD : '.' ;
PLUS : '+' ;
QUESTIONMARK : '?' ;
RBRACE : '}' ;
RPAREN : ')' ;
RSQUARE : ']' ;
SEMICOLON : ';' ;
SOLIDUS : '/' ;

WS
    : ( ' ' | '\t' | '\f'
      | '\n' { newline(); }
      | '\r' { if (LA(1) != '\n') newline(); }
      )
      { $setType(Token.SKIP); }
    ;
