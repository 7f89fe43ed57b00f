/*
 * Holds a set of EntityNodeSet members, each a combination of entity nodes (type 204), and
 * provides set algebra over them. Unions come from add and addAll, and filters keep only members
 * that contain given nodes. The and operations either grow every member by an entity set or form a
 * cross product with another EvaluatedSet. and(EvaluatedSet) and filterOr rebuild the members from
 * copies made by myClone, because and(EntityNodeSet) changes members in place. checkMembers
 * asserts after most changes that every member is still an EntityNodeSet.
 */
package mivevex.parser;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Used for determining where declared attributes are used by entities that are
 * inherited.
 */

class EvaluatedSet implements ExpressTokenTypes
{
    /**
     * Holds EntityNodeSet values; equals and hashCode delegate to this set, so two EvaluatedSets
     * with equal members are equal.
     */
    private Set /* EntityNodeSet */ members;

    /*
     * Construction
     */

    EvaluatedSet()
    {
        members = new HashSet();
    }

    EvaluatedSet(EntityNodeSet[] ces)
    {
        assert ces != null;

        members = new HashSet();
        for(int i = 0; i < ces.length; i++)
            members.add(ces[i]);

        checkMembers();
    }

    EvaluatedSet(EntityNodeSet pcet)
    {
        assert pcet != null;

        members = new HashSet();
        members.add(pcet);

        checkMembers();
    }

    private void checkMembers()
    {
        for(Iterator i = iterator(); i.hasNext();)
        {
            Object o = i.next();
            assert o instanceof EntityNodeSet;
        }
    }

    /**
     * Copies each member with EntityNodeSet.myClone, so in-place changes to the copy's members
     * leave this set's members untouched.
     */
    EvaluatedSet myClone()
    {
        EntityNodeSet [] clones = new EntityNodeSet[members.size()];

        int j = 0;
        for(Iterator i = iterator(); i.hasNext();)
        {
            EntityNodeSet cet = (EntityNodeSet)i.next();
            assert j < clones.length;
            clones[j++] = cet.myClone();
        }

        EvaluatedSet result = new EvaluatedSet(clones);

        return result;
    }

    Iterator iterator()
    {
        return members.iterator();
    }

    /**
     * Compares the member sets; a null argument fails the assertion when assertions are enabled,
     * and otherwise yields false.
     */
    public boolean equals(Object o)
    {
        assert o != null;

        boolean result = false;
        if(o != null)
            if(o instanceof EvaluatedSet)
            {
                result = getEntityNodeSets().equals(((EvaluatedSet)o).getEntityNodeSets());
            }
        return result;
    }

    public int hashCode()
    {
        return getEntityNodeSets().hashCode();
    }

    /**
     * Union; returns true if at least one member was not already present, and equal members are
     * not duplicated.
     */
    boolean add(EvaluatedSet es)
    {
        assert es != null;

        boolean result = false;

        for(Iterator i = es.iterator(); i.hasNext();)
        {
            Object o = i.next();
            if(o instanceof EntityNodeSet)
            {
                EntityNodeSet pcedt = (EntityNodeSet)o;
                result |= members.add(pcedt);
            }
        }

        checkMembers();
        return result;
    }

    boolean add(EntityNodeSet cet)
    {
        assert cet != null;

        boolean result = false;

        result = members.add(cet);

        checkMembers();
        return result;
    }

    boolean add(EntityNodeSet[] cets)
    {
        assert cets != null;

        boolean result = false;

        for(int i = 0; i < cets.length; i++)
            result |= members.add(cets[i]);

        checkMembers();
        return result;
    }

    boolean remove(EntityNodeSet cet)
    {
        assert cet != null;

        boolean result = false;

        result = members.remove(cet);

        checkMembers();
        return result;
    }

    boolean removeAll(EvaluatedSet es)
    {
        assert es != null;

        boolean result = false;

        result = members.removeAll(es.getEntityNodeSets());

        checkMembers();
        return result;
    }

    boolean addAll(EvaluatedSet es)
    {
        assert es != null;

        boolean result = false;

        result = members.addAll(es.getEntityNodeSets());

        checkMembers();
        return result;
    }

    boolean add(MintASTNode e)
    {
        assert e != null;
        assert e.isType(204);

        return add(new EntityNodeSet(e));
    }

    Set getEntityNodeSets()
    {
        return members;
    }

    int size()
    {
        return members.size();
    }

    /**
     * Grows each member in place by cet, then rehashes into a new HashSet because the members'
     * hashes changed; members that become equal merge, so {{A},{A,B}} and {B} gives {{A,B}}.
     * Always returns false.
     */
    boolean and(EntityNodeSet cet)
    {
        assert cet != null;

        HashSet newHs = new HashSet();
        for(Iterator i = iterator(); i.hasNext();)
        {
        	EntityNodeSet current = (EntityNodeSet)i.next();
        	current.add(cet);
        	newHs.add(current);
        }
        members = newHs;

        checkMembers();
        return false;
    }

    boolean and(MintASTNode e)
    {
        assert e != null;
        assert e.isType(204);

        return and(new EntityNodeSet(e));
    }

    /*
     The addition is made to all members of this evaluatedset.
     */

    boolean and(EvaluatedSet es)
    {
        // Cross product: this {{A},{B}} and es {{C},{D}} gives {{A,C},{B,C},{A,D},{B,D}}; an empty
        // es leaves this set empty. Always returns true.
        assert es != null;

        assert es != this;

        // members will be overwritten.

        EvaluatedSet original = myClone();

        // Cleared only after cloning, so original still supplies the starting members for every
        // combination.
        members.clear();

        for(Iterator i = es.iterator(); i.hasNext();)
        {
            // A fresh copy for each member of es is needed because and(EntityNodeSet) changes the
            // copy's members in place.
            EvaluatedSet combination = original.myClone();

            Object o = i.next();
            EntityNodeSet cet = (EntityNodeSet)o;

            combination.and(cet);
            add(combination);
        }

        checkMembers();
        return true;
    }

/*
     Remove the entity nodesets which do not contain candidate nodes.

*/

    void filter(EntityNodeSet cet)
    {
        // Keeps only members containing every node of cet; removals are collected first and
        // applied after the loop, so the set is not changed while it is being iterated.
        assert cet != null;
        {
            // Non-members which need to be removed.

            EvaluatedSet toBeRemoved = new EvaluatedSet();

            // Check all members in the set as to whether they contain
            // the specified entity.

            for(Iterator i = iterator(); i.hasNext();)
            {
            	EntityNodeSet current = (EntityNodeSet)i.next();
            	
            	if(!current.containsAll(cet))
            		toBeRemoved.add(current);
            }

            removeAll(toBeRemoved);
        }
    }

    void filter(MintASTNode e)
    {
        assert e != null;
        assert e.isType(204);

        EntityNodeSet cet = new EntityNodeSet(e);

        filter(cet);
    }

    /**
     * For each member of es, keeps the copies of this set's members that contain it, and unions
     * the results. {{A,B},{A},{C}} filterOr {{B}} gives {{A,B}}, and an empty es empties this set.
     */
    boolean filterOr(EvaluatedSet es)
    {
        EvaluatedSet original = myClone();

        members.clear();

        for(Iterator i = es.iterator(); i.hasNext();)
        {
            EvaluatedSet combination = original.myClone();

            EntityNodeSet cet = (EntityNodeSet)i.next();

            combination.filter(cet);
            add(combination);
        }

        return true;
    }

    public String toString()
    {
        boolean first = true;
        String result = "";

        // Sorting the member strings makes the output independent of HashSet iteration order, with
        // one member per line.
        TreeSet ts = new TreeSet();

        for(Iterator i = iterator(); i.hasNext();)
        {
            EntityNodeSet cet = (EntityNodeSet)i.next();
            ts.add(cet.toString());
        }

        for(Iterator i = ts.iterator(); i.hasNext();)
        {
            String s = (String)i.next();
            if(!first)
                result += System.getProperty("line.separator");
            first = false;
            result += s;
        }

        return result;
    }

    boolean contains(EntityNodeSet cet)
    {
        return members.contains(cet);
    }

    boolean containsAny(MintASTNode e)
    {
        assert e != null;
        assert e.isType(204);

        boolean result = false;

        // Stops at the first member that contains e.
        for(Iterator i = iterator(); !result && i.hasNext();)
        {
            EntityNodeSet cet = (EntityNodeSet)i.next();
            if(cet.contains(e))
                result = true;
        }

        return result;
    }

    /**
     * Merges the nodes of all members into one EntityNodeSet; an empty set yields an empty
     * EntityNodeSet.
     */
    EntityNodeSet allEntitys()
    {
        EntityNodeSet result = new EntityNodeSet();

        for(Iterator i = iterator(); i.hasNext();)
        {
            result.add((EntityNodeSet)i.next());
        }

        return result;
    }

    /**
     * Removes every member that contains all nodes of any disallowed set: {{A,B},{C}} disallow
     * {{A}} leaves {{C}}. Removal is deferred to after the loop.
     */
    void disallow(EvaluatedSet disallowed)
    {
        Vector toBeRemoved = new Vector();

        for(Iterator i = iterator(); i.hasNext();)
        {
            boolean removed = false;
            EntityNodeSet cet = (EntityNodeSet)i.next();

            // The inner loop stops once the member is marked, so it is queued only once.
            for(Iterator j = disallowed.iterator(); !removed && j.hasNext();)
            {
                EntityNodeSet det = (EntityNodeSet)j.next();

                if(cet.containsAll(det))
                {
                    toBeRemoved.add(cet);
                    removed = true;
                }
            }
        }

        members.removeAll(toBeRemoved);
        checkMembers();
    }

    EntityNodeSet[] toArray()
    {
        return (EntityNodeSet[])members.toArray(new EntityNodeSet[0]);
    }
}
