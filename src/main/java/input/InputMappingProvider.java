/*
 * Picks a PlatformInputMap for the device on first use and keeps it. The device model from
 * Platform is matched to a DeviceProfile, and the profile text chooses map variant 1 or 0. Each
 * later call returns the cached map.
 */
package input;

import device.DeviceProfile;
import device.DeviceProfiles;
import keymap.InputMap;
import keymap.KeyMapping;
import logging.Logger;
import platform.Platform;
import app.render.RenderState;

public final class InputMappingProvider {

    public static final InputMappingProvider instance =
            new InputMappingProvider();
    public static final InputMappingProvider INSTANCE = instance;

    /**
     * If an exception is thrown before this is assigned, it stays null and the next call tries
     * again.
     */
    public PlatformInputMap mapping = null;

    public InputMap getMapping() {
        try {
            if (mapping == null) {
                final DeviceProfiles profiles = DeviceProfiles.instance;
                final Platform platform = Platform.instance;
                String model = platform.getModel();
                DeviceProfile profile = profiles.detect(model);
                String type = profile.toString();
                // A null profile text becomes empty, which matches no branch and so gives variant
                // 0.
                String profileType = (type != null) ? type : "";
                // qwerty2 has to be tested before qwerty, because any text that contains qwerty2
                // also contains qwerty.
                if (profileType.indexOf("trout-keypad-v3") >= 0) {
                    final String message = "InputMapping Type: trout-keypad-v3";
                    Logger.warn(new RenderState(message, this, "getInstance"));
                    mapping = new PlatformInputMap(1);
                } else if (profileType.indexOf("qwerty2") >= 0) {
                    final String message = "InputMapping Type: qwerty2";
                    Logger.warn(new RenderState(message, this, "getInstance"));
                    mapping = new PlatformInputMap(1);
                } else if (profileType.indexOf("qwerty") >= 0) {
                    final String message = "InputMapping Type: qwerty";
                    Logger.warn(new RenderState(message, this, "getInstance"));
                    mapping = new PlatformInputMap(0);
                } else {
                    mapping = new PlatformInputMap(0);
                }

                // Attach a fresh key mapping to the selected input map
                mapping.keyMapping = new KeyMapping();
                mapping.setKeyMapping(mapping.keyMapping);
            }
        } catch (Exception e) {
            final String message = "Exception";
            Logger.warn(new RenderState(message, this, "getInstance", e));
        }
        // An exception is logged and not rethrown, so the caller gets whatever mapping holds,
        // which may be null.
        return mapping;
    }
}
