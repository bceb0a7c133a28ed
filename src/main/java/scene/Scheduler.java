package scene;

import game.scene.RenderNode;

/**
 * Keeps the scene root a queue draws, for the frames scheduled on it.
 */
public final class Scheduler {
    public final RenderNode root;

    public Scheduler(RenderNode root) {
        this.root = root;
    }
}
