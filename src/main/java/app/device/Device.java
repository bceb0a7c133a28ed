package app.device;

/**
 * Registry of what is on for this run: the game features in enabled and the display and rendering
 * capabilities (GL levels, depth, scene options) in capabilities.
 */
public final class Device {
    public static final Device INSTANCE = new Device();
    public static final Device instance = INSTANCE;
    public static final Device DEFAULT = INSTANCE;

    public final FeatureList enabled = new FeatureList();
    public final FeatureList registry = enabled;
    /** The enabled features, under the names other callers use. */
    public final FeatureList owned = enabled;
    public final FeatureList allowed = enabled;
    public final FeatureList capabilities = new FeatureList();
    /** The capabilities, under the name the layouts use for the display modes. */
    public final FeatureList display = capabilities;
    /** The two lists under the names the game states use: primary the capabilities, secondary the enabled features. */
    public final FeatureList primary = capabilities;
    public final FeatureList secondary = enabled;
    /** The capabilities, under the names other callers use. */
    public final FeatureList unlocked = capabilities;
    public final FeatureList blocked = capabilities;
    public final FeatureList features = capabilities;
    public final FeatureList supported = capabilities;
    public final FeatureList filters = capabilities;
    /** The device has a touch screen. */
    public final boolean touchEnabled = input2.TouchScreenInfo.instance.touchScreen;

    private Device() {
    }

    /** Adds a capability the device has, once. */
    public void register(Object capability) {
        if (!this.capabilities.contains(capability)) {
            this.capabilities.add(capability);
        }
    }
}
