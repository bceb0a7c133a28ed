package app.map;

import app.constants.BoolConstants;
import app.pool.ObjectPool;
import app.timing.Stopwatch;
import collections.ObjectList;
import graphics.color.Colors;
import text.TextMetrics;

/**
 * Candidates and flags are paired by index. A TRUE flag marks a released cell, and hits counts
 * those cells.
 */
public final class CellPool {
    public int cursor = 0;
    public final int limit;
    public final ObjectPool recent = new ObjectPool();
    public final int capacity = (TextMetrics.SHARED.lineHeight * 2);
    public final ObjectList candidates = new ObjectList();
    public final ObjectList flags = new ObjectList();
    /** The same flags, under the name the race builder uses. */
    public final ObjectList visited = flags;
    public int hits;

    public CellPool() {
        Colors colors = Colors.INSTANCE;
        this.limit = colors.red.value;
        this.color = this.limit;
        this.candidates.clear();
        this.flags.clear();
        this.hits = 0;
    }

    /**
     * Returns the first candidate whose flag is the shared FALSE constant, compared by identity.
     * If there is none, it falls back to the first candidate.
     */
    public final GridCell takeAvailable() {
        ObjectList candidates = this.candidates;
        ObjectList flags = this.flags;
        int size = flags.size;
        int i = 0;
        while (i < size) {
            if (flags.get(i) != BoolConstants.instance.FALSE) {
                i++;
            } else {
                return (GridCell) candidates.get(i);
            }
        }
        return (GridCell) candidates.get(0);
    }

    public final boolean needsEviction(Stopwatch stopwatch) {
        ObjectList candidates = this.candidates;
        int size = candidates.size;
        // For example, 8 candidates and a duration of 2048 give (8 << 10) / 2048 = 4.
        int threshold = (size << 10) / ((int) stopwatch.startTime);
        int i = (candidates.size - 1) - this.hits;
        // size - i equals hits + 1, so this is true once hits + 1 exceeds the threshold.
        return size - i > threshold;
    }

    public final void release(GridCell gridCell) {
        ObjectList candidates = this.candidates;
        int index = candidates.indexOf(gridCell);
        if (index != -1) {
            ObjectList flags = this.flags;
            // Releasing the same cell twice counts only once.
            if (flags.get(index) != BoolConstants.instance.TRUE) {
                BoolConstants boolConstants = BoolConstants.instance;
                flags.set(index, boolConstants.TRUE);
                this.hits++;
            }
        }
    }

    /** The candidates again, under the name the racers read. */
    public final ObjectList cells = candidates;

    /** release under the racers' name: marks the cell visited. */
    public final void visit(GridCell gridCell) {
        release(gridCell);
    }

    /** takeAvailable under the racers' name: the first cell not visited yet. */
    public final GridCell startCell() {
        return takeAvailable();
    }

    /** needsEviction under the racers' name: whether enough of the line has been visited. */
    public final boolean reached(Stopwatch stopwatch) {
        return needsEviction(stopwatch);
    }

    /** The candidates again, as the checkpoint markers name them. */
    public final ObjectList checkpoints = candidates;

    /** The missed-checkpoint marker of this line, its colour and its offsets (x: half the label). */
    public final app.race.MissedMarker marker = new app.race.MissedMarker();
    public final int color;
    public int markerOffsetX;
    public int markerOffsetY;
}
