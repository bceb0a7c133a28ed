package core;

/**
 * Receives the commands chosen on a screen, with the screen they were chosen on.
 */
public interface CommandListener {
    void commandAction(Command command, Object source);
}
