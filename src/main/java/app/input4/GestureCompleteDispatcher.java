/*
 * Either forwards a completed gesture's key event to ListenerHub or ignores it, depending on the
 * mode fixed at construction. Mode 0, which DEFAULT uses, does nothing with events; any other mode
 * fires action.keyEvent. visit only logs a message through PathFinder.
 */
package app.input4;

import app.events.ListenerHub;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.render.RenderState;
import logging.Logger;
import input.KeyEventHandler;

public final class GestureCompleteDispatcher extends KeyEventHandler {
    public final int mode;
    /**
     * Events handed to DEFAULT are ignored, because it uses mode 0.
     */
    public static final GestureCompleteDispatcher DEFAULT = new GestureCompleteDispatcher(0);

    public GestureCompleteDispatcher(int mode) {
        this.mode = mode;
    }

    private void discardEvent(InputToGameKeyEventAction action) {
    }

    @Override
    public final void handleEvent(InputToGameKeyEventAction action) {
        switch(this.mode) {
            case 0:
                break;
            default:
                try {
                    // The action's keyEvent is fired as is, including null; failures are logged,
                    // not thrown.
                    ListenerHub.INSTANCE.fireEvent(action.keyEvent);
                }
                catch(Exception ex) {
                    Logger.log(new RenderState("Exception", this, "onCompleteMotionGestureInputEvent", ex));
                }
        }
    }

    @Override
    public final void visit(Resource resource) {
        switch(this.mode) {
            case 0:
                PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
                break;
            default:
                // Both branches log the same message, so visit behaves the same in every mode.
                PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
        }
    }
}
