/*
 * A tree node for ANTLR parse trees that adds source location, parent links, case-insensitive
 * scope tables, resolution links and several lazily created side sets for later passes. Location
 * comes from the token or copied node, plus a static working filename, so setWorkingFilename must
 * be called before the nodes for a file are built. Parent links are kept up by overriding
 * addChild, setFirstChild and setNextSibling, and name lookups use them to walk outward through
 * each ancestor's scope table. setResolution links two nodes both ways by also adding this node to
 * the target's referencers.
 */
package mivevex.parser;

import antlr.CommonAST;
import antlr.Token;
import antlr.collections.AST;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class MintASTNode
    extends CommonAST
    implements ExpressTokenTypes, Comparable
{
    //Working filename for location information
    private static String workingFilename;

    //Symbol table
    private Map scopeTable;

    //Inverse symbol table
    private Map inverseScopeTable;

    //What is the one step resolution if any?
    private MintASTNode immediateResolution;

    //What other nodes have this one as a resolution?
    private Set referencers;

    //Identifying key for this node. Or null.
    private String id;

    //Identifying key for this node's dependent objects.
    private Set dependent;

    //What other entities are these siblings of?
    private Set independentEntities;

    //Set of hidden attribute ids. Used by inheriting entities
    private Set hiddenAttributeIds;

    //Evaluated set of values for subrange creators
    private EvaluatedSet evaluatedSet;

    //List of constellation remark indexes
    private LinkedList remarkList;

    //Annotations
    private Map annotations = new HashMap();

    //Which inferred sets do I belong to?
    private Set nodeSetNumbers;

    //Location (from original input) of this node.
    private String filename;
    /**
     * Line and column are -1 for a node built with the default constructor; otherwise they are
     * copied from a token or from another MintASTNode.
     */
    private int line;
    private int column;

    //Parent of this node.
    private MintASTNode parent;

    /**
     * Default constructor 
     */
    public MintASTNode()
    {
        // -1 marks the location as unknown, so getDescription would print ":-1,-1" for such a
        // node.
        line = -1;
        column = -1;
    } 
    
    /**
     * Constructor with token
     * 
     * @param tok The token
     */
    public MintASTNode(Token tok) 
    {
        super(tok);
        // The token must be non-null; initialize copies its line and column and stamps the current
        // working filename.
        assert tok != null;
        initialize(tok);
    }
    
    /**
     * The superclass copies text and type; the filename comes from the static working filename at
     * this moment, not from the token, so nodes built after the name changes get the new name.
     */
    public void initialize(Token tok)
    {
        assert tok != null;
        super.initialize(tok);
        setLine(tok.getLine());
        setColumn(tok.getColumn());
        setFilename(workingFilename);
    }

    /**
     * Text and type come from t, but line and column are copied only when t is a MintASTNode;
     * otherwise they keep their old values, such as -1 from the default constructor.
     */
    public void initialize(AST t)
    {
        assert t != null;
        super.initialize(t);
        setLocationInfo(t);
    }

    /**
     * Shared by all nodes. The name may be null but not empty, because setFilename asserts that
     * whenever a node is initialised.
     */
    static void setWorkingFilename(String name)
    {
        workingFilename = name;
    }

    /**
     * Compares two MintASTNodes on the basis of their descriptions
     * @param o the object to compare with
     */
    public int compareTo(Object o)
    {
        //Is this a sensible thing to compare?
        if (!(o instanceof MintASTNode))
        {
            // Any argument that is not a MintASTNode, null included, gets a ClassCastException
            // rather than a NullPointerException.
            throw new ClassCastException("Expecting a MintASTNode");
        }
        MintASTNode mo = (MintASTNode) o;
        return getDescription().compareTo(mo.getDescription());
    }

    /**
     * Scans only direct children in sibling order and returns the first of the given type, or null
     * when there are no children or none match.
     */
    MintASTNode getChildByType(int nodeType)
    {
        // Every child is cast to MintASTNode, so all children must be of this class.
        MintASTNode result = (MintASTNode) getFirstChild();
        
        //Keep moving along the sibling list until we run out
        //or find one with the right type
        while (result != null)
        {
            if (result.isType(nodeType))
            {
                return result;
            }
            result = (MintASTNode) result.getNextSibling();
        }
        return null;
    }

    /**
     * Same scan, but any type in the array matches; an empty array matches nothing and yields
     * null.
     */
    MintASTNode getChildByType(int[] typeArray)
    {
        MintASTNode result = (MintASTNode) getFirstChild();
        
        //Keep moving along the sibling list until we run out
        //or find one with any of the right types
        while (result != null)
        {
            if (result.isType(typeArray))
            {
                return result;
            }
            result = (MintASTNode) result.getNextSibling();
        }
        return null;
    }

    boolean hasChildByType(int nodeType)
    {
        if (getChildByType(nodeType) != null) 
        {
            return true;
        }
        return false;
    }

    LinkedList getDescendantSubset(int[] ignore, int[] flattenThrough)
    {
        LinkedList result = new LinkedList();
        MintASTNode child = (MintASTNode) getFirstChild();
        while (child != null)
        {
            if (!child.isType(ignore))
            {
                //If this child is one of the ones to flatten through,
                //then pull in its children. If not, just pull in the child.
                if (!child.isType(flattenThrough))
                {
                    result.add(child);
                }
                else
                {
                    result.addAll(child.getDescendantSubset(ignore, flattenThrough));
                }
            }
            child = (MintASTNode) child.getNextSibling();
        }
        return result;
    }

    /**
     * Looks only at siblings after this node, never earlier ones or this node itself; gives null
     * when none match or when the match is not a MintASTNode.
     */
    MintASTNode getSiblingByType(int nodeType)
    {
        MintASTNode result = null;
        AST sibling = getNextSibling();
        while ((sibling != null) && (sibling.getType() != nodeType))
        {
            sibling = sibling.getNextSibling();
        }
        if (sibling instanceof MintASTNode)
        {
            result = (MintASTNode) sibling;
        }
        return result;
    }

    /**
     * Starts at the parent, so this node's own scope table is never returned; the nearest ancestor
     * that has one wins.
     */
    MintASTNode getAncestorWithScopeTable()
    {
        MintASTNode result = null;
        MintASTNode ancestor = getParent();
        
        //Search upward for a node with an attached scope table
        while ((ancestor != null) && (result == null))
        {
            if (ancestor.hasScopeTable())
            {
                result = ancestor;
            }
            ancestor = ancestor.getParent();
        }
        return result;
    }

    /**
     * Nearest ancestor of the type, excluding this node; null at the root or when none matches.
     */
    MintASTNode getAncestorByType(int nodeType)
    {
        MintASTNode result = null;
        MintASTNode ancestor = getParent();
        
        //Search upward until we run out or find one
        while ((ancestor != null) && (result == null))
        {
            if (ancestor.isType(nodeType))
            {
                result = ancestor;
            }
            ancestor = ancestor.getParent();
        }
        return result;
    }
    
    MintASTNode getAncestorByType(int[] typeArray)
    {
        MintASTNode result = null;
        MintASTNode ancestor = getParent();
        
        //Search upward until we run out or find one
        while ((ancestor != null) && (result == null))
        {
            if (ancestor.isType(typeArray))
            {
                result = ancestor;
            }
            ancestor = ancestor.getParent();
        }
        return result;
    }

    boolean hasAncestorByType(int nodeType)
    {
        if (getAncestorByType(nodeType) != null) 
        {
            return true;
        }
        return false;
    }

    public int getColumn()
    {
        return column;
    }

    String getFilename()
    {
        return filename;
    }

    public int getLine()
    {
        return line;
    }

    void setColumn(int columnP)
    {
        column = columnP;
    }

    /**
     * The filename must be null or non-empty; an empty working filename trips this assertion when
     * assertions are on.
     */
    private void setFilename(String filenameP)
    {
        assert filenameP == null || filenameP.length() > 0;
        filename = filenameP;
    }

    private void setLine(int lineP)
    {
        line = lineP;
    }

    /**
     * Only line and column are copied from t; the filename always comes from the working filename,
     * so it can differ from t's own filename.
     */
    void setLocationInfo(AST t)
    {
        if ((t != null) && (t instanceof MintASTNode))
        {
            setLine(((MintASTNode) t).getLine());
            setColumn(((MintASTNode) t).getColumn());
        }
        setFilename(workingFilename);
    }

    /**
     * Non-null only, so a parent link cannot be cleared through this method.
     */
    void setParent(MintASTNode parentP)
    {
        assert parentP != null;
        parent = parentP;
    }

    MintASTNode getParent()
    {
        return parent;
    }

    /**
     * Returns the parent only when it has the expected type; otherwise, a root node included, it
     * prints a message to standard error and returns null, so callers must handle null.
     */
    MintASTNode getParent(int type)
    {
        MintASTNode result = null;
        result = getParent();
        if ((result == null) || (!result.isType(type)))
        {
            System.err.println("Parent type is wrong");
            result = null;
        }
        return result;
    }

    MintASTNode getParent(int[] acceptableTypes)
    {
        MintASTNode result = null;
        result = getParent();
        if ((result == null) || (!result.isType(acceptableTypes)))
        {
            System.err.println("Parent type is wrong");
            result = null;
        }
        return result;
    }

    /**
     * Once the superclass has linked c, c and every sibling already chained after it take this
     * node as parent.
     */
    public void addChild(AST c)
    {
        super.addChild(c);
        if ((c != null) && (c instanceof MintASTNode))
        {
            MintASTNode mintChild = (MintASTNode) c;
            mintChild.setParent(this);
            mintChild.adoptSiblings();
        }
    }

    /**
     * The whole chain starting at c is re-parented to this node; with null the child list is just
     * emptied.
     */
    public void setFirstChild(AST c)
    {
        super.setFirstChild(c);
        if ((c != null) && (c instanceof MintASTNode))
        {
            MintASTNode mintChild = (MintASTNode) c;
            mintChild.setParent(this);
            mintChild.adoptSiblings();
        }
    }

    /**
     * Copies this node's parent to every later sibling; earlier siblings are untouched, and
     * nothing happens while this node has no parent.
     */
    private void adoptSiblings()
    {
        MintASTNode parentNode = getParent();
        if (parentNode != null)
        {
            AST sibling = getNextSibling();
            //Make all siblings subsequent to this node share my parent
            while (sibling != null)
            {
                if (sibling instanceof MintASTNode)
                {
                    MintASTNode mintSibling = (MintASTNode) sibling;
                    mintSibling.setParent(parentNode);
                }
                sibling = sibling.getNextSibling();
            }
        }
    }


    /**
     * The new tail takes this node's parent, so a chain spliced in after a parented node joins
     * that parent; null just cuts the chain.
     */
    public void setNextSibling(AST n)
    {
        super.setNextSibling(n);
        if ((n != null) && (n instanceof MintASTNode))
        {
            adoptSiblings();
        }
    }

    /**
     * Unlinks n from the child chain. n must be a real child of this node, which is asserted
     * through its parent link, and the scan relies on n being reachable from the first child.
     */
    void removeChild(MintASTNode n)
    {
        //Not null, real child.
        assert n != null;
        assert n.getParent() == this;

        MintASTNode firstChild = (MintASTNode) getFirstChild();
        if (n != firstChild)
        {

            MintASTNode precedingSibling = firstChild;
            while (precedingSibling.getNextSibling() != n)
            {
                precedingSibling =
                    (MintASTNode) precedingSibling.getNextSibling();
            }
            
            // Skips over n; setNextSibling also re-parents the remaining tail to this node.
            precedingSibling.setNextSibling(n.getNextSibling());
        }
        else
        {
            // When n is first, its next sibling becomes the first child; if n was the only child
            // the list becomes empty.
            setFirstChild(n.getNextSibling());
        }
        // Only the sibling link is cleared here, so n no longer points into this node's child
        // chain.
        n.setNextSibling(null);
    }

    void replaceChild(MintASTNode oldChild,
                      MintASTNode newChild)
    {
        //Not null, real child, shareing parent.
        assert oldChild != null;
        assert oldChild.getParent() == this;
        
        //New node is not null
        assert newChild != null;

        // Done first so that newChild carries oldChild's tail before it is linked in; the linking
        // calls below then re-parent newChild and that tail. Any siblings newChild had before are
        // dropped.
        newChild.setNextSibling(oldChild.getNextSibling());

        MintASTNode firstChild = (MintASTNode) getFirstChild();

        //Swap in the new sibling in for the old
        if (oldChild != firstChild)
        {
            MintASTNode precedingSibling = firstChild;
            while (precedingSibling.getNextSibling() != oldChild)
            {
                precedingSibling =
                    (MintASTNode) precedingSibling.getNextSibling();
            }
            precedingSibling.setNextSibling(newChild);
        }
        else //Okay, it was the first child.
        {
            setFirstChild(newChild);
        }

        //Remove the old node.
        oldChild.setNextSibling(null);
    }

    /**
     * Builds "Object of type <text>", then for the listed types "(<name>) ", with the name taken
     * by following a fixed chain of child types to a type-344 child, then " at file:line,column".
     * Each child in the chain must exist. Example: an unlisted node with text X in file f at 3,5
     * gives "Object of type X at f:3,5"; a listed one gives "Object of type X(n)  at f:3,5", with
     * two spaces.
     */
    String getDescription()
    {
        StringBuffer result = new StringBuffer();
        result.append("Object of type ");
        result.append(getText());
        if (isType(192))
        {
            result.append("(");
            result.append(getChildByType(195).getChildByType(344).getText());
            result.append(") ");
        }
        else if (isType(204))
        {
            result.append("(");
            result.append(getChildByType(205).getChildByType(206).getChildByType(344).getText());
            result.append(") ");
        }
        else if (isType(207))
        {
            result.append("(");
            result.append(getChildByType(344).getText());
            result.append(") ");
        }
        else if (isType(216))
        {
            result.append("(");
            result.append(getChildByType(217).getChildByType(218).getChildByType(344).getText());
            result.append(") ");
        }
        else if (isType(266))
        {
            result.append("(");
            result.append(getChildByType(267).getChildByType(268).getChildByType(344).getText());
            result.append(") ");
        }
        else if (isType(285))
        {
            result.append("(");
            result.append(getChildByType(286).getChildByType(287).getChildByType(344).getText());
            result.append(") ");
        }
        else if (isType(289))
        {
            result.append("(");
            result.append(getChildByType(290).getChildByType(344).getText());
            result.append(") ");
        }
        else if (isType(311))
        {
            result.append("(");
            result.append(getChildByType(312).getChildByType(344).getText());
            result.append(") ");
        }
        result.append(" at ");
        result.append(getFilename());
        result.append(new StringBuilder().append(":").append(getLine()).toString());
        result.append(new StringBuilder().append(",").append(getColumn()).toString());
        return result.toString();
    }

    /**
     * Tries this node's own table first, then each ancestor's, so the innermost match wins and
     * inner declarations hide outer ones.
     */
    MintASTNode findInContainingOrOuterScope(String searchId)
    {
        MintASTNode result = null;
        MintASTNode current = this;
        while ((current != null) && (result == null))
        {
            result = current.findInContainingScope(searchId);
            current = current.getParent();
        }
        return result;
    }

    /**
     * A name found in an inner scope with a type outside the array gives null there, so the search
     * goes on outward and can find an outer node of an accepted type.
     */
    MintASTNode findInContainingOrOuterScope
        (String searchId, int[] acceptableTypes)
    {
        MintASTNode result = null;
        MintASTNode current = this;
        while ((current != null) && (result == null))
        {
            result =
                current.findInContainingScope(searchId, acceptableTypes);
            current = current.getParent();
        }
        return result;
    }

    /**
     * The id is lowercased to match the keys addScopeEntry stores; searchId must be non-null, and
     * a node with no table yields null.
     */
    MintASTNode findInContainingScope(String searchId)
    {
        MintASTNode result = null;
        String searchString = searchId.toLowerCase();
        Map scope;
        if (hasScopeTable())
        {
            scope = getScopeTable();
            if (scope.containsKey(searchString))
            {
                result = (MintASTNode) scope.get(searchString);
            }
        }
        return result;
    }

    MintASTNode findInContainingScope
        (String searchId, int[] acceptableTypes)
    {
        MintASTNode result = null;
        MintASTNode possibleResult = findInContainingScope(searchId);
        if ((possibleResult != null) &&
            (arrayContains(acceptableTypes, possibleResult.getType())))
        {
            result = possibleResult;
        }
        return result;
    }

    /**
     * Linear scan that stops at the first match; an empty array gives false.
     */
    static boolean arrayContains(int[] intArray, int value)
    {
        boolean found = false;
        int i=0;
        while ((i < intArray.length) && (!found))
        {
            found = (intArray[i] == value);
            i++;
        }
        return found;
    }

    boolean isType(int[] typeArray)
    {
        return arrayContains(typeArray, getType());
    }

    boolean isType(int type)
    {
        if (type == getType())
        {
            return true;
        }
        return false;
    }

    /**
     * resolution must be non-null. This node is added to its referencers, creating that set if
     * needed; a second call replaces the link but leaves this node in the earlier target's
     * referencers.
     */
    void setResolution(MintASTNode resolution)
    {
        immediateResolution = resolution;

        Set resolutionReferencers = resolution.getReferencers();
        resolutionReferencers.add(this);
    }

    MintASTNode getResolution()
    {
        return immediateResolution;
    }

    boolean hasResolution()
    {
        if (immediateResolution != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Replaces both maps with empty ones; addScopeEntry only calls it when no table exists yet.
     */
    void createScopeTable()
    {
        scopeTable = new HashMap();
        inverseScopeTable = new HashMap();
    }

    Map getScopeTable()
    {
        return scopeTable;
    }

    Map getInverseScopeTable()
    {
        return inverseScopeTable;
    }

    /**
     * Keys are stored lowercased in the forward map, and the inverse map records node to key.
     * Adding "Foo" and then "FOO" for another node leaves one forward entry "foo" for the second
     * node, while the first node keeps its inverse entry.
     */
    void addScopeEntry(String key, MintASTNode scopee)
    {
        if (!hasScopeTable())
        {
            createScopeTable();
        }
        final String normalisedKey = key.toLowerCase();
        getScopeTable().put(normalisedKey, scopee);
        getInverseScopeTable().put(scopee, normalisedKey);
    }

    /**
     * Goes to the nearest ancestor with a table, never this node; such an ancestor must exist,
     * since getAncestorWithScopeTable returns null otherwise.
     */
    void addAncestralScopeEntry(String key, MintASTNode scopee)
    {
        getAncestorWithScopeTable().addScopeEntry(key, scopee);
    }

    /**
     * Needs an existing scope table; lowercasing the key makes the lookup case-insensitive.
     */
    MintASTNode getScopeEntry(String key)
    {
        assert key != null;
        return (MintASTNode) getScopeTable().get(key.toLowerCase());
    }

    /**
     * Reverse lookup; the key returned is the lowercased form that was stored.
     */
    String getScopeKey(MintASTNode scopee)
    {
        assert scopee != null;
        return (String) getInverseScopeTable().get(scopee);
    }

    boolean hasScopeTable()
    {
        if (scopeTable != null)
        {
            return true;
        }
        return false;
    }

    String getId()
    {
        return id;
    }

    /**
     * The id must be non-null and non-empty; hasId relies on null meaning no id.
     */
    void setId(String newId)
    {
        assert newId != null;
        assert newId.length() > 0;
        id = newId;
    }

    boolean hasId()
    {
        if (id != null)
        {
            return true;
        }
        return false;
    }
    
    private void createReferencers()
    {
        assert referencers == null;
        referencers = new HashSet();
    }
    
    /**
     * Created on first use, so hasReferencers stays false until this is called, directly or
     * through another node's setResolution.
     */
    Set getReferencers()
    {
        if (!hasReferencers())
        {
            createReferencers();
        }
        return referencers;
    }

    boolean hasReferencers()
    {
        if (referencers != null)
        {
            return true;
        }
        return false;
    }

    private void createDependent()
    {
        assert !hasDependent();
        dependent = new HashSet();
    }
    
    private Set getDependent()
    {
        assert hasDependent();
        return dependent;
    }

    /**
     * Ids are stored lowercased, so after adding "Abc", containsDependent("ABC") is true; remove
     * and contains also lowercase.
     */
    void addDependent(String dependentObjectId)
    {
        assert dependentObjectId != null;
        if (!hasDependent())
        {
            createDependent();
        }
        getDependent().add(dependentObjectId.toLowerCase());
    }

    void removeDependent(String dependentObjectId)
    {
        assert dependentObjectId != null;
        if (hasDependent())
        {
            getDependent().remove(dependentObjectId.toLowerCase());
        }
    }

    boolean containsDependent(String dependentObjectId)
    {
        assert dependentObjectId != null;
        boolean result = false;
        if (hasDependent())
        {
            result = getDependent().contains(dependentObjectId.toLowerCase());
        }
        return result;
    }

    boolean hasDependent()
    {
        if (dependent != null)
        {
            return true;
        }
        return false;
    }

    void createIndependentEntities()
    {
        assert !hasIndependentEntities();
        independentEntities = new HashSet();
    }
    
    Set getIndependentEntities()
    {
        assert hasIndependentEntities();
        return independentEntities;
    }

    /**
     * Only type-204 nodes are accepted, which is asserted; the set is created on first add and
     * duplicates are ignored.
     */
    void addIndependentEntity(MintASTNode entity)
    {
        assert entity != null;
        assert entity.isType(204);
        if (!hasIndependentEntities())
        {
            createIndependentEntities();
        }
        getIndependentEntities().add(entity);
    }

    void removeIndependentEntity(MintASTNode entity)
    {
        assert entity != null;
        assert entity.isType(204);
        if (hasIndependentEntities())
        {
            getIndependentEntities().remove(entity);
        }
    }

    boolean hasIndependentEntities()
    {
        if (independentEntities != null)
        {
            return true;
        }
        return false;
    }

    private void createHiddenAttributeIds()
    {
        assert !hasHiddenAttributeIds();
        hiddenAttributeIds = new HashSet();
    }

    /**
     * Calling this creates an empty set, after which setHiddenAttributeIds would fail its
     * assertion, so any set call must come before the first get.
     */
    Set getHiddenAttributeIds()
    {
        if (!hasHiddenAttributeIds())
        {
            createHiddenAttributeIds();
        }
        return hiddenAttributeIds;
    }

    /**
     * Holds the given set itself, so later changes the caller makes to it are seen here.
     */
    void setHiddenAttributeIds(Set newHiddenAttributeIds)
    {
        assert newHiddenAttributeIds != null;
        assert !hasHiddenAttributeIds();
        hiddenAttributeIds = newHiddenAttributeIds;
    }

    boolean hasHiddenAttributeIds()
    {
        if (hiddenAttributeIds != null)
        {
            return true;
        }
        return false;
    }

    EvaluatedSet getEvaluatedSet()
    {
        assert hasEvaluatedSet();
        return evaluatedSet;
    }

    /**
     * Write-once: the set must be non-null and none may be stored yet.
     */
    void setEvaluatedSet(EvaluatedSet es)
    {
        assert es != null;
        assert !hasEvaluatedSet();
        evaluatedSet = es;
    }

    boolean hasEvaluatedSet()
    {
        if (evaluatedSet != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Remark lists are allowed only on type-326 nodes, which is asserted here and in
     * getRemarkList.
     */
    void setRemarkList(LinkedList newRemarkList)
    {
        assert newRemarkList != null;
        assert isType(326);
        remarkList = newRemarkList;
    }

    LinkedList getRemarkList()
    {
        assert isType(326);
        return remarkList;
    }

    /**
     * True only for a non-empty list; since it calls getRemarkList, the type assertion applies
     * once a list is stored.
     */
    boolean hasRemarkList()
    {
        if ((remarkList != null) && (getRemarkList().size() > 0))
        {
            return true;
        }
        return false;
    }

    /**
     * Records the first set number only: it must be positive and no set may exist yet; later
     * numbers are merged with addNodeSetNumbers.
     */
    void setNodeSetNumber(int newNodeSetNumber)
    {
        assert newNodeSetNumber > 0;
        assert nodeSetNumbers == null;
        nodeSetNumbers = new HashSet();
        nodeSetNumbers.add(new Integer(newNodeSetNumber));
    }

    /**
     * Union with the existing numbers, creating the set if needed; repeated numbers are kept once.
     */
    void addNodeSetNumbers(Set additionalNodeSetNumbers)
    {
        assert additionalNodeSetNumbers != null;
        
        if (nodeSetNumbers == null)
        {
            nodeSetNumbers = new HashSet();
        }
        nodeSetNumbers.addAll(additionalNodeSetNumbers);
    }

    Object getAnnotation(Object key)
    {
        assert key != null;
        // Values are never null, so null here means no annotation for the key.
        return annotations.get(key);
    }

    boolean hasAnnotation(Object key)
    {
        assert key != null;
        return annotations.containsKey(key);
    }

    /**
     * Write-once per key: replacing a value needs removeAnnotation first, and removing asserts
     * that the key is present.
     */
    void addAnnotation(Object key, Object annotation)
    {
        assert key != null;
        assert annotation != null;
        assert !annotations.containsKey(key);
        annotations.put(key, annotation);
    }

    void removeAnnotation(Object key)
    {
        assert key != null;
        assert annotations.containsKey(key);
        annotations.remove(key);
    }

    /**
     * Null until a number has been set or added; the stored set itself is returned.
     */
    Set getNodeSetNumbers()
    {
        return nodeSetNumbers;
    }
    
    boolean hasNodeSetNumbers()
    {
        if (nodeSetNumbers != null)
        {
            return true;
        }
        return false;
    }
}
