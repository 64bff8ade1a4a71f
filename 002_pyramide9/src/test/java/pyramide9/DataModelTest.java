/*
 * Writes a small data tree under data/ of the working folder and checks that
 * RPGModelDataProvider.instance() reads each kind of file into its containers, resolving codes to
 * IDs and shared objects across files. The same data is reused by RulesTest through writeData, and
 * clearModelData is shared with PerksAndInteractionsTest. Gdx gets real file access but no window:
 * Gdx.app is a proxy whose calls all return null. The last part checks that
 * PyramideModel.syncLoadedData takes the loaded lists from another model.
 */
package pyramide9;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;

import java.lang.reflect.Proxy;
import java.nio.file.*;

import org.junit.Test;

import pyramide9.archetypes.rpg.model.RPGModelDataProvider;
import pyramide9.mvc.models.PyramideModel;

/** The data model that RPGModelDataProvider loads from data/ of the working folder (target/). */
public class DataModelTest {
	/** A small data folder shaped like 001_cactus/data; Gdx without GL (empty atlas, silent log). */
	static void writeData() throws Exception {
		// LwjglFiles gives Gdx.files real disk access without starting an application or GL
		// context.
		Gdx.files = new LwjglFiles();
		// Every Application method answers null, so logging and similar calls do nothing; a method
		// with a primitive return type would throw NullPointerException when it gets that null.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[] { Application.class }, (p, m, a) -> null);
		// Pairs of path and content: even index is the path under data/, odd index its text, and
		// "---" separates documents in one file. The empty atlas has no pages to load, and weight
		// is left out of itemstats.datanodes on purpose.
		String[] files = { "imgpacked/packed.atlas", "",
			"model-actions/actiongroups.groups", "code: attack",
			"model-actions/combat.actions", "globals: {tags: [combat]}\n---\ncode: shoot\ngroup: attack\n---\ncode: hit\ngroup: attack",
			"model-creature/creature.stats", "code: accuracy\n---\ncode: range",
			"model-creature/creature.skills", "code: shooting",
			"model-creature/itemstats.datanodes", "code: hp\n---\ncode: damage",
			"model-creature/equipmentslots.equipslots", "code: hand\n---\ncode: weapon",
			"model-creature/resources.datanodes", "code: ammo",
			"model-creature/perks.groups", "code: combat",
			"model-creature/a.perks", "code: sniper\ngroup: combat\nreqs: [a, b]\neffect: c",
			"model-creature/names.names", "names: [Ann, Bob]\n---\nnames: [Bob, Cy]",
			"model-creature/merc.creatures", "code: merc\nname: Merc\nhp: 50\nstats: {accuracy: 5}\nskills: {shooting: 3}\nequip: [rifle]\nitems: [wood 4]",
			"model-items/itemgroups.groups", "code: weapon\nslot: weapon\ndefaultAction: hit\nsubgroups: [{name: gun, defaultAction: shoot}, {name: blade}]\n---\n"
				+ "code: glove\nslot: hand\nsubgroups: [{name: glove}]\n---\ncode: stuff\nsubgroups: [{name: misc}]",
			"model-items/all.items", "code: rifle\ngroup: weapon\nsubgroup: gun\nstats: [damage 20, hp 10, weight 3]\nactionbonuses: [shoot damage 2]\n---\n"
				+ "code: knife\ngroup: weapon\nsubgroup: blade\nstats: [hp 5]\n---\ncode: glove\ngroup: glove\nsubgroup: glove\nstats: [hp 1]\n---\n"
				+ "code: wood\ngroup: stuff\nsubgroup: misc\ntags: [persistent]\n---\ncode: raft\ngroup: stuff\nsubgroup: misc\ningredients: [wood 3]",
			"model-location/locations.groups", "code: town",
			"model-location/a.locations", "code: inn\ngroup: town\ndefinitions: {int: [beds]}\nbeds: 4",
			"model-bodyparts/bodypart.groups", "code: limbs",
			"model-bodyparts/a.body", "code: arm\ngroup: limbs",
			"gameformulas.yml", "code: hitchance\nrating: 60" };
		// Model folders left by another test class would otherwise be loaded with these;
		// PerksAndInteractionsTest, for one, writes an extra skills file and an empty item groups
		// file.
		clearModelData();
		// Steps by two over the pairs, so the array must have an even length.
		for (int i = 0; i < files.length; i += 2) {
			Path path = Path.of("data", files[i]);
			// Files.writeString does not create parent folders, and it overwrites a file already
			// there.
			Files.createDirectories(path.getParent());
			Files.writeString(path, files[i + 1]);
		}
	}

	/** Removes the model data that a test class left in target/data. */
	static void clearModelData() {
		// Only the five model-* folders are removed; imgpacked, gameformulas.yml and anything else
		// under data stay.
		for (String dir : new String[] { "actions", "creature", "items", "location", "bodyparts" })
			new FileHandle("data/model-" + dir).deleteDirectory();
	}

	@Test
	public void loadsEveryDataFileIntoTheProviderAndSyncsIt() throws Exception {
		// The files must be on disk before instance() reads them.
		writeData();
		RPGModelDataProvider m = RPGModelDataProvider.instance();

		// only *.actions files (not the groups beside them); file globals as tags
		var shoot = m.actions.getByCode("shoot");
		var hit = m.actions.getByCode("hit");
		// Two, not three: the code in actiongroups.groups is an action group, not an action.
		assertEquals(2, m.actions.size());
		assertEquals(m.actionGroups.getByCode("attack").ID, shoot.groupID);
		assertTrue(hit.hasTag("combat"));

		var rifle = m.items.getByCode("rifle");
		// The subgroup's defaultAction (gun: shoot) takes precedence over the group's (weapon:
		// hit); the knife's blade subgroup has none, so the group's is used.
		assertSame(shoot, rifle.getDefaultAction()); // of its subgroup
		assertSame(hit, m.items.getByCode("knife").getDefaultAction()); // of its group
		// The rifle lists three stats, but only damage and hp are declared in itemstats.datanodes,
		// so weight is dropped.
		assertEquals(2, rifle.values.iterationList.size()); // damage, hp: weight is no item stat
		// Comes from the line "shoot damage 2" under actionbonuses.
		assertEquals(2, (int) rifle.actionsBonusSet.getBonusSet(shoot).get("damage"));
		assertEquals(3, m.items.getByCode("raft").craftingIngredients.get("wood").value.value);

		var merc = m.fullCreatureList.getByCode("merc");
		assertEquals(50, merc.hp);
		assertSame(rifle, merc.equippedItems.getItemByCode("rifle").info);
		assertEquals(4, merc.inventory.getItemByCode("wood").amount);
		// Index 1 is the second document of creature.stats, so file order is kept.
		assertEquals("range", m.creatureStats.getByIndex(1).code);

		var sniper = m.perks.getByCode("sniper");
		assertEquals(m.perkGroups.getByCode("combat").ID, sniper.groupID);
		assertEquals(2, sniper.requirements.size());
		assertEquals(1, sniper.groovyEffectScripts.size());
		// The two files give Ann, Bob, Bob, Cy; Bob counts once, so IDs run Ann 0, Bob 1, Cy 2.
		assertEquals(2, m.creatureNames.getByCode("Cy").ID); // Bob only once
		// The definitions map declares beds as an int field, read back through getCustomValue.
		assertEquals(4, m.locations.getByCode("inn").getCustomValue("beds"));
		assertEquals(m.bodypartGroups.getByCode("limbs").ID, m.bodyparts.getByCode("arm").groupID);
		assertEquals(60, m.formulas.getByCode("hitchance").rating);
		assertTrue(m.resources.containsWithCode("ammo"));

		// syncLoadedData shares the lists; a model with nothing loaded wipes none
		PyramideModel copy = new PyramideModel();
		copy.syncLoadedData(m);
		// Syncing from a model with nothing loaded must leave the lists taken from m in place.
		copy.syncLoadedData(new PyramideModel());
		assertArrayEquals(new Object[] { m.skills, m.actions, m.equipmentSlots, m.itemGroups, m.items, m.fullCreatureList, m.creatureStats, m.creatureNames },
			new Object[] { copy.skills, copy.actions, copy.equipmentSlots, copy.itemGroups, copy.items, copy.fullCreatureList, copy.creatureStats, copy.creatureNames });
	}
}
