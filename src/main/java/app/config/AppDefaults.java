/*
 * Holds app-wide defaults. The shared DEFAULT instance is built once when the class loads and
 * pairs Theme.DEFAULT with the shared AngleTable instance.
 */
package app.config;

import app.angle.AngleTable;
import app.physics.Theme;

public final class AppDefaults {
    public final AngleTable angleTable;

    public static final AppDefaults DEFAULT;
    public final Theme theme;

    static {
        DEFAULT = new AppDefaults();
    }

    public AppDefaults() {
        this.theme = Theme.DEFAULT;
        this.angleTable = AngleTable.instance;
    }
}
