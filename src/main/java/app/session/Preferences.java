package app.session;

/**
 * Session preferences shared by the game: the default playback marker, whose timestamp stays -1
 * until one is stored, and the default value derived from it.
 */
public final class Preferences {
    public static final PlaybackMarker defaultMarker = new PlaybackMarker();
    /** The same marker, under the name the race camera reads. */
    public static final PlaybackMarker marker = defaultMarker;
    public static final Preferences INSTANCE = new Preferences();

    /** The default marker's timestamp when the preferences were made. */
    public final long defaultValue = defaultMarker.lastTimestamp;
}
