package input;

/**
 * Anything that exposes an integer id through getId.
 */
public interface Identifiable {
    int getId();
}
