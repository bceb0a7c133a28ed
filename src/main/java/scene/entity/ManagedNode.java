package scene.entity;

import events.EventManager;

import events.NodeEvent;

import links.ChildLink;

public abstract class ManagedNode extends DataStore {

    public final NodeEvent createEvent;
    public final NodeEvent deleteEvent;

    public ChildLink[] children;
    public final EventManager manager = EventManager.INSTANCE;


    public ManagedNode() {
        this.children = new ChildLink[0];
        this.createEvent = new NodeEvent(this, "Create");
        this.deleteEvent = new NodeEvent(this, "Delete");
    }


    public final void addNode(final RenderableNode entity) {
        register(entity);
    }

    /**
     * Only an entity not already cached dispatches the create event and reaches the children.
     */
    @Override
    public final void register(final RenderableNode entity) {
        if (!cache.contains(entity)) {
            // The same event object is reused, so its target changes on every call.
            createEvent.target = entity;
            manager.dispatch(createEvent);

            // Inform linked nodes of creation
            for (int i = this.children.length; --i >= 0; ) {
                final ChildLink link = this.children[i];
                // Only children whose link matches the entity receive it, visited from last to
                // first.
                if (link.matches(entity)) {
                    link.node.register(entity);
                }
            }
            // The entity is cached last, so cache.contains stays false during the dispatch and
            // child registration.
            super.register(entity);
        }
    }

    /**
     * Children are flushed before this node's own cache.
     */
    @Override
    public void flush() {
        // Send to managed nodes
        for (int i = 0, l = children.length; i < l; ++i) {
            children[i].node.flush();
        }
        super.flush();
    }

    /**
     * There is no membership check. The delete event fires and every child is told, whether or not
     * the entity was registered or matched.
     */
    @Override
    public final synchronized void unregister(final RenderableNode entity) {
        deleteEvent.target = entity;
        manager.fire(deleteEvent);

        // Send to managed nodes
        for (int i = this.children.length; --i >= 0; ) {
            children[i].node.unregister(entity);
        }
        super.unregister(entity);
    }

    /**
     * Queues a node made during a frame (a launched weapon) to join this world: the scene's buffer
     * flusher adds it at the next processing step, or it is added at once when none runs yet.
     */
    public final void post(final RenderableNode entity) {
        final app.dispatch.BufferFlusher flusher = app.dispatch.BufferFlusher.instance;
        if (flusher != null) {
            flusher.post(entity);
        } else {
            register(entity);
        }
    }

    /** post under the items' name. */
    public void add(final RenderableNode entity) {
        post(entity);
    }
}
