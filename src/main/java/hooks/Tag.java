package hooks;

/**
 * Marks the game loops; compared by identity.
 */
public final class Tag {
    public static final Tag INSTANCE = new Tag();

    private Tag() {
    }
}
