package app.text2;

import app.session.PlaybackMarker;

/**
 * Time stamp of the current frame, in milliseconds, written once per frame by the loop that runs
 * it and read by the timers of that frame.
 */
public final class Clock {
    public static final Clock INSTANCE = new Clock();
    public static final Clock instance = INSTANCE;
    public static final Clock DEFAULT = INSTANCE;

    public long now = System.currentTimeMillis();
    /** The same time stamp, under the name the racers read; set(time) writes both. */
    public long time = this.now;

    /** Time of the last playback notice; -1 before the first. */
    public final PlaybackMarker marker = new PlaybackMarker();

    private Clock() {
    }

    /** Sets the time stamp of the current frame; returns it. */
    public long set(long time) {
        this.now = time;
        this.time = time;
        return time;
    }
}
