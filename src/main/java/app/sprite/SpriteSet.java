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
            final int border = setting.value;
            if (border == 2) {
                buildPaths(pathPrefix, suffixes, 0);
            } else if (setting.value == 3) {
                buildPaths(pathPrefix, suffixes, 1);
            } else if (setting.value == 4 ) {
                buildPaths(pathPrefix, suffixes, 2);
            } else {
                // Any other setting value builds no paths, so the fields keep their earlier
                // values.
                throw new java.lang.Exception("Invalid Value");
            }
        } catch (java.lang.Exception exception) {
            Logger.warn(new RenderState("Exception", this, "Constructor", exception));
        }
    }

    /**
     * scale indexes suffixes, so suffixes needs at least scale + 1 entries. Every path is prefix,
     * part name, separator, suffix: "/lamb_blue", "_body", separator, "_20_by_20.png" gives
     * bodySprite.
     */
    public final void buildPaths (final String pathPrefix, final String[] suffixes, final int scale) {
        final LogConfig logSettings = LogConfig.INSTANCE;
        final java.lang.String separator = logSettings.separator;

        final TextBuilder sbScratch = new TextBuilder();
        // One builder is reset before each path so no text carries over from the previous one.
        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append(separator);
        // If scale is out of range this throws before any field is set; from init the exception is
        // caught and logged.
        sbScratch.append(suffixes[scale]);
        sprite = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_body");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        bodySprite = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_tire_fr");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        tireFrontRightSprite = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_tire_fl");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        tireFrontLeftSprite = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_tire_rr");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        tireRearRightSprite = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_tire_rl");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        tireRearLeftSprite = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_boost");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        boostSprite = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_boost");
        // boostSprite and boostSprite2 differ only by this "_2_" part.
        sbScratch.append("_2_");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        boostSprite2 = sbScratch.toString();

        sbScratch.reset(sbScratch.base);
        sbScratch.append(pathPrefix);
        sbScratch.append("_explosion");
        sbScratch.append(separator);
        sbScratch.append(suffixes[scale]);
        explosionSprite = sbScratch.toString();
    }

}
