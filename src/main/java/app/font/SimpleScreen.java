/*
 * Exposes one shared ScreenBase subclass instance with no members of its own.
 */
package app.font;

import screens.ScreenBase;

public final class SimpleScreen extends ScreenBase {

    public static final
    SimpleScreen INSTANCE =
            new SimpleScreen();
}
