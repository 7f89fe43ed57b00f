header { package mivevex.parser; }

/**
 * EXPRESS edition 2 (ISO 10303-11:2004) parser. It builds the tree that Express2_TreeWalker
 * walks: one node per construct, named in lower case and placed at its first token, holding the
 * identifiers, literals and the keywords and punctuation that the tree keeps; remarks come in
 * REMARK_SET nodes. A syntax error is printed with file, line and column, and ends the parse.
 */
class Express2_Syntax extends Parser;
options {
    exportVocab = Express;
    buildAST = true;
    k = 2;
    defaultErrorHandler = false;
}

tokens {
    ABS="abs";
    ABSTRACT="abstract";
    ACOS="acos";
    AGGREGATE="aggregate";
    ALIAS="alias";
    AND="and";
    ANDOR="andor";
    AS="as";
    ARRAY="array";
    ASIN="asin";
    ATAN="atan";
    BAG="bag";
    BEGIN="begin";
    BINARY="binary";
    BLENGTH="blength";
    BOOLEAN="boolean";
    BY="by";
    CASE="case";
    CONSTANT="constant";
    CONST_E="const_e";
    CONTEXT="context";
    COS="cos";
    DERIVE="derive";
    DIV="div";
    ELSE="else";
    END="end";
    END_ALIAS="end_alias";
    END_CASE="end_case";
    END_CONSTANT="end_constant";
    END_CONTEXT="end_context";
    END_ENTITY="end_entity";
    END_FUNCTION="end_function";
    END_IF="end_if";
    END_LOCAL="end_local";
    END_MODEL="end_model";
    END_PROCEDURE="end_procedure";
    END_REPEAT="end_repeat";
    END_RULE="end_rule";
    END_SCHEMA="end_schema";
    END_TYPE="end_type";
    ENTITY="entity";
    ENUMERATION="enumeration";
    ESCAPE="escape";
    EXISTS="exists";
    EXP="exp";
    FALSE="false";
    FIXED="fixed";
    FOR="for";
    FORMAT="format";
    FROM="from";
    FUNCTION="function";
    GENERIC="generic";
    HIBOUND="hibound";
    HIINDEX="hiindex";
    IF="if";
    IN="in";
    INSERT="insert";
    INTEGER="integer";
    INVERSE="inverse";
    LENGTH="length";
    LIKE="like";
    LIST="list";
    LOBOUND="lobound";
    LOCAL="local";
    LOG="log";
    LOG10="log10";
    LOG2="log2";
    LOGICAL="logical";
    LOINDEX="loindex";
    MOD="mod";
    MODEL="model";
    NOT="not";
    NUMBER="number";
    NVL="nvl";
    ODD="odd";
    OF="of";
    ONEOF="oneof";
    OPTIONAL="optional";
    OR="or";
    OTHERWISE="otherwise";
    PI="pi";
    PROCEDURE="procedure";
    QUERY="query";
    REAL="real";
    REFERENCE="reference";
    REMOVE="remove";
    REPEAT="repeat";
    RETURN="return";
    ROLESOF="rolesof";
    RULE="rule";
    SCHEMA="schema";
    SELECT="select";
    SELF="self";
    SET="set";
    SIN="sin";
    SIZEOF="sizeof";
    SKIP="skip";
    SQRT="sqrt";
    STRING="string";
    SUBTYPE="subtype";
    SUPERTYPE="supertype";
    TAN="tan";
    THEN="then";
    TO="to";
    TRUE="true";
    TYPE="type";
    TYPEOF="typeof";
    UNIQUE="unique";
    UNKNOWN="unknown";
    UNTIL="until";
    USE="use";
    USEDIN="usedin";
    VALUE="value";
    VALUE_IN="value_in";
    VALUE_UNIQUE="value_unique";
    VAR="var";
    WHERE="where";
    WHILE="while";
    XOR="xor";
    BASED_ON="based_on";
    END_SUBTYPE_CONSTRAINT="end_subtype_constraint";
    EXTENSIBLE="extensible";
    GENERIC_ENTITY="generic_entity";
    RENAMED="renamed";
    SUBTYPE_CONSTRAINT="subtype_constraint";
    TOTAL_OVER="total_over";
    WITH="with";
    ASTERISK;
    ASTERISK_ASTERISK;
    BACKSLASH;
    COLON;
    COLON_COLON;
    COLON_EQUAL;
    COLON_EQUAL_COLON;
    COLON_LESSTHAN_GREATERTHAN_COLON;
    COMMA;
    EQUAL;
    GREATERTHAN;
    GREATERTHAN_EQUAL;
    LESSTHAN;
    LESSTHAN_ASTERISK;
    LESSTHAN_EQUAL;
    LESSTHAN_GREATERTHAN;
    LBRACE;
    LPAREN;
    LSQUARE;
    MINUS;
    PERIOD;
    PLUS;
    PIPE;
    PIPE_PIPE;
    QUESTIONMARK;
    RBRACE;
    RPAREN;
    RSQUARE;
    SEMICOLON;
    SOLIDUS;
    UNARY_MINUS;
    UNARY_PLUS;
    POPULATION_ID;
    ABSTRACT_SUPERTYPE_DECLARATION;
    ACTUAL_PARAMETER_LIST;
    ADD_LIKE_OP;
    AGGREGATE_INITIALIZER;
    AGGREGATE_SOURCE;
    AGGREGATE_TYPE;
    AGGREGATION_TYPES;
    ALGORITHM_HEAD;
    ALIAS_STMT;
    ARRAY_TYPE;
    ASSIGNMENT_STMT;
    ATTRIBUTE_DECL;
    ATTRIBUTE_ID;
    ATTRIBUTE_QUALIFIER;
    BAG_TYPE;
    BASE_TYPE;
    BINARY_TYPE;
    BOOLEAN_TYPE;
    BOUND_1;
    BOUND_2;
    BOUND_SPEC;
    BUILT_IN_CONSTANT;
    BUILT_IN_FUNCTION;
    BUILT_IN_PROCEDURE;
    CASE_ACTION;
    CASE_LABEL;
    CASE_STMT;
    COMPOUND_STMT;
    CONSTANT_BODY;
    CONSTANT_DECL;
    CONSTANT_FACTOR;
    CONSTANT_ID;
    CONSTRUCTED_TYPES;
    DECLARATION;
    DERIVED_ATTR;
    DERIVE_CLAUSE;
    DOMAIN_RULE;
    ELEMENT;
    ENTITY_BODY;
    ENTITY_CONSTRUCTOR;
    ENTITY_DECL;
    ENTITY_HEAD;
    ENTITY_ID;
    ENUMERATION_ID;
    ENUMERATION_REFERENCE;
    ENUMERATION_TYPE;
    ESCAPE_STMT;
    EXPLICIT_ATTR;
    EXPRESSION;
    FACTOR;
    FORMAL_PARAMETER;
    FUNCTION_CALL;
    FUNCTION_DECL;
    FUNCTION_HEAD;
    FUNCTION_ID;
    GENERALIZED_TYPES;
    GENERAL_AGGREGATION_TYPES;
    GENERAL_ARRAY_TYPE;
    GENERAL_BAG_TYPE;
    GENERAL_LIST_TYPE;
    GENERAL_REF;
    GENERAL_SET_TYPE;
    GENERIC_TYPE;
    GROUP_QUALIFIER;
    IF_STMT;
    INCREMENT;
    INCREMENT_CONTROL;
    INDEX;
    INDEX_1;
    INDEX_2;
    INDEX_QUALIFIER;
    INTEGER_TYPE;
    INTERFACE_SPECIFICATION;
    INTERVAL;
    INTERVAL_HIGH;
    INTERVAL_ITEM;
    INTERVAL_LOW;
    INTERVAL_OP;
    INVERSE_ATTR;
    INVERSE_CLAUSE;
    LABEL;
    LIST_TYPE;
    LITERAL;
    LOCAL_DECL;
    LOCAL_VARIABLE;
    LOGICAL_EXPRESSION;
    LOGICAL_LITERAL;
    LOGICAL_TYPE;
    MULTIPLICATION_LIKE_OP;
    NAMED_TYPES;
    NAMED_TYPE_OR_RENAME;
    NULL_STMT;
    NUMBER_TYPE;
    NUMERIC_EXPRESSION;
    ONE_OF;
    PARAMETER;
    PARAMETER_ID;
    PARAMETER_TYPE;
    POPULATION;
    PRECISION_SPEC;
    PRIMARY;
    PROCEDURE_CALL_STMT;
    PROCEDURE_DECL;
    PROCEDURE_HEAD;
    PROCEDURE_ID;
    QUALIFIABLE_FACTOR;
    QUALIFIED_ATTRIBUTE;
    QUALIFIER;
    QUERY_EXPRESSION;
    REAL_TYPE;
    REFERENCED_ATTRIBUTE;
    REFERENCE_CLAUSE;
    REL_OP;
    REL_OP_EXTENDED;
    RENAME_ID;
    REPEAT_CONTROL;
    REPEAT_STMT;
    REPETITION;
    RESOURCE_OR_RENAME;
    RESOURCE_REF;
    RETURN_STMT;
    RULE_DECL;
    RULE_HEAD;
    RULE_ID;
    SCHEMA_BODY;
    SCHEMA_DECL;
    SCHEMA_ID;
    SELECTOR;
    SELECT_TYPE;
    SET_TYPE;
    SIMPLE_EXPRESSION;
    SIMPLE_FACTOR;
    SIMPLE_TYPES;
    SKIP_STMT;
    STMT;
    STRING_LITERAL;
    STRING_TYPE;
    SUBSUPER;
    SUBTYPE_CONSTRAINT_RULE;
    SUBTYPE_DECLARATION;
    SUPERTYPE_CONSTRAINT;
    SUPERTYPE_EXPRESSION;
    SUPERTYPE_FACTOR;
    SUPERTYPE_RULE;
    SUPERTYPE_TERM;
    SYNTAX;
    TERM;
    TYPE_DECL;
    TYPE_ID;
    TYPE_LABEL;
    TYPE_LABEL_ID;
    UNARY_OP;
    UNDERLYING_TYPE;
    UNIQUE_CLAUSE;
    UNIQUE_RULE;
    UNTIL_CONTROL;
    USE_CLAUSE;
    VARIABLE_ID;
    WHERE_CLAUSE;
    WHILE_CONTROL;
    WIDTH;
    WIDTH_SPEC;
    REMARK_SET;
    ABSTRACT_ENTITY_DECLARATION;
    ABSTRACT_SUPERTYPE;
    CONCRETE_TYPES;
    ENUMERATION_EXTENSION;
    ENUMERATION_ITEMS;
    GENERIC_ENTITY_TYPE;
    INSTANTIATABLE_TYPE;
    REDECLARED_ATTRIBUTE;
    RULE_LABEL_ID;
    SCHEMA_VERSION_ID;
    SELECT_EXTENSION;
    SELECT_LIST;
    SUBTYPE_CONSTRAINT_BODY;
    SUBTYPE_CONSTRAINT_DECL;
    SUBTYPE_CONSTRAINT_HEAD;
    SUBTYPE_CONSTRAINT_ID;
    TOTAL_OVER_RULE;
    SIMPLE_ID;
    BINARY_LITERAL;
    INTEGER_LITERAL;
    REAL_LITERAL;
    SIMPLE_STRING_LITERAL;
    ENCODED_STRING_LITERAL;
}

{
    private boolean errors = false;

    public boolean hasErrors() { return errors; }

    public void reportError(RecognitionException ex) {
        errors = true;
        super.reportError(ex);
    }

    private Express_Lexer lexer() {
        return (Express_Lexer) inputState.getInput().getInput();
    }

    /** Syntax errors name the file that the lexer reads. */
    public String getFilename() {
        return lexer().getFilename();
    }

    /** Remarks before a token that no rule takes move on to the next token. */
    public void consume() throws TokenStreamException {
        Token passed = LT(1);
        super.consume();
        if (inputState.guessing == 0) {
            lexer().carryRemarks(passed, LT(1));
        }
    }

    /** The remarks read before the next token as a REMARK_SET node, or null when there are none. */
    private AST remarkSet() throws TokenStreamException {
        java.util.LinkedList remarks = lexer().takeRemarks(LT(1));
        if (remarks == null) {
            return null;
        }
        java.util.LinkedList texts = new java.util.LinkedList();
        for (java.util.Iterator i = remarks.iterator(); i.hasNext();) {
            texts.add(((Token) i.next()).getText());
        }
        MintASTNode set = (MintASTNode) node(REMARK_SET, (Token) remarks.getFirst());
        set.setRemarkList(texts);
        return set;
    }

    /** An imaginary node named in lower case, at the place of the token that starts it. */
    private AST node(int type, Token first) {
        antlr.CommonToken t = new antlr.CommonToken(type, getTokenName(type).toLowerCase());
        t.setLine(first.getLine());
        t.setColumn(first.getColumn());
        return astFactory.create(t);
    }

    private AST tree(int type, Token first, AST children) {
        return astFactory.make((new ASTArray(2)).add(node(type, first)).add(children));
    }
}

// Remarks are taken where the tree allows them: rs adds the remarks read before the next token.
rs : { ## = remarkSet(); } ;

// The identifier kinds: #(type SIMPLE_ID).
id[int type] { Token f = LT(1); } : SIMPLE_ID { ## = tree(type, f, ##); } ;

syntax { Token f = LT(1); }
    : rs (schema_decl)+ EOF!
      { ## = tree(SYNTAX, f, ##); }
    ;
    exception catch [RecognitionException ex] { reportError(ex); }

schema_decl { Token f = LT(1); }
    : SCHEMA! rs id[SCHEMA_ID] (schema_version_id)? SEMICOLON! rs schema_body END_SCHEMA! rs SEMICOLON! rs
      { ## = tree(SCHEMA_DECL, f, ##); }
    ;

// The version is the text of the string as written.
schema_version_id { Token f = LT(1); }
    : string_literal { ## = tree(SCHEMA_VERSION_ID, f, ##); ##.setText(f.getText()); }
    ;

schema_body { Token f = LT(1); }
    : (interface_specification)* (constant_decl)? (declaration | rule_decl)*
      { ## = tree(SCHEMA_BODY, f, ##); }
    ;

interface_specification { Token f = LT(1); }
    : (reference_clause | use_clause) { ## = tree(INTERFACE_SPECIFICATION, f, ##); }
    ;

reference_clause { Token f = LT(1); }
    : REFERENCE! rs FROM! rs id[SCHEMA_ID]
      (LPAREN! rs resource_or_rename (COMMA! rs resource_or_rename)* RPAREN! rs)? SEMICOLON rs
      { ## = tree(REFERENCE_CLAUSE, f, ##); }
    ;

resource_or_rename { Token f = LT(1); }
    : id[RESOURCE_REF] (AS! rs id[RENAME_ID])? { ## = tree(RESOURCE_OR_RENAME, f, ##); }
    ;

use_clause { Token f = LT(1); }
    : USE! rs FROM! rs id[SCHEMA_ID]
      (LPAREN! rs named_type_or_rename (COMMA! rs named_type_or_rename)* RPAREN! rs)? SEMICOLON rs
      { ## = tree(USE_CLAUSE, f, ##); }
    ;

named_type_or_rename { Token f = LT(1); }
    : id[NAMED_TYPES] (AS! rs SIMPLE_ID)? { ## = tree(NAMED_TYPE_OR_RENAME, f, ##); }
    ;

constant_decl { Token f = LT(1); }
    : CONSTANT! rs (constant_body)+ END_CONSTANT! rs SEMICOLON! rs { ## = tree(CONSTANT_DECL, f, ##); }
    ;

constant_body { Token f = LT(1); }
    : id[CONSTANT_ID] COLON! rs instantiatable_type COLON_EQUAL! rs expression SEMICOLON! rs
      { ## = tree(CONSTANT_BODY, f, ##); }
    ;

declaration { Token f = LT(1); }
    : (entity_decl | function_decl | procedure_decl | subtype_constraint_decl | type_decl)
      { ## = tree(DECLARATION, f, ##); }
    ;

// Entities

entity_decl { Token f = LT(1); }
    : entity_head entity_body END_ENTITY! rs SEMICOLON! rs { ## = tree(ENTITY_DECL, f, ##); }
    ;

entity_head { Token f = LT(1); }
    : ENTITY! rs id[ENTITY_ID] subsuper SEMICOLON! rs { ## = tree(ENTITY_HEAD, f, ##); }
    ;

subsuper { Token f = LT(1); }
    : (supertype_constraint)? (subtype_declaration)? { ## = tree(SUBSUPER, f, ##); }
    ;

supertype_constraint { Token f = LT(1); }
    : (abstract_supertype_declaration | abstract_entity_declaration | supertype_rule)
      { ## = tree(SUPERTYPE_CONSTRAINT, f, ##); }
    ;

abstract_entity_declaration { Token f = LT(1); }
    : ABSTRACT! rs { ## = tree(ABSTRACT_ENTITY_DECLARATION, f, ##); }
    ;

abstract_supertype_declaration { Token f = LT(1); }
    : ABSTRACT! rs SUPERTYPE! rs (subtype_constraint)? { ## = tree(ABSTRACT_SUPERTYPE_DECLARATION, f, ##); }
    ;

supertype_rule { Token f = LT(1); }
    : SUPERTYPE! rs subtype_constraint { ## = tree(SUPERTYPE_RULE, f, ##); }
    ;

subtype_constraint { Token f = LT(1); }
    : OF! rs LPAREN! rs supertype_expression RPAREN! rs { ## = tree(SUBTYPE_CONSTRAINT_RULE, f, ##); }
    ;

// The ANDOR and AND operators stay between the operands.
supertype_expression { Token f = LT(1); }
    : supertype_factor (ANDOR rs supertype_factor)* { ## = tree(SUPERTYPE_EXPRESSION, f, ##); }
    ;

supertype_factor { Token f = LT(1); }
    : supertype_term (AND rs supertype_term)* { ## = tree(SUPERTYPE_FACTOR, f, ##); }
    ;

supertype_term { Token f = LT(1); }
    : (id[ENTITY_ID] | one_of | LPAREN! supertype_expression RPAREN! rs) { ## = tree(SUPERTYPE_TERM, f, ##); }
    ;

one_of { Token f = LT(1); }
    : ONEOF! rs LPAREN! rs supertype_expression (COMMA! rs supertype_expression)* RPAREN! rs
      { ## = tree(ONE_OF, f, ##); }
    ;

subtype_declaration { Token f = LT(1); }
    : SUBTYPE! rs OF! rs LPAREN! rs id[ENTITY_ID] (COMMA! rs id[ENTITY_ID])* RPAREN! rs
      { ## = tree(SUBTYPE_DECLARATION, f, ##); }
    ;

entity_body { Token f = LT(1); }
    : (explicit_attr)* (derive_clause)? (inverse_clause)? (unique_clause)? (where_clause)?
      { ## = tree(ENTITY_BODY, f, ##); }
    ;

explicit_attr { Token f = LT(1); }
    : attribute_decl (COMMA! rs attribute_decl)* COLON! rs (OPTIONAL rs)? parameter_type SEMICOLON! rs
      { ## = tree(EXPLICIT_ATTR, f, ##); }
    ;

attribute_decl { Token f = LT(1); }
    : (id[ATTRIBUTE_ID] | redeclared_attribute) { ## = tree(ATTRIBUTE_DECL, f, ##); }
    ;

redeclared_attribute { Token f = LT(1); }
    : qualified_attribute (RENAMED! rs id[ATTRIBUTE_ID])? { ## = tree(REDECLARED_ATTRIBUTE, f, ##); }
    ;

qualified_attribute { Token f = LT(1); }
    : SELF! rs group_qualifier attribute_qualifier { ## = tree(QUALIFIED_ATTRIBUTE, f, ##); }
    ;

derive_clause { Token f = LT(1); }
    : DERIVE! rs (derived_attr)+ { ## = tree(DERIVE_CLAUSE, f, ##); }
    ;

derived_attr { Token f = LT(1); }
    : attribute_decl COLON! rs parameter_type COLON_EQUAL! rs expression SEMICOLON! rs
      { ## = tree(DERIVED_ATTR, f, ##); }
    ;

inverse_clause { Token f = LT(1); }
    : INVERSE! rs (inverse_attr)+ { ## = tree(INVERSE_CLAUSE, f, ##); }
    ;

inverse_attr { Token f = LT(1); }
    : attribute_decl COLON! rs ((SET | BAG) rs (bound_spec)? OF rs)? id[ENTITY_ID] FOR! rs
      (id[ENTITY_ID] PERIOD! rs)? id[ATTRIBUTE_ID] SEMICOLON! rs
      { ## = tree(INVERSE_ATTR, f, ##); }
    ;

unique_clause { Token f = LT(1); }
    : UNIQUE! rs (unique_rule SEMICOLON! rs)+ { ## = tree(UNIQUE_CLAUSE, f, ##); }
    ;

unique_rule { Token f = LT(1); }
    : (id[RULE_LABEL_ID] COLON! rs)? referenced_attribute (COMMA! rs referenced_attribute)*
      { ## = tree(UNIQUE_RULE, f, ##); }
    ;

referenced_attribute { Token f = LT(1); }
    : (id[ATTRIBUTE_ID] | qualified_attribute) { ## = tree(REFERENCED_ATTRIBUTE, f, ##); }
    ;

where_clause { Token f = LT(1); }
    : WHERE! rs (domain_rule SEMICOLON! rs)+ { ## = tree(WHERE_CLAUSE, f, ##); }
    ;

domain_rule { Token f = LT(1); }
    : (id[RULE_LABEL_ID] COLON! rs)? expression { ## = tree(DOMAIN_RULE, f, ##); }
    ;

subtype_constraint_decl { Token f = LT(1); }
    : subtype_constraint_head subtype_constraint_body END_SUBTYPE_CONSTRAINT! rs SEMICOLON! rs
      { ## = tree(SUBTYPE_CONSTRAINT_DECL, f, ##); }
    ;

subtype_constraint_head { Token f = LT(1); }
    : SUBTYPE_CONSTRAINT! rs id[SUBTYPE_CONSTRAINT_ID] FOR! rs id[ENTITY_ID] SEMICOLON!
      { ## = tree(SUBTYPE_CONSTRAINT_HEAD, f, ##); }
    ;

subtype_constraint_body { Token f = LT(1); }
    : (abstract_supertype)? (total_over)? (supertype_expression SEMICOLON! rs)?
      { ## = tree(SUBTYPE_CONSTRAINT_BODY, f, ##); }
    ;

abstract_supertype { Token f = LT(1); }
    : ABSTRACT! rs SUPERTYPE! rs SEMICOLON! rs { ## = tree(ABSTRACT_SUPERTYPE, f, ##); }
    ;

// The keyword itself is the root here.
total_over
    : TOTAL_OVER^ rs LPAREN! rs id[ENTITY_ID] (COMMA! rs id[ENTITY_ID])* RPAREN! rs SEMICOLON! rs
    ;

// Types

type_decl { Token f = LT(1); }
    : TYPE! rs id[TYPE_ID] EQUAL! rs underlying_type SEMICOLON! rs (where_clause)? END_TYPE rs SEMICOLON! rs
      { ## = tree(TYPE_DECL, f, ##); }
    ;

underlying_type { Token f = LT(1); }
    : (concrete_types | constructed_types) { ## = tree(UNDERLYING_TYPE, f, ##); }
    ;

constructed_types { Token f = LT(1); }
    : (((EXTENSIBLE)? ENUMERATION)=> enumeration_type | select_type) { ## = tree(CONSTRUCTED_TYPES, f, ##); }
    ;

enumeration_type { Token f = LT(1); }
    : (EXTENSIBLE rs)? ENUMERATION! rs (OF! rs enumeration_items | enumeration_extension)?
      { ## = tree(ENUMERATION_TYPE, f, ##); }
    ;

enumeration_items { Token f = LT(1); }
    : LPAREN! rs id[ENUMERATION_ID] (COMMA! rs id[ENUMERATION_ID])* RPAREN! rs
      { ## = tree(ENUMERATION_ITEMS, f, ##); }
    ;

enumeration_extension { Token f = LT(1); }
    : BASED_ON! rs id[TYPE_ID] (WITH! rs enumeration_items)? { ## = tree(ENUMERATION_EXTENSION, f, ##); }
    ;

select_type { Token f = LT(1); }
    : (EXTENSIBLE rs (GENERIC_ENTITY rs)?)? SELECT! rs (select_list | select_extension)
      { ## = tree(SELECT_TYPE, f, ##); }
    ;

select_list { Token f = LT(1); }
    : LPAREN! rs id[NAMED_TYPES] (COMMA! rs id[NAMED_TYPES])* RPAREN! rs { ## = tree(SELECT_LIST, f, ##); }
    ;

select_extension { Token f = LT(1); }
    : BASED_ON! rs id[TYPE_ID] (WITH! rs select_list)? { ## = tree(SELECT_EXTENSION, f, ##); }
    ;

// An entity reference here is told from a type reference later, in resolution.
instantiatable_type { Token f = LT(1); }
    : concrete_types { ## = tree(INSTANTIATABLE_TYPE, f, ##); }
    ;

concrete_types { Token f = LT(1); }
    : (aggregation_types | simple_types | id[TYPE_ID]) { ## = tree(CONCRETE_TYPES, f, ##); }
    ;

aggregation_types { Token f = LT(1); }
    : (array_type | bag_type | list_type | set_type) { ## = tree(AGGREGATION_TYPES, f, ##); }
    ;

array_type { Token f = LT(1); }
    : ARRAY! rs bound_spec OF rs (OPTIONAL rs)? (UNIQUE rs)? instantiatable_type { ## = tree(ARRAY_TYPE, f, ##); }
    ;

bag_type { Token f = LT(1); }
    : BAG! rs (bound_spec)? OF rs instantiatable_type { ## = tree(BAG_TYPE, f, ##); }
    ;

list_type { Token f = LT(1); }
    : LIST! rs (bound_spec)? OF rs (UNIQUE rs)? instantiatable_type { ## = tree(LIST_TYPE, f, ##); }
    ;

set_type { Token f = LT(1); }
    : SET! rs (bound_spec)? OF rs instantiatable_type { ## = tree(SET_TYPE, f, ##); }
    ;

bound_spec { Token f = LT(1); }
    : LSQUARE! rs numeric[BOUND_1] COLON! rs numeric[BOUND_2] RSQUARE! rs { ## = tree(BOUND_SPEC, f, ##); }
    ;

simple_types { Token f = LT(1); }
    : (binary_type | boolean_type | integer_type | logical_type | number_type | real_type | string_type)
      { ## = tree(SIMPLE_TYPES, f, ##); }
    ;

binary_type { Token f = LT(1); } : BINARY! rs (width_spec)? { ## = tree(BINARY_TYPE, f, ##); } ;
boolean_type { Token f = LT(1); } : BOOLEAN! rs { ## = tree(BOOLEAN_TYPE, f, ##); } ;
integer_type { Token f = LT(1); } : INTEGER! rs { ## = tree(INTEGER_TYPE, f, ##); } ;
logical_type { Token f = LT(1); } : LOGICAL! rs { ## = tree(LOGICAL_TYPE, f, ##); } ;
number_type { Token f = LT(1); } : NUMBER! rs { ## = tree(NUMBER_TYPE, f, ##); } ;
string_type { Token f = LT(1); } : STRING! rs (width_spec)? { ## = tree(STRING_TYPE, f, ##); } ;

real_type { Token f = LT(1); }
    : REAL! rs (LPAREN! rs numeric[PRECISION_SPEC] RPAREN! rs)? { ## = tree(REAL_TYPE, f, ##); }
    ;

width_spec { Token f = LT(1); }
    : LPAREN! rs numeric[WIDTH] RPAREN! rs (FIXED rs)? { ## = tree(WIDTH_SPEC, f, ##); }
    ;

parameter_type { Token f = LT(1); }
    : (generalized_types | id[NAMED_TYPES] | simple_types) { ## = tree(PARAMETER_TYPE, f, ##); }
    ;

generalized_types { Token f = LT(1); }
    : (aggregate_type | general_aggregation_types | generic_entity_type | generic_type)
      { ## = tree(GENERALIZED_TYPES, f, ##); }
    ;

aggregate_type { Token f = LT(1); }
    : AGGREGATE! rs (COLON! rs type_label)? OF! rs parameter_type { ## = tree(AGGREGATE_TYPE, f, ##); }
    ;

general_aggregation_types { Token f = LT(1); }
    : (general_array_type | general_bag_type | general_list_type | general_set_type)
      { ## = tree(GENERAL_AGGREGATION_TYPES, f, ##); }
    ;

general_array_type { Token f = LT(1); }
    : ARRAY! rs (bound_spec)? OF rs (OPTIONAL rs)? (UNIQUE rs)? parameter_type
      { ## = tree(GENERAL_ARRAY_TYPE, f, ##); }
    ;

general_bag_type { Token f = LT(1); }
    : BAG! rs (bound_spec)? OF rs parameter_type { ## = tree(GENERAL_BAG_TYPE, f, ##); }
    ;

general_list_type { Token f = LT(1); }
    : LIST! rs (bound_spec)? OF rs (UNIQUE rs)? parameter_type { ## = tree(GENERAL_LIST_TYPE, f, ##); }
    ;

general_set_type { Token f = LT(1); }
    : SET! rs (bound_spec)? OF rs parameter_type { ## = tree(GENERAL_SET_TYPE, f, ##); }
    ;

generic_entity_type { Token f = LT(1); }
    : GENERIC_ENTITY! rs (COLON! rs type_label)? { ## = tree(GENERIC_ENTITY_TYPE, f, ##); }
    ;

generic_type { Token f = LT(1); }
    : GENERIC! rs (COLON rs type_label)? { ## = tree(GENERIC_TYPE, f, ##); }
    ;

type_label { Token f = LT(1); } : id[TYPE_LABEL_ID] { ## = tree(TYPE_LABEL, f, ##); } ;

// Algorithms

function_decl { Token f = LT(1); }
    : function_head algorithm_head (stmt)+ END_FUNCTION! rs SEMICOLON! rs { ## = tree(FUNCTION_DECL, f, ##); }
    ;

function_head { Token f = LT(1); }
    : FUNCTION! rs id[FUNCTION_ID] (LPAREN! rs formal_parameter (SEMICOLON! rs formal_parameter)* RPAREN! rs)?
      COLON rs parameter_type SEMICOLON! rs
      { ## = tree(FUNCTION_HEAD, f, ##); }
    ;

formal_parameter { Token f = LT(1); }
    : id[PARAMETER_ID] (COMMA! id[PARAMETER_ID])* COLON! parameter_type { ## = tree(FORMAL_PARAMETER, f, ##); }
    ;

algorithm_head { Token f = LT(1); }
    : (declaration)* (constant_decl)? (local_decl)? { ## = tree(ALGORITHM_HEAD, f, ##); }
    ;

local_decl { Token f = LT(1); }
    : LOCAL! rs (local_variable)+ END_LOCAL! rs SEMICOLON! rs { ## = tree(LOCAL_DECL, f, ##); }
    ;

local_variable { Token f = LT(1); }
    : id[VARIABLE_ID] (COMMA! rs id[VARIABLE_ID])* COLON! rs parameter_type (COLON_EQUAL rs expression)?
      SEMICOLON! rs
      { ## = tree(LOCAL_VARIABLE, f, ##); }
    ;

procedure_decl { Token f = LT(1); }
    : procedure_head algorithm_head (stmt)* END_PROCEDURE! rs SEMICOLON! rs { ## = tree(PROCEDURE_DECL, f, ##); }
    ;

procedure_head { Token f = LT(1); }
    : PROCEDURE! rs id[PROCEDURE_ID]
      (LPAREN! rs (VAR rs)? formal_parameter (SEMICOLON! rs (VAR rs)? formal_parameter)* RPAREN! rs)? SEMICOLON rs
      { ## = tree(PROCEDURE_HEAD, f, ##); }
    ;

rule_decl { Token f = LT(1); }
    : rule_head algorithm_head (stmt)* where_clause END_RULE! rs SEMICOLON! rs { ## = tree(RULE_DECL, f, ##); }
    ;

rule_head { Token f = LT(1); }
    : RULE! rs id[RULE_ID] FOR! rs LPAREN! rs id[POPULATION_ID] (COMMA! rs id[POPULATION_ID])* RPAREN! rs SEMICOLON rs
      { ## = tree(RULE_HEAD, f, ##); }
    ;

// Statements

stmt { Token f = LT(1); }
    : ( alias_stmt | assignment_stmt | case_stmt | compound_stmt | escape_stmt | if_stmt | null_stmt
      | procedure_call_stmt | repeat_stmt | return_stmt | skip_stmt )
      { ## = tree(STMT, f, ##); }
    ;

alias_stmt { Token f = LT(1); }
    : ALIAS! rs id[VARIABLE_ID] FOR! rs id[GENERAL_REF] (qualifier)* SEMICOLON! rs (stmt)+ END_ALIAS! rs SEMICOLON! rs
      { ## = tree(ALIAS_STMT, f, ##); }
    ;

assignment_stmt { Token f = LT(1); }
    : id[GENERAL_REF] (qualifier)* COLON_EQUAL! rs expression SEMICOLON! rs { ## = tree(ASSIGNMENT_STMT, f, ##); }
    ;

case_stmt { Token f = LT(1); }
    : CASE! rs expr[SELECTOR] OF! rs (case_action)* (OTHERWISE rs COLON! rs stmt)? END_CASE rs SEMICOLON! rs
      { ## = tree(CASE_STMT, f, ##); }
    ;

case_action { Token f = LT(1); }
    : expr[CASE_LABEL] (COMMA! rs expr[CASE_LABEL])* COLON! rs stmt { ## = tree(CASE_ACTION, f, ##); }
    ;

compound_stmt { Token f = LT(1); }
    : BEGIN! rs (stmt)+ END! rs SEMICOLON! rs { ## = tree(COMPOUND_STMT, f, ##); }
    ;

escape_stmt { Token f = LT(1); } : ESCAPE rs SEMICOLON! rs { ## = tree(ESCAPE_STMT, f, ##); } ;

if_stmt { Token f = LT(1); }
    : IF! rs expr[LOGICAL_EXPRESSION] THEN! rs (stmt)+ (ELSE rs (stmt)+)? END_IF! rs SEMICOLON! rs
      { ## = tree(IF_STMT, f, ##); }
    ;

null_stmt { Token f = LT(1); } : SEMICOLON! rs { ## = tree(NULL_STMT, f, ##); } ;

procedure_call_stmt { Token f = LT(1); }
    : (built_in_procedure | id[PROCEDURE_ID]) (actual_parameter_list)? SEMICOLON! rs
      { ## = tree(PROCEDURE_CALL_STMT, f, ##); }
    ;

built_in_procedure { Token f = LT(1); }
    : (INSERT | REMOVE) rs { ## = tree(BUILT_IN_PROCEDURE, f, ##); }
    ;

repeat_stmt { Token f = LT(1); }
    : REPEAT! rs repeat_control SEMICOLON! rs (stmt)+ END_REPEAT! rs SEMICOLON! rs { ## = tree(REPEAT_STMT, f, ##); }
    ;

repeat_control { Token f = LT(1); }
    : (increment_control)? (while_control)? (until_control)? { ## = tree(REPEAT_CONTROL, f, ##); }
    ;

increment_control { Token f = LT(1); }
    : id[VARIABLE_ID] COLON_EQUAL! rs numeric[BOUND_1] TO! rs numeric[BOUND_2] (BY! rs numeric[INCREMENT])?
      { ## = tree(INCREMENT_CONTROL, f, ##); }
    ;

while_control { Token f = LT(1); }
    : WHILE! rs expr[LOGICAL_EXPRESSION] { ## = tree(WHILE_CONTROL, f, ##); }
    ;

until_control { Token f = LT(1); }
    : UNTIL! rs expr[LOGICAL_EXPRESSION] { ## = tree(UNTIL_CONTROL, f, ##); }
    ;

return_stmt { Token f = LT(1); }
    : RETURN! rs (LPAREN rs expression RPAREN rs)? SEMICOLON rs { ## = tree(RETURN_STMT, f, ##); }
    ;

skip_stmt { Token f = LT(1); } : SKIP! rs SEMICOLON! rs { ## = tree(SKIP_STMT, f, ##); } ;

// Expressions

// #(type EXPRESSION), #(type NUMERIC_EXPRESSION) and #(type SIMPLE_EXPRESSION) wrappers.
expr[int type] { Token f = LT(1); } : expression { ## = tree(type, f, ##); } ;
numeric[int type] { Token f = LT(1); } : numeric_expression { ## = tree(type, f, ##); } ;
simple[int type] { Token f = LT(1); } : simple_expression { ## = tree(type, f, ##); } ;

numeric_expression { Token f = LT(1); } : simple_expression { ## = tree(NUMERIC_EXPRESSION, f, ##); } ;

expression { Token f = LT(1); }
    : simple_expression (rel_op_extended simple_expression)? { ## = tree(EXPRESSION, f, ##); }
    ;

rel_op_extended { Token f = LT(1); }
    : (rel_op | IN rs | LIKE rs) { ## = tree(REL_OP_EXTENDED, f, ##); }
    ;

rel_op { Token f = LT(1); }
    : ( LESSTHAN | GREATERTHAN | LESSTHAN_EQUAL | GREATERTHAN_EQUAL | LESSTHAN_GREATERTHAN | EQUAL
      | COLON_LESSTHAN_GREATERTHAN_COLON | COLON_EQUAL_COLON ) rs
      { ## = tree(REL_OP, f, ##); }
    ;

simple_expression { Token f = LT(1); }
    : term (add_like_op term)* { ## = tree(SIMPLE_EXPRESSION, f, ##); }
    ;

add_like_op { Token f = LT(1); }
    : (PLUS | MINUS | OR | XOR) rs { ## = tree(ADD_LIKE_OP, f, ##); }
    ;

term { Token f = LT(1); }
    : factor (multiplication_like_op factor)* { ## = tree(TERM, f, ##); }
    ;

multiplication_like_op { Token f = LT(1); }
    : (ASTERISK | SOLIDUS | DIV | MOD | AND | PIPE_PIPE) rs { ## = tree(MULTIPLICATION_LIKE_OP, f, ##); }
    ;

factor { Token f = LT(1); }
    : simple_factor (ASTERISK_ASTERISK! rs simple_factor)? { ## = tree(FACTOR, f, ##); }
    ;

// Entity constructors and enumeration references are primaries here; resolution tells them apart.
simple_factor { Token f = LT(1); }
    : ( aggregate_initializer | interval | query_expression
      | (unary_op)? (LPAREN! expression RPAREN! rs | primary) )
      { ## = tree(SIMPLE_FACTOR, f, ##); }
    ;

unary_op { Token f = LT(1); }
    : (PLUS | MINUS | NOT) rs { ## = tree(UNARY_OP, f, ##); }
    ;

aggregate_initializer { Token f = LT(1); }
    : LSQUARE! rs (element (COMMA! rs element)*)? RSQUARE! rs { ## = tree(AGGREGATE_INITIALIZER, f, ##); }
    ;

element { Token f = LT(1); }
    : expression (COLON! rs numeric[REPETITION])? { ## = tree(ELEMENT, f, ##); }
    ;

interval { Token f = LT(1); }
    : LBRACE! rs simple[INTERVAL_LOW] interval_op simple[INTERVAL_ITEM] interval_op simple[INTERVAL_HIGH] RBRACE! rs
      { ## = tree(INTERVAL, f, ##); }
    ;

interval_op { Token f = LT(1); }
    : (LESSTHAN | LESSTHAN_EQUAL) rs { ## = tree(INTERVAL_OP, f, ##); }
    ;

query_expression { Token f = LT(1); }
    : QUERY! LPAREN! rs id[VARIABLE_ID] LESSTHAN_ASTERISK! rs simple[AGGREGATE_SOURCE] PIPE! rs
      expr[LOGICAL_EXPRESSION] RPAREN! rs
      { ## = tree(QUERY_EXPRESSION, f, ##); }
    ;

primary { Token f = LT(1); }
    : (literal | qualifiable_factor (qualifier)*) { ## = tree(PRIMARY, f, ##); }
    ;

literal { Token f = LT(1); }
    : (BINARY_LITERAL | INTEGER_LITERAL | REAL_LITERAL | string_literal | logical_literal)
      { ## = tree(LITERAL, f, ##); }
    ;

string_literal { Token f = LT(1); }
    : (SIMPLE_STRING_LITERAL | ENCODED_STRING_LITERAL) { ## = tree(STRING_LITERAL, f, ##); }
    ;

logical_literal { Token f = LT(1); }
    : (FALSE | TRUE | UNKNOWN) rs { ## = tree(LOGICAL_LITERAL, f, ##); }
    ;

qualifiable_factor { Token f = LT(1); }
    : (built_in_constant | built_in_function (actual_parameter_list)? | SIMPLE_ID (actual_parameter_list)?)
      { ## = tree(QUALIFIABLE_FACTOR, f, ##); }
    ;

built_in_constant { Token f = LT(1); }
    : (CONST_E | PI | SELF | QUESTIONMARK) rs { ## = tree(BUILT_IN_CONSTANT, f, ##); }
    ;

built_in_function { Token f = LT(1); }
    : ( ABS | ACOS | ASIN | ATAN | BLENGTH | COS | EXISTS | EXP | FORMAT | HIBOUND | HIINDEX | LENGTH
      | LOBOUND | LOG | LOG10 | LOG2 | LOINDEX | NVL | ODD | ROLESOF | SIN | SIZEOF | SQRT | TAN | TYPEOF
      | USEDIN | VALUE | VALUE_IN | VALUE_UNIQUE ) rs
      { ## = tree(BUILT_IN_FUNCTION, f, ##); }
    ;

actual_parameter_list { Token f = LT(1); }
    : LPAREN! rs expr[PARAMETER] (COMMA! rs expr[PARAMETER])* RPAREN! rs { ## = tree(ACTUAL_PARAMETER_LIST, f, ##); }
    ;

qualifier { Token f = LT(1); }
    : (attribute_qualifier | group_qualifier | index_qualifier) { ## = tree(QUALIFIER, f, ##); }
    ;

attribute_qualifier { Token f = LT(1); }
    : PERIOD! id[ATTRIBUTE_ID] { ## = tree(ATTRIBUTE_QUALIFIER, f, ##); }
    ;

group_qualifier { Token f = LT(1); }
    : BACKSLASH! id[ENTITY_ID] { ## = tree(GROUP_QUALIFIER, f, ##); }
    ;

index_qualifier { Token f = LT(1); }
    : LSQUARE! rs index[INDEX_1] (COLON rs index[INDEX_2])? RSQUARE! rs { ## = tree(INDEX_QUALIFIER, f, ##); }
    ;

index[int type] { Token f = LT(1); }
    : numeric[INDEX] { ## = tree(type, f, ##); }
    ;
