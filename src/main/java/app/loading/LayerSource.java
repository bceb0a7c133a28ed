package app.loading;

import core.Image;
import sprite.SpriteFactory;

/**
 * Makes animated sprites from one sheet image cut into frames of width by height.
 */
public abstract class LayerSource implements SpriteFactory {

    public final Image source;
    public final int width;
    public final int height;

    public LayerSource(Image source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }
}
