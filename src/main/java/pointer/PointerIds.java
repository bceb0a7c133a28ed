package pointer;

/**
 * The pointer motions a touch stroke is made of. Their input ids run from BASE up, after the key
 * codes, so key codes and motions share one id range of LIMIT ids (input.KeyTable's size). A
 * stroke starts with NONE (pointer down), gives a compass direction for each move of at least 9
 * pixels, and ends with STILL (pointer up).
 */
public final class PointerIds {
    /** First motion id; the ids below it are key codes. */
    public static final int BASE = 256;
    /** Number of input ids: the key codes, the motions and one spare id at the top. */
    public static final int LIMIT = BASE + 12;

    public static final PointerIds INSTANCE = new PointerIds();
    public static final PointerIds DEFAULT = INSTANCE;

    /** The motion a stroke has before any direction is measured. */
    public final PointerId DEFAULT_MOTION = new PointerId(BASE, "Default");
    public final PointerId NORTH = new PointerId(BASE + 1, "North");
    public final PointerId SOUTH = new PointerId(BASE + 2, "South");
    public final PointerId EAST = new PointerId(BASE + 3, "East");
    public final PointerId WEST = new PointerId(BASE + 4, "West");
    public final PointerId NORTH_EAST = new PointerId(BASE + 5, "North East");
    public final PointerId SOUTH_WEST = new PointerId(BASE + 6, "South West");
    public final PointerId SOUTH_EAST = new PointerId(BASE + 7, "South East");
    public final PointerId NORTH_WEST = new PointerId(BASE + 8, "North West");
    /** The pointer went up: the end of a stroke, a tap when nothing moved. */
    public final PointerId STILL = new PointerId(BASE + 9, "Still");
    /** The pointer went down: the start of a stroke. */
    public final PointerId NONE = new PointerId(BASE + 10, "None");

    /** All motions, in id order. */
    public final PointerId[] all = new PointerId[] {
            DEFAULT_MOTION, NORTH, SOUTH, EAST, WEST, NORTH_EAST, SOUTH_WEST, SOUTH_EAST, NORTH_WEST, STILL, NONE};

    /** The pointer went down (NONE) and up (STILL), under the names the gesture handlers use. */
    public final PointerId down = NONE;
    public final PointerId up = STILL;

    /** The motion ids' range: base is the first id, limit the number of input ids. */
    public final Range range = new Range(BASE, LIMIT);

    public static final class Range {
        public final int base;
        public final int limit;

        public Range(int base, int limit) {
            this.base = base;
            this.limit = limit;
        }
    }

    private PointerIds() {
    }

    /** The motion with this input id, or null when the id is no motion. */
    public PointerId get(int index) {
        final int offset = index - BASE;
        if (offset < 0 || offset >= all.length) {
            return null;
        }
        return all[offset];
    }
}
