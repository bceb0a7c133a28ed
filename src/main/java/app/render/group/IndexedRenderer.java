/*
 * Wraps several sprites behind one sprite and forwards each call to the sprite at the cursor's
 * index. update moves the cursor with next before updating the newly selected sprite, and advance
 * moves it with previous first. All other calls leave the cursor alone. releaseAll reaches every
 * sprite, from last to first. The second group of overrides maps other sprite method names onto
 * the same forwarding calls.
 */
package app.render.group;

import app.angle.Angle;
import app.angle.FrameAngle;
import logging.Logger;
import app.model3.Direction;
import sprite.Sprite;

import collections.CircularIndex;

import javax.microedition.khronos.opengles.GL;

public final class IndexedRenderer extends Sprite {
    public final CircularIndex cursor;
    public final Sprite[] renderers;

    public IndexedRenderer(final Sprite[] renderers) {
        this.renderers = renderers;
        int count = renderers.length;
        // The cursor is built with the array length as its count, and its index picks the sprite
        // that each call goes to.
        this.cursor = new CircularIndex(count);
    }

    @Override
    public final void setIndex(final short newIndex) {
        int idx = this.cursor.index;
        // Only the current sprite gets the new index, and the others keep their own.
        this.renderers[idx].setIndex(newIndex);
    }

    @Override
    public final Angle getCurrent() {
        int idx = this.cursor.index;
        return this.renderers[idx].getCurrent();
    }

    @Override
    public final void start() {
        int idx = this.cursor.index;
        this.renderers[idx].start();
    }

    @Override
    public final void stop() {
        int idx = this.cursor.index;
        this.renderers[idx].stop();
    }

    @Override
    public final void applyState(final Direction direction) {
        int idx = this.cursor.index;
        this.renderers[idx].applyState(direction);
    }

    @Override
    public final void update() {
        // The cursor moves before the call, so the update goes to the newly selected sprite, not
        // the one that was current before.
        this.cursor.next();
        int idx = this.cursor.index;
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
        // The pre-decrement walks from length-1 down to 0, so every sprite is released, not only
        // the current one.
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
    public final int getWidth() {
        int idx = this.cursor.index;
        return this.renderers[idx].getWidth();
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
        // This steps the cursor the opposite way from update, so an update followed by an advance
        // returns the cursor to its starting sprite.
        this.cursor.previous();
        int idx = this.cursor.index;
        this.renderers[idx].advance();
    }

    @Override
    public final void select(final int selection) {
        int idx = this.cursor.index;
        this.renderers[idx].select(selection);
    }

    @Override
    public final void handleEvent(final FrameAngle event) {
        int currentIndex = event.index;
        // The event index is narrowed to short before it reaches the current sprite.
        this.setIndex((short)currentIndex);
    }

    // The same calls under the names other sprites use.

    @Override
    public final void setAngle(final short angle) {
        // Setting an angle is the same as setIndex, so only the current sprite changes.
        this.setIndex(angle);
    }

    @Override
    public final Angle getAngle() {
        return this.getCurrent();
    }

    @Override
    public final void setDirection(final Direction direction) {
        this.applyState(direction);
    }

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
        // load goes through releaseAll, so it reaches every sprite and not just the current one.
        this.releaseAll(gl);
    }

    @Override
    public final void draw(final int x, final int y, final int z, final Logger logger) {
        this.drawAt(x, y, z, logger);
    }

    @Override
    public final void setFrameAngle(final FrameAngle frameAngle) {
        this.handleEvent(frameAngle);
    }
}
