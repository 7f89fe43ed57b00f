package mivevex.parser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Populate the scope tables of the model with any inherited enumeration items.
 */

final class EnumerationImportationVisitor implements ExpressTokenTypes
{
    /**
     * Any error in any pass sets this flag. Once it is set during recording, visit skips the
     * remaining passes.
     */
    private boolean errorsDetected;

    // Enumeration datatypes referenced by the specified model.
    private Set /* MintASTNode, type TYPE_DECL */ enumerationDatatypes;

    // For each datatype record the enumeration items.
    // Map: key = String represents name of enumeration item.
    //      entry = MintASTNode, type ENUMERATION_ID.
    // Where an enumeration item inherited from multiple enumerations with the
    // same name it is stored under both enumerations but the datatype the
    // resolution gives reverts the resolution to the enumeration item declared
    // in the EXTENSIBLE enumeration.
    private Map /* key = MintASTNode, type TYPE_DECL,
        entry = Map */ itemsByDatatype;

    EnumerationImportationVisitor()
    {
        enumerationDatatypes = new HashSet();
        itemsByDatatype = new HashMap();
    }

    /**
     * Returns if errors have been detected whilst performing the importation of
     * the enumeration items.
     * @return True if errors have occurred, otherwise false.
     */

    public boolean hasErrors()
    {
        return errorsDetected;
    }

    /*
     * EnumerationImportationVisitor
     */

    /**
     * Run this visitor on the specified parse tree.
     * N.B. The specified parse tree has already been scoped.
     * @param astNode The MintASTNode which represents the Express parse tree to
     *      be processed.
     */

    public void visit(MintASTNode astNode)
    {
        assert astNode != null;
        assert astNode.isType(309);

        // Determine all enumeration datatypes
        recordEnumerationDatatypes(astNode);
        // Assembly reaches each extension from its base through the resolutions made while
        // recording, so it runs only when every base resolved to an enumeration.
        if(!errorsDetected)
        {
            // Assemble the enumeration items for each datatype. This enumeration
            // items are those directly referenced by the datatype or inherited.
            // This includes extensible enumerations and inheritance.
            assembleEnumerationItems();

            // Populate the scope tables of the model with enumeration items
            // that are in scope.
            populateItemsIntoScopeTables(astNode);
        }
    }

    private void recordEnumerationDatatypes(MintASTNode astNode)
    {
        assert astNode != null;

        // Check if node is scope level.
        if(astNode.hasScopeTable())
            recordEnumerationDatatypesFromScopeTable(astNode);

        // Recurse through child scopes.
        for(MintASTNode child = (MintASTNode)astNode.getFirstChild();
            child != null; child = (MintASTNode)child.getNextSibling())
        {
            recordEnumerationDatatypes(child);
        }
    }

    private void recordEnumerationDatatypesFromScopeTable(MintASTNode astNode)
    {
        assert astNode != null;
        assert astNode.hasScopeTable();

        Map declarations = astNode.getScopeTable();
        Set declarationKeys = declarations.keySet();

        for(Iterator i = declarationKeys.iterator(); i.hasNext();)
        {
            String key = (String)i.next();
            MintASTNode scopee = (MintASTNode)declarations.get(key);

            if(scopee.isType(311) && isEnumeration(scopee))
            {
                enumerationDatatypes.add(scopee);

                // For any extended enumerations resolve the enumeration it is
                // based on.
                MintASTNode enumerationType = scopee.getChildByType(316).getChildByType(196).getChildByType(209);

                MintASTNode extension = enumerationType.getChildByType(330);
                if(extension != null)
                    resolveEnumerationBasedOn(extension);
            }
        }
    }

    private void resolveEnumerationBasedOn(MintASTNode enumerationExtension)
    {
        assert enumerationExtension != null;
        assert enumerationExtension.isType(330);

        // Get resolution for SIMPLE_ID
        MintASTNode typeRef = enumerationExtension.getChildByType(312);
        assert typeRef != null;
        MintASTNode simpleId = typeRef.getChildByType(344);
        assert simpleId != null;
        String id = simpleId.getText();

        // Only declarations of node type 311 count as a base. The search starts in the containing
        // scope and moves outward.
        MintASTNode resolution = simpleId.findInContainingOrOuterScope(id, new int[] { 311 });
        if(resolution == null)
        {
            errorsDetected = true;
            Messages.error("No valid resolution for " + simpleId.getText(),
                simpleId);
        }
        else
        {
            // The resolution is set before the enumeration check, so it stays set even when the
            // error below is reported.
            simpleId.setResolution(resolution);

            if(!isEnumeration(resolution))
            {
                errorsDetected = true;
                Messages.error("8.4.1 c) Type reference must be to enumeration datatype",
                    new MintASTNode[] {simpleId, resolution});
            }
        }
    }

    private void assembleEnumerationItems()
    {
        Iterator typeIterator = enumerationDatatypes.iterator();
        while(typeIterator.hasNext())
        {
            MintASTNode typeDecl = (MintASTNode)typeIterator.next();

            assert typeDecl.isType(311);
            assert isEnumeration(typeDecl);

            MintASTNode enumerationType = typeDecl.getChildByType(316).getChildByType(196).getChildByType(209);

            // Only initialise enumerations that do not extend a previous
            // enumeration.
            MintASTNode extension = enumerationType.getChildByType(330);
            // Only the roots of extension chains start a group. Extensions are reached from their
            // base through its referencers, so every type in a chain shares one item map.
            if(extension == null)
                assembleEnumerationItems(typeDecl, new HashMap());
        }
    }

    private void assembleEnumerationItems(MintASTNode typeDecl, Map groupItems)
    {
        assert typeDecl != null;
        assert typeDecl.isType(311);
        assert isEnumeration(typeDecl);

        // Every enumeration in a chain maps to this same map instance. Example: A declares red and
        // B, based on A, adds blue; then A and B both map to {red, blue}.
        itemsByDatatype.put(typeDecl, groupItems);
        addEnumerationItems(groupItems, getEnumerationItems(typeDecl));

        // Process any enumerations based on this one.
        Set referencers = typeDecl.getReferencers();
        for(Iterator i = referencers.iterator(); i.hasNext();)
        {
            // Typically should be a SIMPLE_ID.
            MintASTNode referencer = (MintASTNode)i.next();

            // If the node is used as a BASED_ON of another enumeration,
            // process its items.
            MintASTNode extendingClause = referencer.getParent().getParent();
            assert extendingClause.isType(330);

            // The climb mirrors the descent 311 -> 316 -> 196 -> 209 -> 330. The type declaration
            // sits four levels above the extension clause, and the clause sits two above the
            // referencer.
            MintASTNode extendingType = extendingClause.getParent().getParent().getParent().getParent();
            assembleEnumerationItems(extendingType, groupItems);
        }
    }

    void addEnumerationItems(Map groupItems, Map additions)
    {
        String[] additionIds = (String[])additions.keySet().toArray(new String[additions.size()]);
        for(int i = 0; i < additionIds.length; i++)
        {
            MintASTNode addition = (MintASTNode)additions.get(additionIds[i]);

            // The first item stored under a name stays. A later, different item with the same name
            // has its identifier resolved to that first item. The base is always processed before
            // its extensions.
            if(groupItems.containsKey(additionIds[i]))
            {
                // Check this is not a second inherited item - could otherwise
                // check SIMPLE_ID for resolution.
                MintASTNode original = (MintASTNode)groupItems.get(additionIds[i]);
                // The same node met again needs no resolution.
                if(original != addition)
                {
                    // 10.5, b) In the case of an inherited enumeration, the
                    // local enumeration identifier will represent a unique
                    // literal value; therefore, to determine from which
                    // enumeration the identifier has come, the declaring
                    // enumeration would be designated by appending a dot and
                    // the name of the enumeration in front of the identifier.
                    addition.getChildByType(344).setResolution(original);
                }
            }
            else
            {
                groupItems.put(additionIds[i], addition);
            }
        }
    }

    private void populateItemsIntoScopeTables(MintASTNode astNode)
    {
        assert astNode != null;

        // Check if node is scope level.
        if(astNode.hasScopeTable())
            populateItemsIntoScopeTable(astNode);

        // Recurse through child scopes.
        for(MintASTNode child = (MintASTNode)astNode.getFirstChild();
            child != null; child = (MintASTNode)child.getNextSibling())
        {
            populateItemsIntoScopeTables(child);
        }
    }

    private void populateItemsIntoScopeTable(MintASTNode astNode)
    {
        assert astNode != null;
        assert astNode.hasScopeTable();

        // takenIds keeps every name seen in this scope, even after an ambiguous entry has been
        // removed. Example: red from A and a different red from C remove the entry, and a third
        // red from D cannot add it back.
        Map enumerationItemsInScope = new HashMap();
        Set takenIds = new HashSet();

        Map declarations = astNode.getScopeTable();
        String[] declarationKeys = (String[])declarations.keySet().toArray(new String[declarations.size()]);

        for(int i = 0; i < declarationKeys.length; i++)
        {
            String key = declarationKeys[i];
            MintASTNode scopee = (MintASTNode)declarations.get(key);

            if(scopee.isType(311) && isEnumeration(scopee))
            {
                Map items = (Map)itemsByDatatype.get(scopee);
                if(items == null)
                    items = getEnumerationItems(scopee);
                String[] itemIds = (String[])items.keySet().toArray(new String[items.size()]);
                for(int j = 0; j < itemIds.length; j++)
                {
                    String itemId = itemIds[j];
                    MintASTNode item = (MintASTNode)items.get(itemId);
                    // An item whose identifier resolves to an earlier item is replaced by that
                    // item, so one literal reached through both base and extension is not treated
                    // as ambiguous.
                    if(item.getChildByType(344).hasResolution())
                        item = item.getChildByType(344).getResolution();

                    if(!takenIds.contains(itemId))
                    {
                        enumerationItemsInScope.put(itemId, item);
                    }
                    else if(enumerationItemsInScope.containsKey(itemId))
                    {
                        // Ambiguous identifiers are not placed in scope.
                        MintASTNode currentEntry = (MintASTNode)enumerationItemsInScope.get(itemId);
                        if(item != currentEntry)
                            enumerationItemsInScope.remove(itemId);
                    }
                    takenIds.add(itemId);
                }
            }
        }

        // Now add the stored entries to the scopeTable.
        for(Iterator i = enumerationItemsInScope.keySet().iterator(); i.hasNext();)
        {
            String key = (String)i.next();
            Object entry = enumerationItemsInScope.get(key);
            assert entry instanceof MintASTNode;
            MintASTNode enumerationId = (MintASTNode)entry;
            assert enumerationId.isType(207);
            // Entries are added only after every enumeration in the scope has been examined, so an
            // ambiguity found late still keeps the name out.
            astNode.addScopeEntry(key, enumerationId);
        }
    }

    private boolean isEnumeration(MintASTNode typeDecl)
    {
        assert typeDecl != null;
        assert typeDecl.isType(311);

        boolean enumeration = false;
        // Assumes every type declaration has a 316 child. A missing 196 child simply means the
        // type is not an enumeration.
        MintASTNode underlyingType = typeDecl.getChildByType(316);
        MintASTNode constructedType = underlyingType.getChildByType(196);
        if(constructedType != null)
        {
            enumeration = constructedType.getChildByType(209) != null;
        }
        return enumeration;
    }

    private Map getEnumerationItems(MintASTNode typeDecl)
    {
        assert typeDecl != null;
        assert typeDecl.isType(311);
        assert isEnumeration(typeDecl);

        Map items = new HashMap();

        MintASTNode enumerationType = typeDecl.getChildByType(316).getChildByType(196).getChildByType(209);

        // Populated enumeration ids: from this node if no based on, otherwise
        // from the extension clause.
        MintASTNode extension = enumerationType.getChildByType(330);
        // An extension yields only the items of its own clause. Inherited items arrive through the
        // shared group map.
        if(extension == null)
        {
            // No extension clause.
            // The only case where there might not be an items list is when
            // the enumeration is extensible.
            MintASTNode itemsClause = enumerationType.getChildByType(331);
            if(itemsClause != null)
                items = getEnumerationIds(itemsClause);
            else
                items = getEnumerationIds(enumerationType);
        }
        else
        {
            MintASTNode itemsClause = extension.getChildByType(331);
            if(itemsClause != null)
                items = getEnumerationIds(itemsClause);
        }

        return items;
    }

    private Map getEnumerationIds(MintASTNode astNode)
    {
        assert astNode != null;
        assert astNode.isType(209)
            || astNode.isType(331);

        Map items = new HashMap();

        MintASTNode enumerationId = astNode.getChildByType(207);
        while(enumerationId != null)
        {
            MintASTNode simpleId = enumerationId.getChildByType(344);
            assert simpleId != null;
            // Keys are lowercased, so "Red" and "RED" clash as duplicates. The stored node keeps
            // its original text.
            String id = simpleId.getText().toLowerCase();
            if(items.containsKey(id))
            {
                Messages.error("10.1 b) An identifier may only be declared once",
                    new MintASTNode[] {(MintASTNode)items.get(id), simpleId});
                errorsDetected = true;
            }
            // On a duplicate the error is reported, then the later node replaces the earlier one
            // in the map.
            items.put(id, enumerationId);

            enumerationId = enumerationId.getSiblingByType(207);
        }

        return items;
    }
}
