package app.config2;

import app.angle.Angle;

/**
 * Single shared instance exposing Angle.DEFAULT as a final field.
 */
public final class DefaultsHolder {
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();

    public final Angle defaults = Angle.DEFAULT;
}
