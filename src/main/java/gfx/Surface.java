package gfx;

import app.graphics2.Activity2;
import collections.ObjectList;
import host.ViewHost;

/**
 * A drawing surface of the game's view, with one sub-surface per pointer. Invalidating a region
 * asks the view to be drawn again (the GL view redraws all of it).
 */
public final class Surface {
    public final ObjectList sublayers = new ObjectList();
    /** Regions invalidated since the view was last asked to draw. */
    public int invalidated;

    public void invalidate(Region region) {
        this.invalidated++;
        final ViewHost host = (ViewHost) Activity2.INSTANCE.viewHost;
        if (host != null && host.surface.view != null) {
            host.surface.view.postInvalidate();
        }
    }

    /** The sub-surface of the pointer index, made on first use. */
    public Surface sublayer(int index) {
        while (this.sublayers.size <= index) {
            this.sublayers.add(new Surface());
        }
        return (Surface) this.sublayers.get(index);
    }
}
