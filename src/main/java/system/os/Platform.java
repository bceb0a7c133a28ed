package system.os;

import input2.TouchScreenInfo;

/**
 * The platform the game runs on, as the screens ask about it: its operating system (from
 * OperatingSystemProvider) and whether its device can be touched.
 */
public final class Platform {
    public static final Platform INSTANCE = new Platform();
    public static final Platform instance = INSTANCE;

    private Platform() {
    }

    public OperatingSystem current() {
        return OperatingSystemProvider.INSTANCE.getOperatingSystem();
    }

    /** The device the game runs on. */
    public Platform device() {
        return this;
    }

    public boolean touchable() {
        return TouchScreenInfo.instance.touchScreen;
    }
}
