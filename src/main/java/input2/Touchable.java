package input2;

import app.events.KeyEvent;

/**
 * Something that can be touched: event is the game-key event a touch on it fires, on press and on
 * release.
 */
public class Touchable {
    public KeyEvent event;
}
