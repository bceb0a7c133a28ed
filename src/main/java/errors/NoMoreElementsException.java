package errors;

/**
 * An enumeration was asked for an element after its last one.
 */
public class NoMoreElementsException extends RuntimeException {
    public NoMoreElementsException() {
        super("No more elements");
    }
}
