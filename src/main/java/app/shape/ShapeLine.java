/*
 * A shape node whose switch is always enabled, marked dirty when built so that its parent
 * refreshes.
 */
package app.shape;

import logging.Logger;

public final class ShapeLine extends ShapeBase {

    public final boolean enabled;

    public ShapeLine(final Logger parent) {
        super(parent);
        enabled = true;
        markDirty();
    }

}
