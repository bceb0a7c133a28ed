package options;

/**
 * The two unlocks that add players to the race grid.
 */
public final class UnlockCatalog {
    public static final UnlockCatalog INSTANCE = new UnlockCatalog();

    public final Unlock firstUnlock = new Unlock("First Unlock");
    public final Unlock secondUnlock = new Unlock("Second Unlock");

    private UnlockCatalog() {
    }
}
