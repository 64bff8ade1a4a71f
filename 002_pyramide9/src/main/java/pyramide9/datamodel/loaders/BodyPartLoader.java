/*
 * Builds a BodyPartInfo for each parsed entry of a body data file. It copies the base loader's
 * name and code, assigns the next free ID, merges global tags and resolves the group from the
 * given container before appending the part to results.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.BodyPartInfo;
import pyramide9.datamodel.GroupInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;

public class BodyPartLoader extends DataNodeLoader<BodyPartInfo> {
    NodeContainer<GroupInfo> groups;
    public BodyPartLoader(String fromPath, NodeContainer<GroupInfo> setGroups) {
        super(fromPath);
        wildcardFileExtension = "body";
        groups = setGroups;
    }

    @Override
    public void parseYaml(Object o) {
        super.parseYaml(o);

        BodyPartInfo bodypart = new BodyPartInfo();

        this.fillGlobalTags();
        setTags(bodypart);

        bodypart.ID = results.getFreeID();
        bodypart.name = entityName;
        bodypart.code = entityCode;
        setGroup(bodypart, groups);


        results.add(bodypart);
    }

}
