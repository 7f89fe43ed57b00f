/*
 * Generates the C++ model for EXPRESS entities so that attribute changes are recorded for undo and
 * redo. Each generated public mutator builds a Parameter with new, pairs it with a ChangeFunctor
 * bound to the object and to a member function whose name ends in an underscore, passes both to
 * addChange on the dataset, and then calls that underscore function with true. The underscore
 * function takes a bool and the base parameter and applies one direction or the other depending on
 * the bool. Simple attributes get this treatment through createSimpleSetFunction. Aggregate
 * attributes with inverses get an inner container class from createInnerInverseSet, whose add and
 * remove paths also keep the inverse attributes on the elements in step.
 */
package mivevex.generator.express2lightcpp;

import mivevex.cpp.BasicDatatype;
import mivevex.cpp.ClassConstructor;
import mivevex.cpp.ClassDatatype;
import mivevex.cpp.Constructor;
import mivevex.cpp.CppFile;
import mivevex.cpp.Datatype;
import mivevex.cpp.Else;
import mivevex.cpp.ElseIf;
import mivevex.cpp.Expression;
import mivevex.cpp.ExpressionStatement;
import mivevex.cpp.Function;
import mivevex.cpp.FunctionCall;
import mivevex.cpp.If;
import mivevex.cpp.InnerDatatype;
import mivevex.cpp.Literal;
import mivevex.cpp.ModifiedDatatype;
import mivevex.cpp.Operator;
import mivevex.cpp.ReturnStatement;
import mivevex.cpp.SpecificDatatype;
import mivevex.cpp.Statement;
import mivevex.cpp.TypedefDatatype;
import mivevex.cpp.Variable;
import mivevex.generator.express2lightcpp.tools.Configuration;
import mivevex.parser.AggregationDatatype;
import mivevex.parser.Attribute;
import mivevex.parser.EntityDatatype;
import mivevex.parser.EnumerationDatatype;
import mivevex.parser.ExpressObject;
import mivevex.parser.InverseAttribute;
import mivevex.parser.NonConstructedDatatype;
import mivevex.parser.SelectDatatype;
import mivevex.parser.SimpleDatatype;
import mivevex.parser.StringDatatype;

import java.io.IOException;
import java.util.List;

/**
 * Overrides two generation steps of ExpressCppGenerator; entitiesToFileMap,
 * attributeToInverseAttributeMap and the helper methods called here are inherited from it.
 */
public class UndoRedoGenerator extends ExpressCppGenerator
{
	/**
	 * Only forwards the configuration, passing on any IOException from the base constructor.
	 */
	public UndoRedoGenerator(Configuration conf) throws IOException
	{
		super(conf);
	}

	/**
	 * Builds a two-level setter pair for a simple attribute. The public setter records the change
	 * and delegates, while the returned underscore function does the assignment in either
	 * direction. For an originalId of Width, the pair is setWidth(value) and setWidth_(doit,
	 * param).
	 */
	@Override
	public Function createSimpleSetFunction(Attribute node)
	{
		// The parent is cast to EntityDatatype, so node must be an attribute of an entity.
		ClassDatatype entityClass = getClass((EntityDatatype) node.getParent());
		String originalId = convertAttributeNameToGetAttributeName(node.getIdentifier().getRepresentation());

		Function setFunction = getSetFunction(node);
		// Only the public setter is attached to the entity class here; the underscore function
		// leaves this method only through the return value.
		entityClass.addFunction(setFunction);
		// Created empty so that the functor and the direct call below can refer to it before its
		// name, type and body are filled in.
		Function setRealFunction = new Function();

		setFunction.setName("set" + originalId);
		setFunction.setDatatype(BasicDatatype.VOID);
		setFunction.addModifier(4);

		Variable value = new Variable("value");
		// The visitor pass over the base datatype runs before value.getDatatype() is read to
		// specialise the Parameter below.
		node.getBaseDatatype().visitorAccept(this, value);
		ExpressObject attributeType = (ExpressObject) node.getBaseDatatype();
		if (attributeType instanceof NonConstructedDatatype)
		{
			// Defined types are resolved to their ultimate underlying datatype, so a type defined
			// as a string still counts as a string in the test below.
			attributeType = (ExpressObject) ((NonConstructedDatatype) attributeType).getUltimateUnderlyingDatatype();
		}
		// Parsed as string OR (not simple AND not enumeration). Strings and all constructed or
		// entity types get modifier 8200 on value, while non-string simple types and enumerations
		// keep the plain form.
		if (attributeType instanceof StringDatatype || ! (attributeType instanceof SimpleDatatype) && !(attributeType instanceof EnumerationDatatype))
		{
			value.setModifier(8200);
		}

		setFunction.addParameter(value);

		// The member that holds the attribute serves both as the Parameter's first argument and as
		// the assignment target in the underscore function.
		Variable currentVariable = getVariable(node);
		Expression attribute = new Expression(currentVariable);
		// Parameter is specialised on value's datatype, so its stored values share the setter
		// argument's type.
		Datatype parameterType = new SpecificDatatype(BuiltIn.PARAMETER, value.getDatatype());

		Variable tmpParam = new Variable("parameter");
		tmpParam.setDatatype(new ModifiedDatatype(16384, parameterType));
		setFunction.addVariable(tmpParam);

		ClassConstructor parameterTypeConstructor = new ClassConstructor(parameterType);

		// The current member goes in first and the new value second, capturing the state before
		// and after the change.
		parameterTypeConstructor.addParameter(currentVariable);
		parameterTypeConstructor.addParameter(value);
		tmpParam.setValue(new Expression(Operator.NEW, parameterTypeConstructor));

		Variable changeFunctor = new Variable("functor");
		Datatype changeFunctorType = new SpecificDatatype(BuiltIn.CHANGEFUNCTOR, entityClass);
		changeFunctor.setDatatype(new ModifiedDatatype(16384, changeFunctorType));
		ClassConstructor changeFunctorTypeConstructor = new ClassConstructor(changeFunctorType);
		changeFunctorTypeConstructor.addParameter(CPP.THIS);
		// The functor is bound to this and to the address of the underscore member function, the
		// same function the setter then calls directly.
		changeFunctorTypeConstructor.addParameter(new Expression(Operator.ADDRESS, new Expression(entityClass, Operator.IN, setRealFunction)));
		setFunction.addVariable(changeFunctor);

		changeFunctor.setValue(new Expression(Operator.NEW, changeFunctorTypeConstructor));

		FunctionCall addChange = new FunctionCall(new Function("addChange"));
		addChange.addParameter(changeFunctor);
		addChange.addParameter(tmpParam);

		// The change is registered on the base object's dataset, passing the functor and parameter
		// pointers, before the change is applied.
		setFunction.addStatement(new ExpressionStatement(
												new Expression(BuiltIn.BASEOBJECT_EXPRESSDATASET, Operator.ARROW, addChange)));

		// The member is never assigned in the public setter itself; it calls the underscore
		// function with true and the dereferenced parameter.
		FunctionCall realcall = new FunctionCall(setRealFunction);
		realcall.addParameter(CPP.TRUE);
		realcall.addParameter(new Expression(Operator.DEREFERENCE, tmpParam));
		setFunction.addStatement(new ExpressionStatement(new Expression(realcall)));

		setRealFunction.setName("set" + originalId + "_");
		setRealFunction.setDatatype(BasicDatatype.VOID);
		setRealFunction.addModifier(2);
		Variable doit = new Variable("doit");
		doit.setDatatype(BasicDatatype.BOOL);
		// param has the base parameter type, which is why the body casts it down to the concrete
		// Parameter type before reading either value.
		Variable baseparam = new Variable("param");
		baseparam.setDatatype(BuiltIn.BASEPARAMETER);
		baseparam.setModifier(8200);
		setRealFunction.addParameter(doit);
		setRealFunction.addParameter(baseparam);

		// tell the type inside the BaseParameter to be a Parameter
		Expression parameterTypeCast = new Expression(new ModifiedDatatype(8200, parameterType), Operator.STATIC_CAST, baseparam);
		// When doit is true the attribute gets the cast parameter's do_value, and when it is false
		// it gets undo_value; both branches reuse the same cast expression.
		If doit_if = new If(new Expression(doit));
		doit_if.addStatement(new ExpressionStatement(new Expression(
													attribute,
													Operator.ASSIGN,
													new Expression(
														parameterTypeCast,
														Operator.DOT,
														new Literal("do_value")))));
		doit_if.setElse(new Else(new ExpressionStatement(new Expression(
														attribute,
														Operator.ASSIGN,
														new Expression(
															parameterTypeCast,
															Operator.DOT,
															new Literal("undo_value"))))));
		setRealFunction.addStatement(doit_if);

		// Returns the underscore function, not the public setter that was already added to the
		// class.
		return (setRealFunction);
	}

	/**
	 * Makes the inner container class of an aggregate attribute undoable. It renames the class and
	 * gives it an owner pointer. It generates public insert or push_back and erase members that
	 * record changes, underscore members that add or remove depending on doit, and add and remove
	 * helpers that change the underlying container and update each element's inverse attribute.
	 */
	@Override
	protected void createInnerInverseSet(Attribute node)
	{
		ClassDatatype entityClass = getClass((EntityDatatype) node.getParent());
		// The inner class is emitted into the same generated file as its entity, looked up by
		// entity class.
		CppFile cppFile = entitiesToFileMap.get(entityClass);

		Variable attributeVariable = getVariable(node);
		// The attribute's variable must already be typed with its inner container ClassDatatype;
		// the first base class of that class gives the real container type.
		ClassDatatype innerClass = (ClassDatatype) attributeVariable.getDatatype();

		// mOwner gives the container access to the owning entity's dataset for addChange, and it
		// is the value written into the inverse attributes.
		Variable mOwner = new Variable("mOwner", 16384, entityClass);
		innerClass.addVariable(mOwner);

		Constructor constructor = new Constructor(innerClass);
		innerClass.addConstructor(constructor);

		// realType is the specialised container base class. Its generic class selects list versus
		// set or bag handling, and its first actual type is the element type.
		SpecificDatatype realType = getSpecificDatatype(innerClass.getBaseClasses()[0].getClassDefinition());

		// For entity class Wall and attribute openings, the name becomes
		// Inverted_Wall_openings_type.
		innerClass.setName("Inverted_" + entityClass.getName() + "_" + node.getIdentifier().getRepresentation() + "_type");

		// setOwner is the only generated way to fill mOwner, since no statements are added to the
		// constructor here.
		Variable owner = new Variable("owner", 16384, entityClass);
		Function setOwner = new Function("setOwner");
		setOwner.addParameter(owner);
		setOwner.addStatement(new ExpressionStatement(new Expression(mOwner, Operator.ASSIGN, owner)));
		innerClass.addFunction(setOwner);

		cppFile.addCppClass(innerClass);

		ClassDatatype generic = realType.getGenericClass();

		// Six functions are created empty and named later: the two public entry points, their
		// underscore counterparts, and the add and remove helpers that do the container work.
		Function updateInverter = new Function();

		Function updateInverterReal = new Function();
		updateInverterReal.setModifier(2);

		Function updateInverterCallParent = new Function();
		updateInverterCallParent.setModifier(2);

		Function removeInverter = new Function();

		Function removeInverterReal = new Function();
		removeInverterReal.setModifier(2);

		Function removeInverterCallParent = new Function();
		removeInverterCallParent.setModifier(2);

		innerClass.addFunction(updateInverter);
		innerClass.addFunction(removeInverter);
		innerClass.addFunction(updateInverterReal);
		innerClass.addFunction(removeInverterReal);
		innerClass.addFunction(updateInverterCallParent);
		innerClass.addFunction(removeInverterCallParent);

		// value has the container's element type and is the only argument of the public pair and
		// of add and remove.
		Variable value = new Variable("value", 8200, realType.getActualTypes()[0]);

		updateInverter.addParameter(value);
		removeInverter.addParameter(value);
		// A single Parameter built from value twice is shared by both public functions. The
		// element is the same in both directions, and doit in the underscore function decides
		// whether it goes in or out.
		SpecificDatatype parameterType = new SpecificDatatype(BuiltIn.PARAMETER, realType.getActualTypes()[0]);
		Variable parameter = new Variable("parameter", new ModifiedDatatype(16384, parameterType));
		ClassConstructor parameterConstructor = new ClassConstructor(parameterType);
		parameterConstructor.addParameter(value);
		parameterConstructor.addParameter(value);
		parameter.setValue(new Expression(Operator.NEW, parameterConstructor));
		updateInverter.addVariable(parameter);
		removeInverter.addVariable(parameter);

		SpecificDatatype updateFunctorType = new SpecificDatatype(BuiltIn.CHANGEFUNCTOR, innerClass);
		// Unlike the simple setter's functor, this one gets a second actual type, an observer
		// pointer to the inner class.
		updateFunctorType.addActualType(new SpecificDatatype(BuiltIn.OBSPTR, innerClass));
		Variable updateFunctor = new Variable("functor", new ModifiedDatatype(16384, updateFunctorType));
		ClassConstructor updateFunctorConstructor = new ClassConstructor(updateFunctorType);
		updateFunctorConstructor.addParameter(CPP.THIS);
		updateFunctorConstructor.addParameter(new Expression(Operator.ADDRESS, new Expression(innerClass, Operator.IN, updateInverterReal)));
		updateFunctor.setValue(new Expression(Operator.NEW, updateFunctorConstructor));
		updateInverter.addVariable(updateFunctor);
		FunctionCall updateAddChange = new FunctionCall(new Function("addChange"));
		updateAddChange.addParameter(updateFunctor);
		updateAddChange.addParameter(parameter);

		// The change is registered through mOwner->getExpressDataSet(), so setOwner must have been
		// called before insert or erase runs.
		updateInverter.addStatement(new ExpressionStatement(
				new Expression(
						mOwner,
						Operator.ARROW,
						(new Expression(
								BuiltIn.BASEOBJECT_GETEXPRESSDATASET,
								Operator.ARROW,
								updateAddChange)))));

		// The change is then applied by calling the underscore function with true, as in the
		// simple setter.
		FunctionCall updateFunctionCall = new FunctionCall(updateInverterReal);
		updateFunctionCall.addParameter(CPP.TRUE);
		updateFunctionCall.addParameter(new Expression(Operator.DEREFERENCE, parameter));
		updateInverter.addStatement(new ExpressionStatement(new Expression(updateFunctionCall)));

		// The erase side mirrors the insert side but binds its functor to the erase underscore
		// function.
		SpecificDatatype removeFunctorType = new SpecificDatatype(BuiltIn.CHANGEFUNCTOR, innerClass);
		removeFunctorType.addActualType(new SpecificDatatype(BuiltIn.OBSPTR, innerClass));
		Variable removeFunctor = new Variable("functor", new ModifiedDatatype(16384, removeFunctorType));
		ClassConstructor removeFunctorConstructor = new ClassConstructor(removeFunctorType);
		removeFunctorConstructor.addParameter(CPP.THIS);
		removeFunctorConstructor.addParameter(new Expression(Operator.ADDRESS, new Expression(innerClass, Operator.IN, removeInverterReal)));
		removeFunctor.setValue(new Expression(Operator.NEW, removeFunctorConstructor));
		removeInverter.addVariable(removeFunctor);
		FunctionCall removeAddChange = new FunctionCall(new Function("addChange"));
		removeAddChange.addParameter(removeFunctor);
		removeAddChange.addParameter(parameter);

		removeInverter.addStatement(new ExpressionStatement(
				new Expression(
						mOwner,
						Operator.ARROW,
						(new Expression(
								BuiltIn.BASEOBJECT_GETEXPRESSDATASET,
								Operator.ARROW,
								removeAddChange)))));

		FunctionCall removeFunctionCall = new FunctionCall(removeInverterReal);
		removeFunctionCall.addParameter(CPP.TRUE);
		removeFunctionCall.addParameter(new Expression(Operator.DEREFERENCE, parameter));
		removeInverter.addStatement(new ExpressionStatement(new Expression(removeFunctionCall)));

		// last_action receives the container's erase result in remove, and erase returns it.
		Variable last_action = new Variable("last_action", 2);

		// Lists type last_action as the container's iterator through a typedef named iterator.
		// Sets and bags use size_type instead. Any other generic class gets no member and no
		// return statement.
		if (generic == BuiltIn.STEP_LIST)
		{
			innerClass.addVariable(last_action);
			TypedefDatatype last_action_Datatype = new TypedefDatatype("iterator");
			last_action_Datatype.setActualType(new InnerDatatype(CPP.ITERATOR.getValue(), realType));
			innerClass.addTypedefDatatype(last_action_Datatype);
			last_action.setDatatype(last_action_Datatype);

			removeInverter.setDatatype(last_action.getDatatype());
			removeInverter.addStatement(new ReturnStatement(new Expression(last_action)));
		}
		else if (generic == BuiltIn.STEP_SET || generic == BuiltIn.STEP_BAG)
		{
			innerClass.addVariable(last_action);
			TypedefDatatype last_action_Datatype = new TypedefDatatype("size_type");
			last_action_Datatype.setActualType(new InnerDatatype("size_type", realType));
			innerClass.addTypedefDatatype(last_action_Datatype);
			last_action.setDatatype(last_action_Datatype);

			removeInverter.setDatatype(last_action.getDatatype());
			removeInverter.addStatement(new ReturnStatement(new Expression(last_action)));
		}

		updateInverterCallParent.addParameter(value);
		removeInverterCallParent.addParameter(value);
		Variable doit = new Variable("doit", BasicDatatype.BOOL);
		updateInverterReal.addParameter(doit);
		removeInverterReal.addParameter(doit);
		Variable param = new Variable("param", 8200, BuiltIn.BASEPARAMETER);
		updateInverterReal.addParameter(param);
		removeInverterReal.addParameter(param);

		// erase functions

		removeInverter.setName("erase");
		removeInverter.setModifier(1024);

		removeInverterCallParent.setName("remove");
		// Calling erase qualified by realType reaches the base container's erase rather than the
		// inner class's own change-recording erase.
		removeInverterCallParent.addStatement(
			new ExpressionStatement(
					new Expression(
							last_action,
							Operator.ASSIGN,
							new Expression(
									realType,
									Operator.IN,
									new Expression(new FunctionCall(new Function("erase"),value))))));

		removeInverterReal.setName("erase_");

		// insert functions

		String updateInverterFuncName = "";
		// Sets and bags use insert and lists use push_back. Any other generic class only prints a
		// notice, which leaves the names empty and "_".
		if (generic == BuiltIn.STEP_SET || generic == BuiltIn.STEP_BAG)
		{
			updateInverterFuncName = "insert";
		}
		else if (generic == BuiltIn.STEP_LIST)
		{
			updateInverterFuncName = "push_back";
		}
		else
		{
			System.out.println("inner inverse set for array not done");
		}

		updateInverter.setName(updateInverterFuncName);
		updateInverter.setModifier(1024);

		updateInverterCallParent.setName("add");

		updateInverterReal.setName(updateInverterFuncName + "_");

		// inverse array functions
		SpecificDatatype specificType = getSpecificDatatype(realType.getActualTypes()[0]);
		// inverseType is the first actual type of the element's specialised datatype; its inverse
		// member is written in the one-to-many case.
		ClassDatatype inverseType = (ClassDatatype) specificType.getActualTypes()[0];
		Variable inverse = new Variable("inverse", 16384, inverseType);
		updateInverterReal.addVariable(inverse);
		removeInverterReal.addVariable(inverse);
		// In the underscore functions, the element is recovered by static-casting param to the
		// element's Parameter type, taking do_value through dotGet, and const-casting the result
		// to inverseType. Both functions share this one local.
		inverse.setValue(new Expression(
							new ModifiedDatatype(16384, inverseType),
							Operator.CONST_CAST,
							new Expression(
								new Expression(
										new ModifiedDatatype(8200, new SpecificDatatype(BuiltIn.PARAMETER, realType.getActualTypes()[0])),
										Operator.STATIC_CAST,
										param),
									Operator.DOT,
									dotGet(
											new Literal("do_value")))));

		Variable inverseCallParent = new Variable("inverse", 16384, inverseType);
		// add and remove build their own local, also named inverse, directly from value without
		// the Parameter cast.
		inverseCallParent.setValue(new Expression(new ModifiedDatatype(16384, inverseType), Operator.CONST_CAST, dotGet(value)));
		updateInverterCallParent.addVariable(inverseCallParent);
		removeInverterCallParent.addVariable(inverseCallParent);

		// The container call is qualified by realType so that it reaches the base insert or
		// push_back, not the inner class's recording function of the same name.
		updateInverterCallParent.addStatement(new ExpressionStatement(new Expression(realType, Operator.IN, new Expression(new FunctionCall(new Function(updateInverterFuncName), inverse)))));

		// insert_ adds on true and removes on false, so a call with false reverses an insertion.
		If ifUpdateInverterReal = new If(new Expression(doit));

		ifUpdateInverterReal.addStatement(new ExpressionStatement(new Expression(new FunctionCall(updateInverterCallParent, inverse))));
		ifUpdateInverterReal.setElse(new Else(new ExpressionStatement(new Expression(new FunctionCall(removeInverterCallParent, inverse)))));

		updateInverterReal.addStatement(ifUpdateInverterReal);

		// erase_ is the mirror image: true removes the element and false adds it back.
		If ifRemoveInverterReal = new If(new Expression(doit));

		ifRemoveInverterReal.addStatement(new ExpressionStatement(new Expression(new FunctionCall(removeInverterCallParent, inverse))));
		ifRemoveInverterReal.setElse(new Else(new ExpressionStatement(new Expression(new FunctionCall(updateInverterCallParent, inverse)))));

		removeInverterReal.addStatement(ifRemoveInverterReal);

		// The inner class is made a friend of inverseType so its generated code can write that
		// class's inverse member.
		inverseType.addFriendClass(innerClass);

		// The entity and inverse-attribute pairs for this attribute decide which of three update
		// forms is generated.
		List<EntityDatatypeInverseAttributeLink> inverseAttributes = attributeToInverseAttributeMap.get(node);

		// One-to-many case: a single inverse whose entity is exactly the aggregation's element
		// type needs no type test, so the inverse is updated directly through the element.
		if (inverseAttributes.size() == 1 && ((AggregationDatatype) node.getBaseDatatype()).getBaseDatatype() == inverseAttributes.get(0).entity)
		{
			// one to many optimization
			InverseAttribute inverseAttribute = inverseAttributes.get(0).inverseAttribute;
			Variable inverseVariable = new Variable(convertNameToVariableName(inverseAttribute.getIdentifier().getRepresentation()));

			updateInverterCallParent.addStatement(inverseAssignOrInsert(inverseAttribute, new Expression(inverseCallParent, Operator.ARROW, inverseVariable), new Literal("mOwner")));
			removeInverterCallParent.addStatement(inverseRemoveOrErase(inverseAttribute, new Expression(inverseCallParent, Operator.ARROW, inverseVariable), new Literal("mOwner")));
		}
		else if (((AggregationDatatype) node.getBaseDatatype()).getBaseDatatype() instanceof SelectDatatype)
		{
			// aggregation of select we need the switch
			If ifTypeUpdate = null;
			If ifTypeRemove = null;

			// Select elements: each candidate entity is tried with the select's get accessor. The
			// candidates are chained as if and else if, so at most one branch runs, the first
			// whose accessor returns non-NULL.
			for (int i = 0; i < inverseAttributes.size(); ++i)
			{
				EntityDatatype inverseEntity = inverseAttributes.get(i).entity;
				InverseAttribute inverseAttribute = inverseAttributes.get(i).inverseAttribute;
				Variable inverseVariable = new Variable(convertNameToVariableName(inverseAttribute.getIdentifier().getRepresentation()));

				FunctionCall selectGetCall = new FunctionCall(new Function("get" + getName(inverseEntity.getOriginalIdentifier())));
				Expression subTypeAccess = new Expression(inverseCallParent, Operator.ARROW, selectGetCall);

				Expression condition = new Expression(subTypeAccess, Operator.NOT_EQUAL, CPP.NULL);

				ClassDatatype inverseEntityClass = getClass(inverseEntity);
				inverseEntityClass.addFriendClass(innerClass);

				// object holds the accessor result inside the branch, and the same Variable is
				// added to both the update branch and the remove branch.
				Variable objectLocal = new Variable("object", 16384, inverseEntityClass);

				objectLocal.setValue(subTypeAccess);

				Expression subTypeAttributeAccess = new Expression(objectLocal, Operator.ARROW, inverseVariable);

				Statement statementUpdate = inverseAssignOrInsert(inverseAttribute, subTypeAttributeAccess, new Literal("mOwner"));
				Statement statementRemove = inverseRemoveOrErase(inverseAttribute, subTypeAttributeAccess, new Literal("mOwner"));

				// The first inverse opens the If in both chains and later ones append ElseIf
				// branches, keeping the update and remove chains in step.
				if (ifTypeUpdate != null)
				{
					ElseIf elseIfUpdate = new ElseIf(condition, statementUpdate);
					elseIfUpdate.addVariable(objectLocal);
					ifTypeUpdate.addElseIf(elseIfUpdate);

					ElseIf elseIfRemove = new ElseIf(condition, statementRemove);
					elseIfRemove.addVariable(objectLocal);
					ifTypeRemove.addElseIf(elseIfRemove);
				}
				else
				{
					ifTypeUpdate = new If(condition, statementUpdate);
					ifTypeUpdate.addVariable(objectLocal);

					ifTypeRemove = new If(condition, statementRemove);
					ifTypeRemove.addVariable(objectLocal);
				}
			}

			// Each chain is added as a single statement after the container call in add and in
			// remove.
			updateInverterCallParent.addStatement(ifTypeUpdate);
			removeInverterCallParent.addStatement(ifTypeRemove);
		}
		else
		{
			// Otherwise each inverse entity gets its own independent if tested with dynamic_cast,
			// so every entity type the element matches is updated, not just the first.
			for (int i = 0; i < inverseAttributes.size(); ++i)
			{
				EntityDatatype inverseEntity = inverseAttributes.get(i).entity;
				InverseAttribute inverseAttribute = inverseAttributes.get(i).inverseAttribute;
				Variable inverseVariable = new Variable(convertNameToVariableName(inverseAttribute.getIdentifier().getRepresentation()));

				ClassDatatype inverseEntityClass = getClass(inverseEntity);
				// Each inverse entity class also befriends the inner class, because its inverse
				// member is written below.
				inverseEntityClass.addFriendClass(innerClass);

				Expression condition = new Expression(
											new Expression(
													new ModifiedDatatype(16384, getClass(inverseEntity)),
													Operator.DYNAMIC_CAST,
													inverseCallParent),
											Operator.NOT_EQUAL,
											CPP.NULL);
				Statement statement = null;

				// Once the dynamic_cast check passes, the member is reached through a
				// parenthesised plain cast to the same entity class.
				Expression inverseAttributeAccessExpression = new Expression(
																new Expression(Operator.PARENTHESES,
																	new Expression(
																		new Expression(
																				new ModifiedDatatype(16384, getClass(inverseEntity))),
																			Operator.CAST,
																			inverseCallParent)),
																Operator.ARROW,
																inverseVariable);

				// The update statement and the remove statement both receive the same access
				// expression and mOwner.
				statement = inverseAssignOrInsert(inverseAttribute, inverseAttributeAccessExpression, new Literal("mOwner"));

				updateInverterCallParent.addStatement(new If(condition, statement));
				removeInverterCallParent.addStatement(new If(condition, inverseRemoveOrErase(inverseAttribute, inverseAttributeAccessExpression, new Literal("mOwner"))));
			}
		}
	}
}
