/*
 * Builds layout tables for the HUD stage with the HUD's skin and model. setupMiscButtons adds two
 * empty full-screen tables, one aligned to the lower left and one to the upper left.
 */
package cactus.map;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MapHudLayout {

    public MapHUDView view;
    public Stage stage;
    public TextureAtlas atlas;
    public Skin skin;
    public MapModel model;

    public MapHudLayout(MapHUDView view,Stage stage,TextureAtlas atlas) {
        this.view = view;
        this.stage = stage;
        this.atlas = atlas;
        // Skin and model are read from the view when the layout is constructed, so the view must
        // have them set by then.
        this.skin = view.skin;
        this.model = view.model;
    }

	public void setupMiscButtons() {

	      Table lowerLeft = new Table(skin);
	      lowerLeft.setFillParent(true);
	      lowerLeft.left().bottom();
	      stage.addActor(lowerLeft);

	      Table upperLeft = new Table(skin);
	      upperLeft.setFillParent(true);
	      upperLeft.left().top();
	      stage.addActor(upperLeft);

	}


}
