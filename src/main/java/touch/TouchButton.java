package touch;

import app.events.KeyEvent;
import app.geo.GridPosition;
import geom.Region;
import geometry.Bounds;
import input.GameKey;
import input.InputMappingProvider;
import input2.TouchEntry;
import util.Callback;
import util.Callbacks;

/**
 * An on-screen button. Made from an image and its hint image, it is a button action (such as
 * accelerate or boost), which the key mapping gives a game key. Placed on the touch grid, it is a
 * touch area of one cell at its grid position (shifted by the offsets that center the grid): with
 * an action it fires the game key of the action, in touch row 2 of the key events, on press and on
 * release; with callbacks it runs them instead and fires no game key.
 */
public class TouchButton extends TouchEntry {
    /** Source row of the key events that touches fire. */
    public static final int TOUCH_ROW = 2;

    public final String image;
    public final String hint;
    public final Object skin;
    public final TouchButton action;
    public final Callback press;
    public final Callback release;
    public final GridPosition position;

    public TouchButton(String image, String hint) {
        this.image = image;
        this.hint = hint;
        this.skin = image;
        this.action = this;
        this.press = Callbacks.instance.none;
        this.release = Callbacks.instance.none;
        this.position = null;
        this.target = this;
        this.track = this.target;
    }

    public TouchButton(Object skin, TouchButton action, Region grid, GridPosition position, int offsetX, int offsetY) {
        this.image = action.image;
        this.hint = action.hint;
        this.skin = skin;
        this.action = action;
        this.press = Callbacks.instance.none;
        this.release = Callbacks.instance.none;
        this.position = position;
        this.area = cellAt(grid, position, offsetX, offsetY);
        this.target = this;
        this.bounds = this.area;
        this.track = this.target;
        final GameKey key = InputMappingProvider.instance.getMapping().keyMapping.map(action);
        this.event = new KeyEvent(TOUCH_ROW, key.keyId);
    }

    public TouchButton(Object skin, Callback press, Callback release, Region grid, GridPosition position,
            int offsetX, int offsetY) {
        this.image = null;
        this.hint = null;
        this.skin = skin;
        this.action = null;
        this.press = press;
        this.release = release;
        this.position = position;
        this.area = cellAt(grid, position, offsetX, offsetY);
        this.target = this;
        this.bounds = this.area;
        this.track = this.target;
    }

    /** The screen area of the grid cell at position. */
    public static Region cellAt(Region grid, GridPosition position, int offsetX, int offsetY) {
        final int width = grid.width;
        final int height = grid.height;
        return new Region(new Bounds(offsetX + position.column * width, offsetY + position.row * height),
                width, height);
    }

    @Override
    public String toString() {
        return "TouchButton: " + this.skin + " at " + this.position;
    }
}
