package device;

/**
 * What kind of device this is.
 */
public final class DeviceInfo {
    public final boolean tablet;

    public DeviceInfo(boolean tablet) {
        this.tablet = tablet;
    }

    public boolean isTablet() {
        return this.tablet;
    }
}
