package app.log;

/**
 * Parts shared by the image paths built for sprites: the prefix put after a sheet's base name and
 * the separator put between a part name and the size suffix.
 */
public final class LogConfig {
    public static final LogConfig INSTANCE = new LogConfig();

    public final String prefix = "";
    public final String separator = "";
}
