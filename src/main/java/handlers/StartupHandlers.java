package handlers;

import app.startup.GameInitializer;
import app.startup.StartupTasks;

/**
 * The handler of the staged start-up: its loader is the game's initializer, which runs a stage
 * for each start-up event code.
 */
public final class StartupHandlers {
    public static final StartupHandlers INSTANCE = new StartupHandlers();

    public final Handler handler = new Handler(StartupTasks.initializer);

    /** Holds the loader that runs the start-up stages. */
    public static final class Handler {
        public final GameInitializer loader;

        public Handler(GameInitializer loader) {
            this.loader = loader;
        }
    }
}
