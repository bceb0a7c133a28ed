package game;

import app.task.Task;
import progress.WakeLock;

/**
 * A game screen loaded in the background: load reads its level from config.source while the
 * device is kept awake, process builds the screen from it.
 */
public abstract class GameScreen extends Task {
    public final Config config;

    public GameScreen(Object source) {
        this.config = new Config(source);
    }

    public abstract void load(Object source, WakeLock wakeLock);

    public abstract void process();

    /** Where the screen loads from. */
    public static final class Config {
        public final Object source;

        public Config(Object source) {
            this.source = source;
        }
    }
}
