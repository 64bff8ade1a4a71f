package pyramide9.dataview.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.dataview.ViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.Node;
import pyramide9.objects.NodeContainer;

/**
 * Loads images by "image" (default: the code). Given a model list, it reads the model's own files
 * and each view info takes the ID, tags and group of the model of the same code.
 */
public class GameViewInfoLoader extends DataNodeLoader<ViewInfo> {
	public NodeContainer<? extends Node> listOfModelInfo;
	/** When set, an entry without an atlas image stops the load; otherwise it gets no view info. */
	public boolean imageIsMandatory;

	public GameViewInfoLoader(String fromPath, TextureAtlas setAtlas) {
		this(fromPath, setAtlas, null);
	}

	public GameViewInfoLoader(String fromPath, TextureAtlas setAtlas, NodeContainer<? extends Node> setListOfModelInfo) {
		super(fromPath, setAtlas);
		listOfModelInfo = setListOfModelInfo;
		// The default reads view files; a model list changes which files are read.
		wildcardFileExtension = "view";
	}

	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		TextureRegion region = entityImage(imageIsMandatory);
		// Only reached when the image is optional; the entry is logged and left out of results.
		if (region == null) {
			Gdx.app.log("debug", "No image for " + entityCode);
			return;
		}
		ViewInfo info = new ViewInfo(region);
		// Model fields are copied before adding, so a view info enters results already matched to
		// its model.
		copyModel(info, listOfModelInfo);
		results.add(info);
	}
}
