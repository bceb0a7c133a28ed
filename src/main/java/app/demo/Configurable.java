package app.demo;

import collections.ObjectList;

/**
 * Whether the race screen's one-time set-up (pools, drops, processors) is still to run, and the
 * items it configures; the set-up clears both when it has run.
 */
public final class Configurable {
    public static final Configurable INSTANCE = new Configurable();

    public boolean pending = true;
    public final ObjectList items = new ObjectList();

    private Configurable() {
    }
}
