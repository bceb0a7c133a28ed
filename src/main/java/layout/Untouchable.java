package layout;

import scene.entity.Rect2;

/**
 * Where a node is drawn: a point (x, y, z) and the node it places. The base is a fixed point:
 * its deltas are its coordinates. Subclasses (app.geometry.PointDelta, TargetDelta) measure the
 * target node against an origin instead. getX/getY/getZ give the drawing position, which is the
 * delta. A node made with this as its owner is attached to it (target, size).
 */
public class Untouchable {
    public int x;
    public int y;
    public int z;

    /**
     * The node this places (node and target are the node; relative subclasses measure target), and
     * size is the node whose size is the placed box. attach sets all three.
     */
    public Rect2 node;
    public Rect2 target;
    public Rect2 size;

    /** A point at the origin. */
    public Untouchable() {
        this(0, 0, 0);
    }

    public Untouchable(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Called by the node built with this placement: it becomes the target. */
    public void attach(Rect2 node) {
        this.node = node;
        this.target = node;
        this.size = node;
    }

    public int getDx() {
        return this.x;
    }

    public int getDy() {
        return this.y;
    }

    public int getDz() {
        return this.z;
    }

    public int getX() {
        return this.getDx();
    }

    public int getY() {
        return this.getDy();
    }

    public int getZ() {
        return this.getDz();
    }
}
