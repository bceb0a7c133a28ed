package drawing;

import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * Hands out one sprite made at load time, registered under an image path in place of the image.
 */
public class AssetLoader implements SpriteFactory {
    public final Sprite sprite;

    public AssetLoader(Sprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public Sprite create() {
        return this.sprite;
    }
}
