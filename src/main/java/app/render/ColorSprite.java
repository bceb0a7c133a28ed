/*
 * Keeps one set of lines and one colour; each call to create builds a new one-layer DemoScene that
 * draws those lines in that colour.
 */
package app.render;

import app.demo.DemoScene;
import drawing.TileRenderer;
import graphics.color.Color;
import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * Makes a vector icon: the lines drawn in one colour.
 */
public final class ColorSprite implements SpriteFactory {
    public final int[][][] lines;
    public final Color color;

    public ColorSprite(int[][][] lines, Color color) {
        this.lines = lines;
        this.color = color;
    }

    @Override
    public Sprite create() {
        // Every sprite made here gets the same lines array rather than a copy, and the two
        // one-element int arrays start at zero.
        return new DemoScene(new Sprite[] { new TileRenderer(this.lines) }, new Color[] { this.color }, new int[1], new int[1]);
    }
}
