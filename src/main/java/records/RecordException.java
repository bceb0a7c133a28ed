package records;

/**
 * A record store could not be opened, read or written.
 */
public class RecordException extends Exception {
    public RecordException(String message) {
        super(message);
    }

    public RecordException(String message, Throwable cause) {
        super(message, cause);
    }
}
