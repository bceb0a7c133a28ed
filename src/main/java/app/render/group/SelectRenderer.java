/*
 * Wraps several sprites and forwards calls to the one at the cursor's index, built with
 * SpriteBuilder.SELECT. Unlike IndexedRenderer, no method here moves the cursor: update and
 * advance both go to the current sprite. releaseAll reaches every sprite from last to first.
 * getIndex reads this wrapper's own frame.
 */
package app.render.group;

import logging.Logger;
import sprite.Sprite;
import app.ui.SpriteBuilder;

import collections.CircularIndex;

import javax.microedition.khronos.opengles.GL;

public final class SelectRenderer extends Sprite {
    public final Sprite[] renderers;
    public final CircularIndex cursor;

    /** getFrame under the name the missile uses. */
    public final int getIndex() {
        // getFrame is not forwarded, so it returns this wrapper's frame and not the frame of the
        // sprite at the cursor.
        return getFrame();
    }

    public SelectRenderer(final Sprite[] renderers) {
        super(SpriteBuilder.SELECT);
        this.renderers = renderers;
        int count = renderers.length;
        this.cursor = new CircularIndex(count);
    }

    @Override
    public final void update() {
        int idx = this.cursor.index;
        // The cursor is not moved first, unlike IndexedRenderer.update.
        this.renderers[idx].update();
    }

    @Override
    public final void render(final Logger logger, final int x, final int y) {
        int idx = this.cursor.index;
        this.renderers[idx].render(logger, x, y);
    }

    @Override
    public final void releaseAll(final GL gl) {
        Sprite[] arr = this.renderers;
        int idx = arr.length;
        // The walk runs from length-1 down to 0, so hidden sprites are released as well.
        while (--idx >= 0) {
            arr[idx].releaseAll(gl);
        }
    }

    @Override
    public final void drawAt(final int x, final int y, final int z, final Logger logger) {
        int idx = this.cursor.index;
        this.renderers[idx].drawAt(x, y, z, logger);
    }

    @Override
    public final int getHeight() {
        int idx = this.cursor.index;
        return this.renderers[idx].getHeight();
    }

    @Override
    public final int getDepth() {
        int idx = this.cursor.index;
        return this.renderers[idx].getDepth();
    }

    @Override
    public final void advance() {
        // This advances the current sprite without moving the cursor.
        int idx = this.cursor.index;
        this.renderers[idx].advance();
    }

    @Override
    public final void select(final int selection) {
        int idx = this.cursor.index;
        this.renderers[idx].select(selection);
    }

    // The same calls under the names other sprites use.

    @Override
    public final void stepForward() {
        this.update();
    }

    @Override
    public final void stepBack() {
        this.advance();
    }

    @Override
    public final void prepare(final Logger logger, final int x, final int y) {
        this.render(logger, x, y);
    }

    @Override
    public final void load(final GL gl) {
        // load goes through releaseAll, so it reaches every wrapped sprite.
        this.releaseAll(gl);
    }

    @Override
    public final void draw(final int x, final int y, final int z, final Logger logger) {
        this.drawAt(x, y, z, logger);
    }
}
