/*
 * Grants a perk to a creature when its actor changes, then runs the perk's effect scripts through
 * a PerkProcessor. The perk is either fixed at construction or read from a slot on each click. A
 * null perk makes the click do nothing.
 */
package pyramide9.listeners.onclick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Objects;

import pyramide9.archetypes.rpg.model.entities.RPGCreature;
import pyramide9.datamodel.PerkInfo;
import pyramide9.datamodel.Slot;
import pyramide9.objects.groovy.GroovyPyramideScript;
import pyramide9.processors.groovy.PerkProcessor;

public class GetPerkListener extends ChangeListener {

    private final RPGCreature creature;
    private PerkInfo perk;
    private final PerkProcessor groovyProcessor;
    private final Slot<PerkInfo> perkSlot;

    public GetPerkListener(RPGCreature creature, PerkInfo perk, PerkProcessor groovyProcessor) {
        this.creature = creature;
        this.perk = perk;
        this.groovyProcessor = groovyProcessor;
        this.perkSlot = null;
    }

    public GetPerkListener(RPGCreature creature, Slot<PerkInfo> setPerkSlot, PerkProcessor perkProcessor) {
        this.creature = creature;
        this.perk =  null;
        this.groovyProcessor = perkProcessor;
        this.perkSlot = setPerkSlot;
    }

    @Override
    public void changed(ChangeEvent changeEvent, Actor actor) {

        // In slot mode the perk is read from the slot on every click, so the current selection counts.
        if (perkSlot != null) {
            perk = perkSlot.value;
        }

        if (perk != null) {
            // The processor is given this creature and perk, and its values are bound, before any
            // effect script runs. Every click with a non-null perk repeats this whole sequence.
            creature.setHasPerk(perk);

            groovyProcessor.setContext(creature, perk);
            groovyProcessor.bindValues();

            Objects.requireNonNull(groovyProcessor);
            Objects.requireNonNull(perk);
            Objects.requireNonNull(creature);
            // Scripts run in the order the perk's list holds them.
            for (GroovyPyramideScript s: perk.groovyEffectScripts) {
                groovyProcessor.processScript(s, true);
            }
        }


    }
}
