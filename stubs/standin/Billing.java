package standin;

import java.util.Hashtable;

/**
 * Stand-in for the platform's billing service (in-app purchases), which store.Inventory asks
 * whether an item is paid for. It answers unpaid for every item; only a test's own call to
 * setPaid marks an item paid, and nothing in the game calls it.
 */
public final class Billing {
    public static final Billing INSTANCE = new Billing();

    private final Hashtable paid = new Hashtable();

    private Billing() {
    }

    /** Whether the item of this name is paid for. */
    public synchronized boolean isPaid(String item) {
        return this.paid.containsKey(item);
    }

    /** For tests only: marks the item of this name paid. */
    public synchronized void setPaid(String item) {
        this.paid.put(item, Boolean.TRUE);
    }
}
