package app.input4;

import app.events.GestureRegistry;
import app.events.GestureRouter;
import app.events.KeyGesture;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.render.RenderState;
import graphics.Logger;
import input.KeyEventHandler;

public final class MotionGestureCompleteHandler extends KeyEventHandler {
    public KeyGesture currentGesture = KeyGesture.EMPTY;

    @Override
    public final void handleEvent(InputToGameKeyEventAction player) {
        try {
            KeyGesture current = player.gesture;
            KeyGesture previous = this.currentGesture;
            // Acts only when the gesture reference changed. A repeated gesture does nothing.
            if (current != previous) {
                KeyGesture flushTarget = KeyGesture.EMPTY;
                // EMPTY means nothing is active, so there is nothing to deactivate.
                if (previous != flushTarget) {
                    GestureRouter.INSTANCE.deactivate(previous);
                }

                this.currentGesture = current;
                // Null and EMPTY are recorded as current but not activated.
                if (current != null && current != flushTarget) {
                    GestureRegistry.INSTANCE.activate(current);
                }
            }
        }
        catch(Exception ex) {
            Logger.log(new RenderState("Exception", this, "onCompleteMotionGestureInputEvent", ex));
        }
    }

    @Override
    public final void visit(Resource resource) {
        // Resources are not handled here; the call is only logged.
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }
}
