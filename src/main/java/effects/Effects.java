package effects;

import app.device.Device;
import features.FeatureSet;

/**
 * The graphics effects option: on while the effects feature is enabled.
 */
public final class Effects {
    public static final Effects INSTANCE = new Effects();

    public boolean isOn() {
        return Device.INSTANCE.enabled.contains(FeatureSet.INSTANCE.effects);
    }
}
