package mivevex.parser;

import antlr.collections.AST;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * The ImplicitInterfacer works out, starting from the declarations in a
 * schema's scope table, which further declarations are needed to support
 * them.  Declarations are queued, processed one by one and collected as
 * interfaced declarations; for each one the stack of declarations through
 * which it was reached is recorded.
 */
class ImplicitInterfacer implements ExpressTokenTypes {

	/**
	 * Node types of the constant, entity, function, procedure, rule and type
	 * declarations that are interfaced when referenced outside statement
	 * contexts.
	 */
    private static int[] decls = { 192, 204, 216, 266, 285, 311 };

	/**
	 * Node types of the constant, function and procedure declarations that
	 * are interfaced when referenced inside statement contexts.
	 */
    private static int[] declsInStmt = { 192, 216, 266 };

    /**
     * Node types not descended into when processing a constant declaration.
     */
    private static int[] constantBlocks = { };

    /**
     * Node types not descended into when processing an entity declaration.
     */
    private static int[] entityBlocks = { 304 };

    /**
     * Node types not descended into when processing a function declaration.
     */
    private static int[] functionBlocks = { 197, 193, 227 };

    /**
     * Node types not descended into when processing a procedure declaration.
     */
    private static int[] procedureBlocks = { 197, 193, 227 };

    /**
     * Node types not descended into when processing a rule declaration.
     */
    private static int[] ruleBlocks = { 197, 193, 286, 227 };

    /**
     * Node types not descended into when processing a type declaration.
     */
    private static int[] typeBlocks = { 292 };

	/**
     * Declarations queued for processing.
     */
    private Set toBeConsidered;

    /**
     * Remembering those declarations that we have already interfaced with.
     */
    private Set interfacedDeclarations;

    /**
     * Maps each noted declaration to the stack of declarations through which
     * it was reached.
     */
    private Map supportMap;

	/**
	 * Processes a schema MintASTNode.
	 * @param schema schema node.
	 */
    ImplicitInterfacer(MintASTNode schema) {
        assert schema != null;
        // Only node type 289 is accepted. Its scope table seeds the work set.
        assert schema.isType(289);

		Map scopeTable = schema.getScopeTable();
        assert scopeTable != null;

        // Start the process
        Set initialSet = new HashSet(scopeTable.values());
        // These are two separate copies. toBeConsidered shrinks and grows as work proceeds, while
        // initialSet only seeds supportMap.
        toBeConsidered = new HashSet(scopeTable.values());
		interfacedDeclarations = new HashSet();
        supportMap =  new HashMap();

        // Initialise the supports map
        Iterator i = initialSet.iterator();

        while (i.hasNext()) {
            // Each starting declaration gets an empty stack, meaning it was reached directly from
            // the schema.
            supportMap.put(i.next(), new Stack());
        }

		// Do the queue thing
		while (toBeConsidered.size() > 0) {
			// Get the first item in the set and call process() on it.
			Iterator considered = toBeConsidered.iterator();
			// The set is a HashSet, so the processing order is arbitrary. This order decides which
			// path supportMap records and when rules become eligible.
			MintASTNode object = (MintASTNode) considered.next();
			// The node is removed only after processing. While it is processed it still counts as
			// noted, so a reference to itself does not queue it again.
			this.process(object, (Stack) supportMap.get(object));

			// Note as interfaced
			toBeConsidered.remove(object);
			// Once a node is interfaced, alreadyNoted keeps it from being queued again, so the
			// loop ends when no new declaration is reached.
			interfacedDeclarations.add(object);
		}
    }

    /**
     * Returns the interfaced declarations.
     *
     * @return Set
     */
    protected Set getInterfacedDeclarations() {
        return interfacedDeclarations;
    }

	/**
	 * Handles dispatching the appropriate type of node for visiting.
	 *
	 * @param object MintASTNode.
	 * @param supportStack stack of declarations through which object was reached.
	 */
	private void process(MintASTNode object, Stack supportStack) {
        assert object != null;
        assert supportStack != null;

        // The stack is cloned before pushing so other branches and supportMap keep their own
        // stacks. For example, D reached via [A] passes on [A, D] while A's entry stays empty.
        Stack newSupportStack = (Stack) supportStack.clone();
        newSupportStack.push(object);

        // Node types other than these six are interfaced without any traversal.
        if (object.isType(192)) {
			processConstant(object, newSupportStack);

		} else if (object.isType(204)) {
			processEntity(object, newSupportStack);

        } else if (object.isType(216)) {
			processFunction(object, newSupportStack);

		} else if (object.isType(266)) {
			processProcedure(object, newSupportStack);

        } else if (object.isType(285)) {
			processRule(object, newSupportStack);

		} else if (object.isType(311)) {
			processType(object, newSupportStack);
		}
	}

	/**
	 * Processes a constant declaration.
	 *
	 * @param constant MintASTNode for a constant declaration.
	 */
	private void processConstant(MintASTNode constant, Stack supportStack) {
        assert constant != null;
        assert constant.isType(192);

        assert supportStack != null;

		this.processNode(constant, ImplicitInterfacer.constantBlocks,
				supportStack);
	}

	/**
	 * Processes an entity declaration.
	 *
	 * @param entity MintASTNode for an entity declaration.
	 */
	private void processEntity(MintASTNode entity, Stack supportStack) {
        assert entity != null;
        assert entity.isType(204);

        assert supportStack != null;

		this.processNode(entity, ImplicitInterfacer.entityBlocks,
				supportStack);

        // After its own body, the declarations that refer to this entity are considered: enclosing
        // select type declarations and rules whose population contains it.
        Set referencers = entity.getReferencers();

        if (referencers != null) {
			Iterator i = referencers.iterator();

			while (i.hasNext()) {
				MintASTNode referencer = (MintASTNode) i.next();

				// Select types
				MintASTNode possibleSelectType =
						referencer.getAncestorByType(292);

				if (possibleSelectType != null) {
					MintASTNode typeDecl =
							possibleSelectType.getAncestorByType(311);

					// The select is assumed to lie inside a node of type 311, since
					// possiblyAddNode asserts a non-null node.
					this.possiblyAddNode(typeDecl, supportStack);

				// Find rules, which are interfaced once all their entities are
				} else {
					MintASTNode possiblePopulation =
							referencer.getAncestorByType(163);

					if (possiblePopulation != null) {
						MintASTNode ruleDecl =
								possiblePopulation.getAncestorByType(285);

						// A rule whose entities are not yet all noted is left unqueued here and is
						// retried when a later entity of that rule is processed.
						if (! this.alreadyNoted(ruleDecl)) {
                            this.considerRuleInterfacing(ruleDecl, supportStack);
						}
					}
				}
			}
        }
	}

    /**
     * Checks the entities referenced in the head of the rule and interfaces
     * the rule declaration only if all of them are already noted.
     *
     * @param ruleDecl the MintASTNode rule declaration - not null
     */
    private void considerRuleInterfacing(MintASTNode ruleDecl, Stack supportStack) {
        assert ruleDecl != null;
        assert ruleDecl.isType(285);
        assert supportStack != null;

        boolean allEntitiesInterfaced = true;
        MintASTNode ruleHead = ruleDecl.getChildByType(286);
        MintASTNode entityRef;

        for (entityRef = ruleHead.getChildByType(163); entityRef != null && allEntitiesInterfaced;
                entityRef = entityRef.getSiblingByType(163)) {

            // Each entity reference is assumed to have a child of type 344. A null resolution does
            // not block the rule.
            MintASTNode resolution =
                    entityRef.getChildByType(344).getResolution();

            if (resolution != null) {
                // The loop stops at the first entity that is not yet noted.
                allEntitiesInterfaced = this.alreadyNoted(resolution);
            }
        }

        // Interface the Rule Declaration if all of the entities are interfaced
        if (allEntitiesInterfaced) {
            // The rule is queued with the stack of the entity that completed its set.
            this.possiblyAddNode(ruleDecl, supportStack);
        }
    }

	/**
     * A MintASTNode is "noted" if it is either already interfaced or it is
     * already queued in toBeConsidered.
	 *
	 * @param object node to filter through
	 * @return boolean
	 */
	private boolean alreadyNoted(MintASTNode object) {
        assert object != null;

        // Counting queued nodes as well as interfaced ones means each declaration is queued at
        // most once.
        boolean noted = this.toBeConsidered.contains(object) ||
            this.interfacedDeclarations.contains(object);

        return noted;
	}

	/**
	 * Processes a function declaration.
	 *
	 * @param function function declaration MintASTNode.
	 */
	private void processFunction(MintASTNode function, Stack supportStack) {
        assert function != null;
        assert function.isType(216);

        assert supportStack != null;

		this.processNode(function, ImplicitInterfacer.functionBlocks,
                supportStack);
	}

	/**
	 * Processes a procedure declaration.
	 *
	 * @param procedure procedure declaration MintASTNode.
	 */
	private void processProcedure(MintASTNode procedure, Stack supportStack) {
        assert procedure != null;
        assert procedure.isType(266);

        assert supportStack != null;

		this.processNode(procedure, ImplicitInterfacer.procedureBlocks,
				supportStack);
	}

	/**
	 * Processes a rule declaration.
	 *
	 * @param rule rule declaration MintASTNode.
	 */
	private void processRule(MintASTNode rule, Stack supportStack) {
        assert rule != null;
        assert rule.isType(285);

        assert supportStack != null;

		this.processNode(rule, ImplicitInterfacer.ruleBlocks, supportStack);
	}

	/**
	 * Processes a type declaration and the select types that refer to it.
	 *
	 * @param type type declaration MintASTNode.
	 */
	private void processType(MintASTNode type, Stack supportStack) {
        assert type != null;
        assert type.isType(311);

        assert supportStack != null;

		this.processNode(type, ImplicitInterfacer.typeBlocks, supportStack);

		Set referencers = type.getReferencers();

		if (referencers != null) {
			Iterator i = referencers.iterator();

			while (i.hasNext()) {
                MintASTNode referencer = (MintASTNode) i.next();

				// Select types
				MintASTNode possibleSelectType =
						referencer.getAncestorByType(292);

				if (possibleSelectType != null) {
					MintASTNode typeDecl =
							possibleSelectType.getAncestorByType(311);

					this.possiblyAddNode(typeDecl, supportStack);
				}
			}
		}
	}

	/**
	 * Walks the descendants of a node, stopping at the given block node
	 * types, and queues the declarations that resolved descendants refer to.
	 *
	 * @param node current MintASTNode.
	 * @param blocks node types that are not descended into.
     * @param supportStack Stack of declarations through which node was reached
	 */
	private void processNode(MintASTNode node, int[] blocks, Stack supportStack) {
        assert node != null;
        assert blocks != null;

        assert supportStack != null;

		// A block node type stops the descent completely. Its children are neither checked for
		// resolutions nor traversed.
		if ( ! node.isType(blocks)) {
			// traverse body
			AST child = node.getFirstChild();

			while (child != null) {
				if (child instanceof MintASTNode) {
                    MintASTNode mintChild = (MintASTNode) child;

					if (mintChild.hasResolution()) {
                        MintASTNode resolution = mintChild.getResolution();

						// This is a statement context: below node type 298, or below 200 but
						// outside an entity declaration. In such a context only constants,
						// functions and procedures are queued.
						if (  mintChild.hasAncestorByType(298)
								|| ( mintChild.hasAncestorByType(200)
								   && ! mintChild.hasAncestorByType(204))) {
							// Statement contexts
                            if (resolution.isType(ImplicitInterfacer.declsInStmt)) {
								this.possiblyAddNode(resolution, supportStack);
							}
						} else {
                            // Everything except statement contexts
                            if (resolution.isType(ImplicitInterfacer.decls)) {
								this.possiblyAddNode(resolution, supportStack);
							}
						}
					}

					// The descent continues whether or not the child resolved. It is bounded by
					// the depth of the tree.
					this.processNode(mintChild, blocks, supportStack);
				}

				child = child.getNextSibling();
			}
		}
	}

	/**
	 * Queues the node for processing, with a copy of the support stack, if
	 * it is not already noted.
	 *
	 * @param possibility node to queue.
	 * @param supportStack Stack of declarations through which possibility was reached
	 */
	private void possiblyAddNode(MintASTNode possibility, Stack supportStack) {
		assert possibility != null;
		assert supportStack != null;

		// The first path that reaches a node wins. A later path never replaces its recorded stack.
		if ( ! this.alreadyNoted(possibility)) {
			this.toBeConsidered.add(possibility);
            // A copy is stored so the recorded stack is not shared with the caller's stack.
            this.supportMap.put(possibility, supportStack.clone());
		}
	}
}
/* vim: set ts=4 et sw=4: */
