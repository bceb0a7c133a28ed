package input;

/**
 * Anything that exposes an integer id through getId.
 */
public interface Identifiable {
    default int getId() {
        return getIndex();
    }

    /** getId under the name the canvases use; an implementer gives one of the two. */
    default int getIndex() {
        return getId();
    }
}
