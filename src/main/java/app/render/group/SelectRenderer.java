package app.render.group;

import logging.Logger;
import sprite.Sprite;

import collections.CircularIndex;

import javax.microedition.khronos.opengles.GL;

/**
 * Forwards to the renderer at the cursor. Unlike IndexedRenderer, neither stepForward nor stepBack moves
 * the cursor here.
 */
public final class SelectRenderer extends Sprite {
    public final Sprite[] renderers;
    public final CircularIndex cursor;

    /**
     * The cursor is sized to the length of this array.
     */
    public SelectRenderer(final Sprite[] renderers) {
        super();
        this.renderers = renderers;
        int count = renderers.length;
        this.cursor = new CircularIndex(count);
        return;
    }

    @Override
    public final void stepForward() {
        int idx = this.cursor.index;
        (this.renderers[idx]).stepForward();
        return;
    }

    @Override
    public final void prepare(final Logger logger, final int counter, final int flags) {
        int idx = this.cursor.index;
        (this.renderers[idx]).prepare(logger, counter, flags);
        return;
    }

    /**
     * Releases every child from last to first, regardless of the cursor.
     */
    @Override
    public final void load(final GL gl) {
        Sprite[] arr = this.renderers;
        int idx = arr.length;
        while ((--idx) >= 0) {
            (arr[idx]).load(gl);
        }
        return;
    }

    @Override
    public final void draw(final int p0, final int p1, final int p2, final Logger logger) {
        int idx = this.cursor.index;
        (this.renderers[idx]).draw(p0, p1, p2, logger);
        return;
    }

    @Override
    public final int getHeight() {
        int idx = this.cursor.index;
        int height = (this.renderers[idx]).getHeight();
        return height;
    }

    @Override
    public final int getDepth() {
        int idx = this.cursor.index;
        int depth = (this.renderers[idx]).getDepth();
        return depth;
    }

    @Override
    public final void stepBack() {
        int idx = this.cursor.index;
        (this.renderers[idx]).stepBack();
        return;
    }

    @Override
    public final void select(final int selection) {
        int idx = this.cursor.index;
        (this.renderers[idx]).select(selection);
        return;
    }
}
