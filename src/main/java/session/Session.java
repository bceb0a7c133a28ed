/*
 * One shared instance, reached as settings, holds three ConfigSetting levels numbered 1 to 3; the
 * private constructor keeps it the only one.
 */
package session;

import config.ConfigSetting;

/**
 * The loading quality levels, lowest first.
 */
public final class Session {
    public static final Session settings = new Session();

    public final ConfigSetting small = new ConfigSetting(1);
    public final ConfigSetting large = new ConfigSetting(2);
    public final ConfigSetting huge = new ConfigSetting(3);

    private Session() {
    }
}
