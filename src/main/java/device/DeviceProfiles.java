/*
 * Builds a DeviceProfile for the given model by walking every input device Android reports and
 * joining the names of the keyboards among them into one space-separated string. Whether the
 * device has keys comes separately from the system configuration's keyboard type.
 */
package device;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.InputDevice;

/**
 * Builds the profile of this device's input hardware from the input devices Android reports.
 */
public final class DeviceProfiles {
    public static final DeviceProfiles instance = new DeviceProfiles();

    private DeviceProfiles() {
    }

    public DeviceProfile detect(String model) {
        final StringBuilder keyboards = new StringBuilder();
        final int[] ids = InputDevice.getDeviceIds();
        for (int index = 0; index < ids.length; index++) {
            final InputDevice device = InputDevice.getDevice(ids[index]);
            // A device counts only when all the keyboard source bits are set; a null device is
            // skipped.
            if (device != null && (device.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD) {
                if (keyboards.length() > 0) {
                    keyboards.append(' ');
                }
                keyboards.append(device.getName());
            }
        }
        final Configuration configuration = Resources.getSystem().getConfiguration();
        // No keys and an undefined keyboard type both give false; any other type counts as keys.
        final boolean keypad = configuration.keyboard != Configuration.KEYBOARD_NOKEYS
                && configuration.keyboard != Configuration.KEYBOARD_UNDEFINED;
        return new DeviceProfile(model, keyboards.toString(), keypad);
    }
}
