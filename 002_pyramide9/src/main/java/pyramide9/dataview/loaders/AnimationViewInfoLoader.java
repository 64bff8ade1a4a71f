/*
 * Turns each parsed yaml node into an AnimationViewInfo whose animation is cut from a named image
 * into a grid of columns by rows. It uses the UI manager's texture atlas and adds the result to
 * results.
 */
package pyramide9.dataview.loaders;

import com.badlogic.gdx.Gdx;

import java.util.Objects;

import pyramide9.dataview.AnimationViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.UiManager;

public class AnimationViewInfoLoader extends DataNodeLoader<AnimationViewInfo> {

    public String pathToImages = "data/animation/";
    public NodeContainer listOfModelInfo;
    public String imageName;
    public boolean imageIsMandatory;

    public AnimationViewInfoLoader(String fromPath) {
        super(fromPath, UiManager.instance().atlas());
        wildcardFileExtension = "view";
        // Fails at construction, rather than at the first animation, if no atlas is available.
        Objects.requireNonNull(ya.atlas);
    }

    @Override
    public void parseYaml(Object yamlNode) {

        super.parseYaml(yamlNode);

        AnimationViewInfo viewInfo = new AnimationViewInfo();
        viewInfo.frameDuration = ya.getFloat("duration");
        viewInfo.frameColumns = ya.getInteger("columns");
        viewInfo.frameRows = ya.getInteger("rows");
        imageName = ya.getString("image");

        Gdx.app.log("debug", "load animation: " + imageName);
        viewInfo.animation = ya.getAnimation(imageName, viewInfo.frameColumns, viewInfo.frameRows, viewInfo.frameDuration);


        // With no model list the view gets a fresh ID. Otherwise it takes the ID, tags and group
        // code of the model entry with the same code, so view and model entries line up by ID.
        if (listOfModelInfo == null) {
            viewInfo.ID = results.getFreeID();
        } else {
            viewInfo.ID = listOfModelInfo.getByCode(entityCode).ID;

            viewInfo.tags.addAll(listOfModelInfo.getByCode(entityCode).getTags());
            viewInfo.groupCode = listOfModelInfo.getByCode(entityCode).getGroupCode();
        }
        viewInfo.code = entityCode;

        Gdx.app.log("debug", "Added animation: " + path);
        results.add(viewInfo);
    }
}
