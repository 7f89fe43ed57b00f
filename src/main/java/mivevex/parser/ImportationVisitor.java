package mivevex.parser;

import antlr.collections.AST;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Adds the objects imported by REFERENCE and USE clauses to the scope tables of the importing schemas.  The integer
 * values are token types of {@link ExpressTokenTypes}.
 * <p>
 * This class is not thread-safe.
 */
class ImportationVisitor implements ExpressTokenTypes
{
   /**
    * Each array holds token types tested with isType; nodes whose type is in blockedObjects are
    * not descended into, so nothing below them is imported.
    */
   private static int[] blockedObjects = {179, 212, 205, 202, 217, 171, 298, 267, 316, 322, 285, 236};
   private static int[] referenceableObjects = {192, 204, 216, 266, 311};
   private static int[] usableObjects = {204, 311};
   private static int[] declarationObjects = {204, 216, 266, 311};
   private static int[] importationObjects = {275, 320};

   /**
    * Set only when addUsedObject finds a clash and never reset, so it covers every visit made with
    * this instance.
    */
   private boolean errorsDetected;

   /**
    *
    * <pre>
    * Post-condition:
    *   Returns true if the validation detected errors; otherwise, returns false.
    * </pre>
    */
   public boolean hasErrors()
   {
      return this.errorsDetected;
   }

   /**
    * Depth-first walk: a node is processed before its children, and nodes that are not MintASTNode
    * are skipped with their subtrees.
    */
   public void visit(AST node)
   {
      if (node instanceof MintASTNode)
      {
         MintASTNode mNode = (MintASTNode) node;
         
         if (mNode.isType(referenceableObjects))
         {
            MintASTNode currentSchema = null;
            String id = mNode.getId();

            // Every type in referenceableObjects is either 192 or in declarationObjects, so
            // currentSchema is always assigned before use.
            if (mNode.isType(192))
               currentSchema = mNode.getParent(193).getParent(288).getParent(289);
            else if (mNode.isType(declarationObjects))
               currentSchema = mNode.getParent(197).getParent(288).getParent(289);

            // Every referenceable object is offered to REFERENCE clauses; only those also in
            // usableObjects are offered to USE clauses.
            processReferenceableObject(currentSchema, mNode, id);

            if (mNode.isType(usableObjects))
               processUsableObject(currentSchema, mNode, id);
         }

         if (!mNode.isType(blockedObjects))
         {
            for (AST child = mNode.getFirstChild(); child != null; child = child.getNextSibling())
               this.visit(child);
         }
      }
   }

   private void processReferenceableObject(MintASTNode currentSchema, MintASTNode referenceableObject, String id)
   {
      if (currentSchema.hasReferencers())
      {
         Set referencers = currentSchema.getReferencers();
         Iterator i = referencers.iterator();

         while (i.hasNext())
         {
            MintASTNode referencer = (MintASTNode) i.next();
            // Only the type of importationClause is checked, so a referencer under a clause of any
            // other type is passed over.
            MintASTNode importationClause = referencer.getParent(290).getParent(importationObjects);

            // Only REFERENCE clauses are handled here.
            if (importationClause.isType(275))
               this.processPossiblyReferencedObject(importationClause, referenceableObject, id);
         }
      }
   }

   private void processUsableObject(MintASTNode currentSchema, MintASTNode usableObject, String id)
   {
      if (currentSchema.hasReferencers())
      {
         Set referencers = currentSchema.getReferencers();
         Iterator i = referencers.iterator();

         while (i.hasNext())
         {
            MintASTNode referencer = (MintASTNode) i.next();
            MintASTNode importationClause = referencer.getParent(290).getParent(importationObjects);

            // Only USE clauses are handled here.
            if (importationClause.isType(320))
               this.processPossiblyUsedObject(importationClause, usableObject, id);
         }
      }
   }

   private void processPossiblyReferencedObject(MintASTNode referenceClause, MintASTNode possiblyImportedObject, String id)
   {
      MintASTNode rename;

      // Walk up the tree to the importing schema.
      MintASTNode importingSchema = referenceClause.getParent(236).getParent(288).getParent(289);

      if (referenceClause.getChildByType(282) != null)
      {
         // Only the listed resources are imported, possibly renamed.
         for (rename = referenceClause.getChildByType(282); rename != null;
            rename = rename.getSiblingByType(282))
         {
            MintASTNode firstId = rename.getChildByType(283);
            // Identifiers match regardless of case, which agrees with the lower-case keys read in
            // getCurrentEntry.
            if (firstId.getChildByType(344).getText().equalsIgnoreCase(id))
            {
               // For REFERENCE the new name is read from the 344 child of a 278 sibling; for USE
               // the 344 sibling itself carries the text.
               MintASTNode renamedId = firstId.getSiblingByType(278);

               if (renamedId == null)
                  // Not renamed: add an entry to importingSchema's scope with possiblyImportedObject's id.
                  this.addReferencedObject(importingSchema, id, possiblyImportedObject);
               else
                  // Renamed: add an entry to importingSchema's scope with the new name.
                  this.addReferencedObject(importingSchema, renamedId.getChildByType(344).getText(), possiblyImportedObject);
            }
        }
      }
      else
      {
         // Only reaching here if referenceClause has no children and as such possiblyImportedObject has not been renamed.
         this.addReferencedObject(importingSchema, id, possiblyImportedObject);
      }
   }

   private void processPossiblyUsedObject(MintASTNode useClause, MintASTNode possiblyImportedObject, String id)
   {
      MintASTNode rename;

      // Walk up the tree to the importing schema.
      MintASTNode importingSchema = useClause.getParent(236).getParent(288).getParent(289);

      if (useClause.getChildByType(254) != null)
      {
         // Only the listed named types are imported, possibly renamed.
         for (rename = useClause.getChildByType(254); rename != null;
            rename = rename.getSiblingByType(254))
         {
            MintASTNode firstId = rename.getChildByType(253);
            if (firstId.getChildByType(344).getText().equalsIgnoreCase(id))
            {
               // Unlike the REFERENCE case, the renamed identifier is taken directly from this
               // sibling's text.
               MintASTNode renamedId = firstId.getSiblingByType(344);

               if (renamedId == null)
                  // Not renamed: add an entry to importingSchema's scope with possiblyImportedObject's id.
                  this.addUsedObject(importingSchema, id, possiblyImportedObject);
               else
                  // Renamed: add an entry to importingSchema's scope with the new name.
                  this.addUsedObject(importingSchema, renamedId.getText(), possiblyImportedObject);
            }
        }
      }
      else
      {
         // Only reaching here if useClause has no children and as such possiblyImportedObject has not been renamed.
         this.addUsedObject(importingSchema, id, possiblyImportedObject);
      }
   }

   /**
    * First entry wins: a later object with the same name is dropped without an error, unlike
    * addUsedObject.
    */
   private void addReferencedObject(MintASTNode importingSchema, String objectId, MintASTNode object)
   {
      MintASTNode currentEntry = this.getCurrentEntry(importingSchema, objectId);

      if (currentEntry == null)
      {
         // Ignore if objectId already has an entry.
         importingSchema.addScopeEntry(objectId, object);
         // The dependent is recorded under the object's own id, so a renamed import records its
         // original name.
         importingSchema.addDependent(object.getId());
      }
   }
   
   /**
    * The entry is added before the recursive call, so a cycle of USE clauses stops once the object
    * reaches a schema that already holds it.
    */
   private void addUsedObject(MintASTNode importingSchema, String objectId, MintASTNode object)
   {
      MintASTNode currentEntry = this.getCurrentEntry(importingSchema, objectId);

      if (currentEntry == null)
      {
         importingSchema.addScopeEntry(objectId, object);
         // Objects used by importingSchema can in turn be used by the schemas that import from it.
         this.processUsableObject(importingSchema, object, objectId);
      }
      else if (currentEntry != object)
      {
         this.errorsDetected = true;
         // The schema and both clashing nodes are passed so the message can point at each of them.
         Messages.error("10.1 b) An identifier may only be declared once", new MintASTNode[] {importingSchema, currentEntry, object});
      }
      else
         // currentEntry is object, so it has already been added to the scope.
         importingSchema.removeDependent(object.getId());
   }

   /**
    * Returns null when the schema has no scope table or no entry for the lower-cased id.
    */
   private MintASTNode getCurrentEntry(MintASTNode importingSchema, String objectId)
   {
      MintASTNode currentEntry = null;
      Map scopeTable = importingSchema.getScopeTable();

      if (scopeTable != null)
         // Scope table keys are in lower case.
         currentEntry = (MintASTNode) scopeTable.get(objectId.toLowerCase());

      return currentEntry;
   }
}
