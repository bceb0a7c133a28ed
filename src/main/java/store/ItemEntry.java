package store;

/**
 * One record: its id and its data.
 */
public final class ItemEntry {
    public final int id;
    public final byte[] data;

    public ItemEntry(int id, byte[] data) {
        this.id = id;
        this.data = data;
    }
}
