package components;

import java.util.Vector;

import app.graphics2.Activity2;
import core.CommandListener;
import core.DisplayHolder;
import display.Metrics;
import host.ViewHost;

/**
 * A screen the display shows: its commands and their listener, show and hide notices, layout and
 * the request to be drawn again.
 */
public abstract class Component implements painting.Paintable {
    /** The commands of this screen, in the order they were added. */
    public final Vector stack = new Vector();
    public CommandListener commandListener;
    /** The object the commands act on; by default the listener. */
    public Object screen;
    /** True while the screen is not shown. */
    public boolean hidden = true;

    /** The display showing this screen, set when it is shown. */
    public DisplayHolder display;
    public int scrollTop;
    public int visibleBottom;
    public boolean needsLayout = true;
    public final TitleBar titleBar = new TitleBar();
    /** Text running along the screen; none by default. */
    public Object ticker;

    /** The title of the screen with its colours; null for screens made without colours. */
    public final app.render.RenderState header;

    public Component() {
        this.header = null;
    }

    /** A screen whose title is drawn in the foreground colour on the background colour. */
    public Component(graphics.color.Color foreground, graphics.color.Color background) {
        this.header = new app.render.RenderState("", foreground, background);
    }

    /** Draws the screen's 3-D scene, before paint draws over it; the base has none. */
    public void paintOverlay(logging.Logger g) {
    }

    /** Draws the screen; the base draws nothing of its own. */
    public void paint(logging.Logger g) {
    }

    public void addCommand(Object command) {
        if (!this.stack.contains(command)) {
            this.stack.addElement(command);
        }
    }

    public void removeCommand(Object command) {
        this.stack.removeElement(command);
    }

    /** Drops the commands, before a new set is added. */
    public void resetState() {
        this.stack.removeAllElements();
    }

    /** Called when the display shows this screen. */
    public void onShow() {
        this.handleShow();
    }

    /** The same as onShow, under the display's name for it. */
    public void showNotify() {
        this.onShow();
    }

    /** Called when the display stops showing this screen. */
    public void hideNotify() {
        this.hidden = true;
    }

    /** Marks the screen shown. */
    public void handleShow() {
        this.hidden = false;
    }

    /** A screen that is not shown is suspended. */
    public boolean isSuspended() {
        return this.hidden;
    }

    /** Called when the size of the screen changed; the base lays out nothing. */
    public void layoutChanged() {
    }

    public int getWidth() {
        return Metrics.INSTANCE.size[0];
    }

    public int getHeight() {
        return Metrics.INSTANCE.size[1];
    }

    // Key input. A screen that takes keys overrides these; the base ignores every key.

    /** A key went down; modifiers are the game action or flags it came with. */
    public void keyPressed(int keyCode, int modifiers) {
    }

    public void keyReleased(int keyCode) {
    }

    /** A key is held down and repeats. */
    public void keyRepeated(int keyCode, int modifiers) {
    }

    /** Drops the game key event queued for the key, when the key is taken back. */
    public void removeGameKeyEvent(int keyCode, int modifiers) {
    }

    /** True while the screen's game is paused. */
    public boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /** Registers the screen's input listeners; the base has none. */
    public void attachListeners() {
    }

    /** The screen becomes the one shown: its listeners are attached, then onOpen runs. */
    public void open() {
        this.attachListeners();
        this.onOpen();
    }

    /** The screen stops being the one shown; a screen with listeners detaches them here. */
    public void close() {
        this.onClose();
    }

    public void onOpen() {
    }

    public void onClose() {
    }

    /** Asks the view to be drawn again. */
    public void repaint() {
        final ViewHost host = (ViewHost) Activity2.INSTANCE.viewHost;
        if (host != null) {
            host.surface.view.postInvalidate();
        }
    }

    /** The bar above the screen; screens here draw their own title, so it has no height. */
    public static final class TitleBar {
        public int height;

        public int getHeight() {
            return this.height;
        }
    }
}
