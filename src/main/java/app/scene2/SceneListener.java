package app.scene2;

import app.map.CellPool;

/**
 * Follows its own way over the track: its cell changes, its laps and its finish.
 */
public interface SceneListener {
    /** The cell under it changed. */
    void updateCursorSector();

    /** A lap was completed on the given racing line. */
    void resetSector(CellPool cellPool);

    /** The race is over for it. */
    void finishRace();

    /** Shows or hides the missed-checkpoint markers. */
    void showMissedMarkers(boolean enabled);
}
