package startup;

import app.device.Device;

/**
 * The feature groups active in this run: the enabled features of app.device.Device.
 */
public final class Groups {
    public static final GroupSet ACTIVE = new GroupSet(Device.INSTANCE.enabled);

    private Groups() {
    }
}
