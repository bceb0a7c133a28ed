package app.update;

import scene.entity.ManagedNode;

/**
 * Takes its input once a frame: a racer fires the handlers of its pressed keys and moves.
 */
public interface Updatable {
    void onResume(ManagedNode node);
}
