/*
 * Converts each entry of a locations data file into a LocationInfo. Each location carries the base
 * loader's name, code, description and rating, the next free ID, a resolved group and merged tags.
 * Custom fields are parsed into the object before those fields are assigned. Without a group
 * container, the location gets an empty group code and ID -1.
 */
package pyramide9.datamodel.loaders;

import com.badlogic.gdx.Gdx;

import pyramide9.datamodel.GroupInfo;
import pyramide9.datamodel.LocationInfo;
import pyramide9.loaders.DataNodeLoader;
import pyramide9.objects.NodeContainer;

public class LocationLoader extends DataNodeLoader<LocationInfo> {
    public NodeContainer<GroupInfo> groups;

    public LocationLoader(String fromPath, NodeContainer<GroupInfo> locationGroups) {
        super(fromPath);
        wildcardFileExtension = "locations";
        groups = locationGroups;
    }

    @Override
    protected void parseYaml(Object o) {
        super.parseYaml(o);
        parseDefinitions(results);
        LocationInfo location = new LocationInfo();
        parseCustomFields(results, location);
        location.ID = results.getFreeID();
        location.name = entityName;
        location.code = entityCode;
        location.description = entityDescription;
        location.rating = entityRating;
        if (groups != null) setGroup(location, groups);
        else {
            location.groupCode = "";
            location.groupID = -1;
        }
        this.fillGlobalTags();
        setTags(location);

        results.add(location);
        Gdx.app.log("debug", "Added location: " + location.name());
    }
}
