package view;

/**
 * The game modes by purpose: DEMO is the mode of the AI-only background race.
 */
public final class ModeTable {
    public static final ModeTable DEMO = new ModeTable(Mode.DEMO);

    public final Mode mode;

    public ModeTable(Mode mode) {
        this.mode = mode;
    }
}
