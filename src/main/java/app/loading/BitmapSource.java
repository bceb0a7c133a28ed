package app.loading;

import app.scene.SceneFactory;
import core.Image;
import layer.Layer;

/**
 * Makes layers from an image sheet of square frames, as SceneFactory does.
 */
public final class BitmapSource extends LayerSource {
    public final SceneFactory frames;

    public BitmapSource(Image image) {
        super(image, image.bitmap.getHeight(), image.bitmap.getHeight());
        this.frames = new SceneFactory(image);
    }

    @Override
    public Layer createLayer() {
        return this.frames.createLayer();
    }
}
