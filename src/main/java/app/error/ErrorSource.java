package app.error;

/**
 * A queued action: callback runs when the queue reaches it, and message names it in the log when
 * running it fails.
 */
public final class ErrorSource {

    public final String message;
    public final Runnable callback;

    public ErrorSource(String message, Runnable callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public String toString() {
        return message;
    }
}
