package app.demo;

/**
 * The colours of the current track (ARGB values): foreground for text and markers, background
 * for the screen; the race screen sets them when it builds a level.
 */
public final class RaceColors {
    public static final RaceColors INSTANCE = new RaceColors();

    public int foreground;
    public int background;

    private RaceColors() {
    }
}
