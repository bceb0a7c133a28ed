/*
 * Tells every registered EventListener when a scene node's layers are created or destroyed. Each
 * call wraps the node in one LayerEvent that all listeners share, and walks the list from its end,
 * so the last listener added hears first. A listener that throws is logged as a warning and the
 * remaining listeners are still told.
 */
package app.listener;

import app.render.RenderState;
import collections.ObjectList;
import logging.Logger;
import scene.entity.RenderableNode;

/**
 * The layer listeners. Each registers itself in listeners; createLayers and destroyLayers tell all
 * of them about a node, last registered first.
 */
public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public final ObjectList listeners = new ObjectList();

    private ListenerRegistry() {
    }

    public void createLayers(RenderableNode node) {
        final LayerEvent event = new LayerEvent(node);
        // The pre-decrement starts at size minus one and stops after index 0; an empty list runs
        // no iterations.
        for (int index = this.listeners.size; --index >= 0;) {
            try {
                ((EventListener) this.listeners.items[index]).onCreateLayers(event);
            } catch (Exception e) {
                Logger.warn(new RenderState("Exception", this, "createLayers", e));
            }
        }
    }

    public void destroyLayers(RenderableNode node) {
        final LayerEvent event = new LayerEvent(node);
        for (int index = this.listeners.size; --index >= 0;) {
            try {
                ((EventListener) this.listeners.items[index]).onDestroyLayers(event);
            } catch (Exception e) {
                Logger.warn(new RenderState("Exception", this, "destroyLayers", e));
            }
        }
    }
}
