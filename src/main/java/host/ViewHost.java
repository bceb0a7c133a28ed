package host;

import android.view.View;

/**
 * The Android view the game is shown in, kept so screens can ask for it to be drawn again.
 */
public final class ViewHost {
    public final Surface surface = new Surface();

    public ViewHost(View view) {
        this.surface.view = view;
    }

    public static final class Surface {
        public View view;
    }
}
