package prefs;

/**
 * Defaults that hold for the whole game unless a setting changes them: textures are loaded
 * without mipmaps.
 */
public final class GlobalDefaults {

    public static final GlobalDefaults INSTANCE = new GlobalDefaults();

    public final boolean mipmaps = false;

    private GlobalDefaults() {
    }
}
