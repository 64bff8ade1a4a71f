/*
 * Builds the map screen by wiring one MapModel to its MapHUDView and a MapInputController. It
 * registers the three as the state's main model, view and controller, and showing the state marks
 * it fully initialised and plays the "adagio" track.
 */
package cactus.map;

import pyramide9.multimedia.Music;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.mvc.states.PyramideState;

public class MapState extends PyramideState {
    private final MapModel model;
    private final MapHUDView hudView;
    private final PyramideController controller;

    public MapState(String setID) {
        super(setID);
        model = new MapModel();
        hudView = new MapHUDView(model);

        // The same controller object serves as the HUD's input handler and as the state's main
        // controller.
        hudView.mapInputController = new MapInputController(model, hudView);
        hudView.input = hudView.mapInputController;
        controller = hudView.mapInputController;

        // The model needs this view before its asset and init hooks run, since they read the view.
        model.setView(hudView);
        mainView = hudView;
        mainModel = model;
        mainController = controller;

        models.add(model);
        views.add(hudView);
    }

    @Override
    public void show() {
        super.show();
        fullyInitted = true;
        Music.instance().play("adagio");
    }

}
