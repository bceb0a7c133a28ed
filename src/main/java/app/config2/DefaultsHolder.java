package app.config2;

import app.angle.TrigTable;

/**
 * Single shared instance exposing the per-degree factor table as a final field.
 */
public final class DefaultsHolder {
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();

    public final TrigTable scale = TrigTable.INSTANCE;

    /** INSTANCE again, under the name the racers read. */
    public static final DefaultsHolder instance = INSTANCE;
}
