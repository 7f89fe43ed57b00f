header { package mivevex.parser; }

/**
 * EXPRESS edition 1 (ISO 10303-11:1994) parser.
 */
class Express_Syntax extends Express2_Syntax;
options {
    importVocab = Express;
}

syntax : SIMPLE_ID ;
