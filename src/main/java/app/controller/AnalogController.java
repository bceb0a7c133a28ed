package app.controller;

import android.view.MotionEvent;

import app.input.JoystickMotionHandler;
import app.input.MotionHandler;
import app.pool.Resource;
import app.pool.Visitor;
import app.racetrack.PathFinder;

/**
 * Routes the generic motion events (game controller sticks and triggers) to the handler that
 * processes them. It starts with a JoystickMotionHandler, which switches it to the joystick
 * handler once a joystick event arrives.
 */
public final class AnalogController implements Visitor {
    public static final AnalogController INSTANCE = new AnalogController();

    public MotionHandler processor;

    private AnalogController() {
        this.processor = new JoystickMotionHandler(this);
    }

    public void setAnalogEventProcessor(MotionHandler processor) {
        this.processor = processor;
    }

    public void onMotionEvent(MotionEvent event) {
        this.processor.onMotionEvent(event);
    }

    /** A state event handed on by app.state3.StateAction: handled as any visit. */
    public void onState(Resource state) {
        visit(state);
    }

    @Override
    public void visit(Resource resource) {
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }
}
