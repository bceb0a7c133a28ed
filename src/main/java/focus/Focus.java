package focus;

/**
 * Which part of a screen takes the input. NONE: no part does.
 */
public final class Focus {
    public static final Focus NONE = new Focus("None");

    public final String name;

    public Focus(String name) {
        this.name = name;
    }
}
