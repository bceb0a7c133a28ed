/*
 * The base for shape nodes, which passes 3 to Logger and keeps an optional parent; markDirty sets
 * the dirty flag and asks the parent, if any, to refresh.
 */
package app.shape;

import logging.Logger;

public abstract class ShapeBase extends Logger {

    public final Logger parent;
    public boolean dirty;

    public ShapeBase(final Logger parent) {
        super(3);
        this.parent = parent;
    }

    public final void markDirty() {
        dirty = true;
        if (parent != null) {
            // With a ShapeScene as parent, refresh calls the scene's markDirty, so a change in a
            // child also flags the scene.
            parent.refresh();
        }
    }

}
