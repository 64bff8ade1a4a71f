package pyramide9.objects;

import java.util.ArrayList;

/**
 * use convenient filter-functions of the NodeContainer on any ArrayList
 *
 * @param <t>
 */
public class FilterContainer<t extends Node> extends ArrayList<t>
{

    public FilterContainer()
    {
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
        // Up to 100 draws are tried; each draw picks from the whole container, so entities outside
        // the range still consume attempts.
        int failCount = 100;
        t result;
        do
        {
            result = this.getRandomEntity();
            // An empty container yields null on the first draw, so the level check never runs on
            // null.
            if (result == null)
            {
                return null;
            }
            failCount--;
        }
        while ((result.getRating() < minLevel || result.getRating() > maxLevel) && failCount > 0);
        // A draw still out of range after the last attempt gives null; a match on the last draw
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
            return this.get(Dice.getRandomValue(0, this.size()));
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
        // More distinct entities than the container holds can never be collected, so amount is
        // capped at size().
        if (amount > this.size())
        {
            amount = this.size();
        }
        ArrayList<t> result = new ArrayList<>();
        // Ends early after 100 tries, so the result may hold fewer than amount entries, or none.
        while ((result.size() < amount) && (failCount > 0))
        {
            t entity = this.getRandomEntity(minLevel, maxLevel);
            if (entity != null)
            {
                // Entities are compared with contains(), so duplicates are skipped rather than
                // retried.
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
        // The budget is larger here because discarded entities also consume attempts.
        int failCount = 200;
        if (amount > this.size())
        {
            amount = this.size();
        }
        ArrayList<t> result = new ArrayList<>();
        while ((result.size() < amount) && (failCount > 0))
        {
            t entity = this.getRandomEntity(minLevel, maxLevel);
            if (entity!=null)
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

    /**
     * remove a random value from the Container and return it
     *
     * @return
     */
    public t extractRandomValue()
    {
        t result = this.getRandomEntity();
        // When the container is empty, result is null and remove(null) finds nothing, so null is
        // returned.
        this.remove(result);
        return result;
    }

}
