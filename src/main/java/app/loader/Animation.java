package app.loader;

import java.util.Hashtable;

/**
 * Base of the resource loaders run at start: a loader registers the sprite factories it makes
 * under their image paths in the shared registry, where the game looks them up by path.
 * loadResources loads for a level and marks the loader loaded; isDone tells whether the loader
 * applies on this device, isFrameReady whether it may be skipped at the given level.
 */
public abstract class Animation {
    /** Sprite factories by image path, shared by every loader. */
    public static final Hashtable registry = new Hashtable();

    public final String title;
    public boolean loaded;
    /** Set with loaded, under the name the screen loaders read. */
    public boolean done;
    /** The size of the images by path. */
    public final Hashtable images = new Hashtable();

    public Animation(String title) {
        this.title = title;
    }

    /** The same as register. */
    public void loadAsset(String path, Object factory) {
        this.register(path, factory);
    }

    /** Registers the factory for the image path, replacing an earlier one. */
    public void register(String path, Object factory) {
        registry.put(path, factory);
    }

    /** The factory registered for the image path, or null. */
    public Object lookup(String path) {
        return registry.get(path);
    }

    /** Loads for the level through load, which loaders may override under either name. */
    public void loadResources(int level) {
        this.load(level);
    }

    public void load(int level) {
        this.loaded = true;
        this.done = true;
    }

    /** A loader with no conditions applies everywhere. */
    public boolean isDone() {
        return true;
    }

    /** A loader with no conditions is needed at every level. */
    public boolean isFrameReady(int level) {
        return this.canSkip(level);
    }

    /** The same question as isFrameReady, under the name the screen loaders override. */
    public boolean canSkip(int level) {
        return false;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
