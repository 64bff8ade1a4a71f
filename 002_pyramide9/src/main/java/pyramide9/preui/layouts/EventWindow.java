/*
 * A window that keeps a rolling log of text events in its second inner table. Each event gets its
 * own row, and the oldest rows are dropped once there are more than maxEvents. The cell of the
 * most recently added line is kept so that later text can be appended to it.
 */
package pyramide9.preui.layouts;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.esotericsoftware.tablelayout.Cell;

import pyramide9.preui.UiManager;
import pyramide9.preui.elements.PyramideTable;
import pyramide9.slick2d.util.Log;

public class EventWindow extends Window {

    // NOT INFINITELY EXTENDIBLE!
    // use normal Window functions to add things to this window.
    public PyramideTable interactionTable;
    public PyramideTable interactionChoicesTable;

    /**
     * Only the String constructor sets this field; the no-arg constructor passes its own literal
     * to the superclass.
     */
    public String title = "Event log";
    
    public int preferredWidth = 1020;
    public int preferredHeight = 400;
    
    public int minSizeX = 400;
    public int minSizeY = 400;
    
    
    public int maxEvents = 5; 
    
    
    /**
     * Set only by addEvent, so it stays null until the first addEvent call.
     */
    public Cell lastCell;

    public EventWindow() {
        super("Event log", UiManager.instance().skin());
        init();
    }

    public EventWindow(String setTitle) {
        super(setTitle, UiManager.instance().skin());
        title = setTitle;
        init();
    }

    public void clear() {
        // Only the choices table is emptied; interactionTable and lastCell are left as they are.
        interactionChoicesTable.clear(); // don't clear the interactiontable
    }

    /**
     * Both constructors call this, and the two tables are added to the window in this order.
     */
    public final void init() {
        interactionTable = new PyramideTable();
        interactionChoicesTable = new PyramideTable();
        add(interactionTable); // almost empty
        add(interactionChoicesTable); // real contents        
    }

    public void adjustSize(float sizeX, float sizeY)
    {
    // -1 keeps the current size
    if (sizeY == -1) sizeY = getHeight();
    if (sizeX == -1) sizeX = getWidth();
    interactionChoicesTable.setSize(sizeX, sizeY);
    // The inner table is given the window's own X and Y, so it lines up with the window's
    // position.
    interactionChoicesTable.setBounds(this.getX(), this.getY(), sizeX, sizeY);
    setSize(sizeX, sizeY);
        
    }

    public void addEventsFromList(StatusChanges eventList) {
        for (StatusChange statusChange : eventList) {
            interactionChoicesTable.row(); // new line
            interactionChoicesTable.add(statusChange.text).prefWidth(preferredWidth);
            Log.info("Change line: " + statusChange);
        }
        // Trimming happens before pack, so the window is sized to at most maxEvents rows.
        checkForOverfill();
        pack();
    }

    public void checkForOverfill() {
        // now the rows might have overflowed, so remove the oldest ones
            while (interactionChoicesTable.getChildren().size > maxEvents) {
                interactionChoicesTable.removeActor(interactionChoicesTable.getChildren().get(0));
            }     
    }
    
    public void expandEvent(String stuff) {
        // lastCell must already be set by addEvent, and its widget must be a Label for this cast
        // to succeed.
        Label label = (Label) lastCell.getWidget();
        label.setText(label.getText() + " " + stuff);
    }
    
    public void expandEventNoSpace(String stuff) {
        Label label = (Label) lastCell.getWidget();
        label.setText(label.getText() + stuff);
    }
    
    public void addEvent(String stuff) {
        interactionChoicesTable.row(); // new line
        // The returned cell is kept so that expandEvent can later append text to this line.
        lastCell = interactionChoicesTable.add(stuff);
        lastCell.prefWidth(preferredWidth);
        // Unlike addEventsFromList, this does not pack the window.
        checkForOverfill();
    }

}
