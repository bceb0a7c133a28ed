package store;

import collections.ObjectList;
import standin.Billing;

/**
 * The items the player owns: owned holds an item when the billing service says it is paid for.
 * With the billing stand-in none is.
 */
public final class Inventory {
    public static final Inventory INSTANCE = new Inventory();

    public final ObjectList owned = new ObjectList() {
        @Override
        public boolean contains(Object item) {
            return Billing.INSTANCE.isPaid(String.valueOf(item));
        }
    };

    private Inventory() {
    }
}
