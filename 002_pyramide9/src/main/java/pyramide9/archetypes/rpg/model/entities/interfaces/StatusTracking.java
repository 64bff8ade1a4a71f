/*
 * Contract for objects that hold a StatusChanges record and let it be read or replaced.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import pyramide9.preui.layouts.StatusChanges;

public interface StatusTracking {
    StatusChanges getStatusChanges();
    void setStatusChanges(StatusChanges changes);
}
