/*
 * Wraps an Android Context. The shared DEFAULT takes AppHolder.INSTANCE's context when this class
 * is first loaded.
 */
package app.context;

import android.content.Context;
import app.holder.AppHolder;

public final class ContextHolder {
    public final Context context;
    public static final ContextHolder DEFAULT = new ContextHolder(AppHolder.INSTANCE.context);

    public ContextHolder(Context context) {
        this.context = context;
    }
}
