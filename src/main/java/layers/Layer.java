package layers;

import gfx.Region;

/**
 * A layer of the screen: the region it covers.
 */
public class Layer {
    public Region region;
}
