/*
 * A table with one row per stat from the full stat list, holding name, value and change labels.
 * The rows can be restyled, refreshed from a StatSet and repacked. The optional name label is
 * placed on the stage above the first row. The change column can be shown or hidden, and the whole
 * table faded.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

import pyramide9.datamodel.StatInfo;
import pyramide9.datamodel.creature.skills.StatSet;
import pyramide9.objects.NodeContainer;
import pyramide9.preui.elements.PyramideLabel;
import pyramide9.preui.elements.PyramideTable;

// Stats in a table
public class StatTable extends PyramideTable {

    /**
     * Stays null until the first setName call, which creates this label and adds it to the stage.
     */
    public PyramideLabel name = null;
    public Label.LabelStyle style;

    public ArrayList<StatRow> statRows = new ArrayList();
    
    public int gapSizeY = 10; // inbetween rows

    public StatTable(NodeContainer<StatInfo> fullStatList) {
        // With a null style, each row falls back to the labels' default style.
        this(fullStatList, null);
    }
    
    public void setToWidestElement()
    {
        // The first pass finds the widest name, and the second sets every name to that width, so
        // the values line up in one column.
        float largestW = 0; // find widest widget
        for (StatRow row : statRows) {
            if (row.statName.getWidth() > largestW) {
                largestW = row.statName.getWidth();
            }
        }
        for (StatRow row : statRows) {
            row.statName.setWidth(largestW);
            // invalidate makes the new width count at the next layout.
            row.statName.invalidate();
        }        
    }

    public StatTable(NodeContainer<StatInfo> fullStatList, Label.LabelStyle setStyle) {
        style = setStyle;

        for (StatInfo info : fullStatList.arrayList) {
            StatRow row = new StatRow(fullStatList, info.ID, style);
            statRows.add(row);
            // The row's pad applies to the cells in that row, giving gapSizeY of space around each
            // of them.
            row().pad(gapSizeY);
            add(row.statName);
            add(row.statValue);
            add(row.statValueDelta);
        }

    }

    public void setTableDelta(StatSet stats) {
        for (StatRow row : statRows) {
            row.setDeltaValue(stats);
        }
        // The new text can be wider, such as "-12" replacing "+0", so the table is packed again.
        pack(); // fix the widths if necessary
    }

    public void setTable(StatSet stats) {
        for (StatRow row : statRows) {
            row.setValue(stats);
        }
        pack(); // fix the widths if necessary
    }

    public void setName(String toName) {
        if (name == null) {
            name = new PyramideLabel(toName);
            // The first call needs the table to be on a stage and to have at least one row, since
            // it reads the first row's name Y.
            this.getStage().addActor(name);
            // The label sits at the table's X, 50 units above the first row's name, with that
            // name's Y turned into stage space by adding the table's Y.
            name.setPosition(this.getX(), this.statRows.get(0).statName.getY() + this.getY() + 50);
        } else {
            // Later calls only change the text, so the label keeps the position it was given on
            // the first call.
            name.setText(toName);
        }
    }

    
    public void fadeout() {
        addAction(Actions.fadeOut(0)); // immediate
    }
    
    public void fadein() {
        addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.fadeIn(0.1f)));
    }

    public void showDelta() {
        for (StatRow row : statRows) {           
            // Only visibility changes, so the text from the last setTableDelta call is kept.
            row.statValueDelta.setVisible(true);
        }
    }
    
    public void hideDelta() {
        for (StatRow row : statRows) {           
            row.statValueDelta.setVisible(false);
        }
    } 
    

}
