package mivevex.parser;

/**
 * Base for attribute redeclarations. The edition, fixed at construction, decides whether the base
 * or the parameter datatype is used and whether a rename is allowed.
 */
public abstract class AttributeRedeclaration extends ExpressObject {
    /** The edition of EXPRESS this attribute redeclaration is defined in. */
    private int edition;

    /** The entity datatype qualifying the redeclared attribute. */
    private EntityDatatype groupQualifier;

    /** The definition of the attribute being redeclared. */
    private Attribute redeclaredAttribute;

    // Edition 1 only
    /** The base datatype of the redeclared attribute. */
    private BaseDatatype baseDatatype;

    // Edition 2 only
    /** The parameter datatype of the redeclared attribute. */
    private ParameterDatatype parameterDatatype;
    /** The identifier the redeclared attribute is renamed to, if any. */
    private Identifier renameIdentifier;

    /**
     * Create a new attribute redeclaration for the given edition of EXPRESS.
     * 
     * @param edition the edition of EXPRESS that the attribute redeclaration is being defined for
     * @throws IllegalArgumentException if the edition is neither 1 nor 2
     */
    AttributeRedeclaration(int edition) {
        // Only 1 and 2 are accepted; for example, 0 or 3 throws.
        if (edition < 1 || edition > 2)
            throw new IllegalArgumentException("Edition must be either 1 or 2");
        this.edition = edition;
    }

    /**
     * Return the edition of EXPRESS that the attribute redeclaration has been defined for.
     * 
     * @return the edition this attribute redeclaration was defined for
     */
    public final int getEdition() {
        return edition;
    }

    /**
     * Return the entity datatype qualifying the redeclared attribute, or <code>null</code> if none has been set.
     * 
     * @see #setGroupQualifier
     * @return the group qualifier entity datatype
     */
    public final EntityDatatype getGroupQualifier() {
        return groupQualifier;
    }

    /**
     * Define the entity datatype qualifying the redeclared attribute.
     * 
     * @param groupQualifier the group qualifier entity datatype
     */
    final void setGroupQualifier(EntityDatatype groupQualifier) {
        assert groupQualifier != null;
        this.groupQualifier = groupQualifier;
        // The qualifier entity is referenced, not owned.
        addReferencedChild(groupQualifier);
    }

    /**
     * Return the definition of the attribute being redeclared.
     * 
     * @return the attribute being redeclared
     */
    public final Attribute getRedeclaredAttribute() {
        return redeclaredAttribute;
    }

    /**
     * Define the definition of the attribute being redeclared.
     * 
     * @param redeclaredAttribute the attribute being redeclared
     */
    final void setRedeclaredAttribute(Attribute redeclaredAttribute) {
        assert redeclaredAttribute != null;
        this.redeclaredAttribute = redeclaredAttribute;
        // The redeclared attribute is referenced, not owned.
        addReferencedChild(redeclaredAttribute);
    }

    /**
     * Return the base datatype for the attribute that has been redeclared.
     * 
     * @return the base datatype of the attribute that has been redeclared
     * @throws UnsupportedOperationException if the attribute redeclaration is not for Edition 1 of EXPRESS
     */
    public final BaseDatatype getBaseDatatype() {
        // Edition 2 redeclarations throw here instead of returning null.
        if (edition != 1)
            throw new UnsupportedOperationException("Only Edition 1 attribute redeclarations have a base datatype");
        return baseDatatype;
    }

    /**
     * Return the parameter datatype for the attribute that has been redeclared.
     * 
     * @return the parameter datatype of the attribute that has been redeclared
     * @throws UnsupportedOperationException if the attribute redeclaration is for Edition 1 of EXPRESS
     */
    public final ParameterDatatype getParameterDatatype() {
        // Edition 1 redeclarations throw here instead of returning null.
        if (edition < 2)
            throw new UnsupportedOperationException(
                    "Edition 1 attribute redeclarations do not have a parameter datatype");
        return parameterDatatype;
    }

    /**
     * Return the datatype of the attribute that has been redeclared: the base datatype for Edition 1, otherwise the
     * parameter datatype.
     * 
     * @return the datatype of the attribute that has been redeclared
     * @see #getBaseDatatype
     * @see #getParameterDatatype
     */
    public final Datatype getDatatype() {
        Datatype datatype;

        // Picks the getter that matches the edition, so neither of them throws.
        if (getEdition() == 1)
            datatype = getBaseDatatype();
        else
            datatype = getParameterDatatype();

        return datatype;
    }

    /**
     * Define the base datatype for the attribute that has been redeclared. Built-in, named or already parented
     * datatypes are referenced; others are owned.
     * 
     * @param baseDatatype the base datatype
     */
    final void setBaseDatatype(BaseDatatype baseDatatype) {
        assert baseDatatype != null;
        this.baseDatatype = baseDatatype;
        // Built-in, named and already parented datatypes are shared, so they are only referenced.
        // Any other datatype becomes owned by this redeclaration.
        if (((ExpressObject)baseDatatype).isBuiltInOrNamedDatatype() || baseDatatype.hasParent())
            addReferencedChild((ExpressObject)baseDatatype);
        else
            addOwnedChild((ExpressObject)baseDatatype);
    }

    /**
     * Define the parameter datatype for the attribute that has been redeclared. Built-in, named or already parented
     * datatypes are referenced; others are owned.
     * 
     * @param parameterDatatype the parameter datatype
     */
    final void setParameterDatatype(ParameterDatatype parameterDatatype) {
        assert parameterDatatype != null;
        this.parameterDatatype = parameterDatatype;
        // Same ownership rule as for the base datatype.
        if (((ExpressObject)parameterDatatype).isBuiltInOrNamedDatatype() || parameterDatatype.hasParent())
            addReferencedChild((ExpressObject)parameterDatatype);
        else
            addOwnedChild((ExpressObject)parameterDatatype);
    }

    /**
     * Return the identifier used to refer to the attribute. If the redeclared attribute is renamed this is the rename
     * identifier; otherwise it is the identifier of the redeclared attribute.
     * 
     * @return the identifier used to refer to the attribute
     * @see #setRenameIdentifier
     */
    public final Identifier getIdentifier() {
        Identifier identifier;

        // The edition is tested first because isRenamed throws for edition 1.
        if (edition < 2)
            identifier = getRedeclaredAttribute().getIdentifier();
        else if (isRenamed())
            identifier = getRenameIdentifier();
        else
            identifier = getRedeclaredAttribute().getIdentifier();

        return identifier;
    }

    /**
     * Return whether the attribute is being redeclared with a new name.
     * 
     * @see #getRenameIdentifier
     * @see #setRenameIdentifier
     * @return whether the attribute is being redeclared with a new name
     * @throws UnsupportedOperationException if the attribute redeclaration is for Edition 1 of EXPRESS
     */
    public final boolean isRenamed() {
        if (edition < 2)
            throw new UnsupportedOperationException(
                    "Edition 1 attribute redeclarations cannot include a rename");
        // The rename identifier stays null until setRenameIdentifier is called.
        if (renameIdentifier != null)
            return true;
        return false;
    }

    /**
     * Return the identifier the redeclared attribute is renamed to, or <code>null</code> if it isn't renamed.
     * 
     * @see #setRenameIdentifier
     * @return the rename identifier, or <code>null</code> if not renamed
     * @throws UnsupportedOperationException if the attribute redeclaration is for Edition 1 of EXPRESS
     */
    public final Identifier getRenameIdentifier() {
        if (edition < 2)
            throw new UnsupportedOperationException(
                    "Edition 1 attribute redeclarations cannot include a rename");
        return renameIdentifier;
    }

    /**
     * Define the identifier used to refer to the attribute when it is redeclared with a new name.
     * 
     * @param renameIdentifier the identifier used to refer to the attribute in the redeclaring entity
     * @see #getIdentifier
     */
    final void setRenameIdentifier(Identifier renameIdentifier) {
        assert renameIdentifier != null;
        this.renameIdentifier = renameIdentifier;
        addOwnedChild(renameIdentifier);
    }
}
