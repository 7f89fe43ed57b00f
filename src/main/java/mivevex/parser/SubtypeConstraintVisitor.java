/*
 * Walks an ANTLR tree of MintASTNode nodes depth-first, rewriting it in place. At each node of
 * type 340, it moves the constraint data into the head of the entity that the node's identifier
 * resolves to. Nodes whose type is in blockedObjects, and nodes that are not MintASTNode, are not
 * descended into. The 340 node's own children are not visited either; any other node has its
 * children visited in sibling order.
 */
package mivevex.parser;

import antlr.collections.AST;

/**
 * Visitor for Destill of EXPRESS Mint
 *
 */
class SubtypeConstraintVisitor
	implements ExpressTokenTypes
{
	// Node types whose subtrees are not searched
	private static int[] blockedObjects =
	{
		193,
		204,
		216,
		236,
		266,
		285,
		311
	};
	private boolean errorsDetected;

	public final boolean hasErrors()
	{
		return errorsDetected;
	}

	public void visit(final AST node)
	{
		if(node instanceof MintASTNode)
		{
			final MintASTNode mNode = (MintASTNode) node;

			// Follows child types 341, 206 and 344 to an identifier whose resolution must be a 204
			// node, then 205 and 301 inside that entity. The asserts check this shape only when
			// assertions are enabled.
			if(mNode.isType(340))
			{
				final MintASTNode constraintHead = mNode.getChildByType(341);
				assert constraintHead != null;

				final MintASTNode entityId = constraintHead.getChildByType(206);
				assert entityId != null;

				final MintASTNode simpleId = entityId.getChildByType(344);
				assert simpleId != null;

				final MintASTNode constrainedEntity = simpleId.getResolution();
				assert constrainedEntity != null;
				assert constrainedEntity.isType(204);

				final MintASTNode entityHead = constrainedEntity.getChildByType(205);
				assert entityHead != null;

				final MintASTNode entitySubSuper = entityHead.getChildByType(301);
				assert entitySubSuper != null;

				// May be null; a 304 node is created below when the entity has none.
				MintASTNode supertypeConstraint = entitySubSuper.getChildByType(304);

				final MintASTNode constraintBody = mNode.getChildByType(339);
				assert constraintBody != null;

				if(supertypeConstraint == null)
				{
					// The new node takes the old first child as its next sibling before it becomes
					// the first child, so the existing children of the 301 node stay linked after
					// it. Reading the first child after replacing it would return the new node
					// itself.
					supertypeConstraint = new MintASTNode();
					supertypeConstraint.setNextSibling(entitySubSuper.getFirstChild());
					entitySubSuper.setFirstChild(supertypeConstraint);

					supertypeConstraint.setType(304);
					supertypeConstraint.setText("supertype_constraint");
					// The source location is copied from the constraint body, as it is for the
					// other nodes created from it here.
					supertypeConstraint.setLocationInfo(constraintBody);
				}

				final MintASTNode abstractSupertype = constraintBody.getChildByType(328);
				MintASTNode abstractSupertypeDeclaration = supertypeConstraint.getChildByType(164);
				final MintASTNode abstractEntityDeclaration = supertypeConstraint.getChildByType(327);
				MintASTNode supertypeRule = supertypeConstraint.getChildByType(307);
				MintASTNode constraintParent = null;

				// Without an abstract marker in the body: if the entity has neither a 164 nor a
				// 327 node, the constraint goes under a 307 node, created if needed; otherwise it
				// goes under a 164 node.
				if(abstractSupertype == null)
				{
					if(abstractSupertypeDeclaration == null && abstractEntityDeclaration == null)
					{
						if(supertypeRule == null)
						{
							supertypeRule = new MintASTNode();
							supertypeConstraint.addChild(supertypeRule);

							supertypeRule.setType(307);
							supertypeRule.setText("supertype_rule");
							supertypeRule.setLocationInfo(constraintBody);
						}

						constraintParent = supertypeRule;
					}
					else
					{
						// Only a 327 node exists here, so it is replaced by a new 164 node that
						// keeps the 327 node's location.
						if(abstractSupertypeDeclaration == null)
						{
							assert abstractEntityDeclaration != null;

							supertypeConstraint.removeChild(abstractEntityDeclaration);

							abstractSupertypeDeclaration = new MintASTNode();
							supertypeConstraint.addChild(abstractSupertypeDeclaration);

							abstractSupertypeDeclaration.setType(164);
							abstractSupertypeDeclaration.setText("abstract_supertype_declaration");
							abstractSupertypeDeclaration.setLocationInfo(abstractEntityDeclaration);
						}

						constraintParent = abstractSupertypeDeclaration;
					}
				}
				else
				{
					// With an abstract marker, any 327 node is removed and the constraint goes
					// under a 164 node.
					if(abstractEntityDeclaration != null)
					{
						supertypeConstraint.removeChild(abstractEntityDeclaration);
					}

					if(abstractSupertypeDeclaration == null)
					{
						abstractSupertypeDeclaration = new MintASTNode();
						supertypeConstraint.addChild(abstractSupertypeDeclaration);

						abstractSupertypeDeclaration.setType(164);
						abstractSupertypeDeclaration.setText("abstract_supertype_declaration");
						abstractSupertypeDeclaration.setLocationInfo(abstractSupertype);
	
						constraintParent = abstractSupertypeDeclaration;

						// An existing 307 node is detached and its 302 child moved under the new
						// 164 node, so the 305 expression moved below is appended to that same 302
						// node.
						if(supertypeRule != null)
						{
							supertypeConstraint.removeChild(supertypeRule);

							final MintASTNode currentExpression = supertypeRule.getChildByType(302);
							assert currentExpression != null;

							supertypeRule.removeChild(currentExpression);
							constraintParent.addChild(currentExpression);
						}
					}
					else
					{
						constraintParent = abstractSupertypeDeclaration;
					}
				}
				assert constraintParent != null;

				final MintASTNode constraintExpression = constraintBody.getChildByType(305);
				MintASTNode subtypeConstraint = constraintParent.getChildByType(302);

				// Only a body with a 305 child changes anything here. The 305 node is detached
				// from the body and appended to the 302 node under the chosen parent, which is
				// created if missing.
				if(constraintExpression != null)
				{
					if(subtypeConstraint == null)
					{
						subtypeConstraint = new MintASTNode();
						constraintParent.addChild(subtypeConstraint);

						subtypeConstraint.setType(302);
						subtypeConstraint.setText("subtype_constraint_rule");
						subtypeConstraint.setLocationInfo(constraintBody);
					}
	
					constraintBody.removeChild(constraintExpression);
					subtypeConstraint.addChild(constraintExpression);
				}

			}
			else if(mNode.isType(blockedObjects))
			{
				// blocked nodes are not descended into
			}
			else
			{
				// Each child's next sibling is read only after the child has been visited, so the
				// walk follows the sibling links as they stand at that point.
				for(AST child = mNode.getFirstChild(); child != null; child = child.getNextSibling())
				{
					visit(child);
				}
			}
		}
	}

	private void error(final MintASTNode simpleId)
	{
		assert simpleId != null;

		errorsDetected = true;
		Messages.error("No valid resolution for " + simpleId.getText(), simpleId);
	}
}
