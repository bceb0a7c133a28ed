package app.form2;

/**
 * <p>
 * Abstract {@link State} that holds a shared default {@link State} instance.
 * </p>
 *
 */
public abstract class BaseState extends State {

    /**
     * One State shared by all subclasses, created once when the class loads.
     */
    public static final State DEFAULT = new State();
    /** The same idle state, under the name the demo uses. */
    public static final State IDLE_TICK = DEFAULT;
    
}
