package pyramide9.preui.processors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;

/**
 * Hands out bitmap fonts by name and line height, loading each one once.
 */
public class FontGenerator {
	private final HashMap<String, BitmapFont> fonts = new HashMap<>();

	/** The font data/skin/<fontName>.fnt, scaled so that a line is size pixels high. */
	public BitmapFont getFont(String fontName, int size) {
		// Keyed by name and size, so each size gets its own font object, e.g. "default:16".
		String key = fontName + ":" + size;
		BitmapFont font = fonts.get(key);
		if (font == null) {
			font = new BitmapFont(Gdx.files.internal("data/skin/" + fontName + ".fnt"));
			// Target height over native line height: 16 over a 32-pixel line gives 0.5.
			font.setScale(size / font.getLineHeight());
			fonts.put(key, font);
		}
		return font;
	}
}
