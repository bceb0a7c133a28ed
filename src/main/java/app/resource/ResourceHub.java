package app.resource;

import app.render.RenderState;
import collections.ObjectList;
import logging.Logger;
import scene.entity.RenderableNode;

/**
 * Hands the load and unload of a node's resources to every listener, last registered first; a
 * failing listener is logged and the others still run.
 */
public final class ResourceHub {
    public static final ResourceHub INSTANCE = new ResourceHub();

    public final ObjectList listeners = new ObjectList();

    private ResourceHub() {
    }

    public void load(RenderableNode node) {
        ResourceEvent event = new ResourceEvent(node);
        for (int index = this.listeners.size; --index >= 0;) {
            try {
                ((ResourceListener) this.listeners.items[index]).onLoad(event);
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "load", e));
            }
        }
    }

    public void unload(RenderableNode node) {
        ResourceEvent event = new ResourceEvent(node);
        for (int index = this.listeners.size; --index >= 0;) {
            try {
                ((ResourceListener) this.listeners.items[index]).onUnload(event);
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "unload", e));
            }
        }
    }
}
