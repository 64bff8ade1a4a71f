package cactus;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.mvc.views.PyramideView;
import pyramide9.preui.elements.PyramideImage;
import pyramide9.preui.elements.PyramideTextButton;

/**
 * Tutorial screen: one image and a button that goes to the map.
 */
public class TutorialView extends PyramideView {
	@Override
	public void init() {
		PyramideImage image;
		PyramideTextButton textButton;
		
		//Check data for further details and explanation.
		image = new PyramideImage(GameViewInfoProvider.instance().gameViewInfoList.getByCode("tutorial").image);
		stage.addActor(image);

		textButton = new PyramideTextButton("I am ready");
		// "map" must match the id given to MapState in Cactus.create().
		textButton.addListener(new StateChangeListener("map"));
		stage.addActor(textButton);
		textButton.setPosition(790, 545);
	}
	
}
