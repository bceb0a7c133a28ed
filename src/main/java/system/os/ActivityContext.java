/*
 * Singleton created in a static initialiser that first reads the activity held by AppHolder.
 */
package system.os;

import android.app.Activity;

import app.holder.AppHolder;

public final class ActivityContext {
    public static final ActivityContext INSTANCE;

    static {
        Activity activity = AppHolder.instance.activity;
        INSTANCE = new ActivityContext();
    }
}
