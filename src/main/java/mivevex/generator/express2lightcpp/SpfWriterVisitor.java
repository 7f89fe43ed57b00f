/*
 * Turns EXPRESS datatypes into generated C++ statements that write attribute values, appending
 * them to the block carried in each call's SpfWriterArgs. A caller visits an attribute's parser
 * datatype with args naming the target block, the C++ expression holding the value, that value's
 * C++ type and an iterator counter. Simple types emit one BuiltIn.WRITE_ATTRIBUTE call.
 * Aggregations emit a bracketed iterator loop and recurse on their element type. Enumerations and
 * selects emit a call to a helper function that is generated once per type and added to the
 * generator's spfWriter. The two helper caches and the generator reference are the only state kept
 * between calls, and node kinds with no writing role are visited as no-ops.
 */
package mivevex.generator.express2lightcpp;

import mivevex.cpp.BasicDatatype;
import mivevex.cpp.Block;
import mivevex.cpp.Case;
import mivevex.cpp.ClassDatatype;
import mivevex.cpp.CppImplementationVisitor;
import mivevex.cpp.Datatype;
import mivevex.cpp.EnumDatatype;
import mivevex.cpp.Expression;
import mivevex.cpp.ExpressionStatement;
import mivevex.cpp.For;
import mivevex.cpp.Function;
import mivevex.cpp.FunctionCall;
import mivevex.cpp.If;
import mivevex.cpp.Literal;
import mivevex.cpp.Operator;
import mivevex.cpp.SpecificDatatype;
import mivevex.cpp.Statement;
import mivevex.cpp.Switch;
import mivevex.cpp.TypedefDatatype;
import mivevex.cpp.UnionDatatype;
import mivevex.cpp.Variable;
import mivevex.parser.AggregateDatatype;
import mivevex.parser.AggregateInitializer;
import mivevex.parser.AggregationDatatype;
import mivevex.parser.AliasStatement;
import mivevex.parser.AliasStatementVariable;
import mivevex.parser.ArrayDatatype;
import mivevex.parser.AssignmentStatement;
import mivevex.parser.AttributeDerivedRedeclaration;
import mivevex.parser.AttributeExplicitRedeclaration;
import mivevex.parser.AttributeInverseRedeclaration;
import mivevex.parser.AttributeQualifier;
import mivevex.parser.BagDatatype;
import mivevex.parser.BinaryDatatype;
import mivevex.parser.BinaryLiteral;
import mivevex.parser.BooleanDatatype;
import mivevex.parser.BoundSpecification;
import mivevex.parser.BuiltInConstant;
import mivevex.parser.BuiltInFunction;
import mivevex.parser.BuiltInProcedure;
import mivevex.parser.CaseAction;
import mivevex.parser.CaseStatement;
import mivevex.parser.ComplexEntityDatatype;
import mivevex.parser.ComplexTypeDatatype;
import mivevex.parser.CompoundStatement;
import mivevex.parser.DerivedAttribute;
import mivevex.parser.DomainRule;
import mivevex.parser.Element;
import mivevex.parser.EntityConstructor;
import mivevex.parser.EntityDatatype;
import mivevex.parser.EnumerationDatatype;
import mivevex.parser.EnumerationItem;
import mivevex.parser.EscapeStatement;
import mivevex.parser.ExplicitAttribute;
import mivevex.parser.ExpressObjectVisitorInterface;
import mivevex.parser.Factor;
import mivevex.parser.FormalParameter;
import mivevex.parser.GeneralArrayDatatype;
import mivevex.parser.GeneralBagDatatype;
import mivevex.parser.GeneralListDatatype;
import mivevex.parser.GeneralSetDatatype;
import mivevex.parser.GenericDatatype;
import mivevex.parser.GenericEntityDatatype;
import mivevex.parser.GroupQualifier;
import mivevex.parser.Identification;
import mivevex.parser.Identifier;
import mivevex.parser.IfStatement;
import mivevex.parser.IncrementControlVariable;
import mivevex.parser.Indeterminate;
import mivevex.parser.IndeterminateDatatype;
import mivevex.parser.IndexQualifier;
import mivevex.parser.IntegerDatatype;
import mivevex.parser.IntegerLiteral;
import mivevex.parser.Interval;
import mivevex.parser.InverseAttribute;
import mivevex.parser.ListDatatype;
import mivevex.parser.LocalVariable;
import mivevex.parser.LogicalDatatype;
import mivevex.parser.LogicalLiteral;
import mivevex.parser.Model;
import mivevex.parser.ModelSpecificConstant;
import mivevex.parser.ModelSpecificFunction;
import mivevex.parser.ModelSpecificProcedure;
import mivevex.parser.NamedDatatype;
import mivevex.parser.NonConstructedDatatype;
import mivevex.parser.NullStatement;
import mivevex.parser.NumberDatatype;
import mivevex.parser.OneOf;
import mivevex.parser.PopulationVariable;
import mivevex.parser.ProcedureCallStatement;
import mivevex.parser.QualifiedFactor;
import mivevex.parser.QueryExpression;
import mivevex.parser.QueryExpressionVariable;
import mivevex.parser.RealDatatype;
import mivevex.parser.RealLiteral;
import mivevex.parser.Remark;
import mivevex.parser.RepeatStatement;
import mivevex.parser.ReturnStatement;
import mivevex.parser.Rule;
import mivevex.parser.Schema;
import mivevex.parser.SchemaVersionId;
import mivevex.parser.SelectDatatype;
import mivevex.parser.Self;
import mivevex.parser.SetDatatype;
import mivevex.parser.SimpleExpression;
import mivevex.parser.SkipStatement;
import mivevex.parser.Source;
import mivevex.parser.StringDatatype;
import mivevex.parser.StringLiteral;
import mivevex.parser.SubtypeConstraint;
import mivevex.parser.SupertypeExpression;
import mivevex.parser.SupertypeFactor;
import mivevex.parser.Term;
import mivevex.parser.TotalOver;
import mivevex.parser.TypeLabel;
import mivevex.parser.UnaryOperation;
import mivevex.parser.UniqueRule;
import mivevex.parser.WidthSpecification;

import java.io.StringWriter;
import java.util.HashMap;

/**
 * Every visit that emits code casts data to SpfWriterArgs, so callers must pass that type there;
 * the empty visits ignore data entirely.
 */
public class SpfWriterVisitor implements ExpressObjectVisitorInterface{
    /**
     * Per-call context for one visit; each recursion into an element or a selection builds a fresh
     * instance instead of changing the caller's, so the caller's block and counter are untouched
     * after the child returns.
     */
    public static class SpfWriterArgs{
        /**
         * Leaves block, arg and type null and counter at 0; block and arg must be set before the
         * instance reaches any visit that emits code, since those dereference block and splice arg
         * into output.
         */
        public SpfWriterArgs(){
            
        }
        /**
         * Note that type is the third parameter and counter the last; visitAggregation passes
         * counter+1 for elements, while getWriteSelect passes the caller's counter unchanged.
         */
        public SpfWriterArgs(Block block, Expression arg, Datatype type, int counter){
            this.block=block;
            this.arg=arg;
            this.counter=counter;
            this.type=type;
        }
        /**
         * current vars
         */
        public Block block;
        /**
         * C++ expression yielding the value to write; visitAggregation splices it into the begin,
         * size and end expressions, so it appears several times in the generated output.
         */
        public Expression arg;
        /**
         * C++ type of arg; visitAggregation reads it to name the iterator type and to find the
         * element type, and passes null on to elements when the container type is not a
         * SpecificDatatype.
         */
        public Datatype type;
        /**
         * counter for naming (for example iterator(s)
         */
        public int counter=0;
    }
    /**
     * Single shared Variable object named curId with type BuiltIn.STEP_ID, created once per class
     * load.
     */
    public static final Variable entityCurId=new Variable("curId",BuiltIn.STEP_ID);

    /**
     * The generator supplies the C++ enum, class and union built for each EXPRESS type, and it
     * owns spfWriter, which receives every generated helper function.
     */
    public SpfWriterVisitor(ExpressCppGenerator generator){
        mGenerator=generator;
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AggregateDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AggregateInitializer node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AliasStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AliasStatementVariable node, Object data) {
        
    }

    /**
     * Arrays, bags, lists and sets all go through visitAggregation, so each is written the same
     * way as a bracketed sequence of its elements.
     */
    @Override
    public void visit(ArrayDatatype node, Object data) {
        visitAggregation(node, data);
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AssignmentStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AttributeDerivedRedeclaration node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AttributeExplicitRedeclaration node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AttributeInverseRedeclaration node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(AttributeQualifier node, Object data) {
        
    }

    /**
     * Same aggregation path as arrays, lists and sets.
     */
    @Override
    public void visit(BagDatatype node, Object data) {
        visitAggregation(node, data);
    }

    /**
     * Emits exactly one statement calling WRITE_ATTRIBUTE on arg; any formatting of the value is
     * left to that generated call.
     */
    @Override
    public void visit(BinaryDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(BinaryLiteral node, Object data) {
        
    }

    /**
     * Boolean values take the same single WRITE_ATTRIBUTE statement as the other simple types.
     */
    @Override
    public void visit(BooleanDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(BoundSpecification node, Object data) {
        
    }

    /**
     * Emits nothing and never reads data, so a constant reaching this visitor leaves the block
     * unchanged.
     */
    @Override
    public void visit(BuiltInConstant node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(BuiltInFunction node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(BuiltInProcedure node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(CaseAction node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(CaseStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ComplexEntityDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ComplexTypeDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(CompoundStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(DerivedAttribute node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(DomainRule node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Element node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(EntityConstructor node, Object data) {
        
    }

    /**
     * Entity references use the same WRITE_ATTRIBUTE statement as simple values; getWriteSelect
     * relies on this for entity selections, which it writes without a type-name wrapper.
     */
    @Override
    public void visit(EntityDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }

    /**
     * Emits a call to a per-enumeration writer, so the switch over items is generated once and
     * each attribute of this type costs a single call statement.
     */
    @Override
    public void visit(EnumerationDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        // Builds and registers the writer on the first visit of this enumeration, and returns the
        // cached function on later visits.
        Function writeEnum=getWriteEnum(node);
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(writeEnum,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(EnumerationItem node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(EscapeStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ExplicitAttribute node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(mivevex.parser.Expression node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Factor node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(FormalParameter node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(mivevex.parser.FunctionCall node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(GeneralArrayDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(GeneralBagDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(GeneralListDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(GeneralSetDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(GenericDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(GenericEntityDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(GroupQualifier node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Identification node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Identifier node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(IfStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(IncrementControlVariable node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Indeterminate node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(IndeterminateDatatype node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(IndexQualifier node, Object data) {
        
    }

    /**
     * Integers take the common WRITE_ATTRIBUTE statement with arg as its only argument.
     */
    @Override
    public void visit(IntegerDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(IntegerLiteral node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Interval node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(InverseAttribute node, Object data) {
        
    }

    /**
     * Lists share the aggregation path, so they are bracketed and iterated like arrays, bags and
     * sets.
     */
    @Override
    public void visit(ListDatatype node, Object data) {
        visitAggregation(node, data);
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(LocalVariable node, Object data) {
        
    }

    /**
     * Logical values are written through the same WRITE_ATTRIBUTE statement as booleans.
     */
    @Override
    public void visit(LogicalDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(LogicalLiteral node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Model node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ModelSpecificConstant node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ModelSpecificFunction node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ModelSpecificProcedure node, Object data) {
        
    }

    /**
     * Passes the same args on to the type this one finally resolves to. For example, a named type
     * whose ultimate underlying type is an IntegerDatatype emits the statement from
     * visit(IntegerDatatype).
     */
    @Override
    public void visit(NonConstructedDatatype node, Object data) {
        node.getUltimateUnderlyingDatatype().visitorAccept(this, data);
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(NullStatement node, Object data) {
        
    }

    /**
     * Numbers take the common WRITE_ATTRIBUTE statement.
     */
    @Override
    public void visit(NumberDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(mivevex.parser.Operator node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(OneOf node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(PopulationVariable node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ProcedureCallStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(QualifiedFactor node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(QueryExpression node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(QueryExpressionVariable node, Object data) {
        
    }

    /**
     * Reals take the common WRITE_ATTRIBUTE statement.
     */
    @Override
    public void visit(RealDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(RealLiteral node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Remark node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(RepeatStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(ReturnStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Rule node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Schema node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(SchemaVersionId node, Object data) {
        
    }

    /**
     * Emits a call to a per-select writer that dispatches on which selection is currently held.
     */
    @Override
    public void visit(SelectDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        // Only args.counter is read by the helper; the block and arg here are used just for the
        // call statement below.
        Function writeSelect=getWriteSelect(node, args);
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(writeSelect,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Self node, Object data) {
        
    }

    /**
     * Sets share the aggregation path with arrays, bags and lists.
     */
    @Override
    public void visit(SetDatatype node, Object data) {
        visitAggregation(node, data);
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(SimpleExpression node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(SkipStatement node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Source node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(SubtypeConstraint node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(SupertypeExpression node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(SupertypeFactor node, Object data) {
        
    }

    /**
     * Strings take the common WRITE_ATTRIBUTE statement.
     */
    @Override
    public void visit(StringDatatype node, Object data) {
        SpfWriterArgs args=(SpfWriterArgs)data;
        args.block.addStatement(new ExpressionStatement(new Expression(new FunctionCall(BuiltIn.WRITE_ATTRIBUTE,args.arg))));
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(StringLiteral node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(Term node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(TotalOver node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(TypeLabel node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(UnaryOperation node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(UniqueRule node, Object data) {
        
    }
    /**
     * not needed for SPF writing
     */
    @Override
    public void visit(WidthSpecification node, Object data) {
        
    }
    
    /**
     * Follows TypedefDatatype chains down to the first type that is not a typedef. This lets an
     * aggregation declared through typedefs still expose its SpecificDatatype and actual element
     * types; any other type comes back unchanged.
     */
    private Datatype getUltimateCppDatatype(Datatype type){
        if(type instanceof TypedefDatatype){
            return getUltimateCppDatatype(((TypedefDatatype)type).getActualType());
        }
        return type;
    }
    /**
     * Used by getWriteSelect to decide whether a selection is an entity; only a
     * NonConstructedDatatype is unwrapped, and any other datatype is returned as given.
     */
    static mivevex.parser.Datatype getUltimateDatatype(mivevex.parser.Datatype dtype){
        if(dtype instanceof NonConstructedDatatype){
            return ((NonConstructedDatatype)dtype).getUltimateUnderlyingDatatype();
        }return dtype;
    }
    
    /**
     * One generated writer per enumeration visited so far; repeat visits reuse the entry instead
     * of adding a second function to spfWriter.
     */
    private HashMap<EnumerationDatatype,Function> mEnum2Function=new HashMap<EnumerationDatatype, Function>();
    
    /**
     * Builds a void function taking the C++ enum value and switching over it, with one case per
     * EXPRESS item writing that item in upper case between dots to BASESPFWRITER_OUT.
     */
    private Function getWriteEnum(EnumerationDatatype enumType){
        if(!mEnum2Function.containsKey(enumType)){
            // The name comes from the C++ enum the generator made for this type, so the writer is
            // named write followed by that enum's name.
            Function writeEnum=new Function("write"+mGenerator.getEnum(enumType).getName(),BasicDatatype.VOID);
            // Cached and registered before the body is filled; the function object is then mutated
            // in place, so spfWriter sees the finished body.
            mEnum2Function.put(enumType, writeEnum);
            mGenerator.spfWriter.addFunction(writeEnum);
            EnumDatatype curEnum=mGenerator.getEnum(enumType);
            Variable enumParam=new Variable("enumData",curEnum);
            writeEnum.addParameter(enumParam);
            Switch switchEnum=new Switch(enumParam);
            writeEnum.addStatement(switchEnum);
            EnumerationItem[] enums=enumType.getEnumerationItems();
            // Items are emitted in getEnumerationItems order, one case each; an enumeration with
            // no items yields a switch with no cases.
            for(int i=0;i<enums.length;i++){
                String enumName=enums[i].getOriginalIdentifier().getRepresentation();
                // The case label is the EXPRESS enumeration name, an underscore and the item name.
                // For example, enumeration colour with item red gives the label colour_red.
                Case curCase=new Case(enumType.getOriginalIdentifier().getRepresentation()+"_"+enumName);
                switchEnum.addCase(curCase);
                // The literal carries its own C++ double quotes, so for item red the generated
                // source streams the string .RED. to the output.
                curCase.addStatement(new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,Operator.SHIFT_LEFT,new Literal("\"."+enumName.toUpperCase()+".\""))));
            }
            return writeEnum;
        }
        return mEnum2Function.get(enumType);
    }
    /**
     * One generated writer per select type, filled in the same way as the enumeration cache.
     */
    private HashMap<SelectDatatype,Function> select2Function=new HashMap<SelectDatatype, Function>();
    
    /**
     * Builds a void function taking the select's C++ class and switching on its current-type
     * member. Each case writes the held value through this visitor, wrapping non-entity values in
     * their upper-case type name and brackets.
     */
    private Function getWriteSelect(SelectDatatype node, SpfWriterArgs args){
        if(!select2Function.containsKey(node)){
            Function writeSelect=new Function("write"+node.getOriginalIdentifier().getRepresentation(),BasicDatatype.VOID);
            // Cached before any selection is visited, so if a select is reached again while its
            // own body is still being built, the same function is returned and the recursion ends.
            select2Function.put(node,writeSelect);
            mGenerator.spfWriter.addFunction(writeSelect);
            Variable selectParam=new Variable("selectData",16384,mGenerator.getClass(node));
            writeSelect.addParameter(selectParam);
            // Switches on selectData accessed through the arrow operator with SELECT_CURRENTTYPE,
            // so the generated code must receive a pointer-like value.
            Switch switchSelect=new Switch(new Expression(selectParam,Operator.ARROW,BuiltIn.SELECT_CURRENTTYPE));
            writeSelect.addStatement(switchSelect);
            NamedDatatype[] selections=node.getAllSelections();
            // The union's variable i supplies the C++ type for selection i, so getAllSelections
            // and the union's variables must share one order.
            UnionDatatype union=mGenerator.getUnion(node);
            for(int i=0;i<selections.length;i++){
                String curName=selections[i].getOriginalIdentifier().getRepresentation();
                // The label scopes the upper-case selection name in the select's name. For
                // example, select measure with selection length gives the case measure::LENGTH.
                Case curCase=new Case(node.getOriginalIdentifier().getRepresentation()+"::"+curName.toUpperCase());
                switchSelect.addCase(curCase);
                boolean isNotEntity=false;
                // Entities are written bare, while every other selection is tagged with its type
                // name, so getUltimateDatatype must see through named types to reach the entity.
                if(!(getUltimateDatatype(selections[i]) instanceof EntityDatatype)){
                    isNotEntity=true;
                    // Opens the tag. For selection length, this streams LENGTH and an opening
                    // bracket before the value.
                    curCase.addStatement(new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,Operator.SHIFT_LEFT,new Literal("\""+curName.toUpperCase()+"(\""))));
                }
                // The value expression is selectData calling get followed by the selection name as
                // given in EXPRESS, e.g. getlength; the counter is passed on unchanged because no
                // iterator is declared here.
                selections[i].visitorAccept(this, new SpfWriterArgs(curCase,new Expression(selectParam,Operator.ARROW,new FunctionCall(new Function("get"+curName))),union.getVariable(i).getDatatype(), args.counter));
                // Closes the bracket opened above, only for the non-entity cases.
                if(isNotEntity)
                    curCase.addStatement(new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,Operator.SHIFT_LEFT,new Literal("\")\""))));
            }
            return writeSelect;
        }
        return select2Function.get(node);
    }
    /**
     * Generated shape: write an opening bracket, open a nested block declaring iterator step_itN
     * at the start of arg, and, if arg has a nonzero size, write the first element. A loop then
     * advances the iterator and writes writeComma plus each further element until the end, and a
     * closing bracket follows. An empty aggregate therefore gets only the two brackets.
     */
    private void visitAggregation(AggregationDatatype node, Object data){
        SpfWriterArgs args=(SpfWriterArgs)data;
        //writing a opening Bracket
        args.block.addStatement(writeOpeningBracket);
        //creating sub block
        Block listBlock=new Block();
        // The nested block scopes the iterator. Sibling aggregations in the same block can then
        // reuse the name step_itN, and the two element visits below each declare their own inner
        // iterator.
        args.block.addStatement(listBlock);
        //creating Iterator
        CppImplementationVisitor tmpVisitor=new CppImplementationVisitor();
        // Renders args.type as C++ text in reference form through a throwaway
        // CppImplementationVisitor, then appends the CPP.ITERATOR name. This requires args.type to
        // be non-null here.
        StringWriter strwriter=new StringWriter();
        tmpVisitor.setWriter(strwriter);
        args.type.acceptVisitor(tmpVisitor, CppImplementationVisitor.getREF());
        ClassDatatype argIteratorType=new ClassDatatype(strwriter.toString()+"::"+CPP.ITERATOR.getValue(), "<Step/Aggregation.h>",true);
        // The counter makes names distinct across nesting. For example, a list of lists at counter
        // 0 declares step_it0 outside and step_it1 for each inner list.
        Variable listIterator=new Variable("step_it"+args.counter, argIteratorType);
        // arg is wrapped in parentheses before the member access, so a compound expression such as
        // a dereference binds correctly.
        listIterator.setValue(new Expression(new Expression(Operator.PARENTHESES,args.arg),Operator.DOT,CPP.BEGIN));
        listBlock.addVariable(listIterator);
        //generate if not empty statement
        If if_notEmpty=new If(new Expression(new Expression(Operator.PARENTHESES, args.arg),Operator.DOT,CPP.SIZE));
        // The condition is the size expression itself, so any nonzero size enters the branch.
        listBlock.addStatement(if_notEmpty);
        // The first actual type of the resolved container type is taken as the element type; it
        // stays null when the resolved type is not a SpecificDatatype.
        Datatype listType=getUltimateCppDatatype(args.type);
        Datatype elementType=null;
        if(listType instanceof SpecificDatatype){
            elementType=((SpecificDatatype) listType).getActualTypes()[0];
        }
        //generating child call
        Expression childArg=null;
        // When the element type is itself a SpecificDatatype whose generic class is
        // BuiltIn.REFPTR, the element expression is the dereferenced iterator with REFPTR_GET
        // applied, so children receive the held object rather than the wrapper; otherwise it is
        // the plain dereferenced iterator.
        if(listType instanceof SpecificDatatype && ((SpecificDatatype)listType).getActualTypes()[0] instanceof SpecificDatatype && ((SpecificDatatype)((SpecificDatatype)listType).getActualTypes()[0]).getGenericClass()==BuiltIn.REFPTR)
            childArg=new Expression(new Expression(Operator.PARENTHESES,new Expression(Operator.DEREFERENCE,listIterator)),Operator.DOT,BuiltIn.REFPTR_GET);
        else
            childArg=new Expression(Operator.DEREFERENCE,listIterator);
        // The first element is written inside the if, without a comma; the element type is visited
        // a second time below, so its code appears twice in the output.
        node.getElementDatatype().visitorAccept(this, new SpfWriterArgs(if_notEmpty, childArg,elementType, args.counter+1));
        //adding for loop
        For for_it=new For(new Expression(Operator.POST_INCREMENT,listIterator),new Expression(listIterator,Operator.NOT_EQUAL,new Expression(new Expression(Operator.PARENTHESES, args.arg),Operator.DOT,CPP.END)), new Expression(Operator.POST_INCREMENT,listIterator));
        // The loop's init is a post-increment of the iterator, which skips the element already
        // written. For three elements this writes one before the loop and two inside it, each
        // preceded by writeComma.
        if_notEmpty.addStatement(for_it);
        //generating for loop content
        //adding comma
        for_it.addStatement(ExpressCppGenerator.writeComma);
        //adding a child call
        node.getElementDatatype().visitorAccept(this, new SpfWriterArgs(for_it, childArg,elementType, args.counter+1));
        //writing a closing Bracket
        args.block.addStatement(writeClosingBracket);
    }
    /**
     * One shared statement object, added to every block that opens an aggregation; it streams an
     * opening bracket to BASESPFWRITER_OUT.
     */
    public static final Statement writeOpeningBracket=new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,Operator.SHIFT_LEFT,new Literal("\"(\"")));
    /**
     * Shared counterpart of the opening bracket, appended after each aggregation's nested block.
     */
    public static final Statement writeClosingBracket=new ExpressionStatement(new Expression(BuiltIn.BASESPFWRITER_OUT,Operator.SHIFT_LEFT,new Literal("\")\"")));
    /**
     * Set once by the constructor; every helper generation reads types from it and adds functions
     * to its spfWriter.
     */
    private ExpressCppGenerator mGenerator;
}
