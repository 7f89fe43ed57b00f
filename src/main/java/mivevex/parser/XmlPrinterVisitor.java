/*
 * Writes a parsed EXPRESS object tree as indented XML to a Writer, with one element per object
 * named after the object's short Java class name. Each visit method either writes one fixed
 * self-closing tag (shared datatype instances, built-in constants, functions, procedures,
 * operators and logical values) or opens an element with pushNode, writes the source position, any
 * flag tags and the children, and closes it with popNode. The stack of open objects is the only
 * state shared between calls. It sets the indentation depth and decides whether an object is
 * written in full with an id or only as an idref reference, so each pushNode must be matched by
 * exactly one popNode in the same method. additionalData is passed unchanged to every nested visit
 * and is never read here.
 */
package mivevex.parser;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Stack;

/**
 * A visitor for creating an XML representation of a parsed EXPRESS
 * code. It writes this XML representation with the help of a
 * <code>PrintWriter</code>.
 */
public final class XmlPrinterVisitor
    implements ExpressObjectVisitorInterface {	
    // Class constants:
    /**
     * Defines the number of spaces which the auto indenter puts into
     * the generated XML file.
     */
    private static final int INDENTATION_SIZE = 2;
	
    // Instance variables:
    /**
     * Contains 'tokens' that are visited so far i.e. all currently
     * open nodes.
     */
    private Stack tokenStack;

    /**
     * The 'writer' which writes the tokens a created by the various
     * 'visit' methods.
     */
    private PrintWriter output;

    /**
     * Create a new <code>XmlPrinterVisitor</code> which writes all
     * XML tokens to the given <code>Writer</code>.
     *
     * @param	aWriter		The <code>Writer</code> that the
     *				tokens are written to.
     */
    public XmlPrinterVisitor(final Writer aWriter) {
	// Put the writer into a PrintWriter object:
	this.output = new PrintWriter(aWriter, true);

	// Create the node stack:
	this.tokenStack = new Stack();
    }

    public void visit(final AggregateDatatype expressObject,
		      final Object additionalData) {
	// Objects of this kind carry nothing beyond a source position and children, so defaultVisit's
	// sequence of open tag, source, children and close tag is enough; most visit methods below
	// delegate the same way.
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final AggregateInitializer expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final AliasStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final AliasStatementVariable expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ArrayDatatype expressObject,
		      final Object additionalData) {
	// pushNode returns false when the array type is reached from an open element other than its
	// parent; then only an element carrying an idref is written and the source, flags and children
	// are skipped, but popNode must still run because pushNode pushed the object in both cases.
	if (pushNode(expressObject)) {
	    // The source comes first, so when present a <source> tag is the first line inside the
	    // element, ahead of the flag tags.
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }
	    
	    // optionalElements
	    if (expressObject.isOptionalElements()) {
		// Flag tags are written only when the flag is true, so a reader has to treat a missing
		// <optionalElements/> as false.
		putToken("<optionalElements/>");
	    }
	    // uniqueElements
	    if (expressObject.isUniqueElements()) {
		putToken("<uniqueElements/>");
	    }
	    
	    // Children follow the flags, so the order inside the element is always source, flags,
	    // children.
	    visitAllChildren(expressObject, additionalData);
	}
	// This runs outside the if so that the referenced case also gets its closing tag and the stack
	// returns to its previous depth.
	popNode();

	return;	
    }
    
    public void visit(final AssignmentStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final AttributeDerivedRedeclaration expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final AttributeExplicitRedeclaration expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final AttributeInverseRedeclaration expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final AttributeQualifier expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final BagDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final BinaryDatatype expressObject,
		      final Object additionalData) {
	// The shared instance returned by getDatatype() is written as a bare self-closing tag with no
	// source or children; any other BinaryDatatype object is written in full by defaultVisit.
	if (expressObject.equals(BinaryDatatype.getDatatype())) {
	    putToken("<BinaryDatatype/>");
	} else {
	    defaultVisit(expressObject, additionalData);
	}
    }
    
    public void visit(final BinaryLiteral expressObject,
		      final Object additionalData) {
	// The result of pushNode is ignored here, so the source and the literal text are written even
	// when the opening tag carries an idref instead of an id.
	pushNode(expressObject);
	if (expressObject.getSource() != null) {
	    expressObject.getSource().visitorAccept(this, additionalData);
	}
	// The representation goes out exactly as returned, on its own line inside the element;
	// StringLiteral and Remark, by contrast, pass their text through escapeXml first.
	putToken(expressObject.getRepresentation());
	popNode();
    }
    
    public void visit(final BooleanDatatype expressObject,
		      final Object additionalData) {
	// Nothing is pushed, so this tag sits at the depth of the enclosing element's content and
	// carries no source position.
	putToken("<BooleanDatatype/>");
    }
    
    public void visit(final BoundSpecification expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final BuiltInConstant expressObject,
		      final Object additionalData) {
	// The constant is recognised by equality with the predefined instances; an object equal to
	// neither of the two produces no output at all.
	if (expressObject.equals(BuiltInConstant.CONST_E)) {
	    putToken("<constE/>");
	} else if (expressObject.equals(BuiltInConstant.PI)) {
	    putToken("<pi/>");
	}
    }
    
    public void visit(final BuiltInFunction expressObject,
		      final Object additionalData) {
	// Each predefined function maps to one empty tag and the chain is tested top to bottom; an
	// object that matches none of the listed functions leaves no trace in the output.
	if (expressObject.equals(BuiltInFunction.ABS)) {
	    putToken("<abs/>");
	} else if (expressObject.equals(BuiltInFunction.ACOS)) {
	    putToken("<acos/>");
	} else if (expressObject.equals(BuiltInFunction.ASIN)) {
	    putToken("<asin/>");
	} else if (expressObject.equals(BuiltInFunction.ATAN)) {
	    putToken("<atan/>");
	} else if (expressObject.equals(BuiltInFunction.BLENGTH)) {
	    putToken("<blength/>");
	} else if (expressObject.equals(BuiltInFunction.COS)) {
	    putToken("<cos/>");
	} else if (expressObject.equals(BuiltInFunction.EXISTS)) {
	    putToken("<exists/>");
	} else if (expressObject.equals(BuiltInFunction.EXP)) {
	    putToken("<exp/>");
	} else if (expressObject.equals(BuiltInFunction.FORMAT)) {
	    putToken("<format/>");
	} else if (expressObject.equals(BuiltInFunction.HIBOUND)) {
	    putToken("<hibound/>");
	} else if (expressObject.equals(BuiltInFunction.HIINDEX)) {
	    putToken("<hiindex/>");
	} else if (expressObject.equals(BuiltInFunction.LENGTH)) {
	    putToken("<length/>");
	} else if (expressObject.equals(BuiltInFunction.LOBOUND)) {
	    putToken("<lobound/>");
	} else if (expressObject.equals(BuiltInFunction.LOINDEX)) {
	    putToken("<loindex/>");
	} else if (expressObject.equals(BuiltInFunction.LOG)) {
	    putToken("<log/>");
	} else if (expressObject.equals(BuiltInFunction.LOG2)) {
	    putToken("<log2/>");
	} else if (expressObject.equals(BuiltInFunction.LOG10)) {
	    putToken("<log10/>");
	} else if (expressObject.equals(BuiltInFunction.NVL)) {
	    putToken("<nvl/>");
	} else if (expressObject.equals(BuiltInFunction.ODD)) {
	    putToken("<odd/>");
	} else if (expressObject.equals(BuiltInFunction.ROLESOF)) {
	    putToken("<rolesof/>");
	} else if (expressObject.equals(BuiltInFunction.SIN)) {
	    putToken("<sin/>");
	} else if (expressObject.equals(BuiltInFunction.SIZEOF)) {
	    putToken("<sizeof/>");
	} else if (expressObject.equals(BuiltInFunction.SQRT)) {
	    putToken("<sqrt/>");
	} else if (expressObject.equals(BuiltInFunction.TAN)) {
	    putToken("<tan/>");
	} else if (expressObject.equals(BuiltInFunction.TYPEOF)) {
	    putToken("<typeof/>");
	} else if (expressObject.equals(BuiltInFunction.USEDIN)) {
	    putToken("<usedin/>");
	} else if (expressObject.equals(BuiltInFunction.VALUE)) {
	    putToken("<value/>");
	} else if (expressObject.equals(BuiltInFunction.VALUE_IN)) {
	    putToken("<valueIn/>");
	} else if (expressObject.equals(BuiltInFunction.VALUE_UNIQUE)) {
	    putToken("<valueUnique/>");
	}
    }
    
    public void visit(final BuiltInProcedure expressObject,
		      final Object additionalData) {
	// Only these two predefined procedures are recognised; any other value writes nothing and
	// leaves the stack untouched.
	if (expressObject.equals(BuiltInProcedure.INSERT)) {
	    putToken("<insert/>");
	} else if (expressObject.equals(BuiltInProcedure.REMOVE)) {
	    putToken("<remove/>");
	}
    }
    
    public void visit(final CaseAction expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final CaseStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ComplexEntityDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ComplexTypeDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final CompoundStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final DerivedAttribute expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final DomainRule expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Element expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final EntityConstructor expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final EntityDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final EnumerationDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final EnumerationItem expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final EscapeStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ExplicitAttribute expressObject,
		      final Object additionalData) {
	// Same layout as the array datatype: when pushNode reports a regular node, the source comes
	// first, then <optional/> if the attribute is optional, then the children.
	if (pushNode(expressObject)) {
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }

	    // optional
	    if (expressObject.isOptional()) {
		// Written only for optional attributes; a mandatory attribute has no flag tag.
		putToken("<optional/>");
	    }
	    
	    visitAllChildren(expressObject, additionalData);
	}
	popNode();

	return;    
    }
    
    public void visit(final Expression expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Factor expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final FormalParameter expressObject,
		      final Object additionalData) {
	// A referenced parameter (pushNode returning false) gets neither its variable flag nor its
	// children, only the opening and closing tags.
	if (pushNode(expressObject)) {
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }

	    // variable
	    if (expressObject.isVariable()) {
		// The flag tag is present only when isVariable() is true and precedes the children.
		putToken("<variable/>");
	    }

	    visitAllChildren(expressObject, additionalData);
	}
	popNode();

	return;
    }
    
    public void visit(final FunctionCall expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final GeneralArrayDatatype expressObject,
		      final Object additionalData) {
	// Mirrors the ArrayDatatype visit: source, then the two flag tags in the order
	// optionalElements, uniqueElements, then the children.
	if (pushNode(expressObject)) {
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }
	    
	    // optionalElements
	    if (expressObject.isOptionalElements()) {
		putToken("<optionalElements/>");
	    }
	    // uniqueElements
	    if (expressObject.isUniqueElements()) {
		putToken("<uniqueElements/>");
	    }
	    
	    visitAllChildren(expressObject, additionalData);
	}
	popNode();

	return;
    }
    
    public void visit(final GeneralBagDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final GeneralListDatatype expressObject,
		      final Object additionalData) {
	// Lists write only the uniqueElements flag; no optionalElements tag is produced for this type.
	if (pushNode(expressObject)) {
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }
	    
	    // uniqueElements
	    if (expressObject.isUniqueElements()) {
		putToken("<uniqueElements/>");
	    }
	    
	    visitAllChildren(expressObject, additionalData);
	}
	popNode();

	return;
    }
    
    public void visit(final GeneralSetDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final GenericDatatype expressObject,
		      final Object additionalData) {
	// The shared instance from getDatatype() becomes a single self-closing tag; any other instance
	// is written as a full element by defaultVisit.
	if (expressObject.equals(GenericDatatype.getDatatype())) {
	    putToken("<GenericDatatype/>");
	} else {
	    defaultVisit(expressObject, additionalData);
	}
    }
    
    public void visit(final GenericEntityDatatype expressObject,
		      final Object additionalData) {
	// The comparison is made against GenericDatatype.getDatatype(), so the self-closing
	// <GenericDatatype/> tag appears only when that equality holds; in every other case
	// defaultVisit writes a full GenericEntityDatatype element.
	if (expressObject.equals(GenericDatatype.getDatatype())) {
	    putToken("<GenericDatatype/>");
	} else {
	    defaultVisit(expressObject, additionalData);
	}
    }
    
    public void visit(final GroupQualifier expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Identification expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Identifier expressObject,
		      final Object additionalData) {
	// pushNode's result is not checked, so the identifier text is written whether the element got
	// an id or an idref.
	pushNode(expressObject);
	if (expressObject.getSource() != null) {
	    expressObject.getSource().visitorAccept(this, additionalData);
	}
	// The identifier text is written unescaped on its own line after the optional source tag.
	putToken(expressObject.getRepresentation());
	popNode();
    }
    
    public void visit(final IfStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final IncrementControlVariable expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }

    public void visit(final Indeterminate expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final IndeterminateDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final IndexQualifier expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final IntegerDatatype expressObject,
		      final Object additionalData) {
	// Always a single self-closing tag with no source or attributes, written at the current depth
	// without touching the stack.
	putToken("<IntegerDatatype/>");
    }
    
    public void visit(final IntegerLiteral expressObject,
		      final Object additionalData) {
	// As with the other literals, the element is filled even when pushNode wrote only a reference.
	pushNode(expressObject);
	if (expressObject.getSource() != null) {
	    expressObject.getSource().visitorAccept(this, additionalData);
	}
	putToken(expressObject.getRepresentation());
	popNode();
    }
    
    public void visit(final Interval expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final InverseAttribute expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ListDatatype expressObject,
		      final Object additionalData) {
	// Same layout as GeneralListDatatype: source, then <uniqueElements/> if set, then the
	// children.
	if (pushNode(expressObject)) {
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }
	    
	    // uniqueElements
	    if (expressObject.isUniqueElements()) {
		putToken("<uniqueElements/>");
	    }
	    
	    visitAllChildren(expressObject, additionalData);
	}
	popNode();

	return;
    }
    
    public void visit(final LocalVariable expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final LogicalDatatype expressObject,
		      final Object additionalData) {
	putToken("<LogicalDatatype/>");
    }
    
    public void visit(final LogicalLiteral expressObject,
		      final Object additionalData) {
	// Only the three predefined logical values produce a tag; any other object writes nothing.
	if (expressObject.equals(LogicalLiteral.FALSE)) {
	    putToken("<false/>");
	} else if (expressObject.equals(LogicalLiteral.UNKNOWN)) {
	    putToken("<unknown/>");
	} else if (expressObject.equals(LogicalLiteral.TRUE)) {
	    putToken("<true/>");
	}
    }
    
    public void visit(final Model expressObject,
		      final Object additionalData) {
	// With an empty stack, as when the model is the first object visited, pushNode treats it as a
	// regular node; the result is not checked either way.
	pushNode(expressObject);

	// After the children, the declarations of the model are
	// visited explicitly, grouped by kind in a fixed order:
	visitAllChildren(expressObject, additionalData);

	// Constants:
	ModelSpecificConstant[] constants = expressObject.getConstants();
	// Every declaration is visited while the model is on top of the stack, so pushNode writes it
	// in full only if its getParent() is this very model object and otherwise writes an idref
	// element. A null array from any of these getters would throw a NullPointerException at
	// length.
	for (int i = 0; i < constants.length; i++) {
	    constants[i].visitorAccept(this, additionalData);
	}
	
	// Functions:
	ModelSpecificFunction[] functions = expressObject.getFunctions();
	// Functions follow the constants; the position of each group in the output follows only from
	// this order of loops.
	for (int i = 0; i < functions.length; i++) {
	    functions[i].visitorAccept(this, additionalData);
	}
	
	// Procedures:
	ModelSpecificProcedure[] procedures = expressObject.getProcedures();
	for (int i = 0; i < procedures.length; i++) {
	    procedures[i].visitorAccept(this, additionalData);
	}

	// Rules:
	Rule[] rules = expressObject.getRules();
	// Rules come after constants, functions and procedures, before any datatype declarations.
	for (int i = 0; i < rules.length; i++) {
	    rules[i].visitorAccept(this, additionalData);
	}
	
	// EntityDatatypes:
	EntityDatatype[] entityDatatypes = expressObject.getEntityDatatypes();
	for (int i = 0; i < entityDatatypes.length; i++) {
	    entityDatatypes[i].visitorAccept(this, additionalData);
	}
	
	// DefinedDatatypes:
	DefinedDatatype[] definedDatatypes = expressObject.getDefinedDatatypes();
	for (int i = 0; i < definedDatatypes.length; i++) {
	    definedDatatypes[i].visitorAccept(this, additionalData);
	}

	// ComplexEntityDatatypes:
	ComplexEntityDatatype[] complexEntityDatatypes = expressObject.getComplexEntityDatatypes();
	// Complex entity datatypes are visited last; pushNode writes any object that is a
	// ComplexDatatype in full whatever its parent.
	for (int i = 0; i < complexEntityDatatypes.length; i++) {
	    complexEntityDatatypes[i].visitorAccept(this, additionalData);
	}
	
	// Closes the model element; at this point the stack is back to the depth it had before the
	// model was pushed.
	popNode();

	return;
    }
    
    public void visit(final ModelSpecificConstant expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ModelSpecificFunction expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ModelSpecificProcedure expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final NonConstructedDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final NullStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final NumberDatatype expressObject,
		      final Object additionalData) {
	// Self-closing tag only, at the current indentation depth.
	putToken("<NumberDatatype/>");
    }
    
    public void visit(final OneOf expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Operator expressObject,
		      final Object additionalData) {
	// Each predefined operator maps to one empty tag, tested in the order of the chain; an
	// operator equal to none of them is silently skipped.
	if (expressObject.equals(Operator.ADD)) {
	    putToken("<add/>");
	} else if (expressObject.equals(Operator.SUBTRACT)) {
	    putToken("<subtract/>");
	} else if (expressObject.equals(Operator.OR)) {
	    putToken("<or/>");
	} else if (expressObject.equals(Operator.XOR)) {
	    putToken("<xor/>");
	} else if (expressObject.equals(Operator.MULTIPLY)) {
	    putToken("<multiply/>");
	} else if (expressObject.equals(Operator.DIVIDE)) {
	    putToken("<divide/>");
	} else if (expressObject.equals(Operator.DIV)) {
	    putToken("<div/>");
	} else if (expressObject.equals(Operator.MOD)) {
	    putToken("<mod/>");
	} else if (expressObject.equals(Operator.AND)) {
	    putToken("<and/>");
	} else if (expressObject.equals(Operator.COMPLEX_CONSTRUCTOR)) {
	    putToken("<complexConstructor/>");
	} else if (expressObject.equals(Operator.LESS_THAN)) {
	    putToken("<lessThan/>");
	} else if (expressObject.equals(Operator.GREATER_THAN)) {
	    putToken("<greaterThan/>");
	} else if (expressObject.equals(Operator.LESS_THAN_OR_EQUAL)) {
	    putToken("<lessThanOrEqual/>");
	} else if (expressObject.equals(Operator.GREATER_THAN_OR_EQUAL)) {
	    putToken("<greaterThanOrEqual/>");
	} else if (expressObject.equals(Operator.NOT_EQUAL)) {
	    putToken("<notEqual/>");
	} else if (expressObject.equals(Operator.EQUAL)) {
	    putToken("<equal/>");
	} else if (expressObject.equals(Operator.NOT_INSTANCE_EQUAL)) {
	    putToken("<notInstanceEqual/>");
	} else if (expressObject.equals(Operator.INSTANCE_EQUAL)) {
	    putToken("<instanceEqual/>");
	} else if (expressObject.equals(Operator.IN)) {
	    putToken("<in/>");
	} else if (expressObject.equals(Operator.LIKE)) {
	    putToken("<like/>");
	} else if (expressObject.equals(Operator.PLUS)) {
	    putToken("<plus/>");
	} else if (expressObject.equals(Operator.MINUS)) {
	    putToken("<minus/>");
	} else if (expressObject.equals(Operator.NOT)) {
	    putToken("<not/>");
	}
    }
    
    public void visit(final PopulationVariable expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ProcedureCallStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final QualifiedFactor expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final QueryExpression expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final QueryExpressionVariable expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final RealDatatype expressObject,
		      final Object additionalData) {
	// Only the shared instance becomes a bare <RealDatatype/> tag; other RealDatatype objects are
	// written in full with source and children.
	if (expressObject.equals(RealDatatype.getDatatype())) {
	    putToken("<RealDatatype/>");
	} else {
	    defaultVisit(expressObject, additionalData);
	}
    }
    
    public void visit(final RealLiteral expressObject,
		      final Object additionalData) {
	// pushNode's result is ignored, so the source and text are written in both the id and the
	// idref case.
	pushNode(expressObject);
	if (expressObject.getSource() != null) {
	    expressObject.getSource().visitorAccept(this, additionalData);
	}
	putToken(expressObject.getRepresentation());
	popNode();
    }
    
    public void visit(final Remark expressObject,
		      final Object additionalData) {
	// A remark is always opened and filled regardless of whether pushNode wrote an id or an idref.
	pushNode(expressObject);
	if (expressObject.getSource() != null) {
	    expressObject.getSource().visitorAccept(this, additionalData);
	}
	// Kind 1 is an embedded remark, anything else a tail remark:
	if( expressObject.getKind() == 1){
	    putToken("<embedded/>");
	} else {
	    putToken("<tail/>");
	}
	// The remark text is escaped because it may contain markup characters; for example a < b & c
	// is written as a &lt; b &amp; c.
	putToken(escapeXml(expressObject.getRepresentation()));
	popNode();
    }
    
    public void visit(final RepeatStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final ReturnStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Rule expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Schema expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final SchemaVersionId expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final SelectDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Self expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final SetDatatype expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final SimpleExpression expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final SkipStatement expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Source expressObject,
		      final Object additionalData) {
	// The source tag is written as one self-closing line at the current depth and never pushed, so
	// the element that requested it stays the open one and its children indent as before.
	this.indentLine();
	
	this.output.print("<source ");
	// The file attribute is left out when there is no file name; the name is escaped so quotes and
	// ampersands cannot end the attribute early.
	if (expressObject.getFileName() != null) {
	    this.output.print("file=\"" + escapeXml(expressObject.getFileName()) + "\" ");
	}
	// Line and column are always written, as decimal text of whatever numbers the source returns.
	this.output.print("line=\"" + expressObject.getLineNumber() + "\" ");
	// println ends the tag line; with the PrintWriter created with autoflush true, this also
	// flushes the buffered print calls above.
	this.output.println("column=\"" + expressObject.getColumnNumber() + "\"/>");
    }
    
    public void visit(final StringDatatype expressObject,
		      final Object additionalData) {
	// The shared instance from getDatatype() is written as a bare tag; any other StringDatatype
	// object goes through defaultVisit.
	if (expressObject.equals(StringDatatype.getDatatype())) {
	    putToken("<StringDatatype/>");
	} else {
	    defaultVisit(expressObject, additionalData);
	}
    }
    
    public void visit(final StringLiteral expressObject,
		      final Object additionalData) {
	pushNode(expressObject);
	if (expressObject.getSource() != null) {
	    expressObject.getSource().visitorAccept(this, additionalData);
	}
	// String literal text is escaped, so a literal containing a double quote or an ampersand keeps
	// the output well-formed; for example "x" & y becomes &quot;x&quot; &amp; y.
	putToken(escapeXml(expressObject.getRepresentation()));
	popNode();
    }
    
    public void visit(final SubtypeConstraint expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final SupertypeExpression expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final SupertypeFactor expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final Term expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final TotalOver expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final TypeLabel expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final UnaryOperation expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final UniqueRule expressObject,
		      final Object additionalData) {
	defaultVisit(expressObject, additionalData);
    }
    
    public void visit(final WidthSpecification expressObject,
		      final Object additionalData) {
	// A referenced width specification gets only its opening and closing tags; the fixed flag and
	// children are written only for a regular node.
	if (pushNode(expressObject)) {
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }

	    // fixed
	    if (expressObject.isFixed()) {
		// Written only when the width is fixed; its absence means not fixed.
		putToken("<fixed/>");
	    }

	    visitAllChildren(expressObject, additionalData);
	}
	popNode();
    }
    
    private void defaultVisit(final ExpressObject expressObject,
			      final Object additionalData) {	
	// The same skeleton as the specialised visit methods above but without flag tags: source and
	// children are written only when pushNode reports a regular node.
	if (pushNode(expressObject)) {
	    if (expressObject.getSource() != null) {
		expressObject.getSource().visitorAccept(this, additionalData);
	    }
	    visitAllChildren(expressObject, additionalData);
	}
	// Must run in both branches, since pushNode always pushes.
	popNode();

	return;
    }
    
    private void visitAllChildren(final ExpressObject expressObject,
				  final Object additionalData) {
	// Children are visited in array order and each one receives this visitor, so the child's own
	// visit method decides its XML form; an empty array adds nothing inside the element.
	ExpressObject[] children = expressObject.getChildren();
	for (int i = 0; i < children.length; i++) {
	    children[i].visitorAccept(this, additionalData);
	}

	return;	
    }

    /**
     * Return the position in the tree of the node as a string in
     * a dash separated list. A node without a parent is position 0;
     * every other node appends its position in its parent to the
     * position of its parent, e.g. '0-2-1-1'.
     * 
     * @param	expressObject	The object to calculate the position
     *				from.
     *
     * @return	A dash separated list containing the position.
     */
    private static String calculatePositionString(
        final ExpressObject expressObject) {
	String result;
	// The recursion walks up to the parentless root and builds the string on the way back. For an
	// object at position 1 whose parent is at position 2 under the root, it yields "0", then
	// "0-2", then "0-2-1". The recursion depth equals the object's depth in the tree.
	if (expressObject.hasParent()) {
	    result = calculatePositionString(expressObject.getParent()) +
	        "-" + expressObject.getPositionInParent();
	} else {
	    result = "0";
	}

	return result;
    }

    /**
     * Write the whitespace into the file.
     */
    private void whitespace() {
        // One space per call; indentLine calls this in a loop and nothing is flushed until the
        // next println.
        this.output.print(" ");

        return;
    }

    /**
     * Check whether the current node is either part of the parent
     * node or should be refered to. If it should be be refered to
     * this method also creates a <code>idref</code> attribute for
     * the generated XML tag. Push the node onto the node stack after
     * the check has been done. Also write the enclosing XML tag of
     * the <code>Node</code> that is given as a parameter to the file
     * and increase indentation level by 1.
     *
     * @param	expressObject	The object to check and add an XML tag for.
     *
     * @return	<code>true</code> means that the node is processed as
     *		a regular node (the stack is empty, its parent is the
     *		currently open node or it is a <em>complex datatype</em>),
     *		<code>false</code> means that only a reference to the
     *		node was written.
     */
    private boolean pushNode(final ExpressObject expressObject) {
	// Java assertions only take effect with assertions enabled (-ea); otherwise a null argument
	// fails at the getClass call inside getClassName.
	assert(expressObject != null);

	boolean result = false;

	// Indentation is computed before the push, so the opening tag sits at the depth of the
	// enclosing element's content and this object's own content lands one level deeper.
	this.indentLine();
	this.output.print("<" + getClassName(expressObject));
	// An object counts as regular when nothing is open yet, when its parent is the very object on
	// top of the stack (a reference comparison, not equals), or when it is a ComplexDatatype; any
	// other object is written only as a reference.
	if (this.tokenStack.empty() ||
	    expressObject.getParent() == this.tokenStack.peek() ||
	    expressObject instanceof ComplexDatatype)
	    {
		// This is not a real forward declaration, so process
		// it as a regular node:
		if (expressObject.getPositionInParent() != 0) {
		    // For a non-zero position the id is the dash path, e.g. position 3 under the root
		    // gives id="0-3"; at position 0 the tag is closed with no attribute.
		    this.output.println(" id=\"" + calculatePositionString(expressObject) + "\">");
		} else {
		    this.output.println(">");
		}
		result = true;
	    } else {
		if (expressObject.getPositionInParent() != 0) {
		    // The idref value is the same path that calculatePositionString yields for this
		    // object, with '#' in front, so it equals the id the object receives wherever it is
		    // written as a regular node.
		    this.output.println(" idref=\"#" + calculatePositionString(expressObject) + "\">");
		} else {
		    this.output.println(">");
		}
	    }

	// Push the Node onto the token stack:
	this.tokenStack.push(expressObject);

	// The object was pushed in both branches, so callers must call popNode even when false is
	// returned.
	return result;
    }

    /**
     * Pop a node from the top of the node stack and write the
     * resulting end tag to the output.
     */
    private void popNode() {
        // Popping before indenting puts the closing tag at the same depth as its opening tag;
        // calling this more often than pushNode throws EmptyStackException from java.util.Stack.
        ExpressObject expressObject = (ExpressObject)this.tokenStack.pop();
	this.indentLine();
	// The tag name is recomputed from the popped object, so it always matches the name written by
	// the corresponding pushNode.
	this.output.println("</" + getClassName(expressObject) + ">");

	return;
    }

    /**
     * Find the short name of the specified object's Java class. 
     *
     * @param	expressObject	The <code>ExpressObject</code> to find
     *				the classname for.
     *
     * @return	The Java classname without any package name prefixes.
     *
     * @pre	<code>expressObject != null</code>
     */
    private static String getClassName(final ExpressObject expressObject) {
	assert(expressObject != null);

        // getName returns the fully qualified name, e.g. mivevex.parser.Identifier; a nested class
        // name would keep its '$' separator in the tag.
        String fullClassName = expressObject.getClass().getName();
	// Everything after the last dot is kept, so mivevex.parser.Identifier gives Identifier; with
	// no dot, lastIndexOf returns -1 and the whole name is used.
	String lastPart = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);

	return lastPart;
    }

    /**
     * Write the <code>String</code> that is specified as a parameter
     * to the output. First ensure that the line is correctly indented
     * to the current level though.
     *
     * @param	str	The <code>String</code> that is written to
     *			the output.
     *
     * @pre	<code>str != null</code>
     */
    private void putToken(final String str) {
	assert(str != null);

	// Indented to the current stack depth, so a token written between pushNode and popNode lands
	// one level inside the open element.
	this.indentLine();
        // Each token is a complete line; with autoflush on, println also pushes the preceding
        // indentation to the writer.
        this.output.println(str);

        return;
    }
    
    /**
     * Replace the characters that are special in XML text and
     * attribute values by their entity references.
     *
     * @param	str	The <code>String</code> to convert.
     *
     * @return	The converted <code>String</code>.
     */
    private static String escapeXml(final String str) {
	// Only the four characters &, <, > and " are replaced and all others, including apostrophes,
	// are copied unchanged; for example a<"b"&c becomes a&lt;&quot;b&quot;&amp;c. A null argument
	// throws a NullPointerException at str.length().
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < str.length(); i++) {
	    char c = str.charAt(i);
	    if (c == '&') {
		buf.append("&amp;");
	    } else if (c == '<') {
		buf.append("&lt;");
	    } else if (c == '>') {
		buf.append("&gt;");
	    } else if (c == '"') {
		buf.append("&quot;");
	    } else {
		buf.append(c);
	    }
	}
	return buf.toString();
    }

    /**
     * Indent the line to the current level.
     */
    private void indentLine() {
	// The number of spaces is the stack size times INDENTATION_SIZE, so with three open elements
	// each line starts with six spaces.
	for (int i = 0; i < this.tokenStack.size() * INDENTATION_SIZE ; i++) {
	    this.whitespace();
	}

	return;
    }
}
