package scores;

/**
 * What a new high score is entered under: the player's name, which the name entry fills in.
 * score.ScoreEntry adds the track and the score.
 */
public abstract class ScoreTarget {
    public String name;

    protected ScoreTarget(String name) {
        this.name = name;
    }
}
