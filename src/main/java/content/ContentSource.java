package content;

/**
 * Where a screen's content comes from.
 */
public interface ContentSource {
}
