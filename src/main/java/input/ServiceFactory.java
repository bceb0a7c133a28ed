package input;

/**
 * Makes the input service of the text entry screens.
 */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static InputService create() {
        return new InputService();
    }
}
