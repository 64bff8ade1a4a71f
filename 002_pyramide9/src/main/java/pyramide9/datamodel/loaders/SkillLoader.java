package pyramide9.datamodel.loaders;

import pyramide9.datamodel.SkillInfo;
import pyramide9.loaders.DataNodeLoader;

/**
 * Loads skill definitions: base keys, tags and custom fields.
 */
public class SkillLoader extends DataNodeLoader<SkillInfo> {

	public SkillLoader(String fromPath) {
		super(fromPath);
		// Only files matching the skills extension are read.
		wildcardFileExtension = "skills";
	}

	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		results.add(fillNode(new SkillInfo()));
	}
}
