package app.state3;

import events.EventBus;

import app.pool.Resource;

import app.pool.Visitor;

import target.RenderTarget;

import target.RenderTargetEvent;

import message.MessageBus;

// Event dispatcher: the visited render target is posted to the message bus wrapped in an event.
public final class RenderAction extends EventBus {
    public static final RenderAction INSTANCE = new RenderAction();

    public RenderAction() {
        super(0);
    }

    /**
     * The event argument is ignored; only the visitor is used.
     */
    @Override
    public final void dispatch(Resource event, Visitor visitor) {
        final RenderTarget target = (RenderTarget) visitor;
        // Throws NullPointerException on a null visitor before anything is posted.
        target.getClass();
        MessageBus.INSTANCE.post(new RenderTargetEvent(2, target));
    }
}
