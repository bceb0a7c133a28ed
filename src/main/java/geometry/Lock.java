package geometry;

/**
 * A pooled int point: a pending position handed from one frame or thread to the next. Its x, y
 * and z are those of the Bounds it is, so it can stand where a point is expected.
 */
public final class Lock extends Bounds {
    /** A position kept under its own names by the callers that use them. */
    public int lockX;
    public int lockY;
    public int lockZ;

    public Lock() {
    }

    public Lock(int value) {
        this.x = value;
        this.y = value;
        this.z = value;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
