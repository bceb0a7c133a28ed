package core;

/**
 * A screen that can be laid out and drawn again; the high-score load task refreshes its form
 * through it.
 */
public interface Displayable {
    void invalidate();
}
