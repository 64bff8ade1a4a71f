package pyramide9.datamodel.loaders;

import pyramide9.datamodel.StatInfo;
import pyramide9.loaders.DataNodeLoader;

/**
 * Loads stat definitions: base keys, tags and custom fields.
 */
public class StatLoader extends DataNodeLoader<StatInfo> {

	public StatLoader(String fromPath) {
		super(fromPath);
		// Only files matching the stats extension are read.
		wildcardFileExtension = "stats";
	}

	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		results.add(fillNode(new StatInfo()));
	}
}
