package app.random;

import java.util.Random;

/**
 * The shared source of random numbers of the game.
 */
public final class Randomizer {
    public static final Randomizer INSTANCE = new Randomizer();

    public final Random random = new Random();

    private Randomizer() {
    }

    /** A random int: 0 to bound - 1 for a positive bound, any int otherwise. */
    public int random(int bound) {
        return bound > 0 ? this.random.nextInt(bound) : this.random.nextInt();
    }
}
