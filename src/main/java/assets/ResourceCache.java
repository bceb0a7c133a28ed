package assets;

import app.loader.Animation;

/**
 * The sprite factories the loaders registered, by image path (see Animation.registry).
 */
public final class ResourceCache {
    public static final ResourceCache INSTANCE = new ResourceCache();

    private ResourceCache() {
    }

    public Object get(Object path) {
        return Animation.registry.get(path);
    }
}
