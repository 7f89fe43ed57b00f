/*
 * Writes an EXPRESS model as an ISO 10303-21 exchange structure whose header names
 * SDAI_DICTIONARY_SCHEMA, printing one numbered instance line for each schema, type, attribute and
 * rule it reaches. visit(Model) prints the header and opens the DATA section, then hands control
 * to the base visitor, and the other visit overloads print their lines as they are reached. Each
 * visit overload except the two inverse ones then defers to the base visitor again. Every
 * cross-reference is an instance name from getRepresentation, which hands out "#n" names on first
 * use and keeps them in objectsToIds. A record can therefore name an instance whose own line is
 * printed later in the file. Simple types are printed once each through objectsOutput, and a
 * lazily built zero bound is written once, at the very end of the model.
 */
package mivevex.parser;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds all per-run state: the id map, the set of simple types already printed, the shared default
 * bound and the viewpoint schema. Nothing here clears these maps, so a second model visited with
 * the same instance would continue numbering from where the first stopped.
 */
final class Part22DictionaryVisitor extends DefaultExpressObjectVisitor {

    /**
     * Exchange-file punctuation: quotes delimit strings, + joins the names of a complex entity's
     * leaves, $ marks an unset field and ; ends each instance line.
     */
    private static String stringStart = "'",
            stringEnd = "'",
            complexSeparator = "+",
            unspecifiedRepresentation = "$",
            terminationRepresentation = ";";

    /**
     * Set at the start of visit(Model) and printed as the schema reference of every complex entity
     * definition, in place of the ancestor lookup that named types use.
     */
    private Schema viewpointSchema;
    /**
     * Autoflushing writer: each println flushes, while print alone does not, so an instance line
     * reaches the underlying writer when its terminator is printed.
     */
    private PrintWriter output;
    /**
     * Maps each model object to its "#n" instance name. The map's size is the next free number, so
     * names run #0, #1, #2 in order of first reference, not in order of printing.
     */
    private Map objectsToIds = new HashMap();
    /**
     * Simple datatypes already printed. Their visit methods check this set so that a type reached
     * more than once still yields a single instance.
     */
    private Set objectsOutput = new HashSet();
    /**
     * Created the first time an aggregate without a bound specification is printed, then shared by
     * all such aggregates, so they all name one lower-bound instance. visit(Model) writes its
     * BOUND record once, after traversal.
     */
    private SimpleExpression defaultLowerBound;

    /**
     * Wraps the writer with autoflush on println; nothing in this class closes it, so the caller
     * still owns the underlying writer.
     */
    public Part22DictionaryVisitor(Writer writer) {
        output = new PrintWriter(writer, true);
    }

    /**
     * Prints the AGGREGATION_TYPE partial record shared by array, bag, list and set instances.
     * Callers print it first because the partial records of a complex instance go in alphabetical
     * order of their names, and AGGREGATION_TYPE sorts before ARRAY_TYPE, BAG_TYPE, LIST_TYPE,
     * SET_TYPE and VARIABLE_SIZE_AGGREGATION_TYPE.
     */
    private void writeAggregationDatatype(
            AggregationDatatype aggregationDatatype) {
        output.print("AGGREGATION_TYPE(");
        // Edition 1 models carry the element type as a base datatype and other editions as an
        // instantiatable datatype. Either way the element type appears only as an instance name.
        if (aggregationDatatype.getEdition() == 1) {
            output.print(getRepresentation((ExpressObject)aggregationDatatype
                    .getBaseDatatype()));
        } else {
            output.print(getRepresentation((ExpressObject)aggregationDatatype
                    .getInstantiatableDatatype()));
        }
        output.print(")");
    }

    /**
     * Prints VARIABLE_SIZE_AGGREGATION_TYPE(lower,upper). With no bound specification, the lower
     * bound is the shared zero expression and the upper bound is $. For example, an unbounded set
     * whose zero bound was named #7 ends its line with VARIABLE_SIZE_AGGREGATION_TYPE(#7,$).
     */
    private void writeVariableSizeAggregationDatatype(
            AggregationDatatype aggregationDatatype) {
        // Note that list type, set type and bag type are mandatory supertypes
        // of variable size aggregation types
        output.print("VARIABLE_SIZE_AGGREGATION_TYPE(");
        BoundSpecification boundSpecification
                = aggregationDatatype.getBoundSpecification();
        if (boundSpecification == null) {
            // The zero is built as a full SimpleExpression, Term, Factor, UnaryOperation,
            // IntegerLiteral chain with no operators. That is exactly the shape writeBound
            // recognises, so it later prints as INTEGER_BOUND(0).
            if (defaultLowerBound == null) {
                defaultLowerBound = new SimpleExpression();
                Term term = new Term();
                defaultLowerBound.setLeftOperand(term);
                Factor factor = new Factor();
                term.setLeftOperand(factor);
                UnaryOperation unaryOperation = new UnaryOperation();
                factor.setLeftOperand(unaryOperation);
                IntegerLiteral lowerBound = new IntegerLiteral();
                unaryOperation.setOperand(lowerBound);
                lowerBound.setRepresentation("0");
            }
            output.print(getRepresentation(defaultLowerBound) + ",");
        } else {
            output.print(getRepresentation(boundSpecification.getLowerBound())
                    + ",");
        }
        if (boundSpecification == null) {
            output.print(unspecifiedRepresentation);
        } else {
            output.print(getRepresentation(boundSpecification.getUpperBound()));
        }
        output.print(")");
    }

    /**
     * Prints #n=(AGGREGATION_TYPE(elem)ARRAY_TYPE(lower,upper,unique,optional)), then a BOUND line
     * for each index limit. ARRAY_TYPE has no variable-size record, so both of its limits go
     * directly into ARRAY_TYPE.
     */
    public void visit(ArrayDatatype arrayDatatype, Object data) {
        output.print(getRepresentation(arrayDatatype) + "=");
        output.print("(");

        writeAggregationDatatype(arrayDatatype);
        output.print("ARRAY_TYPE(");
        BoundSpecification boundSpecification
                = arrayDatatype.getBoundSpecification();
        output.print(getRepresentation(boundSpecification.getLowerBound())
                + ",");
        output.print(getRepresentation(boundSpecification.getUpperBound())
                + ",");
        output.print(getRepresentation(arrayDatatype.isUniqueElements())
                + ",");
        output.print(getRepresentation(arrayDatatype.isOptionalElements()));
        output.print(")");

        // Closes the parenthesis opened right after '='. Every complex instance in this class is
        // framed the same way: open at the start, close together with the terminator.
        output.println(")" + terminationRepresentation);

        // The bound lines come after the array line. getRepresentation above has already named the
        // bound expressions, so these lines reuse those ids instead of creating new ones.
        writeBound(boundSpecification.getLowerBound());
        writeBound(boundSpecification.getUpperBound());
        super.visit(arrayDatatype, data);
    }

    /**
     * Prints the ATTRIBUTE partial record: the attribute's quoted name and the instance name of
     * the nearest enclosing entity. The owner is found by searching ancestors, not through a
     * stored link.
     */
    private void writeAttribute(Attribute attribute) {
        output.print("ATTRIBUTE(");
        output.print(stringStart);
        output.print(attribute.getIdentifier().getRepresentation());
        output.print(stringEnd + ",");
        // KLUDGE!
        EntityDatatype entityDatatype = (EntityDatatype)attribute
                .getAncestor(EntityDatatype.class);
        assert (entityDatatype != null);
        output.print(getRepresentation(entityDatatype));
        output.print(")");
    }

    /**
     * Same record for redeclared attributes. This overload differs from the one above only in its
     * parameter type.
     */
    private void writeAttribute(AttributeRedeclaration attribute) {
        output.print("ATTRIBUTE(");
        output.print(stringStart);
        output.print(attribute.getIdentifier().getRepresentation());
        output.print(stringEnd + ",");
        // KLUDGE!
        EntityDatatype entityDatatype = (EntityDatatype)attribute
                .getAncestor(EntityDatatype.class);
        assert (entityDatatype != null);
        output.print(getRepresentation(entityDatatype));
        output.print(")");
    }

    /**
     * Prints the redeclared derived attribute. It matches the plain derived case, except that the
     * second DERIVED_ATTRIBUTE field names the attribute being redeclared instead of $.
     */
    public void visit(AttributeDerivedRedeclaration derivedAttribute,
            Object data) {
        output.print(getRepresentation(derivedAttribute) + "=");
        output.print("(");

        // Issue: Does this attribute relate to only one EntityDatatype?
        writeAttribute(derivedAttribute);
        output.print("DERIVED_ATTRIBUTE(");
        output.print(getRepresentation((ExpressObject)derivedAttribute
                .getDatatype()) + ",");
        output.print(getRepresentation(derivedAttribute
                        .getRedeclaredAttribute()));
        output.print(")");

        output.println(")" + terminationRepresentation);
        super.visit(derivedAttribute, data);
    }

    /**
     * Prints the redeclared explicit attribute. The fields are the type, the redeclared attribute
     * and the optional flag; the plain explicit case prints $ in the middle field.
     */
    public void visit(AttributeExplicitRedeclaration explicitAttribute,
            Object data) {
        output.print(getRepresentation(explicitAttribute) + "=");
        output.print("(");

        writeAttribute(explicitAttribute);
        output.print("EXPLICIT_ATTRIBUTE(");
        output.print(getRepresentation((ExpressObject)explicitAttribute
                .getDatatype()) + ",");
        output.print(getRepresentation(explicitAttribute
                        .getRedeclaredAttribute()) + ",");
        output.print(getRepresentation(explicitAttribute.isOptional()));
        output.print(")");

        output.println(")" + terminationRepresentation);
        super.visit(explicitAttribute, data);
    }

    /**
     * Prints ATTRIBUTE plus INVERSE_ATTRIBUTE(referencing entity, redeclared attribute, inverted
     * attribute, lower, upper, duplicates). After writing its bound lines it returns without
     * calling the base visitor.
     */
    public void visit(AttributeInverseRedeclaration inverseAttribute,
            Object data) {
        output.print(getRepresentation(inverseAttribute) + "=");
        output.print("(");

        writeAttribute(inverseAttribute);
        output.print("INVERSE_ATTRIBUTE(");
        output.print(getRepresentation(inverseAttribute
                .getReferencingEntity()) + ",");
        output.print(getRepresentation(inverseAttribute
                        .getRedeclaredAttribute()) + ",");
        output.print(getRepresentation(inverseAttribute.getInvertedAttribute())
                + ",");
        BoundSpecification boundSpecification = null;
        boolean duplicates = false;
        // The edition decides where the collection type sits. Edition 1 reads the base datatype
        // and counts only a bag as allowing duplicates; later editions read the parameter datatype
        // and count a general bag. A target that is not an aggregate leaves both bounds $ and
        // duplicates false, so a single-valued inverse ends with $,$,.F.).
        if (inverseAttribute.getEdition() == 1) {
            BaseDatatype baseDatatype = inverseAttribute.getBaseDatatype();
            if (baseDatatype instanceof AggregationDatatype) {
                boundSpecification = ((AggregationDatatype)baseDatatype)
                        .getBoundSpecification();
            }
            duplicates = (baseDatatype instanceof BagDatatype);
        } else {
            ParameterDatatype parameterDatatype =
                    inverseAttribute.getParameterDatatype();
            if (parameterDatatype instanceof AggregationDatatype) {
                boundSpecification = ((AggregationDatatype)parameterDatatype)
                        .getBoundSpecification();
            }
            duplicates = (parameterDatatype instanceof GeneralBagDatatype);
        }
        if (boundSpecification == null) {
            output.print(unspecifiedRepresentation + ",");
        } else {
            output.print(getRepresentation(boundSpecification.getLowerBound())
                    + ",");
        }
        if (boundSpecification == null) {
            output.print(unspecifiedRepresentation + ",");
        } else {
            output.print(getRepresentation(boundSpecification.getUpperBound())
                    + ",");
        }
        output.print(getRepresentation(duplicates));
        output.print(")");

        output.println(")" + terminationRepresentation);
        
        // Bound lines are written only when a specification exists, because a $ field refers to no
        // instance.
        if (boundSpecification != null) {
            writeBound(boundSpecification.getLowerBound());
            writeBound(boundSpecification.getUpperBound());
        }
    }

    /**
     * Prints a bag as AGGREGATION_TYPE, an empty BAG_TYPE and VARIABLE_SIZE_AGGREGATION_TYPE, in
     * alphabetical record order.
     */
    public void visit(BagDatatype bagDatatype, Object data) {
        output.print(getRepresentation(bagDatatype) + "=");
        output.print("(");
        
        writeAggregationDatatype(bagDatatype);
        output.print("BAG_TYPE(");
        output.print(")");
        writeVariableSizeAggregationDatatype(bagDatatype);

        output.println(")" + terminationRepresentation);
        
        BoundSpecification boundSpecification = bagDatatype
                .getBoundSpecification();
        // An unbounded bag already points at the shared default bound, whose line visit(Model)
        // writes last, so nothing is written here in that case.
        if (boundSpecification != null) {
            writeBound(boundSpecification.getLowerBound());
            writeBound(boundSpecification.getUpperBound());
        }
        super.visit(bagDatatype, data);
    }

    /**
     * Prints the type only the first time this object is seen. On a repeat visit nothing happens,
     * and the base visitor is not called either.
     */
    public void visit(BinaryDatatype binaryDatatype, Object data) {
        if (!objectsOutput.contains(binaryDatatype)) {
            output.print(getRepresentation(binaryDatatype) + "=");
            output.print("(");

            output.print("BINARY_TYPE(");
            WidthSpecification widthSpecification
                    = binaryDatatype.getWidthSpecification();
            // Without a width both BINARY_TYPE fields are $. With a width they are the width
            // expression's id and the fixed flag, for example BINARY_TYPE(#12,.T.), followed by a
            // BOUND line for #12.
            if (widthSpecification == null) {
                output.print(unspecifiedRepresentation + ",");
            } else {
                output.print(getRepresentation(widthSpecification.getWidth())
                        + ",");
            }
            if (widthSpecification == null) {
                output.print(unspecifiedRepresentation);
            } else {
                output.print(getRepresentation(widthSpecification.isFixed()));
            }
            output.print(")");
            // SIMPLE_TYPE comes after BINARY_TYPE to keep the partial records in alphabetical
            // order.
            writeSimpleDatatype(binaryDatatype);

            output.println(")" + terminationRepresentation);
            
            if (widthSpecification != null) {
                writeBound(widthSpecification.getWidth());
            }
            objectsOutput.add(binaryDatatype);
            super.visit(binaryDatatype, data);
        }
    }

    public void visit(BooleanDatatype booleanDatatype, Object data) {
        if (!objectsOutput.contains(booleanDatatype)) {
            output.print(getRepresentation(booleanDatatype) + "=");
            output.print("(");

            output.print("BOOLEAN_TYPE(");
            output.print(")");
            writeSimpleDatatype(booleanDatatype);

            output.println(")" + terminationRepresentation);
            objectsOutput.add(booleanDatatype);
            super.visit(booleanDatatype, data);
        }
    }

    /**
     * Prints #n=(BOUND()INTEGER_BOUND(v)) when the expression is a bare integer literal. That is
     * tested by walking SimpleExpression, Term, Factor and UnaryOperation and requiring no
     * operator or right operand at each level. Anything else, such as a sum or an operand that is
     * not an integer literal, prints POPULATION_DEPENDENT_BOUND() instead.
     */
    private void writeBound(SimpleExpression bound) {
        output.print(getRepresentation(bound) + "=");
        output.print("(");
        
        output.print("BOUND(");
        output.print(")");
        String integerLiteral = null;
        if (bound.getOperator() == null) {
            Term term = bound.getLeftOperand();
            if (term.getOperator() == null) {
                Factor factor = term.getLeftOperand();
                if (factor.getRightOperand() == null) {
                    SimpleFactor simpleFactor = factor.getLeftOperand();
                    if (simpleFactor instanceof UnaryOperation) {
                        UnaryOperand unaryOperand
                                = ((UnaryOperation)simpleFactor).getOperand();
                        if (unaryOperand instanceof IntegerLiteral) {
                            integerLiteral = ((IntegerLiteral)unaryOperand)
                                    .getRepresentation();
                        }
                    }
                }
            }
        }
        if (integerLiteral != null) {
            output.print("INTEGER_BOUND(");
            // The literal's source text is copied as written, so a bound written 10 in the model
            // prints as INTEGER_BOUND(10).
            output.print(integerLiteral);
            output.print(")");
        } else {
            output.print("POPULATION_DEPENDENT_BOUND(");
            // TODO: Write out bound attributes
            output.print(")");
        }

        output.println(")" + terminationRepresentation);
    }

    /**
     * Prints a complex entity only when it has no single leaf. The record is ENTITY_DEFINITION,
     * with the component entities as supertypes, followed by NAMED_TYPE. The base visitor is
     * called whether or not anything was printed.
     */
    public void visit(ComplexEntityDatatype complexEntityDatatype,
            Object data) {
        // Only write out complex datatypes that aren't trivial; that is, only
        // write them out when they aren't leaves
        if (complexEntityDatatype.getLeaf() == null) {
            output.print(
                    getRepresentation(complexEntityDatatype) + "=");
            output.print("(");

            output.print("ENTITY_DEFINITION(");
            output.print("(");
            EntityDatatype[] supertypes = complexEntityDatatype
                    .getComponentEntityDatatypes();
            // Supertype ids are comma-separated with no trailing comma. The index test i + 1 <
            // length skips the separator after the last element, and the other list loops in this
            // class use the same test.
            for (int i = 0; i < supertypes.length; i++) {
                output.print(getRepresentation(supertypes[i]));
                if (i + 1 < (supertypes.length)) {
                    output.print(",");
                }
            }
            output.print("),");
            // Note that 'abstract'' is set to true since an instantiable
            // supertype would cause the ComplexEntityDatatype to be a leaf
            output.print(getRepresentation(true) + ",");
            // Note that 'instantiable' is set to true since complex entity
            // datatypes are always formed when required
            output.print(getRepresentation(true) + ",");
            // Note that 'internal' is the opposite of
            // 'complexEntityDatatype.isDependent()'
            output.print(getRepresentation(!complexEntityDatatype.isDependent()));
            output.print(")");

            // KLUDGE! Don't have the logic to do complexEntityDatatype.getName();
            // use leaves instead
            output.print("NAMED_TYPE(");
            output.print(stringStart);
            EntityDatatype[] leaves = complexEntityDatatype.getLeaves();
            String[] leafNames = new String[leaves.length];
            for (int i = 0; i < leaves.length; i++) {
                leafNames[i] = leaves[i].getOriginalIdentifier()
                        .getRepresentation();
            }
            // Sorting makes the name independent of leaf order. For example, leaves B and A give
            // 'A+B' whichever order getLeaves returns them in.
            Arrays.sort(leafNames);
            for (int i = 0; i < leafNames.length; i++) {
                output.print(leafNames[i]);
                if (i + 1 < (leafNames.length)) {
                    output.print(complexSeparator);
                }
            }
            output.print(stringEnd + ",");
            // Note that 'description' is omitted
            output.print("()" + ",");
            // KLUDGE!
            output.print(getRepresentation(viewpointSchema));
            output.print(")");

            output.println(")" + terminationRepresentation);
        }
        super.visit(complexEntityDatatype, data);
    }

    /**
     * Prints #n=(DEFINED_TYPE(#u)NAMED_TYPE(...)) for a named type over the given underlying
     * object. Non-constructed types pass their underlying datatype here; enumerations and selects
     * pass their source object.
     */
    private void writeDefinedDatatype(DefinedDatatype definedDatatype,
            ExpressObject underlyingDatatype) {
        output.print(getRepresentation(definedDatatype) + "=");
        output.print("(");

        output.print("DEFINED_TYPE(");
        output.print(getRepresentation(underlyingDatatype));
        output.print(")");
        writeNamedDatatype(definedDatatype);

        output.println(")" + terminationRepresentation);
    }

    /**
     * Prints a plain derived attribute as ATTRIBUTE plus DERIVED_ATTRIBUTE(type,$). The $ is there
     * because a plain derived attribute redeclares nothing.
     */
    public void visit(DerivedAttribute derivedAttribute, Object data) {
        output.print(getRepresentation(derivedAttribute) + "=");
        output.print("(");

        // Issue: Does this attribute relate to only one EntityDatatype?
        writeAttribute(derivedAttribute);
        output.print("DERIVED_ATTRIBUTE(");
        output.print(
                getRepresentation((ExpressObject)derivedAttribute.getDatatype())
                + ",");
        // Redeclared_attribute is omitted
        output.print(unspecifiedRepresentation);
        output.print(")");

        output.println(")" + terminationRepresentation);
        super.visit(derivedAttribute, data);
    }

    /**
     * Prints WHERE_RULE(name,owner) without outer parentheses, since it is a single record rather
     * than a complex instance. An unnamed rule gets $ as its name.
     */
    public void visit(DomainRule domainRule, Object data) {
        output.print(getRepresentation(domainRule) + "=");
        output.print("WHERE_RULE(");

        if (domainRule.getIdentifier() == null) {
            output.print(unspecifiedRepresentation + ",");
        } else {
            output.print(stringStart);
            output.print(domainRule.getIdentifier().getRepresentation());
            output.print(stringEnd + ",");
        }
        // Find parent; issue: what to do if the parent is not a NamedDatatype
        // or a Rule?
        ExpressObject parentItem;
        // The loop body is empty. The loop stops at the first ancestor that is a named type or a
        // global rule, or at null when the parent chain runs out.
        for (parentItem = domainRule.getParent();
                (parentItem != null)
                && (!(parentItem instanceof NamedDatatype))
                && (!(parentItem instanceof Rule));
                parentItem = parentItem.getParent()) {}
        assert (parentItem != null);
        output.print(getRepresentation(parentItem));

        output.println(")" + terminationRepresentation);
        super.visit(domainRule, data);
    }

    /**
     * Prints ENTITY_DEFINITION(supertypes,abstract,instantiable,flag) followed by NAMED_TYPE. Only
     * immediate supertypes are listed, so an entity with none prints ().
     */
    public void visit(EntityDatatype entityDatatype, Object data) {
        output.print(getRepresentation(entityDatatype) + "=");
        output.print("(");

        output.print("ENTITY_DEFINITION(");
        output.print("(");
        EntityDatatype[] supertypes = entityDatatype
                .getImmediateEntitySupertypes();
        for (int i = 0; i < supertypes.length; i++) {
            output.print(getRepresentation(supertypes[i]));
            if (i + 1 < (supertypes.length)) {
                output.print(",");
            }
        }
        output.print("),");
        // Note that 'abstract'' is set to false since an entity definition isn't
        // an entity datatype reference, and any entity datatype reference that
        // is abstract will be a leaf of any ComplexEntityDatatype in which it is
        // included
        output.print(getRepresentation(false) + ",");
        output.print(getRepresentation(entityDatatype.isInstantiatable())
                + ",");
        // This last ENTITY_DEFINITION field is true exactly when the entity has a model
        // identifier.
        output.print(getRepresentation(
                entityDatatype.getModelIdentifier() != null));
        output.print(")");
        writeNamedDatatype(entityDatatype);

        output.println(")" + terminationRepresentation);
        super.visit(entityDatatype, data);
    }

    /**
     * Writes two instances. The first is the DEFINED_TYPE/NAMED_TYPE line for the enumeration,
     * whose underlying field names the source object. The second is an ENUMERATION_TYPE line under
     * that same id, listing the item names in their stored order. writeDefinedDatatype names the
     * source first, so both lines agree on its id.
     */
    public void visit(EnumerationDatatype enumerationDatatype, Object data) {
        // KLUDGE! Issue: The underlyingDatatype could be an anonymous instance
        // of SelectDatatype, yet (because we don't have syntax to distinguish
        // selects/enums) it could actually be an allowed "anonymous" enum --
        // not yet sure how to handle this -- TBD!
        ExpressObject underlyingMarker = enumerationDatatype.getSource();
        writeDefinedDatatype(enumerationDatatype, underlyingMarker);
        output.print(getRepresentation(underlyingMarker) + "=");
        output.print("ENUMERATION_TYPE(");
        output.print("(");
        EnumerationItem[] items = enumerationDatatype.getEnumerationItems();
        for (int i = 0; i < items.length; i++) {
            output.print(stringStart);
            output.print(items[i].getOriginalIdentifier().getRepresentation());
            output.print(stringEnd);
            if (i + 1 < (items.length)) {
                output.print(",");
            }
        }
        output.print(")");

        // Closes the item list and the ENUMERATION_TYPE record. There is no outer parenthesis
        // here, because this line is a single record.
        output.println(")" + terminationRepresentation);
        super.visit(enumerationDatatype, data);
    }

    /**
     * Prints ATTRIBUTE plus EXPLICIT_ATTRIBUTE(type,$,optional).
     */
    public void visit(ExplicitAttribute explicitAttribute, Object data) {
        output.print(getRepresentation(explicitAttribute) + "=");
        output.print("(");

        // Issue: Does this attribute relate to only one EntityDatatype?
        writeAttribute(explicitAttribute);
        output.print("EXPLICIT_ATTRIBUTE(");
        output.print(
                getRepresentation((ExpressObject)explicitAttribute.getDatatype())
                + ",");
        // Redeclared_attribute is omitted
        output.print(unspecifiedRepresentation + ",");
        output.print(getRepresentation(explicitAttribute.isOptional()));
        output.print(")");

        output.println(")" + terminationRepresentation);
        super.visit(explicitAttribute, data);
    }

    /**
     * Printed once per object. INTEGER_TYPE has no fields of its own.
     */
    public void visit(IntegerDatatype integerDatatype, Object data) {
        if (!objectsOutput.contains(integerDatatype)) {
            output.print(getRepresentation(integerDatatype) + "=");
            output.print("(");

            output.print("INTEGER_TYPE(");
            output.print(")");
            writeSimpleDatatype(integerDatatype);

            output.println(")" + terminationRepresentation);
            objectsOutput.add(integerDatatype);
            super.visit(integerDatatype, data);
        }
    }

    /**
     * Same layout as the redeclared inverse, except that the redeclared-attribute field is $. Like
     * that overload, it ends without calling the base visitor.
     */
    public void visit(InverseAttribute inverseAttribute, Object data) {
        output.print(getRepresentation(inverseAttribute) + "=");
        output.print("(");

        // KLUDGE!
        writeAttribute(inverseAttribute);
        output.print("INVERSE_ATTRIBUTE(");
        output.print(getRepresentation(inverseAttribute
                .getReferencingEntity()) + ",");
        // Redeclared_attribute is omitted
        output.print(unspecifiedRepresentation + ",");
        output.print(getRepresentation(inverseAttribute
                .getInvertedAttribute()) + ",");
        BoundSpecification boundSpecification = null;
        boolean duplicates = false;
        if (inverseAttribute.getEdition() == 1) {
            BaseDatatype baseDatatype = inverseAttribute.getBaseDatatype();
            if (baseDatatype instanceof AggregationDatatype) {
                boundSpecification = ((AggregationDatatype)baseDatatype)
                        .getBoundSpecification();
            }
            duplicates = (baseDatatype instanceof BagDatatype);
        } else {
            ParameterDatatype parameterDatatype =
                    inverseAttribute.getParameterDatatype();
            if (parameterDatatype instanceof AggregationDatatype) {
                boundSpecification = ((AggregationDatatype)parameterDatatype)
                        .getBoundSpecification();
            }
            duplicates = (parameterDatatype instanceof GeneralBagDatatype);
        }
        if (boundSpecification == null) {
            output.print(unspecifiedRepresentation + ",");
        } else {
            output.print(getRepresentation(boundSpecification.getLowerBound())
                    + ",");
        }
        if (boundSpecification == null) {
            output.print(unspecifiedRepresentation + ",");
        } else {
            output.print(getRepresentation(boundSpecification.getUpperBound())
                    + ",");
        }
        output.print(getRepresentation(duplicates));
        output.print(")");

        output.println(")" + terminationRepresentation);

        if (boundSpecification != null) {
            writeBound(boundSpecification.getLowerBound());
            writeBound(boundSpecification.getUpperBound());
        }
    }

    /**
     * LIST_TYPE's single field is the unique-elements flag. The rest of the line matches bag and
     * set, and so does the bound handling.
     */
    public void visit(ListDatatype listDatatype, Object data) {
        output.print(getRepresentation(listDatatype) + "=");
        output.print("(");

        writeAggregationDatatype(listDatatype);
        output.print("LIST_TYPE(");
        output.print(getRepresentation(listDatatype.isUniqueElements()));
        output.print(")");
        writeVariableSizeAggregationDatatype(listDatatype);

        output.println(")" + terminationRepresentation);

        BoundSpecification boundSpecification = listDatatype
                .getBoundSpecification();
        if (boundSpecification != null) {
            writeBound(boundSpecification.getLowerBound());
            writeBound(boundSpecification.getUpperBound());
        }
        super.visit(listDatatype, data);
    }

    public void visit(LogicalDatatype logicalDatatype, Object data) {
        if (!objectsOutput.contains(logicalDatatype)) {
            output.print(getRepresentation(logicalDatatype) + "=");
            output.print("(");

            output.print("LOGICAL_TYPE(");
            output.print(")");
            writeSimpleDatatype(logicalDatatype);

            output.println(")" + terminationRepresentation);
            objectsOutput.add(logicalDatatype);
            super.visit(logicalDatatype, data);
        }
    }

    /**
     * Entry point, and it must run first. It sets viewpointSchema, which complex entity records
     * read, and prints the header before any DATA line. After the base visitor returns, the shared
     * zero bound is written if any aggregate used it, then the data section and the file are
     * closed.
     */
    public void visit(Model model, Object data) {
        viewpointSchema = model.getViewpointSchema();

        output.println("ISO-10303-21;");
        output.println("HEADER;");
        output.print("FILE_DESCRIPTION(('Part 22 Dictionary for TBA'),");
        output.println(" '1');");
        output.println("FILE_NAME('TBA',");
        // Timestamp of this run, in local time, as produced by timeToString.
        output.println("'" + timeToString() + "',");
        output.println("('Author TBD'),");
        output.println("('Organization TBD'),");
        output.println("'Version TBD',");
        output.println("'Originating System TBD',");
        output.println("'Authorization TBD');");
        output.println("FILE_SCHEMA(('SDAI_DICTIONARY_SCHEMA'));");
        output.println("ENDSEC;");
        output.println("DATA;");

        super.visit(model, data);
        // Written last because it is created lazily during traversal and needs just one line
        // however many aggregates reference it.
        if (defaultLowerBound != null) {
            writeBound(defaultLowerBound);
        }
        
        output.println("ENDSEC;");
        output.println("END-ISO-10303-21;");
        // TODO: Handle output.checkError()
    }

    /**
     * Prints NAMED_TYPE('name',(rules),#schema). The fields are the original identifier, the ids
     * of the type's domain rules and the nearest schema ancestor.
     */
    private void writeNamedDatatype(NamedDatatype namedDatatype) {
        output.print("NAMED_TYPE(");

        output.print(stringStart);
        output.print(
                namedDatatype.getOriginalIdentifier().getRepresentation());
        output.print(stringEnd + ",");
        output.print("(");
        DomainRule[] domainRules = namedDatatype.getDomainRules();
        for (int i = 0; i < domainRules.length; i++) {
            output.print(getRepresentation(domainRules[i]));
            if (i + 1 < (domainRules.length)) {
                output.print(",");
            }
        }
        output.print("),");
        Schema schema = (Schema)namedDatatype.getAncestor(Schema.class);
        assert (schema != null);
        output.print(getRepresentation(schema));

        output.print(")");
    }

    /**
     * The underlying datatype appears here only as an id. Its own line is printed whenever that
     * datatype is visited.
     */
    public void visit(NonConstructedDatatype nonConstructedDatatype,
            Object data) {
        writeDefinedDatatype(
                nonConstructedDatatype, (ExpressObject)nonConstructedDatatype
                        .getUnderlyingDatatype());
        super.visit(nonConstructedDatatype, data);
    }

    /**
     * Printed once per object. NUMBER_TYPE has no fields of its own.
     */
    public void visit(NumberDatatype numberDatatype, Object data) {
        if (!objectsOutput.contains(numberDatatype)) {
            output.print(getRepresentation(numberDatatype) + "=");
            output.print("(");
            
            output.print("NUMBER_TYPE(");
            output.print(")");
            writeSimpleDatatype(numberDatatype);

            output.println(")" + terminationRepresentation);
            objectsOutput.add(numberDatatype);
            super.visit(numberDatatype, data);
        }
    }

    /**
     * A precision of 6, for example, gives REAL_TYPE(#k) followed by a line
     * #k=(BOUND()INTEGER_BOUND(6)). Without a precision the field is $ and no bound line is
     * written.
     */
    public void visit(RealDatatype realDatatype, Object data) {
        if (!objectsOutput.contains(realDatatype)) {
            output.print(getRepresentation(realDatatype) + "=");
            output.print("(");

            output.print("REAL_TYPE(");
            SimpleExpression precision
                    = realDatatype.getPrecisionSpecification();
            if (precision == null) {
                output.print(unspecifiedRepresentation);
            } else {
                output.print(getRepresentation(precision));
            }
            output.print(")");
            writeSimpleDatatype(realDatatype);

            output.println(")" + terminationRepresentation);
            if (precision != null) {
                writeBound(precision);
            }
            objectsOutput.add(realDatatype);
            super.visit(realDatatype, data);
        }
    }

    /**
     * Prints GLOBAL_RULE('name',(entities),(where rules),#schema) as a single record with no outer
     * parentheses. The schema comes from an ancestor search.
     */
    public void visit(Rule rule, Object data) {
        output.print(getRepresentation(rule) + "=");
        output.print("GLOBAL_RULE(");

        output.print(stringStart);
        output.print(rule.getOriginalIdentifier().getRepresentation());
        output.print(stringEnd + ",");
        output.print("(");
        EntityDatatype[] entities = rule.getEntityDatatypes();
        for (int i = 0; i < entities.length; i++) {
            output.print(getRepresentation(entities[i]));
            if (i + 1 < (entities.length)) {
                output.print(",");
            }
        }
        output.print("),");
        output.print("(");
        DomainRule[] whereRules = rule.getDomainRules();
        for (int i = 0; i < whereRules.length; i++) {
            output.print(getRepresentation(whereRules[i]));
            if (i + 1 < (whereRules.length)) {
                output.print(",");
            }
        }
        output.print("),");
        Schema schema = (Schema)rule.getAncestor(Schema.class);
        assert (schema != null);
        output.print(getRepresentation(schema));

        output.println(")" + terminationRepresentation);
        super.visit(rule, data);
    }

    /**
     * Prints SCHEMA_DEFINITION('name',$). The second field is always unset.
     */
    public void visit(Schema schema, Object data) {
        output.print(getRepresentation(schema) + "=");
        output.print("SCHEMA_DEFINITION(");

        output.print(stringStart);
        output.print(schema.getIdentifier().getRepresentation());
        output.print(stringEnd + ",");
        output.print(unspecifiedRepresentation);

        output.println(")" + terminationRepresentation);
        super.visit(schema, data);
    }

    /**
     * Uses the same two-line scheme as enumerations: a DEFINED_TYPE/NAMED_TYPE line, then
     * SELECT_TYPE under the source object's id, listing the selectable named types by id.
     */
    public void visit(SelectDatatype selectDatatype, Object data) {
        // KLUDGE! Issue: The underlyingDatatype could be an anonymous instance
        // of SelectDatatype, yet (because we don't have syntax to distinguish
        // selects/enums) it could actually be an allowed "anonymous" enum --
        // not yet sure how to handle this -- TBD!
        ExpressObject underlyingMarker = selectDatatype.getSource();
        writeDefinedDatatype(selectDatatype, underlyingMarker);
        output.print(getRepresentation(underlyingMarker) + "=");
        output.print("SELECT_TYPE(");
        output.print("(");
        NamedDatatype[] items = selectDatatype.getSelections();
        for (int i = 0; i < items.length; i++) {
            output.print(getRepresentation(items[i]));
            if (i + 1 < (items.length)) {
                output.print(",");
            }
        }
        output.print(")");

        output.println(")" + terminationRepresentation);
        super.visit(selectDatatype, data);
    }

    /**
     * Prints a set as AGGREGATION_TYPE, an empty SET_TYPE and VARIABLE_SIZE_AGGREGATION_TYPE.
     * Bound lines are written only for an explicit bound specification.
     */
    public void visit(SetDatatype setDatatype, Object data) {
        output.print(getRepresentation(setDatatype) + "=");
        output.print("(");
        
        writeAggregationDatatype(setDatatype);
        output.print("SET_TYPE(");
        output.print(")");
        writeVariableSizeAggregationDatatype(setDatatype);

        output.println(")" + terminationRepresentation);

        BoundSpecification boundSpecification = setDatatype
                .getBoundSpecification();
        if (boundSpecification != null) {
            writeBound(boundSpecification.getLowerBound());
            writeBound(boundSpecification.getUpperBound());
        }
        super.visit(setDatatype, data);
    }

    private void writeSimpleDatatype(SimpleDatatype simpleDatatype) {
        // Empty; since 'anonymous' is always 'false', this is done for
        // completeness
        output.print("SIMPLE_TYPE(");
        output.print(")");
    }

    /**
     * SIMPLE_TYPE comes before STRING_TYPE here to keep alphabetical record order. Without a width
     * the fixed flag prints .F., whereas the binary case prints $.
     */
    public void visit(StringDatatype stringDatatype, Object data) {
        if (!objectsOutput.contains(stringDatatype)) {
            output.print(getRepresentation(stringDatatype) + "=");
            output.print("(");

            writeSimpleDatatype(stringDatatype);
            output.print("STRING_TYPE(");
            WidthSpecification widthSpecification
                    = stringDatatype.getWidthSpecification();
            if (widthSpecification == null) {
                output.print(unspecifiedRepresentation + ",");
            } else {
                output.print(getRepresentation(widthSpecification.getWidth())
                        + ",");
            }
            if (widthSpecification == null) {
                output.print(getRepresentation(false));
            } else {
                output.print(getRepresentation(widthSpecification.isFixed()));
            }
            output.print(")");

            output.println(")" + terminationRepresentation);
            
            if (widthSpecification != null) {
                writeBound(widthSpecification.getWidth());
            }
            objectsOutput.add(stringDatatype);
            super.visit(stringDatatype, data);
        }
    }

    /**
     * Prints UNIQUENESS_RULE(name or $,(attributes),#entity). The owning entity is found by
     * ancestor search.
     */
    public void visit(UniqueRule uniqueRule, Object data) {
        output.print(getRepresentation(uniqueRule) + "=");
        output.print("UNIQUENESS_RULE(");
        if (uniqueRule.getIdentifier() == null) {
            output.print(unspecifiedRepresentation + ",");
        } else {
            output.print(stringStart);
            output.print(uniqueRule.getIdentifier().getRepresentation());
            output.print(stringEnd + ",");
        }
        output.print("(");
        Attribute[] attributes = uniqueRule.getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            output.print(getRepresentation(attributes[i]));
            if (i + 1 < (attributes.length)) {
                output.print(",");
            }
        }
        output.print("),");
        // KLUDGE
        EntityDatatype entityDatatype = (EntityDatatype)uniqueRule
                .getAncestor(EntityDatatype.class);
        assert (entityDatatype != null);
        output.print(getRepresentation(entityDatatype));

        output.println(")" + terminationRepresentation);
        super.visit(uniqueRule, data);
    }

    /**
     * Formats the current moment as date, a literal T, then time to the second, with no zone
     * designator. visit(Model) calls it once per file.
     */
    private static String timeToString() {
        Date currentDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss");
        // TODO: Convert from local time to GMT
        return format.format(currentDate);
    }

    /**
     * .T. and .F. are the exchange-format spellings of true and false.
     */
    private String getRepresentation(boolean booleanValue) {
        String representation;
        if (booleanValue) {
            representation = ".T.";
        } else {
            representation = ".F.";
        }
        return representation;
    }

    /**
     * Looks the object up by its own equals and hashCode. The first call for an object assigns '#'
     * plus the current map size; for example, once #0 to #4 exist, a new object gets #5. The map
     * only grows, so a name is never reused.
     */
    private String getRepresentation(ExpressObject expressObject) {
        String representation;
        
        if (objectsToIds.containsKey(expressObject)) {
            representation = (String)objectsToIds.get(expressObject);
        } else {
            // Assign a new identifier for this object
            representation = "#" + objectsToIds.size();
            objectsToIds.put(expressObject, representation);
        }
        
        return representation;
    }
}
