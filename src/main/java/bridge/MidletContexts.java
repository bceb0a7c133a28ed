package bridge;

import java.util.WeakHashMap;

import sync.ContextMonitor;

/**
 * The contexts of the running MIDlets: the calling thread's context, and every context by its
 * MIDlet (a context registered with no MIDlet is kept under defaultKey).
 */
public final class MidletContexts {
    public static final MidletContexts instance = new MidletContexts();
    public static final ThreadLocal current = new ThreadLocal();
    public static final Object defaultKey = null;
    public static final ContextMonitor monitor = new ContextMonitor();
    public static final WeakHashMap contexts = new WeakHashMap();

    private MidletContexts() {
    }

    public static MidletContext contextFor(Object midlet) {
        return (MidletContext) contexts.get(midlet);
    }

    @Override
    public String toString() {
        return "MIDletContexts";
    }
}
