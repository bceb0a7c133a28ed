package features;

import app.device.Device;
import app.device.FeatureList;

/**
 * The features and variants this run has, as the canvases ask for them: gate tells whether a
 * feature is enabled, options lists the enabled ones (both read app.device.Device's enabled list).
 */
public final class Access {
    public static final Access base = new Access();

    public final Gate gate = new Gate();
    public final FeatureList options = Device.INSTANCE.enabled;

    /** Answers whether a feature is enabled. */
    public static final class Gate {
        public boolean isEnabled(Object feature) {
            return Device.INSTANCE.enabled.contains(feature);
        }
    }
}
