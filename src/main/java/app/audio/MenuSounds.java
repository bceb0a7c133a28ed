package app.audio;

/**
 * The sounds of the menus and forms, loaded with the icon before the game's sounds: SELECT when a
 * choice is made, ERROR when a key does nothing there or a request is cancelled.
 */
public final class MenuSounds {
    public static final Sound SELECT = new Sound("resource:/wav/select.wav");
    public static final Sound ERROR = new Sound("resource:/wav/error.wav");

    private MenuSounds() {
    }
}
