package store;

import features.Feature;

/**
 * The items that can be bought: the rivals' speed boost and the two unlocks that add players to
 * the grid. An item is owned when it is among app.device.Device's enabled features; with the
 * billing stand-in nothing is.
 */
public final class Catalog {
    public static final Catalog INSTANCE = new Catalog();

    public final Feature speedBoost = new Feature("Speed Boost");
    public final Feature firstUnlock = new Feature("First Unlock");
    public final Feature secondUnlock = new Feature("Second Unlock");

    private Catalog() {
    }
}
