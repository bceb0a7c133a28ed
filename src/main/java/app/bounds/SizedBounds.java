package app.bounds;

import geom.Region;
import geometry.Bounds;

/**
 * A size at a position: the Region of the image loaders (see geom.Region).
 */
public final class SizedBounds extends Region {
    public SizedBounds(Bounds bounds, int width, int height) {
        super(bounds, width, height);
    }
}
