package app.events;

/**
 * The start-up event codes: start when the Activity's display is made (again, after a
 * configuration or orientation change), ready when it is shown and loading may go on.
 */
public final class GameEvents {
    public static final GameEvents INSTANCE = new GameEvents();

    public final Code start = new Code(0, "Start");
    public final Code ready = new Code(1, "Ready");

    private GameEvents() {
    }

    /** One event code. */
    public static final class Code {
        public final int code;
        public final String name;

        public Code(int code, String name) {
            this.code = code;
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
