package app.race;

import collections.ObjectList;

/**
 * The display listeners a race registered (its player car's HUD); the race screen takes each of
 * them off the display dispatcher when it cleans up, then empties the list.
 */
public final class DisplayListeners {
    public static final DisplayListeners instance = new DisplayListeners();

    public final ObjectList listeners = new ObjectList();

    private DisplayListeners() {
    }
}
