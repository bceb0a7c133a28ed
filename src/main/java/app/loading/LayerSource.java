package app.loading;

import core.Image;
import graphics.color.ColorSet;
import layer.Layer;
import layer.LayerFactory;
import settings.PixelFormat;
import sprite.Sprite;
import sprite.SpriteFactory;

/**
 * Makes animated layers from one sheet image cut into frames of width by height. As a sprite
 * factory it hands out a new layer on each create. A source overrides createLayer or create.
 */
public abstract class LayerSource implements SpriteFactory, LayerFactory {

    /** The pixel format the sheet is drawn with. */
    public final PixelFormat options = PixelFormat.DEFAULT;
    public final Image source;
    public final int width;
    public final int height;
    /** The colours the layers may give their frames. */
    public final ColorSet palette = ColorSet.INSTANCE;

    public LayerSource(Image source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    /** A new layer; a source overrides this or create (each hands on to the other). */
    @Override
    public Layer createLayer() {
        return (Layer) create();
    }

    @Override
    public Sprite create() {
        return createLayer();
    }
}
