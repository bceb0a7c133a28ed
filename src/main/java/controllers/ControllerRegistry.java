package controllers;

import core.GameController;

/**
 * The shared controllers by slot. Slot 0 holds the licence controller: its data is the licence id
 * (empty when the build has none) and its context the licence extras.
 */
public final class ControllerRegistry {
    public static final ControllerRegistry instance = new ControllerRegistry();

    private final GameController[] slots = new GameController[] { new GameController(8) };

    private ControllerRegistry() {
    }

    public synchronized GameController get(int slot) {
        return this.slots[slot];
    }
}
