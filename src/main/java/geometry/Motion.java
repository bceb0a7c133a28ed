package geometry;

/**
 * The move from one point to another: dx and dy are to minus from, updated by compute.
 */
public final class Motion {
    public Bounds from;
    public Bounds to;
    public double dx;
    public double dy;

    /** Recomputes dx and dy; while either point is unset they are 0. */
    public void compute() {
        if (this.from == null || this.to == null) {
            this.dx = 0;
            this.dy = 0;
            return;
        }
        this.dx = this.to.x - this.from.x;
        this.dy = this.to.y - this.from.y;
    }
}
