package events;

/**
 * Tells that a node was created or deleted: source is the node registry, name the change and
 * target the node it concerns.
 */
public final class NodeEvent {

    public final Object source;
    public final String name;
    public Object target;

    public NodeEvent(Object source, String name) {
        this.source = source;
        this.name = name;
    }

    @Override
    public String toString() {
        return "NodeEvent: " + name + " " + target;
    }
}
