package focus;

/**
 * The two menu entries that keep focus: they are shown whatever the size of the screen.
 */
public final class FocusState {
    public static final FocusState current = new FocusState();

    public Object first;
    public Object second;

    /** Makes first and second the entries that keep focus. */
    public void set(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
