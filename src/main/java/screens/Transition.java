package screens;

/**
 * A change of screen a game asks for between levels. IDLE asks for none.
 */
public final class Transition {
    public static final Transition IDLE = new Transition("Idle");

    public final String name;

    public Transition(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
