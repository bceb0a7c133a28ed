package screens;

import app.font.SimpleScreen;

/**
 * The layer that shows nothing, under the name the forms use.
 */
public final class EmptyScreen {
    public static final ScreenBase INSTANCE = SimpleScreen.INSTANCE;

    private EmptyScreen() {
    }
}
