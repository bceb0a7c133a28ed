package hardware;

import android.os.Build;

import system.os.OperatingSystem;

/**
 * Describes the device the game runs on, for the client information sent with scores.
 */
public final class HardwareReport {
    public static final HardwareReport instance = new HardwareReport();

    private HardwareReport() {
    }

    public Object describe(OperatingSystem system) {
        final StringBuilder text = new StringBuilder();
        text.append("Manufacturer: ").append(Build.MANUFACTURER);
        text.append(" Model: ").append(Build.MODEL);
        text.append(" Device: ").append(Build.DEVICE);
        text.append(" SDK: ").append(Build.VERSION.SDK_INT);
        text.append(" Threads: ").append(system.getMaxThreads());
        return text.toString();
    }
}
