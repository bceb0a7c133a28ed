package app.difficulty;

/**
 * The level the game's difficulty is set at; it starts at the first level. The 3-D race scene
 * narrows its field of view on races at this level.
 */
public final class Difficulty {
    public static final Difficulty INSTANCE = new Difficulty();

    public int level = 1;

    private Difficulty() {
    }
}
