package app.demo;

import animation.FrameSequence;
import graphics.color.Color;
import logging.Logger;
import sprite.Sprite;

/**
 * Draws several sprites together, each at its own offset and in its own colour (the default
 * colour keeps the one set before).
 */
public final class DemoScene extends FrameSequence {

    public DemoScene(Sprite[] sprites, Color[] colors, int[] xOffsets, int[] yOffsets) {
        super(sprites, colors, xOffsets, yOffsets, 0);
    }

    @Override
    public void prepare(Logger graphics, int x, int y) {
        for (int index = 0; index < this.frameCount; index++) {
            final Color color = this.colors[index];
            if (color != this.defaultColor) {
                graphics.setColor(color.value);
            }
            this.frames[index].prepare(graphics, x + this.xOffsets[index], y + this.yOffsets[index]);
        }
    }
}
