header { package mivevex.parser; }

/**
 * EXPRESS edition 1 (ISO 10303-11:1994) parser. It takes every rule of Express2_Syntax but the
 * ones below, which build the edition-1 tree (BASE_TYPE, LABEL, enumeration items and select
 * types directly under their type, no rename, version id or subtype constraint declaration);
 * edition-2-only syntax thus ends in a syntax error.
 */
class Express_Syntax extends Express2_Syntax;
options {
    importVocab = Express;
}

schema_decl { Token f = LT(1); }
    : SCHEMA! rs id[SCHEMA_ID] SEMICOLON! rs schema_body END_SCHEMA! rs SEMICOLON! rs
      { ## = tree(SCHEMA_DECL, f, ##); }
    ;

constant_body { Token f = LT(1); }
    : id[CONSTANT_ID] COLON! rs base_type COLON_EQUAL! rs expression SEMICOLON! rs
      { ## = tree(CONSTANT_BODY, f, ##); }
    ;

declaration { Token f = LT(1); }
    : (entity_decl | function_decl | procedure_decl | type_decl) { ## = tree(DECLARATION, f, ##); }
    ;

supertype_constraint { Token f = LT(1); }
    : (abstract_supertype_declaration | supertype_rule) { ## = tree(SUPERTYPE_CONSTRAINT, f, ##); }
    ;

explicit_attr { Token f = LT(1); }
    : attribute_decl (COMMA! rs attribute_decl)* COLON! rs (OPTIONAL rs)? base_type SEMICOLON! rs
      { ## = tree(EXPLICIT_ATTR, f, ##); }
    ;

attribute_decl { Token f = LT(1); }
    : (id[ATTRIBUTE_ID] | qualified_attribute) { ## = tree(ATTRIBUTE_DECL, f, ##); }
    ;

derived_attr { Token f = LT(1); }
    : attribute_decl COLON! rs base_type COLON_EQUAL! rs expression SEMICOLON! rs
      { ## = tree(DERIVED_ATTR, f, ##); }
    ;

inverse_attr { Token f = LT(1); }
    : attribute_decl COLON! rs ((SET | BAG) rs (bound_spec)? OF rs)? id[ENTITY_ID] FOR! rs id[ATTRIBUTE_ID]
      SEMICOLON! rs
      { ## = tree(INVERSE_ATTR, f, ##); }
    ;

unique_rule { Token f = LT(1); }
    : (id[LABEL] COLON! rs)? referenced_attribute (COMMA! rs referenced_attribute)*
      { ## = tree(UNIQUE_RULE, f, ##); }
    ;

domain_rule { Token f = LT(1); }
    : (id[LABEL] COLON! rs)? expression { ## = tree(DOMAIN_RULE, f, ##); }
    ;

underlying_type { Token f = LT(1); }
    : (constructed_types | aggregation_types | simple_types | id[TYPE_ID]) { ## = tree(UNDERLYING_TYPE, f, ##); }
    ;

constructed_types { Token f = LT(1); }
    : (enumeration_type | select_type) { ## = tree(CONSTRUCTED_TYPES, f, ##); }
    ;

enumeration_type { Token f = LT(1); }
    : ENUMERATION! rs OF! rs LPAREN! rs id[ENUMERATION_ID] (COMMA! rs id[ENUMERATION_ID])* RPAREN! rs
      { ## = tree(ENUMERATION_TYPE, f, ##); }
    ;

select_type { Token f = LT(1); }
    : SELECT! rs LPAREN! rs id[NAMED_TYPES] (COMMA! rs id[NAMED_TYPES])* RPAREN! rs
      { ## = tree(SELECT_TYPE, f, ##); }
    ;

array_type { Token f = LT(1); }
    : ARRAY! rs bound_spec OF rs (OPTIONAL rs)? (UNIQUE rs)? base_type { ## = tree(ARRAY_TYPE, f, ##); }
    ;

bag_type { Token f = LT(1); }
    : BAG! rs (bound_spec)? OF rs base_type { ## = tree(BAG_TYPE, f, ##); }
    ;

list_type { Token f = LT(1); }
    : LIST! rs (bound_spec)? OF rs (UNIQUE rs)? base_type { ## = tree(LIST_TYPE, f, ##); }
    ;

set_type { Token f = LT(1); }
    : SET! rs (bound_spec)? OF rs base_type { ## = tree(SET_TYPE, f, ##); }
    ;

base_type { Token f = LT(1); }
    : (aggregation_types | simple_types | id[NAMED_TYPES]) { ## = tree(BASE_TYPE, f, ##); }
    ;

generalized_types { Token f = LT(1); }
    : (aggregate_type | general_aggregation_types | generic_type) { ## = tree(GENERALIZED_TYPES, f, ##); }
    ;
