package util.log;

import android.util.Log;

/**
 * Writes log messages to the Android log, tagged with the calling class, at the priority of their
 * level (android.util.Log's VERBOSE to ASSERT; other levels are written as info).
 */
public class LogSink {
    public void printLogMessage(int level, String msg, StackTraceElement caller, Exception e) {
        final String tag = caller == null ? "Game" : caller.getClassName();
        final String text = caller == null ? msg : caller.getMethodName() + ": " + msg;
        final int priority = level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO;
        Log.println(priority, tag, e == null ? text : text + "\n" + Log.getStackTraceString(e));
    }
}
