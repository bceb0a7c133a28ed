package app.render;

import java.util.Hashtable;

/**
 * Decoded bitmaps waiting for their GL upload, by path. An entry is dropped once its texture is
 * registered.
 */
public final class TextureCache {

    public final Hashtable entries;

    public TextureCache(int capacity) {
        this.entries = new Hashtable(capacity > 0 ? capacity : 11);
    }

    public void put(String path, Object image) {
        entries.put(path, image);
    }

    public Object get(String path) {
        return entries.get(path);
    }

    public Object remove(String path) {
        return entries.remove(path);
    }

    public int size() {
        return entries.size();
    }
}
