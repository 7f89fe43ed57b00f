package mivevex.parser;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Evaluates entity declarations along with their supertype constraints.  If the entities are all
 * resolved this is always possible.  It may be invoked repeatedly so the evaluated set of each 
 * entity is cached on its node and checked to prevent repetition if it has already been done.
 * Annex B
 * 
 * @see EntityNodeSet
 * @see ExpressTokenTypes
 */
final class AnnexB implements ExpressTokenTypes
{
	private Set multiplyInheritingSubtypes;	// set of entity nodes
	private Set	rootSupertypes;						// set of entity nodes
	private EvaluatedSet combinedRootSet;
	private EvaluatedSet disallowedCombinations;
	private Set	requiredCombinations;
	private Set entitySet;


	/**
	 * Constructs an evaluator and uses it to evaluate a supplied set of entities.  The constructor 
	 * returns when it has done so.  At that point the evaluated set may be collected using the 
	 * getEvaluatedSet method.  This is a privately used object: its methods are not documented fully.
	 * 
	 * @param passedEntitySet  the entities to be evaluated
	 * @throws ResolutionException  if resolution references have not all been established
	 */
	AnnexB(Set passedEntitySet)
		throws ResolutionException
	{
		assert passedEntitySet != null;
		
		entitySet                 = passedEntitySet;
		multiplyInheritingSubtypes = new HashSet();
		rootSupertypes             = new HashSet();
		disallowedCombinations     = new EvaluatedSet();
		requiredCombinations       = new HashSet();
		combinedRootSet            = new EvaluatedSet();	
			
		// Order matters. C and D fill combinedRootSet and, while evaluating, collect
		// disallowedCombinations and requiredCombinations. F rewrites combinedRootSet, then G and
		// H prune it using the collected sets, which would still be empty if they ran earlier.
		stepCandD();	
		stepF();
		stepG();
		stepH();
	}
	
	
	/**
	 * Obtain the final evaluated set which has been computed as a result of the instantiation.
	 * @return the final evaluated set which has been computed as a result of the instantiation
	 */
	EvaluatedSet getEvaluatedSet()
	{
		return combinedRootSet;
	}
	
	
	/**
	 * Carry out steps C and D of the standardized algorithm.
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private void stepCandD()
		throws ResolutionException
	{
		Iterator i = entitySet.iterator();
		
		while (i.hasNext()) {
			MintASTNode  entity        = (MintASTNode)i.next();
			MintASTNode  entityHead;
			MintASTNode  subsuper;
			MintASTNode  subtypeDeclaration;
		
			assert entity.isType(204);
			entityHead = entity.getChildByType(205);
			assert entityHead != null;
		
			subsuper = entityHead.getChildByType(301);
			assert subsuper != null;
		
			subtypeDeclaration = subsuper.getChildByType(303);
		
			// An entity with no subtype declaration is a root and contributes its own evaluated
			// set. One with more than one child there is kept for step F. Any other subtype is
			// covered only through its supertypes' evaluation.
			if (subtypeDeclaration == null) {
				EvaluatedSet rM;
				
				rootSupertypes.add(entity);
				rM = evaluateEntity(entity);
				combinedRootSet.add(rM);
			}
			else
				if (subtypeDeclaration.getNumberOfChildren() > 1) 
					multiplyInheritingSubtypes.add(entity);
		}
	}
	
	
	/**
	 * Carry out step F of the standardized algorithm.
	 */
	private void stepF()
	{
		Iterator i = multiplyInheritingSubtypes.iterator();
		
		while (i.hasNext()) {
			MintASTNode  m          = (MintASTNode)i.next();
			MintASTNode  entityHead;
			MintASTNode  subsuper;
			MintASTNode  subtypeDeclaration;
			EvaluatedSet pM         = null;
			boolean      first      = true;
			EvaluatedSet xM         = new EvaluatedSet();
			EvaluatedSet mFiltered;
			
			assert m.isType(204);
			
			// Cloned so that filtering to combinations involving m leaves combinedRootSet intact
			// until the replacement below.
			mFiltered = combinedRootSet.myClone();
			mFiltered.filter(m);
			
			entityHead = m.getChildByType(205);
			assert entityHead != null;
			
			subsuper = entityHead.getChildByType(301);
			assert subsuper != null;
			
			subtypeDeclaration = subsuper.getChildByType(303);
			assert subtypeDeclaration != null;
		
			{	// inspect each reference to the entity from a subtype constraint
				Iterator j = m.getReferencers().iterator();
			
				while (j.hasNext()) {
					MintASTNode  referencer = (MintASTNode)j.next();
					
					assert referencer.isType(344);
					
					// Only references made from within a subtype constraint count; s is the entity
					// declaring that constraint.
					if (referencer.getAncestorByType(302) != null) {
						MintASTNode  s = referencer.getAncestorByType(204);
						EvaluatedSet rMS;
					
						assert s != null;
					
						// Each referencer starts again from m's filtered copy, so one supertype's
						// filter does not narrow the next.
						rMS = mFiltered.myClone();
						rMS.filter(s);
					
						xM.add(rMS);
					
						if (first) {
							pM    = rMS;
							first = false;
						}
						else
							pM.and(rMS);
					}
				}
			}
			
			// Remove before adding, so combinations shared by pM and xM are not dropped again.
			combinedRootSet.removeAll(xM);
			combinedRootSet.addAll(pM);
		}
	}
	
	
	/**
	 * Carry out step G of the standardized algorithm. 
	 */
	private void stepG()
	{
		combinedRootSet.disallow(disallowedCombinations);
	}
	
	
	/**
	 * Carry out step H of the standardized algorithm.
	 */
	private void stepH()
	{
		Iterator kIter = requiredCombinations.iterator();
		
		while (kIter.hasNext()) {
			EvaluatedSet qK = (EvaluatedSet)kIter.next();
			EntityNodeSet qKEntities = qK.allEntitys();
			Iterator iIter = qKEntities.iterator();
			
			while (iIter.hasNext()) {
				MintASTNode i = (MintASTNode)iIter.next();
				EvaluatedSet rFilterI;
				EvaluatedSet qKFilterI;
				EvaluatedSet rFilterQKFilterI;
	
				assert i.isType(204);
				
				// For each entity i of a required combination qK, take the root combinations
				// containing i, strip those matching some combination of qK that contains i, and
				// disallow what is left. Every surviving combination holding i then agrees with
				// qK.
				rFilterI = combinedRootSet.myClone();
				rFilterI.filter(i);		
				
				qKFilterI = qK.myClone();
				qKFilterI.filter(i);
	
				rFilterQKFilterI = combinedRootSet.myClone();
				rFilterQKFilterI.filterOr(qKFilterI);
			
				rFilterI.disallow(rFilterQKFilterI);
				combinedRootSet.disallow(rFilterI);
			}
		}
	}
	
	
	/**
	 * Evaluate the node supplied as an entity declaration node of an entity declaration from the 
	 * tree, obtaining a set of permissible combination sets as if the entity had not been one subtype
	 * amongst multiple subtypes and without considering any other entities.
	 * Annex B step D.
	 * 
	 * @param entity  the entity to be evaluated
	 * @return the set of evaluated combinations
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateEntity(MintASTNode entity)
		throws ResolutionException
	{
		assert entity != null;
		assert entity.isType(204);
	
		EvaluatedSet result = null;
		
		if (entity.hasEvaluatedSet()) 
			result = entity.getEvaluatedSet().myClone();
		else {
			MintASTNode entityHead;
			MintASTNode subsuper;
			
			entityHead = entity.getChildByType(205);
			assert entityHead != null;
			
			subsuper = entityHead.getChildByType(301);
			assert subsuper != null;
			
			{ // subsuper only optionally contains supertype_constraint
				MintASTNode supertypeConstraint = subsuper.getChildByType(304);
				
				// Without a supertype constraint the only combination is the entity alone.
				if (supertypeConstraint == null) 
					result = new EvaluatedSet(new EntityNodeSet(entity));
				else
					result = evaluateSupertypeConstraint(supertypeConstraint);
			}
			
			// A clone is cached because callers such as evaluateSupertypeExpression and
			// evaluateSupertypeFactor change the returned set in place.
			entity.setEvaluatedSet(result.myClone());
		}		
	
		return result;
	}
	
	
	/**
	 * Evaluate the supplied supertype constraint node in a tree, returning an evaluated set of the
	 * entities which might constitute valid subtype combinations for it.  Its first child is either
	 * an abstract supertype declaration or a supertype rule.
	 * <p>
	 * Annex B step D.
	 * 
	 * @param supertypeConstraint  the node to be evaluated
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateSupertypeConstraint(MintASTNode supertypeConstraint)
		throws ResolutionException
	{
		assert supertypeConstraint != null;
		assert supertypeConstraint.isType(304);
		
		EvaluatedSet result = null;	
		MintASTNode  child  = (MintASTNode)supertypeConstraint.getFirstChild();
		
		assert child != null;
		
		if (child.isType(327) || child.isType(164)) 
			result = evaluateAbstractSupertypeDeclaration(child);
		else {
			assert child.isType(307);
			
			result = evaluateSupertypeRule(child);
		}
			
		return result;
	}
	
	
	/**
	 * Evaluate the supplied abstract supertype declaration node in a tree, returning an evaluated set 
	 * of the entities which might constitute valid subtype combinations for it.
	 * <p>
	 * Annex B step D.
	 *
	 * @param abstractSupertypeDeclaration  the node to be evaluated
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateAbstractSupertypeDeclaration(MintASTNode abstractSupertypeDeclaration)
		throws ResolutionException
	{
		assert abstractSupertypeDeclaration != null;
		assert abstractSupertypeDeclaration.isType(327)
			|| abstractSupertypeDeclaration.isType(164);
			
		EvaluatedSet result          = null;
		MintASTNode  subtypeConstraint = abstractSupertypeDeclaration.getChildByType(302);
		
		// No subtype constraint gives an empty set, meaning no combination at all.
		if (subtypeConstraint == null) 
			result = new EvaluatedSet();
		else {
			MintASTNode theEntity;
			
			result     = evaluateSubtypeConstraint(subtypeConstraint);
			theEntity  = abstractSupertypeDeclaration.getAncestorByType(204);
			assert theEntity != null;
			// Every combination is combined with the supertype itself; unlike
			// evaluateSupertypeRule, the supertype is not added on its own.
			result.and(theEntity);
		}
		
			
		return result;
	}
	
	
	/**
	 * Evaluate the supplied supertype rule node in a tree, returning an evaluated set of the
	 * entities which might constitute valid subtype combinations for it.
	 * <p>
	 * Annex B step D.
	 * 
	 * @param supertypeRule  the node to be evaluated
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateSupertypeRule(MintASTNode supertypeRule)
		throws ResolutionException
	{
		assert supertypeRule != null;
		assert supertypeRule.isType(307);
	
		EvaluatedSet result	         = null;
		MintASTNode  subtypeConstraint = supertypeRule.getChildByType(302);
		MintASTNode  theEntity;
		EntityNodeSet    entityType;
	
		assert subtypeConstraint != null;
		result = evaluateSubtypeConstraint(subtypeConstraint);
		
		theEntity = supertypeRule.getAncestorByType(204);
		assert theEntity != null;
			
		result.and(theEntity);
	
		// Here the supertype alone is also a valid combination, which the abstract form omits.
		entityType = new EntityNodeSet();
		entityType.add(theEntity);
		result.add(entityType);
			
		return result;
	}
	
	
	/**
	 * Evaluate the supplied subtype constraint node in a tree, returning an evaluated set of the
	 * entities which might constitute valid subtype combinations for it.
	 * <p>
	 * Annex B step D.
	 * 
	 * @param subtypeConstraint  the node to be evaluated
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateSubtypeConstraint(MintASTNode subtypeConstraint)
		throws ResolutionException
	{
		assert subtypeConstraint != null;
		assert subtypeConstraint.isType(302);
	
		MintASTNode supertypeExpression = subtypeConstraint.getChildByType(305);
	
		assert supertypeExpression != null;
		return evaluateSupertypeExpression(supertypeExpression);
	}
	
	
	/**
	 * Evaluate the supplied supertype expression node in a tree, returning an evaluated set of the
	 * entities which might constitute valid subtype combinations for it.
	 * <p>
	 * Annex B step D.
	 * 
	 * @param supertypeExpression  the node to be evaluated
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateSupertypeExpression(MintASTNode supertypeExpression)
		throws ResolutionException
	{
		assert supertypeExpression != null;
		assert supertypeExpression.isType(305);
	
		EvaluatedSet result	   = null;
		MintASTNode  firstChild  = supertypeExpression.getChildByType(306);
	
		assert firstChild != null;
		result = evaluateSupertypeFactor(firstChild);
		
		{
			MintASTNode nextChild = firstChild.getSiblingByType(306);
			
			while (nextChild != null) {
				EvaluatedSet siblingSet = evaluateSupertypeFactor(nextChild);
				// The result becomes earlier ∪ next ∪ their pairwise combination; for factors a
				// and b that is {a}, {b}, {a, b}. The clone is taken before the adds so anded
				// pairs next only with earlier factors.
				EvaluatedSet anded      = result.myClone();
				
				anded.and(siblingSet);
				
				result.add(siblingSet);
				result.add(anded);
		
				nextChild = nextChild.getSiblingByType(306);
			}
		}
	
		return result;
	}
	
	
	/**
	 * Evaluate the supplied supertype factor node in a tree, returning an evaluated set of the
	 * entities which might constitute valid subtype combinations for it.
	 * <p>
	 * Annex B step D.
	 * 
	 * @param supertypeFactor  the node to be evaluated
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateSupertypeFactor(MintASTNode supertypeFactor)
		throws ResolutionException
	{
		assert supertypeFactor != null;
		assert supertypeFactor.isType(306);
	
		EvaluatedSet result	    = null;
		MintASTNode  firstChild = supertypeFactor.getChildByType(308);
	
		assert firstChild != null;
		result = evaluateSupertypeTerm(firstChild);
		
		{
			MintASTNode nextChild = firstChild.getSiblingByType(308);
			
			while (nextChild != null) {
				EvaluatedSet siblingSet = evaluateSupertypeTerm(nextChild);
	
				result.and(siblingSet);
	
				nextChild = nextChild.getSiblingByType(308);
			}
		}
		
		// More than one child means terms joined together, so the combined set is recorded for
		// step H as a required combination. A clone is stored since the caller goes on to change
		// result.
		if (supertypeFactor.getNumberOfChildren() > 1) 
			requiredCombinations.add(result.myClone());
		
		return result;
	}
	
	
	/**
	 * Evaluate the supplied supertype term node in a tree, returning an evaluated set of the
	 * entities which might constitute valid subtype combinations for it.
	 * <p>
	 * Annex B step D.
	 * 
	 * @param supertypeTerm  the node to be evaluated
	 * @throws ResolutionException  if the referenced entity has not been resolved
	 */
	private EvaluatedSet evaluateSupertypeTerm(MintASTNode supertypeTerm)
		throws ResolutionException
	{
		assert supertypeTerm != null;
		assert supertypeTerm.isType(308);
	
		EvaluatedSet result	 = null;
		MintASTNode  child  = (MintASTNode)supertypeTerm.getFirstChild();
	
		assert child != null;
		if (child.isType(206)) {
			MintASTNode entity = child.getChildByType(344);
					
			assert entity != null;
			entity = entity.getResolution();
			
			// An unresolved reference stops evaluation, reporting the term's child node.
			if (entity == null) 
				throw new ResolutionException(child);
				
			assert entity.isType(204);
			// Recursing through evaluateEntity expands the referenced entity's own constraints,
			// using its cached set when present.
			result = evaluateEntity(entity);
		}
		else
			if (child.isType(258)) 
				result = evaluateOneOf(child);
			else {
				assert child.isType(305);
	
				result = evaluateSupertypeExpression(child);
			}
		
		return result;
	}
	
	
	/**
	 * Evaluate the supplied oneof node in a tree, returning an evaluated set of the
	 * entities which might constitute valid subtype combinations for it.
	 * <p>
	 * Annex B step D.
	 * 
	 * @param oneOf  the node to be evaluated
	 * @throws ResolutionException  if an entity reference has not been resolved
	 */
	private EvaluatedSet evaluateOneOf(MintASTNode oneOf)
		throws ResolutionException
	{
		assert oneOf != null;
		assert oneOf.isType(258);
		
		EvaluatedSet result     = null;
		MintASTNode  firstChild  = oneOf.getChildByType(305);
	
		assert firstChild != null;
		result = evaluateSupertypeExpression(firstChild);
		
		{
			MintASTNode nextChild = firstChild.getSiblingByType(305);
	
			while (nextChild != null) {
				EvaluatedSet siblingSet = evaluateSupertypeExpression(nextChild);
				EvaluatedSet disallowedByNext;
				
				// combinations of this alternative with the earlier ones are disallowed
				disallowedByNext = result.myClone();
				disallowedByNext.and(siblingSet);
				disallowedCombinations.add(disallowedByNext);
				
				// Added after disallowedByNext is built so an alternative is never paired with
				// itself. With alternatives a, b, c this yields {a}, {b}, {c} and disallows {a,
				// b}, {a, c}, {b, c}.
				result.add(siblingSet);
	
				nextChild = nextChild.getSiblingByType(305);
			}
		}
        
		return result;
	}	
}
