/*
 * Keeps per-shape-id lists of renderable nodes in step with layer events. On create, the event's
 * node is added to the list for each of its shapes' ids. On destroy, it is removed from those
 * lists. The lists in handlers must already be in place before any events arrive, and the shared
 * instance registers itself when the class is first used.
 */
package app.layers;

import app.listener.EventListener;
import app.listener.LayerEvent;
import app.listener.ListenerRegistry;

import logging.Logger;

import app.pool.Resource;

import app.racetrack.PathFinder;

import app.render.RenderState;

import shape.Shape;

import collections.ObjectList;

import scene.entity.RenderableNode;

public final class LayerEventListener extends EventListener {

    public static final LayerEventListener instance = new LayerEventListener();

    public final ObjectList handlers = new ObjectList();

    /**
     * The contains check stops the same object from being listed twice in the registry, but every
     * further instance built with new registers itself as well.
     */
    public LayerEventListener() {
        final ObjectList listeners = ListenerRegistry.INSTANCE.listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    @Override
    public final void onCreateLayers(final LayerEvent layerEvent) {
        final RenderableNode node = layerEvent.node;
        final Shape[] shapes = node.getShapes();
        for (final Shape shape : shapes) {
            final short id = shape.id;
            // Shape ids index handlers.items directly; a node is listed only under the ids that
            // already have a list.
            final ObjectList list = (ObjectList) handlers.items[id];

            if (list == null) {
                Logger.warn(new RenderState(
                        "id: " + id,
                        this,
                        "onCreateLayerManagerEvent"
                ));
                continue;
            }

            if (!list.contains(node)) {
                list.add(node);
            }
        }
    }

    @Override
    public final void onDestroyLayers(final LayerEvent layerEvent) {
        final RenderableNode node = layerEvent.node;
        final Shape[] shapes = node.getShapes();
        for (final Shape shape : shapes) {
            final short id = shape.id;
            // Unlike on create, a missing list is skipped here without a warning, while an id
            // outside handlers.items still throws.
            final ObjectList list = (ObjectList) handlers.items[id];
            if (list != null) {
                list.remove(node);
            }
        }
    }

    @Override
    public final void onEvent(Resource resource) {
        // The generic resource path is not handled here and only reports through
        // PathFinder.logException.
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }
}
