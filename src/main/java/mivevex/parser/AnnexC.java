package mivevex.parser;

import antlr.Token;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Normalizes the interfaced entity declarations of a schema:
 * <ul>
 *   <li>DELETION: entity declarations that are not interfaced are removed,
 *       together with the supertype constraint terms referring to them and
 *       the subtypes depending on them.</li>
 *   <li>INSERTION: subtype references that are only implicit are inserted
 *       into the supertype constraints of the supertypes.</li>
 * </ul>
 * The remaining interfaced entity declarations are partitioned, and the
 * partition is split into independent and dependent {@link EvaluatedSet}s.
 */
final class AnnexC implements ExpressTokenTypes
{

  // the following sets contain (interfaced) entity declarations
  // (MintASTNodes)

  private Set toBeRemoved;
  /**
   * Declarations whose removal has been processed. scheduleForRemoval refuses anything in this
   * set, so each declaration is pruned at most once, even when references form a cycle.
   */
  private Set alreadyRemoved;
  /**
   * The caller's set, held by reference and never modified here. Its non-204 members are skipped
   * wherever it is iterated.
   */
  private Set interfacedDeclarations;

  /**
   * Constructeur.
   * <b>Note:</b> the constructor body consists of the implementation of the
   * algorithm.
   * @param syntax the syntax tree containing the schema declarations
   * @param declarations the interfaced declarations
   * @param independent the EvaluatedSet which eventually contains all 
   *   independent CETs (empty upon entry)
   * @param dependent the EvaluatedSet which eventually contains all 
   *   dependent CETs (empty upon entry)
   * @throws ResolutionException if any attempt to resolve a reference fails
   */
  AnnexC(MintASTNode syntax, Set declarations,
         EvaluatedSet independent, EvaluatedSet dependent)
    throws ResolutionException
  {
    // These preconditions are checked only when assertions are enabled: the root is a type-309
    // node and both result sets start empty.
    assert syntax != null;
    assert syntax.isType(309);

    assert declarations != null;

    assert independent != null;
    assert independent.size() == 0;
    assert dependent != null;
    assert dependent.size() == 0;

    // Fresh sets per instance, so each AnnexC object runs the algorithm exactly once.
    toBeRemoved = new HashSet();
    alreadyRemoved = new HashSet();

    // Pruning has to run before insertImplicitAndOr, because insertion skips the declarations in
    // alreadyRemoved and only pruning fills that set.
    interfacedDeclarations = declarations;

    // remove the entity declarations which are not interfaced
    pruneSyntax(syntax);

    // insert the implicit subtype references of the remaining entity
    // declarations
    insertImplicitAndOr();

    // the set below contains all entity declarations from
    // interfacedDeclarations
    Set interfacedEntities = new TreeSet();
    // the table below maps every interfaced entity declaration to the set of
    // CETs containing it
    Hashtable declToCetTable = new Hashtable();

    // iterate over the declarations
    Iterator declIterator = declarations.iterator();
    // Every type-204 declaration gets an empty EvaluatedSet here, so the lookup in the inverse
    // mapping below always finds an entry for it.
    while(declIterator.hasNext())
    {
      MintASTNode decl = (MintASTNode)declIterator.next();
      if(decl.isType(204))
      {
        interfacedEntities.add(decl);
        declToCetTable.put(decl, new EvaluatedSet());
      }
    }

    // Removed declarations drop out of the partition, including interfaced subtypes of removed
    // supertypes, but they keep their empty table entries.
    interfacedEntities.removeAll(alreadyRemoved);

    // determine the partition
    AnnexB annexb = new AnnexB(interfacedEntities);
    EvaluatedSet validSet = annexb.getEvaluatedSet();

    // partition this set into sets of independent and dependent CETs
    Set independentEntities = syntax.getIndependentEntities();

    // iterate over the set of all valid CETs
    Iterator validSetIterator = validSet.iterator();
    while(validSetIterator.hasNext())
    {
      EntityNodeSet candidate = (EntityNodeSet)validSetIterator.next();

      // check if any of the independent declarations exist in the candidate 
      // set
      boolean found = false;
      Iterator entityIterator = independentEntities.iterator();
      // The search stops at the first independent entity found. A candidate containing none goes
      // to dependent, as does every candidate when independentEntities is empty.
      while(entityIterator.hasNext() && !found)
      {
        MintASTNode independentEntity = (MintASTNode)entityIterator.next();
        found = candidate.contains(independentEntity);
      }
      if(found)
      {
        independent.add(candidate);
      }
      else
      {
        dependent.add(candidate);
      }
    }

    // now construct the mapping from entity decls to CETs, i.e. the inverse of
    // the partitioning function
    Iterator cetIterator = validSet.iterator();
    // This relies on every declaration in a CET having an entry from the first loop; a missing
    // entry would make cetSet null.
    while(cetIterator.hasNext())
    {
      EntityNodeSet cet = (EntityNodeSet)cetIterator.next();
      Iterator entityIterator = cet.iterator();
      while(entityIterator.hasNext())
      {
        MintASTNode decl = (MintASTNode)entityIterator.next();
        assert decl.isType(204);
        EvaluatedSet cetSet = (EvaluatedSet)declToCetTable.get(decl);
        // A declaration may lie in several CETs, so its set collects all of them.
        cetSet.add(cet);
      }
    }
  }

  /**
   * Schedule every entity declaration of the schemas which is not in the
   * interface set for removal, then prune the tree.
   *
   * @param syntax the syntax tree containing the schema declarations
   */
  private void pruneSyntax(MintASTNode syntax)
  {
    assert syntax != null;
    assert syntax.isType(309);

    // first identify all immediate ENTITY children of the schemas which are
    // not in the interface set
    MintASTNode schemaDecl = syntax.getChildByType(289);
    // Only direct type-204 children of the type-197 declarations in each type-289 body are
    // considered. Nested ones are never scheduled here.
    while(schemaDecl != null)
    {
      MintASTNode schemaBody = schemaDecl.getChildByType(288);

      // iterate over the top-level declarations
      MintASTNode decl = schemaBody.getChildByType(197);
      while(decl != null)
      {
        MintASTNode possibleEntityDecl = decl.getChildByType(204);
        if(possibleEntityDecl != null)
        {
          if(!interfacedDeclarations.contains(possibleEntityDecl))
          {
            scheduleForRemoval(possibleEntityDecl);
          }
        }
        decl = decl.getSiblingByType(197);
      }

      schemaDecl = schemaDecl.getSiblingByType(289);
    }

    // Everything is scheduled before pruning starts, so the cascade sees the full initial set.
    prune();
  }

  /**
   * Process the entities scheduled for removal until none are left.
   */
  private void prune()
  {
    assert toBeRemoved != null;
    assert alreadyRemoved != null;

    // Each round takes an arbitrary element and discards the iterator. pruneEntityDecl may add to
    // toBeRemoved, which would break an iterator kept across rounds.
    while(toBeRemoved.size() > 0)
    {
      Iterator iterator = toBeRemoved.iterator();

      MintASTNode entity = (MintASTNode)iterator.next();

      // handle the referencers of this entity 
      pruneEntityDecl(entity);

      // An entity is moved to alreadyRemoved only after its referencers are handled. Because
      // scheduleForRemoval refuses it from then on, the loop ends after at most one round per
      // distinct declaration.
      toBeRemoved.remove(entity);
      alreadyRemoved.add(entity);
    }
  }

  /**
   * Remove the references to a removed entity from the constraints of
   * interfaced supertypes and schedule its subtypes for removal.
   *
   * @param entityDecl the entity declaration being removed
   */
  private void pruneEntityDecl(MintASTNode entityDecl)
  {
    assert entityDecl != null;
    assert entityDecl.isType(204);
    assert interfacedDeclarations != null;

    // iterate over the referencers of the entity
    Set referencers = entityDecl.getReferencers();
    Iterator referencerIterator = referencers.iterator();
    while(referencerIterator.hasNext())
    {

      MintASTNode referencer = (MintASTNode)referencerIterator.next();

      // A reference inside a type-302 subtree is named by some supertype's constraint. Only
      // interfaced supertypes are edited; constraints of the others stay as they are.
      if(referencer.hasAncestorByType(302))
      {
        MintASTNode supertype = referencer.getAncestorByType(204);
        assert supertype != null;
        if(interfacedDeclarations.contains(supertype))
        {
          removeReference(referencer);
        }
      }
      else if(referencer.hasAncestorByType(303))
      {
        // A reference inside a type-303 subtree means its entity declares the removed one as a
        // supertype, so that entity is removed too, whether interfaced or not. Referencers in
        // neither subtree are ignored.
        MintASTNode subtype = referencer.getAncestorByType(204);
        assert subtype != null;
        scheduleForRemoval(subtype);
      }
    }
  }

  /**
   * Remove the <code>SUPERTYPE_TERM</code> containing a reference.
   * @param reference a <code>SIMPLE_ID</code> node
   */
  private void removeReference(MintASTNode reference)
  {
    assert reference != null;
    assert reference.isType(344);

    MintASTNode entityRef = reference.getParent();
    // The reference must be a type-344 node under a type-206 node; the term to remove is the
    // type-206 node's parent.
    assert entityRef.isType(206);

    removeSupertypeTerm(entityRef.getParent());
  }

  /**
   * Remove a <code>SUPERTYPE_TERM</code>
   * @param supertypeTerm a <code>SUPERTYPE_TERM</code> tree
   */
  private void removeSupertypeTerm(MintASTNode supertypeTerm)
  {
    assert supertypeTerm != null;
    assert supertypeTerm.isType(308);

    MintASTNode supertypeFactor = supertypeTerm.getParent();
    assert supertypeFactor.isType(306);

    // Removing one of several terms of a factor makes every other term uninstantiatable. For
    // example, removing B from A AND B AND C schedules all entities referenced in A and C. A lone
    // term instead takes its whole factor with it.
    if(supertypeFactor.getNumberOfChildren() != 1)
    {
      // the other operands are made uninstantiatable
      MintASTNode subtree = supertypeFactor.getChildByType(308);
      // The removed term is detached only after this walk, so the sibling chain being followed
      // stays intact.
      while(subtree != null)
      {
        if(subtree != supertypeTerm)
        {
          makeUninstantiatable(subtree);
        }
        subtree = subtree.getSiblingByType(308);
      }

      // remove the subtree that needs to be removed
      supertypeFactor.removeChild(supertypeTerm);
    }
    else
    {
      removeSupertypeFactor(supertypeFactor);
    }
  }

  /**
   * Schedule every entity referenced within a subtree for removal.
   * @param subtree the subtree
   */
  private void makeUninstantiatable(MintASTNode subtree)
  {
    assert subtree != null;

    // Every type-344 node is treated as an entity reference and must have a type-204 resolution.
    // Any other node is searched through all its children.
    if(subtree.isType(344))
    {
      // if a SIMPLE_ID is found, make the referenced entity uninstantiatable
      MintASTNode referencedEntity = subtree.getResolution();
      assert referencedEntity.isType(204);
      scheduleForRemoval(referencedEntity);
    }
    else
    {
      // recurse downwards
      MintASTNode child = (MintASTNode)subtree.getFirstChild();
      while(child != null)
      {
        makeUninstantiatable(child);
        child = (MintASTNode)child.getNextSibling();
      }
    }
  }

  /**
   * Add a declaration to the set <code>toBeRemoved</code>.
   * @param entity the declaration to add
   */
  private void scheduleForRemoval(MintASTNode entity)
  {
    assert entity != null;
    assert entity.isType(204);

    // Duplicates and already processed declarations are ignored, which keeps the prune loop
    // finite.
    if(!alreadyRemoved.contains(entity) && !toBeRemoved.contains(entity))
    {
      toBeRemoved.add(entity);
    }
  }

  /**
   * Remove a <code>SUPERTYPE_FACTOR</code>
   * @param supertypeFactor a <code>SUPERTYPE_FACTOR</code> tree
   */
  private void removeSupertypeFactor(MintASTNode supertypeFactor)
  {
    assert supertypeFactor != null;
    assert supertypeFactor.isType(306);

    MintASTNode supertypeExpression = supertypeFactor.getParent();
    assert supertypeExpression.isType(305);

    // Removing the last factor removes the whole expression, which may cascade further up.
    if(supertypeExpression.getNumberOfChildren() == 1)
    {
      removeSupertypeExpression(supertypeExpression);
    }
    else
    {
      // remove the subtree that needs to be removed
      supertypeExpression.removeChild(supertypeFactor);
    }
  }

  /**
   * Remove a SUPERTYPE_EXPRESSION from its parent, removing the parent as
   * well where it would become empty.
   * @param supertypeExpression a SUPERTYPE_EXPRESSION tree
   */
  private void removeSupertypeExpression(MintASTNode supertypeExpression)
  {
    assert supertypeExpression != null;
    assert supertypeExpression.isType(305);

    MintASTNode parent = supertypeExpression.getParent();

    // Only three parent kinds are handled; under any other parent the tree is left unchanged.
    if(parent.isType(258))
    {
      int numberOfChildren = parent.getNumberOfChildren();

      if(numberOfChildren == 1)
      {
        removeOneOf(parent);
      }
      else
      {
        parent.removeChild(supertypeExpression);
        // numberOfChildren was counted before the removal, so 2 means exactly one operand is left.
        // That operand replaces the type-258 node in its term; for example, ONEOF(A, B) with A
        // removed becomes B's expression.
        if(numberOfChildren == 2)
        {
          // a ONEOF with a single remaining operand is replaced by it
          MintASTNode supertypeTerm = parent.getParent();
          assert supertypeTerm.isType(308);
          MintASTNode remainingChild =
            (MintASTNode)parent.getFirstChild();
          assert remainingChild.isType(305);
          supertypeTerm.replaceChild(parent,
                                     remainingChild);
        }
      }
    }
    else if(parent.isType(302))
    {
      // An expression directly under a type-302 node was its only content, so the constraint goes.
      removeSubtypeConstraint(parent);
    }
    // supertypeExpression is child of a SUPERTYPE_TERM
    else if(parent.isType(308))
    {
      // A parenthesised expression that becomes empty takes its term with it, which may cascade
      // upward again.
      removeSupertypeTerm(parent);
    }
  }

  /**
   * Remove a <code>ONEOF</code>
   * @param oneOf a <code>ONEOF</code> tree
   */
  private void removeOneOf(MintASTNode oneOf)
  {
    assert oneOf != null;
    assert oneOf.isType(258);

    MintASTNode supertypeTerm = oneOf.getParent();
    assert supertypeTerm.isType(308);

    removeSupertypeTerm(supertypeTerm);
  }

  /**
   * Remove a SUBTYPE_CONSTRAINT, either directly from its parent or by
   * removing the enclosing SUPERTYPE_RULE.
   * @param subtypeConstraint a SUBTYPE_CONSTRAINT tree
   */
  private void removeSubtypeConstraint(MintASTNode subtypeConstraint)
  {
    assert subtypeConstraint != null;
    assert subtypeConstraint.isType(302);

    MintASTNode parent = subtypeConstraint.getParent();

    // Under a type-164 node the constraint is detached directly. Under any other parent, removal
    // climbs through the type-307 rule to the enclosing type-304 constraint.
    if(parent.isType(164))
    {
      parent.removeChild(subtypeConstraint);
    }
    else
    {
      removeSupertypeRule(parent);
    }
  }

  /**
   * Remove a SUPERTYPE_RULE by removing its enclosing SUPERTYPE_CONSTRAINT.
   * @param supertypeRule a SUPERTYPE_RULE tree
   */
  private void removeSupertypeRule(MintASTNode supertypeRule)
  {
    assert supertypeRule != null;
    assert supertypeRule.isType(307);

    MintASTNode supertypeConstraint = supertypeRule.getParent();
    assert supertypeConstraint.isType(304);

    removeSupertypeConstraint(supertypeConstraint);
  }

  /**
   * Remove a <code>SUPERTYPE_CONSTRAINT</code> from its
   * <code>SUBSUPER</code>.
   * @param supertypeConstraint a SUPERTYPE_CONSTRAINT tree
   */
  private void removeSupertypeConstraint(MintASTNode supertypeConstraint)
  {
    assert supertypeConstraint != null;
    assert supertypeConstraint.isType(304);

    MintASTNode subsuper = supertypeConstraint.getParent();
    assert subsuper.isType(301);

    // Only the constraint is detached; a type-303 sibling under the same node stays.
    subsuper.removeChild(supertypeConstraint);
  }

  /**
   * For every ENTITY decl in the interface set which has not been removed,
   * insert the implicit subtype references into its supertypes.
   */
  private void insertImplicitAndOr()
  {
    assert interfacedDeclarations != null;

    // iterate over the entity decls in the interface set
    Iterator declIterator = interfacedDeclarations.iterator();
    while(declIterator.hasNext())
    {
      MintASTNode decl = (MintASTNode)declIterator.next();

      // Non-entity and removed declarations get nothing inserted.
      if(decl.isType(204) && !alreadyRemoved.contains(decl))
      {
        insertImplicitAndOrForEntity(decl);
      }
    }
  }

  /**
   * Insert a reference to an ENTITY into every supertype of it whose
   * constraints do not reference it yet. The changes are performed directly
   * upon the AST.
   * @param entity the ENTITY for which the algorithm must be executed
   */
  private void insertImplicitAndOrForEntity(MintASTNode entity)
  {
    assert entity != null;
    assert entity.isType(204);

    // Supertypes whose type-302 subtree already names this entity are collected so that no
    // duplicate reference is inserted.
    Set supertypesWithConstraints = new HashSet();

    // iterate over the referencers of this ENTITY and collect the containing
    // ENTITYs whose constraints already reference this ENTITY
    Iterator referencerIterator = entity.getReferencers().iterator();
    while(referencerIterator.hasNext())
    {
      MintASTNode referencer = (MintASTNode)referencerIterator.next();
      // Every referencer must be a type-344 node. Those outside any type-302 subtree do not count
      // as constraint references.
      assert referencer.isType(344);
      MintASTNode possibleConstraint =
        referencer.getAncestorByType(302);
      if(possibleConstraint != null)
      {
        MintASTNode supertype = possibleConstraint.getAncestorByType(204);
        assert supertype != null;
        supertypesWithConstraints.add(supertype);
      }
    }

    // retrieve the subtype declaration of this ENTITY
    MintASTNode entityHead = entity.getChildByType(205);
    assert entityHead != null;
    MintASTNode subsuper = entityHead.getChildByType(301);
    assert subsuper != null;
    MintASTNode subtypeDeclaration =
      subsuper.getChildByType(303);

    // An entity without a type-303 declaration has no supertypes, so there is nothing to insert.
    if(subtypeDeclaration == null)
    {
      return;
    }

    // iterate over the declared supertypes
    MintASTNode entityRef = subtypeDeclaration.getChildByType(206);
    while(entityRef != null)
    {
      MintASTNode simpleId = entityRef.getChildByType(344);
      assert simpleId != null;
      MintASTNode resolution = simpleId.getResolution();
      assert resolution != null;
      assert resolution.isType(204);

      // Each supertype named in the declaration that does not yet reference this entity gets one
      // inserted reference.
      if(!supertypesWithConstraints.contains(resolution))
      {
        insertSubtype(resolution, entity);
      }

      entityRef = entityRef.getSiblingByType(206);
    }
  }

  /**
   * Insert a subtype reference into the scope of a supertype.
   * @param supertype the supertype for which an explicit subtype reference must
   *   be inserted
   * @param subtype the contained subtype reference that must be inserted
   */
  private void insertSubtype(MintASTNode supertype,
                             MintASTNode subtype)
  {
    assert supertype != null;
    assert supertype.isType(204);
    assert subtype != null;
    assert subtype.isType(204);

    // Each declaration must have a 205, 206, 344 child chain; a missing link throws
    // NullPointerException.
    MintASTNode supertypeId = supertype.getChildByType(205).getChildByType(
      206).getChildByType(344);
    MintASTNode subtypeId = subtype.getChildByType(205).getChildByType(
      206).getChildByType(344);

    // report the fact that a normalization is performed
    Messages.warning(
      new StringBuilder(String.valueOf(supertypeId.getText())).
      append(" implicitly references subtype ").append(
      subtypeId.getText()).toString(),
      new MintASTNode[] {supertypeId, subtypeId});

    // get the scope of the supertype
    MintASTNode supertypeHead = supertype.getChildByType(205);
    assert supertypeHead != null;

    MintASTNode subsuper = supertypeHead.getChildByType(301);
    assert subsuper != null;

    MintASTNode supertypeConstraint = subsuper.getChildByType(
      304);
    MintASTNode subtypeDeclaration = subsuper.getChildByType(303);

    // first handle the case where no supertype constraint is yet available
    if(supertypeConstraint == null)
    {
      // create a new tree for the SUPERTYPE_CONSTRAINT
      supertypeConstraint = createSupertypeConstraintTree(subtype);

      // insert the supertypeConstraint before the subtypeDeclaration
      subsuper.setFirstChild(supertypeConstraint);
      // The new constraint becomes the first child and the existing subtype declaration, possibly
      // null, its sibling, so the constraint precedes the declaration.
      supertypeConstraint.setNextSibling(subtypeDeclaration);
    }
    else
    {
      // a supertype constraint is already available
      MintASTNode supertypeConstraintChild =
        (MintASTNode)supertypeConstraint.getFirstChild();
      MintASTNode subtypeConstraint =
        supertypeConstraintChild.getChildByType(302);

      if(subtypeConstraint == null)
      {
        // Only a type-327 or type-164 first child is expected here.
        assert supertypeConstraintChild.isType(327) ||
          supertypeConstraintChild.isType(164);

        subtypeConstraint = createSubtypeConstraintTree(subtype);
        supertypeConstraintChild.setFirstChild(subtypeConstraint);
      }
      else
      {
        MintASTNode supertypeExpression =
          subtypeConstraint.getChildByType(305);
        assert supertypeExpression != null;

        MintASTNode supertypeFactor = createSupertypeFactorTree(subtype);
        supertypeExpression.addChild(supertypeFactor);
      }
    }
  }

  /**
   * Create a new tree for a SUPERTYPE_CONSTRAINT.
   * @param subtype a subtype reference
   * @return the new tree
   */
  private MintASTNode createSupertypeConstraintTree(MintASTNode subtype)
  {
    assert subtype != null;
    assert subtype.isType(204);

    // create the SUPERTYPE_CONSTRAINT root node
    MintASTNode supertypeConstraint = new MintASTNode(new Token(
      304));

    // create a SUPERTYPE_RULE
    MintASTNode supertypeRule = createSupertypeRuleTree(subtype);

    // The builders nest one node each: 304, 307, 302, 305, 306, 308, 206 and 344, every node with
    // a single child.
    supertypeConstraint.setFirstChild(supertypeRule);

    return supertypeConstraint;
  }

  /**
   * Create a new tree for a SUPERTYPE_RULE.
   * @param subtype a subtype reference
   * @return the new tree
   */
  private MintASTNode createSupertypeRuleTree(MintASTNode subtype)
  {
    assert subtype != null;
    assert subtype.isType(204);

    // create the SUPERTYPE_RULE 
    MintASTNode supertypeRule = new MintASTNode(new Token(307));

    // create the SUBTYPE_CONSTRAINT
    MintASTNode subtypeConstraint = createSubtypeConstraintTree(subtype);

    supertypeRule.setFirstChild(subtypeConstraint);

    return supertypeRule;
  }

  /**
   * Create a new tree for a SUBTYPE_CONSTRAINT.
   * @param subtype a subtype reference
   * @return the new tree
   */
  private MintASTNode createSubtypeConstraintTree(MintASTNode subtype)
  {
    assert subtype != null;
    assert subtype.isType(204);

    // create the SUBTYPE_CONSTRAINT root node
    MintASTNode subtypeConstraint = new MintASTNode(new Token(
      302));

    // create a SUPERTYPE_EXPRESSION
    MintASTNode supertypeExpression = createSupertypeExpressionTree(subtype);

    subtypeConstraint.setFirstChild(supertypeExpression);

    return subtypeConstraint;
  }

  /**
   * Create a new tree for a SUPERTYPE_EXPRESSION.
   * @param subtype a subtype reference
   * @return the new tree
   */
  private MintASTNode createSupertypeExpressionTree(MintASTNode subtype)
  {
    assert subtype != null;
    assert subtype.isType(204);

    // create the SUPERTYPE_EXPRESSION root node
    MintASTNode supertypeExpression = new MintASTNode(new Token(
      305));

    // create a SUPERTYPE_FACTOR
    MintASTNode supertypeFactor = createSupertypeFactorTree(subtype);

    supertypeExpression.setFirstChild(supertypeFactor);

    return supertypeExpression;
  }

  /**
   * Create a new tree for a SUPERTYPE_FACTOR.
   * @param subtype a subtype reference
   * @return the new tree
   */
  private MintASTNode createSupertypeFactorTree(MintASTNode subtype)
  {
    assert subtype != null;
    assert subtype.isType(204);

    // create the SUPERTYPE_FACTOR root node
    MintASTNode supertypeFactor = new MintASTNode(new Token(306));

    // create a SUPERTYPE_TERM
    MintASTNode supertypeTerm = createSupertypeTermTree(subtype);

    supertypeFactor.setFirstChild(supertypeTerm);

    return supertypeFactor;
  }

  /**
   * Create a new tree for a SUPERTYPE_TERM.
   * @param subtype a subtype reference
   * @return the new tree
   */
  private MintASTNode createSupertypeTermTree(MintASTNode subtype)
  {
    assert subtype != null;
    assert subtype.isType(204);

    // create the SUPERTYPE_TERM root node
    MintASTNode supertypeTerm = new MintASTNode(new Token(308));

    // create an ENTITY_REF
    MintASTNode entityRef = new MintASTNode(new Token(206));
    supertypeTerm.setFirstChild(entityRef);

    // create an ID node
    MintASTNode simpleId = new MintASTNode(new Token(344));
    entityRef.setFirstChild(simpleId);

    // set the text
    simpleId.setText("inserted reference to " + subtype.getDescription());

    // set the resolution
    simpleId.setResolution(subtype);

    return supertypeTerm;
  }

  private void printOneOf(MintASTNode oneOf)
  {
    assert oneOf != null;
    assert oneOf.isType(258);

    boolean first = true;

    System.out.println("        ONEOF(");

    MintASTNode supertypeExpression =
      oneOf.getChildByType(305);

    while(supertypeExpression != null)
    {

      if(!first)
      {
        System.out.println(",");
      }

      printSupertypeExpression(supertypeExpression);

      first = false;
      supertypeExpression =
        supertypeExpression.getSiblingByType(305);
    }

    System.out.println(")");
  }

  private void printSupertypeExpression(MintASTNode supertypeExpression)
  {
    assert supertypeExpression != null;
    assert supertypeExpression.isType(305);

    boolean first = true;

    MintASTNode supertypeFactor = supertypeExpression.getChildByType(306);

    while(supertypeFactor != null)
    {

      if(!first)
      {
        System.out.println("        ANDOR");
      }

      printSupertypeFactor(supertypeFactor);

      first = false;
      supertypeFactor = supertypeFactor.getSiblingByType(306);
    }
  }

  private void printSupertypeFactor(MintASTNode supertypeFactor)
  {
    assert supertypeFactor != null;
    assert supertypeFactor.isType(306);

    boolean first = true;

    MintASTNode supertypeTerm = supertypeFactor.getChildByType(308);

    while(supertypeTerm != null)
    {

      if(!first)
      {
        System.out.println("        AND");
      }

      printSupertypeTerm(supertypeTerm);

      first = false;
      supertypeTerm = supertypeTerm.getSiblingByType(308);
    }
  }

  private void printSupertypeTerm(MintASTNode supertypeTerm)
  {
    assert supertypeTerm != null;
    assert supertypeTerm.isType(308);

    MintASTNode child = (MintASTNode)supertypeTerm.getFirstChild();

    if(child.isType(206))
    {
      MintASTNode simpleId = child.getChildByType(344);
      assert simpleId != null;
      System.out.println(
        new StringBuilder("        ").
        append(simpleId.getText()).toString());
    }
    else if(child.isType(258))
    {
      printOneOf(child);
    }
    else if(child.isType(305))
    {
      System.out.println("        (");
      printSupertypeExpression(child);
      System.out.println("        )");
    }
  }
}
