/*
 * Reads data written under target/ and checks three flows: perks loaded by PerkLoader and granted
 * through a GetPerkListener on a button, a tmx map whose interaction object is paired with a
 * dialogue file and matched against moves, and an Interaction file parsed into skill rolls. The
 * class setup runs once, gives Gdx file access without a window, and clears the model folders that
 * DataModelTest may have left. Each test writes its own files before reading them.
 */
package pyramide9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.archetypes.rpg.model.interactions.DialogueOption;
import pyramide9.archetypes.rpg.model.interactions.GenericInteraction;
import pyramide9.archetypes.rpg.model.map.Floor;
import pyramide9.archetypes.rpg.model.map.Interaction;
import pyramide9.archetypes.rpg.model.skills.SkillRoll;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.Slot;
import pyramide9.datamodel.loaders.PerkLoader;
import pyramide9.listeners.onclick.GetPerkListener;
import pyramide9.map.MapManager;
import pyramide9.objects.NodeContainer;
import pyramide9.objects.movement.Move;
import pyramide9.objects.movement.Point;
import pyramide9.processors.groovy.PerkProcessor;

/** Perks, a floor's dialogue interactions and skill-roll interactions, read from data in target/. */
public class PerksAndInteractionsTest {
	@BeforeClass
	public static void gdx() {
		Gdx.files = new LwjglFiles();
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class[] { Application.class }, (proxy, method, args) -> null);
		// Model files from another test class would otherwise mix with the skills and item groups
		// written here.
		DataModelTest.clearModelData();
	}

	/**
	 * Creates missing parent folders, then overwrites any file at the path.
	 */
	static void write(String path, String text) throws Exception {
		new File(path).getParentFile().mkdirs();
		Files.writeString(new File(path).toPath(), text);
	}

	@Test
	public void aPerkClickedFromItsSlotIsGrantedAndRunsItsEffectsInOrder() throws Exception {
		write("data/imgpacked/packed.atlas", ""); // an atlas without pages needs no GL
		write("data/perks/combat.perks", "code: tough\nname: Tough\nreqs: creature.sightRange > 0\n"
				+ "effect:\n- creature.sightRange += 2\n- creature.name = perk.name + ' ' + creature.sightRange\n"
				+ "---\ncode: keen\nname: Keen\neffect:\n- creature.sightRange += 1\n");
		NodeContainer<PerkInfo> perks = new PerkLoader("data/perks/*", null).load();
		PerkInfo tough = perks.getByCode("tough");
		// A reqs value given as a single string yields one requirement.
		assertEquals(1, tough.requirements.size());

		RPGCreature merc = new RPGCreature(new Point(0, 0));
		merc.sightRange = 5;
		PerkProcessor processor = new PerkProcessor();
		Actor button = new Actor();
		Slot<PerkInfo> slot = new Slot<PerkInfo>(tough);
		button.addListener(new GetPerkListener(merc, slot, processor));
		// Firing a ChangeEvent on the button runs the listener. With sightRange 5 the requirement
		// holds, and the effects run in order: +2 makes 7, then the name is built from that 7,
		// giving "Tough 7".
		button.fire(new ChangeEvent());
		assertTrue(merc.hasPerk("tough"));
		assertEquals("Tough 7", merc.name);
		// The listener reads slot.value each time it fires, so the second fire grants keen, and 7
		// + 1 = 8.
		slot.value = perks.getByCode("keen"); // another pick in the same slot
		button.fire(new ChangeEvent());
		assertTrue(merc.hasPerk("keen"));
		assertEquals(8, merc.sightRange);

		RPGCreature other = new RPGCreature(new Point(0, 0));
		// An empty slot grants nothing; changed is called directly, without an event on an actor.
		new GetPerkListener(other, new Slot<PerkInfo>(), processor).changed(new ChangeEvent(), button);
		assertTrue(other.perks.isEmpty());
	}

	@Test
	public void aFloorLoadsItsInteractionsAndAMoveOntoTheirTilesMeetsThem() throws Exception {
		// A 4 by 3 map of 32-pixel tiles. The door object is 64 pixels wide starting at x 32, and
		// the moves below show it covers tiles (1,0) and (2,0).
		write("data/maps/hall.tmx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<map version=\"1.0\" orientation=\"orthogonal\" width=\"4\" height=\"3\" tilewidth=\"32\" tileheight=\"32\">\n"
				+ " <objectgroup name=\"mapobjects\">\n"
				+ "  <object name=\"door\" type=\"interaction\" x=\"32\" y=\"0\" width=\"64\" height=\"32\"/>\n"
				+ " </objectgroup>\n</map>\n");
		// The interaction file is named after the map object, door.
		write("data/maps/interactions2/door.interaction", "text: A heavy door.\nchoices:\n"
				+ "- {code: knock, text: Knock, effects: [merc.name = 'knocker'], activatereqs: merc != null,"
				+ " displayreqs: 'true', adjust: [merc.HP]}\n"
				+ "- {code: leave, text: Leave}\n");
		MapManager maps = new MapManager();
		maps.loadMapList();
		Floor floor = (Floor) maps.loadMap("hall", new Floor(null));

		GenericInteraction door = floor.interactions.getByCode("door");
		assertEquals("A heavy door.", door.text);
		DialogueOption knock = door.options.getByIndex(0);
		assertEquals("Knock", knock.text);
		// The product is 1 only if each of the four sizes is exactly 1.
		assertEquals(1, knock.effects.size() * knock.reqsToActivate.size() * knock.reqsToDisplay.size() * knock.evalScript.size());
		assertEquals("Leave", door.options.getByIndex(1).text);

		Point from = new Point(0, 1);
		// The interaction is matched by the move's destination tile: (2,0) lies in the door, (2,1)
		// does not.
		assertSame(door, floor.getInteraction(new Move(new Point(2, 0), from)));
		assertNull(floor.getInteraction(new Move(new Point(2, 1), from)));
		door.disable();
		// Once disabled, the interaction is no longer returned, even on a tile it covers.
		assertNull(floor.getInteraction(new Move(new Point(1, 0), from)));
	}

	@Test
	public void anInteractionReadsOneSkillRollPerSkillKeyInFileOrder() throws Exception {
		// Declares stealth, brawl and lockpicking as skills, so their keys in the interaction file
		// can be read as rolls.
		write("data/model-creature/test.skills", "code: stealth\n---\ncode: brawl\n---\ncode: lockpicking\n");
		write("data/model-items/itemgroups.groups", "");
		write("data/chest.yml", "opening: A locked chest.\n"
				+ "brawl: {desc: Smash it, success: {desc: Splinters.}, failure: {desc: Ouch.}}\n"
				+ "lockpicking: {desc: Pick the lock, diff: 20, success: {desc: It opens., result: hotspot.setEnabled(false)},"
				+ " failure: {desc: The pick breaks.}}\n");
		Interaction chest = new Interaction(Gdx.files.internal("data/chest.yml"), null);

		assertEquals("A locked chest.", chest.dialogue);
		// Only brawl and lockpicking appear as keys, in that file order; opening is dialogue, and
		// stealth is absent from the file.
		assertEquals(2, chest.skillRolls.size());
		SkillRoll smash = chest.skillRolls.get(0), pick = chest.skillRolls.get(1);
		assertEquals("lockpicking 20 Pick the lock", pick.skillUsed + " " + pick.difficulty + " " + pick.description);
		assertEquals("hotspot.setEnabled(false)", pick.onSuccess.code);
		assertEquals("The pick breaks.", pick.onFailure.description);
		// Brawl has no diff, so its difficulty is 0.
		assertEquals("brawl 0 Splinters.", smash.skillUsed + " " + smash.difficulty + " " + smash.onSuccess.description);
	}
}
