/*
 * Pointer handler that sends down, move and up events either to a RenderState picker or to a
 * GestureTracker, depending on the consumed flag. A down that picks something sets consumed. While
 * it is set, moves go to picking and no gestures are dispatched. An unconsumed move compares the
 * anchor point with the new point; once the pointer has travelled far enough, it dispatches a
 * compass-direction event and re-anchors. Up resolves the touched object while holding the
 * selector lock and fires its key event. It then emits a STILL gesture if the stroke was not
 * consumed, and resets the flag.
 */
package input.events;

import app.events.GroupThree;
import app.events.KeyEvent;
import app.graphics2.Activity2;
import app.pool.ObjectPool;
import app.render.RenderState;
import collections.ObjectList;
import common.GestureTracker;
import core.GameController;
import geometry.Bounds;
import geometry.Lock;
import geometry.Motion;
import gesture.EventPool;
import gesture.GestureDispatcher;
import gesture.GestureEvent;
import input2.TouchEntry;
import input2.TouchGroups;
import input2.TouchSelection;
import input2.Touchable;
import pointer.PointerId;
import pointer.PointerIds;

/**
 * Turns pointer events into direction gestures unless a pick when the pointer went down has
 * consumed the stroke.
 */
public final class InputHandler extends Activity2 {
    /**
     * A static pool shared by every handler; each event takes a Lock from it to carry its
     * coordinates.
     */
    public static final ObjectPool eventPool = new ObjectPool();
    /**
     * Incremented on each construction, so each handler's GestureTracker gets a distinct id.
     */
    public static int instanceCount = 0;
    /**
     * Set by a successful pick on down and cleared only at the end of onPointerUp.
     */
    public boolean consumed = false;
    public final GestureTracker tracker;
    public final RenderState selector;

    public InputHandler() {
        int id = instanceCount++;
        tracker = new GestureTracker(id);
        selector = new RenderState(4);
    }

    @Override
    public void onPointerMove(int x, int y, int pointerId) {
        // While a stroke is consumed, a move goes to picking and not to gesture tracking.
        if (consumed) {
            selector.pickObject(x, y, pointerId);
        }
        if (!consumed) {
            Lock point = (Lock) eventPool.take();
            point.x = x;
            point.y = y;

            // A direction is measured only once both start and last hold points. The first move
            // only records start.
            if (tracker.start != tracker.empty && tracker.last != tracker.empty) {
                // dx and dy are read only after the second compute, once both from and to are set.
                Motion diff = (Motion) tracker.motion;
                diff.from = (Bounds) tracker.start;
                diff.compute();
                diff.to = point;
                diff.compute();
                // movements under 9 units on both axes produce no gesture
                if (!(Math.abs(diff.dx) < 9) || !(Math.abs(diff.dy) < 9)) {
                    double slope = diff.dy / diff.dx;
                    double tolerance = Math.abs(slope);

                    PointerIds directions = PointerIds.INSTANCE;
                    PointerId direction = directions.DEFAULT_MOTION;
                    // A slope steeper than tan 83° (about 8.14) counts as vertical, and one
                    // flatter than tan 7° (about 0.123) as horizontal. Anything between is a
                    // diagonal chosen by the signs of slope and dx. For example, dx 10 and dy 10
                    // give slope 1, which is NORTH_EAST.
                    if (tolerance > Math.tan(Math.toRadians(90 - 7))) {
                        direction = (diff.dy > 0) ? directions.NORTH : directions.SOUTH;
                    } else if (tolerance < Math.tan(Math.toRadians(7))) {
                        direction = (diff.dx > 0) ? directions.EAST : directions.WEST;
                    } else if (slope > 0) {
                        direction = (diff.dx > 0) ? directions.NORTH_EAST : directions.SOUTH_WEST;
                    } else {
                        direction = (diff.dx > 0) ? directions.SOUTH_EAST : directions.NORTH_WEST;
                    }
                    // The event's previous is the old anchor; both anchors then move to the new
                    // point, so the next gesture is measured from here.
                    GestureEvent event = ((EventPool) tracker.pool).obtain(direction);
                    event.previous = (Bounds) tracker.start;
                    event.current = point;
                    tracker.start = point;
                    tracker.last = point;
                    ((GestureDispatcher) tracker.dispatcher).dispatch(event);
                }
            } else {
                tracker.start = point;
            }

            // Last is updated on every move that is not consumed.
            tracker.last = point;
        }
    }

    @Override
    public void onPointerUp(int x, int y, int index) {
        // Selection lookup, event firing and removal all run while holding the selector's monitor.
        synchronized (selector) {
            Touchable object = (Touchable) selector.lightIndices;
            ObjectList selected = ((TouchSelection) selector.lightEnabled).selected;


            // If the picked object is not selected, the touch groups are scanned from last to
            // first, and the first entry whose bounds strictly contain the point wins. A point
            // exactly on an edge matches no entry and fires nothing.
            if (!selected.contains(object)) {
                ObjectList objects = TouchGroups.instance.items;
                int entryIndex = objects.count - 1;
                for (; entryIndex >= 0; entryIndex--) {
                    TouchEntry entry = (TouchEntry) objects.items[entryIndex];
                    Bounds min = entry.bounds.min;

                    int minX = min.left();
                    int minY = min.top();
                    int maxX = entry.bounds.right();
                    int maxY = entry.bounds.bottom();

                    // The comparisons are strict: with x bounds 10 to 50, x = 10 and x = 50 both
                    // fail and x = 11 passes.
                    if (x < maxX && y < maxY && x > minX && y > minY) {
                        object = entry.track;
                        ((GameController) selector.lightDirty).applyToTracks(object, index);

                        KeyEvent event = object.event;
                        ((GroupThree) selector.lights).fireEvent(event);
                        ((GroupThree) selector.lights).pick(index).fireEvent(event);

                        selected = ((TouchSelection) selector.lightEnabled).selected;
                        selected.remove(object);

                        break;
                    }
                }
            } else {
                // The pick is cleared before its object is applied and fired; the object is then
                // removed from the selection.
                selector.lightIndices = null;
                ((GameController) selector.lightDirty).applyToTracks(object, index);

                KeyEvent event = object.event;
                ((GroupThree) selector.lights).fireEvent(event);
                ((GroupThree) selector.lights).pick(index).fireEvent(event);

                selected = ((TouchSelection) selector.lightEnabled).selected;
                selected.remove(object);
            }
        }
        // An unconsumed stroke ends with a STILL gesture running from the current anchor to the
        // release point.
        if (!consumed) {
            Lock point = (Lock) eventPool.take();
            point.x = x;
            point.y = y;

            PointerIds directions = PointerIds.INSTANCE;
            PointerId direction = directions.STILL;
            GestureEvent event = ((EventPool) tracker.pool).obtain(direction);
            event.previous = (Bounds) tracker.start;
            event.current = point;

            ((GestureDispatcher) tracker.dispatcher).dispatch(event);
        }
        // Clearing the flag here re-arms gesture tracking for the next down. Because the check
        // above ran first, an up during a consumed stroke emits no STILL gesture.
        if (consumed) consumed = false;
    }

    @Override
    public void onPointerDown(int x, int y, int index) {
        // Once a down picks something, the stroke stays consumed until the up, because only
        // onPointerUp clears the flag.
        if (this.selector.pickObject(x, y, index)) consumed = true;

        if (!consumed) {
            Lock point = (Lock) eventPool.take();
            point.x = x;
            point.y = y;

            // A down clears both anchors, so the following moves start a fresh measurement.
            tracker.start = tracker.empty;
            tracker.last = tracker.empty;

            PointerIds directions = PointerIds.INSTANCE;
            PointerId direction = directions.NONE;
            GestureEvent event = ((EventPool) tracker.pool).obtain(direction);
            // previous is the empty anchor that was just set, so a NONE event never carries an
            // earlier point.
            event.previous = (Bounds) tracker.start;
            event.current = point;

            ((GestureDispatcher) tracker.dispatcher).dispatch(event);
        }
    }
}
