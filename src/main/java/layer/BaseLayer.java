package layer;

import logging.Logger;

/**
 * Base of the animated 2-D layers. A layer names its frame operations in its own way; the sprite
 * operations hand on to them: stepping forward flushes to the next frame, stepping back retreats,
 * select seeks, and the frame and frame counts are the cursor, capacity and size. A layer is flat,
 * so drawing it in 3-D draws it at x, y.
 */
public abstract class BaseLayer extends Layer {

    public BaseLayer(LayerKind kind) {
        super(kind);
    }

    public abstract void flush();

    public abstract void retreat();

    public abstract void seek(int frame);

    public abstract int getCursor();

    public abstract int getCapacity();

    public abstract int getSize();

    @Override
    public abstract void render(Logger g, int x, int y);

    @Override
    public void stepForward() {
        flush();
    }

    @Override
    public void stepBack() {
        retreat();
    }

    @Override
    public void select(int frame) {
        seek(frame);
    }

    @Override
    public int getFrame() {
        return getCursor();
    }

    @Override
    public int getFrameCount() {
        return getCapacity();
    }

    @Override
    public int getVisibleFrameCount() {
        return getSize();
    }

    @Override
    public void prepare(Logger g, int x, int y) {
        render(g, x, y);
    }

    @Override
    public void draw(int x, int y, int z, Logger g) {
        render(g, x, y);
    }
}
