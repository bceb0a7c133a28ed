package notification;

import app.render.RenderState;
import collections.ObjectList;
import logging.Logger;

/**
 * Delivers player notices to the registered listeners (the notification screen).
 */
public final class EventBusHolder {
    public static final EventBusHolder instance = new EventBusHolder();
    public static final EventBusHolder eventBus = instance;

    public final ObjectList listeners = new ObjectList();

    private EventBusHolder() {
    }

    /** Drops the listeners of an earlier screen before a new one registers. */
    public synchronized void prepare() {
        this.listeners.clear();
    }

    public synchronized void register(GameNotificationListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public synchronized void post(AnalyticsEvent event) {
        for (int index = 0; index < this.listeners.size; index++) {
            try {
                ((GameNotificationListener) this.listeners.items[index]).onGameNotificationEvent(event);
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "post", e));
            }
        }
    }
}
