package tasks;

import game.scene.RenderNode;
import gesture.Factory;
import pool.ObjectQueue;

/**
 * The scene root a render queue runs: a RenderNode of the queue, made by the factory.
 */
public final class Runner extends RenderNode {
    public Runner(ObjectQueue queue, Factory factory) {
        super(queue, factory);
    }
}
