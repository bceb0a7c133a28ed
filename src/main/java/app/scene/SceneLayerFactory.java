/*
 * Builds SceneLayer instances that act as a LayerFactory, each over a new sprite animation cut
 * from an image at the width and height given by the caller. The shared ColorSet colors array is
 * read once at construction and reused for every layer.
 */
package app.scene;

import app.bootstrap.Bootstrap;
import app.loading.LayerSource;
import core.Image;
import graphics.color.Color;
import graphics.color.ColorSet;
import layer.Layer;
import layer.LayerFactory;
import sprite.SpriteAnimation;

public final class SceneLayerFactory extends LayerSource implements LayerFactory {
    public final Bootstrap bootstrap;
    public final Color[] colors;

    public SceneLayerFactory(Image presenter, int width, int height) {
        super(presenter, width, height);
        this.bootstrap = Bootstrap.instance;
        // Only the array reference is kept, so assigning a new array to ColorSet later does not
        // reach this factory.
        this.colors = ColorSet.INSTANCE.colors;
    }

    @Override
    public final Layer createLayer() {
        this.options.getClass();
        this.bootstrap.getClass();
        SpriteAnimation animation = new SpriteAnimation(this.source, this.width, this.height);
        this.palette.getClass();
        Color[] colors = this.colors;
        // SceneLayer rejects the colors if the array is non-empty and its length differs from the
        // animation's frame count.
        return new SceneLayer(animation, colors);
    }
}
