package scene;

/**
 * The HUD a screen starts with: NONE shows nothing.
 */
public final class HudDefaults {
    public static final Overlay NONE = Overlay.NONE;

    private HudDefaults() {
    }
}
