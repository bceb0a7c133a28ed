package app.state3;

import app.controller.AnalogController;

import events.EventBus;

import app.pool.Resource;

import app.pool.Visitor;

// Event dispatcher: pulled events are handed to the AnalogController as state notifications.
public final class StateAction extends EventBus {
    public static final StateAction INSTANCE = new StateAction();

    public StateAction() {
        super(0);
    }

    /**
     * Both casts throw ClassCastException unless event is a TypedValue and visitor is an
     * AnalogController.
     */
    @Override
    public final void dispatch(Resource event, Visitor visitor) {
        ((AnalogController) visitor).onState((TypedValue) event);
    }
}
