package cactus.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.datamodel.items.Item;
import pyramide9.mvc.controllers.PyramideController;

public class MapInputController extends PyramideController {

    public final MapHUDView view;
    public final MapModel model;
    public MapController controller;

    public MapInputController(MapModel model,MapHUDView view) {
        this.model = model;
        this.view = view;
        // Fills the inherited mapView field from the view, so the view's map view must exist
        // first.
        this.mapView = view.mapView;
        canBeZoomed = true;
    }

    public boolean keyDown(int keycode) {
        boolean handled = false;

        // Any key the base controller handles is consumed here and never reaches the map keys.
        if (super.keyDown(keycode)) {
            return true;
        }

        if (model.inCombat()) {
            if (keycode == Input.Keys.SPACE) {
                Gdx.app.log("debug", "Pressed Next turn");
                // Zeroes action points and clears the moving creature, then returns true so the
                // key is marked as handled.
                model.getPC().setActionPoints(0);
                model.creatureMovementControllerManager.activeController.setMovingCreatureToNull();
                view.recalculate();
                return true;
            }
        } else {
            if (keycode == Input.Keys.SPACE) {
                model.getPC().setActionPoints(0);
                model.creatureMovementControllerManager.activeController.setMovingCreatureToNull();
                view.recalculate();
                return true;
            }
        }

        // C does not return true, so it falls through and the method reports the key as unhandled.
        if (keycode == Input.Keys.C) {
            System.out.println("Camera: " + view.mapView.mapCamera.position);
        }

        if (keycode == Input.Keys.I) {
            Gdx.app.log("debug","Get Item");

            Item item = new Item(RPGModelDataProvider.instance().items.getByCode("death"));
             view.inventoryWindow.addItem(item);
             view.model.getPC().inventory.passItem(item);

            return true;
        }

        return handled;
    }
}
