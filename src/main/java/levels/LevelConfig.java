package levels;

/**
 * The settings of the level being played; timeLimit is the race time limit in seconds.
 */
public final class LevelConfig {
    public static final LevelConfig instance = new LevelConfig();

    public final Level current = new Level(Integer.valueOf(300));

    public static final class Level {
        public final Integer timeLimit;

        public Level(Integer timeLimit) {
            this.timeLimit = timeLimit;
        }
    }
}
