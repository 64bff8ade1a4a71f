/*
 * A node at a mutable position with an alive flag; processTurn does nothing here.
 */
package pyramide9.objects.movement;

import pyramide9.objects.Node;

public class MapObject extends Node {
	public Point position;
	public boolean isAlive = true;

	public MapObject(Point position) {
		this.position = position;
	}

	public void processTurn() {

	}
}
