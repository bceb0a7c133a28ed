package message;

import events.EventBus;

/**
 * The queue of messages (render requests and the like) posted for whoever drains it.
 */
public final class MessageBus extends EventBus {
    public static final MessageBus INSTANCE = new MessageBus();

    private MessageBus() {
        super(1);
    }
}
