package pyramide9.datamodel;

import pyramide9.objects.DataNode;

/**
 * A named game formula.
 */
public class FormulaInfo extends DataNode {
}
