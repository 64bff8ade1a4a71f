/*
 * Keeps timed statuses keyed by their code. processTimer advances every status and then drops the
 * finished ones. add starts a new status or extends one that is running.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import com.badlogic.gdx.Gdx;

import pyramide9.archetypes.rpg.model.entities.RPGStatus;
import pyramide9.objects.NodeContainer;

public class StatusList extends NodeContainer<RPGStatus>{
	
	public void processTimer() { 
		for (RPGStatus status : arrayList) {
			status.processTimer();
		}
		
		for(int x = 0; x < arrayList.size(); x++) {
			RPGStatus status = arrayList.get(x);
			
			if(status.isOver) {
				Gdx.app.log("debug", "Remove status: " + status.code);
				this.remove(status);
				// Step back so the element that shifted into slot x after the removal is not
				// skipped.
				x--;
			}
		}
	}

	public void add(String code, int duration) {
		if(!isActive(code)) {
			this.add(new RPGStatus(code, duration + 1));
		} else {
			RPGStatus status = hashMap.get(code);
			// Only ever lengthens: timeLeft 2 with add(code, 3) becomes 4, but add(code, 0) leaves
			// it at 2.
			if(status.timeLeft < duration + 1) { status.timeLeft = duration + 1; }	
		}
	}
	
	public boolean isActive(String code) {
		return hashMap.containsKey(code);
	}
	
}
