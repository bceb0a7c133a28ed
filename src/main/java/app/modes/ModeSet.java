package app.modes;

import view.Mode;

/**
 * The modes a race runs in. A world whose level set-up has the demo mode runs a race of AI
 * drivers only: no player input, no results hand-off, and a finished race starts the next one.
 */
public final class ModeSet {
    public static final ModeSet INSTANCE = new ModeSet();

    /** A race the player drives. */
    public final Mode play = Mode.DEFAULT;
    /** A race of AI drivers only. */
    public final Mode demo = Mode.DEMO;
    /** The demo mode again, under the name the racers read: a race no one plays. */
    public final Mode practice = demo;

    private ModeSet() {
    }
}
