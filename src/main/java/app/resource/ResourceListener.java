package app.resource;

import app.pool.Visitor;

/**
 * Listens to ResourceHub for nodes whose resources are loaded or unloaded.
 */
public abstract class ResourceListener implements Visitor {
    public abstract void onLoad(ResourceEvent event);

    public abstract void onUnload(ResourceEvent event);
}
