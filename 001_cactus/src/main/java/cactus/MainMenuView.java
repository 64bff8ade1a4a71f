/*
 * Builds the title screen: a background image found by the code "main-menu", a Begin button that
 * switches to the state registered as "tutorial", and a column of credit labels.
 */
package cactus;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.listeners.onclick.StateChangeListener;
import pyramide9.mvc.views.PyramideView;
import pyramide9.preui.elements.PyramideImage;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.elements.PyramideTextButton;

public class MainMenuView extends PyramideView {
	@Override
	public void init() {
		PyramideImage image;
		PyramideTextButton textButton;
		PyramideLabel label;

		
		//Check data for further details and explanation.
		image = new PyramideImage(GameViewInfoProvider.instance().gameViewInfoList.getByCode("main-menu").image);
		stage.addActor(image);
		
		textButton = new PyramideTextButton("Begin");
		textButton.addListener(new StateChangeListener("tutorial"));
		stage.addActor(textButton);
		textButton.setPosition(790, 545);
		
		// The credit lines are laid out from this anchor, with line i at startY + step * i. With
		// step -32 the first line is at y 162, the second at 130 and the sixth at 2, each lower on
		// screen because libGDX counts y upward.
		int startX = 420;
		int startY = 194;
		int step = -32;
		
		label = new PyramideLabel("a game by:");
		// The heading sits at (370, 224), 50 pixels left of the anchor and 62 above the first
		// credit line.
		label.setPosition(startX - 50, startY + 30);
		stage.addActor(label);
		
		label = new PyramideLabel("Alex \"codewolf\" Marlow: lead programmer, team leader");
		label.setPosition(startX, startY + step * 1);
		stage.addActor(label);
		
		label = new PyramideLabel("Boris \"sketchfox\" Tillman: lead artist, map designer");
		label.setPosition(startX, startY + step * 2);
		stage.addActor(label);
		
		label = new PyramideLabel("quillmoth: additional programming");
		label.setPosition(startX, startY + step * 3);
		stage.addActor(label);
		
		label = new PyramideLabel("tidewhisper: music and additional programming");
		label.setPosition(startX, startY + step * 4);
		stage.addActor(label);
		
		label = new PyramideLabel("Dmitri \"crayon\" Volkner: creative designer");
		label.setPosition(startX, startY + step * 5);
		stage.addActor(label);
		
		label = new PyramideLabel("lark_lark: additional art");
		label.setPosition(startX, startY + step * 6);
		stage.addActor(label);
		
		
	}
}
