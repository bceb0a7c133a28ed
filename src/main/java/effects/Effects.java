package effects;

/**
 * The graphics effects the demo canvas keeps a reference to.
 */
public final class Effects {
    public static final Effects INSTANCE = new Effects();
}
