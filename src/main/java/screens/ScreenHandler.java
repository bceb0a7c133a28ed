package screens;

/**
 * Something that starts with a screen part it belongs to (its owner): activate starts it for the
 * owner that became active, and active says whether it has been started.
 */
public class ScreenHandler {
    public final Object owner;
    public boolean active;

    public ScreenHandler(Object owner) {
        this.owner = owner;
    }

    public void activate(Object owner) {
        this.active = true;
    }
}
