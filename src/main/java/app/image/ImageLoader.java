package app.image;

import app.loader.Animation;
import app.render.RenderState;
import logging.Logger;

/**
 * Finds the sprite factory the loaders registered for an image path (app.loader.Animation's
 * registry).
 */
public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    /** The factory registered for path; null, logged, when no loader registered one. */
    public Object load(String path) {
        Object factory = Animation.registry.get(path);
        if (factory == null) {
            Logger.warn(new RenderState("Not loaded: " + path, this, "load"));
        }
        return factory;
    }
}
