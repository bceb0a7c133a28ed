/*
 * Resource carrying a renderable node, used as the event type by ListenerDispatcher.
 */
package app.listeners;

import app.pool.Resource;
import scene.entity.RenderableNode;

public final class ListenerEvent extends Resource {
    public ListenerEvent(RenderableNode sprite) {
        super(sprite);
    }
}
