/*
 * Builds a fixed catalogue of predefined function signatures once, when the class is initialized,
 * and publishes each as a public static final constant. Each signature is a name identifier, an
 * ordered series of named formal parameters with parameter datatypes, and a return datatype;
 * nothing else is set on the functions here. The static block reuses a few local variables and
 * builds one function at a time, assigning it to its constant only after its parameters and return
 * type are set. Plain types come from each datatype class's getDatatype(), while aggregate, set,
 * bag and labelled generic types are built fresh per function. The private constructor limits
 * instances to these constants, and visitorAccept hands a constant to a visitor.
 */
package mivevex.parser;

/**
 * Final with a private constructor, so no subclass or outside code can add functions; the only
 * instances are the ones the static initializer below assigns to the constants.
 */
public final class BuiltInFunction extends Function
{
    /**
     * Each of these constants is final and has no initializer, so the static block must assign
     * every one exactly once; the compiler rejects the class if any assignment is missing or
     * repeated.
     */
    public static final BuiltInFunction ABS;
    public static final BuiltInFunction ACOS;
    public static final BuiltInFunction ASIN;
    public static final BuiltInFunction ATAN;
    public static final BuiltInFunction BLENGTH;
    public static final BuiltInFunction COS;
    public static final BuiltInFunction EXISTS;
    public static final BuiltInFunction EXP;
    public static final BuiltInFunction FORMAT;
    public static final BuiltInFunction HIBOUND;
    public static final BuiltInFunction HIINDEX;
    public static final BuiltInFunction LENGTH;
    public static final BuiltInFunction LOBOUND;
    public static final BuiltInFunction LOINDEX;
    public static final BuiltInFunction LOG;
    public static final BuiltInFunction LOG2;
    public static final BuiltInFunction LOG10;
    public static final BuiltInFunction NVL;
    public static final BuiltInFunction ODD;
    public static final BuiltInFunction ROLESOF;
    public static final BuiltInFunction SIN;
    public static final BuiltInFunction SIZEOF;
    public static final BuiltInFunction SQRT;
    public static final BuiltInFunction TAN;
    public static final BuiltInFunction TYPEOF;
    public static final BuiltInFunction USEDIN;
    public static final BuiltInFunction VALUE;
    public static final BuiltInFunction VALUE_IN;
    public static final BuiltInFunction VALUE_UNIQUE;
    
    /**
     * Runs once, when the class is first initialized; if any cast or call in here throws,
     * initialization fails with ExceptionInInitializerError and none of the constants can be used.
     */
    static
    {
        // Scratch variables reused for every function; each is pointed at a newly created object
        // before it is filled in, so no later step mutates an object already handed to an earlier
        // function.
        BuiltInFunction bFunction;
        Identifier identifier;
        FormalParameter fParameter;
        
        // ABS
        bFunction = new BuiltInFunction();
        // The same Identifier instance is passed to both setOriginalIdentifier and
        // setModelIdentifier, so for built-ins the original and model names are given as one
        // object.
        identifier = new Identifier();
        identifier.setRepresentation("ABS");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        // A new Identifier is created before setting "V"; calling setRepresentation on the
        // previous one instead would alter the object just given to the function as its name.
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // getDatatype() is not declared as a ParameterDatatype, so the cast is needed for
        // setParameterDatatype; if the returned object did not implement ParameterDatatype, this
        // would throw ClassCastException during class initialization.
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        // setReturnType takes the datatype without a cast, so it accepts a broader type than
        // setParameterDatatype. ABS is the only numeric function here whose result stays Number
        // rather than Real.
        bFunction.setReturnType(NumberDatatype.getDatatype());
        
        // The constant is assigned only once the function is complete, and bFunction is then
        // reused for the next entry.
        ABS=bFunction;

        // ACOS
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("ACOS");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        // ACOS, like ASIN, COS, EXP, LOG, LOG2, LOG10, SIN, SQRT and TAN, takes one Number
        // parameter named V and returns Real.
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        ACOS=bFunction;

        // ASIN
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("ASIN");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        ASIN=bFunction;
        
        // ATAN
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("ATAN");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        // ATAN is the only function here with two Number parameters; they are added V1 first and
        // V2 second, each with its own FormalParameter and Identifier.
        identifier.setRepresentation("V1");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);                

        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V2");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);                
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        ATAN=bFunction;        
        
        // BLENGTH
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("BLENGTH");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // BLENGTH is the only function taking a Binary parameter, and returns Integer.
        fParameter.setParameterDatatype((ParameterDatatype)BinaryDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(IntegerDatatype.getDatatype());
        
        BLENGTH=bFunction;
        
        // COS
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("COS");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        COS=bFunction;
        
        // EXISTS
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("EXISTS");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // The unlabelled generic from GenericDatatype.getDatatype() is used where any value is
        // accepted; EXISTS returns Boolean, while ODD, VALUE_IN and VALUE_UNIQUE return Logical.
        fParameter.setParameterDatatype((ParameterDatatype)GenericDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(BooleanDatatype.getDatatype());
        
        EXISTS=bFunction;

        // EXP
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("EXP");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        EXP=bFunction;
        
        // FORMAT
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("FORMAT");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        // FORMAT takes a Number N followed by a String F and returns String, so argument order is
        // number first, format second.
        identifier.setRepresentation("N");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);

        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("F");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)StringDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(StringDatatype.getDatatype());
        
        FORMAT=bFunction;
        
        // HIBOUND
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("HIBOUND");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        
        // A new AggregateDatatype is built with the unlabelled generic as its element type;
        // HIBOUND, HIINDEX, LOBOUND, LOINDEX, SIZEOF and VALUE_UNIQUE all take this shape of
        // parameter.
        AggregateDatatype t1 = new AggregateDatatype();
        t1.setParameterDatatype(GenericDatatype.getDatatype());        
        fParameter.setParameterDatatype(t1);
        bFunction.addFormalParameter(fParameter);
                
        bFunction.setReturnType(IntegerDatatype.getDatatype());
        
        HIBOUND=bFunction;
        
        // HIINDEX
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("HIINDEX");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        
        // t1 is reassigned to a new AggregateDatatype rather than reused, so changing this
        // parameter's element type later cannot affect HIBOUND's parameter.
        t1 = new AggregateDatatype();
        t1.setParameterDatatype(GenericDatatype.getDatatype());        
        fParameter.setParameterDatatype(t1);
        bFunction.addFormalParameter(fParameter);
                
        bFunction.setReturnType(IntegerDatatype.getDatatype());
        
        HIINDEX=bFunction;
        
        // LENGTH
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("LENGTH");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // LENGTH takes a String, unlike HIBOUND and similar functions, which take an aggregate;
        // both return Integer.
        fParameter.setParameterDatatype((ParameterDatatype)StringDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(IntegerDatatype.getDatatype());
        
        LENGTH=bFunction;        

        // LOBOUND
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("LOBOUND");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        
        // Same aggregate-of-generic parameter shape as HIBOUND and HIINDEX, built as a separate
        // instance.
        t1 = new AggregateDatatype();
        t1.setParameterDatatype(GenericDatatype.getDatatype());        
        fParameter.setParameterDatatype(t1);
        bFunction.addFormalParameter(fParameter);
                
        bFunction.setReturnType(IntegerDatatype.getDatatype());
        
        LOBOUND=bFunction;        
        
        // LOG
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("LOG");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        // LOG is built before LOINDEX although LOINDEX is declared first; construction order here
        // has no effect because each block touches only its own objects and constant.
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        LOG=bFunction;
        
        // LOG2
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("LOG2");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        LOG2=bFunction;        
        
        // LOG10
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("LOG10");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        LOG10=bFunction;
        
        // LOINDEX
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("LOINDEX");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        
        // LOINDEX gets its own aggregate parameter like the other index and bound functions.
        t1 = new AggregateDatatype();
        t1.setParameterDatatype(GenericDatatype.getDatatype());        
        fParameter.setParameterDatatype(t1);
        bFunction.addFormalParameter(fParameter);
                
        bFunction.setReturnType(IntegerDatatype.getDatatype());
        
        LOINDEX=bFunction;
        
        // NVL
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("NVL");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        
        // NVL uses a labelled generic: a new GenericDatatype carrying a TypeLabel whose identifier
        // is GEN1, instead of the unlabelled getDatatype() generic used elsewhere.
        GenericDatatype t2 = new GenericDatatype();
        // This one TypeLabel object is attached to the V parameter, the SUBSTITUTE parameter and
        // the return type below, so all three carry the same GEN1 label.
        TypeLabel label = new TypeLabel();
        identifier = new Identifier();
        identifier.setRepresentation("GEN1");
        label.setIdentifier(identifier);
        t2.setTypeLabel(label);
        fParameter.setParameterDatatype(t2);        
        bFunction.addFormalParameter(fParameter);

        fParameter = new FormalParameter();
        identifier = new Identifier();
        identifier.setRepresentation("SUBSTITUTE");
        fParameter.setIdentifier(identifier);
        
        // A new GenericDatatype is created for SUBSTITUTE but given the same label object, so the
        // two parameters have separate datatype objects with one shared label.
        t2 = new GenericDatatype();
        t2.setTypeLabel(label);
        fParameter.setParameterDatatype(t2);        
        bFunction.addFormalParameter(fParameter);
        
        // The return type is a third GenericDatatype with the same GEN1 label, tying NVL's result
        // to the label of its parameters rather than to the unlabelled generic.
        t2 = new GenericDatatype();
        t2.setTypeLabel(label);        
        bFunction.setReturnType(t2);
        
        NVL=bFunction;
        
        // ODD
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("ODD");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // ODD takes an Integer, not a Number, and returns Logical.
        fParameter.setParameterDatatype((ParameterDatatype)IntegerDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(LogicalDatatype.getDatatype());
        
        ODD=bFunction;
        
        // ROLESOF
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("ROLESOF");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)GenericDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        // ROLESOF returns a GeneralSetDatatype whose element type is String; the parameter is the
        // unlabelled generic.
        GeneralSetDatatype tS = new GeneralSetDatatype();
        tS.setParameterDatatype(StringDatatype.getDatatype());
                
        bFunction.setReturnType(tS);
        
        ROLESOF=bFunction;
        
        // SIN
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("SIN");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // SIN follows the one-Number-in, Real-out pattern.
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        SIN=bFunction;
        
        // SIZEOF
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("SIZEOF");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        
        // SIZEOF takes the same aggregate-of-generic parameter shape as the bound and index
        // functions and returns Integer.
        t1 = new AggregateDatatype();
        t1.setParameterDatatype(GenericDatatype.getDatatype());        
        fParameter.setParameterDatatype(t1);
        bFunction.addFormalParameter(fParameter);
                
        bFunction.setReturnType(IntegerDatatype.getDatatype());
        
        SIZEOF=bFunction;
        
        // SQRT
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("SQRT");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // SQRT has one Number parameter and a Real result.
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        SQRT=bFunction;
        
        // TAN
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("TAN");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // TAN has one Number parameter and a Real result.
        fParameter.setParameterDatatype((ParameterDatatype)NumberDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(RealDatatype.getDatatype());
        
        TAN=bFunction;
        
        // TYPEOF
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("TYPEOF");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)GenericDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        // TYPEOF has the same signature shape as ROLESOF, a generic parameter and a set-of-String
        // result, but tS is reassigned to a new GeneralSetDatatype so the two functions do not
        // share a return-type object.
        tS = new GeneralSetDatatype();
        tS.setParameterDatatype(StringDatatype.getDatatype());
                
        bFunction.setReturnType(tS);
        
        TYPEOF=bFunction;
        
        // USEDIN
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("USEDIN");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        // USEDIN takes a generic T and a String R, in that order, and returns a GeneralBagDatatype
        // of the unlabelled generic.
        identifier.setRepresentation("T");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)GenericDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);

        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("R");        
        fParameter.setIdentifier(identifier);
        fParameter.setParameterDatatype((ParameterDatatype)StringDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        // A bag type is used for USEDIN's result, whereas ROLESOF and TYPEOF return set types.
        GeneralBagDatatype t4 = new GeneralBagDatatype();
        t4.setParameterDatatype(GenericDatatype.getDatatype());
                
        bFunction.setReturnType(t4);
        
        USEDIN=bFunction;
        
        // VALUE
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("VALUE");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        // VALUE is the reverse of FORMAT's result direction: it takes a String and returns Number.
        fParameter.setParameterDatatype((ParameterDatatype)StringDatatype.getDatatype());        
        bFunction.addFormalParameter(fParameter);
        
        bFunction.setReturnType(NumberDatatype.getDatatype());
        
        VALUE=bFunction;
        
        // VALUE_IN
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("VALUE_IN");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("C");        
        fParameter.setIdentifier(identifier);
        
        // VALUE_IN's first parameter C is an aggregate whose element type is a labelled generic
        // gen2; the label is attached to gen2 after gen2 has been set as the aggregate's element
        // type.
        AggregateDatatype c = new AggregateDatatype();
        GenericDatatype gen2 = new GenericDatatype();
        c.setParameterDatatype(gen2);        
        // label is reassigned to a new TypeLabel named GEN here, so the GEN1 label object already
        // held by NVL's types is left unchanged.
        label = new TypeLabel();
        identifier = new Identifier();
        identifier.setRepresentation("GEN");
        label.setIdentifier(identifier);
        gen2.setTypeLabel(label);
        fParameter.setParameterDatatype(c);
        bFunction.addFormalParameter(fParameter);

        fParameter = new FormalParameter();
        identifier = new Identifier();
        identifier.setRepresentation("V");
        fParameter.setIdentifier(identifier);
        
        // The second parameter V gets a new GenericDatatype carrying the same GEN label object as
        // C's element type, so the aggregate's element and V share one label.
        gen2 = new GenericDatatype();
        gen2.setTypeLabel(label);
        fParameter.setParameterDatatype(gen2);
        bFunction.addFormalParameter(fParameter);                
        
        // VALUE_IN returns Logical.
        bFunction.setReturnType(LogicalDatatype.getDatatype());
        
        VALUE_IN=bFunction;
        
        // VALUE_UNIQUE
        bFunction = new BuiltInFunction();
        identifier = new Identifier();
        identifier.setRepresentation("VALUE_UNIQUE");
        bFunction.setOriginalIdentifier(identifier);
        bFunction.setModelIdentifier(identifier);
        
        fParameter = new FormalParameter();        
        identifier = new Identifier();
        identifier.setRepresentation("V");        
        fParameter.setIdentifier(identifier);
        
        // VALUE_UNIQUE takes an aggregate of the unlabelled generic, with no label linking it to
        // other types, and returns Logical.
        t1 = new AggregateDatatype();
        t1.setParameterDatatype(GenericDatatype.getDatatype());        
        fParameter.setParameterDatatype(t1);
        bFunction.addFormalParameter(fParameter);
                
        bFunction.setReturnType(LogicalDatatype.getDatatype());
        
        VALUE_UNIQUE=bFunction;
    };
    
    /**
     * Private so that instances are created only by the static block above; it only delegates to
     * Function's no-argument constructor.
     */
    private BuiltInFunction()
    {
        super();        
    }
        
    /**
     * Double dispatch: passing this, whose static type is BuiltInFunction, makes the compiler pick
     * the visit overload for BuiltInFunction, and data is forwarded unchanged. The assert runs
     * only when assertions are enabled; otherwise a null eov fails with NullPointerException at
     * the visit call.
     */
    @Override
    public void visitorAccept(ExpressObjectVisitorInterface eov, Object data)
    {
        assert(eov!=null);
        eov.visit(this, data);
    }
}
