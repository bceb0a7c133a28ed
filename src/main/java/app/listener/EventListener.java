package app.listener;

import app.pool.Resource;
import app.pool.Visitor;

/**
 * Listens for the creation and destruction of scene nodes' layers; any other event goes to
 * onEvent.
 */
public abstract class EventListener implements Visitor {

    public abstract void onCreateLayers(LayerEvent event);

    public abstract void onDestroyLayers(LayerEvent event);

    public abstract void onEvent(Resource resource);

    @Override
    public void visit(Resource resource) {
        this.onEvent(resource);
    }
}
