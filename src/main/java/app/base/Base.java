package app.base;

import app.angle.Angle;
import app.angle.AngleNormalizer;
import app.map.CellPool;
import app.map.GridCell;
import collections.ObjectList;
import core.GameController;

/**
 * An AI racer's path finding along its racing line. history is the line's cell history (which of
 * its cells the racer has visited), path the line itself (its cells in driving order) and waypoint
 * the waypoint: data is the cell to drive to and context the same cell as it was taken.
 * nextAction compares the direction from the racer's cell to the waypoint with the racer's heading
 * and answers the key to press: 1 (throttle) while the heading is within half the car's turn step, 5 (steer right,
 * clockwise) or 2 (steer left) otherwise, -1 when there is no waypoint. Headings are degrees from
 * +x with y growing downward, as app.angle.Angle keeps them.
 */
public final class Base {
    /** The least angle, in degrees, off the waypoint that makes the racer steer. */
    public static final int TOLERANCE = 10;

    public final String title;
    public final CellPool history;
    public final ObjectList path;
    public final GameController waypoint;
    public final Angle heading;
    /** The degrees the car turns by in one steering step. */
    public final int turnStep;

    public Base(String title, CellPool history, ObjectList path, Angle heading, int turnStep) {
        this.title = title;
        this.history = history;
        this.path = path;
        this.heading = heading;
        this.turnStep = turnStep;
        this.waypoint = new GameController((Object) null, (Object) null);
    }

    /** Takes the first cell of the line not yet visited as the waypoint. */
    public void refresh() {
        final GridCell next = this.history.takeAvailable();
        this.waypoint.data = next;
        this.waypoint.context = next;
    }

    /** The key that brings the racer in cell current towards the waypoint. */
    public int nextAction(GridCell current) {
        if (this.waypoint.data == null) {
            this.refresh();
        }
        final GridCell target = (GridCell) this.waypoint.data;
        if (target == null || current == null) {
            return -1;
        }
        final int dx = target.column - current.column;
        final int dy = target.row - current.row;
        if (dx == 0 && dy == 0) {
            return 1;
        }
        final int wanted = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)));
        int off = AngleNormalizer.instance.normalize(wanted - this.heading.degrees);
        if (off > 180) {
            off -= 360;
        }
        // Under half the car's turn step: a heading one step off the waypoint is turned, or a car
        // with 45-degree steps would drive diagonally past a corner's next cell.
        final int tolerance = Math.max(TOLERANCE, this.turnStep / 2);
        if (off > tolerance) {
            return 5;
        }
        if (off < -tolerance) {
            return 2;
        }
        return 1;
    }

    public String toString() {
        return "Path: " + this.title + " waypoint: " + this.waypoint.data;
    }
}
