package input;

/**
 * Shared object named as the source of the input classes' log records where no instance is at
 * hand.
 */
public final class ErrorSource {
    public static final ErrorSource instance = new ErrorSource();

    private ErrorSource() {
    }

    @Override
    public String toString() {
        return "Input";
    }
}
