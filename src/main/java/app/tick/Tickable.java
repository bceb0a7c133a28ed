package app.tick;

import scene.entity.ManagedNode;

/**
 * Takes its tick once a frame, after its input: a racer's respawn after it exploded.
 */
public interface Tickable {
    void onPause(ManagedNode node);
}
