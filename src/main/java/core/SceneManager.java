package core;

import components.Component;

/**
 * Switches the display between the scenes of the game and takes the commands chosen on them.
 */
public interface SceneManager extends CommandListener {
    /** Shows screen as the scene of the given scenes.SceneType id. */
    void show(int sceneId, Component screen);
}
