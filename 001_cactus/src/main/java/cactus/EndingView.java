/*
 * Builds the ending screen from three parts: a background image looked up by the code "ending", a
 * Leave button that quits the game through QuitListener, and a closing line of text.
 */
package cactus;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.listeners.onclick.QuitListener;
import pyramide9.mvc.views.PyramideView;
import pyramide9.preui.elements.PyramideImage;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.elements.PyramideTextButton;

public class EndingView extends PyramideView {
	@Override
	public void init() {
		PyramideImage image;
		PyramideTextButton textButton;
		PyramideLabel label;
		
		//Check out data for further details and explanation.
		image = new PyramideImage(GameViewInfoProvider.instance().gameViewInfoList.getByCode("ending").image);
		stage.addActor(image);
		
		textButton = new PyramideTextButton("Leave.");
		textButton.addListener(new QuitListener());
		stage.addActor(textButton);
		textButton.setPosition(612, 440);

		// The escaped quotes put literal quotation marks into the displayed line.
		label = new PyramideLabel("\"You only get one hour for $80\",- said psychatrist. \"See you next Thursday\".");
		label.setPosition(250, 650);
		
		stage.addActor(label);
	}
}
