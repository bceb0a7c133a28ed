package system;

import system.os.OperatingSystem;
import system.os.OperatingSystemProvider;

/**
 * The operating system, as the licence asks for it (see OperatingSystemProvider).
 */
public final class SystemInfo {
    public static final SystemInfo instance = new SystemInfo();

    private SystemInfo() {
    }

    public OperatingSystem detect() {
        return OperatingSystemProvider.INSTANCE.getOperatingSystem();
    }
}
