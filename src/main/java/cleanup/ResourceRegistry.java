package cleanup;

import java.util.WeakHashMap;

/**
 * The resources each MIDlet context holds, by context; each value is a Map keyed by the resource.
 */
public final class ResourceRegistry {
    public static final WeakHashMap byContext = new WeakHashMap();

    private ResourceRegistry() {
    }
}
