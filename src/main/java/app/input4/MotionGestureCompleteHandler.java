/*
 * Tracks the gesture key event currently held. When an action carries a different event, the held
 * one is fired to GroupThree unless it is EMPTY, and the new one becomes current and is fired to
 * GroupOne. Failures are logged, not thrown.
 */
package app.input4;

import app.events.GroupOne;
import app.events.GroupThree;
import app.events.KeyEvent;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.render.RenderState;
import logging.Logger;
import input.KeyEventHandler;

public final class MotionGestureCompleteHandler extends KeyEventHandler {
    public KeyEvent currentGesture = KeyEvent.EMPTY;

    @Override
    public final void handleEvent(InputToGameKeyEventAction action) {
        try {
            KeyEvent current = action.keyEvent;
            KeyEvent previous = this.currentGesture;
            // An event identical to the one held fires nothing, so repeated actions with the same
            // event are ignored.
            if (current != previous) {
                KeyEvent empty = KeyEvent.EMPTY;
                if (previous != empty) {
                    GroupThree.INSTANCE.fireEvent(previous);
                }

                // The new value is stored even when it is null or EMPTY, but only a real event is
                // fired to GroupOne.
                this.currentGesture = current;
                if (current != null && current != empty) {
                    GroupOne.INSTANCE.fireEvent(current);
                }
            }
        }
        catch(Exception ex) {
            Logger.log(new RenderState("Exception", this, "onCompleteMotionGestureInputEvent", ex));
        }
    }

    @Override
    public final void visit(Resource resource) {
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }
}
