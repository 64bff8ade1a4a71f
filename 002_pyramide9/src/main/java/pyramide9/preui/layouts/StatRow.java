/*
 * A row of three labels for one stat, its name, its value and its change. The row is built from a
 * live stat set or from the full stat list, optionally with a label style. The change label always
 * starts as "+0", and setDeltaValue later rewrites it with a sign.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.skills.StatSet;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.elements.PyramideLabel;

public class StatRow {

    public PyramideLabel statName;
    public PyramideLabel statValue;
    public PyramideLabel statValueDelta;
    public int statID;

    public StatRow(StatSet statSet, int setStatID) {
        statID = setStatID;
        statName = new PyramideLabel(statSet.getByID(statID).info.name);
        statName.setAlignment(12); // bottom left
        statValue = new PyramideLabel(statSet.getByID(statID).value.value);
        statValueDelta = new PyramideLabel("+0");// default amount is 0
    }

    /**
     * Unlike the stat-set constructor, this one starts the value at 0, since no live values are
     * available.
     */
    public StatRow(NodeContainer<StatInfo> fullStatList, int setStatID) {
        statID = setStatID;
        statName = new PyramideLabel(fullStatList.getByID(statID).name);
        statName.setAlignment(12); // bottom left
        statValue = new PyramideLabel(0);
        statValueDelta = new PyramideLabel("+0");// default amount is 0
    }
    
        public StatRow(NodeContainer<StatInfo> fullStatList, int setStatID, Label.LabelStyle style) {
        statID = setStatID;
        // When style is null, the labels are built with the default style, so a null style is a
        // valid argument.
        if (style != null)
        {
        statName = new PyramideLabel(fullStatList.getByID(statID).name, style);
        statName.setAlignment(12); // bottom left
        // The zero is passed as text here, while the two-argument constructor passes the number 0.
        statValue = new PyramideLabel(Integer.toString(0), style);
        statValueDelta = new PyramideLabel("+0", style);// default amount is 0
        }
         else   {
        statName = new PyramideLabel(fullStatList.getByID(statID).name);
        statName.setAlignment(12); // bottom left
        statValue = new PyramideLabel(Integer.toString(0));
        statValueDelta = new PyramideLabel("+0");// default amount is 0
        }
    }
        
    public void setValue(StatSet statSet) {
        // This reads the numeric value.value, while setDeltaValue prints the value object itself.
        statValue.setText(statSet.getByID(statID).value.value);
    }

    public void setDeltaValue(StatSet statSet) {
        // The sign test uses value.value, but the printed text is the string form of value. If it
        // prints as 3, the text is "+3". For -2 the text is "-2", because the minus comes from the
        // number itself.
        if (statSet.getByID(statID).value.value >= 0) {
            // add a plus sign in front of the text
            statValueDelta.setText("+" + statSet.getByID(statID).value);
        } else // no need to add the minus
        {
            statValueDelta.setText("" + statSet.getByID(statID).value);
        }

    }

    public void setFont() {
        // Only the name label gets the font change; the value and change labels keep theirs.
        statName.setFont();
    }

}
