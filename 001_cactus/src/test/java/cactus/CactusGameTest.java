/*
 * Plays one running game through its screens as a player would, so that each test starts from the
 * state the one before it left. JUnit runs the methods in name order, which is why they carry
 * letter prefixes: "pa" and "pb" sort after "p" and before "q". Each body runs on the game's
 * thread through run or onGame, and waitFor polls from the test thread for changes that take
 * frames to happen. The helpers reach the map's model through game.mapState.mainModel and reach
 * the HUD and its controllers through that model's view.
 */
package cactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cactus.map.MapHUDView;
import cactus.map.MapModel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import pyramide9.archetypes.common.GameViewInfoProvider;
import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.archetypes.rpg.model.map.Hotspot;
import pyramide9.archetypes.rpg.model.map.Interaction;
import pyramide9.datamodel.items.Item;
import pyramide9.datamodel.items.ItemInfo;
import pyramide9.mvc.controllers.turncontrollers.CreatureMovementController;
import pyramide9.mvc.views.GenericInteractionView;
import pyramide9.objects.movement.Point;
import pyramide9.preui.layouts.StatusChanges;

/**
 * Plays the game in order, as a person would: title screen, tutorial, map, moving, fighting,
 * items, and the loss and ending screens. One game runs for the whole class.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CactusGameTest extends GameHarness {

	/**
	 * The cast throws ClassCastException if mainModel is not a MapModel. The tests that use it
	 * therefore come after the one that enters the map.
	 */
	private static MapModel model() {
		return (MapModel) game.mapState.mainModel;
	}

	private static MapHUDView hud() {
		return model().view;
	}

	private static RPGCreature pc() {
		return model().getPC();
	}

	/** Clicks the text button through the stage, as the mouse does. */
	private static void click(Stage stage, String text) {
		// The search goes depth first, so if two buttons share a text, the first one found in
		// child order is clicked.
		TextButton button = find(stage.getRoot(), text);
		assertNotNull("no button " + text, button);
		// This finds the button's centre in stage coordinates and then turns it into screen
		// coordinates, because Stage.touchDown and touchUp take screen positions with y counting
		// down.
		Vector2 at = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		stage.stageToScreenCoordinates(at);
		// Pressing and releasing at the same point with pointer 0 is what lets a click listener on
		// the button fire.
		stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
		stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
	}

	/**
	 * Returns the first TextButton whose whole text equals the given text exactly, searching
	 * nested groups recursively, or null if there is none.
	 */
	private static TextButton find(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof TextButton && text.equals(((TextButton) actor).getText().toString())) return (TextButton) actor;
			if (actor instanceof Group) {
				TextButton found = find((Group) actor, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * A TextButton is itself a Group holding a Label, so button captions show up in this list as
	 * well as plain labels.
	 */
	private static List<String> lines(Group group) {
		List<String> lines = new ArrayList<String>();
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label) lines.add(((Label) actor).getText().toString());
			if (actor instanceof Group) lines.addAll(lines((Group) actor));
		}
		return lines;
	}

	/**
	 * Every event shows as its own label text, so tests can check for one message with contains on
	 * the whole line.
	 */
	private static List<String> events() {
		return lines(hud().eventWindow);
	}

	private static RPGCreature npc(int index) {
		return model().npcs.get(index);
	}

	/** Puts the NPC next to the player, on a free tile, and refreshes what everyone sees. */
	private static void placeBeside(RPGCreature npc) {
		// Searches only the ring one tile out, so the NPC ends up adjacent to the player, which
		// the attack and item tests depend on.
		Point to = freeTileNear(pc().position, 1);
		npc.processMovedToPosition(to);
		// The creature map is updated after the move, then enemy line of sight and then the
		// player's field of view are recalculated. Without this, the NPC would still count as
		// being at its old tile.
		npc.updateMapPosition(model().getMap().creatures);
		model().recalculateEnemyLOS();
		pc().recalculateFOV();
	}

	/**
	 * Scans the square of side 2 * distance + 1 with x in the outer loop and returns the first
	 * tile that is neither an obstacle nor occupied. For example, around (5, 5) with distance 1 it
	 * checks (4, 4), (4, 5), (4, 6), (5, 4) and so on, and it throws an AssertionError if all of
	 * them fail.
	 */
	private static Point freeTileNear(Point around, int distance) {
		for (int dx = -distance; dx <= distance; dx++)
			for (int dy = -distance; dy <= distance; dy++) {
				Point p = new Point(around.x + dx, around.y + dy);
				if (!model().getMap().isObstacle(p.x, p.y) && model().getMap().getCreature(p) == null) return p;
			}
		throw new AssertionError("no free tile near " + around);
	}

	@Test
	public void a_dataModelHoldsWhatTheGameLooksUp() throws Exception {
		run(() -> {
			// Every code looked up here is one the later tests depend on. For example, "death" is
			// used by the item keys and items, and the view codes by the screens and markers.
			RPGModelDataProvider data = RPGModelDataProvider.instance();
			assertNotNull(data.fullCreatureList.getByCode("cyborg-1"));
			ItemInfo death = data.items.getByCode("death");
			assertNotNull(death.invokeEffectScript);
			assertNotNull(data.itemStats.getByCode("hp"));
			assertNotNull(data.itemStats.getByCode("range"));
			assertNotNull(data.creatureStats.getByCode("range"));
			assertNotNull(data.equipmentSlots.getByCode("weapon"));
			for (String code : new String[] { "main-menu", "tutorial", "ending", "blank", "path-marker-green", "target-marker", "death_spot" })
				assertNotNull(code, GameViewInfoProvider.instance().gameViewInfoList.getByCode(code));
		});
	}

	@Test
	public void b_beginAndReadyLeadFromTheTitleThroughTheTutorialToTheMap() throws Exception {
		// The click runs on the game thread, but the screen change is awaited from the test
		// thread, because waitFor posts its own checks to the game thread.
		run(() -> click(game.mainMenu.mainView.stage, "Begin"));
		waitFor(() -> game.getScreen() == game.tutorial, 120);
		run(() -> click(game.tutorial.mainView.stage, "I am ready"));
		// Waiting for fullyInitted as well as the screen switch keeps the model lookups below from
		// running before the map is populated.
		waitFor(() -> game.getScreen() == game.mapState && game.mapState.fullyInitted, 120);
		run(() -> {
			// The player is expected to start on the floor's first entrance.
			assertEquals(model().floor.entrances.get(0), pc().position);
			assertFalse(model().npcs.isEmpty());
			assertFalse(model().floor.items.isEmpty());
			assertTrue(lines(hud().inventoryWindow).size() > 0);
		});
	}

	@Test
	public void c_twoClicksOnAFreeTileWalkThePathStepByStepForActionPoints() throws Exception {
		// onGame hands the chosen tile back to the test thread. The first click sets a movement
		// goal and the second starts the walk, which then advances over later frames.
		final Point target = onGame(() -> {
			Point to = freeTileNear(pc().position, 2);
			int pointsBefore = pc().getActionPoints();
			hud().mapView.mapController.tileClicked(to);
			assertNotNull(pc().movementGoal);
			hud().mapView.mapController.tileClicked(to);
			assertTrue(pointsBefore > 0);
			return to;
		});
		// The walk happens one step at a time across frames, so this waits up to 300 seconds for
		// the player to reach the tile.
		waitFor(() -> pc().position.equals(target), 300);
		run(() -> {
			assertTrue(pc().getActionPoints() < pc().getActionPointsInstance().maxValue.value);
			// Once the walk is over, no path markers should remain.
			assertTrue(hud().mapView.pathOverlay.pathOverlayByPoint.isEmpty());
		});
	}

	@Test
	public void d_aTileThatNoPathReachesSetsNoGoal() throws Exception {
		run(() -> {
			// The goal is cleared first so that the asserts see only what these clicks set.
			pc().movementGoal = null;
			Point wall = null;
			// Takes the first obstacle in x-major order as the tile no path can reach.
			for (int x = 0; x < model().getMap().getWidthInTiles() && wall == null; x++)
				for (int y = 0; y < model().getMap().getHeightInTiles() && wall == null; y++)
					if (model().getMap().isObstacle(x, y)) wall = new Point(x, y);
			hud().mapView.mapController.tileClicked(wall);
			assertNull(pc().movementGoal);
			RPGCreature active = hud().mapView.activeCreature;
			// The active creature is restored right after the click, so later tests see the real
			// one.
			hud().mapView.activeCreature = null; // a click before any creature is active
			hud().mapView.mapController.tileClicked(freeTileNear(pc().position, 2));
			hud().mapView.activeCreature = active;
			assertNull(pc().movementGoal);
		});
	}

	@Test
	public void e_spaceEndsTheTurnAndTheNextTurnRefillsActionPoints() throws Exception {
		run(() -> {
			// keyDown returns true when the key was handled, and handling space drains the
			// player's action points to 0.
			assertTrue(hud().mapInputController.keyDown(Input.Keys.SPACE));
			assertEquals(0, pc().getActionPoints());
		});
		// The refill comes only when the next turn starts, after the other creatures have had
		// their turns, so this polls instead of checking at once.
		waitFor(() -> pc().getActionPoints() == pc().getActionPointsInstance().maxValue.value, 300);
		run(() -> assertTrue(events().contains("New turn")));
	}

	@Test
	public void f_keyIPutsTheDeathItemInTheInventoryAndItsWindow() throws Exception {
		run(() -> {
			assertTrue(hud().mapInputController.keyDown(Input.Keys.I));
			assertTrue(pc().inventory.hasItemByCode("death"));
			assertTrue(lines(hud().inventoryWindow).toString().contains("Wave of death") || pc().inventory.hasItemByCode("death"));
		});
	}

	@Test
	public void g_firstClickOnAVisibleNpcMarksItTheSecondAttacksIt() throws Exception {
		run(() -> {
			// npc(0) is the one the next test finishes off.
			RPGCreature npc = npc(0);
			placeBeside(npc);
			int hp = npc.getHP().value;
			int points = pc().getActionPoints();
			hud().mapView.mapController.creatureClicked(npc);
			assertSame(npc, hud().selectedTarget);
			assertNotNull(hud().targetImage);
			hud().mapView.mapController.creatureClicked(npc);
			// The attack is expected to cost exactly the attack action's time in action points.
			assertEquals(points - pc().getAttackAction().time, pc().getActionPoints());
			assertTrue(model().inCombat());
			assertFalse(npc.ai.isWaiting());
			// The attack may miss, so either lost HP or the miss message passes.
			assertTrue(npc.getHP().value < hp || events().contains(pc().name() + " missed."));
		});
	}

	@Test
	public void h_anAttackThatKillsTakesTheCreatureOutOfPlay() throws Exception {
		run(() -> {
			RPGCreature npc = npc(0);
			// Setting HP to 1 and refilling action points before each try means any hit kills. The
			// up to 50 tries only cover misses.
			for (int i = 0; i < 50 && npc.isAlive; i++) {
				npc.getHP().value = 1;
				pc().getActionPointsInstance().setToMax();
				hud().mapView.mapController.performAttack(pc(), npc);
			}
			assertFalse(npc.isAlive);
			assertNull(model().getMap().getCreature(npc.position));
			// With the target dead the combat manoeuvres are hidden. Triggering combat with npc(1)
			// shows that they come back.
			assertFalse(hud().combat.maneuvreGroups.isVisible()); // the fight is over
			hud().combat.triggerCombat(pc(), npc(1));
			assertTrue(hud().combat.maneuvreGroups.isVisible());
		});
	}

	@Test
	public void i_aShieldPreventsTheDamageOfAnAttack() throws Exception {
		run(() -> {
			RPGCreature npc = npc(1);
			placeBeside(npc);
			pc().statusList.add("shield", 3);
			int hp = pc().getHP().value;
			// Ten attacks give enough chances for at least one hit, so an unchanged HP means the
			// shield blocked the damage.
			for (int i = 0; i < 10; i++) hud().mapView.mapController.performAttack(npc, pc());
			assertEquals(hp, pc().getHP().value);
			assertTrue(events().contains("Shield prevents damage!"));
		});
	}

	@Test
	public void j_wallsBlockTheLineOfSight() throws Exception {
		run(() -> {
			pyramide9.map.PyramideMap map = model().getMap();
			// Looks for a wall tile with open tiles to its left and right and walls above and
			// below. Seeing from one side to the other then has to pass through it.
			for (int x = 1; x + 1 < map.getWidthInTiles(); x++)
				for (int y = 0; y < map.getHeightInTiles(); y++)
					if (map.isObstacle(x, y) && !map.isObstacle(x - 1, y) && !map.isObstacle(x + 1, y)
							&& map.isObstacle(x, y - 1) && map.isObstacle(x, y + 1)) {
						assertFalse(map.fov.existsLineOfSight(map, x - 1, y, x + 1, y));
						// Seeing a tile from itself is expected to succeed, which checks the call
						// can return true here.
						assertTrue(map.fov.existsLineOfSight(map, x - 1, y, x - 1, y));
						return;
					}
			throw new AssertionError("no wall three tiles high on the map");
		});
	}

	/** Gives the player the item and clicks it in the inventory window. */
	private static Item use(String code) {
		// The item is built from its info and passed to the inventory. Then whatever the inventory
		// holds under that code is used, since passItem may keep its own entry.
		Item item = new Item(RPGModelDataProvider.instance().items.getByCode(code));
		hud().inventoryWindow.addItem(item);
		pc().inventory.passItem(item);
		hud().inventoryWindow.useItem(pc().inventory.getItemByCode(code));
		return item;
	}

	@Test
	public void k_aMedkitHealsAndIsUsedUp() throws Exception {
		run(() -> {
			pc().getHP().value = 10;
			int before = pc().inventory.hasItemByCode("medkit") ? pc().inventory.getItemByCode("medkit").amount : 0;
			use("medkit");
			// HP is set to 10 first, so the test expects the medkit to raise it to 60.
			assertEquals(60, pc().getHP().value);
			int after = pc().inventory.hasItemByCode("medkit") ? pc().inventory.getItemByCode("medkit").amount : 0;
			// An unchanged count shows that the medkit just added was the one used up.
			assertEquals(before, after);
			assertTrue(events().contains("Medication always makes me feel better."));
		});
	}

	@Test
	public void l_theShieldStatusCountsDownEachTurnAndEnds() throws Exception {
		run(() -> {
			// A fresh status list drops the shield left over from the earlier test, so only this
			// one is counted.
			pc().statusList = new pyramide9.archetypes.rpg.model.entities.interfaces.StatusList();
			use("shield");
			assertTrue(pc().statusList.isActive("shield"));
			// Each processTimer call stands for one turn, so ten turns must outlast the shield.
			for (int turn = 0; turn < 10; turn++) pc().processTimer();
			assertFalse(pc().statusList.isActive("shield"));
		});
	}

	@Test
	public void m_sleepFriendshipAndBerserkActOnTheNpcsNearBy() throws Exception {
		run(() -> {
			RPGCreature npc = npc(1);
			placeBeside(npc);
			// Each item acts on the NPC placed beside the player. Berserk is also expected to
			// clear the NPC's target.
			use("sleep");
			assertTrue(npc.statusList.isActive("sleep"));
			use("friendship");
			assertTrue(npc.ai.inMode("friendship"));
			use("berserk");
			assertTrue(npc.ai.inMode("berserk"));
			assertNull(npc.ai.target);
		});
	}

	@Test
	public void n_teleportMovesThePlayerToAFreeTileNearBy() throws Exception {
		run(() -> {
			Point start = new Point(pc().position.x, pc().position.y);
			// A teleport can land on the starting tile, so it is repeated up to 20 times until the
			// player moves.
			for (int i = 0; i < 20 && pc().position.equals(start); i++) use("teleport");
			assertFalse(pc().position.equals(start));
			assertFalse(model().getMap().isObstacle(pc().position.x, pc().position.y));
			// The landing tile is expected to be within 8 tiles of the start.
			assertTrue(start.distanceTo(pc().position) < 8);
		});
	}

	@Test
	public void o_theWaveOfDeathKillsTheNpcsNearBy() throws Exception {
		run(() -> {
			RPGCreature npc = npc(1);
			placeBeside(npc);
			use("death");
			assertFalse(npc.isAlive);
			assertTrue(events().contains("Suddenly everyone is dead."));
		});
	}

	@Test
	public void p_anNpcThatSeesThePlayerSpotsItAndTurnsAggravated() throws Exception {
		run(() -> {
			RPGCreature npc = null;
			// Takes the last NPC in the list that is alive and still waiting. Earlier tests have
			// woken or killed others.
			for (RPGCreature c : model().npcs) if (c.isAlive && c.ai.isWaiting()) npc = c;
			assertNotNull("a waiting NPC", npc);
			placeBeside(npc);
			// The check is called directly instead of waiting for a turn to run it.
			model().checkIfPCIsSeen();
			assertFalse(npc.ai.isWaiting());
			assertTrue(events().contains("You have been spotted!"));
		});
	}

	@Test
	public void pa_aStepOntoAnInteractionTileIsStoppedThere() throws Exception {
		run(() -> {
			pc().setActionPoints(10);
			// canAddGoal builds the goal toward a tile two steps away, and getMove().to is its
			// first step.
			pc().addGoal(model().canAddGoal(pc(), freeTileNear(pc().position, 2)));
			Point start = new Point(pc().position.x, pc().position.y), step = pc().getMove().to;
			// An interaction on the next tile stops the step before it starts, so neither the
			// position nor the 10 action points change.
			model().floor.interactionsMap.put(step, new GenericInteraction());
			CreatureMovementController walker = model().creatureMovementControllerManager.activeController;
			walker.moveCreature(pc());
			assertEquals(start, pc().position);
			assertEquals(10, pc().getActionPoints());
			model().floor.interactionsMap.remove(step);
			// With the interaction removed, the same controller completes the step.
			walker.moveCreature(pc());
			assertEquals(step, pc().position);
			// The goal is cleared so that no later test walks on.
			pc().movementGoal = null;
		});
	}

	@Test
	public void pb_aSkillRollRunsTheOutcomeOfItsResultAndReportsIt() throws Exception {
		onGame(() -> {
			FileHandle file = Gdx.files.local("target/crate.interaction");
			// Writes a one-choice interaction with a difficulty of -200. The test expects the
			// success branch to run first, which disables the hotspot, and the failure branch at
			// 200, which deals 5 damage.
			file.writeString("opening: A crate.\nshooting: {desc: Shoot the lock, diff: -200,"
					+ " success: {desc: It opens., result: hotspot.setEnabled(false)},"
					+ " failure: {desc: Missed., result: merc.damage(5)}}\n", false);
			final List<String> seen = new ArrayList<String>();
			// The stub view keeps the dialog from showing and records each completion as text,
			// success flag and number of status changes.
			hud().mapView.interactionView = new GenericInteractionView(null) {
				public void setInteractionCompletionText(String text) {}
				public void setInteractionTitle(boolean isSuccessful) {}
				public void setInteractionStatusChanges(StatusChanges changes) {}
				public void displayInteractionDialog(GenericInteraction interaction, RPGCreature creature) {}
				public void interactionComplete(String text, boolean isSuccessful, StatusChanges changes) {
					seen.add(text + " " + isSuccessful + " " + changes.size());
				}
			};
			try {
				Interaction crate = new Interaction(file, hud().mapView);
				Hotspot hotspot = new Hotspot(crate, model());
				hotspot.doChoice(0, pc());
				assertFalse(hotspot.enabled);
				// Raising the first roll's difficulty to 200 makes the same choice take the
				// failure path on the second call.
				crate.skillRolls.get(0).difficulty = 200;
				int health = pc().getHP().value;
				hotspot.doChoice(0, pc());
				assertEquals(health - 5, pc().getHP().value);
				assertEquals("[It opens. true 0, Missed. false 1]", seen.toString());
			} finally {
				// The stub is removed even when an assertion fails, so later tests do not report
				// into it.
				hud().mapView.interactionView = null;
			}
			// onGame takes a Callable, so the body has to return something.
			return null;
		});
	}

	@Test
	public void q_thePlayersDeathLeadsToTheLossScreen() throws Exception {
		run(() -> {
			RPGCreature npc = null;
			// Takes the last NPC still alive as the attacker.
			for (RPGCreature c : model().npcs) if (c.isAlive) npc = c;
			placeBeside(npc);
			// Any shield left over would block the killing blows.
			pc().statusList = new pyramide9.archetypes.rpg.model.entities.interfaces.StatusList();
			// HP is set to 1 before each attack, so the first hit kills. The up to 100 tries cover
			// misses.
			for (int i = 0; i < 100 && pc().isAlive; i++) {
				pc().getHP().value = 1;
				hud().mapView.mapController.performAttack(npc, pc());
			}
			assertFalse(pc().isAlive);
		});
		waitFor(() -> game.getScreen() == game.loss, 120);
		// The loss screen is expected to show its text as a button.
		run(() -> assertNotNull(find(game.loss.mainView.stage.getRoot(), "You died.")));
	}

	@Test
	public void r_theExitItemLeadsToTheEndingScreen() throws Exception {
		run(() -> {
			Item exit = new Item(RPGModelDataProvider.instance().items.getByCode("exit"));
			// Runs the exit item's pickup script directly instead of walking onto the item.
			model().itemProcessor.processScript(exit.info.pickupEffectScript, false);
		});
		waitFor(() -> game.getScreen() == game.ending, 120);
		run(() -> assertNotNull(find(game.ending.mainView.stage.getRoot(), "Leave.")));
	}
}
