package random;

import java.util.Random;

/**
 * The game's shared source of random numbers.
 */
public final class Rng extends Random {
    public static final Rng INSTANCE = new Rng();
}
