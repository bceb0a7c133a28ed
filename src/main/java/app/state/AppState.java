package app.state;

/**
 * A named application state or option, compared by identity in the Device registry.
 */
public final class AppState {
    public final String name;

    public AppState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
