package app.render;

import drawing.AssetLoader;
import sprite.Sprite;

/**
 * Hands out one sprite made at load time (a car composite), as AssetLoader does.
 */
public final class SpriteWrapper extends AssetLoader {
    public SpriteWrapper(Sprite sprite) {
        super(sprite);
    }
}
