/*
 * Keeps one creature's shifting views in ten indexed direction slots plus a container of custom
 * views. loadFromInfo fills slot 4 from the creature's entry tagged left and slot 6 from the one
 * tagged right. fillEmptySlots then copies into still-empty slots, with 7, 4, 1 as the left group,
 * 9, 6, 3 as the right group and 8, 2 as the center group.
 */
package pyramide9.dataview;

import java.util.ArrayList;
import java.util.HashMap;

import pyramide9.datamodel.Slot;
import pyramide9.objects.DataNode;
import pyramide9.objects.NodeContainer;

public class CreatureShiftingViewInfo extends DataNode {

    public HashMap<Integer, ShiftingViewInfo> views = new HashMap<>();
    public ArrayList<Slot<ShiftingViewInfo>> directionViews = new ArrayList<>();
    public NodeContainer<ShiftingViewInfo> customViews = new NodeContainer<>();

    public CreatureShiftingViewInfo() {
        for (int i = 0; i < 10; ++i) {
            directionViews.add(new Slot<>());
        }
    }


    /**
     * Both tags need at least one match among the creature's entries, because the first result of
     * each lookup is taken with get(0).
     */
    public void loadFromInfo(String creatureCode, NodeContainer<ShiftingViewInfo> list) {
        NodeContainer<ShiftingViewInfo> source = new NodeContainer<>();
        ArrayList<ShiftingViewInfo> result = list.getByTag(creatureCode);

        source.addAll(result);

        result = source.getByTag("left");
        addDirectionImage(4, result.get(0));
        result = source.getByTag("right");
        addDirectionImage(6, result.get(0));
    }

    public void addDirectionImage(int direction, ShiftingViewInfo setImage) {
        directionViews.get(direction).value = setImage;
    }

    public void addCustomImage(ShiftingViewInfo setImage) {
        customViews.add(setImage);
    }

    public void copyImage(int fromIndex, int toIndex) {
        // Copies the reference, so both slots share one ShiftingViewInfo. Copying from an empty
        // slot empties the target.
        addDirectionImage(toIndex, directionViews.get(fromIndex).value);
    }

    public void copyImageIfNull(int fromIndex, int toIndex) {
        if (directionViews.get(toIndex).value == null) {
            copyImage(fromIndex, toIndex);
        }
    }

    /**
     * Fills byIndex only when it is empty, trying 4, then 5, then 6. The right and center variants
     * try 6, 5, 4 and 5, 6, 4.
     */
    public void tryFillLeftEmptySlot(int byIndex) {
        if (directionViews.get(byIndex).value == null) {
            if (directionViews.get(4).value != null) {
                copyImage(4, byIndex);
            } else if (directionViews.get(5).value != null) {
                copyImage(5, byIndex);
            } else if (directionViews.get(6).value != null) {
                copyImage(6, byIndex);
            }
        }
    }

    public void tryFillRightEmptySlot(int byIndex) {
        if (directionViews.get(byIndex).value == null) {
            if (directionViews.get(6).value != null) {
                copyImage(6, byIndex);
            } else if (directionViews.get(5).value != null) {
                copyImage(5, byIndex);
            } else if (directionViews.get(4).value != null) {
                copyImage(4, byIndex);
            }
        }
    }

    public void tryFillCenterEmptySlot(int byIndex) {
        if (directionViews.get(byIndex).value == null) {
            if (directionViews.get(5).value != null) {
                copyImage(5, byIndex);
            } else if (directionViews.get(6).value != null) {
                copyImage(6, byIndex);
            } else if (directionViews.get(4).value != null) {
                copyImage(4, byIndex);
            }
        }
    }

    /**
     * Example: with only 4 and 6 set, slots 7 and 1 take the left image and 9 and 3 take the
     * right. Slots 8 and 2 find 5 empty and take slot 6's image, while slots 0 and 5 stay null.
     */
    public void fillEmptySlots() {
        tryFillLeftEmptySlot(7);
        tryFillLeftEmptySlot(4);
        tryFillLeftEmptySlot(1);

        tryFillRightEmptySlot(9);
        tryFillRightEmptySlot(6);
        tryFillRightEmptySlot(3);

        tryFillCenterEmptySlot(8);
        tryFillCenterEmptySlot(2);
    }

    public ShiftingViewInfo getDirectionImages(int i) {
        return directionViews.get(i).value;
    }
}
