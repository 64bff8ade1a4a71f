/*
 * Builds single engine widgets, layouts and loaders on the game's thread and checks the numbers
 * and texts they produce. Drawing is checked through RecordingBatch, which stores the position,
 * size and rotation of each draw instead of rendering. The loaders read files that the tests first
 * write under DIR. The shifting views are loaded once and kept in a static field, so the two tests
 * that use them share one load.
 */
package cactus;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.nio.file.*;
import java.util.*;

import org.junit.Test;
import org.lwjgl.input.Mouse;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.datamodel.creature.skills.SkillSet;
import pyramide9.datamodel.creature.skills.StatSet;
import pyramide9.dataview.*;
import pyramide9.dataview.loaders.AnimationViewInfoLoader;
import pyramide9.dataview.loaders.ShiftingViewInfoLoader;
import pyramide9.mvc.controllers.PyramideController;
import pyramide9.mvc.views.PyramideView;
import pyramide9.objects.DataNode;
import pyramide9.objects.Node;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.movement.Point;
import pyramide9.preui.UiManager;
import pyramide9.preui.elements.*;
import pyramide9.preui.layouts.*;
import pyramide9.preui.processors.AnimationLabelPool;
import pyramide9.primitives.Int;

/** The engine's UI widgets, layouts and view-info loaders, on stages of their own in the game. */
public class EngineUiTest extends GameHarness {
	/**
	 * All the input files for the loaders are written under this folder.
	 */
	private static final String DIR = "target/engineui/";
	/**
	 * Null until shiftingViews() first loads it, and reused after that.
	 */
	private static NodeContainer<ShiftingViewInfo> shiftingViews;

	/** Records each region drawn as x, y, width, height, rotation; draws nothing. */
	private static class RecordingBatch extends SpriteBatch {
		final List<float[]> draws = new ArrayList<>();

		@Override
		public void draw(TextureRegion r, float x, float y, float w, float h) {
			draws.add(new float[] { x, y, w, h, 0 });
		}

		@Override
		public void draw(TextureRegion r, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rotation) {
			draws.add(new float[] { x, y, w, h, rotation });
		}
	}

	/**
	 * Creates any missing folders and overwrites the file if it exists.
	 */
	private static void write(String file, String text) throws Exception {
		Path path = Paths.get(DIR + file);
		Files.createDirectories(path.getParent());
		Files.write(path, text.getBytes());
	}

	private static TextureRegion region(String name) {
		return UiManager.instance().atlas().findRegion(name);
	}

	private static void act(Actor actor, float delta, int times) {
		for (int i = 0; i < times; i++) actor.act(delta);
	}

	private static List<String> texts(Table table) {
		List<String> texts = new ArrayList<>();
		// Every child is cast to Label, so a table holding any other actor throws
		// ClassCastException.
		for (Actor actor : table.getChildren()) texts.add(((Label) actor).getText().toString());
		return texts;
	}

	/** Moves the mouse over the stage point (y up), as the stage sees it on its next act. */
	private static void pointAt(Stage stage, int x, int y) {
		// mouseMoved unprojects through the camera, which has no valid matrices until it is
		// updated.
		stage.getCamera().update(); // as the first stage.draw() would
		// Screen y counts down from the top, so on a 768-pixel-high window stage y 101 becomes 768
		// - 1 - 101 = 666.
		stage.mouseMoved(x, Gdx.graphics.getHeight() - 1 - y);
		// Acting the stage is what sends the enter and exit events for the pointer's new spot.
		stage.act(0);
	}

	private static NodeContainer<ShiftingViewInfo> shiftingViews() throws Exception {
		if (shiftingViews != null) return shiftingViews;
		// Three animation entries are separated by "---". The droid one names an image prefix the
		// atlas lacks, and the test expects it to end up with no frames.
		write("shift/walk.animation", "id: droid-left\ndelay: 10\nprefix: no-such-image\ntags: [droid, left]\n---\n"
				+ "id: thug-left\ndelay: 25\nprefix: default-round\ntags: [thug, left]\n---\n"
				+ "id: thug-right\ndelay: 25\nprefix: default-round\nscale: 2\ntags: [thug, right]\n");
		// The loader runs on the game thread because it reads the atlas there.
		shiftingViews = onGame(() -> new ShiftingViewInfoLoader(DIR + "shift/*", UiManager.instance().atlas(), null).load());
		return shiftingViews;
	}

	@Test
	public void barsFollowTheirValue() throws Exception {
		run(() -> {
			Stage stage = new Stage();
			BarWidget widget = new BarWidget(region("default-round"), region("default-round-down"), 200);
			Int hp = new Int(50);
			widget.bindValue(hp, new Int(100));
			// 50 out of 100 on a 200-wide bar gives 100, and 80 gives 160.
			assertEquals(100, widget.bar.getWidth(), 0.01);
			hp.value = 3; // under 7 percent the bar hides
			widget.recalculate();
			assertFalse(widget.bar.isVisible());
			hp.value = 80;
			widget.recalculate();
			assertTrue(widget.bar.isVisible());
			assertEquals(160, widget.bar.getWidth(), 0.01);
			widget.setPosition(10, 20);
			widget.addText(stage, "HP", 5, 2);
			assertSame(stage.getRoot(), widget.label.getParent());
			// The label sits at the widget's x of 10 plus the offset of 5, which gives 15.
			assertEquals(15, widget.label.getX(), 0.01);
			widget.remove();
			assertNull(widget.label.getParent());

			PyramideBar bar = new PyramideBar(region("default-round"));
			Int now = new Int(30);
			bar.setup(now, new Int(120));
			// 30 of 120 is level 25, and 60 of 120 is 50.
			assertEquals(25, bar.currentLevel.value);
			now.value = 60;
			bar.recalculate();
			assertEquals(50, bar.currentLevel.value);

			PyramideSliderBar slider = new PyramideSliderBar(0, 100, 1, false);
			Int points = new Int(3);
			slider.init(points, new Int(4));
			// 3 of 4 points on a 0 to 100 slider is 75, and 1 of 4 is 25.
			assertEquals(75, slider.getValue(), 0.01);
			points.value = 1;
			slider.recalculate();
			assertEquals(25, slider.getValue(), 0.01);
			stage.dispose();
		});
	}

	@Test
	public void circularGaugeTurnsItsNeedleAboutTheAnchor() throws Exception {
		run(() -> {
			RecordingBatch batch = new RecordingBatch();
			// The base is drawn at 32 x 32 with its anchor at (16, 16), and the needle turns from
			// -90 to 90 degrees. A value of 0.25 gives -90 + 0.25 * 180 = -45.
			CircularGauge gauge = new CircularGauge(new TextureRegionDrawable(region("default-round")), 16, 16,
					new TextureRegionDrawable(region("default-knob")), 2, 1, -90, 90);
			gauge.setPosition(50, 60);
			gauge.value = 0.25f;
			gauge.draw(batch, 1);
			assertEquals(Arrays.toString(new float[] { 50, 60, 32, 32, 0 }), Arrays.toString(batch.draws.get(0)));
			// the needle's pivot (2, 1) lands on the anchor (16, 16): drawn from 64, 75
			assertEquals(Arrays.toString(new float[] { 64, 75, 12, 20, -45 }), Arrays.toString(batch.draws.get(1)));
			gauge.value = 1;
			gauge.draw(batch, 1);
			// Each draw records the base and then the needle, so the second needle is entry 3, at
			// the full 90 degrees.
			assertEquals(90, batch.draws.get(3)[4], 0.01);
			batch.dispose();
		});
	}

	@Test
	public void imageButtonHitsOnlyOpaquePixelsAndTheOverlayShowsWhilePointedAt() throws Exception {
		run(() -> {
			// 4 x 4: the top two rows transparent, the bottom two opaque
			Pixmap.setBlending(Pixmap.Blending.None);
			Pixmap picture = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
			picture.setColor(0, 0, 0, 0);
			picture.fill();
			picture.setColor(1, 1, 1, 1);
			picture.fillRectangle(0, 2, 4, 2);
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
			Texture texture = new Texture(picture);
			TextureRegion image = new TextureRegion(texture);

			PyramideImageButton<Node> button = new PyramideImageButton<Node>(image, picture);
			button.validate();
			// Actor y counts up while pixmap rows count down, so y 0.5 falls on the opaque bottom
			// rows and y 2.5 on the transparent top.
			assertNotNull(button.hit(1, 0.5f, true));
			assertNull(button.hit(1, 2.5f, true));

			Stage stage = new Stage();
			PyramideHoverOverlayImage overlay = new PyramideHoverOverlayImage(image, picture);
			overlay.init();
			overlay.setPosition(100, 100);
			stage.addActor(overlay);
			overlay.validate();
			RecordingBatch batch = new RecordingBatch();
			overlay.draw(batch, 1);
			assertTrue(batch.draws.isEmpty());
			// The overlay sits at (100, 100), so this is local (1, 1), an opaque pixel. The point
			// at (101, 103) is local (1, 3), which is transparent.
			pointAt(stage, 101, 101);
			overlay.draw(batch, 1);
			assertFalse(batch.draws.isEmpty());
			batch.draws.clear();
			pointAt(stage, 101, 103); // a transparent pixel: the pointer has left it
			overlay.draw(batch, 1);
			assertTrue(batch.draws.isEmpty());
			batch.dispose();
			stage.dispose();
			texture.dispose();
			picture.dispose();
		});
	}

	@Test
	public void pooledAnimationPlaysOnceThenLeavesTheStageForTheNextUse() throws Exception {
		run(() -> {
			Stage stage = new Stage();
			// A pool of two means the third use comes back round to the first animation.
			AnimationLabelPool pool = new AnimationLabelPool(2);
			pool.setLabel(stage, "animation-shot", new Point(2, 1));
			PyramideAnimation first = pool.getActiveLabel();
			assertSame(stage.getRoot(), first.getParent());
			// Tile (2, 1) times 32-pixel frames gives 64, 32.
			assertEquals("64.0 32.0", first.getX() + " " + first.getY()); // frames of 32 x 32
			first.setVisible(false); // a hidden animation does not run
			stage.act(1);
			assertSame(stage.getRoot(), first.getParent());
			first.setVisible(true);
			stage.act(0.3f);
			assertSame(stage.getRoot(), first.getParent());
			// After 0.6 seconds in total the animation is past its 0.5 seconds and has removed
			// itself from the stage.
			stage.act(0.3f); // past its two frames of 0.25 s
			assertNull(first.getParent());
			pool.setLabel(stage, "animation-shot", new Point(0, 0));
			assertNotSame(first, pool.getActiveLabel());
			pool.setLabel(stage, "animation-shot", new Point(0, 0));
			assertSame(first, pool.getActiveLabel()); // the oldest one comes round again
			stage.dispose();
		});
	}

	@Test
	public void animationViewInfoLoaderCutsTheSheetAndTakesTheModelsIdentity() throws Exception {
		// Describes a sheet cut into two columns and one row, with an animation duration of 0.5.
		write("anim/blast.view", "code: blast\nimage: shot-sheet\ncolumns: 2\nrows: 1\nduration: 0.5\n");
		run(() -> {
			NodeContainer<DataNode> models = new NodeContainer<>();
			DataNode model = new DataNode();
			model.code = "blast";
			model.ID = 42;
			model.tags.add("fire");
			model.groupCode = "effects";
			models.add(model);
			AnimationViewInfoLoader loader = new AnimationViewInfoLoader(DIR + "anim/*");
			// The loader matches the model by code and copies its ID, tags and group code onto the
			// view info.
			loader.listOfModelInfo = models;
			NodeContainer<AnimationViewInfo> infos = loader.load();
			AnimationViewInfo info = infos.getByCode("blast");
			assertEquals(42, info.ID);
			assertTrue(info.hasTag("fire"));
			assertEquals("effects", info.groupCode);
			assertEquals(32, info.animation.getKeyFrame(0).getRegionWidth());
			// The test expects frame 1 at 0.6 seconds and the animation finished by 1.1 seconds.
			assertEquals(1, info.animation.getKeyFrameIndex(0.6f));
			assertTrue(info.animation.isAnimationFinished(1.1f));
		});
	}

	@Test
	public void shiftingViewsFillTheCreaturesDirectionSlots() throws Exception {
		NodeContainer<ShiftingViewInfo> views = shiftingViews();
		ShiftingViewInfo left = views.getByCode("thug-left");
		ShiftingViewInfo right = views.getByCode("thug-right");
		// The file's delay of 25 is read as 0.25 seconds, and a missing scale defaults to 1.
		assertEquals(0.25f, left.frameDelay, 0.0001);
		assertEquals(1, left.scale, 0);
		assertEquals(2, right.scale, 0);
		assertEquals(2, left.frames.size()); // default-round and default-round-down
		assertTrue(views.getByCode("droid-left").frames.isEmpty());

		CreatureShiftingViewInfo thug = new CreatureShiftingViewInfo();
		thug.loadFromInfo("thug", views);
		// The test expects the left views to fill directions 1, 4 and 7 and the right views to
		// fill 2, 3, 6, 8 and 9, with direction 5 left empty.
		thug.fillEmptySlots();
		for (int direction : new int[] { 1, 4, 7 }) assertSame(left, thug.getDirectionImages(direction));
		for (int direction : new int[] { 2, 3, 6, 8, 9 }) assertSame(right, thug.getDirectionImages(direction));
		assertNull(thug.getDirectionImages(5));
	}

	@Test
	public void shiftingViewImageShowsTheNextFrameAfterItsDelayAndLoops() throws Exception {
		ShiftingViewInfo info = shiftingViews().getByCode("thug-left");
		run(() -> {
			ShiftingViewImage image = new ShiftingViewImage(info);
			// With a delay of 0.25, two steps of 0.125 reach the second frame. Another 0.25 loops
			// the two frames back to the first.
			image.update(0.125f);
			assertSame(info.frames.get(0), image.currentFrame);
			image.update(0.125f);
			assertSame(info.frames.get(1).drawableImage, image.getDrawable());
			image.update(0.25f);
			assertSame(info.frames.get(0), image.currentFrame);
		});
	}

	@Test
	public void statAndSkillTablesShowTheCreaturesValues() throws Exception {
		run(() -> {
			RPGModelDataProvider data = RPGModelDataProvider.instance();
			HashMap<String, Integer> preset = new HashMap<>();
			// "shooting" is a skill, not a creature stat, so the stat table lists only range and
			// accuracy. The same map later fills the skill table.
			preset.put("range", 5);
			preset.put("accuracy", -2);
			preset.put("shooting", 7);
			StatSet stats = new StatSet();
			stats.initFromStatList(preset, data.creatureStats);
			Stage stage = new Stage();
			StatTable table = new StatTable(data.creatureStats);
			stage.addActor(table);
			table.setTable(stats);
			// Using the same set as the delta shows each value again with a sign, such as +5 and
			// -2.
			table.setTableDelta(stats);
			List<String> shown = new ArrayList<>();
			for (StatRow row : table.statRows)
				shown.add(row.statName.getText() + " " + row.statValue.getText() + " " + row.statValueDelta.getText());
			assertEquals(Arrays.asList("Range 5 +5", "Accuracy -2 -2"), shown);
			table.setName("Thug");
			// Naming the table twice still leaves one name label beside the table, so the stage
			// holds exactly two actors.
			table.setName("Guard");
			assertSame(stage.getRoot(), table.name.getParent());
			assertEquals("Guard", table.name.getText().toString());
			assertEquals(2, stage.getActors().size);
			table.fadeout();
			// A single act of 0 seconds is expected to end the fade out. The fade in needs three
			// steps of 0.1 seconds.
			act(table, 0, 1);
			assertEquals(0, table.getColor().a, 0);
			table.fadein();
			act(table, 0.1f, 3);
			assertEquals(1, table.getColor().a, 0);

			SkillSet skills = new SkillSet();
			skills.initFromSkillList(preset, data.skills);
			SkillTable skillTable = new SkillTable(data.skills);
			skillTable.setTable(skills);
			SkillRow row = skillTable.skillRows.get(0);
			assertEquals("Shooting", row.skillName.getText().toString());
			// The skill value is shown padded to three characters.
			assertEquals("  7", row.skillValue.getText().toString());
			stage.dispose();
		});
	}

	@Test
	public void eventWindowKeepsOnlyTheNewestLines() throws Exception {
		run(() -> {
			EventWindow window = new EventWindow("Log");
			window.maxEvents = 3;
			for (int i = 1; i <= 4; i++) window.addEvent("line " + i);
			window.expandEvent("again");
			assertEquals(Arrays.asList("line 2", "line 3", "line 4 again"), texts(window.interactionChoicesTable));
			StatusChanges changes = new StatusChanges();
			changes.add("Guard moves.");
			changes.addExtendableEvent("Hit for 3.");
			changes.addExtendableEvent("Hit for 2.");
			// Extendable events join onto the line before them, and the window keeps only the
			// newest three lines.
			window.addEventsFromList(changes);
			assertEquals(Arrays.asList("line 4 again", "Guard moves.", "Hit for 3. Hit for 2."), texts(window.interactionChoicesTable));
		});
	}

	@Test
	public void windowAndViewFadesEndInTheirAlpha() throws Exception {
		run(() -> {
			Stage stage = new Stage();
			PyramideWindow window = new PyramideWindow("Info");
			stage.addActor(window);
			window.getColor().a = 0;
			window.addSwooshEffect(100, 50);
			// The first step of 0.2 seconds moves the window to (100, 50) while it is still
			// invisible. Three more steps bring it to full alpha.
			act(window, 0.2f, 1); // the jump comes first
			assertEquals("100.0 50.0 0.0", window.getX() + " " + window.getY() + " " + window.getColor().a);
			act(window, 0.2f, 3);
			assertEquals(1, window.getColor().a, 0);
			window.addFadeout();
			act(window, 0.1f, 1);
			assertEquals(0, window.getColor().a, 0);
			assertSame(stage.getRoot(), window.getParent());

			PyramideView view = new PyramideView(stage);
			// show() installs the view's own input multiplexer, so the game's processor is saved
			// here and restored afterwards.
			InputProcessor input = Gdx.input.getInputProcessor();
			view.show();
			assertSame(view.inputMultiplexer, Gdx.input.getInputProcessor());
			assertTrue(view.inputMultiplexer.getProcessors().contains(stage, true));
			Gdx.input.setInputProcessor(input);
			PyramideController controller = new PyramideController();
			controller.isAwake = false;
			Actor actor = new Actor();
			actor.getColor().a = 0;
			// Fading in for 0.1 seconds, holding for 0.1 and fading out for 0.1 leaves the
			// controller asleep at full alpha. The test expects it awake once the actor has faded
			// out.
			view.fadeInFadeOut(actor, 0.1f, 0.1f, 0.1f, controller);
			act(actor, 0.1f, 2);
			assertEquals(1, actor.getColor().a, 0);
			assertFalse(controller.isAwake);
			act(actor, 0.1f, 3);
			assertEquals(0, actor.getColor().a, 0);
			assertTrue(controller.isAwake);
			view.fadeIn(actor, 0.1f);
			act(actor, 0.1f, 1);
			assertEquals(1, actor.getColor().a, 0);
			// The actor holds full alpha through the 0.2-second delay and is gone after the
			// 0.1-second fade that follows.
			view.fadeOutAfterDelay(actor, 0.2f, 0.1f);
			act(actor, 0.1f, 2);
			assertEquals(1, actor.getColor().a, 0);
			act(actor, 0.1f, 2);
			assertEquals(0, actor.getColor().a, 0);
			stage.dispose();
		});
	}

	@Test
	public void coordsDisplayShowsThePointerInStageCoordinates() throws Exception {
		run(() -> {
			Stage stage = new Stage();
			// enableCoordsDisplay adds the display as the stage's first actor.
			new PyramideView(stage).enableCoordsDisplay();
			CoordsDisplay display = (CoordsDisplay) stage.getActors().get(0);
			// LWJGL places the cursor with y counting up, matching stage coordinates, so the
			// display reads the same numbers.
			Mouse.setCursorPosition(100, 200); // LWJGL counts y up from the bottom row 0
			stage.act(0);
			assertEquals("100, 200", display.getText().toString());
			stage.dispose();
		});
	}
}
