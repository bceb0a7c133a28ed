package store;

import features.Feature;

/**
 * The items that can be bought for the race: the rivals' speed boost. An item is owned when it is
 * in Inventory; with the billing stand-in nothing is.
 */
public final class Catalog {
    public static final Catalog INSTANCE = new Catalog();

    public final Feature speedBoost = new Feature("Speed Boost");

    private Catalog() {
    }
}
