package app.resource;

import scene.entity.RenderableNode;

/**
 * Tells the resource listeners that a node's resources are loaded or unloaded.
 */
public final class ResourceEvent {
    public final RenderableNode node;

    public ResourceEvent(RenderableNode node) {
        this.node = node;
    }
}
