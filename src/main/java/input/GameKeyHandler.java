package input;

import collections.ObjectList;
import app.events.ClickListener;
import app.events.KeyEvent;
import app.events.KeyListener;
import app.events.TouchListener;
import app.device.Device;
import features.Feature;
import features.FeatureSet;
import app.logging.Debug;
import logging.Logger;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.render.RenderState;
import app.text2.Clock;
import text.TextBuilder;

/**
 * Collects key and click events into a pending list supplied by the caller. Events taken through
 * onKey and onTouch are also recorded in released so clearPending can remove them later.
 */
public class GameKeyHandler implements ClickListener,
                                       TouchListener,
                                       KeyListener {

    public final ErrorSource log;
    public final Clock clock =  Clock.instance;
    public final ObjectList events;
    public final ObjectList released;
    public final int priority;
    /** The priority, under the name the game states use: the index of the handler's group bus. */
    public final int group;
    /**
     * Read once at construction from the device capabilities; it does not change afterwards.
     */
    public final boolean filterEnabled;

    public GameKeyHandler(final ObjectList pendingEvents,
                          int priority) {
        this.released = new ObjectList();
        this.events = pendingEvents;
        final Device device = Device.instance;
        final FeatureSet features = FeatureSet.INSTANCE;
        final Feature keyFilter = features.keyFilter;
        this.filterEnabled = device.capabilities.supports(keyFilter);
        this.log = ErrorSource.instance;
        this.priority = priority;
        this.group = priority;
    }

    public final synchronized void add(KeyEvent event) {
        // Critical Section
        final ObjectList pending = this.events;
        // A press after a release that clearPending has not taken yet takes that release back, so
        // the key stays held.
        released.remove(event);

        // With the filter on, an event already pending (by contains) is not added again; with it
        // off, duplicates are kept.
        if (filterEnabled && pending.contains(event)) {
            // Already pending: ignore the duplicate
        } else {
            if (event == null) {
                Logger.warn(new RenderState(
                    "Danger Passed Null GameKeyEvent", this, "Add"));
            } else {
                pending.add(event);
            }
        }
    }

    public final synchronized void queue(KeyEvent event) {
        // No null check here, unlike add.
        released.add(event);
    }

    public final void handleKey(KeyEvent event) {
        onKey(event);
    }

    // Override in Subclass to react to
    @Override
    public synchronized void onKey(KeyEvent event) {
        // onKey both adds and records the event; onClick only adds, so clicked events survive
        // clearPending.
        add(event);
        queue(event);
    }

    // Override in Subclass to react to
    @Override
    public synchronized void onTouch(KeyEvent event) {
        // Touches are recorded but never become pending.
        queue(event);
    }

    public final synchronized void removeReleased() {
        // Drop every pending event whose row is not 1
        final ObjectList pending = this.events;

        int index = pending.size;

        // Walks backwards so removeAt does not shift entries that have not been visited yet.
        while (--index >= 0) {
            KeyEvent event = (KeyEvent) pending.items[index];

            if (event.row != 1) {
                pending.removeAt(index);
            }
        }
    }

    @Override
    public synchronized void onClick(KeyEvent event) {
        add(event);
    }

    public synchronized void clearPending() {
        ObjectList released = this.released;
        final ObjectList events = this.events;

        // Remove from the pending events every event that was queued,
        // then empty the queue
        final int count = released.size;

        for (int index = 0; index < count; index++) {
            Object releasedEvent = released.items[index];

            int eventIndex = events.size;

            // Compares by identity and removes every copy of a queued event, walking backwards so
            // removals do not skip entries.
            while (--eventIndex >= 0) {
                if (events.items[eventIndex] == releasedEvent) {
                    events.removeAt(eventIndex);
                }
            }
        }
        released.clear();
    }

    /**
     * start must not be null, or toString throws.
     */
    public final synchronized void logStart(Integer start) {
        final TextBuilder buffer = new TextBuilder();
        buffer.append("Start: ");
        buffer.append(start.toString());
        final String message = buffer.toString();

        Debug.log(message, this, "onDownGameKeyEvent");
    }

    @Override
    public final void visit(Resource resource) {
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }
}
