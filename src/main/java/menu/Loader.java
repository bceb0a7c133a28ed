package menu;

import view.ViewConfig;

/**
 * Fills the move queue with the slots of a game set up by config.
 */
public interface Loader {
    void load(ViewConfig config, MoveQueue queue);
}
