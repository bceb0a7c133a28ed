package app.state3;

import gesture.Factory;

import app.pool.Resource;

import javax.microedition.khronos.opengles.GL10;

// Typed pool resource wrapping a payload pair, dispatched through AnalogController.
public final class TypedValue extends Resource {
    // second payload slot
    public final Factory payload2;

    /**
     * left goes to the Resource base; right is kept as payload2.
     */
    public TypedValue(Object left, Factory right) {
        super(left);
        this.payload2 = right;
    }

    /** A value carries no frame state of its own. */
    @Override
    public void update(Object overlay) {
    }

    /** A value draws nothing. */
    @Override
    public void render(GL10 gl, Object glView) {
    }
}
