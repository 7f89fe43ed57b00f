header { package mivevex.parser; }

/**
 * EXPRESS lexer for both editions.
 */
class Express_Lexer extends Lexer;
options {
    importVocab = Express;
    exportVocab = Express_Lexer;
    caseSensitive = false;
    caseSensitiveLiterals = false;
    testLiterals = false;
}

SIMPLE_ID options { testLiterals = true; } : ('a'..'z') ('a'..'z'|'0'..'9'|'_')* ;
WS : (' '|'\t'|'\n' {newline();}|'\r') { $setType(Token.SKIP); } ;
