package app.device;

/**
 * Registry of what is on for this run: the game features in enabled and the display and rendering
 * capabilities (GL levels, depth, scene options) in capabilities.
 */
public final class Device {
    public static final Device INSTANCE = new Device();
    public static final Device instance = INSTANCE;

    public final FeatureList enabled = new FeatureList();
    public final FeatureList capabilities = new FeatureList();

    private Device() {
    }

    /** Adds a capability the device has, once. */
    public void register(Object capability) {
        if (!this.capabilities.contains(capability)) {
            this.capabilities.add(capability);
        }
    }
}
