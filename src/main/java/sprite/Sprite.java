package sprite;

import javax.microedition.khronos.opengles.GL;

import app.angle.Angle;
import app.angle.AngleNormalizer;
import app.angle.FrameAngle;
import app.model3.Direction;
import app.model3.TerrainTable;
import collections.CircularIndex;
import counter.CounterState;
import logging.Logger;

/**
 * Base of the game's sprites and frame animations. A sprite shows one of a ring of frames, each a
 * turn of one angle increment: frame n faces increment * n - 90 degrees. It draws in 2-D through
 * prepare and in 3-D through draw, and load gives it the GL context for its textures or meshes.
 * Animations step the frames with tick and report when a pass is over with isDone.
 */
public abstract class Sprite {

    /** Current facing; its increment is the angle between two frames. */
    public final Angle angle;
    /** The ring of frames and the current one (index). */
    public final CircularIndex frames;
    /** Frame angles by direction value. */
    public final TerrainTable terrain = TerrainTable.INSTANCE;
    /** Animation count, for the counter kinds; null for plain sprites. */
    public final Object state;

    /** A sprite facing angle, with period / increment frames (360 for a full turn). */
    public Sprite(Angle angle, short period) {
        this.angle = angle;
        this.frames = new CircularIndex(period / angle.increment.step);
        this.state = null;
        angle.setStep(0);
    }

    /** An animation counter over the given state; it has no angle of its own. */
    public Sprite(CounterState state) {
        this.angle = null;
        this.frames = new CircularIndex(0);
        this.state = state;
    }

    /** A sprite that forwards to others and keeps no frames or angle itself. */
    public Sprite() {
        this.angle = null;
        this.frames = new CircularIndex(0);
        this.state = null;
    }

    /** Turns to the frame nearest below the given degrees; a sprite without an angle stays. */
    public void setAngle(short degrees) {
        if (angle == null) {
            return;
        }
        select(AngleNormalizer.instance.normalize(degrees) / angle.increment.step);
    }

    public Angle getAngle() {
        return angle;
    }

    /** Turns one frame on. */
    public void stepForward() {
        int frame = frames.next();
        if (angle != null) {
            angle.setStep(frame);
        }
    }

    /** Turns one frame back. */
    public void stepBack() {
        int frame = frames.previous();
        if (angle != null) {
            angle.setStep(frame);
        }
    }

    /** Turns to face the direction. */
    public void setDirection(Direction direction) {
        setFrameAngle(terrain.tiles[direction.value]);
    }

    public void setFrameAngle(FrameAngle frameAngle) {
        setAngle(frameAngle.index);
    }

    /** Shows frame index. */
    public void select(int index) {
        frames.setIndex(index);
        if (angle != null) {
            angle.setStep(frames.index);
        }
    }

    public int getFrame() {
        return frames.index;
    }

    public int getFrameCount() {
        return frames.size;
    }

    public int getVisibleFrameCount() {
        return getFrameCount();
    }

    /** One animation tick: the next frame, counting each return to the first one. */
    public void tick() {
        stepForward();
        if (state != null && getFrame() == 0) {
            ((CounterState) state).count++;
        }
    }

    /** Back to the first frame with the count cleared. */
    public void reset() {
        select(0);
        if (state != null) {
            ((CounterState) state).count = 0;
        }
    }

    /** True once the animation has made a full pass. */
    public boolean isDone() {
        return state != null && ((CounterState) state).count >= 1;
    }

    /** Starts a timed animation; a sprite that is not timed has nothing to start. */
    public void start() {
    }

    public void stop() {
    }

    /** Draws the current frame in 2-D at x, y; a bare counter has nothing to draw. */
    public void prepare(Logger graphics, int x, int y) {
    }

    /** Gives the sprite the GL context, to upload or bind what it draws with. */
    public void load(GL gl) {
    }

    /** Draws the current frame in 3-D at x, y, z (z up). */
    public void draw(int x, int y, int z, Logger graphics) {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getDepth() {
        return 0;
    }
}
