/*
 * Records the requested dialog type, then posts a task to the held Activity's UI thread that
 * builds and shows an alert with the type's title and an OK button that only closes it. Without an
 * Activity the request is logged and nothing shows, though shown still changes.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import app.holder.AppHolder;
import app.render.RenderState;
import logging.Logger;

/**
 * Shows the game's dialogs over the Activity, on its UI thread.
 */
public final class Dialogs {
    public static final Dialogs instance = new Dialogs();

    /** The dialog shown last. */
    public DialogType shown;

    private Dialogs() {
    }

    public void show(final DialogType type) {
        this.shown = type;
        final Activity activity = AppHolder.INSTANCE.activity;
        if (activity == null) {
            Logger.log(new RenderState("No Activity for Dialog: " + type, this, "show"));
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure while building or showing runs on the UI thread, so it is logged
                    // there rather than thrown to the caller.
                    new AlertDialog.Builder(activity).setTitle(type.title).setPositiveButton(android.R.string.ok, null).show();
                } catch (Exception e) {
                    Logger.log(new RenderState("Exception", Dialogs.this, "show", e));
                }
            }
        });
    }
}
