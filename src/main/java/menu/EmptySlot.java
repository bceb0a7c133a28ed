package menu;

/**
 * The slot that holds nothing; landing on it ends the selection.
 */
public final class EmptySlot extends Slot {
    public static final EmptySlot INSTANCE = new EmptySlot();

    private EmptySlot() {
        super("", 0);
    }
}
