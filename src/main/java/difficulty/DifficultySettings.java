package difficulty;

/**
 * The difficulty of the races: speedRange spans the speed settings (its size scales the top
 * speeds and the acceleration) and levelRange the difficulty levels (its minimum scales the
 * rivals' speeds).
 */
public final class DifficultySettings {
    public static final DifficultySettings INSTANCE = new DifficultySettings();

    public final IntRange speedRange = new IntRange(1, 3);
    public final IntRange levelRange = new IntRange(0, 2);

    private DifficultySettings() {
    }
}
