/*
 * Builds the loss screen as a single "You died." button at (500, 400) whose click quits the game.
 */
package cactus;

import pyramide9.listeners.onclick.QuitListener;
import pyramide9.mvc.views.PyramideView;
import pyramide9.preui.elements.PyramideTextButton;

public class LossView extends PyramideView {
	@Override
	public void init() {
		PyramideTextButton textButton;
		
		textButton = new PyramideTextButton("You died.");
		textButton.addListener(new QuitListener());
		stage.addActor(textButton);
		textButton.setPosition(500, 400);
	}
}
