package app.render;

import drawing.TileRenderer;
import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * Stands for an image that is not drawn (a tire of a flat car image, a hint, an effect drawn in
 * 3-D): every sprite it makes is one drawing with no lines.
 */
public final class Blank implements SpriteFactory {
    public static final Blank INSTANCE = new Blank();

    private final Sprite empty = new TileRenderer(new int[0][][]);

    private Blank() {
    }

    @Override
    public Sprite create() {
        return this.empty;
    }
}
