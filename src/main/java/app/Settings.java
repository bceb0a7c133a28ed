package app;

/**
 * Drawing settings. enabled: text is drawn with the platform font's own character widths and two
 * more pixels between lines; off, every character takes the fixed width of the glyph sheet.
 */
public final class Settings {
    public static final Settings INSTANCE = new Settings();

    public boolean enabled;
}
