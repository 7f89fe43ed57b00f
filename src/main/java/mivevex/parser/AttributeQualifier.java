package mivevex.parser;

import java.util.LinkedList;
import java.util.List;

/**
 * Class to support qualifying an attribute within an attribute qualification.
 * 
 * @see AttributeRef
 */
public final class AttributeQualifier extends ExpressObject implements Qualifier {
    /** The attribute identifier. */
    private Identifier identifier;
    /** The datatype that this attribute qualifier qualifies. */
    private Datatype qualifiedDatatype;
    /** Hold the resolved attributes. */
    private List attributeList = new LinkedList();

    /** Create a new, empty attribute qualifier. */
    AttributeQualifier() {
    }

    /**
     * Return the attribute identifier of this attribute qualifier.
     * 
     * @return the attribibute identifier
     */
    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * Define the attribute identifier.
     * 
     * @param newIdentifier the attribibute identifier
     */
    void setIdentifier(Identifier newIdentifier) {
        assert newIdentifier != null;
        identifier = newIdentifier;
    }

    /**
     * Return the datatype qualified by this attribute qualifier, as given to <code>validate</code>.
     * 
     * @see #validate
     * @return the qualified datatype
     */
    public Datatype getQualifiedDatatype() {
        return qualifiedDatatype;
    }

    /**
     * Return the attributes with the name given by this attribute qualifier's attribute identifier which were resolved
     * from the qualified datatype.
     * 
     * @return the attributes with the attribute identifier of this attribute qualifier
     */
    public Attribute[] getAttributes() {
        // Builds a new array on each call, in the order the attributes were first added.
        return (Attribute[])attributeList.toArray(new Attribute[attributeList.size()]);
    }

    /**
     * Add a single attribute to the set of attributes with the name given by this attribute qualifier's attribute
     * identifier, unless it is already present.
     * 
     * @see #getAttributes
     * @param newAttribute the attribute to add
     */
    void addAttribute(Attribute newAttribute) {
        assert newAttribute != null;
        // Duplicates are dropped, since several lookups, such as select members or complex type
        // components, can find the same attribute.
        if (!attributeList.contains(newAttribute)) {
            attributeList.add(newAttribute);
            addReferencedChild(newAttribute);
        }
    }

    /**
     * Add a number of attributes to the set of attributes with the name given by this attribute qualifier's attribute
     * identifier.
     * 
     * @see #getAttributes
     * @param additionalAttributes the list of additional attributes to add to the set of attributes
     */
    void addAttributes(Attribute[] additionalAttributes) {
        assert additionalAttributes != null;
        for (int i = 0; i < additionalAttributes.length; i++)
            addAttribute(additionalAttributes[i]);
    }

    /**
     * Validate the attribute qualifier against the given qualifiable datatype, resolving the attribute identifier to
     * the attributes it refers to. An error is reported if the datatype can't be qualified or the attribute isn't
     * accessible from it.
     * 
     * @param qualifiableDatatype the datatype in which the attribute identifier should be accessible
     * @param attributes the attributes to search when the datatype is generic
     * @return whether the attribute qualifier is valid
     */
    boolean validate(Datatype qualifiableDatatype, Attribute[] attributes) {
        assert qualifiableDatatype != null;
        // Recorded before the checks, so getQualifiedDatatype returns this datatype even when
        // validation fails.
        qualifiedDatatype = qualifiableDatatype;

        boolean valid = false;
        // A complex type counts as qualifiable as long as any one of its components is.
        if (isValidDatatype(qualifiableDatatype))
            valid = true;
        else if (qualifiableDatatype instanceof ComplexTypeDatatype) {
            Datatype[] possibleDatatypes = ((ComplexTypeDatatype)qualifiableDatatype).getComponentDatatypes();
            for (int i = 0; i < possibleDatatypes.length && !valid; i++)
                valid = isValidDatatype(possibleDatatypes[i]);
        }

        if (valid) {
            // The whole datatype is passed on, not the matching component; resolve filters complex
            // type components itself.
            valid = resolve(getQualifiedDatatype(), attributes);
            if (!valid)
                Messages.error(getIdentifier().getRepresentation() + " is not accessible from the datatype "
                        + getDatatypeRepresentation(qualifiableDatatype), this);
        } else
            Messages.error("Invalid qualifiable datatype for attribute qualifier", new ExpressObject[] {this,
                    (ExpressObject)qualifiableDatatype});

        return valid;
    }

    /**
     * Return whether a datatype can be qualified: an entity datatype, a generic datatype, or a select datatype with at
     * least one entity datatype.
     * 
     * @param qualifiableDatatype the datatype to see if it can be qualified
     * @return whether the datatype can be treated as a qualifiable datatype
     */
    private boolean isValidDatatype(Datatype qualifiableDatatype) {
        assert qualifiableDatatype != null;

        boolean validDatatype = false;
        if (qualifiableDatatype instanceof EntityDatatype)
            validDatatype = true;
        else if (qualifiableDatatype instanceof GenericDatatype)
            validDatatype = true;
        else if (qualifiableDatatype instanceof SelectDatatype) {
            EntityDatatype[] entityDatatypes = ((SelectDatatype)qualifiableDatatype).getAllEntityDatatypes();
            // A select that contains no entity datatype at all has no attributes to qualify.
            validDatatype = entityDatatypes.length != 0;
        }

        return validDatatype;
    }

    /**
     * Resolve the attribute identifier in the given datatype, adding any attributes found.
     * 
     * @param qualifiableDatatype the datatype to search
     * @param attributes the attributes to search when the datatype is generic
     * @return whether any attributes have been resolved
     */
    private boolean resolve(Datatype qualifiableDatatype, Attribute[] attributes) {
        String attributeName = getIdentifier().getRepresentation();
        if (qualifiableDatatype instanceof EntityDatatype) {
            EntityDatatype entityDatatype = (EntityDatatype)qualifiableDatatype;

            // Prefer the attribute found by name, then direct attributes, then accessible ones.
            Attribute attribute = entityDatatype.findAttribute(attributeName);
            if (attribute != null)
                addAttribute(attribute);
            else {
                Attribute[] directAttributes = entityDatatype.findDirectAttribute(attributeName);
                if (directAttributes.length > 0)
                    addAttributes(directAttributes);
                else
                    addAttributes(entityDatatype.findAccessibleAttribute(attributeName));
            }
        } else if (qualifiableDatatype instanceof GenericDatatype) {
            // A generic datatype has no attributes of its own, so the caller's list is searched
            // instead, ignoring case.
            for (int i = 0; i < attributes.length; i++)
                if (attributes[i].getIdentifier().getRepresentation().equalsIgnoreCase(attributeName))
                    addAttribute(attributes[i]);
        } else if (qualifiableDatatype instanceof SelectDatatype) {
            SelectDatatype selectDatatype = (SelectDatatype)qualifiableDatatype;
            // Select datatypes have no single-attribute lookup and start from the direct
            // attributes.
            Attribute[] directAttributes = selectDatatype.findDirectAttribute(attributeName);
            if (directAttributes.length > 0)
                addAttributes(directAttributes);
            else
                addAttributes(selectDatatype.findAccessibleAttribute(attributeName));
        } else if (qualifiableDatatype instanceof ComplexTypeDatatype) {
            Datatype[] possibleDatatypes = ((ComplexTypeDatatype)qualifiableDatatype).getComponentDatatypes();
            // Each qualifiable component adds its own matches to the shared list. The results of
            // the recursive calls are ignored because the total is checked below.
            for (int i = 0; i < possibleDatatypes.length; i++)
                if (isValidDatatype(possibleDatatypes[i]))
                    resolve(possibleDatatypes[i], attributes);
        } else {
            Messages.error("Unhandled qualifiable datatype " + getDatatypeRepresentation(qualifiableDatatype), this);
            assert false;
        }

        // Counts every attribute gathered so far, including those added by recursive component
        // resolves.
        if (getAttributes().length != 0)
            return true;
        return false;
    }

    /**
     * Return the datatype of the attributes accessed by this attribute qualifier. When the qualified datatype is an
     * entity datatype, the datatypes of any redeclarations of an attribute are used instead. If more than one datatype
     * results, they are combined into a complex type datatype.
     * 
     * @return the datatype of the qualified attributes
     * @see #getAttributes
     * @see #validate
     * @see ComplexTypeDatatype
     */
    public Datatype getDatatype() {
        Attribute[] attributes = getAttributes();
        // Precondition: validate must have succeeded, so that at least one attribute was resolved.
        assert attributes.length != 0;

        Datatype[] datatypes = new Datatype[0];
        for (int i = 0; i < attributes.length; i++) {
            if (!(getQualifiedDatatype() instanceof EntityDatatype))
                datatypes = includedDatatypes(datatypes, new Datatype[] {attributes[i].getDatatype()});
            else { // Qualifier is definitely an EntityDatatype
                EntityDatatype entityDatatype = (EntityDatatype)getQualifiedDatatype();
                // Within an entity, redeclarations replace the declared datatype, and each
                // redeclaration contributes its own datatype.
                AttributeRedeclaration[] attributeRedeclarations = entityDatatype.findAttributeRedeclarations(attributes[i]);
                if (attributeRedeclarations.length != 0) {
                    for (int j = 0; j < attributeRedeclarations.length; j++)
                        datatypes = includedDatatypes(datatypes, new Datatype[] {attributeRedeclarations[j]
                                .getDatatype()});
                } else
                    datatypes = includedDatatypes(datatypes, new Datatype[] {attributes[i].getDatatype()});
            }
        }

        assert datatypes.length > 0;
        Datatype datatype;
        // A single datatype is returned as it is. Two or more, for example from two
        // redeclarations, become the components of one new ComplexTypeDatatype.
        if (datatypes.length == 1)
            datatype = datatypes[0];
        else {
            datatype = new ComplexTypeDatatype();
            ((ComplexTypeDatatype)datatype).addComponentDatatypes(datatypes);
        }

        return datatype;
    }

    @Override
    public void visitorAccept(ExpressObjectVisitorInterface visitor, Object userObject) {
        assert visitor != null;
        visitor.visit(this, userObject);
    }
}
