package pyramide9.datamodel;

import pyramide9.objects.DataNode;
import pyramide9.objects.NodeContainer;

/**
 * A group of nodes (actions, items, perks, ...); item groups hold subgroups, and a group may name
 * the action its members perform by default (bound to defaultAction once actions are loaded).
 */
public class GroupInfo extends DataNode {
	/**
	 * Starts empty, so groups without subgroups need no null check.
	 */
	public NodeContainer<GroupInfo> subGroups = new NodeContainer<>();
	public String defaultActionCode;
	public ActionInfo defaultAction;
}
