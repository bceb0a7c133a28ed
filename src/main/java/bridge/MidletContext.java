package bridge;

import core.GameController;

/**
 * What belongs to one running MIDlet: its controller and its entry of display state.
 */
public final class MidletContext {
    public GameController controller;
    public final Entry entry = new Entry();

    /** Per-MIDlet display state. */
    public static final class Entry {
        /** The controller of the MIDlet's DisplayHolder, made on first use. */
        public Object displayAccessor;
    }
}
