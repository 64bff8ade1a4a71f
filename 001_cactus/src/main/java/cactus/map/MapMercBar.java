/*
 * Side panel for the selected merc. init places labels for action points, health and shield, plus
 * a titled window, at fixed screen positions, and creates the HUD's highlight map. recalculate
 * refreshes the label texts from the HUD's selectedMerc.
 */
package cactus.map;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;
import java.util.HashMap;

import pyramide9.mvc.views.PyramideSubView;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideImage;
import pyramide9.preui.elements.PyramideLabel;

public class MapMercBar extends PyramideSubView {

    public final MapHUDView view;
    public final MapView mapView;

    public PyramideLabel actionPointIndicator;
    public PyramideLabel healthIndicator;
    public PyramideLabel shieldIndicator;

    public ArrayList<PyramideImage> portraits;

    Table mercWidgets;

public MapMercBar(MapHUDView view, MapView mapView) {
    this.view = view;
    this.mapView = mapView;
    // Uses the HUD's stage, so the panel is drawn and receives input together with the HUD.
    this.stage = view.stage;
    portraits = new ArrayList<PyramideImage>();
}

public void init() {
    super.init();
    mercWidgets = new Table(skin);
    // Creates the HUD's highlight map here, replacing any earlier map.
    view.mercHighlights = new HashMap<>();

    new ScrollPane(mercWidgets);

    Table rightContainer = new Table(skin);
    rightContainer.right();
    rightContainer.setFillParent(true);
    stage.addActor(rightContainer);

    actionPointIndicator = new PyramideLabel("Action points:");
    actionPointIndicator.setPosition(880,680);

    healthIndicator = new PyramideLabel("Health:");
    healthIndicator.setPosition(880,630);

    shieldIndicator = new PyramideLabel(" ");
    shieldIndicator.setPosition(880,580);

    Window window = new Window("Me",UiManager.instance().skin());
    window.setPosition(870,490);
    window.setSize(150,350);
    stage.addActor(window);

    stage.addActor(actionPointIndicator);
    stage.addActor(healthIndicator);
    stage.addActor(shieldIndicator);
}



    public void show() {

    }

    public void recalculate() {
        // With no merc selected, the labels keep their previous text.
        if (view.selectedMerc != null) {
            actionPointIndicator.setText("Action Points: " + view.selectedMerc.getActionPoints());

            healthIndicator.setText("Health: " + view.selectedMerc.getHP());

            if (view.selectedMerc.statusList.isActive("shield")) {
                // Shows one less than the status's timeLeft. Example: timeLeft 3 displays "Shield:
                // 2".
                shieldIndicator.setText("Shield: " + (view.selectedMerc.statusList.getByCode("shield").timeLeft - 1));
            } else {
                shieldIndicator.setText(" ");
            }
        }
    }

}
