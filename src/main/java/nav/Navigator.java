package nav;

import app.render.RenderState;
import logging.Logger;

/**
 * Records which state the screens are in, such as a form being open or closed, and logs each
 * change through tracer.
 */
public final class Navigator {
    public static final Navigator INSTANCE = new Navigator();

    public final String openState = "Open";
    public final String closeState = "Close";
    public final Logger tracer = new Logger();
    public Object current = this.closeState;

    public synchronized void go(Object state) {
        this.current = state;
        Logger.log(new RenderState("State: " + state, this, "go"));
    }
}
