package app.config;

import config.ConfigHolder;
import config.ConfigSetting;

/**
 * The game configuration in use, as the image loaders read it: settings is the sprite size
 * setting of ConfigHolder.
 */
public final class GameConfig {
    public static final GameConfig current = new GameConfig();

    public final ConfigSetting settings = ConfigHolder.INSTANCE.setting;

    private GameConfig() {
    }
}
