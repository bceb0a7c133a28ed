package difficulty;

/**
 * The difficulty of the races: speedRange spans the speed settings (its size scales the top
 * speeds and the acceleration) and levelRange the difficulty levels (its minimum scales the
 * rivals' speeds). The race builder caps a rival at rangeSize * 72 * (levelRange.min + 1) * track
 * against the player's rangeSize * 2500 (in 1/1024 pixel per frame), so with a minimum of 7 a
 * rival on track 1 runs at 1728 (above the AI's corner-braking budget, RaceTrack.SIZE), on track 4
 * near the player's 7500 and on track 9 at twice it.
 */
public final class DifficultySettings {
    public static final DifficultySettings INSTANCE = new DifficultySettings();

    public final IntRange speedRange = new IntRange(1, 3);
    public final IntRange levelRange = new IntRange(7, 9);

    private DifficultySettings() {
    }
}
