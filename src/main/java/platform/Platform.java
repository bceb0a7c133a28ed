package platform;

import android.os.Build;

import device.DeviceProfile;
import device.DeviceProfiles;

/**
 * The platform the game runs on: the device model and the profile of its input hardware.
 */
public final class Platform {
    public static final Platform instance = new Platform();
    public static final Platform INSTANCE = instance;

    /** The paints of the fonts the screens draw with. */
    public final fonts.FontCache fontCache = new fonts.FontCache();

    private Platform() {
    }

    public String getModel() {
        return Build.MODEL;
    }

    /** The input profile of this device, detected anew on each call. */
    public DeviceProfile current() {
        return DeviceProfiles.instance.detect(this.getModel());
    }
}
