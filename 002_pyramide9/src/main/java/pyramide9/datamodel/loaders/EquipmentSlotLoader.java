/*
 * Builds one EquipmentSlotInfo for each YAML node that the base loader parses, reading files with
 * the "equipslots" extension, and adds it to the loader's results.
 */
package pyramide9.datamodel.loaders;

import pyramide9.datamodel.items.EquipmentSlotInfo;
import pyramide9.loaders.DataNodeLoader;

/**
 * Loads equipment slots: base keys, tags and custom fields.
 */
public class EquipmentSlotLoader extends DataNodeLoader<EquipmentSlotInfo> {

	public EquipmentSlotLoader(String fromPath) {
		super(fromPath);
		wildcardFileExtension = "equipslots";
	}

	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		results.add(fillNode(new EquipmentSlotInfo()));
	}
}
