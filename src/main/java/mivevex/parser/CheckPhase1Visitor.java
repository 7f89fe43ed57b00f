package mivevex.parser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * This first check phase for EXPRESS semantic rules.
 * It implements the semantic rule checks that do not involve types.
 *
 */
public final class CheckPhase1Visitor
	extends DefaultExpressObjectVisitor {
	// Set while visiting local variables and function return types, used in
	// visiting Datatype objects
	private boolean checkHaveTypeLabel;

	/**
	 * Any error call sets this flag, and nothing clears it afterwards.
	 */
	private boolean errorsDetected;	

	/**
	 * Holds the query variables whose aggregate source is being visited right now. Nested queries
	 * stack innermost last.
	 */
	private Stack definingQueryVariables = new Stack();

	public boolean hasErrors() {
		return errorsDetected;
	}

	// This needs to be explicitly redefined to resurrect 'object' to being a
	// 'parent context object', as it was defined
	public void visit(AggregateDatatype node, Object object) {
		// Children get this node as their context. The caller's context in 'object' is checked
		// below.
		super.visit(node, node);

		if (object instanceof ExpressObject) {
			if (checkHaveTypeLabel && (node.getTypeLabel() == null)) {
				ExpressObject parent = null;

				// The error is reported against the Function or LocalVariable that set the flag.
				// It is taken directly when it is the context, or otherwise found as the nearest
				// ancestor (Function first). The assert relies on the flag only being set inside
				// one of them.
				if ((object instanceof Function) || (object instanceof LocalVariable)) {
					parent = (ExpressObject)object;
				} else {
					ExpressObject ancestor = (ExpressObject)object;

					parent = ancestor.getAncestor(Function.class);

					if (parent == null) {
						parent = ancestor.getAncestor(LocalVariable.class);
					}
				}

				assert parent != null;

				error("9.5.3.1 b) AGGREGATE datatypes require a type label in this context", parent);
			}
		} else {
			// Any context that is not an ExpressObject is rejected, even when no label check would
			// apply.
			throw new IllegalArgumentException("ExpressObject required");
		}
	}

	/**
	 * Visits an algorithm head.
	 */
	private void checkAlgorithmHead(AlgorithmHead node, Object object) {
		// Ensure that the constants and local variables do not have circular
		// dependancies
		getDependancyOrder(node.getConstants());
		// The orderings are discarded. These calls only report cycles.
		getDependancyOrder(node.getLocalVariables());
	}

	public void visit(EntityConstructor node, Object object) {
		super.visit(node, node);

		ExplicitAttribute[] explicitAttributes = node.getEntityDatatype()
			.getExplicitAttributes();

		// For example, an entity with 3 explicit attributes constructed with 2 parameters reports
		// both the constructor and the entity.
		if (node.getParameters().length != explicitAttributes.length) {
			error("9.2.6 a) Parameter count does not match number of explicit" +
				" attributes", new ExpressObject[]{node, node.getEntityDatatype()});
		}
	}

	public void visit(FunctionCall node, Object object) {
		super.visit(node, node);

		FormalParameter[] formalParameters = node.getCalledFunction()
			.getFormalParameters();

		if (node.getActualParameters().length != formalParameters.length) {
			error("Actual parameter count does not match formal parameter count",
				new ExpressObject[]{node, node.getCalledFunction()});
		}
	}

	// This needs to be explicitly redefined to resurrect 'object' to being a
	// 'parent context object', as it was defined
	public void visit(GenericDatatype node, Object object) {
		super.visit(node, node);

		if (object instanceof ExpressObject) {
			if (checkHaveTypeLabel && (node.getTypeLabel() == null)) {
				ExpressObject parent = null;

				if ((object instanceof Function) || (object instanceof LocalVariable)) {
					parent = (ExpressObject)object;
				} else {
					ExpressObject ancestor = (ExpressObject)object;

					parent = ancestor.getAncestor(Function.class);

					if (parent == null) {
						parent = ancestor.getAncestor(LocalVariable.class);
					}
				}

				assert parent != null;

				error("9.5.3.2 b) GENERIC datatypes require a type label in this context", parent);
			}
		} else {
			throw new IllegalArgumentException("ExpressObject required");
		}
	}

	// This needs to be explicitly redefined to resurrect 'object' to being a
	// 'parent context object', as it was defined
	public void visit(GenericEntityDatatype node, Object object) {
		super.visit(node, node);

		if (object instanceof ExpressObject) {
			if (checkHaveTypeLabel && (node.getTypeLabel() == null)) {
				ExpressObject parent = null;

				if ((object instanceof Function) || (object instanceof LocalVariable)) {
					parent = (ExpressObject)object;
				} else {
					ExpressObject ancestor = (ExpressObject)object;

					parent = ancestor.getAncestor(Function.class);

					if (parent == null) {
						parent = ancestor.getAncestor(LocalVariable.class);
					}
				}

				assert parent != null;

				error("9.5.3.3 b) GENERIC_ENTITY datatypes require a type label in this context", parent);
			}
		} else {
			throw new IllegalArgumentException("ExpressObject required");
		}
	}

	public void visit(LocalVariable node, Object object) {
		// The type label checks cover only the datatypes reached while visiting this variable.
		// Afterwards the flag is set to false, not restored.
		checkHaveTypeLabel = true;

		super.visit(node, node);

		checkHaveTypeLabel = false;
	}

	public void visit(ModelSpecificFunction node, Object object) {
		super.visit(node, node);

		// Ensure there is a type label here (if required)
		checkHaveTypeLabel = true;
		// The return type is visited with the function as its context, so an unlabelled generic
		// return type is reported against the function.
		node.getReturnType().visitorAccept(this, node);
		checkHaveTypeLabel = false;

		checkAlgorithmHead(node, object);
	}

	public void visit(ModelSpecificProcedure node, Object object) {
		super.visit(node, node);

		checkAlgorithmHead(node, object);
	}

	public void visit(ProcedureCallStatement node, Object object) {
		super.visit(node, node);

		FormalParameter[] formalParameters = node.getCalledProcedure()
			.getFormalParameters();

		if (node.getActualParameters().length != formalParameters.length) {
			error("Actual parameter count does not match formal parameter count",
				new ExpressObject[]{node, node.getCalledProcedure()});
		}
	}

	/**
	 * Where a match is found, the factor's children are not visited.
	 */
	public void visit(QualifiedFactor node, Object object) {
		// Prevent use in aggregate source of a query of a query variable
		// not bound outside that query
		if (definingQueryVariables.contains(node.getQualifiableFactor())) {
			error("Query aggregate source depends on its own query variable", node);
		} else {
			super.visit(node, object);
		}
	}

	public void visit(QueryExpressionVariable node, Object object) {
		// The variable is pushed only while its own aggregate source is visited, and popped right
		// after.
		definingQueryVariables.push(node);

		// Ensure that any self referencing identifier in the aggregate source
		// refers to a different query variable
		node.getAggregateSource().visitorAccept(this, node);

		definingQueryVariables.pop();
	}

	public void visit(Rule node, Object object) {
		super.visit(node, node);

		checkAlgorithmHead(node, object);
	}

	public void visit(Schema node, Object object) {
		super.visit(node, node);

		// Ensure that the constants do not have circular dependancies
		getDependancyOrder(node.getConstants());
	}

	/**
	 * Creates a dependancy ordering of the given constants.
	 */
	private ModelSpecificConstant[] getDependancyOrder(ModelSpecificConstant[] constants) {
		Map dependancies = new HashMap();

		for (int index = 0; index < constants.length; index++) {
			QualifiableFactor[] qualifiableFactors = constants[index]
				.getExpression()
				.getQualifiableFactors();

			// Only factors whose exact class is ModelSpecificConstant count as dependencies.
			Set dependencySet = new HashSet(Arrays.asList(
				filterQualifiableFactors(qualifiableFactors,
					ModelSpecificConstant.class)));

			dependancies.put(constants[index], dependencySet);
		}

		List ordered = new LinkedList(Arrays.asList(getDependancyOrder(constants,
			dependancies, "9.4) Constant declarations must be acyclic")));

		return (ModelSpecificConstant[])ordered.toArray(
			new ModelSpecificConstant[ordered.size()]);
	}

	/**
	 * Creates a dependancy ordering of the given set of local variables.
	 */
	private LocalVariable[] getDependancyOrder(LocalVariable[] variables) {
		Map dependancies = new HashMap();

		for (int index = 0; index < variables.length; index++) {
			Set dependencySet = new HashSet();

			// A variable with no initialiser has no dependencies, so it is ordered on the first
			// pass.
			if (variables[index].getExpression() != null) {
				QualifiableFactor[] qualifiableFactors = variables[index]
					.getExpression()
					.getQualifiableFactors();

				dependencySet.addAll(Arrays.asList(
					filterQualifiableFactors(qualifiableFactors,
						LocalVariable.class)));
			}

			dependancies.put(variables[index], dependencySet);
		}

		List ordered = new LinkedList(Arrays.asList(getDependancyOrder(variables,
			dependancies, "9.5.4) Local variable initialisations must be acyclic")));

		return (LocalVariable[])ordered.toArray(
			new LocalVariable[ordered.size()]);
	}

	/**
	 * Creates a dependancy ordering of the given set of a homogeneous
	 * ExpressObject type.
	 */
	private ExpressObject[] getDependancyOrder(ExpressObject[] objects,
		Map dependancies, String cyclicMessage) {
		// This repeats passes over the remaining items. An item is placed once every item it
		// depends on is already in 'order'. For example, with A depending on B and B independent,
		// B is placed before A. With A and B depending on each other, a pass places nothing, and
		// both are reported.
		Set unprocessed = new HashSet(Arrays.asList(objects));

		List order = new LinkedList();

		boolean cyclic = false;

		while (!cyclic && (unprocessed.size() > 0)) {
			Set copy = (Set)((HashSet)unprocessed).clone();

			for (Iterator iterator = copy.iterator(); iterator.hasNext();) {
				Object item = iterator.next();

				// The stored set is cloned so removeAll leaves it unchanged. The stored set must
				// be a HashSet, or the cast fails.
				Set dependsOn = (Set)((HashSet)dependancies.get(item)).clone();

				// An item that depends on itself or on an item outside 'objects' is never placed,
				// so it ends up reported as cyclic.
				dependsOn.removeAll(order);

				if (dependsOn.size() == 0) {
					order.add(item);

					unprocessed.remove(item);
				}
			}

			// Detect no items added to the order this pass, this indicates
			// a cycle
			cyclic = unprocessed.size() == copy.size();
		}

		// On a cycle the returned order holds only the items placed before progress stopped.
		if (cyclic) {
			error(cyclicMessage, (ExpressObject[])unprocessed.toArray(
				new ExpressObject[unprocessed.size()]));
		}

		return (ExpressObject[])order.toArray(new ExpressObject[order.size()]);
	}

	/**
	 * Returns an array of the QualifiableFactor instances in the given
	 * array that match the given type.
	 */
	private QualifiableFactor[] filterQualifiableFactors(QualifiableFactor[]
		qualifiableFactors, Class filter) {
		List list = new LinkedList();

		for (int index = 0; index < qualifiableFactors.length; index++) {
			// Exact class comparison, so subclasses of 'filter' are excluded.
			if (qualifiableFactors[index].getClass() == filter) {
				list.add(qualifiableFactors[index]);
			}
		}

		return (QualifiableFactor[])list.toArray(
			new QualifiableFactor[list.size()]);
	}

	/**
	 * Signal an error has occured.
	 */
	private void error(String description, ExpressObject object) {
		errorsDetected = true;

		Messages.error(description, object);
	}

	/**
	 * Signal an error has occured.
	 */
	private void error(String description, ExpressObject[] objects) {
		errorsDetected = true;

		Messages.error(description, objects);
	}
}
