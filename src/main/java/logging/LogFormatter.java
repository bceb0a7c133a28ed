package logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats a log record as "Class.method: message" and, when there is one, the throwable with its
 * stack trace.
 */
public class LogFormatter {
    public static final LogFormatter DEFAULT = new LogFormatter();

    public String format(String className, String method, String message, Throwable throwable) {
        StringBuilder text = new StringBuilder(className).append('.').append(method).append(": ").append(message);
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            text.append('\n').append(trace);
        }
        return text.toString();
    }
}
