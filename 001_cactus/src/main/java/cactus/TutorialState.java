/*
 * Tutorial screen state: it shows a TutorialView, and its show only calls the base class.
 */
package cactus;

import pyramide9.mvc.states.PyramideState;

public class TutorialState extends PyramideState {
	
	public TutorialState(String setID) {
		super(setID);
		mainView = new TutorialView();
	}
	
	@Override
	public void show() {
		super.show();
	}
}
