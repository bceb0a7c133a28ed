package geometry;

/**
 * A point or a rectangle in pixels: x, y and z give the position, width and height the size (0
 * for a point). min is the top-left corner, which is the value itself.
 */
public class Bounds {
    public int x;
    public int y;
    public int z;
    public int width;
    public int height;
    public final Bounds min = this;

    public Bounds() {
    }

    public Bounds(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Bounds(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Offsets and sizes are never negative, as Rect2 refuses negative sizes.
     */
    public static void validate(int x, int y) {
        if (x < 0 || y < 0) {
            throw new IllegalArgumentException();
        }
    }

    public int left() {
        return this.x;
    }

    public int top() {
        return this.y;
    }

    public int right() {
        return this.x + this.width;
    }

    public int bottom() {
        return this.y + this.height;
    }

    public int x() {
        return this.x;
    }

    public int y() {
        return this.y;
    }

    public int z() {
        return this.z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getRight() {
        return this.right();
    }

    public int getBottom() {
        return this.bottom();
    }

    public String toString() {
        return "x: " + this.x + " y: " + this.y + " z: " + this.z + " width: " + this.width + " height: " + this.height;
    }
}
