package app.difficulty;

/**
 * The level the game's difficulty is set at; it starts at the first level. The 3-D race scene
 * gives its camera a field of view of 8 rather than 10 on races at this level.
 */
public final class Difficulty {
    public static final Difficulty INSTANCE = new Difficulty();

    public int level = 1;

    private Difficulty() {
    }
}
