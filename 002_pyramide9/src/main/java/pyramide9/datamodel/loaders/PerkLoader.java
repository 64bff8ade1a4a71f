/*
 * Turns entries of perks data files into PerkInfo objects. It loads an optional image through the
 * atlas taken from Pylon.INSTANCE and wraps each requirement and effect string in a
 * GroovyPyramideScript.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.PerkInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.preui.processors.Pylon;

public class PerkLoader extends DataNodeLoader<PerkInfo> {
    public NodeContainer<GroupInfo> groups;

    public PerkLoader(String fromPath, NodeContainer<GroupInfo> perkGroups) {
        super(fromPath, Pylon.INSTANCE.atlas);
        wildcardFileExtension = "perks";
        groups = perkGroups;
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);
        PerkInfo perk = new PerkInfo();
        // The image key is optional; without it, perk.image keeps whatever the PerkInfo
        // constructor set.
        if (ya.hasKey("image")) perk.image = ya.getImage("image");
        perk.ID = results.getFreeID();
        perk.name = entityName;
        perk.code = entityCode;
        perk.rating = entityRating;
        perk.description = entityDescription;
        setGroup(perk, groups);
        if (ya.hasKey("reqs")) {
            ya.getList("reqs");
            // Each list element becomes its own script, kept in file order.
            for (Object o2 : ya.list) perk.requirements.add(new GroovyPyramideScript((String) o2));
        }
        if (ya.hasKey("effect")) {
            ya.getList("effect");
            // Effect scripts are kept separate from the requirement scripts, in file order.
            for (Object o2 : ya.list) perk.groovyEffectScripts.add(new GroovyPyramideScript((String) o2));
        }

        results.add(perk);
    }

}
