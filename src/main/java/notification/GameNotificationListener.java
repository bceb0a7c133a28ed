package notification;

/**
 * Receives the notices posted to the EventBusHolder; onEvent takes events of other kinds.
 */
public interface GameNotificationListener {
    void onGameNotificationEvent(AnalyticsEvent event);

    void onEvent(AnalyticsEvent event);
}
