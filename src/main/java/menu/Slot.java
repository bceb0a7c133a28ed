package menu;

/**
 * One entry the demo's selector can point at: a racer of the background game, with the count of
 * what it holds (a slot with a count of 0 is skipped).
 */
public class Slot {
    public final String name;
    public final Entry entry;

    public Slot(String name, int count) {
        this.name = name;
        this.entry = new Entry(count);
    }

    /** What a slot holds. */
    public static final class Entry {
        public int count;

        public Entry(int count) {
            this.count = count;
        }
    }
}
