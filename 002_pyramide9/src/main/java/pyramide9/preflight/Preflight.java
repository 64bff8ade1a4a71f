/*
 * Build step that packs the images under data/img into atlas pages of at most 2048 by 2048 in
 * data/imgpacked, then bundles the data directory into game.dat.
 */
package pyramide9.preflight;

import com.badlogic.gdx.tools.imagepacker.TexturePacker2;
import com.harmonicarobot.gumwrapper.GumPacker;

import java.io.IOException;

public class Preflight {
	private static void regenerateAtlases() {
		TexturePacker2.Settings settings = new TexturePacker2.Settings();
		settings.maxWidth = 2048;
		settings.maxHeight = 2048;

		TexturePacker2.process(settings, "data/img", "data/imgpacked", "packed");
	}

	/**
	 * Atlases are packed first so that, when dataDir is "data" as in main, the fresh atlas pages
	 * sit inside the directory being bundled.
	 */
	public static void run(String dataDir) throws IOException {
		regenerateAtlases();
		GumPacker.pack(dataDir, "game.dat");
	}

	public static void main(String[] args) throws IOException {
		run("data");
	}
}
