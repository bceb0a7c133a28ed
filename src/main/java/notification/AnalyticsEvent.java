package notification;

import graphics.color.Color;

/**
 * A notice for the player: its message, the colour it is shown in, how many seconds it stays
 * (0 for a short flash) and whether it stays until replaced.
 */
public final class AnalyticsEvent {
    public final Object source;
    public String message;
    public final Integer value;
    public final Color color;
    public final Boolean permanent;

    public AnalyticsEvent(Object source, String message, Integer value, Color color, Boolean permanent) {
        this.source = source;
        this.message = message;
        this.value = value;
        this.color = color;
        this.permanent = permanent;
    }

    @Override
    public String toString() {
        return this.message;
    }
}
