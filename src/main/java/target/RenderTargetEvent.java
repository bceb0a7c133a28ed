package target;

import app.pool.Resource;

import javax.microedition.khronos.opengles.GL10;

/**
 * A render request for one target; kind tells which request (2: render the target again).
 */
public final class RenderTargetEvent extends Resource {
    public final int kind;
    public final RenderTarget target;

    public RenderTargetEvent(int kind, RenderTarget target) {
        super(target);
        this.kind = kind;
        this.target = target;
    }

    /** A request carries no frame state. */
    @Override
    public void update(Object overlay) {
    }

    /** A request draws nothing itself. */
    @Override
    public void render(GL10 gl, Object glView) {
    }

    public String toString() {
        return "RenderTargetEvent: " + this.kind + " " + this.target;
    }
}
