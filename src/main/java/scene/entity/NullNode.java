package scene.entity;

import logging.Logger;

/**
 * This represents a point in space
 * with no width or height
 *
 */
public final class NullNode extends Rect2 {

    /**
     * Shared zero-sized instance. The public constructor still allows more instances.
     */
    public static final NullNode NONE = new NullNode();

    public NullNode() {
        super(0, 0);
    }

    /**
     * Do nothing;
     * We have no visual component
     * @param g
     */
    @Override
    public final void draw(final Logger g) {
    }
}
