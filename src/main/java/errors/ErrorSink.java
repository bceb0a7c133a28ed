package errors;

/**
 * Where GL errors are reported: the source the error log lines name.
 */
public final class ErrorSink {

    public static final ErrorSink INSTANCE = new ErrorSink();

    private ErrorSink() {
    }

    @Override
    public String toString() {
        return "GL Errors";
    }
}
