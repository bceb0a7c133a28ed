package view;

/**
 * The level set-up of a race: its mode, the player's side, the last level and the current level
 * (the track number, 1 to lastLevel).
 */
public final class ViewConfig {
    public final Mode mode;
    public final Mode side;
    public final int lastLevel;
    public int level;

    public ViewConfig(Mode mode, Mode side, int lastLevel, int level) {
        this.mode = mode;
        this.side = side;
        this.lastLevel = lastLevel;
        this.level = level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** Moves on to the next level; the last level stays the last. */
    public void increase() {
        if (this.level < this.lastLevel) {
            this.level++;
        }
    }

    /** Whether a level follows the current one. */
    public boolean hasNextLevel() {
        return this.level < this.lastLevel;
    }
}
