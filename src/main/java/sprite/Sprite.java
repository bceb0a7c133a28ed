package sprite;

import javax.microedition.khronos.opengles.GL;

import app.angle.Angle;
import app.angle.AngleNormalizer;
import app.angle.FrameAngle;
import app.model3.Direction;
import app.model3.TerrainTable;
import app.ui.SpriteBuilder;
import counter.CounterState;
import logging.Logger;

/**
 * Base of the game's sprites and frame animations. A sprite shows one of a ring of frames, each a
 * turn of one angle increment: frame n faces increment * n - 90 degrees. It draws in 2-D through
 * prepare and in 3-D through draw, and load gives it the GL context for its textures or meshes.
 * Animations step the frames with tick and report when a pass is over with isDone.
 *
 * The sprites of the game name the same operations in several ways. Each group of names below
 * hands on to the first name of its group, and that one to the operation the 3-D sprites
 * override (rotateTo, stepForward, stepBackward, getPeriod, applyStep, applyAngle, drawObject,
 * renderObject), so a call under any name reaches the override. Sprites that forward to others
 * under other names (group sprites, layers, frame sequences) override the first names too.
 */
public abstract class Sprite implements color.ColorTarget {

    /** The angles of the frames by direction index. */
    public static final class Terrain {
        public final FrameAngle[] rotations = TerrainTable.INSTANCE.tiles;
    }

    /** Current facing; its increment is the angle between two frames. Null for group sprites. */
    public final Angle angle;
    /** The ring of frames and the current one. */
    public final FrameRing frames;
    public final Terrain terrain = new Terrain();
    /** Animation count, for the counter kinds; null for plain sprites. */
    public final Object state;
    /** How a group sprite picks its child; null for other sprites. */
    public final SpriteBuilder builder;

    /** A sprite facing angle, with period / increment frames (360 for a full turn). */
    public Sprite(Angle angle, short period) {
        this.angle = angle;
        this.frames = new FrameRing(period / angle.increment.step);
        this.state = null;
        this.builder = null;
        angle.setStep(0);
    }

    /** An animation counter over the given state; it has no angle of its own. */
    public Sprite(CounterState state) {
        this.angle = null;
        this.frames = new FrameRing(0);
        this.state = state;
        this.builder = null;
    }

    /** A group sprite that forwards to its children and keeps no frames or angle itself. */
    public Sprite(SpriteBuilder builder) {
        this.angle = null;
        this.frames = new FrameRing(0);
        this.state = null;
        this.builder = builder;
    }

    public Sprite() {
        this(SpriteBuilder.DEFAULT);
    }

    // Angle and frame: setAngle, getAngle, select, getFrame, getFrameCount.

    /** Turns to the frame nearest below the given degrees; a sprite without an angle stays. */
    public void setAngle(short degrees) {
        if (angle == null) {
            return;
        }
        rotateTo(AngleNormalizer.instance.normalize(degrees) / angle.increment.step);
    }

    public void setIndex(short degrees) {
        setAngle(degrees);
    }

    public Angle getAngle() {
        return angle;
    }

    public Angle getCurrent() {
        return getAngle();
    }

    /** Shows frame index. */
    public void select(int index) {
        rotateTo(index);
    }

    public void setFrame(int index) {
        select(index);
    }

    public void rotateTo(int frame) {
        frames.setFrame(frame);
        if (angle != null) {
            angle.setStep(frames.frame);
        }
    }

    public int getFrame() {
        return getPeriod();
    }

    public int index() {
        return getFrame();
    }

    public int frame() {
        return getFrame();
    }

    public int getPeriod() {
        return frames.frame;
    }

    public int getFrameCount() {
        return frames.size;
    }

    public int length() {
        return getFrameCount();
    }

    public int getVisibleFrameCount() {
        return getFrameCount();
    }

    // Stepping: stepForward, stepBack.

    /** Turns one frame on. */
    public void stepForward() {
        int frame = frames.forwardAngle();
        if (angle != null) {
            angle.setStep(frame);
        }
    }

    public void update() {
        stepForward();
    }

    public void advance() {
        stepForward();
    }

    public void rotateNext() {
        stepForward();
    }

    /** Turns one frame back. */
    public void stepBack() {
        stepBackward();
    }

    public void stepBackward() {
        int frame = frames.backAngle();
        if (angle != null) {
            angle.setStep(frame);
        }
    }

    public void rotatePrevious() {
        stepBack();
    }

    // Direction: setDirection, setFrameAngle.

    /** Turns to face the direction. */
    public void setDirection(Direction direction) {
        applyStep(direction);
    }

    public void applyState(Direction direction) {
        setDirection(direction);
    }

    public void applyStep(Direction direction) {
        applyAngle(terrain.rotations[direction.index]);
    }

    public void setFrameAngle(FrameAngle frameAngle) {
        applyAngle(frameAngle);
    }

    public void handleEvent(FrameAngle frameAngle) {
        setFrameAngle(frameAngle);
    }

    public void applyAngle(FrameAngle frameAngle) {
        setAngle(frameAngle.index);
    }

    // Drawing: prepare (2-D), draw (3-D), load (GL).

    /** Draws the current frame in 2-D at x, y; the base has nothing to draw. */
    public void prepare(Logger graphics, int x, int y) {
    }

    public void render(Logger graphics, int x, int y) {
        prepare(graphics, x, y);
    }

    public void paint(Logger graphics, int x, int y) {
        prepare(graphics, x, y);
    }

    /** Draws the current frame in 3-D at x, y, height z. */
    public void draw(int x, int y, int z, Logger graphics) {
        renderObject(x, y, z, graphics);
    }

    public void drawAt(int x, int y, int z, Logger graphics) {
        draw(x, y, z, graphics);
    }

    public void paintOverlay(int x, int y, int z, Logger graphics) {
        draw(x, y, z, graphics);
    }

    public void renderObject(int x, int y, int z, Logger graphics) {
    }

    /** = draw(x, y, z, graphics). */
    public void paint(int x, int y, int z, Logger graphics) {
        draw(x, y, z, graphics);
    }

    /**
     * A colour event of graphics.color.ColorSingleton. A sprite drawn from its sheet keeps the
     * sheet's colours, so the base takes no colour from it.
     */
    @Override
    public void visit(app.pool.Resource event) {
    }

    /** select under the name the missile uses. */
    public void setValue(int frame) {
        select(frame);
    }

    /** getFrame under the name the missile uses. */
    public int getValue() {
        return getFrame();
    }

    /** Milliseconds between the frames of a timed animation. */
    public int delay;

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** Gives the sprite the GL context, to upload or bind what it draws with. */
    public void load(GL gl) {
        drawObject(gl);
    }

    public void releaseAll(GL gl) {
        load(gl);
    }

    public void draw(GL gl) {
        load(gl);
    }

    public void drawObject(GL gl) {
    }

    // Animation.

    /** One animation tick: the next frame, counting each return to the first one. */
    public void tick() {
        advance();
        if (state != null && getFrame() == 0) {
            ((CounterState) state).count++;
        }
    }

    /** Back to the first frame with the count cleared. */
    public void reset() {
        setFrame(0);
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

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getDepth() {
        return 0;
    }

    // The names the race's projectiles, pickups and track tiles use.

    /** = getFrame(). */
    public int getCount() {
        return getFrame();
    }

    /** = prepare(graphics, x, y). */
    public void draw(Logger graphics, int x, int y) {
        prepare(graphics, x, y);
    }

    /** = draw(x, y, z, graphics). */
    public void drawAt3d(int x, int y, int z, Logger graphics) {
        draw(x, y, z, graphics);
    }

    /** = load(gl). */
    public void uploadTexture(GL gl) {
        load(gl);
    }

    /** = load(gl). */
    public void upload(GL gl) {
        load(gl);
    }

    /** setDirection under the racers' name. */
    public void setMode(Direction direction) {
        setDirection(direction);
    }

    /** draw (3-D) under the racers' name. */
    public void paint3d(int x, int y, int z, Logger graphics) {
        draw(x, y, z, graphics);
    }
}
