package app.form2;

/**
 * A step the game loop runs once per tick while it is the current state. A plain State is the
 * idle one: its step does nothing.
 */
public class State implements game.TickTask {
    public State() {
    }

    @Override
    public void run() {
    }
}
