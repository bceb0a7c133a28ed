/*
 * Turns a throwable's stack trace into a String by printing it into an in-memory byte stream
 * through a writer.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public final class ExceptionFormatter {

    public static final ExceptionFormatter INSTANCE = new ExceptionFormatter();

    public ExceptionFormatter() {
        // The exception is created and then dropped; nothing is thrown.
        new Exception("Not Really An Exception");
    }

    /** The same as formatStackTrace. */
    public static String format(final Throwable throwable) {
        return formatStackTrace(throwable);
    }

    public static String formatStackTrace(final Throwable throwable) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Autoflush is on, so the println calls inside printStackTrace push the text into the
        // stream before it is read.
        final PrintWriter writer = new PrintWriter(stream, true);
        throwable.printStackTrace(writer);
        // The bytes are decoded with the platform's default charset.
        return stream.toString() != null ? new String(stream.toString()) : "No Stack Trace";
    }
}
