/*
 * A shape node holding one fixed angle; it marks itself dirty when built, which also refreshes its
 * parent when one is given.
 */
package app.shape;

import logging.Logger;

public final class AngleShape extends ShapeBase {

    public final float angle;

    public AngleShape(final float angle, final Logger parent) {
        super(parent);
        this.angle = angle;
        markDirty();
    }

}
