/*
 * A static initializer creates one instance whose constructor reads MetricFormat.INSTANCE and
 * FontSizer.INSTANCE, so both classes get initialized.
 */
package app.font;

import text.MetricFormat;

public final class FontDefaults {

    public static final int NONE = 0;

    static {
        new FontDefaults();
    }

    public FontDefaults() {

        MetricFormat format = MetricFormat.INSTANCE;
        FontSizer sizer = FontSizer.INSTANCE;

    }
}
