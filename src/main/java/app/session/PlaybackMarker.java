/*
 * Keeps a single timestamp that stays -1 until something sets it.
 */
package app.session;

public final class PlaybackMarker {
    public long lastTimestamp;

    public PlaybackMarker() {
        this.lastTimestamp = -1;
    }
}
