/*
 * Loss screen state: it shows a LossView and plays its own track each time it is shown.
 */
package cactus;

import pyramide9.multimedia.Music;
import pyramide9.mvc.states.PyramideState;

public class LossState extends PyramideState {

	public LossState(String setID) {
		super(setID);
		mainView = new LossView();
	}

	@Override
	public void show() {
		super.show();
		Music.instance().play("cyberpunk attempt");
	}
	
	/**
	 * The empty body replaces the base class's resize handling for this screen, so resizing does
	 * nothing here.
	 */
	@Override
	public void resize (int width, int height) {
		
	}
}
