package app.dimension;

/**
 * The size a track's AI braking budget scales with: an AI racer may carry more speed towards a
 * corner on a track of a larger size.
 */
public final class TrackSize {
    public final int value;

    public TrackSize(int value) {
        this.value = value;
    }

    public String toString() {
        return "TrackSize: " + this.value;
    }
}
