package pyramide9.objects;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import pyramide9.slick2d.util.Log;

/**
 * Keeps each node in an ordered list plus two lookup maps, by code and by ID; add and remove keep
 * all three in step.
 */
public class NodeContainer<t extends Node> implements List<t>
{

    /**
     * The lists and maps are public; changing them directly bypasses the syncing done in add and
     * remove.
     */
    public ArrayList<t> arrayList = new ArrayList<>();
    public java.util.HashMap<String, t> hashMap = new HashMap<>();
    public java.util.HashMap<Integer, t> hashIntMap = new HashMap<>();
    public ArrayList<String> customValuesInt = new ArrayList<>();
    public ArrayList<String> customValuesString = new ArrayList<>();

    public NodeContainer()
    {

    }

    // Zugriff mit nicht eindeutigen Suchparametern
    public t getByIndex(int byIndex)
    {
        return arrayList.get(byIndex);
    }

    /**
     * get a random entity with given level range. Every entity with its level in the given range will have an equal
     * probability to be picked.
     *
     * @param minLevel
     * @param maxLevel
     *
     * @return
     */
    public t getRandomEntity(int minLevel, int maxLevel)
    {
        // Same bounded retry as in FilterContainer: at most 100 draws, and null when none lands in
        // [minLevel, maxLevel].
        int failCount = 100;
        t result;
        do
        {
            result = this.getRandomEntity();
            if (result == null)
            {
                return null;
            }
            failCount--;
        }
        while ((result.getRating() < minLevel || result.getRating() > maxLevel) && failCount > 0);
        // A draw still out of range after the last attempt gives null; a match on the 100th draw
        // is kept.
        if (result.getRating() < minLevel || result.getRating() > maxLevel)
        {
            return null;
        }
        return result;
    }

    /**
     * get a random entity, or null if the container is empty.
     *
     * @return
     */
    public t getRandomEntity()
    {
        if (!this.isEmpty())
        {
            // The index is picked over the ordered list, so every stored node has one slot
            // regardless of ID or code.
            return this.getByIndex(Dice.getRandomValue(0, this.size()));
        }
        return null;
    }

    /**
     * get an array of random entities with given level range. Every entity with its level in the given range will have
     * an equal probability to be picked.
     *
     * @param minLevel
     * @param maxLevel
     * @param amount
     *
     * @return
     */
    public ArrayList<t> getRandomEntities(int minLevel, int maxLevel, int amount)
    {
        int failCount = 100;
        // Capped at size() so the loop cannot aim for more distinct nodes than exist.
        if (amount > this.size())
        {
            amount = this.size();
        }
        ArrayList<t> result = new ArrayList<>();
        while ((result.size() < amount) && (failCount > 0))
        {
            t entity = this.getRandomEntity(minLevel, maxLevel);
            if (entity != null)
            {
                if (!result.contains(entity))
                {
                    result.add(entity);
                }
            }
            failCount--;
        }
        return result;
    }

    /**
     * get an array of random entities with given level range. Every entity with its level in the given range will have
     * an equal probability to be picked. Filter function: the entities of the given discardList will not be added.
     *
     * @param minLevel
     * @param maxLevel
     * @param amount
     * @param discardList the entities in this ArrayList will not be added to the resultList
     *
     * @return
     */
    public ArrayList<t> getRandomEntities(int minLevel, int maxLevel, int amount, ArrayList<t> discardList)
    {
        // Twice the budget of the overload without discardList, since discarded picks also use up
        // attempts.
        int failCount = 200;
        if (amount > this.size())
        {
            amount = this.size();
        }
        ArrayList<t> result = new ArrayList<>();
        while ((result.size() < amount) && (failCount > 0))
        {
            t entity = this.getRandomEntity(minLevel, maxLevel);
            if (entity != null)
            {
                if (!result.contains(entity) && !discardList.contains(entity))
                {
                    result.add(entity);
                }
            }
            failCount--;
        }
        return result;
    }

    public t getByID(int byID)
    {
        // Logs and dumps all values for unknown IDs, then still returns the map lookup, which is
        // null.
        if (!hashIntMap.containsKey(byID))
        {
            Gdx.app.log("error", "unknown ID: " + byID);
            this.outputValues();
        }
        return hashIntMap.get(byID);
    }

    public boolean containsWithCode(String compareValue)
    {
        return hashMap.containsKey(compareValue);
    }

    public boolean containsWithID(int byID)
    {
        return hashIntMap.containsKey(byID);
    }

    public void removeByCode(String byCode)
    {
        this.remove(hashMap.get(byCode));
    }

    public void removeByID(int byID)
    {
        this.remove(hashIntMap.get(byID));
    }

    public int getFreeID()
    {
        // Starts at the current count and counts up; with IDs 0,1,3 stored and size 3, 3 is taken,
        // so 4 is returned.
        int result = this.size();
        while (hashIntMap.containsKey(result))
        {
            result++;
        }
        return result;
    }

    // zugriff mit eindeutigen Suchparametern
    public t getByCode(String byCode)
    {

        // An unknown code logs the whole content and returns null.
        if (hashMap.get(byCode) == null)
        {
            Log.error("Unknown entity: '" + byCode + "'");
            Log.error("Total entities: " + arrayList.size());
            this.outputValues();
        }
        return hashMap.get(byCode);
    }

    public void outputValues()
    {
        if (arrayList.isEmpty())
        {
            Gdx.app.log("warn", "empty list");
        }

        arrayList.forEach((entity) ->
        {
            Log.warn("ID: " + entity.ID + "; code: " + entity.code);
            entity.outputTags();
        });
    }

    @Override
    public int size()
    {
        return arrayList.size();
    }

    @Override
    public boolean isEmpty()
    {
        return arrayList.isEmpty();
    }

    @Override
    public boolean contains(Object o)
    {
        return arrayList.contains(o);
    }

    @Override
    public Iterator<t> iterator()
    {
        return arrayList.iterator();
    }

    @Override
    public Object[] toArray()
    {
        return arrayList.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean add(t e)
    {
        // A duplicate code is only logged; the new node then replaces the old one in hashMap while
        // both stay in the list.
        if (this.hashMap.containsKey(e.code))
        {
            Gdx.app.error("error", e.code + " is already stored! Check for duplicates.");
        }
        putInMaps(e);
        return arrayList.add(e);
    }

    private void putInMaps(t e)
    {
        // Nodes without a code are kept only in the list and the ID map.
        if (e.code != null)
        {
            hashMap.put(e.code, e);
        }
        // An ID of -1 means the node is not reachable by getByID.
        if (e.ID != -1)
        {
            hashIntMap.put(e.ID, e);
        }
    }

    @Override
    public boolean remove(Object o)
    {
        // The argument is cast to Node, so passing any other type throws ClassCastException. A map
        // entry is removed only while it still holds this node.
        if (o == null) return false;
        hashMap.remove(((Node) o).code, o);
        hashIntMap.remove(((Node) o).ID, o);
        return arrayList.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean addAll(Collection<? extends t> c)
    {
        for (t entity : c)
        {
            this.add(entity);
        }
        // Always reports true, even when c is empty.
        return true;
    }

    @Override
    public boolean addAll(int index, Collection<? extends t> c)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean removeAll(Collection<?> c)
    {
        for (Object entity : c)
        {
            this.remove(entity);
        }
        return true;
    }

    @Override
    public boolean retainAll(Collection<?> c)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void clear()
    {
        hashMap.clear();
        hashIntMap.clear();
        arrayList.clear();
    }

    @Override
    public t set(int index, t element)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void add(int index, t element)
    {
        putInMaps(element);
        arrayList.add(index, element);
    }

    @Override
    public t remove(int index)
    {
        // The node is read first so its keys can be removed from both maps before it leaves the
        // list.
        Node object = arrayList.get(index);
        hashMap.remove(object.code, object);
        hashIntMap.remove(object.ID, object);
        return arrayList.remove(index);
    }

    @Override
    public int indexOf(Object o)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int lastIndexOf(Object o)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ListIterator<t> listIterator()
    {
        return arrayList.listIterator();
    }

    @Override
    public ListIterator<t> listIterator(int index)
    {
        return arrayList.listIterator(index);
    }

    @Override
    public List<t> subList(int fromIndex, int toIndex)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @SuppressWarnings("deprecation")
    @Override
    public @Deprecated
    t get(int index)
    {
        return arrayList.get(index);
        // Fehlerbehaftet! Anstatt base.getByID()  benutzen.
    }

    public void addCustomValueInt(String addCode)
    {
        if (!customValuesInt.contains(addCode))
        {
            customValuesInt.add(addCode);
        }
    }

    public void addCustomValueString(String addCode)
    {
        // Codes are stored lowercased, so "Gold" and "gold" count as one entry.
        if (!customValuesString.contains(addCode.toLowerCase()))
        {
            customValuesString.add(addCode.toLowerCase());
        }
    }

    // Filter
    public ArrayList<t> getbyGroup(String group)
    {
        ArrayList<t> result = new ArrayList<>();
        arrayList.forEach((entity) ->
        {
            if (entity.getGroupCode().equals(group))
            {
                result.add(entity);
            }
        });
        // An empty result triggers a full dump to the log, and the empty list is still returned.
        if (result.isEmpty())
        {
            this.outputValues();
        }
        return result;
    }

    public ArrayList<t> getByTag(String byTag)
    {
        ArrayList<t> result = new ArrayList<>();
        arrayList.forEach((entity) ->
        {
            if (entity.hasTag(byTag))
            {
                result.add(entity);
            }
        });
        if (result.isEmpty())
        {
            this.outputValues();
        }
        return result;
    }

    public t getByCustomIntValue(String customValue, int value)
    {
        for (t entity : arrayList)
        {
            // Returns the first match in list order; null when none matches.
            if (entity.getCustomValue(customValue) == value)
            {
                return entity;
            }
        }
        return null;
    }

}
