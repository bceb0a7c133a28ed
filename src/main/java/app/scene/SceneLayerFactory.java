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
    public final Bootstrap renderConfig;
    public final Color[] tiles;

    /**
     * The caller sets the frame size, unlike in SceneFactory. ColorSet colours are read once here,
     * so every created layer shares that array.
     */
    public SceneLayerFactory(Image presenter, int width, int height) {
        super(presenter, width, height);
        this.renderConfig = Bootstrap.instance;
        this.tiles = ColorSet.INSTANCE.colors;
    }

    @Override
    public final Layer createLayer() {
        this.options.getClass();
        this.renderConfig.getClass();
        SpriteAnimation animation = new SpriteAnimation(this.source, this.width, this.height);
        this.palette.getClass();
        Color[] colors = this.tiles;
        // SceneLayer rejects the tiles if the array is non-empty and its length differs from the
        // animation's frame count.
        return new SceneLayer(animation, colors);
    }
}
