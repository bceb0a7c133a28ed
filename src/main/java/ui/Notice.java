package ui;

/**
 * A notice of an input a screen was given but cannot take.
 */
public final class Notice {
    public final String message;

    public Notice(String message) {
        this.message = message;
    }
}
