/*
 * AI for non-player creatures on the map, driven through process. When the creature is asleep or
 * waiting, process zeroes its action points. Otherwise it runs the attack, friendship and berserk
 * handlers in turn, and each handler acts only if the brain is in its mode. Movement goes through
 * the base class's targetTile, getTargetTile and chaseTargetTile, and attacks go through the map
 * controller reached via the shared MapModel.
 */
package cactus.ai;

import cactus.map.MapModel;

import pyramide9.archetypes.common.ai.BasicAIBrain;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.map.PyramideMap;
import pyramide9.mvc.models.TiledMapModelUtils;
import pyramide9.objects.ModeList;

public class NPCCreatureBrain extends BasicAIBrain {
	public NPCCreatureBrain (RPGCreature setHost, PyramideMap setMap, ModeList setModeList, MapModel setModel)
    {
        super(setHost, setMap, setModeList);
        
        // The brain starts in "wait" mode; friendship and berserk are then added to activityTypes.
        setMode("wait");
        activityTypes.add("friendship");
        activityTypes.add("berserk");
        model = setModel;
    }

	public void performAction() {}

	public void selectNewTask() 
	{
        // Falls back to the player character when attack mode has no target, or when the current
        // target is on the host's own side.
        if ( ((inMode("attack")) && (target == null)) || (target.side == host.side) )
        {
           targetCreature(model.getPC());
        }
	}
	
	/**
	 * Targets the first creature in the map's list that is on another side and within sight range,
	 * so list order decides which one is chosen.
	 */
	private void targetHostileCreature() {
		for ( RPGCreature creature : model.getMap().fullCreatureList) 
        {
           if ( (creature.side != host.side) && (canSeeCreature(creature)) ) 
           {
               targetCreature(creature);
               break;
           }
        }
	}
	
	private boolean canSeeCreature(RPGCreature creature) {
    	// Sight is a plain distance check: a creature at distance 11 or closer counts as seen and
    	// one at 11.5 does not, with nothing in between taken into account.
    	if (creature.position.distanceTo(host.position) <= 11F) {
    		return (true);
    	} else {
    		return (false);
    	}
	}

	public void performTask() {}

	public void pursuit() 
	{
	    targetTile(target.position);
	    getTargetTile();
	    // A next tile with x of -1 is treated as no way forward, so the creature spends all its
	    // action points instead of moving.
	    if (nextTile.x == -1)
	         host.setActionPoints(0); 
	    else 
	    	chaseTargetTile();
	}
	
	public void pursuitAndAttack() 
	{
	      targetTile(target.position);
	      getTargetTile();
	      if (nextTile.x == -1) 
	    	  host.setActionPoints(0);
	      else {
	         // The creature keeps chasing while the target is farther than the equipped weapon's
	         // "range" value; once in range it drops its movement goal and attacks. With range 1,
	         // a target at distance 3 is chased and one at distance 1 is attacked.
	         if (target.position.distanceTo(position) > 
	                   host.equipment.getSlot("weapon").equippedItem.info.values.get("range").value.value ) 
	        	  chaseTargetTile();
	         else {
	            host.movementGoal = null;
	            
	            model.view.mapView.mapController.performAttack(host, target);
	         }
	      }
	}
	
	public void process ()
	{
	      //TODO  recheck strings if constants are enough
	      //proper sleep mode later
	      if (host.statusList.isActive("sleep")) {
	         host.setActionPoints(0);
	      }
	      
	      failCounter = 0;
	     
	      if (isWaiting()) 
	    	  host.setActionPoints(0);
	      
	      // Sleep or waiting leaves zero action points here, which skips all three mode handlers
	      // for this call.
	      if (host.getActionPoints() > 0) 
	      {
	         attackMode();
	         friendshipMode();
	         berserkMode();
	      }
	   }
	
	@Override
	public void setAggravated() 
	{
		// Any aggravation switches the brain into attack mode, whatever mode it was in before.
		setMode("attack"); 
	}
	
	public boolean notAggred () 
	{
	      return (!inMode("attack"));
	}

    private MapModel model;
    
    private void attackMode()
    {
        if ( inMode("attack") )
           if (target != null)
	            pursuitAndAttack();
	         else 
	         	selectNewTask();
    }  
    
    private void friendshipMode()
    {
        if (inMode("friendship"))
        {
           // If the view has a living selected creature, the brain goes after it; otherwise it
           // follows the player character without attacking.
           if ((model.view.selectedTarget != null) && (model.view.selectedTarget.isAlive)) {
               targetCreature(model.view.selectedTarget);
               pursuitAndAttack();
           }
           else {
               targetCreature(model.getPC());  //TODO make it non-PC-specific
               pursuit();
           }
        }
     }

     private void berserkMode()
     {
         if (inMode("berserk"))
         {
            if (target == null) 
            	targetCreature (TiledMapModelUtils.findClosestCreature(host, model.getMap().fullCreatureList));
            pursuitAndAttack();
            // Clearing a dead target makes the next call pick the closest creature again.
            if (target.isAlive == false) 
            	target = null;
         }
      }
}
