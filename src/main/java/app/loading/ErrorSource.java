package app.loading;

import app.bootstrap.Bootstrap;
import app.scene.SceneLayer;
import core.Image;
import graphics.color.ColorSet;
import layer.Layer;
import sprite.SpriteAnimation;

/**
 * Makes layers that show a whole image as their one frame (icons and drops).
 */
public final class ErrorSource extends LayerSource {
    public final Bootstrap renderConfig;

    public ErrorSource(Image image) {
        super(image, image.bitmap.getWidth(), image.bitmap.getHeight());
        this.renderConfig = Bootstrap.instance;
    }

    @Override
    public Layer createLayer() {
        return new SceneLayer(new SpriteAnimation(this.source, this.width, this.height), ColorSet.INSTANCE.colors);
    }
}
