package app.services;

import events.EventBus;

/**
 * The queue the start-up steps post their loaders to; StartupLoader takes them off in order.
 */
public final class AppServices {
    public static final EventBus eventBus = new EventBus(1);

    private AppServices() {
    }
}
