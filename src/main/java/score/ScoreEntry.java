package score;

import scores.ScoreTarget;
import view.ViewConfig;

/**
 * A score to be entered in the high-score table: the player's name, the level it was made on and
 * the score itself.
 */
public class ScoreEntry extends ScoreTarget {
    public final int id;
    public final ViewConfig level;
    public final long score;

    public ScoreEntry(int id, String name, ViewConfig level, long score) {
        super(name);
        this.id = id;
        this.level = level;
        this.score = score;
    }

    @Override
    public String toString() {
        return this.name + ": " + this.score;
    }
}
