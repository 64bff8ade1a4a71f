/*
 * Turns each parsed YAML entry of an actions data file into an ActionInfo and appends it to the
 * shared results container. The base DataNodeLoader parse runs first and supplies the name, code,
 * description, rating and the ya reader. This override then copies those values, assigns the next
 * free ID, resolves the group, merges global tags, requirements and effects, and wraps script
 * strings in GroovyPyramideScript objects.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import pyramide9.datamodel.ActionInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;

public class ActionLoader extends DataNodeLoader<ActionInfo> {
    /**
     * When this is null, actions get an empty group code and group ID -1 instead of a group
     * lookup.
     */
    public NodeContainer<GroupInfo> groups;

    public ActionLoader(String fromPath, TextureAtlas setAtlas, NodeContainer<GroupInfo> actionGroups) {
        super(fromPath, setAtlas);
        wildcardFileExtension = "actions";
        groups = actionGroups;
    }

    @Override
    protected void parseYaml(Object o) {
        super.parseYaml(o);
        parseDefinitions(results);
        ActionInfo action = new ActionInfo();
        parseCustomFields(results, action);
        action.ID = results.getFreeID();
        action.name = entityName;
        action.code = entityCode;
        action.description = entityDescription;
        action.rating = entityRating;
        if (groups != null) setGroup(action, groups);
        else {
            action.groupCode = "";
            action.groupID = -1;
        }
        this.fillGlobalTags();
        setTags(action);

        fillGlobalReqs();
        fillGlobalEffects();
        // Global requirements and effects are added before the entry's own effects script, so the
        // effects list starts with the globals.
        action.reqs.addAll(globalReqs);
        action.effects.addAll(globalEffects);

        if (ya.hasKey("time")) action.time = ya.getInteger("time");

        if (ya.hasKey("effects")) action.effects.add(new GroovyPyramideScript(ya.getString("effects")));
        if (ya.hasKey("diff")) action.difficultyScript = new GroovyPyramideScript(ya.getString("diff"));
        if (ya.hasKey("success")) action.successScript = new GroovyPyramideScript(ya.getString("success"));
        if (ya.hasKey("fail")) action.failScript = new GroovyPyramideScript(ya.getString("fail"));

        if (ya.hasKey("adjust")) {
            ya.getList("adjust");
            // The loop reads ya.list, which the preceding getList call is relied on to fill; each
            // element is cast to String, so a non-string entry throws ClassCastException.
            for (Object o2:ya.list) {
                action.statAdjustmentScript.add(new GroovyPyramideScript((String) o2));
            }
        }
        Gdx.app.log("debug", "Added action: " + action.toString());
        results.add(action);
    }
}
