/*
 * Builds a ShiftingViewInfo for each yaml node, with a code, a scale that is 1 when absent and a
 * frame delay. It adds one ViewInfo frame for each file in data/img/ whose name starts with the
 * node's prefix, in the order the directory listing returns them.
 */
package pyramide9.dataview.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;


import pyramide9.dataview.ShiftingViewInfo;
import pyramide9.dataview.ViewInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;

public class ShiftingViewInfoLoader extends DataNodeLoader<ShiftingViewInfo> {

    public NodeContainer listOfModelInfo;

    public ShiftingViewInfoLoader(String fromPath, TextureAtlas setAtlas, NodeContainer setListOfModelInfo) {
        super(fromPath, setAtlas);
        listOfModelInfo = setListOfModelInfo;
        wildcardFileExtension = "animation";
    }

    @Override
    public void parseYaml(Object yamlNode) {
        ya.setNextYamlNode(yamlNode);

        entityCode = ya.getString("id");

        float frameDelay = ya.getInteger("delay");
        String prefix = ya.getString("prefix");
        float scale;

        if (ya.hasKey("scale")) {
            scale = ya.getFloat("scale");
        } else {
            scale = 1;
        }

        ShiftingViewInfo info = new ShiftingViewInfo();
        info.scale = scale;
        info.setCode(entityCode);
        // The integer delay is divided by 100, so a delay of 25 gives 0.25.
        info.frameDelay = frameDelay / 100;
        setTags(info);

        String imagePath = "data/img/";
        FileHandle dirHandle = Gdx.files.internal(imagePath);

        Gdx.app.log("debug", "Process prefix: " + prefix);

        for (FileHandle entry : dirHandle.list()) {
            // This is a plain name-prefix test, so prefix orc_ takes orc_1.png and orc_2.png
            // alike. A node whose prefix matches nothing gets no frames.
            if (entry.name().startsWith(prefix)) {
                info.frames.add(new ViewInfo(entry));
                Gdx.app.log("debug", "Added frame: "+entry.path());
            }
        }

        results.add(info);
    }
}
