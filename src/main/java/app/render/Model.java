package app.render;

/**
 * A loaded 3-D model: the mesh at its root.
 */
public final class Model {
    public final MeshNode root;

    public Model(MeshNode root) {
        this.root = root;
    }

    public MeshNode getRoot() {
        return this.root;
    }
}
