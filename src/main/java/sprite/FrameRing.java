package sprite;

/**
 * The ring of frames a sprite turns through: frame is the current one, size how many there are.
 * Stepping past either end wraps round.
 */
public final class FrameRing {

    public int frame;
    public final int size;

    public FrameRing(int size) {
        this.size = size;
        this.frame = 0;
    }

    /** Moves to the next frame and returns it. */
    public int forwardAngle() {
        frame = frame >= size - 1 ? 0 : frame + 1;
        return frame;
    }

    /** Moves to the previous frame and returns it. */
    public int backAngle() {
        frame = frame <= 0 ? (size > 0 ? size - 1 : 0) : frame - 1;
        return frame;
    }

    /** Shows frame; an index outside the ring is ignored. */
    public void setFrame(int frame) {
        if (frame >= 0 && frame < size) {
            this.frame = frame;
        }
    }

    @Override
    public String toString() {
        return "Frame: " + frame + " of " + size;
    }
}
