package app.render;

import app.loader.Animation;

/**
 * Finds the sprite factory the loaders registered for an image path (see Animation.registry).
 */
public final class SpriteLookup {
    public static final SpriteLookup INSTANCE = new SpriteLookup();

    private SpriteLookup() {
    }

    public Object lookup(String path) {
        return Animation.registry.get(path);
    }
}
