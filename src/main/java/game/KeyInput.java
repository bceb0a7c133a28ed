package game;

import input.Identifiable;
import ui.Notice;

/**
 * A screen that takes game keys. The key table tells such screens apart by their id (getIndex).
 */
public interface KeyInput extends Identifiable {
    /** Told of an input the screen cannot take; by default it is ignored. */
    default void handleUnsupported(Notice notice) {
    }
}
