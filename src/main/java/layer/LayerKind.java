package layer;

/**
 * The kind of a 2-D layer; DEFAULT is a plain animated layer.
 */
public final class LayerKind {

    public static final LayerKind DEFAULT = new LayerKind("Default");

    public final String name;

    public LayerKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
