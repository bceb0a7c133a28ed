package app.listener;

import app.pool.Resource;
import scene.entity.RenderableNode;

/**
 * Tells that the layers of a scene node were created or destroyed.
 */
public final class LayerEvent extends Resource {
    public final RenderableNode node;

    public LayerEvent(RenderableNode node) {
        super(node);
        this.node = node;
    }
}
