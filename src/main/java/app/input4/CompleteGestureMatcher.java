package app.input4;

import controls.InputContext;
import app.queue.Settings;
import collections.ObjectList;
import input.KeyEventHandler;
import pointer.PointerId;
import pointer.PointerIds;
import requests.QueuedRequest;

/**
 * Turns completed motion gestures into game-key actions. A completed gesture is the list of
 * pointer motions a gesture handler hands on: one direction for a stroke, or NONE then STILL for a
 * tap. It is matched, without its leading NONE, against the complete motion gestures queued in
 * Settings.requestQueue; the action of the first request whose motions are the same goes to a
 * key-event handler: for touch gestures (kind 0) one key hit each, for analog gestures (kind 1) the
 * key stays pressed until another gesture completes. A STILL on its own only ends a stroke.
 */
public final class CompleteGestureMatcher {
    public static final CompleteGestureMatcher INSTANCE = new CompleteGestureMatcher();

    /** Gives one key hit per gesture. */
    public final GestureCompleteDispatcher hit = new GestureCompleteDispatcher(1);
    /** Presses the key of a gesture and releases the one before. */
    public final MotionGestureCompleteHandler hold = new MotionGestureCompleteHandler();

    /**
     * Every motion handler has a gesture handler of its own, so one gesture arrives once from
     * each; the copies come from other lists within the same moment and are dropped.
     */
    public static final long SAME_GESTURE_MILLIS = 50;

    private ObjectList lastMotions;
    private PointerId lastMotion;
    private long lastTime;

    private CompleteGestureMatcher() {
    }

    public synchronized void complete(ObjectList motions, int kind) {
        final PointerIds ids = PointerIds.INSTANCE;
        final int count = motions.size;
        final int first = count > 0 && motions.items[0] == ids.NONE ? 1 : 0;
        if (count - first <= 0) {
            return;
        }
        final PointerId last = (PointerId) motions.items[count - 1];
        if (first == 0 && count == 1 && last == ids.STILL) {
            return;
        }

        final long now = System.currentTimeMillis();
        if (motions != this.lastMotions && last == this.lastMotion && now - this.lastTime < SAME_GESTURE_MILLIS) {
            return;
        }
        this.lastMotions = motions;
        this.lastMotion = last;
        this.lastTime = now;

        final ObjectList requests = Settings.requestQueue.requests;
        for (int index = 0; index < requests.size; index++) {
            final QueuedRequest request = (QueuedRequest) requests.items[index];
            if (matches(request.list, motions, first)) {
                final KeyEventHandler handler = kind == 1 ? this.hold : this.hit;
                handler.handleEvent(request.action);
                return;
            }
        }
    }

    private static boolean matches(ObjectList gesture, ObjectList motions, int first) {
        if (gesture.size != motions.size - first) {
            return false;
        }
        for (int index = 0; index < gesture.size; index++) {
            // The queued gestures hold their motions as input contexts.
            final Object motion = gesture.items[index] instanceof InputContext
                    ? ((InputContext) gesture.items[index]).source : gesture.items[index];
            if (motion != motions.items[first + index]) {
                return false;
            }
        }
        return true;
    }
}
