package ui;

/**
 * Marks a view that the display can show as a whole screen.
 */
public interface Displayable {
}
