package input;

import keymap.InputMap;

/**
 * The input mapping InputMappingProvider makes for the device it runs on; the type is picked from
 * the device profile (see InputMap).
 */
public final class PlatformInputMap extends InputMap {

    public PlatformInputMap(int type) {
        super(type);
    }
}
