package pyramide9.datamodel;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pyramide9.objects.DataNode;
import pyramide9.objects.groovy.GroovyPyramideScript;

/**
 * A perk: requirement scripts, effect scripts run when a creature gets it, and an optional image.
 */
public class PerkInfo extends DataNode {
	/**
	 * May be null, as the image is optional; the script lists start empty.
	 */
	public TextureRegion image;
	public ArrayList<GroovyPyramideScript> requirements = new ArrayList<>();
	public ArrayList<GroovyPyramideScript> groovyEffectScripts = new ArrayList<>();
}
