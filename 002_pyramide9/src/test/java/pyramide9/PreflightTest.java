/*
 * Writes two blank 16x16 PNGs and a text file into data/, runs Preflight.run("data"), then checks
 * two outputs. Both image names must appear in data/imgpacked/packed.atlas, and game.dat in the
 * working folder must hold the files by path relative to data/, including the atlas written during
 * the same run.
 */
package pyramide9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.Test;

import pyramide9.preflight.Preflight;

/** Preflight packs data/img of the working folder (here target/) into the atlas and game.dat. */
public class PreflightTest {
	@Test
	public void packsImagesIntoTheAtlasAndTheDataIntoGameDat() throws Exception {
		File img = new File("data/img");
		img.mkdirs();
		for (String name : new String[] { "wall", "floor" })
			ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", new File(img, name + ".png"));
		// A non-image file, to show that game.dat holds files other than images, with their bytes
		// unchanged.
		Files.writeString(new File("data/notes.txt").toPath(), "plain");

		Preflight.run("data");

		String atlas = Files.readString(new File("data/imgpacked/packed.atlas").toPath());
		// The atlas text gives each region's name on its own line.
		assertTrue(atlas.contains("\nwall\n") && atlas.contains("\nfloor\n"));
		List<String> packed = new ArrayList<String>();
		// game.dat is written to the working folder, not inside data/.
		try (ZipFile zip = new ZipFile("game.dat")) {
			for (ZipEntry entry : Collections.list(zip.entries())) packed.add(entry.getName());
			assertEquals("plain", new String(zip.getInputStream(zip.getEntry("notes.txt")).readAllBytes()));
		}
		// The atlas made by the run is in the archive too, so packing images comes before writing
		// game.dat.
		assertTrue(packed.contains("img/wall.png") && packed.contains("imgpacked/packed.atlas"));
	}
}
