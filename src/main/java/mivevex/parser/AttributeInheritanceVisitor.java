package mivevex.parser;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Visitor class to walk over a MintAST and process all the entities to inherit their attributes.
 * 
 * DO NOT USE elsewhere.
 */
class AttributeInheritanceVisitor implements ExpressTokenTypes {
    /** Hold definitions of entity datatypes that are currently being processed. */
    private Stack activeEntityDatatypes = new Stack();
    /** Hold definitions of entity datatypes with cyclic definitions. */
    private Set reportedCyclicDefinitions = new HashSet();
    /** Hold entity datatypes that have already been processed. */
    private Set processedEntities = new HashSet();
    /** Hold types of MintAST nodes whose children are not visited. */
    private static int[] blockedObjects = {236, 193, 285, 216, 266, 311, 205, 202};
    /** Hold whether any errors were encountered during the attribute inheritance. */
    private boolean errorsDetected;

    /** Create a new visitor to process any entity datatypes attributes that need to be inherited. */
    AttributeInheritanceVisitor() {
    }

    /**
     * Return whether any errors were encountered during the attribute inheritance.
     * 
     * @return whether any errors were detected
     */
    public boolean hasErrors() {
        return this.errorsDetected;
    }

    /**
     * Visit the tree rooted at astNode, doing nothing except recursive descent until entity datatypes are reached. When
     * an entity datatype is encountered, its attributes from its supertypes are inherited by adding them to its scope.
     * 
     * @param astNode the root of the tree to visit
     */
    public void visit(MintASTNode astNode) {
        // 204: entity node
        if (astNode.isType(204) && !processedEntities.contains(astNode))
            processEntity(astNode);
        // Children of blocked node types are skipped, but the entity check above runs first, so a
        // blocked node that is itself an entity is still processed.
        if (!astNode.isType(blockedObjects)) {
            MintASTNode child = (MintASTNode)astNode.getFirstChild();
            while (child != null) {
                visit(child);
                child = (MintASTNode)child.getNextSibling();
            }
        }
    }

    /**
     * Go through the supertypes of currentEntity and add any attributes they contain directly or indirectly to the scope
     * of currentEntity.
     * 
     * @param currentEntity the entity to process
     */
    private void processEntity(MintASTNode currentEntity) {
        assert currentEntity != null;
        assert currentEntity.isType(204);

        // Meeting an entity that is still on the stack means its supertype chain leads back to it.
        // Every entity on the stack is marked as reported, so one cycle gives one error rather
        // than one per member.
        if (activeEntityDatatypes.contains(currentEntity)) { // 9.2.3 f)
            if (!reportedCyclicDefinitions.contains(currentEntity)) {
                Messages.error("9.2.3 f) Entity datatype definitions can not be cyclic",
                        (MintASTNode[])activeEntityDatatypes.toArray(new MintASTNode[activeEntityDatatypes.size()]));
                errorsDetected = true;
                reportedCyclicDefinitions.addAll(activeEntityDatatypes);
            }
        } else {
            // Pushed before the supertypes are walked so that recursion through
            // processAttributeInheritance can detect a cycle back to this entity.
            activeEntityDatatypes.push(currentEntity);

            // 205: entity head, 301: subsuper, 303: subtype declaration
            MintASTNode entityHead = currentEntity.getChildByType(205);
            MintASTNode subsuper = entityHead.getChildByType(301);
            if (subsuper != null) {
                MintASTNode subtypeDeclaration = subsuper.getChildByType(303);
                if (subtypeDeclaration != null)
                    processAttributeInheritance(currentEntity, subtypeDeclaration);
            }

            // Marked processed only after its supertypes are done, so its scope is complete before
            // anything inherits from it. The pop matches the push above and keeps the stack in
            // step with the call nesting.
            processedEntities.add(currentEntity);
            activeEntityDatatypes.pop();
        }
    }

    /**
     * Process all the supertypes of currentEntity and add any of their attributes to the scope of currentEntity. Only
     * include attributes that are not explicitly hidden and aren't doubly inherited.
     * 
     * @param currentEntity the entity to process
     * @param subtypeDeclaration the AST subtree containing all the supertypes of currentEntity
     */
    private void processAttributeInheritance(MintASTNode currentEntity, MintASTNode subtypeDeclaration) {
        assert currentEntity != null;
        assert currentEntity.isType(204);
        assert subtypeDeclaration != null;
        assert subtypeDeclaration.isType(303);

        Set hiddenAttributeIds = new HashSet();
        Set possibleInheritance = new HashSet();
        Set possibleInheritanceId = new HashSet();

        // 206: entity reference, 344: simple id
        MintASTNode entityRef = subtypeDeclaration.getChildByType(206);
        while (entityRef != null) {
            MintASTNode simpleId = entityRef.getChildByType(344);
            assert simpleId.hasResolution();
            MintASTNode supertype = simpleId.getResolution();

            // Supertypes are finished first, so their scope tables already hold what they
            // inherited. This makes inheritance reach through every level.
            if (!processedEntities.contains(supertype))
                processEntity(supertype);

            // A supertype still on the stack is part of a cycle and its scope is incomplete, so it
            // contributes nothing.
            if (!activeEntityDatatypes.contains(supertype)) {
                // Ids hidden in a supertype stay hidden here, so an ambiguous name is hidden in
                // every subtype below it.
                hiddenAttributeIds.addAll(supertype.getHiddenAttributeIds());
                Map scopeTable = supertype.getScopeTable();
                String[] scopeIds = (String[])scopeTable.keySet().toArray(new String[scopeTable.keySet().size()]);
                for (int j = 0; j < scopeIds.length; j++) {
                    MintASTNode entry = (MintASTNode)scopeTable.get(scopeIds[j]);
                    // 175: attribute
                    if (entry.isType(175)) {
                        String entryId = entry.getId();
                        // Attributes are compared as nodes, so the same attribute reached through
                        // two supertypes counts once and is kept. If B and C each declare their
                        // own x and D subtypes both, x is hidden in D.
                        if (!possibleInheritance.contains(entry)) {
                            // A different attribute with an id already seen makes that id ambiguous,
                            // so it is hidden.
                            if (possibleInheritanceId.contains(entryId))
                                hiddenAttributeIds.add(entryId); // Doubly inherited attribute hidden
                            else
                                possibleInheritanceId.add(entryId); // First attribute seen with this id
                            possibleInheritance.add(entry);
                        }
                    }
                }
            }
            entityRef = entityRef.getSiblingByType(206);
        }

        // Runs only after every supertype has been scanned, because a later supertype can hide an
        // id that an earlier one supplied.
        Iterator i = possibleInheritance.iterator();
        while (i.hasNext()) {
            MintASTNode attribute = (MintASTNode)i.next();
            if (!hiddenAttributeIds.contains(attribute.getId()))
                currentEntity.addScopeEntry(attribute.getId(), attribute);
        }
        // Stored so that subtypes of this entity inherit the hidden ids as well.
        currentEntity.setHiddenAttributeIds(hiddenAttributeIds);
    }
}
