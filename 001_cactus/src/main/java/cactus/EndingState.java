/*
 * Ending screen state: it shows an EndingView and starts a dramatic piano track each time it
 * becomes visible.
 */
package cactus;

import pyramide9.multimedia.Music;
import pyramide9.mvc.states.PyramideState;

public class EndingState extends PyramideState {

	public EndingState(String setID) {
		super(setID);
		mainView = new EndingView();
	}

	@Override
	public void show() {
		super.show();
		Music.instance().play("piano slow dramatic");
	}
	
}
