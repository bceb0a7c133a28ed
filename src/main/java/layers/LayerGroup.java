package layers;

import collections.ObjectList;

/**
 * Layers drawn together; children holds them, first drawn first.
 */
public class LayerGroup extends Layer {
    public final ObjectList children = new ObjectList();
}
