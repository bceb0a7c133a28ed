package app.render4;

import app.pool.ObjectPool;
import app.render.MeshNode;
import game.scene.RenderNode;
import gesture.Factory;

/**
 * The root of the 3-D race scene: the meshes loaded for the race are added to it under their image
 * paths. instance is the buffer made last.
 */
public final class SceneBuffer extends RenderNode {
    public static SceneBuffer instance;

    public SceneBuffer() {
        super(new ObjectPool(), new Factory(11, false));
        SceneBuffer.instance = this;
    }

    /** Adds the node as a child of the scene, named by its image path. */
    public void add(MeshNode node, String imagePath) {
        node.name = imagePath;
        node.parent = this;
        this.children.add(node);
    }
}
