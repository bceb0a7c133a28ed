/*
 * Subclass constructors call init, which reads the shared configuration setting, maps it to an
 * index into the suffix array and hands off to buildPaths. buildPaths fills nine public path
 * fields, each made of the prefix, an optional part name, the logging separator and the chosen
 * suffix. Any exception inside init is caught and logged, so fields not yet assigned stay null.
 */
package app.sprite;

import text.TextBuilder;

import config.ConfigHolder;

import config.ConfigSetting;

import app.log.LogConfig;

import logging.Logger;

import app.render.RenderState;

// Common base for the lamb sprite sets: derives all sprite paths from one path prefix,
// choosing the file suffix by the configured setting.
public abstract class SpriteSet {

    /**
     * Nine derived resource paths; each stays null until buildPaths assigns it.
     */
    public String sprite;
    public String tireRearLeftSprite;
    public String tireRearRightSprite;
    public String tireFrontLeftSprite;
    public String tireFrontRightSprite;
    public String bodySprite;
    public String boostSprite;
    public String boostSprite2;
    public String explosionSprite;

    // pathPrefix is the colour root (e.g. "/lamb_blue"); suffixes holds one file suffix per setting value.
    public final void init (final String pathPrefix, final String[] suffixes) {
        try {
            // setting state from configuration
            final ConfigHolder holder = ConfigHolder.INSTANCE;
            final ConfigSetting setting = holder.setting;
            // setting values 2, 3 and 4 select suffixes 0, 1 and 2
            final int value = setting.value;
            if (value == 2) {
                buildPaths(pathPrefix, suffixes, 0);
            } else if (setting.value == 3) {
                buildPaths(pathPrefix, suffixes, 1);
            } else if (setting.value == 4 ) {
                buildPaths(pathPrefix, suffixes, 2);
            } else {
                // Any other value stops before buildPaths, so every path field stays null.
                throw new java.lang.Exception("Invalid Value");
            }
        } catch (java.lang.Exception exception) {
            // The failure is only logged, so the subclass constructor still completes.
            Logger.warn(new RenderState("Exception", this, "Constructor", exception));
        }
    }

    /**
     * scale indexes suffixes directly, so the array needs more than scale entries; an index past
     * its end throws, and init's catch logs it.
     */
    public final void buildPaths (final String pathPrefix, final String[] suffixes, final int scale) {
        final LogConfig logSettings = LogConfig.INSTANCE;
        final java.lang.String separator = logSettings.separator;

        final TextBuilder path = new TextBuilder();
        path.reset(path.base);
        path.append(pathPrefix);
        path.append(separator);
        path.append(suffixes[scale]);
        // With prefix "/lamb_blue", separator S and suffix "_20_by_20.png", sprite becomes
        // "/lamb_blue" + S + "_20_by_20.png".
        sprite = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        path.append("_body");
        path.append(separator);
        path.append(suffixes[scale]);
        // Part paths put the part name before the separator, e.g. "/lamb_blue_body" + S + suffix.
        bodySprite = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        // The fr, fl, rr and rl tags fill the front-right, front-left, rear-right and rear-left
        // tire fields.
        path.append("_tire_fr");
        path.append(separator);
        path.append(suffixes[scale]);
        tireFrontRightSprite = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        path.append("_tire_fl");
        path.append(separator);
        path.append(suffixes[scale]);
        tireFrontLeftSprite = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        path.append("_tire_rr");
        path.append(separator);
        path.append(suffixes[scale]);
        tireRearRightSprite = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        path.append("_tire_rl");
        path.append(separator);
        path.append(suffixes[scale]);
        tireRearLeftSprite = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        path.append("_boost");
        path.append(separator);
        path.append(suffixes[scale]);
        boostSprite = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        path.append("_boost");
        // The second boost path gives prefix + "_boost_2_" + separator + suffix.
        path.append("_2_");
        path.append(separator);
        path.append(suffixes[scale]);
        boostSprite2 = path.toString();

        path.reset(path.base);
        path.append(pathPrefix);
        path.append("_explosion");
        path.append(separator);
        path.append(suffixes[scale]);
        explosionSprite = path.toString();
    }

}
