package score;

import view.ViewConfig;

/**
 * A score to be entered in the high-score table: the player's name, the level it was made on and
 * the score itself.
 */
public class ScoreEntry {
    public final int id;
    public String name;
    public final ViewConfig level;
    public final long score;

    public ScoreEntry(int id, String name, ViewConfig level, long score) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.score = score;
    }

    @Override
    public String toString() {
        return this.name + ": " + this.score;
    }
}
