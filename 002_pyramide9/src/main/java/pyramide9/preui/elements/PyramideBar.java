/*
 * Image subclass that holds current and maximum Int values and a percentage level derived from
 * them, with settings for an icon, a container, text output and a font. Its draw only validates
 * layout and renders nothing.
 */
package pyramide9.preui.elements;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.tools.hiero.unicodefont.UnicodeFont;

import pyramide9.primitives.Int;

public class PyramideBar extends PyramideImage {
	public Int maxValue;
	public Int nowValue;
	public Int currentLevel;
	public PyramideImage iconImage;
	public PyramideImage containerImage;
	public int iconOffsetX;
	public int iconOffsetY;
	public boolean outputText;
	public boolean outputFullText;
	public int textOffsetX;
	public int textOffsetY;
	public UnicodeFont font;

	public PyramideBar(TextureRegion region) {
		super(region);
		maxValue = new Int(0);
		nowValue = new Int(0);
		currentLevel = new Int(0);
		iconImage = null;
		containerImage = null;
		iconOffsetX = 0;
		iconOffsetY = 0;
		outputText = false;
		outputFullText = false;
		textOffsetX = 0;
		textOffsetY = 0;
		font = null;
	}

	public void recalculate() {
		// Example: 45 of 60 gives 75. The constructor leaves the maximum at 0, so setup should
		// supply a nonzero maximum before this runs.
		currentLevel.value = nowValue.value * 100 / maxValue.value;
	}

	public void setup(Int setNow, Int setMax) {
		nowValue = setNow;
		maxValue = setMax;
		recalculate();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		validate();
	}

	public void drawLegacy() {
	}
}
