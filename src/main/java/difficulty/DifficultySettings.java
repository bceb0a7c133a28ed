package difficulty;

/**
 * The difficulty of the races: speedRange spans the speed settings (its size scales the top
 * speeds and the acceleration) and levelRange the difficulty levels. The race builder caps the
 * player at rangeSize * 2500 (in 1/1024 pixel per frame), the demo's own car at
 * rangeSize * 1040 * (levelRange.min + 1) and a rival at rangeSize * 72 * (levelRange.max + track),
 * so with these values the player runs at 7500, the demo car at 6240 and the rivals from 6696 on
 * track 1 to 8424 on track 9: near the player's pace, a little faster on each track.
 */
public final class DifficultySettings {
    public static final DifficultySettings INSTANCE = new DifficultySettings();

    public final IntRange speedRange = new IntRange(1, 3);
    public final IntRange levelRange = new IntRange(1, 30);

    private DifficultySettings() {
    }
}
