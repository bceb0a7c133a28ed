/*
 * Creates a SceneLayer over a sprite animation cut from the given image, colored with the shared
 * ColorSet colors. Both the width and the height passed to the base are the image's height.
 */
package app.scene;

import app.bootstrap.Bootstrap;
import app.loading.LayerSource;
import core.Image;
import graphics.color.Color;
import graphics.color.ColorSet;
import layer.Layer;
import sprite.SpriteAnimation;

public final class SceneFactory extends LayerSource {
    public final Bootstrap bootstrap;

    public SceneFactory(Image presenter) {
        super(presenter, presenter.image.getHeight(), presenter.image.getHeight());
        this.bootstrap = Bootstrap.instance;
    }

    @Override
    public final Layer createLayer() {
        this.options.getClass();
        this.bootstrap.getClass();
        SpriteAnimation animation = new SpriteAnimation(this.source, this.width, this.height);
        this.palette.getClass();
        // SceneLayer throws if this array is non-empty and its length differs from the animation's
        // frame count.
        Color[] colors = ColorSet.INSTANCE.colors;
        return new SceneLayer(animation, colors);
    }
}
