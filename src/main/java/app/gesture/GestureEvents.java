package app.gesture;

import actions.ActionIds;

/**
 * The compound motion gestures: the nine complete motion gestures of ActionIds.
 */
public final class GestureEvents {
    public static final ActionIds compound = ActionIds.instance;

    private GestureEvents() {
    }
}
