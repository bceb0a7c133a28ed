package input;

/**
 * The game keys the text entry screens act on: fireKey and selectKey submit the entry (Android
 * has one select key, the fire key); keys holds the others (left, right, delete, ...).
 */
public final class InputService {
    public final Keys keys = Keys.instance;
    public final GameKey fireKey = Keys.instance.fire;
    public final GameKey selectKey = Keys.instance.fire;

    InputService() {
    }
}
