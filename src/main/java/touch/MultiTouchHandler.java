/*
 * Turns Android touch events into per-finger calls on a fixed table of ten input handlers, indexed
 * by pointer id. onMotionEvent converts each pointer's screen position into game coordinates using
 * the shared Metrics origin and current pre-scale. It then sends a down, move or up to the handler
 * for that id; a single finger going down or up among others is handled alone before the switch.
 * isValidPointer logs and rejects ids at or beyond the table size, and any exception raised during
 * dispatch is logged instead of thrown.
 */
package touch;

import android.view.MotionEvent;

import app.graphics2.Activity2;
import app.input.BaseMotionHandler;
import display.Metrics;
import app.racetrack.PathFinder;
import app.render.RenderState;
import input.events.InputHandler;
import logging.Logger;

public final class MultiTouchHandler extends BaseMotionHandler {

    public final Metrics metrics = Metrics.instance;

    public final Activity2[] pointers;
    public final int maxPointers;

    public static final MultiTouchHandler instance = new MultiTouchHandler();

    public MultiTouchHandler() {
        maxPointers = 10;
        // The runtime array type is InputHandler[], so only InputHandler objects can be stored in
        // these slots despite the declared element type.
        pointers = new InputHandler[maxPointers];
        for (int i = 0; i < maxPointers; i++) {
            pointers[i] = new InputHandler();
        }

    }

    @Override
    public final void onMotionEvent(MotionEvent motionEvent) {
        final Activity2[] pointers = this.pointers;
        int id;
        int deviceId;

        try {

            final int action = motionEvent.getAction();
            int pointerCount = pointers.length;
            int eventPointerCount = motionEvent.getPointerCount();
            // pointerCount ends as the smaller of the slot count and the event's pointer count;
            // when the event has as many pointers as there are slots or more, that is logged and
            // the slot count is kept.
            if (pointerCount > eventPointerCount) {
                pointerCount = eventPointerCount;
            } else {
                PathFinder.logException(this, "Log that Android has more pointers than I have expected so increase it motionEvent.getPointerCount(): " + motionEvent.getPointerCount());
            }

            int pointerX;
            int pointerY;
            deviceId = motionEvent.getDeviceId();
            // Turned into the last index, so each loop below walks pointer indices from the last
            // one down to 0.
            pointerCount--;
            Metrics metrics = this.metrics;

            // A finger that goes down or up while others stay on the screen: only that pointer
            // goes down or up (getAction keeps its index bits, so the switch below skips it).
            final int masked = motionEvent.getActionMasked();
            if (masked == MotionEvent.ACTION_POINTER_DOWN || masked == MotionEvent.ACTION_POINTER_UP) {
                final int index = motionEvent.getActionIndex();
                id = motionEvent.getPointerId(index);
                if (isValidPointer(id)) {
                    // Screen position minus origin, divided by the active pre-scale and truncated:
                    // x 500, originX 20 and scale 2.0 give 240.
                    pointerX = (int) ((motionEvent.getX(index) - metrics.originX) / metrics.preScale.get(metrics.index));
                    pointerY = (int) ((motionEvent.getY(index) - metrics.originY) / metrics.preScale.get(metrics.index));
                    if (masked == MotionEvent.ACTION_POINTER_DOWN) {
                        pointers[id].onPointerDown(pointerX, pointerY, deviceId);
                    } else {
                        pointers[id].onPointerUp(pointerX, pointerY, deviceId);
                    }
                }
                return;
            }

            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    for (int i = pointerCount; i >= 0; i--) {
                        id = motionEvent.getPointerId(i);
                        if (isValidPointer(id)) {
                            pointerX = (int) ((motionEvent.getX(i) - metrics.originX) / metrics.preScale.get(metrics.index));
                            pointerY = (int) ((motionEvent.getY(i) - metrics.originY) / metrics.preScale.get(metrics.index));
                            pointers[id].onPointerMove(pointerX, pointerY, deviceId);
                        } else {
                            continue;
                        }
                    }

                    break;
                case MotionEvent.ACTION_DOWN:
                    for (int i = pointerCount; i >= 0; i--) {
                        id = motionEvent.getPointerId(i);
                        if (isValidPointer(id)) {
                            pointerX = (int) ((motionEvent.getX(i) - metrics.originX) / metrics.preScale.get(metrics.index));
                            pointerY = (int) ((motionEvent.getY(i) - metrics.originY) / metrics.preScale.get(metrics.index));
                            pointers[id].onPointerDown(pointerX, pointerY, deviceId);
                        } else {
                            continue;
                        }
                    }
                    break;
                // Cancel falls through to the up case, so a cancelled gesture releases every
                // pointer just as lifting the fingers does.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Now send a pointer up to all touches that might have been there before
                    for (int i = pointerCount; i >= 0; i--) {
                        id = motionEvent.getPointerId(i);
                        if (isValidPointer(id)) {
                            pointerX = (int) ((motionEvent.getX(i) - metrics.originX) / metrics.preScale.get(metrics.index));
                            pointerY = (int) ((motionEvent.getY(i) - metrics.originY) / metrics.preScale.get(metrics.index));
                            pointers[id].onPointerUp(pointerX, pointerY, deviceId);
                        } else {
                            continue;
                        }
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            // Catching here keeps a failure in one handler from reaching Android's event dispatch;
            // the remaining pointers of that event are not delivered.
            Logger.write(new RenderState("Exception", this, "process", e));
        }

    }

    /**
     * Only the upper bound is checked, since MotionEvent pointer ids are non-negative; with ten
     * slots, id 10 is logged and rejected.
     */
    public final boolean isValidPointer(int id) {
        if (id >= maxPointers) {
            PathFinder.logException(this, "Log that the pointer Ids are not what would be expected or Android has more than what I set my stuff to support pointerId: " + id);
            return false;
        }
        return true;
    }
}
