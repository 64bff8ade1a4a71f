/*
 * Keeps a separate BonusSet for each ActionInfo and creates an empty one the first time an action
 * is touched. applyDelta shifts a single bonus by a delta, and setValue overwrites it; an action
 * can be given directly or by code through the list passed at construction.
 */
package pyramide9.archetypes.rpg.model;

import java.util.HashMap;

import pyramide9.datamodel.ActionInfo;
import pyramide9.objects.NodeContainer;

public class ActionsBonusSet extends HashMap<ActionInfo, BonusSet> {

	
	private final NodeContainer<ActionInfo> actionInfoList;
	
	public ActionsBonusSet(NodeContainer<ActionInfo> actionInfo)
	{
		actionInfoList = actionInfo;
	}
	
	public void applyDelta(ActionInfo action, String bonusCode, int bonusDelta)
	{
		
		// The return value is ignored: the next line relies on getBonusSet having stored the set
		// in activeBonusSet.
		getBonusSet(action);
		activeBonusSet.applyDeltaToBonus(bonusCode, bonusDelta);
	}
	
	public void applyDelta(String actionCode, String bonusCode, int bonusDelta)
	{
		applyDelta (actionInfoList.getByCode(actionCode), bonusCode, bonusDelta);
	}

	/**
	 * Holds whichever set the last getBonusSet or setValue call fetched or created.
	 */
	private BonusSet activeBonusSet;
	
	public BonusSet getBonusSet(ActionInfo action)
	{
		if (containsKey(action))
		{
			activeBonusSet = get(action);
		}
		else {
			activeBonusSet = new BonusSet();
			
			put(action, activeBonusSet);
		}
		return activeBonusSet;
	}

	/**
	 * Sets the action's bonus valueKey to toValue, creating the bonus set if missing.
	 */
	public void setValue(ActionInfo action, String valueKey, int toValue)
	{
		if (containsKey(action))
		{
			activeBonusSet = get(action);
		}
		else {
			activeBonusSet = new BonusSet();
			
			put(action, activeBonusSet);
		}	
		activeBonusSet.put(valueKey, toValue);
	}
}
