package app.cursor;

/**
 * Where a racer is on the track grid: the cell it is on now, the cell it was on when its cell
 * change was last handled, and the tile type of the current cell (looked up again only when the
 * cell changes).
 */
public final class CellCursor {
    public final int kind;
    public Object current;
    public Object previous;
    public Object type;

    public CellCursor(int kind) {
        this.kind = kind;
    }
}
