package app.demo;

import app.license.LicenseInfo;

/**
 * Made by a game screen for the licence it runs under; the screen base keeps it as its generator.
 */
public final class SceneGenerator {
    public final LicenseInfo context;

    public SceneGenerator(LicenseInfo context) {
        this.context = context;
    }
}
