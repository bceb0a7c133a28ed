package device;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.resources.ResourceHolder;

/**
 * Tells from the screen layout of the resources whether the device is a tablet (large or extra
 * large screen).
 */
public final class DeviceInfoProvider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private DeviceInfoProvider() {
    }

    public DeviceInfo current() {
        final Resources resources = ResourceHolder.instance.resources;
        if (resources == null) {
            return new DeviceInfo(false);
        }
        final int size = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return new DeviceInfo(size >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
}
