package scene;

/**
 * The overlay that shows nothing.
 */
public final class NullOverlay {
    public static final Overlay INSTANCE = Overlay.NONE;

    private NullOverlay() {
    }
}
