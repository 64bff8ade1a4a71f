package pyramide9.datamodel.loaders;

import pyramide9.datamodel.FormulaInfo;
import pyramide9.loaders.DataNodeLoader;

/**
 * Loads game formulas: base keys, tags and custom fields.
 */
public class FormulaLoader extends DataNodeLoader<FormulaInfo> {

	public FormulaLoader(String fromPath) {
		// No file extension is set here, unlike the other loaders, so the base loader's setting
		// stays.
		super(fromPath);
	}

	@Override
	protected void parseYaml(Object o) {
		super.parseYaml(o);
		results.add(fillNode(new FormulaInfo()));
	}
}
