package app.component;

import scene.entity.RenderableNode;

/**
 * A game part with a per-frame update and render, a movement test between two nodes, and reset
 * and dispose for the end of a race.
 */
public interface GameComponent {
    void update();

    void render();

    boolean canMove(RenderableNode source, RenderableNode target);

    void reset();

    void dispose();
}
