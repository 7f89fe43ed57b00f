package mivevex.parser;

/**
 * Interface that models behavior exhibited by object of class SelectDatatype and
 * object of class EntityDatatype.
 * 
 * <p>This interface was introduced so that objects of class EntityDatatype and
 * objects of class SelectDatatype could be substitutable for one another
 * without effecting calling clients.
 * 
 * <p>SelectDatatype and EntityDatatype both extend NamedDatatype.
 */
public interface SelectOrEntityDatatype extends Datatype {
    /**
     * Returns the original identifier used to render the representation of this
     * call.
     * 
     * @return the original identifier used to render the representation of this
     *         call.
     */
    Identifier getOriginalIdentifier();

    /**
     * Returns the model qualified identifier used to render the representation
     * of this call.
     * 
     * @return the model qualified identifier used to render the representation
     *         of this call.
     */
    Identifier getModelIdentifier();

    /**
     * Returns explicit resolved identity of this call.
     * 
     * @return the explicit resolved identity of this call. If this is not a
     *         reference to a declaration then null will be returned.
     */
    Identification getIdentification();

    /**
     * Returns all resolved implied identities of this call.
     * 
     * @return all resolved implied identities of this call. If this is not a
     *         reference to a declaration then an empty array will be returned.
     */
    Identification[] getIdentifications();

    /**
     * Returns direct (not indirect) SELECT or ENTITY supertypes of this call.
     * 
     * @return the SELECT or ENTITY supertypes of this call in an array. If no
     *         supertypes exist an empty array is returned.
     */
    SelectOrEntityDatatype[] getImmediateSupertypes();

    /**
     * Returns direct (not indirect) subtypes of this call.
     * 
     * @return the direct (not indirect) SELECT or ENTITY subtypes of this call
     *         in an array. If no such subtypes exist an empty array is returned.
     */
    SelectOrEntityDatatype[] getImmediateSubtypes();

    /**
     * Returns derived attributes contained within the SELECT or ENTITY return
     * type of this call (potentially merged from supertypes).
     * 
     * @return the derived attributes of this SELECT or ENTITY in an array. If no
     *         derived attributes are associated with this SELECT or ENTITY, an
     *         empty array is returned.
     */
    DerivedAttribute[] getDerivedAttributes();

    /**
     * All accessible derived attributes from this SELECT or ENTITY, including
     * inherited attributes.
     * 
     * @return all accessible derived attributes from this SELECT or ENTITY,
     *         including inherited attributes, in an array.
     */
    DerivedAttribute[] getAccessibleDerivedAttributes();

    /**
     * Returns explicit attributes contained within the SELECT or ENTITY return
     * type of this call (potentially merged from supertypes) in an array.
     * 
     * @return the explicit attributes of this SELECT or ENTITY in an array. If
     *         no explicit attributes are associated with this SELECT or ENTITY,
     *         an empty array is returned.
     */
    ExplicitAttribute[] getExplicitAttributes();

    /**
     * All accessible explicit attributes from this SELECT or ENTITY, including
     * inherited attributes.
     * 
     * @return all accessible explicit attributes from this SELECT or ENTITY,
     *         including inherited attributes, in an array.
     */
    ExplicitAttribute[] getAccessibleExplicitAttributes();

    /**
     * Returns inverse attributes contained within the SELECT or ENTITY return
     * type of this call (potentially merged from supertypes).
     * 
     * @return the inverse attributes of this SELECT or ENTITY in an array. If
     *         no inverse attributes are associated with this SELECT or ENTITY,
     *         an empty array is returned.
     */
    InverseAttribute[] getInverseAttributes();

    /**
     * All accessible inverse attributes from this SELECT or ENTITY, including
     * inherited attributes.
     * 
     * @return all accessible inverse attributes from this SELECT or ENTITY,
     *         including inherited attributes, in an array.
     */
    InverseAttribute[] getAccessibleInverseAttributes();

    /**
     * Returns accessible attributes from this SELECT or ENTITY, excluding
     * inherited attributes.
     * 
     * @return explicit, derived, and inverse attributes of this SELECT or
     *         ENTITY in an array. If no such attributes are associated with this
     *         SELECT or ENTITY, an empty array is returned.
     */
    Attribute[] getAttributes();

    /**
     * All accessible attributes from this SELECT or ENTITY, including inherited
     * attributes.
     * 
     * @return all accessible attributes from this SELECT or ENTITY, including
     *         inherited attributes, in an array.
     */
    Attribute[] getAccessibleAttributes();

    /**
     * Returns all attributes associated with this SELECT or ENTITY and its
     * direct and indirect subtypes.
     * 
     * @return all attributes associated with this SELECT or ENTITY and its
     *         direct and indirect subtypes in an array. If no attributes are
     *         associated with this SELECT or ENTITY an empty array is returned.
     */
    Attribute[] getSubtypeAttributes();

    /**
     * Returns an explicit, derived, or inverse attribute of this SELECT or
     * ENTITY with name given.
     * 
     * @param name
     *            the attribute name.
     * @return the attribute described by name in this SELECT or ENTITY. If the
     *         attribute name given does not identify an attribute of this SELECT
     *         or ENTITY then null is returned.
     */
    Attribute findAttribute(String name);

    /**
     * Returns whether <code>name</code> is a declared attribute. Inherited
     * attributes can not be specifed.
     * 
     * @return whether <code>name</code> is a declared attribute.
     */
    boolean isAttributeDeclared(String name);

    /**
     * Returns whether <code>attribute</code> is a declared attribute. Inherited
     * attributes can not be specifed.
     * 
     * @return whether <code>attribute</code> is a declared attribute.
     */
    boolean isAttributeDeclared(Attribute attribute);

    /**
     * Returns supertype attribute given a reference to an attribute.
     * 
     * @return supertype attribute given a reference to an attribute. If an
     *         attribute does not exist or there are no indirect supertypes then
     *         an empty array is returned.
     */
    Attribute[] findSupertypeAttribute(String name);

    /**
     * Returns subtype attribute given a reference to an attribute.
     * 
     * @return subtype attribute given a reference to an attribute. If an
     *         attribute does not exist or there are no indirect subtypes then
     *         an empty array is returned.
     */
    Attribute[] findSubtypeAttribute(String name);

    /**
     * Returns directly declared attribute given a reference to an attribute.
     * 
     * @param name
     *            the declared attribute name to search for.
     * @return directly declared attribute given a reference to an attribute. If
     *         an attribute does not exist or it is not declared directly, then
     *         an empty array is returned.
     */
    Attribute[] findDirectAttribute(String name);

    /**
     * Returns accesible attribute given a reference to an attribute.
     * 
     * @return an accessible attribute given a reference to an attribute. If an
     *         attribute does not exist then an empty array is returned.
     */
    Attribute[] findAccessibleAttribute(String name);

    /**
     * Returns the attribute redeclaration associated with a given attribute
     * name.
     * 
     * @param name
     *            the name of the attribute to find redeclaration information
     *            for.
     * @return attribute redeclaration associated with a given attribute name
     *         <code>name</code>. If no redeclaration has occurred <code>null</code> is returned.
     */
    AttributeRedeclaration findAttributeRedeclaration(String name);

    /**
     * Returns <code>true</code> if redeclaration occurred for attribute
     * <code>name</code>.
     * 
     * @param name
     *            the name of the attribute to check redeclaration information
     *            for.
     * @return <code>true</code> if redeclaration occurred for attribute
     *         <code>name</code>.
     */
    boolean isAttributeRedeclared(String name);

    /**
     * Returns the attribute redeclaration associated with a given attribute.
     * 
     * @param attribute
     *            the attribute to find redeclaration information for.
     * @return attribute redeclaration associated with a given attribute.
     *         If no redeclaration has occurred <code>null</code> is returned.
     */
    AttributeRedeclaration findAttributeRedeclaration(Attribute attribute);

    /**
     * Returns <code>true</code> if redeclaration occurred for
     * <code>attribute</code>.
     * 
     * @param attribute
     *            the attribute to check redeclaration information for.
     * @return <code>true</code> if redeclaration occurred for
     *         <code>attribute</code>.
     */
    boolean isAttributeRedeclared(Attribute attribute);

    /**
     * Returns all attribute redeclarations associated with a given attribute.
     * 
     * @param attribute
     *            the attribute to find redeclaration information for.
     * @return all attribute redeclarations related to the given
     *         <code>attribute</code>.
     */
    AttributeRedeclaration[] findAttributeRedeclarations(Attribute attribute);

    /**
     * Returns the effective datatype of the specified attribute.
     * 
     * @param attribute
     *            the attribute to determine the datatype for. If the
     *            attribute is available in this entity datatype, then the
     *            decomposition of the original datatype of the attribute and
     *            each applicable attribute redefinition is returned.
     * @return the effective datatype of the given attribute, dependent on this
     *              entity and attribute redefinitions that effect datatype. If
     *              the attribute given is not in the set of accessible
     *              attributes of this entity, null is returned.
     */
    Datatype getAttributeEffectiveDatatype(Attribute attribute);

    /**
     * Returns domain rules associated with declaration of this call.
     * 
     * @return the domain rules associated with this call. If no domain rules
     *         exist then an empty array is returned.
     */
    DomainRule[] getDomainRules();

    /**
     * Returns the type-of representations of this datatype.
     * 
     * @return the type-of representations of this SELECT or ENTITY in an array.
     */
    String[] getTypeOfRepresentations();
}
