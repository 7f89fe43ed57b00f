package mivevex.parser;

import antlr.collections.AST;

/**
 * This visitor is applied to the AST produced by the parse in order to resolve
 * symbolic references to symbol table entries.
 * PreAnnexCResolverVisitor is visitor-like class because ordinary iteration mechanisms
 * of MintASTNode (visitor) can't be used to traverse down the AST.
 */
class PreAnnexCResolverVisitor implements ExpressTokenTypes {

	/** A list of AST node that must not be traversed for resolving lower level of AST.*/
	private static int[] blockedObjects = {
		330,
		236,
		337,
		303
	};

	/** A list of AST node types that can be ignored for resolution of attributes.*/
	private static int[] irrelevantForAttributes = {
		175,
		177
	};

	/** A list of AST node types that can be ignored for resolution of entities.*/
	private static int[] irrelevantForEntities = {
		205,
		303
	};

	/** A list of AST node types that can be ignored for resolution of types.*/
	private static int[] irrelevantForTypes = {
		311
	};

	/** A list of AST node types that can be ignored for resolution of procedures.*/
	private static int[] irrelevantForProcedures = {
		267
	};

	/** A marker whether semantic errors were found during resolution.*/
	private boolean errorsDetected;

	/** Answers whether any error has been detected or not. */
	public final boolean hasErrors() {
		return errorsDetected;
	}

	/**
	 * Resolves the reference of a symbol in the referenced symbol table.
	 * @param node the node to be resolved (NOT NULL)
	 */
	public void visit(AST node) {
		// Nodes that are not MintASTNode are skipped together with their whole subtree, because
		// the child loop runs only inside this branch.
		if (node instanceof MintASTNode) {
			MintASTNode mNode = (MintASTNode)node;
			if (mNode.isType(176)) {
				// resolve attribute name
				MintASTNode simpleId = mNode.getChildByType(344);
				// The 344 child is dereferenced without a null check, so a 176 node without one
				// throws here.
				String id = simpleId.getText();

				// Optimization - there is no such structure at the level
				// of attributes (others objects that can follow) that must
				// be processed by rules for attributes.
				MintASTNode parent = mNode.getParent();
				// When the parent is one of irrelevantForAttributes, the id is left unresolved and
				// no error is reported.
				if (!parent.isType(irrelevantForAttributes)) {
					MintASTNode resolution = null;
					if (!parent.isType(242)) {
						// Only declarations of types 175 and 334 are accepted, searched from this
						// node's scope outward.
						resolution = mNode.findInContainingOrOuterScope(id, new int[] {175, 334});
					} else {
						// We need to take the attribute over to a different entity.
						MintASTNode entityRef = parent.getChildByType(206);
						MintASTNode referencingId = entityRef.getChildByType(344);
						MintASTNode referencingEntity = referencingId.getResolution();
						if (referencingEntity == null) {
							// The resolution stays null here, so the attribute id is also reported
							// as unresolved below, giving two errors.
							error(referencingId);
						} else {
							// Resolve the attribute in the target entity.
							resolution = referencingEntity.findInContainingOrOuterScope(id, new int[] {175, 334});
						}
					}

					// Post rule processing.
					if (resolution != null) {
						simpleId.setResolution(resolution);
					} else {
						error(simpleId);
					}
				}
			} else if (mNode.isType(206)) {
				// Resolve entity name.
				MintASTNode simpleId = mNode.getChildByType(344);
				String id = simpleId.getText();

				// Optimization - there is no such structure at the level
				// of attributes (others objects that can follow) that must
				// be processed by rules for entities.
				if (!mNode.getParent().isType(irrelevantForEntities)) {
					MintASTNode resolution = mNode.findInContainingOrOuterScope(id, new int[] {204});
					if (resolution != null) {
						simpleId.setResolution(resolution);
					} else {
						error(simpleId);
					}
				}
			} else if (mNode.isType(330)) {
				resolveEnumerationBasedOn(mNode);
			} else if (mNode.isType(224)) {
				resolveGeneralRef(mNode);
			} else if (mNode.isType(333)) {
				// Default actual parameter types must be either entities, select
				// datatypes or defined datatypes of aggregates of the former
				// types.
				// Resolve generic type label ids.
				MintASTNode concreteTypes = mNode.getChildByType(329);
				// This is checked only with assertions enabled; otherwise a missing 329 child
				// throws on the next line.
				assert (concreteTypes != null);
				MintASTNode possibleId = concreteTypes.getChildByType(312);
				if (possibleId != null) {
					// Type or entity reference.
					MintASTNode simpleId = possibleId.getChildByType(344);
					String id = simpleId.getText();
					MintASTNode resolution = mNode.findInContainingOrOuterScope(id, new int[] {204, 311});
					if (resolution != null) {
						simpleId.setResolution(resolution);
						// When the id names a 204 declaration, the 312 node is retyped to 206 and
						// hoisted to replace the whole 329 container. Any other children of that
						// container leave the tree. The child loop below then visits the retyped
						// node through the 206 branch.
						if (resolution.isType(204)) {
							// Reinterpret the type reference as an entity reference
							// and replace it in the subtree with the newly computed node.
							possibleId.setType(206);
							possibleId.setText("entity_id");
							// The node is detached from its container first so it can take the
							// container's place under mNode.
							concreteTypes.removeChild(possibleId);
							mNode.replaceChild(concreteTypes, possibleId);
						}
					} else {
						error(simpleId);
					}
				}
			} else if (mNode.isType(253)) {
				MintASTNode simpleId = mNode.getChildByType(344);
				String id = simpleId.getText();
				MintASTNode resolution = mNode.findInContainingOrOuterScope(id, new int[] {204, 311});
				if (resolution != null) {
					simpleId.setResolution(resolution);
				} else {
					error(simpleId);
				}
			} else if (mNode.isType(242)) {
				resolveInverseAttributeElements(mNode);
			} else if (mNode.isType(163)) {
				// Resolve entity name.
				MintASTNode simpleId = mNode.getChildByType(344);
				String id = simpleId.getText();
				MintASTNode resolution = mNode.findInContainingOrOuterScope(id, new int[] {204});
				if (resolution != null) {
					simpleId.setResolution(resolution);
				} else {
					error(simpleId);
				}
			} else if (mNode.isType(268)) {
				// Resolve procedure name.
				MintASTNode simpleId = mNode.getChildByType(344);
				String id = simpleId.getText();

				// Optimization - there is no such structure at the level
				// of attributes (others objects that can follow) that must
				// be processed by rules for procedures.
				if (!mNode.getParent().isType(irrelevantForProcedures)) {
					MintASTNode resolution = mNode.findInContainingOrOuterScope(id, new int[] {266});
					if (resolution != null) {
						simpleId.setResolution(resolution);
					} else {
						error(simpleId);
					}
				}
			} else if (mNode.isType(269)) {
				MintASTNode simpleId = mNode.getChildByType(344);
				// A 269 node without a 344 child is skipped silently.
				if (simpleId != null) {
					String id = simpleId.getText();

					// Is there any type/entity/function following in the subtree.
					MintASTNode sibling = (MintASTNode)mNode.getNextSibling();
					// One 326 sibling is stepped over, so the check below looks at the node after
					// it.
					if ((sibling != null) && sibling.isType(326)) {
						sibling = (MintASTNode)sibling.getNextSibling();
					}

					// Try to resolve the reference.
					MintASTNode resolution = null;
					// The search restricted to 163 is tried first unless a 148 node follows. If it
					// finds nothing, the wider list below is searched.
					if ((sibling == null) || !sibling.isType(148)) {
						resolution = mNode.findInContainingOrOuterScope(id, new int[] {163});
					}

					if (resolution == null) {
						resolution = mNode.findInContainingOrOuterScope(id, new int[] {260, 321, 204, 175, 192, 207, 216, 334, 311});
					}

					if (resolution != null) {
						simpleId.setResolution(resolution);
					} else {
						error(simpleId);
					}
				}
			} else if (mNode.isType(337)) {
				// 337 is in blockedObjects, so of its children only the 338 list is visited, and
				// only here.
				resolveSelectBasedOn(mNode);
				MintASTNode selectList = mNode.getChildByType(338);
				if (selectList != null) {
					visit(selectList);
				}
			} else if (mNode.isType(312)) {
				// Resolve type name.
				MintASTNode simpleId = mNode.getChildByType(344);
				String id = simpleId.getText();

				// Optimization - there is no such structure at the level
				// of attributes (others objects that can follow) that must
				// be processed by rules for types.
				if (!mNode.getParent().isType(irrelevantForTypes)) {
					MintASTNode resolution = mNode.findInContainingOrOuterScope(id, new int[] {311});
					if (resolution != null) {
						simpleId.setResolution(resolution);
					} else {
						error(simpleId);
					}
				}
			} else if (mNode.isType(314)) {
				resolveTypeLabelId(mNode);
			}

			// Manage an AST traversing - take care of objects that must not
			// be processed at a lower level because a different resolution
			// method will be given for them.
			if (!mNode.isType(blockedObjects)) {
				AST child = mNode.getFirstChild();
				while (child != null) {
					visit(child);
					child = child.getNextSibling();
				}
			}
		}
	}

	/**
	 * Resolves the reference for an enumeration elements list (where enumeration
	 * is based on existing datatype).
	 * @param enumerationExtension an enumeration extension AST subtree root (NOT NULL)
	 * 
	 */
	void resolveEnumerationBasedOn(MintASTNode enumerationExtension) {
		// Check parameters.
		assert (enumerationExtension != null);

		// Check the type of node.
		assert enumerationExtension.isType(330);

		// Get a type reference object.
		MintASTNode typeRef = enumerationExtension.getChildByType(312);

		// Get simple ID and its resolution.
		MintASTNode simpleId = typeRef.getChildByType(344);
		// 330 is blocked, so nothing below it is resolved here. With assertions enabled, this only
		// checks that the based-on id already has a resolution.
		assert simpleId.hasResolution();
	}

	/**
	 * Resolves a general reference. The method resolves identifier of the underlying
	 * Simple ID object. If the identifier is not resolved, the error is created.
	 * 
	 * @param generalRef an AST root of the General Ref. subtree (NOT NULL)
	 */
	void resolveGeneralRef(MintASTNode generalRef) {
		// Check parameter.
		assert (generalRef != null);

		// Check the type of the node.
		assert generalRef.isType(224);

		// Get a simple ID and retrieve its value.
		MintASTNode simpleId = generalRef.getChildByType(344);
		String id = simpleId.getText();

		// Find a declaration related to the identifier.
		MintASTNode resolution = generalRef.findInContainingOrOuterScope(id);

		// If nothing has been found.
		if (resolution == null) {
			error(simpleId);
		} else {
			// Verify that the resolution is a legal variable declaration and save it.
			if (MintASTNode.arrayContains(new int[] {260, 321}, resolution.getType())) {
				simpleId.setResolution(resolution);
			} else if (resolution.isType(192)) {
				// A 192 declaration gets a dedicated message; the id is left unresolved.
				error("9.4 a) Value of constant can not be modified after initialisation", new MintASTNode[] {generalRef, resolution});
			} else {
				error("Resolution for symbol is invalid type of object", new MintASTNode[] {generalRef, resolution});
			}
		}
	}

	/**
	 * Resolves an inverse attribute declaration subtree of an AST. The method uses
	 * plain traversing of the tree ignoring most of the checks that are done when the
	 * tree is traversed top-down.
	 * 
	 * @param inverseAttr an inverse attribute subtree AST root (NOT NULL)
	 */
	void resolveInverseAttributeElements(MintASTNode inverseAttr) {
		// Check method parameter.
		assert (inverseAttr != null);

		// Check object type.
		assert inverseAttr.isType(242);

		// Resolve objects involved in inverse attribute.
		// a) Attribute and its entity reference.
		MintASTNode attributeDecl = inverseAttr.getChildByType(175);
		assert attributeDecl != null;
		visit(attributeDecl);

		// b) Referencing entity with optionally used role qualifier.
		MintASTNode referencingEntity = attributeDecl.getSiblingByType(206);
		assert referencingEntity != null;
		visit(referencingEntity);
		// This is visited only when a second 206 sibling exists.
		MintASTNode roleQualifierEntity = referencingEntity.getSiblingByType(206);
		if (roleQualifierEntity != null) {
			visit(roleQualifierEntity);
		}
	}

	/**
	 * Resolves the reference for a select list (where a select datatype is
	 * extended).
	 * @param selectExtension a select extension AST subtree root
	 */
	void resolveSelectBasedOn(MintASTNode selectExtension) {
		// Check parameter.
		assert (selectExtension != null);

		// Check node type.
		assert selectExtension.isType(337);

		// Find a select based on datatype.
		MintASTNode typeRef = selectExtension.getChildByType(312);
		// Assumes a 312 child with a 344 child; either missing throws.
		MintASTNode simpleId = typeRef.getChildByType(344);
		String id = simpleId.getText();
		MintASTNode resolution = selectExtension.findInContainingOrOuterScope(id, new int[] {311});
		if (resolution == null) {
			error(simpleId);
		} else {
			simpleId.setResolution(resolution);

			// Check that the context is correct - based-on type must
			// be a select datatype.
			boolean valid = false;
			// The based-on type counts as a select only if the chain 316 → 196 → 292 exists. A
			// missing 196 makes it invalid, but a missing 316 throws.
			MintASTNode underlyingType = resolution.getChildByType(316);
			MintASTNode constructedType = underlyingType.getChildByType(196);
			if (constructedType != null) {
				valid = (constructedType.getChildByType(292) != null);
			}

			if (!valid) {
				// Sets the flag directly, with the same effect as error(String, MintASTNode[]).
				errorsDetected = true;
				Messages.error("8.4.2 d) Type reference must be to select datatype", new MintASTNode[] {simpleId, resolution});
			}
		}

	}

	/**
	 * Resolves a type label reference.
	 * 
	 * @param astNode an AST node (NOT NULL)
	 */
	void resolveTypeLabelId(MintASTNode astNode) {
		// Type label can be in scope of procedure or function.
		MintASTNode algorithm = astNode.getAncestorByType(new int[] {216, 266});
		// A type label must sit under a 216 or 266 ancestor.
		assert (algorithm != null);

		// Get an identifier.
		MintASTNode simpleId = astNode.getChildByType(344);
		String id = simpleId.getText();
		// Only that algorithm's own scope is searched, not outer scopes.
		MintASTNode resolution = algorithm.findInContainingScope(id, new int[] {313});

		// Post processing. A type label is not resolved to its own declaration.
		if (resolution != null) {
			// When the found declaration is this node's parent, the node is the declaration
			// itself. It is left unresolved, with no error.
			if (resolution != astNode.getParent()) {
				simpleId.setResolution(resolution);
			}
		} else {
			error(simpleId);
		}
	}

	/**
	 * Creates an error message for case when AST node with a referenced
	 * symbol has no resolution, therefore no valid reference. The method
	 * is used for determining the error message correctly.
	 * @param simpleId an AST node with an identified symbol (NOT NULL)
	 */
	private void error(MintASTNode simpleId) {
		assert (simpleId != null);
		error("No valid resolution for " + simpleId.getText(), new MintASTNode[] {simpleId});
	}

	/**
	 * Internal error situation appeared.
	 * @param message an error message (NOT NULL)
	 * @param nodes AST nodes related to the error (NOT NULL)
	 */
	private void error(String message, MintASTNode[] nodes) {
		assert (message != null);
		assert (nodes != null);
		// The flag is never reset, so hasErrors stays true for the rest of the visitor's life once
		// any error is reported.
		errorsDetected = true;
		Messages.error(message, nodes);
	}
}
