/*
 * Main menu state: it shows a MainMenuView and starts the menu music each time it becomes visible.
 */
package cactus;

import pyramide9.multimedia.Music;
import pyramide9.mvc.states.PyramideState;

public class MainMenuState extends PyramideState {

	public MainMenuState(String setID) {
		super(setID);
		mainView = new MainMenuView();
	}
	
	@Override
	public void show() {
		super.show();
		Music.instance().play("sound of the 80s");
	}
}
